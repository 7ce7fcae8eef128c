/*
 * Uploads captured identity images as one multipart POST and hands the parsed server reply to
 * UploadService. onPreExecute records the job in Constants.onGoingProcess. doInBackground builds
 * text fields and one or two image parts from static Constants values, picking the parts by
 * acuantCardType, and reduces the outcome to one status string. onPostExecute runs on the main
 * thread and branches on that string: JSON replies fill an AcuantDocumentModel, and other failures
 * go to the ExceptionListener. The image byte arrays in Constants must be set before execute(),
 * and a successful reply clears some of them and copies returned fields into
 * Constants.userDetails.
 */
package com.calvirel.util;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.calvirel.UploadService;
import com.calvirel.data.Constants;
import com.calvirel.data.model.AcuantDocumentModel;
import com.calvirel.data.model.MemoryFiles;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.ui.ExceptionListener;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Objects;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

import timber.log.Timber;

public class AsyncTaskUploadAcuant extends AsyncTask<String, Integer, String> {

    private URL imageUrl;
    /**
     * The crlf, twoHyphens and boundary strings build every multipart delimiter, and boundary must
     * also match the one declared in the Content-Type header.
     */
    private String crlf = "\r\n";
    private String twoHyphens = "--";
    private String boundary = "*****";
    Context context;
    private ExceptionListener exceptionListener;
    /**
     * Chooses both the image parts sent and the file name recorded after success: 0 sends
     * idCardImageFront and possibly idCardImageBack, 2 sends passportImageCropped, and any other
     * value sends selfieImage.
     */
    private int acuantCardType;
    private CacheRepository cacheRepository;


    /**
     * Only stores references; no network work happens until execute() is called.
     */
    public AsyncTaskUploadAcuant(int acuantCardType, Context context, URL imageUrl, ExceptionListener exceptionListener,
                                 CacheRepository cacheRepository) {
        this.imageUrl = imageUrl;
        this.context = context;
        this.exceptionListener = exceptionListener;
        this.acuantCardType = acuantCardType;
        this.cacheRepository = cacheRepository;
    }
    @Override
    protected void onPreExecute() {
        // Adds the key "uploadAcuantDocument" to the shared Constants.onGoingProcess collection
        // before the background thread starts.
        Constants.onGoingProcess.add("uploadAcuantDocument");
        Timber.d("Subscribing to progress publisher");
        super.onPreExecute();
    }

