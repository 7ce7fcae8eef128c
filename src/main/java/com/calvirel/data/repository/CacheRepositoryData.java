/*
 * Stores the app's settings and capture progress in one SharedPreferences file, implementing
 * CacheRepository with a setter and getter per key. Plain values go straight into preferences,
 * while maps, the user details object and lists are saved as Gson JSON strings and parsed back on
 * read. Most getters fall back to the matching field of the shared Constants class when their key
 * is absent. getKey copies many stored values back into those Constants fields in one pass before
 * it returns the key, so it should run before code that relies on those fields. Every write uses
 * apply(), so the in-memory preferences change at once and the disk write happens in the
 * background.
 */
package com.calvirel.data.repository;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calvirel.BuildConfig;
import com.calvirel.data.Constants;
import com.calvirel.data.model.DocumentModel;
import com.calvirel.data.model.LanguageModel;
import com.calvirel.data.model.MemoryFiles;
import com.calvirel.data.model.NotificationModel;
import com.calvirel.domain.model.Userdetailssaveddata;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.util.keystore.KeystoreModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no cached values of its own. Each getter reads the injected preferences at call time, so a
 * value written through any setter is visible to the next getter even before apply() has reached
 * disk.
 */
public class CacheRepositoryData implements CacheRepository {

    /**
     * Set once in the constructor and used by every method. It is the only storage this class
     * reads or writes, and clear() wipes all of it.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Injected Gson used for the hash maps and the user details object. The list methods build a
     * fresh default Gson on each call instead, so any settings carried by this instance do not
     * reach them.
     */
    private final Gson gson;

    /**
     * The key strings below are the names stored on disk. Renaming one leaves data already written
     * under the old text unreadable through these methods.
     */
    private static final String KEY_USERNAME = "key_username";
    private static final String KEY_KEY = "key_key";
    private static final String KEY_IS_SIDEBAR_SHOWN = "key_is_sidebar_shown";
    private static final String KEY_USERENTER_DETAILS = "key_userenter_details";
    private final String USER_TYPE = "user_Type";
    private final String CLIENT_KEY = "client_key";
    private final String PRIME_COLOR = "prime_color";
    private final String SECOND_COLOR = "second_color";
    private final String NUM_SUBMISSION = "Num_Submission";
    /**
     * Holds a JSON object string rather than a native preference type. It is written by
     * sethashCaptureSize and read by both gethashCaptureSize and getKey.
     */
    private final String HASHCAPTURESIZE = "Hash_Capture_Size";
    private final String NOPROOF_OFADDRESS = "no_proof_of_address";
    private final String LIVENESS_CHECK = "liveness_check";
    private final String BUSSINESS_NAME = "business_name";
    private final String companyLogo = "business_logo";
    private final String Environment = "environment";
    private final String MAX_DOC_LIMIT = "additionaldocumentcount";
    private final String MAX_DOC_LIMIT_STATUS = "flag";
    private final String COUNTER = "counter";
    private final String SUBMIT = "submit";
    /**
     * These non-static-final key strings are only read in this class and are never reassigned by
     * any code shown here.
     */
    private static String PASSPORT_VIDEO_BYTES_STRING = "passport_video_bytes_string";
    private static String DOB = "dob";
    private static String GENDER = "gender";
    private static String USERUNIQUEID = "useruniqueID";
    private static String DID_FAIL_ERROR = "business_app";
    private static String BUSINESS_APP = "business_app";
    private static String CUSTOMER_APP = "customer_app";
    private static String TERMS_AND_CONDITIONS = "terms_and_conditions";
    private static String PRIVACY_POLICIES = "privacy_policies";
    private static String KEY_LANGUAUGE_LIST = "language_list";
    private final String AUTHENTICATION_RESULT_PASSPORT = "Authentication_Result_Passport";
    private final String AUTHENTICATION_RESULT_IDCARD = "Authentication_Result_IDCard";
    private final String AUTHENTICATION_RESULT_SUMMARYLIST_PASSPORT = "Authentication_Result_SummaryList_Passport";
    private final String AUTHENTICATION_RESULT_SUMMARYLIST_IDCARD = "Authentication_Result_SummaryList_IDCard";
    private final String AUTHENTICATION_RESULT_OBJECT_PASSPORT = "Authentication_Result_Object_Passport";
    private final String AUTHENTICATION_RESULT_OBJECT_IDCARD = "Authentication_Result_Object_IDcard";
    private final String EXPIRY_DATE_PASSPORT = "Expiry_Date_Passport";
    private final String EXPIRY_DATE_IDCARD = "Expiry_Date_IdCard";
    private final String MRZ_IDCARD = "Mrz_IdCard";
    private final String ACUANT_CHECK = "Acuant_Check";
    private final String DID_FAIL_ERROR_LIST = "Did_Fail_Error_List";
    private final String APP_STATUS = "App_Status";
    private final String HASHPROOFCAPTURE = "Hash_Proof_Capture";
    private static final String HASHENCRYPTSIZE = "Hash_Enrypt_Size";
    private static final String IS_UPLOADED = "is_uploaded";
    private static final String APP_RESTART_STATE = "app_restart";
    private static final String SESSION_VALUE = "session-value";
    private static final String APP_DESTROY_STATE = "app_destroy";
    private static final String DB_RELEASE_ID = "db_release_id";
    private static final String ACCOUNT_ID = "account_id";
    private static final String DEVICE_ID = "device_id";
    private static final String DEVICE_OS = "device_os";
    private static final String DEVICE_TYPE = "device_type";
    private static final String REGION_CODE = "region_code";
    private final String TOTAL_DOCUMENT_ATTEMPTED_PASSPORT = "total_document_attempted_passport";
    private final String TOTAL_DOCUMENT_ATTEMPTED_LICENCE = "total_document_attempted_licence";
    private final String TOTAL_DOCUMENT_ATTEMPTED_LIVENESS = "total_document_attempted_liveness";
    private static final String PASSPORT_CHECKED = "passport_checked";
    private static final String LICENCE_CHECKED = "licence_checked";
    private static final String POA_CHECKED = "poa_checked";
    private static final String ADDITIONAL_DOCUMENT_CHECKED = "additional_document_checked";
    private static final String PASSPORT_DETAILS = "passport_details";
    private static final String LICENCE_DETAILS = "licence_details";
    private static final String PASSPORT_TRANSACTION_ID = "passport_transaction_id";
    private static final String LICENCE_TRANSACTION_ID = "licence_transaction_id";
    private static final String PROOF_OF_ADDRESS = "proof_of_address";
    private static final String ADDITIONAL_DOCUMENT = "additional_document";
    private static final String REMAINING_DOCUMENT = "remaining_document";
    private static final String LIVENESS_CHECKED = "liveness_checked";
    private static final String KEY_LAST_SUBMISSION_ID = "key_last_submission_id";
    private static final String KEY_SUBMISSION_ID = "key_submission_id";
    private static final String NEW_SUBMISSION = "new_submission";
    private static final String COMPANY_LOGO_URL = "company_logo_url";
    private static final String ACUANT_MEMORY_LIST = "acuant_memory_list";
    private static final String CAPTURED_DOCUMENTS = "captured_documents";
    private static final String BASE64_COMPANY_LOGO = "base64_company_logo";
    private static final String COUNTRY_ID = "country_id";
    private static final String MANDATORY_PROOF = "mandatory_proof";
    private static final String BASE_URL = "base_url";
    private static final String MIN_RAM_SIZE = "min_ram_size";
    private final String DEALER_NAME = "dealer_name";
    private final String PASSPORT_VIDEO_CHECK = "passport_video_check";
    private final String ONE_PAGE_PASSPORT_CHECK = "one_page_passport_check";
    /**
     * Holds a JSON array of DocumentModel written by saveDocumentArrayList and parsed back by
     * getDocumentArrayList.
     */
    private static final String DOCUMENT_ARRAY_LIST = "document_array_list";
    private final String PASSPORT_VIDEO_STATUS = "passport_video_status";
    private final String BARCODE_STATUS = "barcode_status";
    private final String OLD_PAPER_STATUS = "old_paper_status";
    private final String SHARPNESS_POINTS = "sharpness_points";
    private final String GLARE_POINTS = "glare_points";
    private final String UUID_STATUS = "uuid_status";
    /**
     * Holds a JSON array of MemoryFiles written by savePoaArrayList. getKey parses it into
     * Constants.PROOF_OF_ADDRESS_LIST_ARRAY.
     */
    private static final String KEY_POA_ARRAYLIST = "poa_array_list";
    private static final String KEY_POA_LIST_ARRAYLIST = "poa_list_array_list";
    private static final String KEY_MEMORY_FILE_ARRAYLIST = "memory_file_array_list";
    private static final String KEY_NON_TECHNICAL_DOCUMENTS_ONGOING = "ongoing_process";
    private final String UUID_ERROR_RESPONSE = "uuid_error_response";
    private static final String UPLOAD_ERRORS = "errors";
    /**
     * Alias of NEW_SUBMISSION, so setNewSubmission, getNewSubmission and getKey all address the
     * single "new_submission" int entry.
     */
    private final String NEW_SUBMISSION_API = NEW_SUBMISSION;
    private static String DRIVERFACEIMAGE = "driver_image";
    private static String PASSPORTFACEIMAGE = "passport_image";
    private static String LIVEFACEFILE = "live_image";
    private final String LIVENESS_PERCENTAGE_PASSPORT = "facial_passport_percentage";
    private final String LIVENESS_PERCENTAGE_IDCARD = "facial_id_card_percentage";
    private final String LIVENESS_TXN_ID_PASSPORT = "facial_passport_transaction_id";
    private final String LIVENESS_TXN_ID_IDCARD = "facial_licence_transaction_id";
    private final String PRIMARY_BUILDER = "primary_builder";
    private static final String PROFILE_CODE = "profile_code";
    private static final String PROOF_LIST = "proof_list";
    private static String KEY_LANGUAUGE_SELECTED = "key_language_selected";
    private static String ID_CARD_TECHNICAL_CHECK = "id_card_technical_check";
    private static String PASSPORT_NO_TECHNICAL_CHECK = "passport_no_technical_check";


