/*
 * Holds the process-wide mutable state of the app in one place: settings, endpoint paths, capture
 * flags, retry counters, user details, theme colours and the raw bytes or bitmaps of captured
 * documents. Every field and method is static, so every caller reads and writes the same values
 * for as long as the class stays loaded. Nearly all fields are public and change by direct
 * assignment. A few private fields are reached through getter and setter pairs that copy the value
 * through unchanged. Only HASH_MAP_ADDITIONAL is a concurrent collection; every other field and
 * collection is shared without locking.
 */
package com.calvirel.data;

import android.graphics.Bitmap;

import com.calvirel.data.api.UploadApi;
import com.calvirel.data.api.model.UserDataModel;
import com.calvirel.data.model.AddressModel;
import com.calvirel.data.model.CustomArrayValueModel;
import com.calvirel.data.model.CustomModel;
import com.calvirel.data.model.DocumentModel;
import com.calvirel.data.model.LanguageModel;
import com.calvirel.data.model.ListItem;
import com.calvirel.data.model.MemoryFiles;
import com.calvirel.data.model.NotificationModel;
import com.calvirel.data.model.PDFModel;
import com.calvirel.data.model.ProfileListModel;
import com.calvirel.data.model.StandardSDKModel;
import com.calvirel.domain.model.CardUserDetails;
import com.calvirel.ui.fragment.UploadProgressFragment;
import com.calvirel.util.keystore.KeystoreModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

/**
 * Works only as a static container: nothing here needs an instance, and the class writes to its
 * fields only through its own setters, which store whatever they receive.
 */
public class Constants {

    /**
     * Java attaches this annotation to the next declaration, DEALER_NAME, and not to the class or
     * the fields after it.
     */
    @SuppressWarnings("SpellCheckingInspection")

    public static String DEALER_NAME = "";
    public static boolean Facial_match;

    /**
     * Each width and height pair is a plain mutable double and can be changed at run time. The
     * passport pair gives 4.921 / 3.465 ≈ 1.420 and the DL pair gives 4.133 / 2.913 ≈ 1.419, so
     * the two width-to-height ratios are nearly equal.
     */
    public static double CALCULATION_CONSTANT_PASSPORT_WIDTH = 4.921;
    public static double CALCULATION_CONSTANT_PASSPORT_HEIGHT = 3.465;

    public static double CALCULATION_CONSTANT_DL_WIDTH = 4.133;
    public static double CALCULATION_CONSTANT_DL_HEIGHT = 2.913;

    /**
     * NO_PROGRESS is -1, outside the 0 to 100 range of the other two progress values, so it cannot
     * be mistaken for a real percentage; 97 sits just below the 100 of completion.
     */
    public static final int NO_PROGRESS = -1;
    public static final int ALMOST_COMPLETE_PROGRESS = 97;
    public static final int COMPLETE_PROGRESS = 100;

    /**
     * The name gives the unit as seconds; the value 1 is fixed at compile time.
     */
    public static final long CLICK_THROTTLE_IN_SECONDS = 1;

    public static final String ERROR = "error";
    /**
     * A single shared Object, so any check against it by reference (==) matches only this one
     * instance.
     */
    public static final Object IRRELEVANT = new Object();

    /**
     * SUBMISSION_ID (long, starts at 0), submissionID (int, starts at -1) and last_submissionId
     * (long, starts at 0) are three separate fields; setting one does not change the others.
     */
    public static long SUBMISSION_ID = 0;
    public static byte[] PROOF_OF_ADDRESS_LIST_BYTES = null;
    public static ArrayList<MemoryFiles> PROOF_OF_ADDRESS_LIST_ARRAY = new ArrayList<>();
    public static final String REGION_FRAGMENT_TAG = "RegionFragment";

    /**
     * JPEG at quality 100, the top of the 0 to 100 quality range that Bitmap.compress accepts.
     */
    public static final Bitmap.CompressFormat COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
    public static final int COMPRESS_QUALITY_PERCENTAGE = 100;
    public static final String ACTIVITY_CONTEXT = "activity";
    public static final String APPLICATION_CONTEXT = "application";



    public static boolean ADDITIONAL_DOCUMENT_CHECKED;
    public static boolean PROOF_OF_ADDRESS_CHECKED;
    public static String ADDITIONAL_DOCUMENT_STATUS;
    public static String PROOF_OF_ADDRESS_STATUS;


