/*
 * Uploads one captured document to the server as a multipart POST off the UI thread, and tracks it
 * in the shared Constants.NON_TECH_ON_GOING_PROCESS queue. The constructor enqueues the document
 * name, and onPreExecute pulls that document's bytes from Constants.DOCUMENT_MODEL_ARRAY_LIST.
 * doInBackground then sends the form fields plus the file and returns either the response body or
 * a status string, which onPostExecute parses. A successful upload removes the name from the
 * queue, and once the queue is empty after the user has submitted, the final AsyncTaskUpload is
 * launched. State shared with other tasks lives in static Constants fields.
 */
package com.calvirel.util;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.calvirel.UploadService;
import com.calvirel.data.Constants;
import com.calvirel.data.model.DocumentModel;
import com.calvirel.ui.ExceptionListener;
import com.calvirel.ui.HomeActivity;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class AsyncTaskUploadDocuments extends AsyncTask<String, Integer, String> {

    private String fileName;
    private ExceptionListener exceptionListener;
    private URL url;
    private String crlf = "\r\n";
    private String twoHyphens = "--";
    /**
     * Multipart boundary, matching the Content-Type header. Each part opens with "--" + boundary +
     * CRLF, and the body ends with "--" + boundary + "--" + CRLF.
     */
    private String boundary = "*****";
    private byte[] imageBytes;
    private Context mContext;

    /**
     * Any case-insensitive match of fileName is dropped from the queue before appending, so
     * uploading the same document again leaves it listed once, at the tail; for example [ID,
     * selfie] plus "id" gives [selfie, id].
     */
    public AsyncTaskUploadDocuments(String fileName, ExceptionListener exceptionListener, Context context) {
        //Make sure not to add Duplicates
        for (int i = 0; i < Constants.NON_TECH_ON_GOING_PROCESS.size(); i++) {
            if(Constants.NON_TECH_ON_GOING_PROCESS.get(i).equalsIgnoreCase(fileName)){
                int index = i;
                Constants.NON_TECH_ON_GOING_PROCESS.remove(index);
            }
        }
        Constants.NON_TECH_ON_GOING_PROCESS.add(fileName);
        this.exceptionListener = exceptionListener;
        this.fileName = fileName;
        this.mContext = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The bytes are fetched on the UI thread before doInBackground runs; null means no stored
        // model matched the name.
        imageBytes = getDocumentBytes(fileName);
        Log.e("FileName", fileName);

    }

    @Override
    protected String doInBackground(String... params) {
        HttpsURLConnection connection = null;
        DataOutputStream outputStream;

        try {
            url = new URL(Constants.UPLOAD_DOCUMENTS);

            connection = (HttpsURLConnection) url.openConnection();
            // Both connecting and reading the response are limited to 30 seconds.
            connection.setReadTimeout(30000);
            connection.setConnectTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);

            // Allow Inputs
            connection.setDoInput(true);
            connection.setUseCaches(false);

            // Multipart request headers
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Cache-Control", "no-cache");
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + this.boundary);
            connection.connect();

            // The server certificate is checked against the pin derived from Constants.BASE_URL
            // after the handshake made by connect() and before any body is written.
            SSLCertificateUtils.validatePinning(SSLCertificateUtils.getTrustManagerExt(), connection, SSLCertificateUtils.getSHAKey(Constants.BASE_URL));

            outputStream = new DataOutputStream(connection.getOutputStream());

            addFormField(outputStream, "submission_id", String.valueOf(Constants.SUBMISSION_ID));
            addFormField(outputStream, "uuid", Constants.setUseruniqueID);
            addFormField(outputStream, "client_key", Constants.CLIENT_KEY);
            addFormField(outputStream, "session_value", Constants.sessionValue);
            addFormField(outputStream, "document_type", fileName);

            // Only the full passport upload carries the attempt count; every other type sends the
            // field empty, so the form always has the same keys.
            if (fileName.equals(Constants.KEY_PASSPORT_FULL))
                addFormField(outputStream, "attempt_number", String.valueOf(Constants.ATTEMPT_COUNT));
            else
                addFormField(outputStream, "attempt_number", "");

            outputStream.writeBytes(twoHyphens + boundary + crlf);
            // The file part uses the document name as both the field name and the filename, with
            // no Content-Type line for the part.
            outputStream.writeBytes("Content-Disposition: form-data; name=\"" + fileName + "\";filename=\"" + fileName + "\"" + crlf);
            outputStream.writeBytes(crlf);
            outputStream.write(imageBytes);
            outputStream.writeBytes(crlf);

            // The closing delimiter's trailing "--" tells the server that no more parts follow.
            outputStream.writeBytes(twoHyphens + boundary + twoHyphens + crlf);

            outputStream.flush();
            outputStream.close();

            // Response code from the server
            int serverResponseCode = connection.getResponseCode();
            // On 200, the body lines are joined without separators and returned for onPostExecute
            // to parse as JSON.
            if (serverResponseCode == HttpsURLConnection.HTTP_OK) {

                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                StringBuffer stringBuffer = new StringBuffer();
                String line;

                while ((line = reader.readLine()) != null) {
                    stringBuffer.append(line);
                }

                reader.close();

                return stringBuffer.toString();

            } else if (serverResponseCode == HttpsURLConnection.HTTP_UNAVAILABLE) {
                // Header values arrive as a List, and toString wraps them as "[value]". The regex
                // strips the brackets, so ["x"] becomes "x". A missing header gives "".
                String message = Objects.toString(connection.getHeaderFields().get("message"), "").replaceAll("[\\[\\]]", "");
                String time = Objects.toString(connection.getHeaderFields().get("server_up_time"), "").replaceAll("[\\[\\]]", "");
                // On 503, the code, message and uptime are stored in shared Constants for other
                // code to read, and the bare code, "503", is returned.
                Constants.Response_Code = serverResponseCode;
                Constants.Response_Message = message;
                Constants.Response_uptime = time;
                return String.valueOf(serverResponseCode);
            }

            // Any other status comes back as text such as "false : 404".
            return new String("false : " + serverResponseCode);

        } catch (Exception e) {
            // onPostExecute checks for this "Exception: " prefix to report a timeout.
            return "Exception: " + e.getMessage();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Writes one text part in the same delimiter format as the file part. A write failure is only
     * logged, so the later fields are still attempted on the same stream.
     */
    private void addFormField(DataOutputStream request, String name, String value) {

        // Keep credentials out of the log
        if (!"client_key".equals(name) && !"session_value".equals(name)) {
            Log.e(name, value);
        }

        try {
            request.writeBytes(this.twoHyphens + this.boundary + this.crlf);
            request.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"" + this.crlf);
            request.writeBytes(this.crlf);
            request.writeBytes(value);
            request.writeBytes(this.crlf);
        } catch (Exception e) {
            if (!Constants.isLibraryActive)
                Crashlytics.logException(e);
        }
    }


    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // Failed host lookups, exceptions caught in doInBackground and a literal "null" result are
        // all reported as timeouts.
        boolean isTimedOut1 = result.endsWith("No address associated with hostname");
        boolean isTimedOut2 = result.startsWith("Exception: ");
        boolean isTimedOut3 = result.equalsIgnoreCase("null");

        if (isTimedOut1 || isTimedOut2 || isTimedOut3) {
            exceptionListener.onTimeOutException();
        } else {
            try {

                if (Utils.isJSONValid(result)) {
                    JSONObject response = new JSONObject(result);


                    // When success is false, only document_process_error is passed on, to
                    // HomeActivity.onDocumentUpload.
                    if (!response.getBoolean("success")) {
                        if (response.has("document_process_error")) {
                            HomeActivity.onDocumentUpload(response.getString("document_process_error"));
                        }
                        if (response.has("process_error") && response.get("process_error") != null) {
                            response.getString("process_error");
                        }

                        if (response.has("submission_expired_error_status")) {
                            response.getString("submission_expired_error_status");
                        }

                        if (response.has("session_error_status")) {
                            response.getString("session_error_status");
                        }

                    } else {
                        // The server echoes document_type, and that value, not this task's
                        // fileName, decides which queue entry is removed.
                        String document_type = response.getString("document_type");



                        UploadService.processLog(mContext,document_type+" Upload Success");
                        //Remove from On Going Queue
                        for (int i = 0; i < Constants.NON_TECH_ON_GOING_PROCESS.size(); i++) {
                            if(Constants.NON_TECH_ON_GOING_PROCESS.get(i).equalsIgnoreCase(document_type)){
                                int index = i;
                                Constants.NON_TECH_ON_GOING_PROCESS.remove(index);
                            }
                        }
                        // The final upload starts only after the user has pressed submit and no
                        // document uploads remain queued, so whichever task finishes last triggers
                        // it.
                        if(Constants.IS_SUBMIT_CLICKED && Constants.NON_TECH_ON_GOING_PROCESS.size() == 0){
                            url = new URL(Constants.UPLOAD);
                            AsyncTaskUpload mAsyncTaskUploadDoc = new AsyncTaskUpload(mContext, url, Constants.uploadProgressFragment, Constants.userDataModel);
                            mAsyncTaskUploadDoc.execute();
                        }

                    }
                } else {
                    // A result that Utils.isJSONValid rejects, such as a "false : 404" status
                    // string, is logged and reported as a timeout.
                    if (!Constants.isLibraryActive)
                        Crashlytics.log(result);
                    exceptionListener.onTimeOutException();
                }

            } catch (Exception e) {
                if (!Constants.isLibraryActive)
                    Crashlytics.logException(e);
            }
        }
    }

    /**
     * Scans from the end of the list, so that among duplicates the most recently added model wins.
     * Returns null when the list is empty or no name matches case-insensitively.
     */
    public byte[] getDocumentBytes(String fileName) {

        byte[] document = null;

        if (Constants.DOCUMENT_MODEL_ARRAY_LIST.size() > 0) {
            for (int i = Constants.DOCUMENT_MODEL_ARRAY_LIST.size() - 1; i >= 0; i--) {

                DocumentModel documentModel = Constants.DOCUMENT_MODEL_ARRAY_LIST.get(i);

                if (fileName.equalsIgnoreCase(documentModel.getFileName())) {
                    document = documentModel.getDocumentBytes();
                    break;
                }
            }
        }

        return document;
    }

    /**
     * Clears the stored bytes of every model whose name matches case-insensitively, while the
     * models themselves stay in the list.
     */
    public void removeDocumentBytes(String fileName) {
        for (int i = 0; i < Constants.DOCUMENT_MODEL_ARRAY_LIST.size(); i++) {
            if (fileName.equalsIgnoreCase(Constants.DOCUMENT_MODEL_ARRAY_LIST.get(i).getFileName())) {
                Constants.DOCUMENT_MODEL_ARRAY_LIST.get(i).setDocumentBytes(null);
            }
        }
    }
}
