/*
 * Uploads a single additional document as a PDF part of a multipart POST and reports progress and
 * the outcome through an UploadListener. doInBackground writes text fields from Constants and the
 * first entry of ADDITIONAL_CAPTURE_MEMORY_INSTANT, then publishes progress 0 to 96 on a 100 ms
 * timer before it reads the response. onProgressUpdate forwards each value to onUploadStarted, and
 * onPostExecute calls onUploadCompleted exactly once with either the reply text or "false".
 */
package com.calvirel.util;

import android.content.Context;
import android.os.AsyncTask;

import com.crashlytics.android.Crashlytics;
import com.calvirel.data.Constants;
import com.calvirel.data.model.MemoryFiles;
import com.calvirel.ui.UploadListener;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;

public class AsyncTaskUploadAdditional extends AsyncTask<String, Integer, String> {

    private URL imageUrl;
    private String crlf = "\r\n";
    private String twoHyphens = "--";
    private String boundary = "*****";
    Context context;
    private UploadListener uploadListener;

    public AsyncTaskUploadAdditional(Context context, URL imageUrl, UploadListener uploadListener) {
        this.imageUrl = imageUrl;
        this.context = context;
        this.uploadListener = uploadListener;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {

        int progress = values[0];
        // Each published value from 0 to 96 reaches the listener on the main thread.
        uploadListener.onUploadStarted((int) progress);
        super.onProgressUpdate(values);
    }


    protected String doInBackground(String... strings) {

        HttpsURLConnection httpUrlConnection = null;
        try {
            httpUrlConnection = (HttpsURLConnection) imageUrl.openConnection();

            // Uses a fixed 30000 ms for both timeouts rather than the Constants value.
            httpUrlConnection.setReadTimeout(30000);
            httpUrlConnection.setConnectTimeout(30000);
            //Set Request Method
            httpUrlConnection.setRequestMethod("POST");
            httpUrlConnection.setDoOutput(true);

            httpUrlConnection.setDoInput(true);
            httpUrlConnection.setUseCaches(false);        //Don't use a cached copy

            //set headers
            httpUrlConnection.setRequestProperty("Connection", "Keep-Alive");
            httpUrlConnection.setRequestProperty("Cache-Control", "no-cache");
            httpUrlConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
            httpUrlConnection.connect();

            SSLCertificateUtils.validatePinning(SSLCertificateUtils.getTrustManagerExt(), httpUrlConnection,
                    SSLCertificateUtils.getSHAKey(Constants.BASE_URL));

            //open connection for sending data
            DataOutputStream request = new DataOutputStream(httpUrlConnection.getOutputStream());

            addFormField(request, "client_key", Constants.CLIENT_KEY);
            // The submission id comes from Constants.last_submissionId.
            addFormField(request, "submission_id", String.valueOf(Constants.last_submissionId));
            addFormField(request, "uuid", Constants.setUseruniqueID);
            addFormField(request, "session_value", Constants.sessionValue);
            // device_type carries the hardware string here.
            addFormField(request, "device_type", Constants.DeviceHardware); //get the hardware info
            addFormField(request, "device_os", Constants.DeviceOS); //get the OS info

            // Upload additional documents here
            request.writeBytes(this.twoHyphens + this.boundary + this.crlf);
            MemoryFiles memoryFiles;
            memoryFiles = new MemoryFiles();
            // get(0) on an empty list throws IndexOutOfBoundsException, which becomes an
            // "Exception: " result. The entry supplies only the file name; the bytes always come
            // from ADDITIONAL_DOCUMENT_SINGLE_BYTES.
            memoryFiles = Constants.ADDITIONAL_CAPTURE_MEMORY_INSTANT.get(0);
            String additional_file_name;
            if (memoryFiles != null) {
                // For an entry named "invoice", the part's filename is "invoice.pdf".
                additional_file_name = memoryFiles.getFileName() + ".pdf";
                request.writeBytes("Content-Disposition: form-data; name=\"" + Constants.KEY_PDF_ADDITIONAL + "\";filename=\"" + additional_file_name + "\"" + this.crlf);
                request.writeBytes(this.crlf);
                request.write(Constants.ADDITIONAL_DOCUMENT_SINGLE_BYTES);
                request.writeBytes(this.crlf);
                request.writeBytes(this.twoHyphens + this.boundary + this.twoHyphens + this.crlf);
            }

            request.flush();
            request.close();

            // Publishing the progress....
            for (int i = 0; i < 97; i++) {
                // Runs after the body is already sent: 97 sleeps of 100 ms take about 9.7 seconds,
                // so the progress follows time rather than bytes written. An interrupted sleep
                // throws into the catch.
                Thread.sleep(100);
                publishProgress(i);
            }

            int responceCode = httpUrlConnection.getResponseCode();

            if (responceCode == HttpsURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(httpUrlConnection.getInputStream()));

                StringBuffer sb = new StringBuffer();
                String line;

                while ((line = in.readLine()) != null) {
                    sb.append(line);
                    // The break returns only the first line of the body.
                    break;
                }
                in.close();
                return sb.toString();
            } else if (responceCode == HttpsURLConnection.HTTP_UNAVAILABLE) {
                String responseMessage = Objects.toString(httpUrlConnection.getHeaderFields().get("message"), "").replaceAll("[\\[\\]]", "");
                String responseUptime = Objects.toString(httpUrlConnection.getHeaderFields().get("server_up_time"), "").replaceAll("[\\[\\]]", "");
                Constants.Response_Code = responceCode;
                Constants.Response_Message = responseMessage;
                Constants.Response_uptime = responseUptime;
                return String.valueOf(responceCode);

            } else {
                return new String("false : " + responceCode);
            }
        } catch (Exception e) {
            return "Exception: " + e.getMessage();
        } finally {
            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }
        }

    }

    private void addFormField(DataOutputStream request, String fieldName, String fieldValue) {
        try {
            request.writeBytes(this.twoHyphens + this.boundary + this.crlf);
            request.writeBytes("Content-Disposition: form-data; name=\"" + fieldName + "\"" + this.crlf);
            request.writeBytes(this.crlf);
            request.writeBytes(fieldValue);
            request.writeBytes(this.crlf);
        } catch (Exception e) {

            if (!Constants.isLibraryActive)
                Crashlytics.logException(e);
        }

    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        boolean isHostnameException = result.endsWith("No address associated with hostname");
        // Only exception messages ending in "timeout" set this flag; other "Exception: " strings
        // depend on the JSON check.
        boolean isTimeoutException = result.endsWith("Exception: timeout");
        boolean isNullException = result.equalsIgnoreCase("null");

        // Every failure case is passed to the listener as the string "false", and the second
        // argument is true on both paths.
        if (isHostnameException || isTimeoutException || isNullException || !Utils.isJSONValid(result)) {
            uploadListener.onUploadCompleted("false", true);
        } else {
            uploadListener.onUploadCompleted(result, true);
        }
    }
}