    /**
     * Fixed at 30000 and final, unlike the two timeouts below, which are private and can be
     * replaced at run time through their setters.
     */
    public static final int CONNECTION_TIMEOUT = 30000;

    public static String DOCUMENT_STATUS;
    public static int PlasticDrivingLicenseStatus = 0;
    public static String CONTACT_NUMBER = "";


    /**
     * These private fields start as null or false and are reached only through the accessor pairs
     * further down.
     */
    private static String FIRST_NAME;
    private static String LAST_NAME;
    private static String EMAIL;
    private static String PHONE;
    public static int acuantCardType;
    public static int isBarcode;
    public static boolean IS_FORCE_UPDATED;
    private static String EMAIL_REGEX;
    private static boolean IS_SCREENSHOT_ENABLED;

    public static int CAMERA_FRAME = 0;

    public static int submit = 0;


    /**
     * Boxed Booleans that start as false. Because they are objects, they can be assigned null, and
     * unboxing a null one in a condition throws NullPointerException.
     */
    public static Boolean PASSPORT_CHECKED = false, DRVINGLICENSE_CHECKED = false, LIVENESS_CHECKED = false;
    public static Boolean ADDITIONAL_DOCUMENT_SKIP = true;
    public static int remainingDoc;

    public static float GLARE_GRADE_ACUANT;
    public static float SHARPNESS_GRADE_ACUANT;

    public static float GLARE_GRADE_SERVICE;
    public static float SHARPNESS_GRADE_SERVICE;
    public static String AccountID = "";
    public static String DB_RELEASE_ID = "";
    public static int livenessRetryCount;
    public static int liveness_check;

    public static String BUSSINESS_NAME = "";
    public static String DOCUMENTS_TITLE = "";