    /**
     * Holds the JSON form of the keystore map written by saveKeystoreData. getKey copies its
     * parsed value into Constants.KEYSTORE_HASHMAP.
     */
    private final String KEY_KEYSTORE = "key_store_values";
    private static String SKIP_DOC_STATUS = "skip_document";
    private static String ADDITIONAL_BUTTON_HIDE = "additional_button";
    private static final String KEY_IS_FORCE_UPDATE = "is_force_update";
    private static final String KEY_IS_SCREENSHOT_ALLOWED = "is_screenshot_allowed";


    /**
     * Neither argument is checked. Every method dereferences sharedPreferences, so it must be
     * non-null, and the map and user-details methods also need gson to be non-null.
     */
    public CacheRepositoryData(SharedPreferences sharedPreferences, Gson gson) {
        this.sharedPreferences = sharedPreferences;
        this.gson = gson;
    }

    /**
     * apply() updates the in-memory map immediately, so getUsername returns the new name at once
     * even while the disk write is pending.
     */
    @Override
    public void setUsername(String username) {
        sharedPreferences.edit().putString(KEY_USERNAME, username).apply();
    }

    /**
     * Returns an empty string when no name has been stored, rather than a Constants default as
     * most getters here do.
     */
    @Override
    public String getUsername() {
        return sharedPreferences.getString(KEY_USERNAME, "");
    }

    /**
     * Answers whether the sidebar had been shown before this call. The first call after install or
     * after clear() returns false and records true, so every later call returns true. A caller
     * that asks twice for one decision gets two different answers.
     */
    @Override
    public boolean isSidebarShown() {
        // Whether the sidebar has been shown before
        boolean isShown = sharedPreferences.getBoolean(KEY_IS_SIDEBAR_SHOWN, false);

        // On the first call, remember that the sidebar has now been shown
        if (!isShown) {
            sharedPreferences.edit().putBoolean(KEY_IS_SIDEBAR_SHOWN, true).apply();
        }

        return isShown;
    }

    /**
     * Removes every key in this preferences file, including the notification list and the keystore
     * JSON. The static Constants fields that getKey filled keep their values, and the getters then
     * return those values as their defaults.
     */
    @Override
    public void clear() {
        sharedPreferences.edit().clear().apply();
    }

    /**
     * Stored under KEY_KEY. getKey returns this value only in release builds.
     */
    @Override
    public void saveKey(String key) {
        sharedPreferences.edit().putString(KEY_KEY, key).apply();
    }

