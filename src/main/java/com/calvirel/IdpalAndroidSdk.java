/*
 * Validates a licence, preloads configuration, launches HomeActivity screens and hands submissions
 * to LoadLibrarySubmission. A caller first runs getInstanceUUID or getInstanceCompanyID, whose
 * licence check sets the static isLicenceValid flag and reports through the PreLoadingListerner.
 * The screen and submission methods act only while that flag is true; otherwise they report
 * Invalid Licence through the same listener. Preload results arriving through
 * didFinishPreLoadingResult are saved by sharedPref into the IDPalSDkLibs preferences file, and
 * submitForValidation reads them back from there. Much of the state lives in static fields and in
 * Constants, so it is shared by every instance of this class.
 */
package com.calvirel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calvirel.data.Constants;
import com.calvirel.data.model.CustomModel;
import com.calvirel.di.callbacks.DidCompleteListener;
import com.calvirel.di.callbacks.ErrorListener;
import com.calvirel.di.callbacks.IdpalResultListener;
import com.calvirel.di.callbacks.PreLoadingListerner;
import com.calvirel.di.service.HttpValidatationProcess;
import com.calvirel.di.service.HttpValidateCompanyID;
import com.calvirel.di.service.HttpValidateLicence;
import com.calvirel.ui.HomeActivity;
import com.calvirel.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IdpalAndroidSdk {

    /***
     * Interfaces for SDK
     */
    private IdpalResultListener idpalResultListener = null;
    /**
     * Static, so a listener set through any instance replaces the one seen by all instances;
     * didCompleteResult forwards to it.
     */
    private static DidCompleteListener didCompleteListener;
    /**
     * Static and shared; the outcomes produced in this class are reported through it, so it must
     * be set before getInstanceUUID, getInstanceCompanyID or the screen calls run.
     */
    private static PreLoadingListerner preLoadingListerner;

    /**
     * Assigned only by getInstanceUUID and getInstanceCompanyID; sharedPref writes through it, so
     * one of those must run first.
     */
    private static SharedPreferences.Editor editor;

    /**
     * Stores the value in the global Constants rather than on this instance.
     */
    public void setRegionCode(int regionCode) {
        Constants.REGION_CODE = regionCode;
    }

    public DidCompleteListener getDidCompleteListener() {
        return didCompleteListener;
    }

    public void setDidCompleteListener(DidCompleteListener didCompleteListener) {
        this.didCompleteListener = didCompleteListener;
    }

    public PreLoadingListerner getPreLoadingListerner() {
        return preLoadingListerner;
    }

    public void setPreLoadingListerner(PreLoadingListerner preLoadingListerner) {
        this.preLoadingListerner = preLoadingListerner;
    }

    /**
     * Static result of the last licence check; it is cleared by removeCallBackRequest and gates
     * setloadingAndConfirmationScreen, showStandardScreen and submitForValidation.
     */
    private static boolean isLicenceValid;
    private HttpValidatationProcess httpValidatationProcess = null;
    private HttpValidateCompanyID httpValidateCompanyID = null;
    private String licenceKey = "";


    public IdpalResultListener getIdpalResultListener() {
        return idpalResultListener;
    }

    public void setIdpalResultListener(IdpalResultListener idpalResultListener) {
        this.idpalResultListener = idpalResultListener;
    }

    /**
     * Static; it is set from the uuid argument or, in the company flow, replaced by the data
     * string returned with the company details, then passed to HomeActivity as the UUID extra.
     */
    private static String uniqueID = "";
    private static String companyID = "";
    private boolean passCheck;
    private boolean dlCheck;
    private boolean facialCheck;
    private SharedPreferences sharedpreferences;


    /**
     * Two-stage preload keyed by a user id. The trimmed uuid, prefixed with U, is validated
     * together with the licence. Only on success does HttpValidatationProcess run for that id,
     * with its result going to preLoadingListerner along with the document map. For example, uuid
     * " ab12 " is sent as "Uab12". A failed licence reports false with the validator's message and
     * no document map.
     */
    public synchronized void getInstanceUUID(final Activity activity, String uuid, final String licence) {
        this.licenceKey = licence;
        Constants.IDPAL_SDK_ANDROID = true;
        Constants.isLibraryActive = true;
        this.uniqueID = uuid.trim();
        Constants.USER_UNIQUE_ID_SDK = uniqueID;
        // Mode 0 is MODE_PRIVATE; the editor kept here is the one sharedPref later writes with.
        SharedPreferences sp = activity.getSharedPreferences("IDPalSDkLibs", 0);
        this.editor = sp.edit();
        HttpValidateLicence licence_fun = new HttpValidateLicence(activity, "U" + uniqueID, licence);
        licence_fun.getError(new ErrorListener() {
            @Override
            public void result(boolean result, String msg, HashMap<String, Integer> docMap, String uuid_BlockStatus) {

                // Recorded before branching, so the screen and submission methods see a failed
                // check as well as a passed one.
                isLicenceValid = result;


                if (result) {
                    httpValidatationProcess = new HttpValidatationProcess(activity);
                    httpValidatationProcess.HttpRequest(uniqueID);
                    httpValidatationProcess.getError(new ErrorListener() {
                        @Override
                        public void result(boolean result, String msg, HashMap<String, Integer> docMap, String data) {
                            // Forwards the preload outcome and document map; the payload argument
                            // is null on this path.
                            preLoadingListerner.didFinishPreloading(result, msg, docMap, null);
                            Log.d(String.valueOf(result), msg);
                        }
                    });
                } else {
                    preLoadingListerner.didFinishPreloading(false, msg, null, null);
                }


            }
        });
        // Started only after the result callback has been attached above.
        licence_fun.validateLicence();

    }

    /**
     * Runs the same licence-then-preload sequence as getInstanceUUID, but keyed by company. The
     * trimmed id is sent with a C prefix, for example "x9 " becomes "Cx9". On success
     * HttpValidateCompanyID fetches the company details, and the data string it returns becomes
     * the uniqueID used for later screens, replacing any earlier one. Constants.USER_UNIQUE_ID_SDK
     * is therefore set only once those details arrive.
     */
    public synchronized void getInstanceCompanyID(final Activity activity, String companyUUID, final String licence) {

        this.licenceKey = licence;
        Constants.IDPAL_SDK_ANDROID = true;
        Constants.isLibraryActive = true;
        this.companyID = companyUUID.trim();
        SharedPreferences sp = activity.getSharedPreferences("IDPalSDkLibs", 0);
        this.editor = sp.edit();
        HttpValidateLicence licence_fun = new HttpValidateLicence(activity, "C" + companyID, licence);
        licence_fun.getError(new ErrorListener() {
            @Override
            public void result(boolean result, String msg, HashMap<String, Integer> docMap, String uuid_BlockStatus) {

                isLicenceValid = result;

                if (result) {
                    httpValidateCompanyID = new HttpValidateCompanyID(activity);
                    httpValidateCompanyID.getCompanyDetails(companyID);
                    httpValidateCompanyID.getErrorListener(new ErrorListener() {
                        @Override
                        public void result(boolean result, String msg, HashMap<String, Integer> docMap, String data) {
                            // Taken from the callback whatever the result is, then mirrored into
                            // Constants.
                            uniqueID = data;
                            Constants.USER_UNIQUE_ID_SDK = uniqueID;
                            preLoadingListerner.didFinishPreloading(result, msg, docMap, null);
                        }
                    });
                } else {
                    preLoadingListerner.didFinishPreloading(false, msg, null, null);
                }


            }
        });
        licence_fun.validateLicence();
    }


    /**
     * Resets the stored preload answers and opens HomeActivity on START_SCREEN, mapping the two
     * booleans onto global flags. Both flags start at 1 and the branches lower them. Start only
     * gives START 1 and CONFIRMATION 0; confirmation only gives START 0 and CONFIRMATION 1;
     * neither gives both 0; both keeps both at 1. fragment_switch is stored as the selected
     * language. Without a valid licence nothing is launched and Invalid Licence is reported.
     */
    public synchronized void setloadingAndConfirmationScreen(Context activity, boolean startScreen, boolean confirmationScreen, String fragment_switch) {

        final int startScreen_Value = 1;
        final int confirmation_value = 1;
        Constants.START_SCREEN_FLAG = startScreen_Value;
        Constants.CONFIRMATION_SCREEN_FLAG = confirmation_value;

        Constants.IDPAL_SDK_ANDROID = true;
        Constants.isLibraryActive = true;

        Constants.SELECTED_LANGUAGE = fragment_switch;

        if (isLicenceValid) {

            // Writing null through putString removes those keys, so submitForValidation's contains
            // checks fail and a new session does not reuse the previous hash map or custom fields;
            // the three booleans are reset to false.
            SharedPreferences.Editor editor2 = activity.getSharedPreferences("IDPalSDkLibs", Context.MODE_PRIVATE).edit();
            try {
                editor2.putBoolean("continue", false);
                editor2.putBoolean("facialPass", false);
                editor2.putBoolean("facialLicence", false);
                editor2.putString("hashString", null);
                editor2.putString("customArray", null);
                editor2.apply();
            } catch (Exception e) {
                Log.d("Exception", e.toString());
            }

            if (startScreen && !confirmationScreen) {
                final int startScreen_Value2 = 0;
                Constants.CONFIRMATION_SCREEN_FLAG = startScreen_Value2;
                Constants.START_SCREEN_FLAG = confirmation_value;
                Intent intent = new Intent(activity, HomeActivity.class);
                intent.putExtra("FRAGMENT", "START_SCREEN");
                // The start-only and both-true branches send no UUID_STATUS extra, while the other
                // two do.
                intent.putExtra("UUID", uniqueID);
                // NEW_TASK is required because activity is typed only as a Context, and starting
                // an activity from a non-Activity context needs it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else if (!startScreen && confirmationScreen) {
                final int startScreen_Value2 = 0;
                Constants.START_SCREEN_FLAG = startScreen_Value2;
                Intent intent = new Intent(activity, HomeActivity.class);
                intent.putExtra("FRAGMENT", "START_SCREEN");
                intent.putExtra("UUID_STATUS", Constants.UUID_BLOCK_STATUS);
                intent.putExtra("UUID", uniqueID);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);

            } else if (!startScreen && !confirmationScreen) {
                final int startScreen_Value2 = 0;
                final int confirmation_value2 = 0;
                Constants.START_SCREEN_FLAG = startScreen_Value2;
                Constants.CONFIRMATION_SCREEN_FLAG = confirmation_value2;
                Intent intent = new Intent(activity, HomeActivity.class);
                intent.putExtra("FRAGMENT", "START_SCREEN");
                intent.putExtra("UUID_STATUS", Constants.UUID_BLOCK_STATUS);
                intent.putExtra("UUID", uniqueID);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else {
                final int startScreen_Value2 = 1;
                Constants.START_SCREEN_FLAG = startScreen_Value2;
                Intent intent = new Intent(activity, HomeActivity.class);
                intent.putExtra("FRAGMENT", "START_SCREEN");
                intent.putExtra("UUID", uniqueID);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }

        } else {
            // Screen flags and the selected language have already been changed above even on this
            // path.
            preLoadingListerner.didFinishPreloading(false, "Invalid Licence", null, null);
        }
    }

    /**
     * Opens HomeActivity directly on the fragment named by fragment_launch, with LIBRARY_FLAG set
     * to 0 and without the preference reset done by setloadingAndConfirmationScreen. It requires a
     * passed licence check; otherwise Invalid Licence is reported.
     */
    public synchronized void showStandardScreen(Context activity, String fragment_launch) {
        if (isLicenceValid) {

            final int launch_library = 0;
            Constants.LIBRARY_FLAG = launch_library;

            Intent intent = new Intent(activity, HomeActivity.class);

            intent.putExtra("FRAGMENT", fragment_launch);

            activity.startActivity(intent);
        } else {
            preLoadingListerner.didFinishPreloading(false, "Invalid Licence", null, null);
        }

    }

    /**
     * Rebuilds the preloaded session from the preferences that sharedPref filled, then hands it,
     * with the caller's extraHashMap, to LoadLibrarySubmission.validateAndSubmit. The checks run
     * in order. If IDPAL_SDK_ANDROID has not been set true, which getInstanceUUID,
     * getInstanceCompanyID and setloadingAndConfirmationScreen do, the invalid-call message is
     * reported; otherwise a failed licence gives Invalid Licence. confirmation_Flag is passed on
     * and also stored inverted in CHECK_ACTIVITY_NOT_NULL.
     */
    public synchronized void submitForValidation(Activity activity, Context context, HashMap<String, String> extraHashMap, boolean confirmation_Flag) {
        Constants.isLibraryActive = true;
        if (!Constants.IDPAL_SDK_ANDROID)
            preLoadingListerner.didFinishPreloading(false, "InInvalid function call", null, null);
        else if (!isLicenceValid) {
            preLoadingListerner.didFinishPreloading(false, "Invalid Licence", null, null);
        } else {
            final int confirm_Value_Flag = 0;
            Constants.CONFIRMATION_SCREEN_FLAG = confirm_Value_Flag;
            sharedpreferences = activity.getSharedPreferences("IDPalSDkLibs", Context.MODE_PRIVATE);

            Constants.CHECK_ACTIVITY_NOT_NULL = !confirmation_Flag;

            // Each value defaults to false and is overwritten only when its key exists, so the
            // true defaults given to getBoolean are never used.
            boolean continueToForm = false;
            boolean facialPass = false;
            boolean facialLicence = false;
            if (sharedpreferences.contains("continue")) {
                continueToForm = sharedpreferences.getBoolean("continue", true);
            }

            if (sharedpreferences.contains("facialPass")) {
                facialPass = sharedpreferences.getBoolean("facialPass", true);
            }
            if (sharedpreferences.contains("facialLicence")) {
                facialLicence = sharedpreferences.getBoolean("facialLicence", true);
            }

            // When the key is absent, savedHashMap keeps whatever an earlier call on this instance
            // left in it, or null if there was none.
            if (sharedpreferences.contains("hashString")) {
                savedHashMap = new HashMap<>();
                String data = sharedpreferences.getString("hashString", "oopsDintWork");
                // loadMap returns an empty map for null input and a possibly partial map if
                // parsing fails, never null.
                savedHashMap = loadMap(data);
            }
            // Unlike the three flags above, these also update the matching Constants fields; when
            // a key is absent, the instance field keeps its previous value and is still passed on
            // below.
            if (sharedpreferences.contains("passCheck")) {
                passCheck = sharedpreferences.getBoolean("passCheck", true);
                Constants.PASSPORT_CHECKED = passCheck;
            }
            if (sharedpreferences.contains("dlCheck")) {
                dlCheck = sharedpreferences.getBoolean("dlCheck", true);
                Constants.DRVINGLICENSE_CHECKED = dlCheck;
            }
            if (sharedpreferences.contains("facialCheck")) {
                facialCheck = sharedpreferences.getBoolean("facialCheck", true);
                Constants.LIVENESS_CHECKED = facialCheck;
            }
            // Cleared first so a missing countryCode key yields an empty prefix rather than one
            // left over from an earlier session.
            Constants.PHONE_PREFIX_CODE = "";
            if (sharedpreferences.contains("countryCode")) {
                String phone_prefix = sharedpreferences.getString("countryCode", "");
                Constants.PHONE_PREFIX_CODE = phone_prefix;
            }
            // Rebuilt from the JSON array written by sharedPref; each element becomes a
            // CustomModel whose extra lists depend on dataFieldType.
            ArrayList<CustomModel> customModels = new ArrayList<>();
            if (sharedpreferences.contains("customArray")) {

                CustomModel model;
                String data = sharedpreferences.getString("customArray", null);

                JSONArray mJsonArray = null;
                try {
                    mJsonArray = new JSONArray(data);
                    for (int i = 0; i < mJsonArray.length(); i++) {
                        JSONObject mJsonObject = mJsonArray.getJSONObject(i);
                        model = new CustomModel();

                        // Type 5 carries spinner labels and item ids in two arrays, for example
                        // items ["Red","Blue"] with ids ["1","2"].
                        if (mJsonObject.getString("dataFieldType").equals("5")) {

                            model.setDataFieldName(mJsonObject.getString("dataFieldName"));
                            model.setDataFieldType(mJsonObject.getString("dataFieldType"));
                            model.setDataFieldMaxLength(mJsonObject.getString("dataFieldMaxLength"));
                            model.setDataFieldMinLength(mJsonObject.getString("dataFieldMinLength"));
                            model.setDataFieldIsRequired(mJsonObject.getString("dataFieldIsRequired"));
                            model.setDataFieldParameterName(mJsonObject.getString("dataFieldParameterName"));

                            ArrayList<String> spinnerItemList = new ArrayList<>();
                            JSONArray spinnerItem = mJsonObject.getJSONArray("dataFieldSpinnerItems");

                            for (int j = 0; j < spinnerItem.length(); j++) {
                                spinnerItemList.add(spinnerItem.getString(j));
                            }

                            ArrayList<String> itemIdList = new ArrayList<>();
                            JSONArray spinnerItemsIds = mJsonObject.getJSONArray("dataFieldItemId");
                            for (int k = 0; k < spinnerItemsIds.length(); k++) {
                                itemIdList.add(spinnerItemsIds.getString(k));
                            }

                            model.setDataFieldItemId(itemIdList);
                            model.setDataFieldSpinnerItems(spinnerItemList);

                        } // spinner ends
                        else if (mJsonObject.getString("dataFieldType").equals("6")) {

                            model.setDataFieldName(mJsonObject.getString("dataFieldName"));
                            model.setDataFieldType(mJsonObject.getString("dataFieldType"));
                            model.setDataFieldMaxLength(mJsonObject.getString("dataFieldMaxLength"));
                            model.setDataFieldMinLength(mJsonObject.getString("dataFieldMinLength"));
                            model.setDataFieldIsRequired(mJsonObject.getString("dataFieldIsRequired"));
                            model.setDataFieldParameterName(mJsonObject.getString("dataFieldParameterName"));

                            ArrayList<String> chekBox = new ArrayList<>();
                            JSONArray checkboxItems = mJsonObject.getJSONArray("dataFieldCheckboxItems");
                            for (int j = 0; j < checkboxItems.length(); j++) {
                                chekBox.add(checkboxItems.getString(j));
                            }
                            ArrayList<String> itemIdList = new ArrayList<>();
                            JSONArray spinnerItemsIds = mJsonObject.getJSONArray("dataFieldItemId");
                            for (int k = 0; k < spinnerItemsIds.length(); k++) {
                                itemIdList.add(spinnerItemsIds.getString(k));
                            }
                            model.setDataFieldItemId(itemIdList);
                            model.setDataFieldCheckboxItems(chekBox);

                        }// checkbox end
                        else if (mJsonObject.getString("dataFieldType").equals("7")) {

                            model.setDataFieldName(mJsonObject.getString("dataFieldName"));
                            model.setDataFieldType(mJsonObject.getString("dataFieldType"));
                            model.setDataFieldMaxLength(mJsonObject.getString("dataFieldMaxLength"));
                            model.setDataFieldMinLength(mJsonObject.getString("dataFieldMinLength"));
                            model.setDataFieldIsRequired(mJsonObject.getString("dataFieldIsRequired"));
                            model.setDataFieldParameterName(mJsonObject.getString("dataFieldParameterName"));

                            ArrayList<String> radioItems = new ArrayList<>();
                            JSONArray radioJSONItems = mJsonObject.getJSONArray("dataFieldRadioItems");
                            for (int j = 0; j < radioJSONItems.length(); j++) {
                                radioItems.add(radioJSONItems.getString(j));

                            }
                            ArrayList<String> itemIdList = new ArrayList<>();

                            JSONArray spinnerItemsIds = mJsonObject.getJSONArray("dataFieldItemId");
                            for (int k = 0; k < spinnerItemsIds.length(); k++) {
                                itemIdList.add(spinnerItemsIds.getString(k));
                            }
                            model.setDataFieldItemId(itemIdList);
                            model.setDataFieldRadioItems(radioItems);
                        }// radio button end
                        else if (mJsonObject.getString("dataFieldType").equals("4")) {


                            model.setDataFieldName(mJsonObject.getString("dataFieldName"));
                            model.setDataFieldType(mJsonObject.getString("dataFieldType"));
                            model.setDataFieldMaxLength(mJsonObject.getString("dataFieldMaxLength"));
                            model.setDataFieldMinLength(mJsonObject.getString("dataFieldMinLength"));
                            model.setDataFieldIsRequired(mJsonObject.getString("dataFieldIsRequired"));
                            model.setDataFieldParameterName(mJsonObject.getString("dataFieldParameterName"));
                            model.setDataFieldSpinnerItems(null);
                            model.setDataFieldItemId(null);

                        }

                        else {
                            model.setDataFieldName(mJsonObject.getString("dataFieldName"));
                            model.setDataFieldType(mJsonObject.getString("dataFieldType"));
                            model.setDataFieldMaxLength(mJsonObject.getString("dataFieldMaxLength"));
                            model.setDataFieldMinLength(mJsonObject.getString("dataFieldMinLength"));
                            model.setDataFieldIsRequired(mJsonObject.getString("dataFieldIsRequired"));
                            model.setDataFieldParameterName(mJsonObject.getString("dataFieldParameterName"));
                            model.setDataFieldSpinnerItems(null);
                            model.setDataFieldItemId(null);

                        }

                        customModels.add(model);

                    }


                } catch (JSONException e) {
                    // A missing key or a bad element ends the loop, but models added before it are
                    // kept and still submitted; for example, a failure on the third of five
                    // elements submits two.
                    Log.d("JsonException", e.toString());
                }

            }
            // Hands off the rebuilt state; Constants.PHONE_PREFIX_CODE is read back here as set
            // above.
            new LoadLibrarySubmission().validateAndSubmit(activity, continueToForm, context, customModels, extraHashMap, savedHashMap, facialPass, facialLicence, passCheck, dlCheck, facialCheck, Constants.PHONE_PREFIX_CODE, confirmation_Flag);
        }

    }

    /**
     * Ends a session. It clears the licence flag, so screen and submission calls report Invalid
     * Licence until a new getInstance call. It also restores both screen flags to 1, clears
     * IMAGE_BYTE_TEST and reports success with the localised cleanup message. Preferences saved by
     * sharedPref are left in place.
     */
    public synchronized void removeCallBackRequest() {
        isLicenceValid = false;
        Constants.isLibraryActive = false;
        final int startScreen_Value = 1;
        final int confirmation_value = 1;
        Constants.START_SCREEN_FLAG = startScreen_Value;
        Constants.CONFIRMATION_SCREEN_FLAG = confirmation_value;
        Constants.IMAGE_BYTE_TEST = null;

        preLoadingListerner.didFinishPreloading(true, Utils.getLocalizedString("idpal_sdk_cleanup"), null, null);
    }

    /**
     * Forwards a finished submission unchanged to the static completion listener, which must have
     * been set first.
     */
    public void didCompleteResult(String submissionId, String credentialId, int result, HashMap<String, String> hashMap, HashMap<String, Bitmap> imgHashMap, boolean acuantMatch) {
        didCompleteListener.didComplete(submissionId, credentialId, result, hashMap, imgHashMap, acuantMatch);
    }

    /**
     * Routes preload results to the host. A submission_key of 0 forwards emailPhoneMap alone and
     * saves nothing. Any other key, when both maps are present, merges them, stores the session
     * through sharedPref and forwards the merged map. If either map is null, only the document map
     * is forwarded, with no payload and nothing saved.
     */
    public void didFinishPreLoadingResult(int submission_key, boolean success, boolean continueToForm, String message, HashMap<String, Integer> docMap, ArrayList<CustomModel> customProrless,
                                          HashMap<String, String> urlMap, HashMap<String, String> emailPhoneMap, boolean facialPass, boolean facialLicence, boolean passportChecked, boolean drivingLicenseChecked, boolean facialVerificationChecked, String countryCode) {

        if (submission_key != 0) {
            if (emailPhoneMap == null || urlMap == null) {
                preLoadingListerner.didFinishPreloading(success, message, docMap, null);
            } else {
                // LinkedHashMap keeps email and phone entries first, then URL entries; a key
                // present in both takes the URL value, so {a=1} plus {a=2,b=3} gives {a=2,b=3}.
                HashMap<String, String> payloadHashMap = new LinkedHashMap<>(emailPhoneMap);
                payloadHashMap.putAll(urlMap);

                // Saved before the listener runs, and apply updates the in-memory preferences at
                // once, so a submitForValidation started from the callback already sees these
                // values.
                sharedPref(continueToForm, customProrless, payloadHashMap, facialPass, facialLicence, passportChecked, drivingLicenseChecked, facialVerificationChecked, countryCode);
                preLoadingListerner.didFinishPreloading(success, message, docMap, payloadHashMap);

            }


        } else {
            preLoadingListerner.didFinishPreloading(success, message, docMap, emailPhoneMap);

        }

    }

    /**
     * Stores the preloaded session that submitForValidation reads back, under the keys continue,
     * facialPass, facialLicence, hashString, customArray, passCheck, dlCheck, facialCheck and
     * countryCode. The map and the model list are serialised to JSON with Jackson; the hashString
     * form is what loadMap later parses.
     */
    public void sharedPref(boolean continueToForm, ArrayList<CustomModel> customProrless, HashMap<String, String> extraHashMap, boolean facialPass, boolean facialLicence, boolean passportChecked, boolean drivingLicenseChecked, boolean facialVerificationChecked, String countryCode) {

        ObjectMapper objectMapper = new ObjectMapper();
        try {
            editor.putBoolean("continue", continueToForm);
            editor.putBoolean("facialPass", facialPass);
            editor.putBoolean("facialLicence", facialLicence);
            // If either serialisation throws, the apply below is skipped, though the puts already
            // made stay pending on the shared static editor. The exception goes to Crashlytics
            // only when isLibraryActive is false.
            editor.putString("hashString", objectMapper.writeValueAsString(extraHashMap));
            editor.putString("customArray", objectMapper.writeValueAsString(customProrless));


            editor.putBoolean("passCheck", passportChecked);
            editor.putBoolean("dlCheck", drivingLicenseChecked);
            editor.putBoolean("facialCheck", facialVerificationChecked);

            editor.putString("countryCode", countryCode);

            editor.apply();

        } catch (JsonProcessingException e) {
            if(!Constants.isLibraryActive){
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Converts the flat JSON object stored as hashString back into a map. Values are cast to
     * String, so a number or a nested value throws, is caught, and leaves only the entries read
     * before it. Null input gives an empty map.
     */
    private static HashMap<String, String> loadMap(String json) {
        HashMap<String, String> outputMap = new HashMap<String, String>();

        if (json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> keysItr = jsonObject.keys();
                while (keysItr.hasNext()) {
                    String key = keysItr.next();
                    String value = (String) jsonObject.get(key);
                    outputMap.put(key, value);
                }
            } catch (Exception e) {
                if(!Constants.isLibraryActive){
                    Crashlytics.logException(e);
                }
            }
        }
        return outputMap;
    }

    /**
     * Applies the same conversion to document counts, casting each value to Integer. A value that
     * JSONObject parses as another type, such as a Long beyond int range or a string, ends parsing
     * with the entries read so far.
     */
    private static HashMap<String, Integer> loadDocMap(String json) {
        HashMap<String, Integer> outputMap = new HashMap<String, Integer>();

        if (json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> keysItr = jsonObject.keys();
                while (keysItr.hasNext()) {
                    String key = keysItr.next();
                    Integer value = (Integer) jsonObject.get(key);
                    outputMap.put(key, value);
                }
            } catch (Exception e) {
                if(!Constants.isLibraryActive){
                    Crashlytics.logException(e);
                }
            }
        }
        return outputMap;
    }

    /**
     * Loaded by submitForValidation and passed to validateAndSubmit; unlike most state here it is
     * per instance, so a new instance starts with null.
     */
    private HashMap<String, String> savedHashMap;


}