    public static int DOCUMENT_FLAG = 1;
    public static Boolean AdditonalSuccess = false;
    public static String USER_NAME;
    public static boolean SmsStatus;
    /**
     * The comma form declares two separate String fields, each starting empty.
     */
    public static String USERENTER_GENDER = "", USERENTER_DOB = "";
    public static int Customer_app = 0, Business_app = 0;
    public static int USER_APP;
    public static String AUTENTICATION_RESULT = "",
            AUTHENTICATION_OBJECTPASSPORT = "",
            AUTHENTICATION_OBJECTIDCARD = "";
    public static List<String> validateErrorlist = new ArrayList<>();
    /**
     * REGION_CODE and ERROR_CODE start at -1 rather than 0, so a check for -1 tells an unset value
     * apart from a code of zero.
     */
    public static int REGION_CODE = -1;
    public static String regionColor;
    public static ArrayList<Integer> regionImgID;
    public static ArrayList<String> regionName;
    public static String ERROR_CODE_MSG = "";
    public static int ERROR_CODE = -1;
    /**
     * Created when the class loads, so it is non-null at first use, but any caller can replace it
     * because the field is public and not final.
     */
    public static UserDataModel userDataModel = new UserDataModel();
    public static String setUseruniqueID = "";
    public static HashMap<String, Integer> hm = new HashMap<>();
    public static int numberOfProcesses = 0;
    public static boolean appStatus = true;
    public static String appVersion = "3.0.0";
    public static int livenessRetry = 0;
    public static int DOCUMENT_RETRY = 0;
    public static int IS_ADDITIONAL_DOCUMENT, IS_PROOF_OF_ADDRESS;
    public static int noproofofAddress;
    public static int pName;
    public static int TAKEIMAGE = 0;
    public static String DeviceOS = "";
    public static String DeviceHardware = "";
    public static String DeviceMemory = "";
    public static String DeviceStorage = "";
    /**
     * A fixed array of 10 slots, each null until assigned; index 10 or higher throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String[] photos = new String[10];
    public static int document_not_detected = 0;
    public static String USER_UNIQUE_ID_SDK;
    public static int barcodeStatus = 0, barcodeDataGot = 0;
    public static boolean barcodeScanCompleted = false;

    public static boolean oldPaperLicenceChecked = false;
    public static String companyLogo = "", Environment = "", companyLogoUrl = "", PRIMARY_COLOR = "", SECONDARY_COLOR = "";
    public static boolean IS_DL_FRONT_PROCESSED;
    public static boolean IS_DOCUMENT_SERVER_VALIDATED;
    public static boolean IS_DOCUMENT_DETECTED;
    public static int CUSTOMER_APP_DOCUMENTCOUNT = 2;
    public static HashMap<String, String> proofListItems = new HashMap<>();
    public static HashMap<String, Integer> proofList = new HashMap<>();
    public static String ProofOfAddressTitle = "";
    public static String mandatoryProof = "";
    public static ArrayList<CustomModel> arrayCustom = new ArrayList<>();
    public static ArrayList<CustomModel> arrayCustomNew = new ArrayList<>();
    public static boolean isDLWrongRegion;
    public static HashMap<String, String> encrypthm = new HashMap<>();
    /**
     * Starts null and is never set here, so code must assign a Cipher before calling methods on
     * it.
     */
    public static Cipher cipher = null;
    public static HashMap<String, Integer> hmAdditional = new HashMap<>();
    public static String uploadErrors = "";
    public static int UUID_BLOCK_STATUS;
    public static String UUID_ERROR_RESPONSE;
    public static int uuid_status;
    public static int NUM_SUBMISSION;
    public static String companyLogoBase64 = "";
    public static Bitmap companyLogoBitmap = null;
    public static boolean IS_RETRY_CLICKED;
    public static boolean IS_START_CLICKED;
    public static boolean IS_CONTACT_INFO_OPTIONAL;
    public static boolean IS_PERSONAL_INFO_OPTIONAL;
    public static boolean IS_ADDRESS_INFO_OPTIONAL;
    public static int MAX_DOC_LIMIT;
    public static int PASSPORT_VIDEO_CHECK = -1;
    public static byte[] byteStream;
    public static byte[] IMAGE_BYTE_TEST;
    public static int MAXIMUM_DOCUMENT_CAPTURE_ATTEMPTS;
    public static Bitmap ACUANT_CROPPED_DOCUMENT_BITMAP;
    public static int ONE_PAGE_PASSPORT_CHECK = -1;
    public static String COUNTRY_ID = "";
    public static String DEVICE_TYPE = "android";
    public static String FIREBASE_TOKEN = "";
    public static String profileID = "";
    /**
     * Two independent lists of strings, each starting empty; they are mutated in place and shared
     * by all readers.
     */
    public static ArrayList<String> onGoingProcess = new ArrayList<>();
    public static ArrayList<String> NON_TECH_ON_GOING_PROCESS = new ArrayList<>();
    public static boolean appDestroy = false;
    public static boolean isUploaded = false;
    public static String sessionValue = "", barCodeString = "", sessionClientKey = "", sessionDeviceType = "", sessionDeviceOS = "";
    public static int LIBRARY_FLAG = 1, START_SCREEN_FLAG = 1, CONFIRMATION_SCREEN_FLAG = 1;
    public static String RESULT = "";
    public static String MESSAGE = "";
    /**
     * These key fields hold strings equal to their own names. They are not final, so a
     * reassignment would change the key every reader sees.
     */
    public static String faceImage = "faceImage";
    public static String frontImage = "frontImage";

    public static String frontCropImage = "frontCropImage";
    public static String signatureImage = "signatureImage";
    public static String backImage = "backImage";
    public static String backCropImage = "backCropImage";
    public static String CLIENT_KEY = "";
    public static HashMap<String, String> userDetails = new HashMap<>();
    /**
     * Bitmaps placed here stay reachable, and so keep their pixel memory, until they are removed
     * or the map is cleared.
     */
    public static HashMap<String, Bitmap> imageData = new HashMap<>();
    public static boolean facialPassport = false, facialLicence = false;
    public static int submissionID = -1;
    public static boolean isLastStep = false;


    /**
     * Built eagerly like userDataModel, so it is non-null unless a caller replaces it.
     */
    public static StandardSDKModel standardSDKModel = new StandardSDKModel();
    public static boolean manualSubmission = false;
    public static CardUserDetails CARD_USER_DETAILS;
    public static CardUserDetails CARD_USER_DETAILS_PASSPORT;
    public static HashMap<String, String> hm1 = new HashMap<>();
    public static HashMap<String, String> standardMap = new HashMap<>();
    public static ArrayList<CustomArrayValueModel> customFields = new ArrayList<>();
    public static boolean CHECK_ACTIVITY_NOT_NULL = true;