    /**
     * Refreshes the static Constants fields from storage, then returns the active key. Each read
     * passes the current Constants value as its default, so a field keeps its in-memory value when
     * its key was never written. Run it before code that reads those Constants fields, so they
     * reflect the last persisted state.
     */
    @Override
    public String getKey() {
        Constants.BUSSINESS_NAME = sharedPreferences.getString(BUSSINESS_NAME, Constants.BUSSINESS_NAME);
        Constants.Environment = sharedPreferences.getString(Environment, Constants.Environment);
        Constants.MAX_DOC_LIMIT = sharedPreferences.getInt(MAX_DOC_LIMIT, Constants.MAX_DOC_LIMIT);
        Constants.CLIENT_KEY = sharedPreferences.getString(CLIENT_KEY, Constants.CLIENT_KEY);
        Constants.PRIMARY_COLOR = sharedPreferences.getString(PRIME_COLOR, Constants.PRIMARY_COLOR);
        Constants.noproofofAddress = sharedPreferences.getInt(NOPROOF_OFADDRESS, Constants.noproofofAddress);
        Constants.liveness_check = sharedPreferences.getInt(LIVENESS_CHECK, Constants.liveness_check);
        Constants.SECONDARY_COLOR = sharedPreferences.getString(SECOND_COLOR, Constants.SECONDARY_COLOR);
        Constants.NUM_SUBMISSION = sharedPreferences.getInt(NUM_SUBMISSION, Constants.NUM_SUBMISSION);
        // Passes the runtime class of Constants.hm, which carries no type arguments, so Gson picks
        // the value types by its default rules rather than as Integer, unlike gethashCaptureSize.
        // Constants.hm must be non-null because getClass() is called on it. When the key is
        // absent, the "{}" default parses to an empty map.
        Constants.hm = gson.fromJson(sharedPreferences.getString(HASHCAPTURESIZE, "{}"), Constants.hm.getClass());
        Constants.USER_APP = sharedPreferences.getInt(USER_TYPE, Constants.USER_APP);
        Constants.pName = sharedPreferences.getInt(COUNTER, Constants.pName);
        Constants.submit = sharedPreferences.getInt(SUBMIT, Constants.submit);
        Constants.ADDITIONAL_DOCUMENT_SKIP = sharedPreferences.getBoolean(SKIP_DOC_STATUS, Constants.ADDITIONAL_DOCUMENT_SKIP);
        Constants.DOCUMENT_FLAG = sharedPreferences.getInt(MAX_DOC_LIMIT_STATUS, Constants.DOCUMENT_FLAG);
        Constants.Customer_app = sharedPreferences.getInt(CUSTOMER_APP, Constants.Customer_app);
        Constants.Business_app = sharedPreferences.getInt(BUSINESS_APP, Constants.Business_app);
        Constants.setUseruniqueID = sharedPreferences.getString(USERUNIQUEID, Constants.setUseruniqueID);
        Constants.DB_RELEASE_ID = sharedPreferences.getString(DB_RELEASE_ID, Constants.DB_RELEASE_ID);
        Constants.AccountID = sharedPreferences.getString(ACCOUNT_ID, Constants.AccountID);
        Constants.DL_NO_TECHNICAL_CHECK = sharedPreferences.getInt(ID_CARD_TECHNICAL_CHECK, Constants.DL_NO_TECHNICAL_CHECK);
        Constants.PASSPORT_NO_TECHNICAL_CHECK = sharedPreferences.getInt(PASSPORT_NO_TECHNICAL_CHECK, Constants.PASSPORT_NO_TECHNICAL_CHECK);
        Constants.companyLogoUrl = sharedPreferences.getString(COMPANY_LOGO_URL, Constants.companyLogoUrl);
        Constants.companyLogoBase64 = sharedPreferences.getString(BASE64_COMPANY_LOGO, Constants.companyLogoBase64);
        Constants.DeviceOS = sharedPreferences.getString(DEVICE_ID, Constants.DeviceOS);
        Constants.PASSPORT_VIDEO_CHECK = sharedPreferences.getInt(PASSPORT_VIDEO_CHECK, Constants.PASSPORT_VIDEO_CHECK);
        Constants.ONE_PAGE_PASSPORT_CHECK = sharedPreferences.getInt(ONE_PAGE_PASSPORT_CHECK, Constants.ONE_PAGE_PASSPORT_CHECK);
        Constants.COUNTRY_ID = sharedPreferences.getString(COUNTRY_ID, Constants.COUNTRY_ID);
        Constants.SUBMISSION_ID = sharedPreferences.getLong(KEY_SUBMISSION_ID, Constants.SUBMISSION_ID);
        Constants.last_submissionId = sharedPreferences.getLong(KEY_LAST_SUBMISSION_ID, Constants.last_submissionId);
        Constants.TERMS_AND_CONDITIONS = sharedPreferences.getString(TERMS_AND_CONDITIONS, Constants.TERMS_AND_CONDITIONS);
        Constants.PRIVACY_POLICY = sharedPreferences.getString(PRIVACY_POLICIES, Constants.PRIVACY_POLICY);
        Constants.appRestart = sharedPreferences.getBoolean(APP_RESTART_STATE, Constants.appRestart);
        Constants.REGION_CODE = sharedPreferences.getInt(REGION_CODE, Constants.REGION_CODE);
        Constants.profileID = sharedPreferences.getString(PROFILE_CODE, Constants.profileID);
        Constants.AUTENTICATION_RESULT = sharedPreferences.getString(AUTHENTICATION_RESULT_PASSPORT, Constants.AUTENTICATION_RESULT);
        Constants.AUTHENTICATION_OBJECTPASSPORT = sharedPreferences.getString(AUTHENTICATION_RESULT_OBJECT_PASSPORT, Constants.AUTHENTICATION_OBJECTPASSPORT);
        Constants.AUTHENTICATION_OBJECTIDCARD = sharedPreferences.getString(AUTHENTICATION_RESULT_OBJECT_IDCARD, Constants.AUTHENTICATION_OBJECTIDCARD);
        Constants.DEALER_NAME = sharedPreferences.getString(DEALER_NAME, Constants.DEALER_NAME);
        Constants.passportVideoCompleted = sharedPreferences.getBoolean(PASSPORT_VIDEO_STATUS, Constants.passportVideoCompleted);
        Constants.barcodeScanCompleted = sharedPreferences.getBoolean(BARCODE_STATUS, Constants.barcodeScanCompleted);
        Constants.oldPaperLicenceChecked = sharedPreferences.getBoolean(OLD_PAPER_STATUS, Constants.oldPaperLicenceChecked);
        Constants.SHARPNESS_GRADE_ACUANT = sharedPreferences.getFloat(SHARPNESS_POINTS, Constants.SHARPNESS_GRADE_ACUANT);
        Constants.GLARE_GRADE_ACUANT = sharedPreferences.getFloat(GLARE_POINTS, Constants.GLARE_GRADE_ACUANT);
        Constants.uuid_status = sharedPreferences.getInt(UUID_STATUS, Constants.uuid_status);
        Constants.uploadErrors = sharedPreferences.getString(UPLOAD_ERRORS, Constants.uploadErrors);
        Constants.remainingDoc = sharedPreferences.getInt(REMAINING_DOCUMENT, Constants.remainingDoc);
        Constants.UUID_ERROR_RESPONSE = sharedPreferences.getString(UUID_ERROR_RESPONSE, Constants.UUID_ERROR_RESPONSE);
        Constants.mandatoryProof = sharedPreferences.getString(MANDATORY_PROOF, Constants.mandatoryProof);
        Constants.PROOF_OF_ADDRESS_STATUS = sharedPreferences.getString(PROOF_OF_ADDRESS, Constants.PROOF_OF_ADDRESS_STATUS);
        Constants.ADDITIONAL_DOCUMENT_STATUS = sharedPreferences.getString(ADDITIONAL_DOCUMENT, Constants.ADDITIONAL_DOCUMENT_STATUS);
        // Like the read above, these two reads use the runtime classes of Constants.proofListItems
        // and Constants.proofList. Both fields must therefore be non-null before getKey runs.
        Constants.proofListItems = gson.fromJson(sharedPreferences.getString(HASHPROOFCAPTURE, "{}"), Constants.proofListItems.getClass());
        Constants.proofList = gson.fromJson(sharedPreferences.getString(PROOF_LIST, "{}"), Constants.proofList.getClass());
        Constants.PASSPORT_CHECKED = sharedPreferences.getBoolean(PASSPORT_CHECKED, Constants.PASSPORT_CHECKED);
        Constants.DRVINGLICENSE_CHECKED = sharedPreferences.getBoolean(LICENCE_CHECKED, Constants.DRVINGLICENSE_CHECKED);
        Constants.POA_REQUIRED_CAPTURED = sharedPreferences.getBoolean(POA_CHECKED, Constants.POA_REQUIRED_CAPTURED);
        Constants.ADDITIONAL_DOCUMENT_REQUIRED_CAPTURED = sharedPreferences.getBoolean(ADDITIONAL_DOCUMENT_CHECKED, Constants.ADDITIONAL_DOCUMENT_REQUIRED_CAPTURED);
        Constants.LIVENESS_CHECKED = sharedPreferences.getBoolean(LIVENESS_CHECKED, Constants.LIVENESS_CHECKED);
        Constants.appDestroy = sharedPreferences.getBoolean(APP_DESTROY_STATE, Constants.appDestroy);
        Constants.isUploaded = sharedPreferences.getBoolean(IS_UPLOADED, Constants.isUploaded);
        Constants.ADDITIONAL_BUTTON_HIDE = sharedPreferences.getBoolean(ADDITIONAL_BUTTON_HIDE, Constants.ADDITIONAL_BUTTON_HIDE);
        Constants.TOTAL_DOCUMENT_ATTEMPTED_PASSPORT = sharedPreferences.getInt(TOTAL_DOCUMENT_ATTEMPTED_PASSPORT, Constants.TOTAL_DOCUMENT_ATTEMPTED_PASSPORT);
        Constants.TOTAL_DOCUMENT_ATTEMPTED_LICENCE = sharedPreferences.getInt(TOTAL_DOCUMENT_ATTEMPTED_LICENCE, Constants.TOTAL_DOCUMENT_ATTEMPTED_LICENCE);
        Constants.TOTAL_DOCUMENT_ATTEMPTED_LIVENESS = sharedPreferences.getInt(TOTAL_DOCUMENT_ATTEMPTED_LIVENESS, Constants.TOTAL_DOCUMENT_ATTEMPTED_LIVENESS);
        Constants.minRamSpace = sharedPreferences.getLong(MIN_RAM_SIZE, Constants.minRamSpace);
        Constants.sessionValue = sharedPreferences.getString(SESSION_VALUE, Constants.sessionValue);

        // While Constants.isLibraryActive is true, the in-memory language choice is kept and the
        // stored one is ignored. Otherwise the saved language code replaces it.
        if (!Constants.isLibraryActive) {
            Constants.SELECTED_LANGUAGE = sharedPreferences.getString(KEY_LANGUAUGE_SELECTED, Constants.SELECTED_LANGUAGE);
        }

        // Unlike the POA list and keystore map below, this has no null guard. Whatever
        // getLanguageList returns, including null, replaces the current Constants.LANGUAGE_LIST.
        Constants.LANGUAGE_LIST = getLanguageList();
        // These two flags go through Constants setters instead of direct assignment. The current
        // value is passed as the default, so an absent key leaves each flag as it was.
        Constants.setForceUpdatedStatus(sharedPreferences.getBoolean(KEY_IS_FORCE_UPDATE, Constants.IS_FORCE_UPDATED));
        Constants.setIsScreenshotEnabled(sharedPreferences.getBoolean(KEY_IS_SCREENSHOT_ALLOWED, Constants.getIsScreenshotEnabled()));

        Constants.PASSPORT_VIDEO_BYTES_STRING = sharedPreferences.getString(PASSPORT_VIDEO_BYTES_STRING, Constants.PASSPORT_VIDEO_BYTES_STRING);

        // The stored list is parsed twice, once for the test and once for the assignment. A null
        // result leaves Constants.PROOF_OF_ADDRESS_LIST_ARRAY unchanged.
        if (getPoaArrayList() != null) {
            Constants.PROOF_OF_ADDRESS_LIST_ARRAY = getPoaArrayList();
        }

        // The same guard applies to the keystore map. A null parse keeps the existing
        // Constants.KEYSTORE_HASHMAP instead of clearing it.
        if (getKeystoreData() != null) {
            Constants.KEYSTORE_HASHMAP = getKeystoreData();
        }

        // NEW_SUBMISSION_API is the same key as NEW_SUBMISSION, so this reads the value saved by
        // setNewSubmission.
        Constants.IS_NEW_SUBMISSION = sharedPreferences.getInt(NEW_SUBMISSION_API, Constants.IS_NEW_SUBMISSION);

        // Release builds return the value saved by saveKey, or an empty string if there is none.
        // Debug builds return the stored client key, defaulting to Constants.CLIENT_KEY as
        // refreshed at the top. For example, in a debug build with "abc" stored under CLIENT_KEY,
        // the result is "abc" whatever saveKey stored. The empty result in debug happens only when
        // no client key is stored and Constants.CLIENT_KEY is null.
        return !BuildConfig.DEBUG ? sharedPreferences.getString(KEY_KEY, "") : (Constants.CLIENT_KEY != null
                ? sharedPreferences.getString(CLIENT_KEY, Constants.CLIENT_KEY) : "");
    }

