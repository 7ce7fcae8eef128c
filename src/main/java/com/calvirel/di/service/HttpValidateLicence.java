package com.calvirel.di.service;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.calvirel.data.Constants;
import com.calvirel.data.api.ApiConstants;
import com.calvirel.di.callbacks.ErrorListener;
import com.calvirel.util.SSLCertificateUtils;
import com.calvirel.util.Utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

/**
 * Checks the host's SDK licence for a user ("U" + uuid) or a company ("C" + company id): POST of
 * id and licence to Constants.CHECK_SDK_LICENCE, off the main thread. The answer's status and
 * message reach the ErrorListener on the main thread; a request that gets no answer counts as
 * refused.
 */
public class HttpValidateLicence {

    private String crlf = "\r\n";
    private String twoHyphens = "--";
    private String boundary = "*****";
    private String uniqueID;
    private String licence;
    private ErrorListener errorListener;

    /**
     * uniqueID already carries its "U" or "C" prefix.
     */
    public HttpValidateLicence(Activity activity, String uniqueID, String licence) {
        this.uniqueID = uniqueID;
        this.licence = licence;
    }

    /**
     * Must be set before validateLicence.
     */
    public void getError(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void validateLicence() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean status = false;
                String message = Utils.getLocalizedString("idpal_connection_issues");
                try {
                    // The SDK can be called before the app has looked up its domain. The endpoints
                    // then stand on the default host, the one the domain lookup itself uses.
                    if (Constants.BASE_URL.isEmpty()) {
                        Constants.BASE_URL = ApiConstants.BASE_URL;
                        Utils.setURL();
                    }
                    HttpsURLConnection connection = (HttpsURLConnection) new URL(Constants.CHECK_SDK_LICENCE).openConnection();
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
                    addFormField(request, "id", uniqueID);
                    addFormField(request, "licence", licence);
                    request.writeBytes(twoHyphens + boundary + twoHyphens + crlf);
                    request.flush();
                    request.close();

                    if (connection.getResponseCode() == HttpsURLConnection.HTTP_OK) {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        StringBuilder sb = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            sb.append(line);
                        }
                        reader.close();
                        // {"status": true|false, "message": the server's reason}
                        JSONObject jOb = new JSONObject(sb.toString());
                        status = jOb.getBoolean("status");
                        message = jOb.optString("message");
                    }
                } catch (Exception e) {
                    // status stays false: a licence that could not be checked is not valid.
                    Log.d("HttpValidateLicence", e.toString());
                }
                final boolean result = status;
                final String msg = message;
                // The caller's listener touches views, so it runs on the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        errorListener.result(result, msg, null, null);
                    }
                });
            }
        }).start();
    }

    /**
     * Same part layout as the upload tasks in util.
     */
    private void addFormField(DataOutputStream request, String fieldName, String fieldValue) throws Exception {
        request.writeBytes(twoHyphens + boundary + crlf);
        request.writeBytes("Content-Disposition: form-data; name=\"" + fieldName + "\"" + crlf);
        request.writeBytes(crlf);
        request.writeBytes(fieldValue);
        request.writeBytes(crlf);
    }
}
