/*
 * When a broadcast arrives and a network is available, posts an app_killed log record to the URL
 * held in Constants.PROCESS_LOG_ASYNC on a background thread. onReceive checks connectivity and
 * the URL, calls goAsync and hands the PendingResult to Task. Task builds the fields from shared
 * Constants values, encodes them with getPostDataString, sends them and reads the reply. Its
 * onPostExecute finishes the PendingResult, ending the broadcast once the request completes or
 * fails.
 */
package com.calvirel.receiver;

import android.accounts.NetworkErrorException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.crashlytics.android.Crashlytics;
import com.calvirel.data.Constants;
import com.calvirel.ui.fragment.about.AboutFragment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONObject;

public class BackgroundProcessLogReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {

        // goAsync keeps the broadcast alive until the background task finishes
        String networkClass= AboutFragment.getNetworkClass(context);
        // Skips the upload when AboutFragment reports no connection or an unknown network class,
        // or when no URL is set; goAsync is then never called, so nothing needs finishing.
        if(!networkClass.equals("No Connection") && !networkClass.equals("?") && !Constants.PROCESS_LOG_ASYNC.isEmpty()){
            final PendingResult pendingResult = goAsync();
            Task asyncTask = new Task(pendingResult, intent);
            // The thread-pool executor lets this run alongside other AsyncTasks instead of
            // queueing behind them on the default serial executor.
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
    /**
     * Builds a form-encoded body, joining URL-encoded key=value pairs with ampersands in the order
     * the JSONObject yields its keys; for example keys a and b with values 1 and "x y" give
     * a=1&b=x+y, and an empty object gives an empty string.
     */
    public static String getPostDataString(JSONObject params) throws Exception {

        StringBuilder result = new StringBuilder();
        boolean first = true;

        Iterator<String> itr = params.keys();

        while (itr.hasNext()) {

            String key = itr.next();
            Object value = params.get(key);

            // The flag puts the separator before every pair except the first, so the body has no
            // leading or trailing ampersand.
            if (first)
                first = false;
            else
                result.append("&");

            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(value.toString(), "UTF-8"));

        }
        return result.toString();
    }

    /**
     * Static so that the task holds no reference to the receiver
     */
    private static class Task extends AsyncTask<String, Integer, String> {

        private final PendingResult pendingResult;
        private final Intent intent;

        private Task(PendingResult pendingResult, Intent intent) {
            this.pendingResult = pendingResult;
            this.intent = intent;
        }

        @Override
        protected String doInBackground(String... strings) {
            HttpURLConnection conn = null;
            try {
                URL url = new URL(Constants.PROCESS_LOG_ASYNC);
                JSONObject postDataParams = new JSONObject();

                // Field values are shared static Constants set elsewhere in the app; action_taken
                // and device_os are fixed strings.
                postDataParams.put("submission_id",String.valueOf(Constants.SUBMISSION_ID));

                postDataParams.put("incident_number",Constants.INCIDENT_NUMBER);

                postDataParams.put("uuid",Constants.setUseruniqueID);

                postDataParams.put("action_taken","app_killed");

                postDataParams.put("message",Constants.LOG_ERROR_MESSAGE);

                postDataParams.put("storage_available",Constants.DISK_MEMORY);

                postDataParams.put("memory_available",Constants.RAM_MEMORY);

                postDataParams.put("session_value",Constants.sessionValue);

                postDataParams.put("device_type",Constants.DeviceHardware);

                postDataParams.put("device_os","android");

                conn = (HttpURLConnection) url.openConnection();
                // Thirty-second read and connect timeouts bound how long the broadcast is held
                // open; running past one ends in the SocketTimeoutException branch.
                conn.setReadTimeout(30000);
                conn.setConnectTimeout(30000);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, StandardCharsets.UTF_8));
                writer.write(getPostDataString(postDataParams));

                writer.flush();
                writer.close();
                os.close();


                int responseCode = conn.getResponseCode();

                // Only a 200 status reads the body; any other code, such as 500, returns the text
                // "false : 500" without reading the error stream.
                if (responseCode == HttpURLConnection.HTTP_OK) {

                    BufferedReader in = new BufferedReader(new
                            InputStreamReader(conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line = "";

                    while ((line = in.readLine()) != null) {

                        sb.append(line);
                    }

                    in.close();
                    return sb.toString();


                } else  {
                    return "false : " + responseCode;
                }
            }catch (SocketTimeoutException e) {
                // Each listed network failure becomes a returned text holding the exception
                // message instead of being thrown.
                return "Exception: " + e.getMessage();
            } catch (UnknownHostException e) {
                return "Exception: " + e.getMessage();
            } catch (SSLHandshakeException e) {
                return "Exception: " + e.getMessage();
            } catch (NetworkErrorException e) {
                return "Exception: " + e.getMessage();
            } catch (ConnectException e) {
                return "Exception: " + e.getMessage();
            } catch (MalformedURLException e) {
                return "Exception: " + e.getMessage();
            } catch (Exception e) {
                // Other exceptions, including JSONException from building the fields, go to
                // Crashlytics only when the library flag is off, then fall through to return null.
                if(!Constants.isLibraryActive){
                    Crashlytics.logException(e);
                }
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the main thread for every result, null included, and releases the broadcast
            // held open by goAsync.
            pendingResult.finish();
        }
    }
}
