/*
 * Collects the user's profile, custom field values, device details and document flags from shared
 * static state and posts them as one multipart/form-data request over HTTPS. It then reports the
 * outcome through IdpalAndroidSdk.didCompleteResult and a Toast. backgroundSubmission stores the
 * target URL, context and user model in fields, creates the progress dialog and starts the
 * AsyncTask. The task's onPreExecute, doInBackground and onPostExecute read and write those fields
 * and many Constants values. The task's result string has three forms (response body, "503", or a
 * "false : "/"Exception: " marker), and onPostExecute branches on which one it gets.
 */
package com.calvirel.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.calvirel.IdpalAndroidSdk;
import com.calvirel.data.Constants;
import com.calvirel.data.api.model.UserDataModel;
import com.calvirel.data.util.DateTimeUtil;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AsynckTaskBackground {



    /**
     * Built from imageUrl inside doInBackground; not set anywhere else.
     */
    private URL url;
    /**
     * Request target passed to backgroundSubmission; despite the name it is the form post
     * endpoint.
     */
    private String imageUrl;
    private Bitmap companyBitmap = null;
    /**
     * Created in backgroundSubmission before the task starts, because onPreExecute shows it and
     * onPostExecute dismisses it.
     */
    ProgressDialog progressDialog;
    /**
     * CRLF line ending that separates multipart header lines and part bodies.
     */
    private String crlf = "\r\n";
    private String twoHyphens = "--";
    /**
     * Must match the boundary in the Content-Type header set in doInBackground, or the server
     * cannot split the parts.
     */
    private String boundary = "*****";
    /**
     * Used by onPostExecute for Toasts, so it must be a context that can show UI.
     */
    Context context;
    private UserDataModel userDataModel;

    /**
     * Receives every result this class reports through didCompleteResult.
     */
    private IdpalAndroidSdk idpalAndroidSdk = new IdpalAndroidSdk();

    /**
     * Sets up state and starts one background submission; activity only backs the progress dialog.
     * IMAGE_BYTE_TEST is cleared first so bytes from an earlier run are never reused, since
     * onPreExecute refills it only when memoryBase64 has content.
     */
    public void backgroundSubmission(Activity activity,Context context,String url, UserDataModel mUser){
        imageUrl = url;
        this.context = context;
        this.userDataModel = mUser;
        Constants.IMAGE_BYTE_TEST = null;
        progressDialog
                = new ProgressDialog(activity);

        new backgroungAsynck().execute();

    }

    /**
     * Shows a horizontal progress dialog, builds and sends the request off the main thread, then
     * maps the response to a reported result on the main thread.
     */
    public class backgroungAsynck extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {

            // Decodes the stored base64 upload on the UI thread before doInBackground runs;
            // doInBackground writes these bytes under the same non-null, non-empty check.
            if (Constants.memoryBase64 != null && !Constants.memoryBase64.isEmpty()) {
                Constants.IMAGE_BYTE_TEST = Base64.decode(Constants.memoryBase64,Base64.DEFAULT);
            }

            // Touching outside will not dismiss the dialog; it is closed only by the dismiss calls
            // in onPostExecute.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(Utils.getLocalizedString("idpal_loading"));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.show();

            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Receives the step counter published from doInBackground; the dialog's default
            // maximum is 100, so the last step, 96, leaves it just short of full.
            progressDialog.setProgress(values[0]);
            super.onProgressUpdate(values);
        }

        @Override
        protected String doInBackground(String... params) {

            // Holds the custom field values, keyed by each field's parameter name, and is sent as
            // the customfieldvalues form field.
            JSONObject jsonObject = new JSONObject();
            // The whole loop shares one try, so an exception on one field stops the loop but keeps
            // values already put; the request is still sent with that partial object.
            try {
                if (Constants.arrayCustom.size() != 0) {
                    for (int i = 0; i < Constants.arrayCustom.size(); i++) {
                        // Type "6": when CONFIRMATION_SCREEN_FLAG is 0, the stored value is parsed
                        // as a JSON array text and put as an array; otherwise nothing is added for
                        // this field.
                        if (Constants.arrayCustom.get(i).getDataFieldType().equals("6")) {
                            JSONArray mArrayMultiple = new JSONArray();

                            if (Constants.CONFIRMATION_SCREEN_FLAG == 0) {

                                if (Constants.arrayCustom.get(i).getValue() != null) {
                                    jsonObject.put(Constants.arrayCustom.get(i).getDataFieldParameterName(),
                                            new JSONArray(Constants.arrayCustom.get(i).getValue()));
                                }

                            }
                        } else if (Constants.arrayCustom.get(i).getDataFieldType().equals("5") || Constants.arrayCustom.get(i).getDataFieldType().equals("7")) {
                            // Types "5" and "7": a null selected ID sends "", an ID of "0" leaves
                            // the key out entirely, any other ID is sent as is.
                            if (Constants.arrayCustom.get(i).getSelectedID() != null) {

                                if (!Constants.arrayCustom.get(i).getSelectedID().equals("0")) {
                                    jsonObject.put(Constants.arrayCustom.get(i).getDataFieldParameterName(),
                                            Constants.arrayCustom.get(i).getSelectedID());

                                }
                            } else {
                                jsonObject.put(Constants.arrayCustom.get(i).getDataFieldParameterName(),
                                        "");
                            }

                        } else if (Constants.arrayCustom.get(i).getDataFieldType().equals("4")) {
                            // Type "4": null or empty values send "". With
                            // CONFIRMATION_SCREEN_FLAG nonzero the text is reparsed, e.g. "05 Mar
                            // 2020" becomes "2020-03-05"; with the flag at 0 it is sent unchanged.
                            if (Constants.arrayCustom.get(i).getValue() != null) {
                                if (!Constants.arrayCustom.get(i).getValue().isEmpty()) {

                                    if(Constants.CONFIRMATION_SCREEN_FLAG != 0){
                                        // Month names for MMM are parsed in the device's default
                                        // locale.
                                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
                                        Date date = null;
                                        try {
                                            date = dateFormat.parse(Constants.arrayCustom.get(i).getValue());
                                        } catch (ParseException e) {
                                            if (!Constants.isLibraryActive) {
                                                Crashlytics.logException(e);
                                            }
                                        }
                                        SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd");
                                        // A parse failure leaves date null, so the field is sent
                                        // as "" rather than failing the loop.
                                        String mainDate = date != null ? newFormat.format(date) : "";
                                        jsonObject.put(Constants.arrayCustom.get(i).getDataFieldParameterName(), mainDate);
                                    }else{
                                        jsonObject.put(Constants.arrayCustom.get(i).getDataFieldParameterName(),
                                                Constants.arrayCustom.get(i).getValue());
                                    }
                                } else {
                                    jsonObject.put(Constants.arrayCustom.get(i).getDataFieldParameterName(), "");
                                }
                            } else {
                                jsonObject.put(Constants.arrayCustom.get(i).getDataFieldParameterName(), "");
                            }

                        } else {
                            // Any other type sends the raw value; with Android's JSONObject,
                            // putting a null value removes the key, so null values are absent from
                            // the object.
                            jsonObject.put(Constants.arrayCustom.get(i).getDataFieldParameterName(),
                                    Constants.arrayCustom.get(i).getValue());

                        }

                    }

                }
            } catch (Exception e) {
                if (!Constants.isLibraryActive) {
                    Crashlytics.logException(e);
                }
            }
            System.out.println("eeee" + jsonObject);


            HttpsURLConnection urlConnection = null;
            DataOutputStream request = null;
            BufferedReader bufferedReader = null;
            try {
                url = new URL(imageUrl);


                urlConnection = (HttpsURLConnection) url.openConnection();
                // Connect and read timeouts are both 30 seconds; a timeout surfaces as an
                // exception and the "Exception: " result.
                urlConnection.setReadTimeout(30*1000);
                urlConnection.setConnectTimeout(30*1000);
                urlConnection.setRequestMethod("POST");
                urlConnection.setDoOutput(true);
                urlConnection.setDoInput(true);
                urlConnection.setUseCaches(false);
                urlConnection.setRequestProperty("Connection", "Keep-Alive");
                urlConnection.setRequestProperty("Cache-Control", "no-cache");
                // Declares the multipart boundary; every part addFormField writes and the closing
                // line use the same "*****" string.
                urlConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                // Pinning is checked after connect() so the TLS session exists, and before any
                // body bytes are written; anything it throws lands in the outer catch as an
                // "Exception: " result.
                urlConnection.connect();

                //SSL Pinning
                SSLCertificateUtils.validatePinning(SSLCertificateUtils.getTrustManagerExt(), urlConnection,
                        SSLCertificateUtils.getSHAKey(Constants.BASE_URL));

                // Each addFormField call appends one part to this stream, so field order here is
                // the order in the body.
                request = new DataOutputStream(
                        urlConnection.getOutputStream());

                // Each value comes from the user model or Constants; addFormField catches its own
                // exceptions, so one bad value does not stop the later parts.
                addFormField(request,"client_key", Constants.CLIENT_KEY);
                addFormField(request,"firstname", userDataModel.getFirstName());
                addFormField(request,"lastname", userDataModel.getSurname());
                addFormField(request,"email", userDataModel.getEmail());
                addFormField(request,"phone", userDataModel.getMobileNumber());
                addFormField(request,"gender", userDataModel.getGender());
                addFormField(request,"countryofbirth", userDataModel.getCountry());
                addFormField(request,"address1", userDataModel.getAddressLineOne());
                addFormField(request,"address2", userDataModel.getAddressLineTwo());
                addFormField(request,"city", userDataModel.getCity());
                addFormField(request,"county", userDataModel.getCounty());
                addFormField(request,"countryName", userDataModel.getSCountry());
                addFormField(request,"postalcode", userDataModel.getPostalCode());
                addFormField(request,"appID", String.valueOf(Constants.USER_APP));
                addFormField(request,"account_id", Constants.AccountID);
                addFormField(request,"regionID", String.valueOf(Constants.REGION_CODE));
                addFormField(request,"os_type", Constants.DeviceOS);
                addFormField(request,"customfieldvalues", jsonObject.toString());
                addFormField(request,"hardware_type", Constants.DeviceHardware);
                addFormField(request,"free_memory", Constants.DeviceMemory);
                addFormField(request,"available_storage", Constants.DeviceStorage);
                addFormField(request,"idcard_glarevalue", String.valueOf(Constants.GLARE_GRADE_ACUANT));
                addFormField(request,"idcard_sharpvalue", String.valueOf(Constants.SHARPNESS_GRADE_ACUANT));
                addFormField(request,"uuid", Constants.setUseruniqueID);
                addFormField(request,"session_value", Constants.sessionValue);
                addFormField(request,"device_type", Constants.DeviceHardware);
                addFormField(request,"device_os", Constants.DeviceOS);
                addFormField(request,"release_version", Constants.appVersion);
                // These result flags are sent as fixed strings, not computed here.
                addFormField(request,"isAcuantCheckComplete", "true");
                addFormField(request,"submission_id", String.valueOf(Constants.SUBMISSION_ID));
                addFormField(request,"selfie_liveness", "pass");
                addFormField(request,"facial_match_id_card", "pass");
                addFormField(request,"facial_match_passport", "pass");
                // A missing date of birth is sent as an empty part rather than omitted, so the dob
                // key is always present.
                if(userDataModel.getDateOfBirth()!= null) {
                    addFormField(request, "dob", DateTimeUtil.toRequestString(userDataModel.getDateOfBirth()));
                }else{
                    addFormField(request,"dob","");
                }

                // Checked flags are encoded as "1" or "0" strings for the form.
                String isPassportChecked = Constants.PASSPORT_CHECKED? "1":"0";
                String isDrivingClicenseChecked = Constants.DRVINGLICENSE_CHECKED? "1":"0";
                String isLiveNessChecked = Constants.LIVENESS_CHECKED? "1":"0";
                String isProofOfAddressChecked = Constants.PROOF_OF_ADDRESS_CHECKED? "1":"0";
                String isAdditionalDoumentChecked = Constants.ADDITIONAL_DOCUMENT_CHECKED? "1":"0";
                String isPassportvideoChecked = "0";
                String isPaperLicenseChecked = "0";

                // The two video and paper licence flags are not kept in Constants but derived by
                // scanning document file names case-insensitively; either match sets its flag to
                // "1", and duplicates change nothing.
                for (int i = 0; i < Constants.DOCUMENT_MODEL_ARRAY_LIST.size(); i++) {
                    if(Constants.DOCUMENT_MODEL_ARRAY_LIST.get(i).getFileName().equalsIgnoreCase(Constants.KEY_PASSPORT_VIDEO)){
                        isPassportvideoChecked = "1";
                    }else if(Constants.DOCUMENT_MODEL_ARRAY_LIST.get(i).getFileName().equalsIgnoreCase(Constants.KEY_PAPER_DL)) {
                        isPaperLicenseChecked = "1";
                    }
                }

                addFormField(request,"is_passport", isPassportChecked);
                addFormField(request,"is_idcard", isDrivingClicenseChecked);
                addFormField(request,"is_selfie", isLiveNessChecked);
                addFormField(request,"is_paperlicense", isPaperLicenseChecked);
                addFormField(request,"is_passportvideo", isPassportvideoChecked);
                addFormField(request,"is_proof_of_address", isProofOfAddressChecked);
                addFormField(request,"is_additional_documents", isAdditionalDoumentChecked);
                addFormField(request,"phone_prefixcode", Constants.PHONE_PREFIX_CODE);
                // The token part is sent only when a token exists, and in library mode its value
                // is replaced by "0".
                if(Constants.FIREBASE_TOKEN != null) {
                    if(Constants.isLibraryActive) {
                        addFormField(request, "firebase_token", "0");
                    }else{
                        addFormField(request, "firebase_token", Constants.FIREBASE_TOKEN);
                    }
                }

                    // The file part uses the same condition that filled IMAGE_BYTE_TEST in
                    // onPreExecute, so the array written here is non-null.
                    if (Constants.memoryBase64 != null && !Constants.memoryBase64.isEmpty()) {
                        request.writeBytes(twoHyphens + boundary + crlf);
                        //for payload
                        request.writeBytes("Content-Disposition: form-data; name=\"documentupload\";filename=\"" + "Pictureszip.zip\"" + crlf);
                        request.writeBytes(crlf);

                        request.write(Constants.IMAGE_BYTE_TEST);
                        request.writeBytes(crlf);
                    }
                    // Closing delimiter "--*****--" ends the multipart body and is written even
                    // when no file part was added.
                    request.writeBytes(twoHyphens + boundary + twoHyphens + crlf);


                // Closing the stream finishes the body; the response is requested only after this
                // point.
                request.flush();
                request.close();

                // step the progress bar before reading the response
                for (int i = 0; i < 97; i++) {
                    // About 9.7 seconds of fixed 100 ms steps move the dialog from 0 to 96,
                    // independent of actual upload or server progress.
                    Thread.sleep(100);
                    publishProgress(new Integer[]{i});
                }

                // getResponseCode blocks until the server answers or the read timeout expires.
                int responseCode = urlConnection.getResponseCode();
                if (responseCode == HttpsURLConnection.HTTP_OK) {


                    String serverResponseMessage = "";

                    // Response lines are joined without line breaks, which is fine for the JSON
                    // text onPostExecute parses.
                    bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    StringBuffer sb = new StringBuffer();

                    while ((serverResponseMessage = bufferedReader.readLine()) != null) {
                        sb.append(serverResponseMessage);
                    }

                    bufferedReader.close();

                    Log.e("Response:>", sb.toString());

                    return sb.toString();
                } else if(responseCode == HttpsURLConnection.HTTP_UNAVAILABLE){

                    // Header values come back as a List, whose toString is like "[Down]"; the
                    // regex strips the brackets, and a missing header gives null, which becomes
                    // "".
                    String message = Objects.toString(urlConnection.getHeaderFields().get("message"), "").replaceAll("[\\[\\]]", "");

                    //get up_time
                    String server_up_time = Objects.toString(urlConnection.getHeaderFields().get("server_up_time"), "").replaceAll("[\\[\\]]", "");

                    //store the response details
                    Constants.Response_Code = responseCode;
                    // Stored in shared Constants so code outside this task can read the 503
                    // details.
                    Constants.Response_Message = message;
                    Constants.Response_uptime = server_up_time;

                    // Returns "503", which is not JSON; onPostExecute's parse fails and reports
                    // FAIL with "503" as the message.
                    return String.valueOf(responseCode);
                }
                else {

                    // The "false" prefix sends onPostExecute to its network-error branch, e.g.
                    // "false : 404".
                    return "false : "+responseCode;
                }

            } catch (Exception e) {

                // The "Exception: " prefix is the marker onPostExecute checks to treat the call as
                // failed.
                return "Exception: " + e.getMessage();
            } finally {
                // Runs on every path; the stream and reader may already be closed, and
                // closeQuietly absorbs any error from closing them again.
                closeQuietly(request);
                closeQuietly(bufferedReader);
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // doInBackground always returns a non-null string, so startsWith is called on a value.
            boolean containsText = result.startsWith("Exception: ");


            // Only a 200 body or the "503" marker reaches the JSON branch.
            if (!result.startsWith("false") && !containsText) {

                try {

                    JSONObject jsonObject = new JSONObject(result);



                    // getBoolean throws JSONException when "success" is missing, which takes the
                    // catch branch below.
                    if (jsonObject.getBoolean("success")) {

                        if (jsonObject.has("submission_id") && jsonObject.get("submission_id") != null) {
                        String submissionId = (jsonObject.getString("submission_id"));

                            // The id is parsed as a long, then intValue keeps only its low 32 bits
                            // for didCompleteResult.
                            Long submissionLong = Long.parseLong(submissionId);
                            int submission_id = submissionLong.intValue();
                            idpalAndroidSdk.didCompleteResult("PASS", Utils.getLocalizedString("idpal_upload_completed"), submission_id, null, null,true);
                            Toast.makeText(context,Utils.getLocalizedString("idpal_upload_completed"),Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();

                    }


                    } else {

                        // "error" and "appLinkValidationError" are checked independently; if both
                        // are present, didCompleteResult and dismiss run twice.
                        if (jsonObject.has("error") && jsonObject.get("error") != null) {
                            String error = (jsonObject.getString("error"));
                            idpalAndroidSdk.didCompleteResult("FAIL", error, -1, null, null,true);
                            Toast.makeText(context,Utils.getLocalizedString("idpal_upload_unsuccessful_please_retry"),Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();

                        }

                        if (jsonObject.has("appLinkValidationError")) {
                            String error = (jsonObject.getString("appLinkValidationError"));
                            idpalAndroidSdk.didCompleteResult("FAIL", error, -1, null, null,true);
                            Toast.makeText(context,error,Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    }

                } catch (JSONException e) {
                    // Bodies that are not valid JSON, including "503", are reported as FAIL with
                    // the raw result text as the message.
                    if (!Constants.isLibraryActive) {
                        Crashlytics.logException(e);
                    }
                    idpalAndroidSdk.didCompleteResult("FAIL", result, -1, null, null,true);
                    progressDialog.dismiss();
                }
            }else {

               // In library mode the caller gets a FAIL result; otherwise only the Toast and
               // dismiss happen.
               if(Constants.isLibraryActive){
                   idpalAndroidSdk.didCompleteResult("FAIL", "false", -1, null, null,true);
               }

                    Toast.makeText(context,Utils.getLocalizedString("idpal_please_check_your_network_settings"),Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
            }

        }
    }

    /**
     * Closes a stream that may be null or already closed, ignoring any exception, so cleanup in
     * finally cannot replace the result being returned.
     */
    private void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Writes one text part: boundary line, Content-Disposition header, blank line, UTF-8 value,
     * CRLF. With "city" and "Cork" the part reads "--*****", then the name="city" header, a blank
     * line, then "Cork". A null value throws after the header lines are written; the exception is
     * caught, logged to Crashlytics only when isLibraryActive is false, and the caller moves on to
     * the next part.
     */
    private void addFormField(DataOutputStream request, String name, String value) {

        try {
            Log.e(name, "----->");
            request.writeBytes(twoHyphens + boundary + crlf);
            request.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"" + crlf);
            request.writeBytes(crlf);
            // Sends the value as UTF-8 bytes; writeBytes would keep only the low byte of each char
            // and corrupt non-ASCII text.
            request.write(value.getBytes(StandardCharsets.UTF_8), 0, value.getBytes(StandardCharsets.UTF_8).length);
            request.writeBytes(crlf);
        }catch (Exception e){
            if (!Constants.isLibraryActive) {
                Crashlytics.logException(e);
            }
        }
    }

}
