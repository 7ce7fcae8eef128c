/*
 * Sends the user's registration data to imageUrl as a multipart POST over HTTPS and passes the
 * server's reply to an UploadListener. onPreExecute decodes a stored Base64 image into shared
 * state. doInBackground builds a JSON object of custom fields from Constants.arrayCustom, writes
 * each form part through addFormField, emits timed progress while it waits, and returns the body
 * or a status string. onPostExecute turns that string into what the listener receives. Most inputs
 * are static fields of Constants that this class reads; it writes only IMAGE_BYTE_TEST and the
 * Response_ fields.
 */
package com.calvirel.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.calvirel.data.Constants;
import com.calvirel.data.api.model.UserDataModel;
import com.calvirel.data.util.DateTimeUtil;
import com.calvirel.ui.UploadListener;

import java.io.BufferedReader;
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
import org.json.JSONObject;

public class AsyncTaskUpload extends AsyncTask<String, Integer, String> {

    private URL imageUrl;
    Context context;
    private Bitmap companyBitmap = null;
    private UploadListener uploadListener;
    private UserDataModel userDataModel;
    private String crlf = "\r\n";
    private String twoHyphens = "--";
    /**
     * These three build the multipart framing: each part opens with "--*****", and the body ends
     * with "--*****--". The boundary must match the one named in the Content-Type header.
     */
    private String boundary = "*****";


    public AsyncTaskUpload(Context context, URL imageUrl, UploadListener uploadListener, UserDataModel userDataModel) {
        this.imageUrl = imageUrl;
        this.context = context;
        this.uploadListener = uploadListener;
        this.userDataModel = userDataModel;
    }

    @Override
    protected void onPreExecute() {


        // Runs on the UI thread before doInBackground; a null or empty memoryBase64 leaves
        // IMAGE_BYTE_TEST as it was, and nothing in this class reads it afterwards.
        if (Constants.memoryBase64 != null) {
            if (!Constants.memoryBase64.isEmpty()) {


                Constants.IMAGE_BYTE_TEST = Base64.decode(Constants.memoryBase64, Base64.DEFAULT);


            }
        }
        super.onPreExecute();
    }

    /**
     * Receives the values 0 through 96 from the publishProgress loop in doInBackground. They reach
     * the listener only while Constants.IS_ON_GOING_COMPLETED is true and a listener was given.
     */
    @Override
    protected void onProgressUpdate(Integer... values) {
        int progress = values[0];
        if (Constants.IS_ON_GOING_COMPLETED) {
            if (uploadListener != null) {
                uploadListener.onUploadStarted(progress);
            }
        }


        super.onProgressUpdate(values);
    }