    public static boolean IDPAL_SDK_ANDROID = false;
    public static boolean isLibraryActive = false;
    public static boolean app_start = false;
    public static int Response_Code = 0;
    public static String Response_Message = "";
    public static String Response_uptime = "";
    public static long last_submissionId = 0;
    public static boolean appRestart = false;
    public static long minDiscSpace = 0, minRamSpace = 0;
    public static boolean ADDITIONAL_BUTTON_HIDE = false;
    public static int TOTAL_DOCUMENT_ATTEMPTED_PASSPORT = 0;
    public static int TOTAL_DOCUMENT_ATTEMPTED_LICENCE = 0;
    public static int TOTAL_DOCUMENT_ATTEMPTED_LIVENESS = 0;
    public static int ATTEMPT_COUNT = 0;
    public static int CAPTURED_COUNT;
    public static String TERMS_AND_CONDITIONS = "", PRIVACY_POLICY = "";
    public static int POWERED_BY_IDPAL = 0;
    public static String INCIDENT_NUMBER = "";
    public static String RAM_MEMORY = "";
    public static String DISK_MEMORY = "";
    public static String LOG_ERROR_MESSAGE = "";
    public static ArrayList<MemoryFiles> memoryFile = new ArrayList<>();
    public static String memoryBase64 = "";

    public static String FIREBASE_TITLE = "", FIREBASE_MESSAGE = "";
    public static String PHONE_PREFIX_CODE = "";
    public static boolean IS_SUBMIT_CLICKED = false;
    /**
     * Kept private so it is read and written only through the accessor pair below.
     */
    private static int ACUANT_CONNECTION_TIMEOUT = 40000;

    public static int getAcuantConnectionTimeout() {
        return ACUANT_CONNECTION_TIMEOUT;
    }

    /**
     * Stores the argument as given; zero or negative values are not rejected.
     */
    public static void setAcuantConnectionTimeout(int acuantConnectionTimeout) {
        ACUANT_CONNECTION_TIMEOUT = acuantConnectionTimeout;
    }

    /**
     * Kept private like the connection timeout above, with the same unchecked setter.
     */
    private static int PROGRESS_TIMEOUT = 20000;

    public static int getProgressTimeout() {
        return PROGRESS_TIMEOUT;
    }

    public static void setProgressTimeout(int progressTimeout) {
        PROGRESS_TIMEOUT = progressTimeout;
    }


    public static int RETRY_STATUS = 0;
    public static String CONNECTION_LOST_TIME = "";

    public static int DL_NO_TECHNICAL_CHECK = 1;
    public static int PASSPORT_NO_TECHNICAL_CHECK = 1;
    public static byte[] DL_FRONT_ORGINAL_IMAGE = null;
    public static byte[] DL_BACK_ORGINAL_IMAGE = null;
    public static final String EMPTY_STRING = "";
    public static String KEY_NOTIFICATION_LIST = "notification_list";
    /**
     * In these pattern letters, MM is the month and mm would be minutes. DOB_PATTERN gives a
     * four-digit year, a two-digit month and a two-digit day joined by hyphens. PATTERN gives a
     * two-digit day, an abbreviated month name that depends on the locale, and a four-digit year.
     */
    public static final String DOB_PATTERN = "yyyy-MM-dd";
    public static final String PATTERN = "dd MMM yyyy";
    /**
     * Alpha values on the 0 to 1 scale that Android views use: 1f is fully opaque and .3f gives 30
     * percent opacity.
     */
    public final static float FULL_ALPHA = 1f;
    public final static float DISABLE_ALPHA = .3f;
    public static String KEY_ADDITIONAL_DOCUMENT = "AdditionalDocument";
    public static String KEY_PROOF_OF_ADDRESS = "ProofOfAddress";
    /**
     * Names used as aliases, plus a map from String to KeystoreModel that starts empty.
     */
    public static String KEY_VIDEO_ALIAS = "idpal_video_alias";
    public static String KEY_ALIAS_BASE_URL = "idpal_base_url";
    public static HashMap<String, KeystoreModel> KEYSTORE_HASHMAP = new HashMap<>();
    public static String SUPPORT_EMAIL;


    public static ArrayList<LanguageModel> LANGUAGE_LIST = new ArrayList<>();
    public static String SELECTED_LANGUAGE = "";