    /**
     * Result format read by onPostExecute: the body on 200, "503" on 503, and "false : " plus the
     * code for any other status. Anything thrown, including pinning and stream errors, gives
     * "Exception: " plus the message.
     */
    protected String doInBackground(String... strings) {

        HttpsURLConnection httpUrlConnection = null;
        try {

            // The cast only succeeds for an https URL; any other scheme throws ClassCastException,
            // which the catch turns into an "Exception: " result.
            httpUrlConnection = (HttpsURLConnection) imageUrl.openConnection();

            // The same Constants timeout applies to the TCP connect and to each blocking read of
            // the response.
            httpUrlConnection.setReadTimeout(Constants.getAcuantConnectionTimeout());
            httpUrlConnection.setConnectTimeout(Constants.getAcuantConnectionTimeout());
            //Set Request Method
            httpUrlConnection.setRequestMethod("POST");
            // Without setDoOutput(true), getOutputStream() would throw and no body could be sent.
            httpUrlConnection.setDoOutput(true);

            httpUrlConnection.setDoInput(true);
            httpUrlConnection.setUseCaches(false);        //Don't use a cached copy

            //set headers
            httpUrlConnection.setRequestProperty("Connection", "Keep-Alive");
            httpUrlConnection.setRequestProperty("Cache-Control", "no-cache");
            // The part delimiters written below are "--" plus this boundary, so the two must
            // change together or the server cannot split the body into parts.
            httpUrlConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
            // connect() completes the TLS handshake first, so the server certificates exist when
            // validatePinning inspects the connection, and the check runs before any form data is
            // written.
            httpUrlConnection.connect();

            // If the pinning check throws, nothing is written and the catch returns "Exception: "
            // plus its message.
            SSLCertificateUtils.validatePinning(SSLCertificateUtils.getTrustManagerExt(), httpUrlConnection,
                    SSLCertificateUtils.getSHAKey(Constants.BASE_URL));
            //open connection for sending data
            DataOutputStream request = new DataOutputStream(httpUrlConnection.getOutputStream());
            // Each addFormField call writes an opening delimiter and one text part, and every call
            // must come before the closing "--boundary--" written in the branches below. A null
            // value makes writeBytes throw inside addFormField, which swallows it, so the upload
            // continues with that value missing.
            addFormField(request, "region_id", String.valueOf(Constants.REGION_CODE));
            addFormField(request, "card_type", String.valueOf(acuantCardType));
            addFormField(request, "is_barCode", String.valueOf(Constants.isBarcode));
            addFormField(request, "barCodeString", Constants.barCodeString);
            addFormField(request, "submission_id", String.valueOf(Constants.SUBMISSION_ID));
            addFormField(request, "uuid", Constants.setUseruniqueID);
            addFormField(request, "client_key", Constants.CLIENT_KEY);
            addFormField(request, "session_value", Constants.sessionValue);
            addFormField(request, "device_type", Constants.sessionDeviceType);
            addFormField(request, "device_os", Constants.DeviceOS); //get the OS info
            // A new random UUID is generated on every execution, so each attempt carries a
            // distinct message_id.
            String messageID = String.valueOf(UUID.randomUUID().toString());
            addFormField(request, "message_id", String.valueOf(messageID));
            // os_type repeats the Constants.DeviceOS value already sent as device_os.
            addFormField(request, "os_type", Constants.DeviceOS); //get the OS info
            addFormField(request, "hardware_type", Constants.DeviceHardware); //get the hardware info
            addFormField(request, "free_memory", Constants.DeviceMemory);
            addFormField(request, "available_storage", Constants.DeviceStorage);
            addFormField(request, "attempt_number", String.valueOf(Constants.ATTEMPT_COUNT));
            addFormField(request, "retryStatus", String.valueOf(Constants.RETRY_STATUS));

            // Each branch writes its image parts and then the closing delimiter, which has two
            // trailing hyphens, before flushing and closing the stream.
            if (acuantCardType == 0) {
                // Regions 0 and 1 with a barcode only send the front side
                if ((Constants.REGION_CODE == 0 || Constants.REGION_CODE == 1) && Constants.isBarcode != 0) {
                    // Only the front bytes are sent here; DL_BACK_CROPPED_DOCUMENT_BYTES is not
                    // read in this case.
                    request.writeBytes(this.twoHyphens + this.boundary + this.crlf);
                    request.writeBytes("Content-Disposition: form-data; name=\"idCardImageFront\";filename=\"" + "PDRVLF" + ".jpeg\"" + this.crlf);
                    request.writeBytes(this.crlf);
                    request.write(Constants.DL_FRONT_CROPPED_DOCUMENT_BYTES);
                    request.writeBytes(this.crlf);
                    request.writeBytes(this.twoHyphens + this.boundary + this.twoHyphens + this.crlf);
                    request.flush();
                    // Closing the stream ends the request body, and getResponseCode below waits
                    // for the server's reply to it.
                    request.close();

                } else {
                    // Two parts follow: front then back, with a plain delimiter between them and
                    // the closing delimiter only after the back image.
                    request.writeBytes(this.twoHyphens + this.boundary + this.crlf);
                    request.writeBytes("Content-Disposition: form-data; name=\"idCardImageFront\";filename=\"" + "PDRVLF" + ".jpeg\"" + this.crlf);
                    request.writeBytes(this.crlf);
                    request.write(Constants.DL_FRONT_CROPPED_DOCUMENT_BYTES);
                    request.writeBytes(this.crlf);
                    request.writeBytes(this.twoHyphens + this.boundary + this.crlf);
                    request.writeBytes("Content-Disposition: form-data; name=\"idCardImageBack\";filename=\"" + "PDRVLB" + ".jpeg\"" + this.crlf);
                    request.writeBytes(this.crlf);
                    request.write(Constants.DL_BACK_CROPPED_DOCUMENT_BYTES);
                    request.writeBytes(this.crlf);
                    request.writeBytes(this.twoHyphens + this.boundary + this.twoHyphens + this.crlf);
                    request.flush();
                    request.close();
                }

            } else if (acuantCardType == 2) {
                // Passport uploads send a single part from PASSPORT_CROPPED_DOCUMENT_BYTES.
                request.writeBytes(this.twoHyphens + this.boundary + this.crlf);
                request.writeBytes("Content-Disposition: form-data; name=\"passportImageCropped\";filename=\"" + "PSPT" + ".jpeg\"" + this.crlf);
                request.writeBytes(this.crlf);
                request.write(Constants.PASSPORT_CROPPED_DOCUMENT_BYTES);
                request.writeBytes(this.crlf);
                request.writeBytes(this.twoHyphens + this.boundary + this.twoHyphens + this.crlf);
                request.flush();
                request.close();
            } else {
                // Every card type other than 0 and 2 reaches this branch and sends
                // FACIAL_DOCUMENT_BYTES as the selfie part.
                request.writeBytes(this.twoHyphens + this.boundary + this.crlf);
                request.writeBytes("Content-Disposition: form-data; name=\"selfieImage\";filename=\"" + "PFACR" + ".jpeg\"" + this.crlf);
                request.writeBytes(this.crlf);
                request.write(Constants.FACIAL_DOCUMENT_BYTES);
                request.writeBytes(this.crlf);
                request.writeBytes(this.twoHyphens + this.boundary + this.twoHyphens + this.crlf);
                request.flush();
                request.close();
            }


            // Blocks until the status line arrives or the read timeout expires; a timeout throws
            // into the catch below.
            int responceCode = httpUrlConnection.getResponseCode();

            if (responceCode == HttpsURLConnection.HTTP_OK) {
                // InputStreamReader here uses the platform default charset to decode the body.
                BufferedReader in = new BufferedReader(new InputStreamReader(httpUrlConnection.getInputStream()));

                StringBuffer sb = new StringBuffer("");
                String line = "";

                // readLine drops line terminators, so the lines are joined with nothing between
                // them: a body of "{"a":1," then "\"b\":2}" on two lines becomes {"a":1,"b":2},
                // which still parses as JSON.
                while ((line = in.readLine()) != null) {
                    sb.append(line);
                }

                in.close();
                return sb.toString();

            } else if (responceCode == HttpsURLConnection.HTTP_UNAVAILABLE) {
                // The header list prints as "[value]", so stripping the brackets leaves "value",
                // and two values give "a, b". An absent header gives "".
                String responseMessage = Objects.toString(httpUrlConnection.getHeaderFields().get("message"), "").replaceAll("[\\[\\]]", "");
                String responseUptime = Objects.toString(httpUrlConnection.getHeaderFields().get("server_up_time"), "").replaceAll("[\\[\\]]", "");
                // These three static fields are written only on a 503, and other code reads the
                // server's message and uptime from them.
                Constants.Response_Code = responceCode;
                Constants.Response_Message = responseMessage;
                Constants.Response_uptime = responseUptime;
                return String.valueOf(responceCode);

            } else {
                // For example, a 404 response returns "false : 404".
                return new String("false : " + responceCode);
            }
        } catch (Exception e) {
            // A null exception message gives "Exception: null", which still starts with
            // "Exception: " and so onPostExecute treats it as a network failure.
            return "Exception: " + e.getMessage();
        } finally {
            // Runs on every path, including each return above, so the connection is always
            // released.
            if (httpUrlConnection != null)
                httpUrlConnection.disconnect();
        }

    }