    /**
     * Serialized with the injected Gson as a JSON object string. A null map is written as the text
     * null, which gethashCaptureSize then parses back to null.
     */
    @Override
    public void sethashCaptureSize(HashMap<String, Integer> value) {
        sharedPreferences.edit().putString(HASHCAPTURESIZE, gson.toJson(value)).apply();
    }

    /**
     * An absent key parses the "{}" default into an empty map, so callers get null only if a null
     * map was saved.
     */
    @Override
    public HashMap<String, Integer> gethashCaptureSize() {
        String value = sharedPreferences.getString(HASHCAPTURESIZE, "{}");
        // The full map type is passed, so the values are read back as Integer.
        return gson.fromJson(value, new TypeToken<HashMap<String, Integer>>() {
        }.getType());
    }

    /**
     * getuserType falls back to Constants.USER_APP, and getKey loads that field from this same
     * key.
     */
    @Override
    public void setuserType(int value) {
        sharedPreferences.edit().putInt(USER_TYPE, value).apply();
    }


    /**
     * The whole object is stored as one JSON string, so saving replaces every field at once. To
     * change one field, read through getuserEnterdata, change it, then save the whole object.
     */
    @Override
    public void setuserEnterdata(Userdetailssaveddata userdetailssaveddata) {
        sharedPreferences.edit().putString(KEY_USERENTER_DETAILS, gson.toJson(userdetailssaveddata)).apply();
    }


    /**
     * With nothing stored, the "{}" default yields a new instance with no fields set from JSON,
     * not null.
     */
    @Override
    public Userdetailssaveddata getuserEnterdata() {
        String value = sharedPreferences.getString(KEY_USERENTER_DETAILS, "{}");
        return gson.fromJson(value, Userdetailssaveddata.class);
    }


    @Override
    public int getuserType() {
        return sharedPreferences.getInt(USER_TYPE, Constants.USER_APP);
    }

    /**
     * getKey reads this same entry in two ways: it always loads it into Constants.CLIENT_KEY, and
     * in debug builds it also uses it as the return value.
     */
    @Override
    public void setClientKey(String value) {
        sharedPreferences.edit().putString(CLIENT_KEY, value).apply();
    }

    @Override
    public String getClientKey() {
        return sharedPreferences.getString(CLIENT_KEY, Constants.CLIENT_KEY);
    }

    /**
     * getKey mirrors this int into Constants.NUM_SUBMISSION, which is also this getter's default.
     */
    @Override
    public void setNumberofSubmission(int value) {
        sharedPreferences.edit().putInt(NUM_SUBMISSION, value).apply();
    }

    @Override
    public int getNumberofSubmission() {
        return sharedPreferences.getInt(NUM_SUBMISSION, Constants.NUM_SUBMISSION);
    }

    /**
     * getKey copies this name into Constants.BUSSINESS_NAME, which is also the fallback in
     * getBussinessName.
     */
    @Override
    public void setBussinessName(String name) {
        sharedPreferences.edit().putString(BUSSINESS_NAME, name).apply();
    }

    @Override
    public String getBussinessName() {
        return sharedPreferences.getString(BUSSINESS_NAME, Constants.BUSSINESS_NAME);
    }

    /**
     * The value is kept as given. getKey loads it into Constants.Environment, and getEnvironment
     * defaults to that field.
     */
    @Override
    public void setEnvironment(String value) {
        sharedPreferences.edit().putString(Environment, value).apply();
    }

    @Override
    public String getEnvironment() {
        return sharedPreferences.getString(Environment, Constants.Environment);
    }

    /**
     * Stored as an int under MAX_DOC_LIMIT. getKey mirrors it into Constants.MAX_DOC_LIMIT, and
     * the getter defaults to that field.
     */
    @Override
    public void setAdditonalDocumentLimit(int value) {

        sharedPreferences.edit().putInt(MAX_DOC_LIMIT, value).apply();
    }

    @Override
    public int getAdditonalDocumentLimit() {

        return sharedPreferences.getInt(MAX_DOC_LIMIT, Constants.MAX_DOC_LIMIT);
    }

    /**
     * setFlag and getFlag share the "flag" entry, which getKey loads into Constants.DOCUMENT_FLAG.
     */
    @Override
    public void setFlag(int value) {
        sharedPreferences.edit().putInt(MAX_DOC_LIMIT_STATUS, value).apply();
    }

    @Override
    public int getFlag() {
        return sharedPreferences.getInt(MAX_DOC_LIMIT_STATUS, Constants.DOCUMENT_FLAG);
    }

    /**
     * getKey loads this counter into Constants.pName, and getCounter falls back to that field when
     * the key is absent.
     */
    @Override
    public void setcounter(int value) {
        sharedPreferences.edit().putInt(COUNTER, value).apply();
    }

    @Override
    public int getCounter() {
        return sharedPreferences.getInt(COUNTER, Constants.pName);
    }

    /**
     * An int entry that getKey mirrors into Constants.submit.
     */
    @Override
    public void setSubmit(int value) {
        sharedPreferences.edit().putInt(SUBMIT, value).apply();
    }

    @Override
    public int getSubmit() {
        return sharedPreferences.getInt(SUBMIT, Constants.submit);
    }

    /**
     * Stored under "skip_document". getKey loads it into Constants.ADDITIONAL_DOCUMENT_SKIP, and
     * the getter falls back to that field.
     */
    @Override
    public void setADDITIONAL_DOCUMENT_SKIP_STATUS(boolean value) {
        sharedPreferences.edit().putBoolean(SKIP_DOC_STATUS, value).apply();
    }

    @Override
    public boolean getADDITIONAL_DOCUMENT_SKIP_STATUS() {
        return sharedPreferences.getBoolean(SKIP_DOC_STATUS, Constants.ADDITIONAL_DOCUMENT_SKIP);
    }

    /**
     * Gender and date of birth are separate string entries, not part of the JSON written by
     * setuserEnterdata. getKey loads neither into Constants.
     */
    @Override
    public void setUserEnterGender(String value) {
        sharedPreferences.edit().putString(GENDER, value).apply();
    }


    @Override
    public String getUserEnterGender() {
        return sharedPreferences.getString(GENDER, Constants.USERENTER_GENDER);
    }


