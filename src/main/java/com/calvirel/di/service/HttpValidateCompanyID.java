package com.calvirel.di.service;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.calvirel.data.Constants;
import com.calvirel.di.callbacks.ErrorListener;
import com.calvirel.util.SSLCertificateUtils;
import com.calvirel.util.Utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

/**
 * Preloads the verification process for a company once the licence is valid: POST of the
 * company id to the "validateCompanyID" endpoint beside the ones Utils.setURL builds, off the main
 * thread. The server issues a user for the company; the answer's success, message, document map
 * (capture step → 1 asked for, 0 not) and that user's uuid reach the ErrorListener on the main
 * thread.
 */
public class HttpValidateCompanyID {

    private String crlf = "\r\n";
    private String twoHyphens = "--";
    private String boundary = "*****";
    private Handler handler = new Handler(Looper.getMainLooper());
    private ErrorListener errorListener;
    /**
     * The answer, kept until the listener is there; read and written on the main thread only.
     */
    private boolean finished;
    private boolean delivered;
    private boolean success;
    private String message;
    private HashMap<String, Integer> docMap;
    private String uuid;

    public HttpValidateCompanyID(Activity activity) {
    }

    public void getCompanyDetails(final String companyID) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean answerSuccess = false;
                String answerMessage = Utils.getLocalizedString("idpal_connection_issues");
                HashMap<String, Integer> answerDocMap = null;
                String answerUuid = null;
                try {
                    URL url = new URL(Constants.BASE_URL + Constants.appVersion + "/api/validateCompanyID");
                    HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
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
                    addFormField(request, "company_id", companyID);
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
                        JSONObject jOb = new JSONObject(sb.toString());
                        answerSuccess = jOb.getBoolean("success");
                        answerMessage = jOb.optString("message");
                        if (answerSuccess) {
                            // The user the server issued for the company; the SDK goes on with it.
                            answerUuid = jOb.getString("uuid");
                            // 1 when the link is blocked; IdpalAndroidSdk hands it to HomeActivity
                            // as "UUID_STATUS".
                            Constants.UUID_BLOCK_STATUS = jOb.optInt("uuid_blocked_status");
                            answerDocMap = new HashMap<>();
                            JSONObject documents = jOb.getJSONObject("documents");
                            Iterator<String> keys = documents.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                answerDocMap.put(key, documents.getInt(key));
                            }
                        }
                    }
                } catch (Exception e) {
                    answerSuccess = false;
                    answerDocMap = null;
                    answerUuid = null;
                    Log.d("HttpValidateCompanyID", e.toString());
                }
                final boolean result = answerSuccess;
                final String msg = answerMessage;
                final HashMap<String, Integer> map = answerDocMap;
                final String user = answerUuid;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        finished = true;
                        success = result;
                        message = msg;
                        docMap = map;
                        uuid = user;
                        deliver();
                    }
                });
            }
        }).start();
    }

    /**
     * Registered after getCompanyDetails has started, so the answer may already be waiting.
     */
    public void getErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliver();
            }
        });
    }

    /**
     * Main thread only: hands the answer over once, when both it and the listener are there.
     */
    private void deliver() {
        if (finished && errorListener != null && !delivered) {
            delivered = true;
            errorListener.result(success, message, docMap, uuid);
        }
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