    /**
     * Writes one text part: a delimiter line, a Content-Disposition header naming the field, a
     * blank line, then the value and a CRLF. Write errors are swallowed and sent to Crashlytics
     * only when Constants.isLibraryActive is false.
     */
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

        // The hostname flag matches resolver failures by their message ending.
        boolean isHostnameException = result.endsWith("No address associated with hostname");
        // This flag is true for every string the catch in doInBackground produces, not only
        // timeouts.
        boolean isTimeoutException = result.startsWith("Exception: ");
        // Matches "null" in any letter case.
        boolean isNullException = result.equalsIgnoreCase("null");

        // The server body, "503" and "false : N" strings all reach the JSON check below; only
        // exception and "null" strings skip it.
        if (!isHostnameException && !isTimeoutException && !isNullException) {
            try {
                // The model is filled in both the success and failure branches and passed to
                // UploadService in either case.
                AcuantDocumentModel acuantDocumentModel = new AcuantDocumentModel();
                if (Utils.isJSONValid(result)) {
                    JSONObject jObj = new JSONObject(result);
                    // getBoolean throws JSONException when "success" is absent or is not a boolean
                    // or the text "true" or "false"; the catch below then reports a timeout.
                    if (jObj.getBoolean("success")) {
                        // Only the facial and passport arrays are cleared after success; the
                        // driving-licence front and back arrays keep their bytes.
                        Constants.FACIAL_DOCUMENT_BYTES = null;
                        Constants.PASSPORT_CROPPED_DOCUMENT_BYTES = null;

                        // Records the uploaded file's name by card type: 2 gives PSPT, 0 gives
                        // PDRVLF and anything else PFACR. Each success appends one more entry, so
                        // repeated successes add repeated names.
                        MemoryFiles memoryFiles = new MemoryFiles();
                        if (acuantCardType == 2) {
                            memoryFiles.setFileName("PSPT");
                            Constants.ACUANT_DOCUMENT_MEMORY_LIST.add(memoryFiles);
                        }else if (acuantCardType == 0) {
                            memoryFiles.setFileName("PDRVLF");
                            Constants.ACUANT_DOCUMENT_MEMORY_LIST.add(memoryFiles);
                        } else {
                            memoryFiles.setFileName("PFACR");
                            Constants.ACUANT_DOCUMENT_MEMORY_LIST.add(memoryFiles);
                        }
                        acuantDocumentModel.setSuccess(jObj.getBoolean("success"));

                        if (jObj.has("submission_id") && jObj.get("submission_id") != null) {
                            // The value must be a JSON integer within int range; a string or a
                            // larger number throws ClassCastException. The outer catch logs it and
                            // reports a timeout, so the remaining fields and uploadAcuantDoc are skipped.
                            acuantDocumentModel.setSubmissionID(((Integer) jObj.get("submission_id")).intValue());
                        }

                        // In org.json a JSON null is JSONObject.NULL rather than Java null, so it
                        // passes these has/!= null checks and toString() stores the text "null".
                        if (jObj.has("authentication_result") && jObj.get("authentication_result") != null) {
                            acuantDocumentModel.setAuthenticationResult(jObj.get("authentication_result").toString());
                            // Constants.userDetails is the shared map later steps read, keyed by
                            // the same names the server uses.
                            Constants.userDetails.put("authentication_result", acuantDocumentModel.getAuthenticationResult());
                        }

                        if (jObj.has("session_value") && jObj.get("session_value") != null) {
                            acuantDocumentModel.setSessionValue(jObj.get("session_value").toString());
                        }

                        if (jObj.has("Address") && jObj.get("Address") != null) {
                            acuantDocumentModel.setAddress(jObj.getString("Address"));
                            Constants.userDetails.put("Address", acuantDocumentModel.getAddress());
                        }

                        if (jObj.has("Address2") && jObj.get("Address2") != null) {
                            acuantDocumentModel.setAddress2(jObj.get("Address2").toString());
                            Constants.userDetails.put("Address2", acuantDocumentModel.getAddress2());
                        }

                        if (jObj.has("Address3") && jObj.get("Address3") != null) {
                            acuantDocumentModel.setAddress3(jObj.get("Address3").toString());
                            Constants.userDetails.put("Address3", acuantDocumentModel.getAddress3());
                        }

                        if (jObj.has("CountryLong") && jObj.get("CountryLong") != null) {
                            acuantDocumentModel.setCountryLong(jObj.getString("CountryLong"));
                            Constants.userDetails.put("CountryLong", acuantDocumentModel.getCountryLong());
                        }

                        // An empty-string FacialMatch is skipped. Any other value goes through
                        // getBoolean, which throws on something like "yes" and sends control to
                        // the outer catch.
                        if (jObj.has("FacialMatch") && jObj.get("FacialMatch") != null && !jObj.get("FacialMatch").equals("")) {
                            acuantDocumentModel.setFacialMatch(jObj.getBoolean("FacialMatch"));
                            Constants.userDetails.put("FacialMatch", acuantDocumentModel.getFacialMatch().toString());
                        }

                        if (jObj.has("City") && jObj.get("City") != null) {
                            acuantDocumentModel.setCity(jObj.get("City").toString());
                            Constants.userDetails.put("City", acuantDocumentModel.getCity());
                        }

                        if (jObj.has("Zip") && jObj.get("Zip") != null) {
                            acuantDocumentModel.setZip(jObj.get("Zip").toString());
                            Constants.userDetails.put("Zip", acuantDocumentModel.getZip());
                        }

                        if (jObj.has("State") && jObj.get("State") != null) {
                            acuantDocumentModel.setState(jObj.get("State").toString());
                            Constants.userDetails.put("State", acuantDocumentModel.getState());
                        }

                        if (jObj.has("IdCountry") && jObj.get("IdCountry") != null) {
                            acuantDocumentModel.setIdCountry(jObj.get("IdCountry").toString());
                            Constants.userDetails.put("IdCountry", acuantDocumentModel.getIdCountry());
                        }

                        if (jObj.has("CountryShort") && jObj.get("CountryShort") != null) {
                            acuantDocumentModel.setCountryShort(jObj.get("CountryShort").toString());
                            Constants.userDetails.put("CountryShort", acuantDocumentModel.getCountryShort());
                        }

                        if (jObj.has("PlaceOfBirth") && jObj.get("PlaceOfBirth") != null) {
                            acuantDocumentModel.setPlaceOfBirth(jObj.get("PlaceOfBirth").toString());
                            Constants.userDetails.put("PlaceOfBirth", acuantDocumentModel.getPlaceOfBirth());
                        }

                        if (jObj.has("Nationality") && jObj.get("Nationality") != null) {
                            acuantDocumentModel.setNationality(jObj.get("Nationality").toString());
                            Constants.userDetails.put("Nationality", acuantDocumentModel.getNationality());
                        }

                        if (jObj.has("NameFirst") && jObj.get("NameFirst") != null) {
                            acuantDocumentModel.setNameFirst(jObj.get("NameFirst").toString());
                            Constants.userDetails.put("NameFirst", acuantDocumentModel.getNameFirst());
                        }

                        if (jObj.has("NameLast") && jObj.get("NameLast") != null) {
                            acuantDocumentModel.setNameLast(jObj.get("NameLast").toString());
                            Constants.userDetails.put("NameLast", acuantDocumentModel.getNameLast());
                        }

                        if (jObj.has("Country") && jObj.get("Country") != null) {
                            acuantDocumentModel.setCountry(jObj.get("Country").toString());
                            Constants.userDetails.put("Country", acuantDocumentModel.getCountry());
                        }

                        if (jObj.has("County") && jObj.get("County") != null) {
                            acuantDocumentModel.setCounty(jObj.get("County").toString());
                            Constants.userDetails.put("County", acuantDocumentModel.getCounty());
                        }

                        if (jObj.has("DateOfBirth4") && jObj.get("DateOfBirth4") != null) {
                            acuantDocumentModel.setDateOfBirth4(jObj.get("DateOfBirth4").toString());
                            Constants.userDetails.put("DateOfBirth4", acuantDocumentModel.getDateOfBirth4());
                        }

                        if (jObj.has("Sex") && jObj.get("Sex") != null) {
                            acuantDocumentModel.setSex(jObj.get("Sex").toString());
                            Constants.userDetails.put("Sex", acuantDocumentModel.getSex());
                        }

                        if (jObj.has("RemainingDocuments") && jObj.get("RemainingDocuments") != null) {
                            // getInt accepts a number or numeric text, truncating 3.7 to 3, and
                            // throws on anything else.
                            acuantDocumentModel.setRemainingDocuments(jObj.getInt("RemainingDocuments"));
                        }

                        if (jObj.has("card_type") && jObj.get("card_type") != null) {
                            acuantDocumentModel.setCardType(jObj.get("card_type").toString());
                            Constants.userDetails.put("card_type", acuantDocumentModel.getCardType());
                        }

                        if (jObj.has("ResponseCodeAutoDetectStateDesc") && jObj.get("ResponseCodeAutoDetectStateDesc") != null) {
                            // The integer is also stored in userDetails as its decimal text, for
                            // example 4 becomes "4".
                            acuantDocumentModel.setAcuant_errorCode(jObj.getInt("ResponseCodeAutoDetectStateDesc"));
                            Constants.userDetails.put("ResponseCodeAutoDetectStateDesc", String.valueOf(acuantDocumentModel.getAcuant_errorCode()));
                        }

                    } else {
                        //for acuant
                        acuantDocumentModel.setSuccess(jObj.getBoolean("success"));
                        // On a false success only the error fields are copied; userDetails and the
                        // image byte arrays are left unchanged.
                        if (jObj.has("session_error_status") && jObj.get("session_error_status") != null)
                            acuantDocumentModel.setSession_error_status(jObj.get("session_error_status").toString());

                        if (jObj.has("process_error") && jObj.get("process_error") != null)
                            acuantDocumentModel.setProcess_error(jObj.get("process_error").toString());

                        if (jObj.has("error") && jObj.get("error") != null)
                            acuantDocumentModel.setError(jObj.get("error").toString());

                        // getString is only reached after has() confirms the key, so it does not
                        // throw for a missing key here.
                        if (jObj.has("appLinkValidationError") && jObj.getString("appLinkValidationError") != null)
                            acuantDocumentModel.setAppLinkValidationError(jObj.getString("appLinkValidationError"));
                    }
                    UploadService uploadService = new UploadService();
                    // UploadService receives the model whether the server reported success or
                    // failure.
                    uploadService.uploadAcuantDoc(context, acuantDocumentModel, cacheRepository);
                } else {
                    // A reply that fails Utils.isJSONValid is logged, when the library flag is
                    // off, and then reported like a timeout.
                    if (!Constants.isLibraryActive)
                        Crashlytics.log(result);
                    exceptionListener.onTimeOutException();
                }

            } catch (Exception e) {
                // Any parse or cast error is logged and reported as a timeout. UploadService is
                // not called.
                if (!Constants.isLibraryActive)
                    Crashlytics.logException(e);
                exceptionListener.onTimeOutException();
            }
        } else {
            // Network-type failures notify the listener and show a localized toast; onPostExecute
            // runs on the main thread, where Toast must be shown.
            exceptionListener.onTimeOutException();
            Toast.makeText(context, Utils.getLocalizedString("idpal_please_check_your_network_settings"), Toast.LENGTH_SHORT).show();
        }
    }
}