    /**
     * Stored exactly as passed, with no date parsing here. The getter falls back to
     * Constants.USERENTER_DOB.
     */
    @Override
    public void setUserEnterDOB(String value) {
        sharedPreferences.edit().putString(DOB, value).apply();
    }


    @Override
    public String getUserEnterDOB() {

        return sharedPreferences.getString(DOB, Constants.USERENTER_DOB);
    }

    /**
     * getKey loads this int into Constants.Customer_app, the same field getCustomerApp uses as its
     * default.
     */
    @Override
    public void setCustomerApp(int value) {
        sharedPreferences.edit().putInt(CUSTOMER_APP, value).apply();
    }


    @Override
    public int getCustomerApp() {
        return sharedPreferences.getInt(CUSTOMER_APP, Constants.Customer_app);
    }


    /**
     * getKey loads this int into Constants.Business_app, which getBusinessApp also uses as its
     * default.
     */
    @Override
    public void setBusinessApp(int value) {
        sharedPreferences.edit().putInt(BUSINESS_APP, value).apply();
    }

    @Override
    public int getBusinessApp() {
        return sharedPreferences.getInt(BUSINESS_APP, Constants.Business_app);
    }

    /**
     * The getter falls back to Constants.setUseruniqueID, and getKey refreshes that field from
     * this key.
     */
    @Override
    public void setUseruniqueID(String value) {
        sharedPreferences.edit().putString(USERUNIQUEID, value).apply();
    }

    @Override
    public String getUseruniqueID() {
        return sharedPreferences.getString(USERUNIQUEID, Constants.setUseruniqueID);
    }

    /**
     * The account and release identifiers are plain strings. getKey copies them into
     * Constants.AccountID and Constants.DB_RELEASE_ID.
     */
    @Override
    public void setAccountID(String key) {
        sharedPreferences.edit().putString(ACCOUNT_ID, key).apply();
    }

    @Override
    public String getAccountID() {
        return sharedPreferences.getString(ACCOUNT_ID, Constants.AccountID);
    }

    @Override
    public void setReleaseID(String key) {
        sharedPreferences.edit().putString(DB_RELEASE_ID, key).apply();
    }

    @Override
    public String getReleaseID() {
        return sharedPreferences.getString(DB_RELEASE_ID, Constants.DB_RELEASE_ID);
    }

    /**
     * An int entry that getKey mirrors into Constants.REGION_CODE.
     */
    @Override
    public void setRegionCode(int regioncode) {
        sharedPreferences.edit().putInt(REGION_CODE, regioncode).apply();
    }

    @Override
    public int getRegionCode() {
        return sharedPreferences.getInt(REGION_CODE, Constants.REGION_CODE);
    }

    /**
     * Stored as a plain string. getKey loads it into Constants.AUTENTICATION_RESULT, the same
     * field this getter defaults to.
     */
    @Override
    public void setAuthenticationResultPass(String authenticationResultPass) {
        sharedPreferences.edit().putString(AUTHENTICATION_RESULT_PASSPORT, authenticationResultPass).apply();
    }

    @Override
    public String getAuthenticationResultPass() {
        return sharedPreferences.getString(AUTHENTICATION_RESULT_PASSPORT, Constants.AUTENTICATION_RESULT);
    }

    /**
     * The passport and ID card result objects are kept as strings. getKey loads them into
     * Constants.AUTHENTICATION_OBJECTPASSPORT and Constants.AUTHENTICATION_OBJECTIDCARD.
     */
    @Override
    public void setAuthenticationResultObjectPass(String authenticationResultObjectPass) {
        sharedPreferences.edit().putString(AUTHENTICATION_RESULT_OBJECT_PASSPORT, authenticationResultObjectPass).apply();
    }

    @Override
    public String getAuthenticationResultObjectPass() {
        return sharedPreferences.getString(AUTHENTICATION_RESULT_OBJECT_PASSPORT, Constants.AUTHENTICATION_OBJECTPASSPORT);
    }

    @Override
    public void setAuthenticationResultObjectCard(String authenticationResultObjectCard) {
        sharedPreferences.edit().putString(AUTHENTICATION_RESULT_OBJECT_IDCARD, authenticationResultObjectCard).apply();
    }

    @Override
    public String getAuthenticationResultObjectCard() {
        return sharedPreferences.getString(AUTHENTICATION_RESULT_OBJECT_IDCARD, Constants.AUTHENTICATION_OBJECTIDCARD);
    }

    /**
     * getKey refreshes Constants.DEALER_NAME from this entry.
     */
    @Override
    public void setDealerName(String dealerName) {
        sharedPreferences.edit().putString(DEALER_NAME, dealerName).apply();
    }

    @Override
    public String getDealerName() {
        return sharedPreferences.getString(DEALER_NAME, Constants.DEALER_NAME);
    }

    /**
     * getKey loads this flag into Constants.passportVideoCompleted, which is also the getter's
     * fallback.
     */
    @Override
    public void setPassportVideoStatus(boolean value) {
        sharedPreferences.edit().putBoolean(PASSPORT_VIDEO_STATUS, value).apply();
    }

    @Override
    public boolean getsetPassportVideoStatus() {
        return sharedPreferences.getBoolean(PASSPORT_VIDEO_STATUS, Constants.passportVideoCompleted);
    }

    /**
     * The barcode and old-paper flags follow the same pattern. getKey loads them into
     * Constants.barcodeScanCompleted and Constants.oldPaperLicenceChecked.
     */
    @Override
    public void setbarcodeScanStatus(boolean value) {
        sharedPreferences.edit().putBoolean(BARCODE_STATUS, value).apply();
    }

    @Override
    public boolean getbarcodeScanStatus() {
        return sharedPreferences.getBoolean(BARCODE_STATUS, Constants.barcodeScanCompleted);
    }

    @Override
    public void setoldPaperScanStatus(boolean value) {
        sharedPreferences.edit().putBoolean(OLD_PAPER_STATUS, value).apply();
    }

    @Override
    public boolean getoldPaperScanStatus() {
        return sharedPreferences.getBoolean(OLD_PAPER_STATUS, Constants.oldPaperLicenceChecked);
    }

    /**
     * Colours are stored as strings exactly as passed, with no parsing or format check here.
     * getKey mirrors them into Constants.PRIMARY_COLOR and Constants.SECONDARY_COLOR.
     */
    @Override
    public void setPrimaryColor(String value) {
        sharedPreferences.edit().putString(PRIME_COLOR, value).apply();
    }

    @Override
    public String getPrimaryColor() {
        return sharedPreferences.getString(PRIME_COLOR, Constants.PRIMARY_COLOR);
    }

    @Override
    public void setSecondaryColor(String value) {
        sharedPreferences.edit().putString(SECOND_COLOR, value).apply();
    }

    @Override
    public String getSecondaryColor() {
        return sharedPreferences.getString(SECOND_COLOR, Constants.SECONDARY_COLOR);
    }

    /**
     * An int under NOPROOF_OFADDRESS. getKey loads it into Constants.noproofofAddress.
     */
    @Override
    public void setNoproofofaddres(int proofofaddress) {
        sharedPreferences.edit().putInt(NOPROOF_OFADDRESS, proofofaddress).apply();
    }

    @Override
    public int getNoproofofAddress() {
        return sharedPreferences.getInt(NOPROOF_OFADDRESS, Constants.noproofofAddress);
    }

    /**
     * Read from the LIVENESS_CHECK int, which getKey also copies into Constants.liveness_check.
     */
    @Override
    public int getLivenessCheck() {
        return sharedPreferences.getInt(LIVENESS_CHECK, Constants.liveness_check);
    }

    @Override
    public void setLivenessCheck(int proofofaddress) {
        sharedPreferences.edit().putInt(LIVENESS_CHECK, proofofaddress).apply();
    }

    /**
     * With nothing stored, this returns Constants.GLARE_GRADE_SERVICE.
     */
    @Override
    public float getGlare() {
        return sharedPreferences.getFloat(GLARE_POINTS, Constants.GLARE_GRADE_SERVICE);
    }

    @Override
    public void setGlare(float glare) {
        sharedPreferences.edit().putFloat(GLARE_POINTS, glare).apply();
    }