    @Override
    protected String doInBackground(String... strings) {


        // Maps each custom field's parameter name to a value whose form depends on its data field
        // type; the finished object is sent as the customfieldvalues part.
        JSONObject customFieldDetailObject = new JSONObject();

        // One try covers the whole loop. An exception at one field, such as a checked item id that
        // parseInt rejects, stops the loop and leaves out the fields after it, but the upload
        // still goes ahead.
        try {
            if (Constants.arrayCustom.size() != 0) {
                for (int i = 0; i < Constants.arrayCustom.size(); i++) {
                    // Type "6": when CONFIRMATION_SCREEN_FLAG is 0 the stored value must already
                    // be JSON array text; otherwise the array is built from the checked item ids.
                    if (Constants.arrayCustom.get(i).getDataFieldType().equals("6")) {
                        JSONArray jsonArray = new JSONArray();

                        if (Constants.CONFIRMATION_SCREEN_FLAG == 0) {


                            if (Constants.arrayCustom.get(i).getValue() != null) {
                                customFieldDetailObject.put(Constants.arrayCustom.get(i).getDataFieldParameterName(), new JSONArray(Constants.arrayCustom.get(i).getValue()));

                            }
                        } else {


                            for (int k = 0; k < Constants.arrayCustom.get(i).getDataFieldCheckedItemId().size(); k++) {

                                // Ids are stored as strings but sent as numbers, e.g. ids "3" and
                                // "7" give [3,7].
                                jsonArray.put(Integer.parseInt(Constants.arrayCustom.get(i).getDataFieldCheckedItemId().get(k)));

                            }

                            customFieldDetailObject.put(Constants.arrayCustom.get(i).getDataFieldParameterName(), jsonArray);
                        }


                    } else if (Constants.arrayCustom.get(i).getDataFieldType().equals("5") ||
                            Constants.arrayCustom.get(i).getDataFieldType().equals("7")) {

                        // Types "5" and "7": a null id sends an empty string, an id of "0" leaves
                        // the key out, and any other id is sent as it is.
                        if (Constants.arrayCustom.get(i).getSelectedID() != null) {
                            if (!Constants.arrayCustom.get(i).getSelectedID().equals("0")) {
                                customFieldDetailObject.put(Constants.arrayCustom.get(i).getDataFieldParameterName(), Constants.arrayCustom.get(i).getSelectedID());
                            }
                        } else {
                            customFieldDetailObject.put(Constants.arrayCustom.get(i).getDataFieldParameterName(), "");
                        }

                    } else if (Constants.arrayCustom.get(i).getDataFieldType().equals("4")) {

                        if (Constants.arrayCustom.get(i).getValue() != null) {
                            if (!Constants.arrayCustom.get(i).getValue().isEmpty()) {
                                // Type "4" dates are changed from "dd MMM yyyy" to "yyyy-MM-dd"
                                // only when CONFIRMATION_SCREEN_FLAG is nonzero; when it is 0 the
                                // value is sent unchanged. Null and empty values both send an
                                // empty string.
                                if (Constants.CONFIRMATION_SCREEN_FLAG != 0) {

                                    String dateString = Constants.arrayCustom.get(i).getValue();
                                    Date dates = null;
                                    try {
                                        // The month name is parsed in the device's default locale;
                                        // on a parse failure dates stays null, so the line below
                                        // sends an empty string.
                                        dates = new SimpleDateFormat("dd MMM yyyy").parse(dateString);
                                    } catch (ParseException e) {
                                        if (!Constants.isLibraryActive) {
                                            Crashlytics.logException(e);
                                        }
                                    }
                                    String copyDate = dates != null ? new SimpleDateFormat("yyyy-MM-dd").format(dates) : "";
                                    customFieldDetailObject.put(Constants.arrayCustom.get(i).getDataFieldParameterName(), copyDate);
                                } else {
                                    customFieldDetailObject.put(Constants.arrayCustom.get(i).getDataFieldParameterName(), Constants.arrayCustom.get(i).getValue());
                                }

                            } else {
                                customFieldDetailObject.put(Constants.arrayCustom.get(i).getDataFieldParameterName(), "");
                            }
                        } else {
                            customFieldDetailObject.put(Constants.arrayCustom.get(i).getDataFieldParameterName(), "");
                        }
                    } else {
                        // Every other type sends getValue() unchanged.
                        customFieldDetailObject.put(Constants.arrayCustom.get(i).getDataFieldParameterName(), Constants.arrayCustom.get(i).getValue());
                    }

                }
            }

        } catch (Exception e) {

            if (!Constants.isLibraryActive) {
                Crashlytics.logException(e);
            }


        }


        HttpsURLConnection conn = null;
        DataOutputStream request = null;
        try {

            conn = (HttpsURLConnection) imageUrl.openConnection();
            // The 30-second limits apply to connecting and to each read, including the wait in
            // getResponseCode below.
            conn.setReadTimeout(30 * 1000);
            conn.setConnectTimeout(30 * 1000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Cache-Control", "no-cache");
            conn.setRequestProperty("Content-Type",
                    "multipart/form-data;boundary=" + this.boundary);
            conn.connect();
            // The pinning check runs after connect and before the output stream is opened; if it
            // throws, the catch below returns an "Exception: " string and no form data is written.
            SSLCertificateUtils.validatePinning(SSLCertificateUtils.getTrustManagerExt(), conn, SSLCertificateUtils.getSHAKey(Constants.BASE_URL));


            request = new DataOutputStream(conn.getOutputStream());

            // Each call appends one text part, so the order of these calls is the order of parts
            // in the body.
            addFormField(request, "client_key", Constants.CLIENT_KEY);
            addFormField(request, "firstname", userDataModel.getFirstName());
            addFormField(request, "lastname", userDataModel.getSurname());
            addFormField(request, "email", userDataModel.getEmail());
            addFormField(request, "phone", userDataModel.getMobileNumber());
            addFormField(request, "gender", userDataModel.getGender());
            addFormField(request, "countryofbirth", userDataModel.getCountry());
            addFormField(request, "address1", userDataModel.getAddressLineOne());
            addFormField(request, "address2", userDataModel.getAddressLineTwo());
            addFormField(request, "city", userDataModel.getCity());
            addFormField(request, "county", userDataModel.getCounty());
            addFormField(request, "countryName", userDataModel.getSCountry());
            addFormField(request, "postalcode", userDataModel.getPostalCode());
            addFormField(request, "appID", String.valueOf(Constants.USER_APP));
            addFormField(request, "account_id", Constants.AccountID);
            addFormField(request, "regionID", String.valueOf(Constants.REGION_CODE));
            addFormField(request, "os_type", Constants.DeviceOS);
            // Each flag is sent as "1" when the matching condition holds and as "0" otherwise.
            String PassportB = "0", DrivingLicenseB = "0", LivenessB = "0", PassportVideo = "0", paperLicence = "0";
            String proofOfAddressB="0", additionalDocumentB="0";

            if (Constants.PASSPORT_CHECKED) {
                PassportB = "1";
            }
            if (Constants.DRVINGLICENSE_CHECKED) {
                DrivingLicenseB = "1";
            }
            if (Constants.LIVENESS_CHECKED) {
                LivenessB = "1";
            }
            if(Constants.PROOF_OF_ADDRESS_CHECKED){
                proofOfAddressB="1";
            }
            if(Constants.ADDITIONAL_DOCUMENT_CHECKED){
                additionalDocumentB="1";
            }


            // The passport video and paper licence flags come from file names in
            // DOCUMENT_MODEL_ARRAY_LIST, compared to the keys ignoring case; several matches still
            // give "1".
            for (int i = 0; i < Constants.DOCUMENT_MODEL_ARRAY_LIST.size(); i++) {


                if (Constants.DOCUMENT_MODEL_ARRAY_LIST.get(i).getFileName().equalsIgnoreCase(Constants.KEY_PASSPORT_VIDEO)) {

                    PassportVideo = "1";
                }
                else if (Constants.DOCUMENT_MODEL_ARRAY_LIST.get(i).getFileName().equalsIgnoreCase(Constants.KEY_PAPER_DL)) {
                    paperLicence = "1";
                }


            }

            addFormField(request, "is_passport", PassportB);
            addFormField(request, "is_idcard", DrivingLicenseB);
            addFormField(request, "is_selfie", LivenessB);
            addFormField(request, "is_paperlicense", paperLicence);
            addFormField(request, "is_passportvideo", PassportVideo);
            addFormField(request, "is_proof_of_address", proofOfAddressB);
            addFormField(request, "is_additional_documents", additionalDocumentB);
            addFormField(request, "customfieldvalues", customFieldDetailObject.toString());
            addFormField(request, "hardware_type", Constants.DeviceHardware);
            addFormField(request, "free_memory", Constants.DeviceMemory);
            addFormField(request, "available_storage", Constants.DeviceStorage);
            addFormField(request, "idcard_glarevalue", String.valueOf(Constants.GLARE_GRADE_ACUANT));
            addFormField(request, "idcard_sharpvalue", String.valueOf(Constants.SHARPNESS_GRADE_ACUANT));
            addFormField(request, "uuid", Constants.setUseruniqueID);
            addFormField(request, "session_value", Constants.sessionValue);
            addFormField(request, "device_type", Constants.DeviceHardware);
            addFormField(request, "device_os", Constants.DeviceOS);
            addFormField(request, "release_version", Constants.appVersion);
            addFormField(request, "isAcuantCheckComplete", "true");
            addFormField(request, "submission_id", String.valueOf(Constants.SUBMISSION_ID));
            // These three results are fixed strings and are sent as "pass" on every upload.
            addFormField(request, "selfie_liveness", "pass");
            addFormField(request, "facial_match_id_card", "pass");
            addFormField(request, "facial_match_passport", "pass");
            // A missing date of birth still sends the dob part, with an empty value.
            if (userDataModel.getDateOfBirth() != null) {
                addFormField(request, "dob", DateTimeUtil.toRequestString(userDataModel.getDateOfBirth()));
            } else {
                addFormField(request, "dob", "");
            }

            addFormField(request, "phone_prefixcode", Constants.PHONE_PREFIX_CODE);
            // With no token the field is left out. While isLibraryActive is true, "0" is sent in
            // place of the token.
            if (Constants.FIREBASE_TOKEN != null) {
                if (Constants.isLibraryActive) {
                    addFormField(request, "firebase_token", "0");
                } else {
                    addFormField(request, "firebase_token", Constants.FIREBASE_TOKEN);
                }
            }


            // The closing delimiter puts "--" after the boundary, which marks the end of the
            // multipart body.
            request.writeBytes(this.twoHyphens + this.boundary + this.twoHyphens + this.crlf);
            request.flush();
            // Closing here ends the body before the response is read; finally closes it again and
            // ignores any error.
            request.close();

            // simulated progress updates while the server processes the request
            for (int i = 0; i < 97; i++) {
                // Each step waits 100 ms, so the loop adds about 9.7 seconds before the response
                // code is read, however fast the server answers.
                Thread.sleep(100);
                publishProgress(i);
            }
            int responseCode = conn.getResponseCode();

            if (responseCode == HttpsURLConnection.HTTP_OK) {
                String line;
                // Lines are joined with no separator, so a multi-line body comes back as one line.
                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuffer response = new StringBuffer();

                while ((line = br.readLine()) != null) {
                    response.append(line);
                }
                br.close();


                return response.toString();

            } else {

                // On 503 the "message" and "server_up_time" headers are stored in Constants along
                // with the code, and "503" is returned in place of a body.
                if (responseCode == HttpsURLConnection.HTTP_UNAVAILABLE) {
                    String statusMessage = Objects.toString(conn.getHeaderFields().get("message"), "");
                    // A header arrives as a list, which Objects.toString prints in brackets: a
                    // value abc prints as [abc], and removing the brackets leaves abc. A missing
                    // header gives an empty string.
                    statusMessage = statusMessage.replaceAll("[\\[\\]]", "");
                    String timeMsg = Objects.toString(conn.getHeaderFields().get("server_up_time"), "");
                    timeMsg = timeMsg.replaceAll("[\\[\\]]", "");

                    Constants.Response_Code = responseCode;
                    Constants.Response_Message = statusMessage;
                    Constants.Response_uptime = timeMsg;
                    return String.valueOf(responseCode);

                } else {
                    // Any other status returns a string such as "false : 404".
                    return "false : " + responseCode;
                }
            }

        } catch (Exception e) {

            // The message becomes part of the result, and onPostExecute checks its ending to spot
            // host lookup and timeout failures; a null message gives "Exception: null".
            return "Exception: " + e.getMessage();
        } finally {
            if (request != null) {
                try {
                    request.close();
                } catch (Exception ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Writes one text part: the delimiter line, the Content-Disposition line, a blank line, the
     * UTF-8 value and a line break. For example, param "city" with value "abc" gives "--*****",
     * then name="city", an empty line, then abc. A null value throws at getBytes after the first
     * three lines are written; the catch reports it, so that part goes out with no value.
     */
    private void addFormField(DataOutputStream request, String param, String value) {

        try {
            // Logs only the field name, not its value.
            Log.e(param, "----->");

            request.writeBytes(this.twoHyphens + this.boundary + this.crlf);
            request.writeBytes("Content-Disposition: form-data; name=\"" + param +
                    "\"" + this.crlf);
            request.writeBytes(this.crlf);
            // The value is written as UTF-8 bytes because writeBytes keeps only the low byte of
            // each char and would corrupt non-ASCII text.
            request.write(value.getBytes(StandardCharsets.UTF_8), 0, value.getBytes(StandardCharsets.UTF_8).length);
            request.writeBytes(this.crlf);

        } catch (Exception e) {
            if (!Constants.isLibraryActive) {
                Crashlytics.logException(e);
            }


        }

    }

    /**
     * Runs on the UI thread with the string from doInBackground. A result that matches one of
     * these failure endings, equals "null" or fails Utils.isJSONValid reaches the listener as
     * "false", and any other result is passed on as it is. The second argument is false in both
     * branches.
     */
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result.endsWith("No address associated with hostname") ||
                result.endsWith("Exception: timeout")
                || result.equalsIgnoreCase("null") || !Utils.isJSONValid(result)) {
            if (uploadListener != null) {
                uploadListener.onUploadCompleted("false", false);
            }
        } else {

            if (uploadListener != null) {
                uploadListener.onUploadCompleted(result, false);
            }
        }
    }


}