    public static byte[] PASSPORT_VIDEO_BYTES = null;
    public static String PASSPORT_VIDEO_BYTES_STRING;
    public static byte[] DOCUMENTS_SINGLE_BYTES = null;
    public static byte[] OLD_PAPER_LICENCE_SINGLE_BYTES = null;
    public static byte[] ADDITIONAL_DOCUMENT_SINGLE_BYTES = null;
    /**
     * The only concurrent collection in the class. Unlike the HashMaps, it rejects null keys and
     * null values with NullPointerException.
     */
    public static ConcurrentHashMap<String, byte[]> HASH_MAP_ADDITIONAL = new ConcurrentHashMap<>();
    public static ArrayList<MemoryFiles> ADDITIONAL_CAPTURE_MEMORY_INSTANT = new ArrayList<>();
    /**
     * Each byte array starts null, so a reader must check for null before reading its length or
     * contents.
     */
    public static byte[] PASSPORT_CROPPED_DOCUMENT_BYTES = null;
    public static byte[] DL_FRONT_CROPPED_DOCUMENT_BYTES = null;
    public static byte[] DL_BACK_CROPPED_DOCUMENT_BYTES = null;
    public static byte[] FACIAL_DOCUMENT_BYTES = null;

    public static boolean IS_DOCUMENT_ATTEMPTS_MAX_REACHED = false;
    public static int MAX_PAGE_CAPTURE_COUNT;
    public static int SERVER_MAXIMUM_PAGES_PER_ADDITIONAL_DOCUMENT;
    public static int TOTAL_DOCUMENT_CAPTURE_COUNT;
    public static int PDF_DOCUMENT_DPI;
    public static int DPI_VALUE;

    /**
     * Starts true, while most other boolean flags here start false.
     */
    public static boolean IS_DOCUMENTS_ZIPPED = true;
    public static UploadApi uploadApi=null;
    public static int IS_NEW_SUBMISSION = 0;
    public static ArrayList<MemoryFiles> ACUANT_DOCUMENT_MEMORY_LIST = new ArrayList<>();

    public static boolean passportVideoCompleted;


    /**
     * IS_FORCE_UPDATED is also public, so it can be read or written either through this pair or
     * directly; the pair adds no checks.
     */
    public static boolean getForceUpdatedStatus() {
        return IS_FORCE_UPDATED;
    }

    public static void setForceUpdatedStatus(boolean isForceUpdated) {
        IS_FORCE_UPDATED = isForceUpdated;
    }

    /**
     * Returns null until setEmailRegex has been called.
     */
    public static String getEmailRegex() {
        return EMAIL_REGEX;
    }

    /**
     * Stores the pattern string as given; nothing here compiles it or checks that it is a valid
     * regular expression.
     */
    public static void setEmailRegex(String emailRegex) {
        EMAIL_REGEX = emailRegex;
    }

    public static boolean getIsScreenshotEnabled() {
        return IS_SCREENSHOT_ENABLED;
    }

    public static void setIsScreenshotEnabled(boolean isScreenshotEnabled) {
        IS_SCREENSHOT_ENABLED = isScreenshotEnabled;
    }

    /**
     * Each pair below passes the value straight through to or from its private field; null is
     * stored and returned as is.
     */
    public static String getEMAIL() {
        return EMAIL;
    }

    public static void setEMAIL(String email) {
        EMAIL = email;
    }

    public static String getPHONE() {
        return PHONE;
    }

    public static void setPHONE(String phone) {
        PHONE = phone;
    }

    public static String getFirstName() {
        return FIRST_NAME;
    }

    public static void setFirstName(String firstName) {
       FIRST_NAME = firstName;
    }

    public static String getLastName() {
        return LAST_NAME;
    }

    public static void setLastName(String lastName) {
        LAST_NAME = lastName;
    }


    /**
     * Starts null; a caller must check before using the fragment, and the reference stays held for
     * as long as the field points to it.
     */
    public static UploadProgressFragment uploadProgressFragment = null;
    public static boolean isSuccessScreen = false;


    /**
     * The two text colours start empty, while the two fallbacks are complete #RRGGBB strings,
     * white and black.
     */
    public static String PRIMARY_TEXT_COLOR = "", SECONDARY_TEXT_COLOR = "", FALLBACK_COLOR = "#FFFFFF", REGION_FALLBACK_COLOR = "#000000";


    /**
     * String keys, one for each capture type. The five additional-document keys differ only in
     * their trailing digit, 1 to 5.
     */
    public static String KEY_PASSPORT_VIDEO = "passportvideo";
    public static String KEY_PASSPORT_FULL = "passport";
    public static String KEY_PAPER_DL = "paperlicence";
    public static String KEY_ADDITIONAL_DOC_1 = "additional_documents1";
    public static String KEY_ADDITIONAL_DOC_2 = "additional_documents2";
    public static String KEY_ADDITIONAL_DOC_3 = "additional_documents3";
    public static String KEY_ADDITIONAL_DOC_4 = "additional_documents4";
    public static String KEY_ADDITIONAL_DOC_5 = "additional_documents5";