    /**
     * Stored as a float under SHARPNESS_POINTS. When the key is absent, getSharpness falls back to
     * Constants.SHARPNESS_GRADE_SERVICE.
     */
    @Override
    public void setSharpness(float sharpness) {
        sharedPreferences.edit().putFloat(SHARPNESS_POINTS, sharpness).apply();
    }

    @Override
    public float getSharpness() {
        return sharedPreferences.getFloat(SHARPNESS_POINTS, Constants.SHARPNESS_GRADE_SERVICE);

    }

    /**
     * An int entry that getKey mirrors into Constants.uuid_status.
     */
    @Override
    public void setUUIDStatus(int status) {
        sharedPreferences.edit().putInt(UUID_STATUS, status).apply();
    }

    @Override
    public int getUUIDStatus() {
        return sharedPreferences.getInt(UUID_STATUS, Constants.uuid_status);

    }

    /**
     * Stored as a string under PROOF_OF_ADDRESS. getKey loads it into
     * Constants.PROOF_OF_ADDRESS_STATUS.
     */
    @Override
    public String getProofAddressItemMandatory() {
        return sharedPreferences.getString(PROOF_OF_ADDRESS, Constants.PROOF_OF_ADDRESS_STATUS);
    }

    @Override
    public void setProofAddressItemMandatory(String status) {
        sharedPreferences.edit().putString(PROOF_OF_ADDRESS, status).apply();
    }

    /**
     * Saves a map of string values as JSON. Both gethashCaptureProofSize and getKey read it back.
     */
    @Override
    public void sethashCaptureProofSize(HashMap<String, String> value) {
        sharedPreferences.edit().putString(HASHPROOFCAPTURE, gson.toJson(value)).apply();
    }

    /**
     * Uses the runtime class of Constants.proofListItems instead of a TypeToken, so that field
     * must be non-null. String values written by the setter come back as strings, and an absent
     * key gives an empty map from "{}".
     */
    @Override
    public HashMap<String, String> gethashCaptureProofSize() {
        String value = sharedPreferences.getString(HASHPROOFCAPTURE, "{}");
        return gson.fromJson(value, Constants.proofListItems.getClass());
    }

    /**
     * Saved under PROOF_LIST, which getKey also parses into Constants.proofList.
     */
    @Override
    public void setCaptureProofSize(HashMap<String, Integer> value) {
        sharedPreferences.edit().putString(PROOF_LIST, gson.toJson(value)).apply();
    }

    /**
     * The TypeToken keeps the Integer values that setCaptureProofSize wrote.
     */
    @Override
    public HashMap<String, Integer> getCaptureProofSize() {
        String value = sharedPreferences.getString(PROOF_LIST, "{}");
        // The full map type is passed, so the values are read back as Integer.
        return gson.fromJson(value, new TypeToken<HashMap<String, Integer>>() {
        }.getType());
    }

    /**
     * Stored under the key "errors". getKey loads it into Constants.uploadErrors.
     */
    @Override
    public void setErrors(String errors) {
        sharedPreferences.edit().putString(UPLOAD_ERRORS, errors).apply();
    }

    @Override
    public String getErrors() {
        return sharedPreferences.getString(UPLOAD_ERRORS, Constants.uploadErrors);
    }

    /**
     * An int entry that getKey mirrors into Constants.remainingDoc.
     */
    @Override
    public void setRemainingDocument(int status) {
        sharedPreferences.edit().putInt(REMAINING_DOCUMENT, status).apply();
    }

    @Override
    public int getRemainingDocument() {
        return sharedPreferences.getInt(REMAINING_DOCUMENT, Constants.remainingDoc);
    }

    /**
     * Stored under UUID_ERROR_RESPONSE. getKey loads it into Constants.UUID_ERROR_RESPONSE.
     */
    @Override
    public void setBlockErrorRespose(String errors) {
        sharedPreferences.edit().putString(UUID_ERROR_RESPONSE, errors).apply();
    }

    @Override
    public String getBlockErrorRespose() {
        return sharedPreferences.getString(UUID_ERROR_RESPONSE, Constants.UUID_ERROR_RESPONSE);
    }

    @Override
    public void setCompanyLogoUrl(String companyLogoUrl) {
        sharedPreferences.edit().putString(COMPANY_LOGO_URL, companyLogoUrl).apply();
    }

    @Override
    public String getCompanyLogoUrl() {
        return sharedPreferences.getString(COMPANY_LOGO_URL, Constants.companyLogoUrl);
    }

    /**
     * The Base64 logo is kept as one string in the preferences file. SharedPreferences loads the
     * whole file into memory, so this string is held there along with every other entry.
     */
    @Override
    public void setBase64CompanyLogo(String companyLogoBase64) {
        sharedPreferences.edit().putString(BASE64_COMPANY_LOGO, companyLogoBase64).apply();
    }

    @Override
    public String getBase64CompanyLogo() {
        return sharedPreferences.getString(BASE64_COMPANY_LOGO, Constants.companyLogoBase64);
    }

    /**
     * The passport video and one-page passport checks are int entries. getKey copies them into the
     * matching Constants fields.
     */
    @Override
    public void setPassportVideoCheck(int status) {
        sharedPreferences.edit().putInt(PASSPORT_VIDEO_CHECK, status).apply();
    }

    @Override
    public int getPassportVideoCheck() {
        return sharedPreferences.getInt(PASSPORT_VIDEO_CHECK, Constants.PASSPORT_VIDEO_CHECK);
    }

    @Override
    public void setOnePagePassportCheck(int status) {
        sharedPreferences.edit().putInt(ONE_PAGE_PASSPORT_CHECK, status).apply();
    }

    @Override
    public int getOnePagePassportCheck() {
        return sharedPreferences.getInt(ONE_PAGE_PASSPORT_CHECK, Constants.ONE_PAGE_PASSPORT_CHECK);
    }

    /**
     * getKey loads this id into Constants.COUNTRY_ID.
     */
    @Override
    public void setCountryId(String id) {
        sharedPreferences.edit().putString(COUNTRY_ID, id).apply();
    }

    @Override
    public String getCountryId() {
        return sharedPreferences.getString(COUNTRY_ID, Constants.COUNTRY_ID);
    }

    /**
     * Passport, licence and liveness completion flags are independent booleans. getKey loads each
     * into its Constants field.
     */
    @Override
    public void setPassportStatus(boolean status) {
        sharedPreferences.edit().putBoolean(PASSPORT_CHECKED, status).apply();
    }

    @Override
    public boolean getPassportStatus() {
        return sharedPreferences.getBoolean(PASSPORT_CHECKED, Constants.PASSPORT_CHECKED);
    }

    @Override
    public void setLicenceStatus(boolean status) {
        sharedPreferences.edit().putBoolean(LICENCE_CHECKED, status).apply();
    }

    @Override
    public boolean getLicenceStatus() {
        return sharedPreferences.getBoolean(LICENCE_CHECKED, Constants.DRVINGLICENSE_CHECKED);
    }

    @Override
    public void setLivenessStatus(boolean status) {
        sharedPreferences.edit().putBoolean(LIVENESS_CHECKED, status).apply();
    }

    @Override
    public boolean getLivenessStatus() {
        return sharedPreferences.getBoolean(LIVENESS_CHECKED, Constants.LIVENESS_CHECKED);
    }

    /**
     * getKey copies this into Constants.appDestroy, and the getter defaults to that field.
     */
    @Override
    public void setAppDestroyStatus(boolean status) {
        sharedPreferences.edit().putBoolean(APP_DESTROY_STATE, status).apply();
    }

    @Override
    public boolean getAppDestroyStatus() {
        return sharedPreferences.getBoolean(APP_DESTROY_STATE, Constants.appDestroy);
    }

    /**
     * getKey loads this into Constants.isUploaded.
     */
    @Override
    public void setIsUploaded(boolean status) {
        sharedPreferences.edit().putBoolean(IS_UPLOADED, status).apply();
    }

    @Override
    public boolean getIsUploaded() {
        return sharedPreferences.getBoolean(IS_UPLOADED, Constants.isUploaded);
    }

