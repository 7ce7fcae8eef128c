package com.calvirel.di.service;

import android.os.AsyncTask;

import com.crashlytics.android.Crashlytics;
import com.calvirel.data.Constants;
import com.calvirel.ui.ExceptionListener;
import com.calvirel.util.SSLCertificateUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;

/**
 * Asks for a new submission id: POST to Constants.GET_SUBMISSION_ID. execute().get() returns
 * the answer body; StartFragment.getSubMissionID reads success, submission_id, session_value,
 * error, session_error_status and appLinkValidationError.
 */
public class GetSubmissionID extends AsyncTask<Void, Void, String> {

    private String crlf = "\r\n";
    private String twoHyphens = "--";
    private String boundary = "*****";
    private String uuid;
    private String sessionValue;
    private int isNewSubmission;
    private ExceptionListener exceptionListener;

    public GetSubmissionID(String uuid, String sessionValue, int isNewSubmission, ExceptionListener exceptionListener) {
        this.uuid = uuid;
        this.sessionValue = sessionValue;
        this.isNewSubmission = isNewSubmission;
        this.exceptionListener = exceptionListener;
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            HttpsURLConnection connection = (HttpsURLConnection) new URL(Constants.GET_SUBMISSION_ID).openConnection();
            // 30000 ms, i.e. 30 s, for both connect and read.
            connection.setReadTimeout(30000);
            connection.setConnectTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            // The form is written as the request body.
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Cache-Control", "no-cache");
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
            connection.connect();

            SSLCertificateUtils.validatePinning(SSLCertificateUtils.getTrustManagerExt(), connection,
                    SSLCertificateUtils.getSHAKey(Constants.BASE_URL));

            DataOutputStream request = new DataOutputStream(connection.getOutputStream());
            addFormField(request, "uuid", uuid);
            addFormField(request, "client_key", Constants.sessionClientKey);
            addFormField(request, "session_value", sessionValue);
            // 0 asks for a new submission; 1 means the cached one is still in use.
            addFormField(request, "is_new_submission", String.valueOf(isNewSubmission));
            addFormField(request, "device_type", Constants.sessionDeviceType);
            addFormField(request, "device_os", Constants.sessionDeviceOS);
            request.writeBytes(twoHyphens + boundary + twoHyphens + crlf);
            request.flush();
            request.close();

            int responseCode = connection.getResponseCode();
            if (responseCode == HttpsURLConnection.HTTP_OK) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                try {
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    return sb.toString();
                } finally {
                    reader.close();
                    connection.disconnect();
                }
            } else if (responseCode == HttpsURLConnection.HTTP_UNAVAILABLE) {
                // The caller reads these right after get() and shows the service-unavailable
                // alert. Header values arrive as a List, so "[x]" is stripped to "x".
                Constants.Response_Code = responseCode;
                Constants.Response_Message = Objects.toString(connection.getHeaderFields().get("message"), "").replaceAll("[\\[\\]]", "");
                Constants.Response_uptime = Objects.toString(connection.getHeaderFields().get("server_up_time"), "").replaceAll("[\\[\\]]", "");
                return String.valueOf(responseCode);
            }
            return "false : " + responseCode;
        } catch (Exception e) {
            // Not valid JSON, so the caller treats it as a failed request.
            return "Exception: " + e.getMessage();
        }
    }

    /**
     * Same part layout as the upload tasks in util: a null value is only logged.
     */
    private void addFormField(DataOutputStream request, String fieldName, String fieldValue) {
        try {
            request.writeBytes(twoHyphens + boundary + crlf);
            request.writeBytes("Content-Disposition: form-data; name=\"" + fieldName + "\"" + crlf);
            request.writeBytes(crlf);
            request.writeBytes(fieldValue);
            request.writeBytes(crlf);
        } catch (Exception e) {
            if (!Constants.isLibraryActive)
                Crashlytics.logException(e);
        }
    }

    /**
     * Runs on the main thread after the caller's get() has returned. A request that never got an
     * answer (time-out, no host, pinning failure) lets the screen offer its retry.
     */
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result.startsWith("Exception: ")) {
            exceptionListener.onTimeOutException();
        }
    }
}