    public static String KEY_SELFIE = "selfie";
    public static String KEY_DL_FRONT = "idcard-front";
    public static String KEY_DL_BACK = "idcard-back";


    public static String KEY_CURRENT_ADD = "";

    /**
     * Lists that start empty and are shared without locking, so readers and writers on different
     * threads are not synchronised.
     */
    public static ArrayList<DocumentModel> DOCUMENT_MODEL_ARRAY_LIST = new ArrayList<>();
    public static ArrayList<String> FAILED_DOCUMENT_ARRAY_LIST = new ArrayList<>();

    public static String DOCUMENT_ADDRESS_PARAM;
    public static boolean POA_REQUIRED_CAPTURED;
    public static boolean ADDITIONAL_DOCUMENT_REQUIRED_CAPTURED;
    public static boolean ADDITIONAL_DOCUMENT_REQUIRED_STATUS;
    public static boolean POA_REQUIRED_STATUS;
    public static boolean IS_ONGOING_STATUS;
    public static boolean IS_ON_GOING_COMPLETED;


    /**
     * DOCUMENTS_GLOBAL_LIST, DOCUMENTS_CHILD_LIST, ADD_DOC_LIST and PROOF_OF_ADDRESS_LIST are
     * separate list instances of the same element type; adding to one does not change the others.
     */
    public static List<AddressModel> DOCUMENTS_GLOBAL_LIST = new ArrayList<>();
    public static List<AddressModel> DOCUMENTS_CHILD_LIST = new ArrayList<>();
    public static ArrayList<String> CAPTURED_DOCUMENTS_PARAMS = new ArrayList<>();
    public static ArrayList<ListItem> DOCUMENT_ITEM_LIST = new ArrayList<>();
    public static int COUNTER = 0;

    public static String BREAD_CRUMB_PATH = "";
    public static String BREAD_CRUMB_TITLE = "";
    public static List<AddressModel> ADD_DOC_LIST = new ArrayList<>();
    public static List<AddressModel> PROOF_OF_ADDRESS_LIST = new ArrayList<>();
    public static ArrayList<PDFModel> PDF_ARRAY = new ArrayList<>();
    /**
     * REQUIRED_COUNT starts at 0, and MINIMUM_REQUIRED_LIST starts as an empty, non-null list.
     */
    public static int REQUIRED_COUNT = 0;
    public static ArrayList<Integer> MINIMUM_REQUIRED_LIST = new ArrayList<>();

    /**
     * These hold the same base strings as the numbered additional-document keys above, without the
     * trailing digit.
     */
    public static String KEY_PDF_ADDITIONAL = "additional_documents";
    public static String KEY_PDF_POA = "proof_of_address";

    public static List<ProfileListModel> profileList = new ArrayList<>();

    public static ArrayList<NotificationModel> NOTIFICATION_LIST = new ArrayList<>();
    public static ArrayList<NotificationModel> UNREAD_NOTIFICATIONS = new ArrayList<>();

    /**
     * Endpoint paths that start empty and are never assigned in this class; they must be filled in
     * before any request that reads them.
     */
    public static String BASE_URL = "";
    public static String GET_APPDETAILS = "";
    public static String GET_APP_DOWNLOADLINK_DETAILS = "";
    public static String DOC_LIMIT_COUNT = "";
    public static String GET_CUSTOM_FIELDS = "";
    public static String GET_SESSION = "";
    public static String GET_PROFILE_LIST = "";
    public static String GET_PREFERENCE_DETAILS = "";
    public static String CHECK_SDK_LICENCE = "";
    public static String GET_SUBMISSION_STATUS = "";
    public static String UPLOAD = "";
    public static String ADDITIONAL_UPLOAD = "";
    public static String UPLOAD_ACUANT = "";
    public static String GET_SUBMISSION_ID = "";
    public static String SEND_FCM_TOKEN = "";
    public static String UPLOAD_DOCUMENTS = "";
    public static String PROCESS_LOG_ASYNC = "";
    public static String GET_LANGUAGE_VERSION = "";
    public static String GET_DICTIONARIES = "";
    public static String GET_LANGUAGES = "";
    /**
     * Both language flags start false and are plain public booleans, changed only by direct
     * assignment.
     */
    public static boolean IS_LANGUAGE_SELECTED_ON_HEADER = false;
    public static boolean IS_NEW_LANGUAGE = false;


}