    /**
     * Stored under "additional_button". getKey loads it into Constants.ADDITIONAL_BUTTON_HIDE.
     */
    @Override
    public void setHideAdditionalButton(boolean key) {
        sharedPreferences.edit().putBoolean(ADDITIONAL_BUTTON_HIDE, key).apply();
    }

    @Override
    public boolean getHideAdditionalButton() {
        return sharedPreferences.getBoolean(ADDITIONAL_BUTTON_HIDE, Constants.ADDITIONAL_BUTTON_HIDE);
    }

    /**
     * The three attempt totals are plain ints, and each setter stores the given number as is. To
     * count one more attempt, read the getter, add one and write it back; for example, a stored 2
     * becomes 3.
     */
    @Override
    public void setTotalDocCapturedPassport(int status) {
        sharedPreferences.edit().putInt(TOTAL_DOCUMENT_ATTEMPTED_PASSPORT, status).apply();
    }

    @Override
    public int getTotalDocCapturedPassport() {
        return sharedPreferences.getInt(TOTAL_DOCUMENT_ATTEMPTED_PASSPORT, Constants.TOTAL_DOCUMENT_ATTEMPTED_PASSPORT);
    }

    @Override
    public void setTotalDocCapturedLicence(int status) {
        sharedPreferences.edit().putInt(TOTAL_DOCUMENT_ATTEMPTED_LICENCE, status).apply();
    }

    @Override
    public int getTotalDocCapturedLicence() {
        return sharedPreferences.getInt(TOTAL_DOCUMENT_ATTEMPTED_LICENCE, Constants.TOTAL_DOCUMENT_ATTEMPTED_LICENCE);
    }

    @Override
    public void setTotalDocCapturedLiveness(int status) {
        sharedPreferences.edit().putInt(TOTAL_DOCUMENT_ATTEMPTED_LIVENESS, status).apply();
    }

    @Override
    public int getTotalDocCapturedLiveness() {
        return sharedPreferences.getInt(TOTAL_DOCUMENT_ATTEMPTED_LIVENESS, Constants.TOTAL_DOCUMENT_ATTEMPTED_LIVENESS);
    }

    /**
     * getKey loads this into Constants.appRestart.
     */
    @Override
    public void setAppRestartStatus(boolean status) {
        sharedPreferences.edit().putBoolean(APP_RESTART_STATE, status).apply();
    }

    @Override
    public boolean getAppRestartStatus() {
        return sharedPreferences.getBoolean(APP_RESTART_STATE, Constants.appRestart);
    }

    /**
     * Stored under "session-value". getKey copies it into Constants.sessionValue.
     */
    @Override
    public void setSessionValue(String value) {
        sharedPreferences.edit().putString(SESSION_VALUE, value).apply();
    }

    @Override
    public String getSessionValue() {
        return sharedPreferences.getString(SESSION_VALUE, Constants.sessionValue);
    }

    /**
     * The terms and privacy texts are stored as whole strings. getKey mirrors them into
     * Constants.TERMS_AND_CONDITIONS and Constants.PRIVACY_POLICY.
     */
    @Override
    public String getTermsAndConditions() {
        return sharedPreferences.getString(TERMS_AND_CONDITIONS, Constants.TERMS_AND_CONDITIONS);
    }

    @Override
    public void setTermsAndConditions(String value) {
        sharedPreferences.edit().putString(TERMS_AND_CONDITIONS, value).apply();
    }

    @Override
    public String getPrivacyPolicies() {
        return sharedPreferences.getString(PRIVACY_POLICIES, Constants.PRIVACY_POLICY);
    }

    @Override
    public void setPrivacyPolicies(String value) {
        sharedPreferences.edit().putString(PRIVACY_POLICIES, value).apply();
    }

    /**
     * Stored as a long. getKey loads it into Constants.minRamSpace.
     */
    @Override
    public long getMinRamSize() {
        return sharedPreferences.getLong(MIN_RAM_SIZE, Constants.minRamSpace);
    }

    @Override
    public void setMinRamSize(long size) {
        sharedPreferences.edit().putLong(MIN_RAM_SIZE, size).apply();
    }

    /**
     * The whole video string lives in this preferences file, and each getKey call copies it into
     * Constants.PASSPORT_VIDEO_BYTES_STRING.
     */
    @Override
    public String getPassportVideo() {
        return sharedPreferences.getString(PASSPORT_VIDEO_BYTES_STRING, Constants.PASSPORT_VIDEO_BYTES_STRING);
    }

    @Override
    public void setPassportVideo(String value) {
        sharedPreferences.edit().putString(PASSPORT_VIDEO_BYTES_STRING, value).apply();
    }

    /**
     * Serializes the list with a new default Gson. A null list is written as the text null and
     * reads back as null.
     */
    @Override
    public void saveMemoryFile(ArrayList<MemoryFiles> list) {
        String json = new Gson().toJson(list);
        sharedPreferences.edit().putString(KEY_MEMORY_FILE_ARRAYLIST, json).apply();
    }

    /**
     * Gson builds an ArrayList for the List token, which is why the result can be returned as
     * ArrayList. The result may be null, so callers should check it, as getKey does for the POA
     * list.
     */
    @Override
    public ArrayList<MemoryFiles> getMemoryFile() {
        String json = sharedPreferences.getString(KEY_MEMORY_FILE_ARRAYLIST, "");
        return new Gson().fromJson(json, new TypeToken<List<MemoryFiles>>() {
        }.getType());
    }

    /**
     * Uses the same storage pattern as the memory-file list, under a separate key. getKey reads it
     * into Constants.PROOF_OF_ADDRESS_LIST_ARRAY.
     */
    @Override
    public void savePoaArrayList(ArrayList<MemoryFiles> list) {
        String json = new Gson().toJson(list);
        sharedPreferences.edit().putString(KEY_POA_ARRAYLIST, json).apply();
    }

    @Override
    public ArrayList<MemoryFiles> getPoaArrayList() {
        String json = sharedPreferences.getString(KEY_POA_ARRAYLIST, "");
        return new Gson().fromJson(json, new TypeToken<List<MemoryFiles>>() {
        }.getType());
    }

    /**
     * Another MemoryFiles list under its own key. getKey does not read it.
     */
    @Override
    public void saveAcuantDocList(ArrayList<MemoryFiles> list) {
        String json = new Gson().toJson(list);
        sharedPreferences.edit().putString(ACUANT_MEMORY_LIST, json).apply();
    }

    @Override
    public ArrayList<MemoryFiles> getAcuantDocList() {
        String json = sharedPreferences.getString(ACUANT_MEMORY_LIST, "");
        return new Gson().fromJson(json, new TypeToken<List<MemoryFiles>>() {
        }.getType());
    }

    /**
     * Writes the int that getKey reads through NEW_SUBMISSION_API into
     * Constants.IS_NEW_SUBMISSION.
     */
    @Override
    public void setNewSubmission(int subResponse) {
        sharedPreferences.edit().putInt(NEW_SUBMISSION_API, subResponse).apply();
    }

    @Override
    public int getNewSubmission() {
        return sharedPreferences.getInt(NEW_SUBMISSION_API, Constants.IS_NEW_SUBMISSION);
    }

    /**
     * The last and current submission ids are longs under separate keys. getKey loads them into
     * Constants.last_submissionId and Constants.SUBMISSION_ID.
     */
    @Override
    public void saveLastSubmissionId(long submissionId) {
        sharedPreferences.edit().putLong(KEY_LAST_SUBMISSION_ID, submissionId).apply();
    }

    @Override
    public long getLastSubmissionId() {
        return sharedPreferences.getLong(KEY_LAST_SUBMISSION_ID, Constants.last_submissionId);
    }

    @Override
    public void saveSubmissionId(long submissionId) {
        sharedPreferences.edit().putLong(KEY_SUBMISSION_ID, submissionId).apply();
    }

    @Override
    public long getSubmissionId() {
        return sharedPreferences.getLong(KEY_SUBMISSION_ID, Constants.SUBMISSION_ID);
    }

    /**
     * Stored as a JSON array under DOCUMENT_ARRAY_LIST, and not loaded by getKey.
     */
    @Override
    public void saveDocumentArrayList(ArrayList<DocumentModel> list) {
        String json = new Gson().toJson(list);
        sharedPreferences.edit().putString(DOCUMENT_ARRAY_LIST, json).apply();
    }

