package com.calvirel.di.service;

import android.os.AsyncTask;

import com.crashlytics.android.Crashlytics;
import com.calvirel.data.api.ApiConstants;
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
 * Asks the server which domain serves this user's region: POST to ApiConstants.GET_DOMAIN_URL,
 * the fixed default host, because Constants.BASE_URL is not known yet. execute().get() returns
 * the answer body; StartFragment.getAppDomainURL reads success,
 * app_region_settings.app_domain_url and appLinkValidationError.
 */
public class GetAppDomainURL extends AsyncTask<Void, Void, String> {

    private String crlf = "\r\n";
    private String twoHyphens = "--";
    private String boundary = "*****";
    private String uuid;
    private String clientKey;
    private ExceptionListener exceptionListener;

    public GetAppDomainURL(String uuid, String clientKey, ExceptionListener exceptionListener) {
        this.uuid = uuid;
        this.clientKey = clientKey;
        this.exceptionListener = exceptionListener;
    }

    @Override
    protected String doInBackground(Void... voids) {
        HttpsURLConnection connection = null;
        try {
            connection = (HttpsURLConnection) new URL(ApiConstants.GET_DOMAIN_URL).openConnection();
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
            addFormField(request, "client_key", clientKey);
            addFormField(request, "device_type", Constants.DeviceHardware);
            addFormField(request, "device_os", Constants.DeviceOS);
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
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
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
