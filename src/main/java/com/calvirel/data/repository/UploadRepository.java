/*
 * Builds multipart form requests for a remote upload API and returns each one as an RxJava
 * Flowable. Each request method starts from an empty map and fills a String map of form fields,
 * mostly from static values in Constants and sometimes from its arguments. It turns every value
 * into a text RequestBody through ApiUtil, then flat-maps the finished map into the matching
 * Constants.uploadApi call. The two upload methods that return IdModel also pass the map through
 * initProgressPublisher, which averages the progress of any ProgressRequestBody parts into the
 * shared BehaviorSubject. Those progress subscriptions go into a CompositeDisposable that every
 * request method first passes through RXUtil.initDisposables and that dispose() releases.
 * parsingJson copies alert entries from authentication JSON into two arrays that persist on the
 * instance.
 */
package com.calvirel.data.repository;

import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.calvirel.data.Constants;
import com.calvirel.data.api.ProgressRequestBody;
import com.calvirel.data.api.model.UserDataModel;
import com.calvirel.data.model.AcuantDocumentModel;
import com.calvirel.data.model.AppDetailModel;
import com.calvirel.data.model.ClearDocumentModel;
import com.calvirel.data.model.ContactNumberModel;
import com.calvirel.data.model.IdModel;
import com.calvirel.data.model.ProcessLogModel;
import com.calvirel.data.model.ProfileModel;
import com.calvirel.data.model.UploadDataModel;
import com.calvirel.data.util.ApiUtil;
import com.calvirel.data.util.DateTimeUtil;
import com.calvirel.data.util.RXUtil;
import com.calvirel.data.util.Util;
import com.calvirel.domain.model.PictureType;
import com.calvirel.domain.repository.CacheRepository;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class UploadRepository {
    /**
     * Filled by field injection after the constructor runs, so it cannot be used inside the
     * constructor; in this class only upload(boolean) reads it, to persist the submit flag.
     */
    @Inject
    CacheRepository cacheRepository;
    /**
     * Starts as null. Every request method passes it through RXUtil.initDisposables before
     * building its Flowable, and initProgressPublisher adds to it, so that step depends on one of
     * the upload methods having run the init first.
     */
    private CompositeDisposable disposables;
    /**
     * Alert objects that parsingJson collects for type 1, while the license array below takes
     * every other type; nothing in this class clears either array, so entries from repeated calls
     * accumulate for the life of the instance.
     */
    private JSONArray jsonArrayPassportHash = new JSONArray();
    private JSONArray jsonArrayLicenseHash = new JSONArray();
    /**
     * Receives the averaged upload percentage as an Integer and replays the latest value to new
     * subscribers; once the combined stream completes it is completed too, and a completed subject
     * ignores any later onNext.
     */
    private BehaviorSubject<Integer> progressPublisher;
    /**
     * Set by upload(boolean) from Constants.pName; if that value falls outside 1 to 9, the
     * previous assignment stays in place.
     */
    PictureType pName;

    @Inject
    public UploadRepository() {
        // Created eagerly so a screen can subscribe through getProgressPublisher before any upload
        // has started and still receive the first percentage.
        progressPublisher = BehaviorSubject.create();
    }

    /**
     * Returns the same subject instance on every call, so all subscribers share one stream of
     * percentages.
     */
    public BehaviorSubject<Integer> getProgressPublisher() {
        return progressPublisher;
    }

    /**
     * Sends the contact details. Every form value comes from Constants, and emits the
     * ContactNumberModel returned by uploadContactNumber.
     */
    public Flowable<ContactNumberModel> upload(String dataModel) {
        disposables = RXUtil.initDisposables(disposables);
        // fromCallable defers building the map until subscription, so the Constants values are
        // read when the Flowable is subscribed, not when this method is called; the cast fixes the
        // generic type of the method reference.
        return Flowable.fromCallable((Callable<HashMap<String, RequestBody>>) HashMap::new)
                .map(map -> {
                    // Field names map to plain strings first and are converted in one pass below;
                    // HashMap iteration order is unspecified, so the form parts go out in no fixed
                    // order.
                    final HashMap<String, String> postParam = new HashMap<>();
                    postParam.put("client_key", Constants.CLIENT_KEY);
                    postParam.put("phone", Constants.CONTACT_NUMBER);
                    postParam.put("submission_id", String.valueOf(Constants.SUBMISSION_ID));
                    Log.e("contact_submission_id", String.valueOf(Constants.SUBMISSION_ID));
                    postParam.put("firstname", Constants.getFirstName());
                    postParam.put("lastname", Constants.getLastName());
                    postParam.put("uuid", Constants.setUseruniqueID);
                    postParam.put("session_value", Constants.sessionValue);
                    postParam.put("device_type", Constants.sessionDeviceType);
                    postParam.put("device_os", Constants.sessionDeviceOS);

                    postParam.put("language_code", Constants.SELECTED_LANGUAGE);
                    // Each entry becomes a text part under the same key, so the keys of postParam
                    // are exactly the form field names the server receives.
                    for (String header : postParam.keySet()) {
                        map.put(header, ApiUtil.toTextRequestBody(postParam.get(header)));
                    }

                    return map;
                })
                .flatMap(stringRequestBodyHashMap -> Constants.uploadApi.uploadContactNumber(stringRequestBodyHashMap));

    }

    /**
     * Requests app details for the given uuid, which is the only form field, sent through
     * uploadApi.appDetails.
     */
    public Flowable<AppDetailModel> GetAppDetails(String uuid) {
        disposables = RXUtil.initDisposables(disposables);
        // Same deferred map-then-flatMap shape as the other request methods; here the map holds a
        // single part.
        return Flowable.fromCallable((Callable<HashMap<String, RequestBody>>) HashMap::new)
                .map(map -> {
                    final HashMap<String, String> postParam = new HashMap<>();
                    postParam.put("uuid", uuid);

                    for (String header : postParam.keySet()) {
                        map.put(header, ApiUtil.toTextRequestBody(postParam.get(header)));
                    }
                    return map;
                })
                .flatMap(stringRequestBodyHashMap -> Constants.uploadApi.appDetails(stringRequestBodyHashMap));

    }

    /**
     * Posts device, session and version fields to DocumentLoadLimitCount; unlike upload(String),
     * the client key here comes from Constants.sessionClientKey rather than Constants.CLIENT_KEY.
     */
    public Flowable<UploadDataModel> UploadDocumentCount(String dataModel) {
        disposables = RXUtil.initDisposables(disposables);
        return Flowable.fromCallable((Callable<HashMap<String, RequestBody>>) HashMap::new)
                .map(map -> {
                    final HashMap<String, String> postParam = new HashMap<>();
                    postParam.put("deviceType", Constants.DEVICE_TYPE);
                    // A fixed literal is sent for appVersion, independent of Constants.appVersion,
                    // which the main upload sends as release_version.
                    postParam.put("appVersion", "3.0.0");
                    postParam.put("submission_id", String.valueOf(Constants.SUBMISSION_ID));
                    Log.e("Doc_submission_id", String.valueOf(Constants.SUBMISSION_ID));
                    postParam.put("uuid", Constants.setUseruniqueID);
                    postParam.put("client_key", Constants.sessionClientKey);
                    postParam.put("session_value", Constants.sessionValue);
                    postParam.put("device_type", Constants.sessionDeviceType);
                    postParam.put("device_os", Constants.sessionDeviceOS);

                    for (String header : postParam.keySet()) {
                        map.put(header, ApiUtil.toTextRequestBody(postParam.get(header)));
                    }
                    return map;
                })
                .flatMap(stringRequestBodyHashMap -> Constants.uploadApi.DocumentLoadLimitCount(stringRequestBodyHashMap));

    }

    /**
     * Sends one log entry with the given action plus the current error message, memory and storage
     * figures from Constants, all read at subscription time.
     */
    public Flowable<ProcessLogModel> processLog(String actionTaken) {
        disposables = RXUtil.initDisposables(disposables);
        return Flowable.fromCallable((Callable<HashMap<String, RequestBody>>) HashMap::new)
                .map(map -> {
                    final HashMap<String, String> postParam = new HashMap<>();
                    postParam.put("submission_id", String.valueOf(Constants.SUBMISSION_ID));
                    postParam.put("incident_number", Constants.INCIDENT_NUMBER);
                    postParam.put("uuid", Constants.setUseruniqueID);
                    postParam.put("action_taken", actionTaken);
                    postParam.put("message", Constants.LOG_ERROR_MESSAGE);
                    postParam.put("storage_available", Constants.DISK_MEMORY);
                    postParam.put("memory_available", Constants.RAM_MEMORY);
                    postParam.put("session_value", Constants.sessionValue);
                    // Unlike the other methods, device_type here carries the hardware description
                    // and device_os is the fixed string "android" instead of the session values.
                    postParam.put("device_type", Constants.DeviceHardware);
                    postParam.put("device_os", "android");


                    for (String header : postParam.keySet()) {
                        map.put(header, ApiUtil.toTextRequestBody(postParam.get(header)));
                    }

                    return map;
                })
                .flatMap(stringRequestBodyHashMap -> Constants.uploadApi.processLog(stringRequestBodyHashMap));

    }

    /**
     * Fetches the profile for the passed client key, sent together with the uuid and session
     * fields.
     */
    public Flowable<ProfileModel> fetchProfile(String clientKey) {
        disposables = RXUtil.initDisposables(disposables);
        return Flowable.fromCallable((Callable<HashMap<String, RequestBody>>) HashMap::new)
                .map(map -> {
                    final HashMap<String, String> postParam = new HashMap<>();
                    postParam.put("uuid", Constants.setUseruniqueID);
                    postParam.put("client_key", clientKey);
                    postParam.put("session_value", Constants.sessionValue);
                    postParam.put("device_type", Constants.sessionDeviceType);
                    postParam.put("device_os", Constants.sessionDeviceOS);


                    for (String header : postParam.keySet()) {
                        map.put(header, ApiUtil.toTextRequestBody(postParam.get(header)));
                    }
                    return map;
                })
                .flatMap(stringRequestBodyHashMap -> Constants.uploadApi.fetchProfile(stringRequestBodyHashMap));

    }

    /**
     * Asks the server to clear one captured document for the current submission; the int selects
     * the document_type value sent.
     */
    public Flowable<ClearDocumentModel> clearDocument(int DocumentType) {
        disposables = RXUtil.initDisposables(disposables);
        return Flowable.fromCallable((Callable<HashMap<String, RequestBody>>) HashMap::new)
                .map(map -> {
                            // Maps 0 to idcard, 2 to passport and 3 to selfie; any other value,
                            // for example 1, leaves docType empty.
                            String docType = "";
                            if (DocumentType == 0) {
                                docType = "idcard";
                            } else if (DocumentType == 2) {
                                docType = "passport";
                            } else if (DocumentType == 3) {
                                docType = "selfie";
                            }

                            final HashMap<String, String> postParam = new HashMap<>();
                            postParam.put("region_id", String.valueOf(Constants.REGION_CODE));
                            postParam.put("submission_id", String.valueOf(Constants.SUBMISSION_ID));
                            Log.e("clear_submission_id", String.valueOf(Constants.SUBMISSION_ID));
                            // With an empty docType the document_type field is left out entirely
                            // rather than sent blank, so clearDocument(1) posts no document_type
                            // at all.
                            if (!TextUtils.isEmpty(docType)) {
                                postParam.put("document_type", docType);
                            }
                            postParam.put("app_type", String.valueOf(Constants.USER_APP));
                            postParam.put("uuid", Constants.setUseruniqueID);
                            postParam.put("client_key", Constants.sessionClientKey);
                            postParam.put("session_value", Constants.sessionValue);
                            postParam.put("device_type", Constants.sessionDeviceType);
                            postParam.put("device_os", Constants.sessionDeviceOS);

                            for (String header : postParam.keySet()) {
                                map.put(header, ApiUtil.toTextRequestBody(postParam.get(header)));

                            }
                            return map;


                        }

                )
                .flatMap(stringRequestBodyHashMap -> Constants.uploadApi.clearDocument(stringRequestBodyHashMap));

    }

    /**
     * Posts a push message id as the only field and emits the server reply as a
     * ClearDocumentModel.
     */
    public Flowable<ClearDocumentModel> fcmMessageID(String message_id) {
        disposables = RXUtil.initDisposables(disposables);
        return Flowable.fromCallable((Callable<HashMap<String, RequestBody>>) HashMap::new)
                .map(map -> {


                    final HashMap<String, String> postParam = new HashMap<>();
                    postParam.put("message_id", message_id);

                    for (String header : postParam.keySet()) {
                        map.put(header, ApiUtil.toTextRequestBody(postParam.get(header)));
                    }
                    return map;
                })
                .flatMap(stringRequestBodyHashMap -> Constants.uploadApi.postFCMMessageID(stringRequestBodyHashMap));

    }

    /**
     * Posts the document-capture metadata: card type, barcode data, device figures and the attempt
     * and retry counters from Constants.
     */
    public Flowable<AcuantDocumentModel> uploadAcuantDoc(String dataModel) {
        disposables = RXUtil.initDisposables(disposables);
        return Flowable.fromCallable((Callable<HashMap<String, RequestBody>>) HashMap::new)
                .map(map -> {
                            final HashMap<String, String> postParam = new HashMap<>();
                            postParam.put("region_id", String.valueOf(Constants.REGION_CODE));
                            postParam.put("card_type", String.valueOf(Constants.acuantCardType));

                            postParam.put("is_barCode", String.valueOf(Constants.isBarcode));
                            // barCodeString is always present in the form: it holds the scanned
                            // string when isBarcode is non-zero and an empty string otherwise.
                            if (Constants.isBarcode != 0) {
                                postParam.put("barCodeString", Constants.barCodeString);
                            } else {
                                postParam.put("barCodeString", "");

                            }


                            postParam.put("submission_id", String.valueOf(Constants.SUBMISSION_ID));
                            Log.e("acuantDoc_submission_id", String.valueOf(Constants.SUBMISSION_ID));
                            postParam.put("uuid", Constants.setUseruniqueID);
                            postParam.put("client_key", Constants.sessionClientKey);
                            postParam.put("session_value", Constants.sessionValue);
                            postParam.put("device_type", Constants.sessionDeviceType);
                            postParam.put("device_os", Constants.sessionDeviceOS);
                            postParam.put("os_type", Constants.DeviceOS);
                            postParam.put("hardware_type", Constants.DeviceHardware);
                            postParam.put("free_memory", Constants.DeviceMemory);
                            postParam.put("available_storage", Constants.DeviceStorage);

                            // The attempt and retry values are read from Constants at subscription
                            // time, so callers must update them before subscribing for the server
                            // to see the new values.
                            postParam.put("attempt_number", String.valueOf(Constants.ATTEMPT_COUNT));
                            postParam.put("retryStatus",String.valueOf(Constants.RETRY_STATUS));
                            for (String header : postParam.keySet()) {

                                map.put(header, ApiUtil.toTextRequestBody(postParam.get(header)));
                            }
                            return map;


                        }

                )
                .flatMap(stringRequestBodyHashMap -> Constants.uploadApi.uploadAcuant(stringRequestBodyHashMap));

    }

    /**
     * Sends only the given client key to uploadLimitCount and emits the reply as a
     * ContactNumberModel.
     */
    public Flowable<ContactNumberModel> uploadlimitcount(String client_key) {
        disposables = RXUtil.initDisposables(disposables);
        return Flowable.fromCallable((Callable<HashMap<String, RequestBody>>) HashMap::new)
                .map(map -> {
                    final HashMap<String, String> postParam = new HashMap<>();
                    postParam.put("client_key", client_key);

                    for (String header : postParam.keySet()) {
                        map.put(header, ApiUtil.toTextRequestBody(postParam.get(header)));
                    }

                    return map;
                })
                .flatMap(stringRequestBodyHashMap -> Constants.uploadApi.uploadLimitCount(stringRequestBodyHashMap));

    }

    /**
     * Main submission. The custom-field JSON and the parsingJson calls run immediately when this
     * method is called, while the form map itself is built only at subscription.
     */
    public Flowable<IdModel> upload(UserDataModel dataModel) {
        disposables = RXUtil.initDisposables(disposables);
        // Collects one entry per custom field, keyed by its parameter name; the whole object is
        // later sent as a single string field.
        JSONObject jsonObjectcustomfield = new JSONObject();
        try {
            // Walks Constants.arrayCustom in order and chooses the encoding by getDataFieldType();
            // types other than 4, 5, 6 and 7 fall through to the plain-value branch.
            if (Constants.arrayCustom.size() != 0) {
                for (int i = 0; i < Constants.arrayCustom.size(); i++) {

                    try {
                        if (Constants.arrayCustom.get(i).getDataFieldType().equals("6")) //Check Box
                        {
                            JSONArray jsonArray = new JSONArray();

                            // When the flag is 0 the stored value is expected to be a JSON array
                            // string already; otherwise the array is rebuilt from the checked item
                            // ids.
                            if (Constants.CONFIRMATION_SCREEN_FLAG == 0) {
                                // A value that is not a valid JSON array throws JSONException,
                                // which the inner catch logs, so only this field is skipped and
                                // the loop continues.
                                JSONArray jsonarrayvalue = new JSONArray(Constants.arrayCustom.get(i).getValue());
                                jsonObjectcustomfield.put(Constants.arrayCustom.get(i).getDataFieldParameterName(), jsonarrayvalue);
                            } else {
                                for (int k = 0; k < Constants.arrayCustom.get(i).getDataFieldCheckedItemId().size(); k++) {
                                    String lang = Constants.arrayCustom.get(i).getDataFieldCheckedItemId().get(k);
                                    try {
                                        // Ids that do not parse as integers are dropped, so
                                        // checked ids "3", "x", "7" produce the array [3,7].
                                        int value = Integer.parseInt(lang);
                                        jsonArray.put(value);
                                    } catch (NumberFormatException e) {
                                        Log.w("NumberFormat", "Parsing failed!  can not be an integer");
                                    }
                                }
                                jsonObjectcustomfield.put(Constants.arrayCustom.get(i).getDataFieldParameterName(), jsonArray);
                            }
                        } else if (Constants.arrayCustom.get(i).getDataFieldType().equals("5") || Constants.arrayCustom.get(i).getDataFieldType().equals("7")){
                            //Dropdown
                            if (Constants.arrayCustom.get(i).getSelectedID() != null){
                                // The selected id is sent when present; otherwise the field is
                                // sent as an empty string, so every dropdown field appears in the
                                // JSON.
                                jsonObjectcustomfield.put(Constants.arrayCustom.get(i).getDataFieldParameterName(), Constants.arrayCustom.get(i).getSelectedID());
                            }else {
                                jsonObjectcustomfield.put(Constants.arrayCustom.get(i).getDataFieldParameterName(), "");
                            }
                        }else if (Constants.arrayCustom.get(i).getDataFieldType().equals("4")) //Date
                        {
                            // A null value here throws NullPointerException, which only the outer
                            // catch handles, so the remaining custom fields are then not added.
                            if (!Constants.arrayCustom.get(i).getValue().isEmpty()){
                                // Input is day.month.year; SimpleDateFormat is lenient by default,
                                // so an out-of-range day such as 32.01.1990 rolls over into
                                // February instead of failing.
                                SimpleDateFormat textformat = new SimpleDateFormat("dd.MM.yyyy");

                                Date datetext = null;
                                try {
                                    datetext = textformat.parse(Constants.arrayCustom.get(i).getValue());
                                } catch (ParseException e) {
                                    if (!Constants.isLibraryActive) {
                                        Crashlytics.logException(e);
                                    }
                                }
                                SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
                                // Reformats to year-month-day, so "05.03.1990" becomes
                                // "1990-03-05"; an unparseable date yields an empty string instead
                                // of aborting the submission.
                                String akdate = datetext != null ? dateformat.format(datetext) : "";
                                System.out.println("ASASA"+akdate);

                                jsonObjectcustomfield.put(Constants.arrayCustom.get(i).getDataFieldParameterName(), akdate);

                            }else {
                                jsonObjectcustomfield.put(Constants.arrayCustom.get(i).getDataFieldParameterName(), "");
                            }

                        }
                        else { // Text box

                            // The value is stored unchanged; with Android's JSONObject, putting a
                            // null value removes the key, so a text field with no value is absent
                            // from the JSON.
                            jsonObjectcustomfield.put(Constants.arrayCustom.get(i).getDataFieldParameterName(), Constants.arrayCustom.get(i).getValue());
                        }
                    } catch (JSONException e) {
                        if (!Constants.isLibraryActive) {
                            Crashlytics.logException(e);
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (!Constants.isLibraryActive) {
                Crashlytics.logException(e);
            }
        }

        // Collects passport alerts as type 1 and id card alerts as type 2 into the instance
        // arrays; because both calls run on every upload, repeated uploads append the same alerts
        // again.
        parsingJson(1, Constants.AUTHENTICATION_OBJECTPASSPORT);
        parsingJson(2, Constants.AUTHENTICATION_OBJECTIDCARD);
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Transfer-Encoding", "identity");
        // Order matters: the form map is built first, then initProgressPublisher subscribes to any
        // part progress, and only then is the upload API called with the same map.
        return Flowable.fromCallable((Callable<HashMap<String, RequestBody>>) HashMap::new)
                .map(map -> {
                            // Personal fields come from the passed model, while app, device,
                            // region and session fields come from Constants as they stand at
                            // subscription.
                            final HashMap<String, String> postParam = new HashMap<>();
                            postParam.put("client_key", Constants.CLIENT_KEY);
                            postParam.put("firstname", dataModel.getFirstName());
                            postParam.put("lastname", dataModel.getSurname());
                            postParam.put("email", dataModel.getEmail());
                            postParam.put("phone", dataModel.getMobileNumber());
                            postParam.put("gender", dataModel.getGender());
                            postParam.put("phone_prefixcode", Constants.PHONE_PREFIX_CODE);
                            Log.e("phone_prefixcode", Constants.PHONE_PREFIX_CODE);
                            postParam.put("countryofbirth", dataModel.getCountry());
                            postParam.put("address1", dataModel.getAddressLineOne());
                            postParam.put("address2", dataModel.getAddressLineTwo());
                            postParam.put("city", dataModel.getCity());
                            postParam.put("county", dataModel.getCounty());
                            postParam.put("countryName", dataModel.getSCountry());
                            postParam.put("postalcode", dataModel.getPostalCode());
                            postParam.put("appID", String.valueOf(Constants.USER_APP));
                            postParam.put("account_id", Constants.AccountID);
                            postParam.put("regionID", String.valueOf(Constants.REGION_CODE));
                            postParam.put("os_type", Constants.DeviceOS);
                            postParam.put("hardware_type", Constants.DeviceHardware);
                            postParam.put("free_memory", Constants.DeviceMemory);
                            postParam.put("available_storage", Constants.DeviceStorage);
                            postParam.put("idcard_glarevalue", String.valueOf(Constants.GLARE_GRADE_ACUANT));
                            postParam.put("idcard_sharpvalue", String.valueOf(Constants.SHARPNESS_GRADE_ACUANT));
                            postParam.put("uuid", Constants.setUseruniqueID);
                            postParam.put("session_value", Constants.sessionValue);
                            postParam.put("device_type", Constants.sessionDeviceType);
                            postParam.put("device_os", Constants.sessionDeviceOS);
                            if (null!=jsonObjectcustomfield){
                                // All custom fields travel as one JSON string, for example
                                // {"nickname":"x","dob2":"1990-03-05"}.
                                postParam.put("customfieldvalues", jsonObjectcustomfield.toString());
                            } else {
                                postParam.put("customfieldvalues", "");
                            }
                            postParam.put("release_version", Constants.appVersion);
                            postParam.put("dob", DateTimeUtil.toRequestString(dataModel.getDateOfBirth()));
                            postParam.put("isAcuantCheckComplete", "true");



                            postParam.put("submission_id", String.valueOf(Constants.SUBMISSION_ID));
                            // The real push token is sent only when one exists and the library
                            // mode flag is off; in every other case the field is "0".
                            if (Constants.FIREBASE_TOKEN!=null && !Constants.isLibraryActive) {
                                postParam.put("firebase_token", Constants.FIREBASE_TOKEN);
                            } else {
                                postParam.put("firebase_token", "0");

                            }


                            // The two app modes use opposite signals. With USER_APP 0,
                            // liveness_check equal to 1 gives "query". In any other mode,
                            // LIVENESS_CHECKED true gives "pass". So USER_APP 0 with
                            // liveness_check 1 sends "query", and USER_APP 1 with LIVENESS_CHECKED
                            // true sends "pass".
                            if (Constants.USER_APP == 0) {

                                if (Constants.liveness_check == 1) {
                                    postParam.put("selfie_liveness", "query");
                                } else {
                                    postParam.put("selfie_liveness", "pass");
                                }

                            } else {
                                if (Constants.LIVENESS_CHECKED) {
                                    postParam.put("selfie_liveness", "pass");

                                } else {
                                    postParam.put("selfie_liveness", "query");
                                }
                            }

                            // Repeats the same decision, so both facial match fields always carry
                            // the same value as selfie_liveness.
                            if (Constants.USER_APP == 0) {
                                if (Constants.liveness_check == 1) {
                                    postParam.put("facial_match_id_card", "query");
                                    postParam.put("facial_match_passport", "query");
                                } else {
                                    postParam.put("facial_match_id_card", "pass");
                                    postParam.put("facial_match_passport", "pass");
                                }

                            } else {
                                if (Constants.LIVENESS_CHECKED) {
                                    postParam.put("facial_match_id_card", "pass");
                                    postParam.put("facial_match_passport", "pass");
                                } else {
                                    postParam.put("facial_match_id_card", "query");
                                    postParam.put("facial_match_passport", "query");
                                }
                            }

                            // These authentication and transaction fields are always sent empty
                            // from this method; none of them carries the alerts gathered by
                            // parsingJson.
                            postParam.put("authenticationObjectPassport", "");
                            postParam.put("authenticationObjectIdcard", "");
                            postParam.put("authenticationResultPassport", "");
                            postParam.put("authenticationResultIdcard", "");
                            postParam.put("authenticationResultSummaryPassport", "");
                            postParam.put("authenticationResultSummaryIdcard", "");
                            postParam.put("expirationDatePassport", "");
                            postParam.put("expirationDateIdcard", "");
                            postParam.put("didFailWithErrorType", "");
                            postParam.put("MRZMatch", "");
                            postParam.put("authenticationObjectPassportResult", "");
                            postParam.put("authenticationObjectIdcardResult", "");
                            postParam.put("passportTransactionId", "");
                            postParam.put("idcardTransactionId", "");
                            postParam.put("facialpassportTransactionId", "");
                            postParam.put("facialidcardTransactionId", "");

                            // Every value, including the JSON string, is sent as a plain text
                            // part.
                            for (String header : postParam.keySet()) {

                                map.put(header, ApiUtil.toTextRequestBody(postParam.get(header)));
                            }
                            return map;


                        }

                )
                .flatMap(this::initProgressPublisher)
                .flatMap(stringRequestBodyHashMap -> Constants.uploadApi.upload(stringRequestBodyHashMap));

    }

    /**
     * Extracts alerts from one authentication result JSON string and appends them to the passport
     * array when type is 1, or to the license array for any other type.
     */
    public void parsingJson(int type, String authHistory) {

        // Null or empty input is ignored without touching either array.
        if (authHistory != null && !authHistory.equals("")) {
            JSONObject json = null;
            try {
                json = new JSONObject(authHistory);
                // optInt returns 0 when "Result" is missing or not numeric, so a result without
                // that key is treated as not 1 and its alerts are read.
                int result = json.optInt("Result");

                if (result != 1) {
                    // A missing or non-array "Alerts" throws JSONException, which the outer catch
                    // logs, and nothing is added for this string.
                    JSONArray jsonArray = json.getJSONArray("Alerts");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonstring = jsonArray.getJSONObject(i);
                        JSONObject isalert = new JSONObject();
                        // The four keys are copied in order and getString fails at the first
                        // missing one, so an alert with Name and Description but no Disposition
                        // keeps just those two entries.
                        try {
                            isalert.put("Name", jsonstring.getString("Name"));
                            isalert.put("Description", jsonstring.getString("Description"));
                            isalert.put("Disposition", jsonstring.getString("Disposition"));
                            isalert.put("Result", jsonstring.getString("Result"));

                        } catch (JSONException e) {
                            if (!Constants.isLibraryActive) {
                                Crashlytics.logException(e);
                            }
                        }
                        // An alert whose Name was missing leaves the object empty, and it is not
                        // stored.
                        if (!isalert.toString().equals("{}")) {
                            if (type == 1) {
                                jsonArrayPassportHash.put(isalert);
                            } else {
                                jsonArrayLicenseHash.put(isalert);
                            }

                        }
                    }
                }
            } catch (JSONException e) {
                if (!Constants.isLibraryActive) {
                    Crashlytics.logException(e);
                }
            }

        }

    }

    /**
     * Submits the additional-document step. The picture type and submit flag are set when this
     * method is called, while the form map is built at subscription.
     */
    public Flowable<IdModel> upload(boolean AdditionalStatus) {
        disposables = RXUtil.initDisposables(disposables);
        // Maps Constants.pName 1 to 9 onto ADDITIONAL_DOCUMENT through ADDITIONAL_DOCUMENT8, so 3
        // gives ADDITIONAL_DOCUMENT2; there is no default branch.
        switch (Constants.pName) {
            case 1:
                pName = PictureType.ADDITIONAL_DOCUMENT;
                break;
            case 2:
                pName = PictureType.ADDITIONAL_DOCUMENT1;
                break;
            case 3:
                pName = PictureType.ADDITIONAL_DOCUMENT2;
                break;
            case 4:
                pName = PictureType.ADDITIONAL_DOCUMENT3;
                break;
            case 5:
                pName = PictureType.ADDITIONAL_DOCUMENT4;
                break;
            case 6:
                pName = PictureType.ADDITIONAL_DOCUMENT5;
                break;
            case 7:
                pName = PictureType.ADDITIONAL_DOCUMENT6;
                break;
            case 8:
                pName = PictureType.ADDITIONAL_DOCUMENT7;
                break;
            case 9:
                pName = PictureType.ADDITIONAL_DOCUMENT8;
                break;
        }
        // In mode 0 with uuid_status 1, the submit flag is set in Constants and persisted through
        // the cache before any request is made, so it stays set even if the upload is never
        // subscribed or fails.
        if (Constants.uuid_status == 1 && Constants.USER_APP == 0) {
            Constants.submit = 1;
            cacheRepository.setSubmit(1);
        }
        return Flowable.fromCallable((Callable<HashMap<String, RequestBody>>) HashMap::new)
                .map(map -> {

                            final HashMap<String, String> postParam = new HashMap<>();
                            postParam.put("client_key", Constants.CLIENT_KEY);
                            // Uses last_submissionId, not SUBMISSION_ID as the other requests do,
                            // so this targets the previously created submission.
                            postParam.put("submission_id", String.valueOf(Constants.last_submissionId));

                            Log.e("Last_subID", String.valueOf(Constants.last_submissionId));
                            postParam.put("uuid", Constants.setUseruniqueID);
                            postParam.put("session_value", Constants.sessionValue);
                            postParam.put("device_type", Constants.sessionDeviceType);
                            postParam.put("device_os", Constants.sessionDeviceOS);


                            // Same text-part conversion as elsewhere; no custom fields are
                            // included here.
                            for (String header : postParam.keySet()) {
                                map.put(header, ApiUtil.toTextRequestBody(postParam.get(header)));
                            }

                            return map;

                        }

                )
                .flatMap(this::initProgressPublisher)
                .flatMap(stringRequestBodyHashMap -> Constants.uploadApi.uploadAdditional(stringRequestBodyHashMap));

    }

    /**
     * Finds every ProgressRequestBody among the map's parts and starts a background subscription
     * that averages their progress into progressPublisher. It then emits the same map unchanged so
     * the caller's chain can go on to the API call. The subscription is not tied to the returned
     * Flowable and is released only through dispose().
     */
    private Flowable<HashMap<String, RequestBody>> initProgressPublisher(HashMap<String, RequestBody> requestBodyHashMap) {
        return Flowable.fromCallable(requestBodyHashMap::keySet)
                //*Flowable*: fromIterable gives us access to the individual elements of map keys
                .flatMap(Flowable::fromIterable)
                //map each of those key strings to the corresponding RequestBody, filter for instances of
                // ProgressRequestBody, and map to the contained progressPublisher.
                .map(requestBodyHashMap::get)
                .filter(requestBody -> requestBody instanceof ProgressRequestBody)
                .map(requestBody -> (ProgressRequestBody) requestBody)
                .map(ProgressRequestBody::getProgressPublisher)
                //Collecting all the progressPublishers into a list
                .collect(ArrayList<Flowable<Double>>::new, ArrayList::add)
                .map(progressPublishers -> {
                    // Parts that are not ProgressRequestBody were filtered out above, so this
                    // count can be zero, which happens when every part is a plain text body.
                    Timber.d("There are %d uploadProgress sources we'll be combining", progressPublishers.size());
                    //Create a flowable with the average of the latest values of all progress publishers.
                    Disposable progressDisposable = Flowable.combineLatest(progressPublishers, o -> o)
                            .flatMap(o -> Flowable.fromArray(o)
                                    .map(value -> (Double) value)
                                    .collect(AverageProgress::new, (averageProgress, value) -> {
                                        // Sums the values and counts them for one emission; the
                                        // supplier creates a new accumulator per emission, so sums
                                        // never carry over.
                                        averageProgress.setCount(averageProgress.getCount() + 1);
                                        averageProgress.setProgress(averageProgress.getProgress() + value);
                                    })
                                    .map(averageProgress -> {
                                        // Count is at least 1 whenever this runs, because
                                        // combineLatest emits only when it has one value per
                                        // source. For example, 40.0 and 80.0 give 120.0 divided by
                                        // 2, which is 60.0.
                                        double progress = averageProgress.getProgress();
                                        double count = averageProgress.getCount();
                                        return progress / count;
                                    })
                                    .toFlowable()
                            )
                            // the combined Flowable can emit many values in rapid succession; throttle them
                            // to smooth the reported progress.
                            .throttleLast(300L, TimeUnit.MILLISECONDS)
                            .map(Double::intValue)
                            .subscribe(progress -> {
                                // Values arrive at most about once per 300 milliseconds, the last
                                // value in each window, and are truncated to int, so 59.9 is
                                // reported as 59.
                                Timber.d("Combined progress onNext with value "+String.valueOf(progress));
                                progressPublisher.onNext(progress);
                            }, error -> {
                                // Errors are only logged; progressPublisher is neither errored nor
                                // completed, so its subscribers keep the last percentage.
                                Timber.d("Combined error with error "+Util.getErrorMessage(error, null));
                            }, () -> {
                                Timber.d("Combined progress onComplete.");
                                // Completes the shared subject, after which later uploads on this
                                // instance can no longer push progress through it.
                                progressPublisher.onComplete();
                            });

                    // Requires disposables to be initialised, which both calling upload methods do
                    // before building their chains.
                    disposables.add(progressDisposable);
                    return requestBodyHashMap;
                })
                .toFlowable();
    }

    /**
     * Releases the progress subscriptions collected by initProgressPublisher through RXUtil;
     * pending API Flowables belong to their own subscribers and are not held here.
     */
    public void dispose() {
        RXUtil.dispose(disposables);
    }

    /**
     * Mutable accumulator for one combined progress emission, holding the number of values and
     * their running sum; the mean is computed outside by dividing the two.
     */
    class AverageProgress {
        private Integer count;
        private Double progress;

        /**
         * Starts from zero so the first value added gives a count of 1 and a sum equal to that
         * value.
         */
        AverageProgress() {
            this.count = 0;
            this.progress = 0.0;
        }

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public Double getProgress() {
            return progress;
        }

        public void setProgress(Double progress) {
            this.progress = progress;
        }
    }

    /**
     * OkHttp interceptor that adds a Content-Transfer-Encoding identity header to every request
     * that passes through the client it is installed on. As an inner, non-static class, it needs
     * an UploadRepository instance to be created.
     */
    public class AddHeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // newBuilder copies the outgoing request; addHeader appends rather than replaces, so a
            // request that already carries this header ends up with two values for it.
            Request.Builder builder = chain.request().newBuilder();
            builder.addHeader("Content-Transfer-Encoding", "identity");
            return chain.proceed(builder.build());
        }
    }
}