    @Override
    public ArrayList<DocumentModel> getDocumentArrayList() {

        String json = sharedPreferences.getString(DOCUMENT_ARRAY_LIST, "");
        return new Gson().fromJson(json, new TypeToken<List<DocumentModel>>() {
        }.getType());
    }

    /**
     * Stored under "ongoing_process" as a JSON array of strings. Saving replaces the whole list.
     */
    @Override
    public void saveOnGoingProcess(ArrayList<String> list) {
        String json = new Gson().toJson(list);
        sharedPreferences.edit().putString(KEY_NON_TECHNICAL_DOCUMENTS_ONGOING, json).apply();

    }

    @Override
    public ArrayList<String> getOnGoingProcess() {
        String json = sharedPreferences.getString(KEY_NON_TECHNICAL_DOCUMENTS_ONGOING, "");
        return new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    /**
     * getKey loads this code into Constants.profileID.
     */
    @Override
    public void setProfileCode(String profile) {
        sharedPreferences.edit().putString(PROFILE_CODE, profile).apply();
    }

    @Override
    public String getProfileCode() {
        return sharedPreferences.getString(PROFILE_CODE, Constants.profileID);
    }

    /**
     * Reads the ADDITIONAL_DOCUMENT string that getKey also copies into
     * Constants.ADDITIONAL_DOCUMENT_STATUS.
     */
    @Override
    public String getAdditionalDocumentMandatory() {
        return sharedPreferences.getString(ADDITIONAL_DOCUMENT, Constants.ADDITIONAL_DOCUMENT_STATUS);
    }

    @Override
    public void setAdditionalDocumentItemMandatory(String docStatus) {
        sharedPreferences.edit().putString(ADDITIONAL_DOCUMENT, docStatus).apply();
    }

    /**
     * Saves the list as a JSON string array. Saving replaces the whole list.
     */
    @Override
    public void setCapturedDocumentsList(ArrayList<String> captureddocList) {
        String json = new Gson().toJson(captureddocList);
        sharedPreferences.edit().putString(CAPTURED_DOCUMENTS, json).apply();
    }

    /**
     * This TypeToken names ArrayList directly rather than List, so Gson builds exactly that type.
     */
    @Override
    public ArrayList<String> getCapturedDocumentsList() {
        String json = sharedPreferences.getString(CAPTURED_DOCUMENTS, "");
        return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    /**
     * getKey loads this flag into Constants.POA_REQUIRED_CAPTURED.
     */
    @Override
    public void setPOAStatus(boolean status) {
        sharedPreferences.edit().putBoolean(POA_CHECKED, status).apply();
    }

    @Override
    public boolean getPOAStatus() {
        return sharedPreferences.getBoolean(POA_CHECKED, Constants.POA_REQUIRED_CAPTURED);
    }

    /**
     * getKey loads this flag into Constants.ADDITIONAL_DOCUMENT_REQUIRED_CAPTURED.
     */
    @Override
    public void setAddDocStatus(boolean status) {
        sharedPreferences.edit().putBoolean(ADDITIONAL_DOCUMENT_CHECKED, status).apply();
    }

    @Override
    public boolean getAddDocStatus() {
        return sharedPreferences.getBoolean(ADDITIONAL_DOCUMENT_CHECKED, Constants.ADDITIONAL_DOCUMENT_REQUIRED_CAPTURED);
    }

    /**
     * Stored under ID_CARD_TECHNICAL_CHECK. getKey copies it into Constants.DL_NO_TECHNICAL_CHECK.
     */
    @Override
    public void setIdCardNoTechnicalCheck(int status) {
        sharedPreferences.edit().putInt(ID_CARD_TECHNICAL_CHECK, status).apply();
    }

    @Override
    public int getIdCardNoTechnicalCheck() {
        return sharedPreferences.getInt(ID_CARD_TECHNICAL_CHECK, Constants.DL_NO_TECHNICAL_CHECK);
    }

    /**
     * getKey copies this into Constants.PASSPORT_NO_TECHNICAL_CHECK.
     */
    @Override
    public void setPassportNoTechnicalCheck(int status) {
        sharedPreferences.edit().putInt(PASSPORT_NO_TECHNICAL_CHECK, status).apply();
    }

    @Override
    public int getPassportNoTechnicalCheck() {
        return sharedPreferences.getInt(PASSPORT_NO_TECHNICAL_CHECK, Constants.PASSPORT_NO_TECHNICAL_CHECK);
    }

    /**
     * The key name comes from Constants.KEY_NOTIFICATION_LIST rather than from this class. getKey
     * does not load the list.
     */
    @Override
    public void saveNotifications(ArrayList<NotificationModel> list) {
        String json = new Gson().toJson(list);
        sharedPreferences.edit().putString(Constants.KEY_NOTIFICATION_LIST, json).apply();
    }

    @Override
    public ArrayList<NotificationModel> getNotificationList() {
        String json = sharedPreferences.getString(Constants.KEY_NOTIFICATION_LIST, "");
        return new Gson().fromJson(json, new TypeToken<ArrayList<NotificationModel>>() {
        }.getType());
    }

    /**
     * Saves the map as JSON with a new default Gson. getKey parses it back and keeps the old
     * Constants.KEYSTORE_HASHMAP when the result is null.
     */
    @Override
    public void saveKeystoreData(HashMap<String, KeystoreModel> mapData) {
        String json = new Gson().toJson(mapData);
        sharedPreferences.edit().putString(KEY_KEYSTORE, json).apply();
    }

    @Override
    public HashMap<String, KeystoreModel> getKeystoreData() {
        String json = sharedPreferences.getString(KEY_KEYSTORE, "");
        return new Gson().fromJson(json, new TypeToken<HashMap<String, KeystoreModel>>() {
        }.getType());
    }

    /**
     * getKey copies this code into Constants.SELECTED_LANGUAGE only while
     * Constants.isLibraryActive is false.
     */
    @Override
    public void setSelectedLanguage(String languageCode) {
        sharedPreferences.edit().putString(KEY_LANGUAUGE_SELECTED, languageCode).apply();
    }

    @Override
    public String getSelectedLanguage() {
        return sharedPreferences.getString(KEY_LANGUAUGE_SELECTED, Constants.SELECTED_LANGUAGE);
    }

    /**
     * Saved as a JSON array. getKey assigns the parsed result to Constants.LANGUAGE_LIST with no
     * null check.
     */
    @Override
    public void saveLanguageList(ArrayList<LanguageModel> mapData) {
        String json = new Gson().toJson(mapData);
        sharedPreferences.edit().putString(KEY_LANGUAUGE_LIST, json).apply();
    }

    @Override
    public ArrayList<LanguageModel> getLanguageList() {
        String json = sharedPreferences.getString(KEY_LANGUAUGE_LIST, "");
        return new Gson().fromJson(json, new TypeToken<ArrayList<LanguageModel>>() {
        }.getType());
    }

    /**
     * getKey passes this flag to Constants.setForceUpdatedStatus, with Constants.IS_FORCE_UPDATED
     * as the default.
     */
    @Override
    public void setForceUpdateStatus(boolean isForceUpdated) {
        sharedPreferences.edit().putBoolean(KEY_IS_FORCE_UPDATE, isForceUpdated).apply();
    }

    @Override
    public boolean getForceUpdateStatus() {
        return sharedPreferences.getBoolean(KEY_IS_FORCE_UPDATE, Constants.IS_FORCE_UPDATED);
    }

    /**
     * getKey passes this flag to Constants.setIsScreenshotEnabled, defaulting to the current
     * Constants value.
     */
    @Override
    public void setIsScreenshotAllowed(boolean isScreenshotAllowed) {
        sharedPreferences.edit().putBoolean(KEY_IS_SCREENSHOT_ALLOWED, isScreenshotAllowed).apply();
    }

    @Override
    public boolean getIsScreenshotAllowed() {
        return sharedPreferences.getBoolean(KEY_IS_SCREENSHOT_ALLOWED, Constants.getIsScreenshotEnabled());
    }
}
