/*
 * Drives the start screen of a document-capture flow. It bootstraps a session through a chain of
 * blocking server requests, restores cached capture state, refreshes languages and dictionaries,
 * and routes button taps to the next screen. When a user unique ID is known, onViewCreated starts
 * the chain: getAppDomainURL sets the base URL, getSessionValues and processSessionResponse store
 * the session, getAppDetailValues loads account details, getSubMissionID obtains a submission, and
 * initUploadService hands this fragment to UploadService. onResponse then restores cached
 * documents, updates languages, prunes interrupted captures and styles the screen. Nearly all
 * state is shared through static fields on Constants and mirrored into the injected
 * CacheRepository.
 */
package com.calvirel.ui.fragment;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calvirel.R;
import com.calvirel.UploadService;
import com.calvirel.data.Constants;
import com.calvirel.data.api.ApiConstants;
import com.calvirel.data.api.ApiFactory;
import com.calvirel.data.api.UploadApi;
import com.calvirel.data.di.ApiModule;
import com.calvirel.data.model.BasicRequestObjectModel;
import com.calvirel.data.model.CustomModel;
import com.calvirel.data.model.DocumentModel;
import com.calvirel.data.model.LanguageModel;
import com.calvirel.data.model.MemoryFiles;
import com.calvirel.data.model.StandardSDKModel;
import com.calvirel.data.repository.UploadRepository;
import com.calvirel.data.util.Util;
import com.calvirel.di.service.GetAppDomainURL;
import com.calvirel.di.service.GetDictionaries;
import com.calvirel.di.service.GetLanguageVersion;
import com.calvirel.di.service.GetLanguages;
import com.calvirel.di.service.GetSubmissionID;
import com.calvirel.di.service.SendFCMToken;
import com.calvirel.di.service.SendRequestGetAppDetails;
import com.calvirel.di.service.SendRequestGetCustomFields;
import com.calvirel.di.service.SendRequestGetSession;
import com.calvirel.domain.model.CardUserDetails;
import com.calvirel.domain.model.Gender;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.ActionsPresenter;
import com.calvirel.presenter.FragmentPresenter;
import com.calvirel.ui.BaseFragment;
import com.calvirel.ui.DeepLinkActivity;
import com.calvirel.ui.ExceptionListener;
import com.calvirel.ui.HomeActivity;
import com.calvirel.ui.ImageDownloadListener;
import com.calvirel.ui.NotificationListener;
import com.calvirel.ui.ResponseListener;
import com.calvirel.ui.fragment.about.AboutFragment;
import com.calvirel.util.AsyncTaskImageDownload;
import com.calvirel.util.DateUtils;
import com.calvirel.util.DeviceInfo;
import com.calvirel.util.Utils;
import com.scottyab.rootbeer.RootBeer;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Besides the view contract, it implements ImageDownloadListener for the company logo download,
 * and ExceptionListener and ResponseListener, whose onTimeOutException and onResponse are the
 * callbacks for the requests this fragment passes itself to.
 */
public class StartFragment extends BaseFragment implements IFragment, FragmentPresenter.View, ImageDownloadListener,
        ExceptionListener, ResponseListener {

    /**
     * Name reported through getFragmentName.
     */
    private static final String FRAGMENT_NAME = "Start";

    /**
     * Sent with the camera and storage permission request; onRequestPermissionsResult acts only on
     * results carrying this code.
     */
    private static final int MY_PERMISSIONS_REQUEST_CODE = 123;

    /**
     * Static so that the static upadteBadge can reach the badge view. onViewCreated points it at
     * the bound tvBadgeCount, and until then it is null, which upadteBadge checks before use.
     */
    private static TextView tvUpdateBadge;

    /**
     * Set in onViewCreated to a new NotificationFragment; upadteBadge calls it whenever at least
     * one notification is unread.
     */
    private static NotificationListener notificationListener;

    /**
     * These four are filled by injector().inject in onCreate, so they are usable from onCreate
     * onward, including everywhere in onViewCreated.
     */
    @Inject
    ActionsPresenter actionsPresenter;
    @Inject
    CacheRepository cacheRepository;
    @Inject
    UploadApi uploadApi;
    @Inject
    UploadRepository uploadRepository;

    /**
     * Swapped as a pair: each step that finishes the bootstrap, or stops it on an app-link error
     * or a 503, hides ccProgress and shows ccContenteView.
     */
    @BindView(R.id.cc_progress)
    ConstraintLayout ccProgress;
    @BindView(R.id.cc_contenteView)
    ConstraintLayout ccContenteView;

    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.bt_start)
    Button btStart;
    @BindView(R.id.bt_link)
    Button btLink;
    @BindView(R.id.btn_tas)
    Button btnTAS;
    @BindView(R.id.btn_privacy_policy)
    Button btnPrivacyPolicy;
    @BindView(R.id.tv_terms_and_conditions)
    TextView tvTermsAndConditions;

    @BindView(R.id.startpowerby)
    ImageView startpowerby;
    @BindView(R.id.tv_or)
    TextView tv_or;
    @BindView(R.id.imageInfo)
    ImageView imageInfo;
    @BindView(R.id.imageLogo)
    ImageView imageLogo;

    @BindView(R.id.tvBadgeCount)
    TextView tvBadgeCount;
    @BindView(R.id.ivNotification)
    ImageView ivNotification;

    @BindView(R.id.llLanguageSelctor)
    LinearLayout llLanguageSelctor;
    @BindView(R.id.ivDownArrow)
    ImageView ivDownArrow;
    @BindView(R.id.ivGlobe)
    ImageView ivGlobe;
    @BindView(R.id.tvLanguage)
    TextView tvLanguage;
    @BindView(R.id.tvLoading)
    TextView tvLoading;
    ArrayList<BasicRequestObjectModel> basicRequestList;
    /**
     * Last error text taken from a failure response and passed on to HomeActivity.showAlert.
     */
    private String errorMessage;
    /**
     * Set to true when a response carries appLinkValidationError; while true, onStartClick does
     * nothing beyond its memory check. onCreate resets it to false.
     */
    private boolean isUUIDExtracted;
    /**
     * Set to 1 when the update alert (type 4) is built; the cancel handler in submitAlert then
     * opens the store page in production and sets it back to 0.
     */
    private int update = 0;
    /**
     * Holds Build.VERSION.RELEASE once getDeviceName has run.
     */
    private String versionRelease = "";

    /**
     * Returns the date pattern for the current region: REGION_CODE 0 or 1 gives the month-first
     * "MM-dd-yyyy", and every other code gives the day-first "dd-MM-yyyy".
     */
    public static String regionPosition() {
        String newFormat = "dd-MM-yyyy";
        if (Constants.REGION_CODE == 0 || Constants.REGION_CODE == 1) {
            newFormat = "MM-dd-yyyy";
        } else {
            newFormat = "dd-MM-yyyy";
        }
        return newFormat;
    }

    public static StartFragment newInstance() {
        return new StartFragment();
    }

    /**
     * Fetches the custom form fields for the session, rebuilds Constants.arrayCustom and
     * Constants.hm1 from them, and returns Constants.arrayCustom; it returns null only when there
     * is no connection. Any exception, including a key missing from a field entry, is sent to
     * Crashlytics outside library mode and ends parsing. The returned list then holds only the
     * fields parsed before the failure.
     */
    public static ArrayList<CustomModel> getCustomFields(Context context) {
        String CUSTOM_FIELDS = "";
        // Keyed by datafieldname, with the field's JSON as the value. LinkedHashMap keeps the
        // server's order, and a repeated name replaces the earlier JSON while keeping the first
        // position.
        LinkedHashMap<String, String> hm = new LinkedHashMap<>();
        // getNetworkClass reports "No Connection" or "?" when the network is missing or unknown;
        // both count as offline here and in every other connectivity check of this class.
        String network = AboutFragment.getNetworkClass(context);
        // Generated up front, but copied into Constants.INCIDENT_NUMBER only when the server
        // reports failure.
        String incidentNumber = Util.generateIncidentNumber();
        if (!network.equals("No Connection") && !network.equals("?")) {
            // A retry tap that now reaches the network is logged with the time the connection was
            // first lost, and the flag is cleared so the next outage records a fresh time.
            if (Constants.IS_RETRY_CLICKED) {
                Constants.IS_RETRY_CLICKED = false;
                UploadService.processLog(context, "Retrying Connection. Connection lost at " +
                        Constants.CONNECTION_LOST_TIME);
            }
            try {
                // The shared lists are emptied before the request, so a failed or partial response
                // never mixes in fields from an earlier run.
                hm.clear();
                if (Constants.arrayCustom != null) {
                    Constants.arrayCustom.clear();
                }
                if (Constants.customFields != null)
                    Constants.customFields.clear();
                // execute().get() blocks the calling thread until the task finishes and returns
                // its response string.
                CUSTOM_FIELDS = new SendRequestGetCustomFields(Constants.setUseruniqueID,
                        Constants.sessionClientKey, Constants.sessionValue, Constants.sessionDeviceType,
                        Constants.sessionDeviceOS).execute().get();
                System.out.println("Custom fields" + CUSTOM_FIELDS);
                // Response_Code is a shared static. A 503 shows the service-unavailable dialog,
                // which also resets it to 0, and nothing is parsed.
                if (Constants.Response_Code == 503) {
                    showResponsealert1(context);
                } else if (CUSTOM_FIELDS != null && CUSTOM_FIELDS.length() > 0) {
                    if (Utils.isJSONValid(CUSTOM_FIELDS)) {
                        JSONObject jOb = new JSONObject(CUSTOM_FIELDS);
                        // A non-empty session_value replaces the stored one whether or not success
                        // is true, so later requests send the newest value.
                        if (jOb.has("session_value")) {
                            if (!jOb.get("session_value").toString().isEmpty()) {
                                Constants.sessionValue = jOb.get("session_value").toString();
                            }
                        }
                        if (jOb.getBoolean("success") == true) {
                            UploadService.processLog(context, "getCustomFields _success ");
                            // Fields are parsed only when customfieldstatus is the string "true";
                            // otherwise both lists stay empty and hm1 keeps its previous map.
                            if (jOb.get("customfieldstatus").toString().equals("true")) {
                                JSONArray jArray = jOb.getJSONArray("customfieldcollection");
                                // One mapper serialises every field model into the JSON string
                                // stored in hm.
                                ObjectMapper mapper = new ObjectMapper();
                                for (int i = 0; i < jArray.length(); i++) {
                                    JSONObject cusmObject = jArray.getJSONObject(i);
                                    CustomModel cm = new CustomModel();

                                    // Type "5" builds a spinner. Its item list starts with the
                                    // field description, or "Select Item" when that is empty, and
                                    // its id list starts with "0", so a position in one list
                                    // matches the same position in the other. For optionText
                                    // ["A","B"], optionValue ["10","20"] and description "Choose",
                                    // the items are ["Choose","A","B"] and the ids
                                    // ["0","10","20"]; position 2 gives "B" and "20".
                                    if (cusmObject.getString("datafieldtype").equals("5")) {
                                        cm.setDataFieldName(cusmObject.getString("datafieldname"));
                                        cm.setDataFieldType(cusmObject.getString("datafieldtype"));
                                        cm.setDataFieldMaxLength(cusmObject.getString("datafieldmax_length"));
                                        cm.setDataFieldMinLength(cusmObject.getString("datafieldmin_length"));
                                        cm.setDataFieldIsRequired(cusmObject.getString("datafieldis_required"));
                                        cm.setDataFieldParameterName(cusmObject.getString("datafieldparam_name"));
                                        cm.setDataFieldDescription(cusmObject.getString("datafielddesc"));
                                        // Options are read, and the field is put into hm, only
                                        // when datafieldoptionstatus is "1". Otherwise the model
                                        // still goes into arrayCustom with just its base
                                        // attributes set.
                                        if (cusmObject.getString("datafieldoptionstatus").equals("1")) {
                                            cm.setDataFieldOptionStatus(cusmObject.getString("datafieldoptionstatus"));
                                            ArrayList<String> aList = new ArrayList<>();
                                            if (cusmObject.has("datafielddesc") && cusmObject.getString("datafielddesc") != null
                                                    && !TextUtils.isEmpty(cusmObject.getString("datafielddesc"))) {
                                                aList.add(cusmObject.getString("datafielddesc"));
                                            } else {
                                                aList.add("Select Item");
                                            }

                                            JSONObject geteLblObj = cusmObject.getJSONObject("datafieldoptions");
                                            JSONArray jArray2 = geteLblObj.getJSONArray("optionText");

                                            for (int j = 0; j < jArray2.length(); j++) {
                                                aList.add(jArray2.getString(j));
                                            }
                                            ArrayList<String> itemList = new ArrayList<>();
                                            itemList.add("0");
                                            JSONArray jArray3 = geteLblObj.getJSONArray("optionValue");
                                            // Both option loops run over the optionText length, so
                                            // each text is paired with the value at the same
                                            // index.
                                            for (int j = 0; j < jArray2.length(); j++) {
                                                itemList.add(jArray3.getString(j));
                                            }

                                            cm.setDataFieldItemId(itemList);
                                            cm.setDataFieldSpinnerItems(aList);

                                            String json = mapper.writeValueAsString(cm);
                                            Log.d("#5", json);
                                            hm.put(cusmObject.getString("datafieldname"), json);
                                        }
                                    } else if (cusmObject.getString("datafieldtype").equals("6")) {
                                        cm.setDataFieldName(cusmObject.getString("datafieldname"));
                                        cm.setDataFieldType(cusmObject.getString("datafieldtype"));
                                        cm.setDataFieldMaxLength(cusmObject.getString("datafieldmax_length"));
                                        cm.setDataFieldMinLength(cusmObject.getString("datafieldmin_length"));
                                        cm.setDataFieldIsRequired(cusmObject.getString("datafieldis_required"));
                                        cm.setDataFieldParameterName(cusmObject.getString("datafieldparam_name"));
                                        cm.setDataFieldDescription(cusmObject.getString("datafielddesc"));

                                        if (cusmObject.getString("datafieldoptionstatus").equals("1")) {
                                            cm.setDataFieldOptionStatus(cusmObject.getString("datafieldoptionstatus"));
                                            ArrayList<String> aList = new ArrayList<>();
                                            JSONObject geteLblObj = cusmObject.getJSONObject("datafieldoptions");
                                            JSONArray jArray2 = geteLblObj.getJSONArray("optionText");

                                            for (int j = 0; j < jArray2.length(); j++) {
                                                aList.add(jArray2.getString(j));
                                            }
                                            ArrayList<String> itemList = new ArrayList<>();
                                            JSONArray jArray3 = geteLblObj.getJSONArray("optionValue");
                                            for (int j = 0; j < jArray2.length(); j++) {
                                                itemList.add(jArray3.getString(j));
                                            }

                                            cm.setDataFieldItemId(itemList);
                                            cm.setDataFieldCheckboxItems(aList);

                                            String json = mapper.writeValueAsString(cm);
                                            Log.d("#6", json);
                                            hm.put(cusmObject.getString("datafieldname"), json);

                                        }
                                    } else if (cusmObject.getString("datafieldtype").equals("7")) {
                                        cm.setDataFieldName(cusmObject.getString("datafieldname"));
                                        cm.setDataFieldType(cusmObject.getString("datafieldtype"));
                                        cm.setDataFieldMaxLength(cusmObject.getString("datafieldmax_length"));
                                        cm.setDataFieldMinLength(cusmObject.getString("datafieldmin_length"));
                                        cm.setDataFieldIsRequired(cusmObject.getString("datafieldis_required"));
                                        cm.setDataFieldParameterName(cusmObject.getString("datafieldparam_name"));
                                        cm.setDataFieldDescription(cusmObject.getString("datafielddesc"));
                                        if (cusmObject.getString("datafieldoptionstatus").equals("1")) {
                                            cm.setDataFieldOptionStatus(cusmObject.getString("datafieldoptionstatus"));
                                            ArrayList<String> aList = new ArrayList<>();
                                            JSONObject geteLblObj = cusmObject.getJSONObject("datafieldoptions");
                                            JSONArray jArray2 = geteLblObj.getJSONArray("optionText");

                                            for (int j = 0; j < jArray2.length(); j++) {
                                                aList.add(jArray2.getString(j));
                                            }
                                            ArrayList<String> itemList = new ArrayList<>();
                                            JSONArray jArray3 = geteLblObj.getJSONArray("optionValue");
                                            for (int j = 0; j < jArray2.length(); j++) {
                                                itemList.add(jArray3.getString(j));
                                            }

                                            cm.setDataFieldItemId(itemList);
                                            cm.setDataFieldRadioItems(aList);

                                            String json = mapper.writeValueAsString(cm);
                                            Log.d("#7", json);
                                            hm.put(cusmObject.getString("datafieldname"), json);

                                        }
                                    } else if (cusmObject.getString("datafieldtype").equals("4")) {
                                        cm.setDataFieldName(cusmObject.getString("datafieldname"));
                                        cm.setDataFieldType(cusmObject.getString("datafieldtype"));
                                        cm.setDataFieldMaxLength(cusmObject.getString("datafieldmax_length"));
                                        cm.setDataFieldMinLength(cusmObject.getString("datafieldmin_length"));
                                        cm.setDataFieldIsRequired(cusmObject.getString("datafieldis_required"));
                                        cm.setDataFieldParameterName(cusmObject.getString("datafieldparam_name"));
                                        cm.setDataFieldDescription(cusmObject.getString("datafielddesc"));
                                        cm.setDataFieldSpinnerItems(null);
                                        cm.setDataFieldItemId(null);

                                        String json = mapper.writeValueAsString(cm);
                                        Log.d("#4", json);
                                        hm.put(cusmObject.getString("datafieldname"), json);

                                    } else {
                                        // Any unlisted type code is handled like "4" and logged
                                        // under the "#text" tag.
                                        cm.setDataFieldName(cusmObject.getString("datafieldname"));
                                        cm.setDataFieldType(cusmObject.getString("datafieldtype"));
                                        cm.setDataFieldMaxLength(cusmObject.getString("datafieldmax_length"));
                                        cm.setDataFieldMinLength(cusmObject.getString("datafieldmin_length"));
                                        cm.setDataFieldIsRequired(cusmObject.getString("datafieldis_required"));
                                        cm.setDataFieldParameterName(cusmObject.getString("datafieldparam_name"));
                                        cm.setDataFieldDescription(cusmObject.getString("datafielddesc"));
                                        cm.setDataFieldSpinnerItems(null);
                                        cm.setDataFieldItemId(null);

                                        String json = mapper.writeValueAsString(cm);
                                        Log.d("#text", json);
                                        hm.put(cusmObject.getString("datafieldname"), json);

                                    }
                                    // Every parsed entry lands in arrayCustom, including
                                    // option-type entries left out of hm because their option
                                    // status was not "1".
                                    Constants.arrayCustom.add(cm);

                                }
                                // hm1 is replaced only after the whole loop, so an exception
                                // midway leaves the previous map in place.
                                Constants.hm1 = hm;
                            }
                        } else {
                            // On a failure response, the pre-generated incident number becomes
                            // current and the process error is logged. The first of the session,
                            // expired-submission and app-link errors found is then raised through
                            // HomeActivity.showAlert. An expired submission also resets the
                            // submission state first.
                            Constants.INCIDENT_NUMBER = incidentNumber;
                            if (jOb.has("process_error")) {
                                if (jOb.get("process_error") != null)
                                    UploadService.processLog(context, "getCustomDetails_" +
                                            jOb.getString("process_error"));
                            } else {
                                UploadService.processLog(context, "getCustomDetails_failure");
                            }

                            if (jOb.has("session_error_status")) {
                                String error_code = jOb.getString("session_error_status");
                                HomeActivity.showAlert(error_code, 0);
                                UploadService.processLog(context, "getCustomDetails_" + error_code);
                            } else if (jOb.has("submission_expired_error_status")) {
                                String error_code = jOb.getString("submission_expired_error_status");
                                UploadService.processLog(context, "getCustomDetails_" + error_code);
                                Util.resetSubmission();
                                HomeActivity.showAlert(error_code, 0);
                            } else if (jOb.has("appLinkValidationError")) {
                                String error_code = jOb.getString("appLinkValidationError");
                                HomeActivity.showAlert(error_code, 2);
                                UploadService.processLog(context, "getCustomDetails_" + error_code);
                            }
                        }
                    } else {
                        // A response that is not valid JSON is sent to Crashlytics as text outside
                        // library mode, then the no-internet retry dialog is shown.
                        if (!Constants.isLibraryActive) {
                            Crashlytics.log(CUSTOM_FIELDS);
                        }
                        showAlert(context);
                    }
                } else {
                    // A null or empty response also opens the retry dialog.
                    showAlert(context);
                }
            } catch (Exception e) {
                if (!Constants.isLibraryActive) {
                    Crashlytics.logException(e);
                }
            }
            return Constants.arrayCustom;
        } else {
            // CONNECTION_LOST_TIME is stamped only on a first failure, not while a retry is under
            // way, so the later recovery log reports when the connection was originally lost.
            if (!Constants.IS_RETRY_CLICKED) {
                Constants.CONNECTION_LOST_TIME = Utils.currentTime();
            }
            showAlert(context);
            return null;
        }
    }

    /**
     * Shows a non-cancellable no-internet dialog whose Retry button sets IS_RETRY_CLICKED and
     * calls getCustomFields again, so each failed retry opens a fresh dialog until the request
     * gets through. The dialog appears only while HomeActivity.homeActivity exists and is neither
     * finishing nor destroyed; otherwise nothing is shown and no retry can happen.
     */
    public static void showAlert(Context context) {
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(context);
        alertDialog.setCancelable(false);
        alertDialog.setMessage(Utils.getLocalizedString("idpal_no_internet"));
        alertDialog.setNegativeButton(Utils.getLocalizedString("idpal_retry"),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Constants.IS_RETRY_CLICKED = true;
                        getCustomFields(context);
                    }
                });
        if (HomeActivity.homeActivity != null && (!HomeActivity.homeActivity.isFinishing() && !HomeActivity.homeActivity.isDestroyed())) {
            alertDialog.show();
        }
    }

    /**
     * Counts the unread entries in Constants.NOTIFICATION_LIST and shows that count on the badge,
     * or hides the badge when all are read. With three notifications, two of them unread, the
     * badge reads "2". An empty list changes nothing, so the badge keeps its previous state, and
     * without a HomeActivity the method does nothing.
     */
    public static void upadteBadge() {
        if (HomeActivity.homeActivity != null) {
            // Runs on the HomeActivity UI thread, since it changes a view.
            HomeActivity.homeActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (Constants.NOTIFICATION_LIST.size() > 0) {
                        int amount = 0;
                        for (int i = 0; i < Constants.NOTIFICATION_LIST.size(); i++) {
                            if (!Constants.NOTIFICATION_LIST.get(i).getReadStatus()) {
                                amount = amount + 1;
                            }
                        }
                        if (amount > 0) {
                            // The listener is told about unread items before the badge text
                            // changes.
                            notificationListener.updateNotification();
                            if (tvUpdateBadge != null) {
                                tvUpdateBadge.setVisibility(View.VISIBLE);
                                tvUpdateBadge.setText(String.valueOf(amount));
                            }
                        } else {
                            if (tvUpdateBadge != null)
                                tvUpdateBadge.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }

    }

    /**
     * Static form of the service-unavailable dialog, used by the static getCustomFields. It shows
     * the server's message and uptime, then clears Response_Code, Response_uptime and
     * Response_Message so a later check does not react to the same 503 again. Unlike
     * showResponsealert, it does not touch the progress and content views.
     */
    public static void showResponsealert1(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(Constants.Response_Message + " " + Constants.Response_uptime);
        builder.setTitle(Utils.getLocalizedString("idpal_service_unavaliable"));
        builder.setPositiveButton(Utils.getLocalizedString("idpal_ok"),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        if (HomeActivity.homeActivity != null && (!HomeActivity.homeActivity.isFinishing() && !HomeActivity.homeActivity.isDestroyed())) {
            builder.create().show();
        }
        Constants.Response_Code = 0;
        Constants.Response_uptime = "";
        Constants.Response_Message = "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_start;
    }

    @Override
    public void setTitle() {
    }

    @Override
    public void dispose() {

    }

    @Override
    public String getFragmentName() {
        return FRAGMENT_NAME;
    }

    /**
     * Injection runs here, before onViewCreated uses cacheRepository. app_start is raised, and
     * isUUIDExtracted is cleared so the Start button works for this instance.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injector().inject(this);
        Constants.app_start = true;
        isUUIDExtracted = false;

    }

    /**
     * Records device details, seeds a default language list, and then either starts the server
     * bootstrap, when a user unique ID is known, or shows the start screen at once when it is not.
     * It ends by wiring the static badge view and notification listener and refreshing the badge.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        Constants.DeviceHardware = getDeviceName();
        Constants.DeviceOS = "android";
        // In library mode the uuid is the one the host handed to the SDK.
        if (Constants.isLibraryActive)
            Constants.setUseruniqueID = Constants.USER_UNIQUE_ID_SDK;
        // With a known ID, the HomeActivity header is hidden. When the ID is empty or there is no
        // HomeActivity, the header of a live DeepLinkActivity is hidden instead.
        if (!Constants.setUseruniqueID.isEmpty() && HomeActivity.homeActivity != null) {
            HomeActivity.homeActivity.headerLayout.setVisibility(View.GONE);
        } else if (DeepLinkActivity.deepLinkActivity != null) {
            DeepLinkActivity.deepLinkActivity.headerLayout.setVisibility(View.GONE);
        }

        // The dictionary flag and the forced-update status are set before the bootstrap reads
        // them; getLanguageVersion later raises updateDictionary when any language version
        // changes.
        updateDictionary = false;
        Constants.setForceUpdatedStatus(true);
        // Four built-in languages at version "1.0" are cached before any server list arrives.
        // onResponse merges the server list into these when it also has four entries and replaces
        // them otherwise, and getLanguageVersion compares server versions against these entries.
        LanguageModel language_en = new LanguageModel();
        language_en.setLanguage("en");
        language_en.setFull_name("English");
        language_en.setCode("en");
        language_en.setVersion("1.0");

        LanguageModel language_arabic = new LanguageModel();
        language_arabic.setLanguage("ar");
        language_arabic.setFull_name("العربية");
        language_arabic.setCode("ar");
        language_arabic.setVersion("1.0");

        LanguageModel language_french = new LanguageModel();
        language_french.setLanguage("fr");
        language_french.setFull_name("Français");
        language_french.setCode("fr");
        language_french.setVersion("1.0");

        LanguageModel language_span = new LanguageModel();
        language_span.setLanguage("es");
        language_span.setFull_name("Español");
        language_span.setCode("es");
        language_span.setVersion("1.0");

        Constants.LANGUAGE_LIST = new ArrayList<>();
        Constants.LANGUAGE_LIST.add(language_en);
        Constants.LANGUAGE_LIST.add(language_arabic);
        Constants.LANGUAGE_LIST.add(language_french);
        Constants.LANGUAGE_LIST.add(language_span);
        cacheRepository.saveLanguageList(Constants.LANGUAGE_LIST);

        // freeRam needs a context, so it is read only while attached; getTotalInternalMemorySize
        // needs none.
        if (isAdded()) {
            Constants.DeviceMemory = AboutFragment.freeRam(requireContext());
        } else if (!Constants.isLibraryActive) {
            Crashlytics.log("Startnot attached to an activity.");
        }
        Constants.DeviceStorage = getTotalInternalMemorySize();


        if (isAdded()) {
            if (!Constants.setUseruniqueID.isEmpty()) {
                // With the forced-update status set, the chain begins at getAppDomainURL, which
                // sets the base URL before requesting a session. Otherwise the stored URL is
                // applied and the session is requested directly.
                if (Constants.getForceUpdatedStatus())
                    getAppDomainURL(requireContext());
                else {
                    Utils.setURL();
                    processSessionResponse(getSessionValues(requireContext()));
                }
            } else {
                // With no ID, the start screen is shown straight away with localized labels, and
                // nothing is requested from the server.
                btStart.setText(Utils.getLocalizedString("idpal_start"));
                tv_or.setText(Utils.getLocalizedString("idpal_or"));
                tvTermsAndConditions.setText(Utils.getLocalizedString("idpal_agreeing_to_our_terms_and_conditions"));
                btnTAS.setText(Utils.getLocalizedString("idpal_t_c_s"));
                btnPrivacyPolicy.setText(Utils.getLocalizedString("idpal_privacy_policy"));
                // The label shows the selected language's full name only when the list holds a
                // matching code; an unknown code leaves the label unchanged.
                if (Constants.LANGUAGE_LIST != null && Constants.LANGUAGE_LIST.size() > 0 && !Constants.SELECTED_LANGUAGE.isEmpty() && getLanguageIndex(Constants.SELECTED_LANGUAGE) >= 0)
                    tvLanguage.setText(Constants.LANGUAGE_LIST.get(getLanguageIndex(Constants.SELECTED_LANGUAGE)).getFull_name());
                // With no business name yet, an empty string fills the heading's placeholder.
                textView3.setText(String.format(Utils.getLocalizedString("idpal_upload_your_identity_documents_and_information"), ""));
                ccProgress.setVisibility(View.GONE);
                ccContenteView.setVisibility(View.VISIBLE);
            }

        } else if (!Constants.isLibraryActive) {
            Crashlytics.log("Startnot attached to an activity.");
        }

        // The static fields are pointed at this view and at a new NotificationFragment, so the
        // static upadteBadge can use them.
        tvUpdateBadge = tvBadgeCount;
        notificationListener = NotificationFragment.newInstance();
        upadteBadge();
        tvLoading.setText(Utils.getLocalizedString("idpal_loading_please_wait"));
        Constants.IS_LANGUAGE_SELECTED_ON_HEADER = false;
    }

    /**
     * Requests a session for the current user unique ID and Firebase token and returns the raw
     * response. It returns an empty string when offline or when the request throws. Offline, it
     * only records the loss time and shows no dialog; processSessionResponse then receives the
     * empty string and opens the "getSession" retry dialog.
     */
    public String getSessionValues(Context context) {
        String network = AboutFragment.getNetworkClass(context);
        String sessionResult = "";
        if (network.equals("No Connection") || network.equals("?")) {
            if (!Constants.IS_RETRY_CLICKED) {
                Constants.CONNECTION_LOST_TIME = Utils.currentTime();
            }
        } else {
            if (Constants.IS_RETRY_CLICKED) {
                Constants.IS_RETRY_CLICKED = false;
                UploadService.processLog(context, "Retrying Connection. Connection lost at " +
                        Constants.CONNECTION_LOST_TIME);
            }

            try {
                // In library mode, the ID is refreshed from the SDK value before every session
                // request.
                if (Constants.isLibraryActive)
                    Constants.setUseruniqueID = Constants.USER_UNIQUE_ID_SDK;
                // The name is recorded first so that a timeout during the request offers the
                // session retry; processSessionResponse clears the list once a reply parses.
                Constants.onGoingProcess.add("getSession");
                sessionResult = new SendRequestGetSession(Constants.setUseruniqueID, Constants.FIREBASE_TOKEN, StartFragment.this).execute().get();
                // A 503 shows the service-unavailable dialog, but the response string is still
                // returned for processSessionResponse.
                if (Constants.Response_Code == 503) {
                    showResponsealert(context);
                }
            } catch (Exception e) {
                if (!Constants.isLibraryActive) {
                    Crashlytics.logException(e);
                }
            }
        }
        return sessionResult;
    }

    /**
     * Logs the tap when attached, then opens the about screen through the fragment channel or,
     * when there is none, through DeepLinkActivity.
     */
    @OnClick(R.id.imageInfo)
    public void onInfoLogo() {

        if (isAdded()) {
            UploadService.processLog(requireContext(), "about_icon_clicked");
        } else if (!Constants.isLibraryActive) {
            Crashlytics.log("Startnot attached to an activity.");
        }
        if (IDPalFragmentChannel != null)
            IDPalFragmentChannel.openAbout();
        else
            DeepLinkActivity.openAbout();
    }

    /**
     * Instance form of the service-unavailable dialog. It first hides the progress view and shows
     * the content, then clears the response fields as the static form does.
     */
    public void showResponsealert(Context context) {
        ccProgress.setVisibility(View.GONE);
        ccContenteView.setVisibility(View.VISIBLE);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(Constants.Response_Message + " " + Constants.Response_uptime);
        builder.setTitle(Utils.getLocalizedString("idpal_service_unavaliable"));
        builder.setPositiveButton(Utils.getLocalizedString("idpal_ok"),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        if (HomeActivity.homeActivity != null && (!HomeActivity.homeActivity.isFinishing() && !HomeActivity.homeActivity.isDestroyed())) {
            builder.create().show();
        }
        Constants.Response_Code = 0;
        Constants.Response_uptime = "";
        Constants.Response_Message = "";
    }

    /**
     * Gates the Start button. Too little free RAM raises a memory warning. An earlier link error
     * (isUUIDExtracted) makes the tap do nothing. A missing business name or user unique ID shows
     * the security alert (type 3). Otherwise the region screen opens if the network is available.
     * For USER_APP 0, a uuid_status of 1 shows the stored UUID error (type 6) instead, and other
     * user types reset pName to 0 first. Nothing opens without a fragment channel.
     */
    @OnClick(R.id.bt_start)
    public void onStartClick() {
        if (!Constants.isLibraryActive)
            CrashLog();

        if (isAdded()) {
            UploadService.processLog(requireContext(), "start_button_clicked");
            // availMem from ActivityManager.MemoryInfo is the system's available memory in bytes;
            // it is compared with Constants.minRamSpace.
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) requireContext().getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(mi);
            if (mi.availMem <= Constants.minRamSpace)
                HomeActivity.showalert("Memory Warning", 2);
            else if (!isUUIDExtracted) {
                if (!Constants.BUSSINESS_NAME.equals("") && !Constants.setUseruniqueID.equals("")) {
                    // Outside library mode, the tap is recorded and the chosen language is
                    // persisted before navigation.
                    if (!Constants.isLibraryActive) {
                        Constants.IS_START_CLICKED = true;
                        cacheRepository.setSelectedLanguage(Constants.SELECTED_LANGUAGE);
                    }
                    if (IDPalFragmentChannel != null) {
                        if (Constants.USER_APP == 0) {
                            if (Constants.uuid_status == 1)
                                submitAlert(6);
                            else {
                                if (netStatus())
                                    IDPalFragmentChannel.openRegionFragment();
                                else
                                    Toast.makeText(requireContext(), Utils.getLocalizedString("idpal_please_check_your_network_settings"), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Constants.pName = 0;
                            if (netStatus())
                                IDPalFragmentChannel.openRegionFragment();
                            else
                                Toast.makeText(requireContext(), Utils.getLocalizedString("idpal_please_check_your_network_settings"), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    UploadService.processLog(requireContext(), "UUID_error_on_start_clicked");
                    submitAlert(3);
                }
            }
        } else if (!Constants.isLibraryActive) {
            Crashlytics.log("Startnot attached to an activity.");
        }
    }

    /**
     * Attaches device and account details as Crashlytics keys so a later crash report carries
     * them; it is called only outside library mode.
     */
    private void CrashLog() {
        Crashlytics.setString("Hardware Type", Constants.DeviceHardware);
        if (isAdded()) {
            Crashlytics.setString("RAM Memory", AboutFragment.freeRam(requireContext()));
        } else if (!Constants.isLibraryActive) {
            Crashlytics.log("Startnot attached to an activity.");
        }
        Crashlytics.setString("ROM Memory", getTotalInternalMemorySize());
        Crashlytics.setString("UUID", Constants.setUseruniqueID);
        Crashlytics.setString("Client Key", Constants.CLIENT_KEY);
        Crashlytics.setString("Company Name", Constants.BUSSINESS_NAME);
        Crashlytics.setString("Incident Number", Constants.INCIDENT_NUMBER);
    }

    /**
     * Handles the second button, which either sends a customer link or starts an
     * additional-document capture, depending on submit, USER_APP, pName and MAX_DOC_LIMIT. With
     * USER_APP 0, submit 0, pName 0 and MAX_DOC_LIMIT 3, the outer test is true and the inner test
     * false, so the additional-document path runs. With pName 3, both tests are true and, because
     * USER_APP is 0, the limit-exceeded alert (type 1) shows. Nothing happens without a fragment
     * channel.
     */
    @OnClick(R.id.bt_link)
    public void onCustomerLinkClick() {
        // Free bytes on the data partition, compared with Constants.minDiscSpace before a capture
        // starts.
        long availableFreeMemory = Environment.getDataDirectory().getFreeSpace();
        if (isAdded()) {
            if (!Constants.BUSSINESS_NAME.equals("") && !Constants.setUseruniqueID.equals("")) {
                if (IDPalFragmentChannel != null) {
                    if (Constants.submit == 0 || Constants.USER_APP == 1 || Constants.pName >= Constants.MAX_DOC_LIMIT) {
                        if (Constants.submit == 1 || Constants.USER_APP == 1 || Constants.pName >= Constants.MAX_DOC_LIMIT) {
                            // Only a USER_APP other than 0 opens the customer-link screen here.
                            // Reaching this test with USER_APP 0 means pName has reached
                            // MAX_DOC_LIMIT.
                            if (Constants.USER_APP != 0) {
                                UploadService.processLog(getContext(), "send_link_button_clicked");
                                IDPalFragmentChannel.openCustomerLinkFragment();
                            } else {
                                submitAlert(1);
                            }
                        } else {
                            // Reached only when submit is 0, USER_APP is not 1 and pName is below
                            // MAX_DOC_LIMIT. The capture buffers are reset and isUploaded is
                            // raised before the previous submission is checked.
                            UploadService.processLog(requireContext(), "additional_doc_button_clicked");
                            Constants.PDF_ARRAY.clear();
                            Constants.CAPTURED_COUNT = 0;
                            Constants.isUploaded = true;
                            // Without a previous submission ID, no additional document can be
                            // attached, so the type 7 alert shows. Otherwise submit becomes 1, and
                            // then either the low-storage warning shows or permissions are
                            // checked, which leads to the confirmation alert.
                            if (Constants.last_submissionId == 0) {
                                submitAlert(7);
                            } else {
                                Constants.submit = 1;
                                if (availableFreeMemory < Constants.minDiscSpace) {
                                    showMemoryWarningAlert();
                                } else {
                                    checkPermission();
                                }
                            }
                        }
                    } else {
                        // Reached when submit is not 0, USER_APP is not 1 and pName is below
                        // MAX_DOC_LIMIT. The same additional-document steps run, but here submit
                        // is set to 1 only on the low-storage path.
                        if (Constants.last_submissionId == 0) {
                            submitAlert(7);
                        } else {
                            UploadService.processLog(requireContext(), "additional_doc_button_clicked");
                            Constants.PDF_ARRAY.clear();
                            Constants.CAPTURED_COUNT = 0;
                            Constants.isUploaded = true;
                            if (availableFreeMemory < Constants.minDiscSpace) {
                                Constants.submit = 1;
                                showMemoryWarningAlert();
                            } else {
                                checkPermission();
                            }
                        }
                    }
                }
            } else {
                // A missing business name or ID shows the security alert and refreshes the heading
                // with whatever business name is known.
                submitAlert(3);
                textView3.setText(String.format(Utils.getLocalizedString("idpal_upload_your_identity_documents_and_information"), Constants.BUSSINESS_NAME));
            }
        } else if (!Constants.isLibraryActive) {
            Crashlytics.log("Startnot attached to an activity.");
        }
    }

    /**
     * When online, opens the terms screen through the fragment channel or, only when no user
     * unique ID is known, through DeepLinkActivity. Offline, it shows a toast.
     */
    @OnClick(R.id.btn_tas)
    public void onTosClick() {
        if (isAdded()) {
            UploadService.processLog(requireContext(), "terms_and_condition_button_clicked");
        } else if (!Constants.isLibraryActive) {
            Crashlytics.log("Startnot attached to an activity.");
        }
        if (netStatus()) {
            if (IDPalFragmentChannel != null)
                IDPalFragmentChannel.openTos();
            else if (Constants.setUseruniqueID.isEmpty())
                DeepLinkActivity.openTos();
        } else {
            Toast.makeText(requireContext(), Utils.getLocalizedString("idpal_please_check_your_network_settings"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same routing as onTosClick, for the privacy policy.
     */
    @OnClick(R.id.btn_privacy_policy)
    public void onPrivacyClick() {

        if (isAdded()) {
            UploadService.processLog(requireContext(), "privacy_policy_button_clicked");
        } else if (!Constants.isLibraryActive) {
            Crashlytics.log("Startnot attached to an activity.");
        }
        if (netStatus()) {
            if (IDPalFragmentChannel != null)
                IDPalFragmentChannel.openPrivacy();
            else if (Constants.setUseruniqueID.isEmpty())
                DeepLinkActivity.openPrivacy();
        } else
            Toast.makeText(requireContext(), Utils.getLocalizedString("idpal_please_check_your_network_settings"), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * On each resume while attached, HomeActivity.getlowmemory is called with this context and 0.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isAdded()) {
            HomeActivity.getlowmemory(requireContext(), 0);
        } else if (!Constants.isLibraryActive) {
            Crashlytics.log("Startnot attached to an activity.");
        }
    }

    /**
     * Last step of the bootstrap. When online, it calls UploadService.Doclimitcount with the
     * client key, passing this fragment, which implements ResponseListener and ExceptionListener,
     * in both listener positions. Offline, it stamps the loss time and shows the "uploadService"
     * retry dialog.
     */
    public void initUploadService() {
        if (isAdded()) {
            String _network = AboutFragment.getNetworkClass(requireContext());
            if (_network.equals("No Connection") || _network.equals("?")) {
                if (!Constants.IS_RETRY_CLICKED) {
                    Constants.CONNECTION_LOST_TIME = Utils.currentTime();
                }
                showAlert("uploadService");
            } else {
                if (Constants.IS_RETRY_CLICKED) {
                    Constants.IS_RETRY_CLICKED = false;
                    UploadService.processLog(requireContext(), "Retrying Connection. Connection lost at " +
                            Constants.CONNECTION_LOST_TIME);
                }

                UploadService.Doclimitcount(requireContext(), Constants.CLIENT_KEY, StartFragment.this, StartFragment.this);
                // A 503 already recorded in Response_Code when the call returns shows the
                // service-unavailable dialog.
                if (Constants.Response_Code == 503) {
                    showResponsealert(requireContext());
                }
            }
        } else if (!Constants.isLibraryActive) {
            Crashlytics.log("Startnot attached to an activity.");
        }
    }

    /**
     * A timeout reported to this listener shows the retry dialog that showTimeOutAlert chooses
     * from the recorded request names.
     */
    @Override
    public void onTimeOutException() {
        showTimeOutAlert();
    }

    /**
     * Runs the second half of start-up. It refreshes the badge, crash keys and FCM token, restores
     * cached capture state into Constants, updates languages and dictionaries, and prunes
     * interrupted captures. It then checks for a forced update and sets up the second button,
     * colours, logo and root warning. Labels are set last because dictionaries may have been
     * rewritten earlier in this same call.
     */
    @Override
    public void onResponse() {
        upadteBadge();
        // In library mode, the notification badge and icon are hidden.
        if (Constants.isLibraryActive) {
            tvBadgeCount.setVisibility(View.GONE);
            ivNotification.setVisibility(View.GONE);
        }

        // Outside library mode, the Crashlytics keys are refreshed with the current session,
        // submission and incident values.
        if (Constants.setUseruniqueID != null) {
            if (!Constants.isLibraryActive) {
                Crashlytics.setString("UUID", Constants.setUseruniqueID);
                Crashlytics.setString("Client Key", Constants.CLIENT_KEY);
                if (isAdded()) {
                    Crashlytics.setString("RAM Memory", AboutFragment.freeRam(requireContext()));
                } else if (!Constants.isLibraryActive) {
                    Crashlytics.log("Startnot attached to an activity.");
                }
                Crashlytics.setString("ROM Memory", getTotalInternalMemorySize());
                Crashlytics.setString("Hardware Type", Constants.DeviceHardware);
                Crashlytics.setString("Company Name", Constants.BUSSINESS_NAME);
                Crashlytics.setString("Session Value", Constants.sessionValue);
                Crashlytics.setLong("Submission Id", Constants.SUBMISSION_ID);
                Crashlytics.setString("Incident Number", Constants.INCIDENT_NUMBER);
            }
        }


        // For a USER_APP other than 0, the uploaded flag is cleared both in memory and in the
        // cache.
        if (Constants.isUploaded) {
            if (Constants.USER_APP != 0) {
                Constants.isUploaded = false;
                cacheRepository.setIsUploaded(false);
            }
        }

        // The token request runs synchronously, before the cached lists are restored.
        sendFCMToken();

        // Each cached list replaces the in-memory one only when the cache returns non-null, so a
        // missing entry never wipes what is already loaded; notifications also need at least one
        // entry.
        if (cacheRepository.getMemoryFile() != null) {
            Constants.memoryFile = cacheRepository.getMemoryFile();
        }
        if (cacheRepository.getAcuantDocList() != null)
            Constants.ACUANT_DOCUMENT_MEMORY_LIST = cacheRepository.getAcuantDocList();
        if (cacheRepository.getDocumentArrayList() != null)
            Constants.DOCUMENT_MODEL_ARRAY_LIST = cacheRepository.getDocumentArrayList();
        if (cacheRepository.getOnGoingProcess() != null)
            Constants.NON_TECH_ON_GOING_PROCESS = cacheRepository.getOnGoingProcess();
        // Captured document parameters are restored only when proof of address or additional
        // documents are enabled.
        if (Constants.IS_PROOF_OF_ADDRESS == 1 || Constants.IS_ADDITIONAL_DOCUMENT == 1) {
            if (cacheRepository.getCapturedDocumentsList() != null) {
                Constants.CAPTURED_DOCUMENTS_PARAMS = cacheRepository.getCapturedDocumentsList();
            }
        }
        if (cacheRepository.getNotificationList() != null && cacheRepository.getNotificationList().size() > 0) {
            Constants.NOTIFICATION_LIST = cacheRepository.getNotificationList();
        }

        // getLanguages returns the raw response, null from the task, or an empty string after an
        // exception; only a valid successful response changes the language list.
        String language_response = getLanguages();
        if (language_response != null) {
            try {
                if (language_response.length() > 0) {
                    if (Utils.isJSONValid(language_response)) {
                        JSONObject jOb = new JSONObject(language_response);
                        if (jOb.getBoolean("success")) {
                            if (isAdded()) {
                                UploadService.processLog(requireContext(), "get_languages_success");
                            } else if (!Constants.isLibraryActive) {
                                Crashlytics.log("Startnot attached to an activity.");
                            }

                            Constants.onGoingProcess.clear();
                            JSONArray languageArray = jOb.getJSONArray("dictionary_languages");

                            Type listType = new TypeToken<ArrayList<LanguageModel>>() {
                            }.getType();
                            // A server list of the same length is merged into the local one by
                            // updateLanguageList, keeping local versions and flags. A list of
                            // another length replaces it with Gson-parsed server entries. With the
                            // four built-in languages, four server entries are merged and five
                            // replace the list.
                            if (Constants.LANGUAGE_LIST != null && Constants.LANGUAGE_LIST.size() == languageArray.length())
                                updateLanguageList(languageArray);
                            else
                                Constants.LANGUAGE_LIST = new Gson().fromJson(languageArray.toString(), listType);

                            // Runs only after a successful languages reply; it may download
                            // dictionaries and reveals the content view when it completes
                            // successfully.
                            getLanguageVersion();

                        } else {
                            if (isAdded()) {
                                UploadService.processLog(requireContext(), "get_languages_failure");
                            } else if (!Constants.isLibraryActive) {
                                Crashlytics.log("Startnot attached to an activity.");
                            }

                            Constants.onGoingProcess.clear();
                        }
                    } else {
                        if (!Constants.isLibraryActive)
                            Crashlytics.log(language_response);
                    }
                }
            } catch (Exception e) {
                if (!Constants.isLibraryActive)
                    Crashlytics.log(language_response);

            }
        }
        // For a USER_APP other than 1, leftovers of interrupted captures are pruned. Entries
        // tagged "PFACR" leave both memory lists, disabled proof-of-address and
        // additional-document features lose their status and files, and each recorded process key
        // drops its document models.
        if (Constants.USER_APP != 1) {
            // Iterator.remove deletes entries while walking the list without a
            // ConcurrentModificationException.
            Iterator<MemoryFiles> acuantIterator = Constants.ACUANT_DOCUMENT_MEMORY_LIST.iterator();
            while (acuantIterator.hasNext()) {
                if (acuantIterator.next().getFileName().equals("PFACR")) {
                    acuantIterator.remove();
                }
            }
            Iterator<MemoryFiles> memoryIterator = Constants.memoryFile.iterator();
            while (memoryIterator.hasNext()) {
                if (memoryIterator.next().getFileName().equals("PFACR")) {
                    memoryIterator.remove();
                }
            }
            // When additional documents are not enabled, their mandatory status is emptied and the
            // captured flag cleared. The persisted add-doc status is written from
            // ADDITIONAL_DOCUMENT_REQUIRED_STATUS, which this method does not change.
            if (Constants.IS_ADDITIONAL_DOCUMENT != 1) {
                Constants.ADDITIONAL_DOCUMENT_STATUS = "";
                cacheRepository.setAdditionalDocumentItemMandatory(Constants.ADDITIONAL_DOCUMENT_STATUS);
                Constants.ADDITIONAL_DOCUMENT_REQUIRED_CAPTURED = false;
                cacheRepository.setAddDocStatus(Constants.ADDITIONAL_DOCUMENT_REQUIRED_STATUS);
            }

            // The same reset applies to proof of address, which also removes "PPOAD" entries from
            // the memory file list.
            if (Constants.IS_PROOF_OF_ADDRESS != 1) {
                Constants.PROOF_OF_ADDRESS_STATUS = "";
                cacheRepository.setProofAddressItemMandatory(Constants.PROOF_OF_ADDRESS_STATUS);
                Constants.POA_REQUIRED_CAPTURED = false;
                cacheRepository.setPOAStatus(Constants.POA_REQUIRED_STATUS);
                Iterator<MemoryFiles> poaIterator = Constants.memoryFile.iterator();
                while (poaIterator.hasNext()) {
                    if (poaIterator.next().getFileName().equals("PPOAD")) {
                        poaIterator.remove();
                    }
                }
            }
            // Any recorded non-technical process sets IS_ONGOING_STATUS, and each known key,
            // matched ignoring case, removes its document models through removeOnGoingProcess. The
            // loop reads NON_TECH_ON_GOING_PROCESS while removeOnGoingProcess edits
            // DOCUMENT_MODEL_ARRAY_LIST, so the index stays valid.
            if (Constants.NON_TECH_ON_GOING_PROCESS.size() > 0) {
                Constants.IS_ONGOING_STATUS = true;
                for (int i = 0; i < Constants.NON_TECH_ON_GOING_PROCESS.size(); i++) {
                    if (Constants.NON_TECH_ON_GOING_PROCESS.get(i).equalsIgnoreCase(Constants.KEY_ADDITIONAL_DOC_1)) {
                        removeOnGoingProcess(Constants.KEY_ADDITIONAL_DOC_1);
                    } else if (Constants.NON_TECH_ON_GOING_PROCESS.get(i).equalsIgnoreCase(Constants.KEY_ADDITIONAL_DOC_2)) {
                        removeOnGoingProcess(Constants.KEY_ADDITIONAL_DOC_2);
                    } else if (Constants.NON_TECH_ON_GOING_PROCESS.get(i).equalsIgnoreCase(Constants.KEY_ADDITIONAL_DOC_3)) {
                        removeOnGoingProcess(Constants.KEY_ADDITIONAL_DOC_3);
                    } else if (Constants.NON_TECH_ON_GOING_PROCESS.get(i).equalsIgnoreCase(Constants.KEY_ADDITIONAL_DOC_4)) {
                        removeOnGoingProcess(Constants.KEY_ADDITIONAL_DOC_4);
                    } else if (Constants.NON_TECH_ON_GOING_PROCESS.get(i).equalsIgnoreCase(Constants.KEY_ADDITIONAL_DOC_5)) {
                        removeOnGoingProcess(Constants.KEY_ADDITIONAL_DOC_5);
                    } else if (Constants.NON_TECH_ON_GOING_PROCESS.get(i).equalsIgnoreCase(Constants.KEY_PASSPORT_FULL)) {
                        removeOnGoingProcess(Constants.KEY_PASSPORT_FULL);
                        // Both passport keys also drop "PSPT" entries from the document memory
                        // list.
                        Iterator<MemoryFiles> passportIterator = Constants.ACUANT_DOCUMENT_MEMORY_LIST.iterator();
                        while (passportIterator.hasNext()) {
                            if (passportIterator.next().getFileName().equals("PSPT")) {
                                passportIterator.remove();
                            }
                        }

                    } else if (Constants.NON_TECH_ON_GOING_PROCESS.get(i).equalsIgnoreCase(Constants.KEY_PASSPORT_VIDEO)) {
                        removeOnGoingProcess(Constants.KEY_PASSPORT_VIDEO);
                        Iterator<MemoryFiles> passportIterator = Constants.ACUANT_DOCUMENT_MEMORY_LIST.iterator();
                        while (passportIterator.hasNext()) {
                            if (passportIterator.next().getFileName().equals("PSPT")) {
                                passportIterator.remove();
                            }
                        }
                    } else if (Constants.NON_TECH_ON_GOING_PROCESS.get(i).equalsIgnoreCase(Constants.KEY_PAPER_DL)) {
                        removeOnGoingProcess(Constants.KEY_PAPER_DL);
                        // The paper licence key also removes "PDRVLOP" entries from the memory
                        // file list.
                        Iterator<MemoryFiles> licenceIterator = Constants.memoryFile.iterator();
                        while (licenceIterator.hasNext()) {
                            if (licenceIterator.next().getFileName().equals("PDRVLOP")) {
                                licenceIterator.remove();
                            }
                        }
                    }
                }
            }
        } else {
            // USER_APP 1 instead calls delete on the actions presenter and clears the old paper
            // licence flag in memory and in the cache.
            actionsPresenter.delete();
            Constants.oldPaperLicenceChecked = false;
            cacheRepository.setoldPaperScanStatus(Constants.oldPaperLicenceChecked);
        }
        // The forced-update check runs only outside library mode.
        if (!Constants.isLibraryActive) {
            forceUpdate();
        }
        textView3.setText(String.format(Utils.getLocalizedString("idpal_upload_your_identity_documents_and_information"), Constants.BUSSINESS_NAME));
        btLink.setText(Utils.getLocalizedString("idpal_send_customer_link"));
        // For USER_APP 0 with earlier submissions, the second button becomes the
        // additional-document button. It is shown, with MAX_DOC_LIMIT set to remainingDoc, in
        // three cases. First, remaining documents with a non-zero uuid_status and submit not 1.
        // Second, a previous submission with uuid_status not 1 and submit not 1, when the button
        // is not hidden or the app was destroyed after an upload. Third, submit already 1. Other
        // user types always see the customer-link button.
        if (Constants.USER_APP == 0) {
            if (Constants.NUM_SUBMISSION > 0) {
                Constants.pName = 0;
                btLink.setText(Utils.getLocalizedString("idpal_additional_document"));
                if (Constants.uuid_status != 0 && Constants.remainingDoc > 0 && Constants.submit != 1) {
                    Constants.MAX_DOC_LIMIT = Constants.remainingDoc;
                    tv_or.setVisibility(View.VISIBLE);
                    btLink.setVisibility(View.VISIBLE);

                } else if (Constants.uuid_status != 1 && Constants.last_submissionId > 0 && Constants.submit != 1) {
                    if (!Constants.ADDITIONAL_BUTTON_HIDE) {
                        Constants.MAX_DOC_LIMIT = Constants.remainingDoc;
                        tv_or.setVisibility(View.VISIBLE);
                        btLink.setVisibility(View.VISIBLE);
                    } else {
                        if (Constants.isUploaded && Constants.appDestroy && Constants.ADDITIONAL_BUTTON_HIDE) {
                            Constants.MAX_DOC_LIMIT = Constants.remainingDoc;
                            tv_or.setVisibility(View.VISIBLE);
                            btLink.setVisibility(View.VISIBLE);
                        }
                    }


                } else if (Constants.submit == 1) {
                    Constants.MAX_DOC_LIMIT = Constants.remainingDoc;
                    tv_or.setVisibility(View.VISIBLE);
                    btLink.setVisibility(View.VISIBLE);
                }
            }
        } else {
            Constants.pName = 0;
            tv_or.setVisibility(View.VISIBLE);
            btLink.setVisibility(View.VISIBLE);
        }

        // After a restart, the presenter's delete runs and the welcome-back dialog is shown; its
        // OK button clears appRestart.
        if (Constants.appRestart) {
            actionsPresenter.delete();
            Constants.oldPaperLicenceChecked = false;
            cacheRepository.setoldPaperScanStatus(Constants.oldPaperLicenceChecked);
            showMsgAlert();
        }

        // Theme colours are applied only when set, each parsed with Color.parseColor.
        if (Constants.PRIMARY_TEXT_COLOR != null && !Constants.PRIMARY_TEXT_COLOR.isEmpty()) {
            ivDownArrow.setColorFilter(Color.parseColor(Constants.PRIMARY_TEXT_COLOR));
            ivGlobe.setColorFilter(Color.parseColor(Constants.PRIMARY_TEXT_COLOR));
            tvLanguage.setTextColor(Color.parseColor(Constants.PRIMARY_TEXT_COLOR));
        }

        if (Constants.SECONDARY_COLOR != null && !Constants.SECONDARY_COLOR.isEmpty())
            llLanguageSelctor.setBackgroundColor(Color.parseColor(Constants.SECONDARY_COLOR));

        if (Constants.PRIMARY_COLOR != null && !Constants.PRIMARY_COLOR.isEmpty()) {

            if (isAdded()) {
                DeviceInfo.primaryButtonStyle(requireContext(), btStart);
                DeviceInfo.primaryButtonStyle(requireContext(), btLink);
            } else if (!Constants.isLibraryActive) {
                Crashlytics.log("Startnot attached to an activity.");
            }
            imageInfo.setBackgroundColor(Color.parseColor(Constants.PRIMARY_COLOR));
            ivNotification.setColorFilter(Color.parseColor(Constants.PRIMARY_COLOR));

            // setStatusBarColor exists from API 21, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be
            // set for the status bar colour to be drawn.
            if (Build.VERSION.SDK_INT >= 21) {
                if (isAdded()) {
                    Window window = requireActivity().getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.parseColor(Constants.PRIMARY_COLOR));
                } else if (!Constants.isLibraryActive) {
                    Crashlytics.log("Startnot attached to an activity.");
                }
            }
        }

        // A logo whose URL matches the cached one is decoded from the cached Base64 string,
        // without a download. A new URL is fetched by AsyncTaskImageDownload, whose result arrives
        // in onDownloadCompleted, which also caches it.
        if (!TextUtils.isEmpty(Constants.companyLogo)) {
            if (cacheRepository.getCompanyLogoUrl().equalsIgnoreCase(Constants.companyLogo)) {
                byte[] decodedString = Base64.decode(cacheRepository.getBase64CompanyLogo(), Base64.DEFAULT);
                Constants.companyLogoBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                imageLogo.setImageBitmap(Constants.companyLogoBitmap);
                if (Constants.POWERED_BY_IDPAL != 1) {
                    startpowerby.setVisibility(View.VISIBLE);
                } else {
                    startpowerby.setVisibility(View.GONE);
                }
                // In library mode with START_SCREEN_FLAG other than 1, the start screen is skipped
                // and the region screen opens directly; otherwise the content view is revealed.
                if (Constants.isLibraryActive && Constants.START_SCREEN_FLAG != 1) {
                    IDPalFragmentChannel.openRegionFragment();
                } else {
                    ccProgress.setVisibility(View.GONE);
                    ccContenteView.setVisibility(View.VISIBLE);
                }
            } else {
                new AsyncTaskImageDownload(requireContext(), Constants.companyLogo, StartFragment.this)
                        .execute();
            }
        } else if (Constants.isLibraryActive && Constants.START_SCREEN_FLAG != 1) {
            // Without any logo, library mode skips the start screen in the same way.
            IDPalFragmentChannel.openRegionFragment();
        }
        // A device that RootBeer reports as rooted is logged and warned about with alert type 9;
        // the rest of the method still runs.
        if (isAdded()) {
            RootBeer rootBeer = new RootBeer(requireContext());
            if (rootBeer.isRooted()) {
                UploadService.processLog(requireContext(), "Rooted Device is Detected");
                submitAlert(9);
            }
        } else if (!Constants.isLibraryActive) {
            Crashlytics.log("Startnot attached to an activity.");
        }
        // Labels are set after the dictionaries were refreshed above.
        btStart.setText(Utils.getLocalizedString("idpal_start"));
        tv_or.setText(Utils.getLocalizedString("idpal_or"));
        tvTermsAndConditions.setText(Utils.getLocalizedString("idpal_agreeing_to_our_terms_and_conditions"));
        btnTAS.setText(Utils.getLocalizedString("idpal_t_c_s"));
        btnPrivacyPolicy.setText(Utils.getLocalizedString("idpal_privacy_policy"));
        if (Constants.LANGUAGE_LIST != null && Constants.LANGUAGE_LIST.size() > 0 && !Constants.SELECTED_LANGUAGE.isEmpty() && getLanguageIndex(Constants.SELECTED_LANGUAGE) >= 0)
            tvLanguage.setText(Constants.LANGUAGE_LIST.get(getLanguageIndex(Constants.SELECTED_LANGUAGE)).getFull_name());

    }

    /**
     * Merges server language codes into the local list by full name. For each local entry, a
     * server entry with the same full name, ignoring case, but a different code supplies the new
     * code, and a selected language that used the old code follows it. Local "Français" with code
     * "fr" and server code "fr-FR" becomes "fr-FR", and a SELECTED_LANGUAGE of "fr" becomes
     * "fr-FR". Versions and flags stay local; an exception stops the merge and keeps earlier
     * changes.
     */
    private void updateLanguageList(JSONArray languageArray) {

        try {
            for (int i = 0; i < Constants.LANGUAGE_LIST.size(); i++) {
                String code = Constants.LANGUAGE_LIST.get(i).getCode();
                String full_name = Constants.LANGUAGE_LIST.get(i).getFull_name();
                for (int j = 0; j < languageArray.length(); j++) {
                    if (full_name.equalsIgnoreCase(languageArray.getJSONObject(j).getString("full_name")) && !code.equalsIgnoreCase(languageArray.getJSONObject(j).getString("code"))) {
                        Constants.LANGUAGE_LIST.get(i).setCode(languageArray.getJSONObject(j).getString("code"));
                        if (Constants.SELECTED_LANGUAGE != null && Constants.SELECTED_LANGUAGE.equalsIgnoreCase(code)) {
                            Constants.SELECTED_LANGUAGE = languageArray.getJSONObject(j).getString("code");
                        }
                    }
                }

            }
        } catch (Exception e) {
            if (!Constants.isLibraryActive)
                Crashlytics.logException(e);
        }


    }

    /**
     * Maps Constants.Environment to a display label by exact, case-sensitive match. For example,
     * "projects-uat" gives "Projects UAT", and any unlisted value gives an empty string.
     */
    public String domainName() {
        String domain = "";
        switch (Constants.Environment) {
            case "production":
                domain = "Production";
                break;
            case "development":
                domain = "Development";
                break;
            case "Staging":
                domain = "Staging";
                break;
            case "projects-staging":
                domain = "Projects Staging";
                break;
            case "enhancements-staging":
                domain = "Enhancements Staging";
                break;
            case "projects-uat":
                domain = "Projects UAT";
                break;
            case "pre-production":
                domain = "Pre Production";
                break;
            case "bugs-development":
                domain = "bugs-development";
                break;
            case "bugs-dev":
                domain = "Bugs-development";
                break;
            default:
                domain = "";
                break;
        }
        return domain;
    }

    /**
     * Uses the device's Bluetooth name, when an adapter reports one, in place of Build.MODEL. If
     * that name already starts with the manufacturer, ignoring case, it is returned capitalised on
     * its own; otherwise the capitalised manufacturer is prefixed. With manufacturer "acme", model
     * "X1" gives "Acme X1", and model "acme X1" also gives "Acme X1".
     */
    public String getDeviceName() {

        String manufacturer = Build.MANUFACTURER;
        String model;
        if (BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().getName() != null) {
            model = BluetoothAdapter.getDefaultAdapter().getName();
        } else {
            model = Build.MODEL;
        }
        versionRelease = Build.VERSION.RELEASE;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Upper-cases only the first character: "pixel" becomes "Pixel". An already capitalised string
     * is returned unchanged, and null or empty input gives "".
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Total size of the data partition, not its free space: block count times block size in long
     * arithmetic. For example, 15,625,000 blocks of 4,096 bytes give 64,000,000,000 bytes before
     * AboutFragment.readableFileSize formats them.
     */
    public static String getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long totalBlocks = stat.getBlockCountLong();
        return AboutFragment.readableFileSize(totalBlocks * blockSize);
    }

    /**
     * Shows the welcome-back dialog in the shared alert layout. Its cancel button, relabelled OK,
     * clears appRestart in memory and in the cache, so onResponse stops showing the dialog.
     */
    public void showMsgAlert() {
        if (isAdded()) {
            LayoutInflater inflater = LayoutInflater.from(requireContext());
            View subView = inflater.inflate(R.layout.fragment_submit_alert, null);
            final TextView tv_alertMessage = subView.findViewById(R.id.tv_header);
            final TextView tv_msg = subView.findViewById(R.id.tv_content);
            final Button btCancel = subView.findViewById(R.id.bt_cancel);
            tv_alertMessage.setText(Utils.getLocalizedString("idpal_welcome_back"));
            tv_msg.setVisibility(View.VISIBLE);
            tv_msg.setText(Utils.getLocalizedString("idpal_restart_your_capture"));
            btCancel.setText(Utils.getLocalizedString("idpal_ok"));

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireActivity());

            alertDialogBuilder.setView(subView);

            final AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.setCanceledOnTouchOutside(false);
            // A transparent window background so that only the inflated layout is drawn.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (HomeActivity.homeActivity != null && (!HomeActivity.homeActivity.isFinishing() && !HomeActivity.homeActivity.isDestroyed())) {
                alertDialog.show();
            }
            btCancel.setOnClickListener(v -> {
                Constants.appRestart = false;
                cacheRepository.setAppRestartStatus(Constants.appRestart);
                alertDialog.dismiss();
            });
        } else if (!Constants.isLibraryActive) {
            Crashlytics.log("Startnot attached to an activity.");
        }

    }

    /**
     * Builds every custom alert of this screen from one layout: alertType chooses the heading, the
     * optional message and the button labels. Type 0 makes the confirm button visible, which opens
     * additional capture. The cancel button opens the store page when update is set and the
     * environment is production. Otherwise, type 8 clears the stored push title and message, type
     * 4 finishes the activity outside production, and type 9 logs the acknowledgement.
     */
    public void submitAlert(int alertType) {
        if (isAdded()) {
            LayoutInflater inflater = LayoutInflater.from(requireActivity());
            View subView = inflater.inflate(R.layout.fragment_submit_alert, null);
            final TextView tv_alertMessage = subView.findViewById(R.id.tv_header);
            final TextView tv_msg = subView.findViewById(R.id.tv_content);
            final Button btConfirm = subView.findViewById(R.id.bt_confirm);
            btConfirm.setText(Utils.getLocalizedString("idpal_confirm"));
            if (Constants.PRIMARY_COLOR != null && !Constants.PRIMARY_COLOR.isEmpty()) {
                if (isAdded()) {
                    DeviceInfo.primaryButtonStyle(requireContext(), btConfirm);
                } else if (!Constants.isLibraryActive) {
                    Crashlytics.log("Startnot attached to an activity.");
                }
            }
            final Button btCancel = subView.findViewById(R.id.bt_cancel);
            btCancel.setText(Utils.getLocalizedString("idpal_cancel"));
            if (alertType == 0) {
                tv_alertMessage.setText(String.format(Utils.getLocalizedString("idpal_confirm_submission_to"), Constants.BUSSINESS_NAME));
                btConfirm.setVisibility(View.VISIBLE);
            } else if (alertType == 1) {
                tv_alertMessage.setText(Utils.getLocalizedString("idpal_thanks"));
                tv_msg.setVisibility(View.VISIBLE);
                tv_msg.setText(Utils.getLocalizedString("idpal_additional_documents_exceeds"));
            } else if (alertType == 2) {
                tv_alertMessage.setText(Utils.getLocalizedString("idpal_error_occurred_on_document"));
                tv_msg.setVisibility(View.VISIBLE);
                tv_msg.setText(Utils.getLocalizedString("idpal_state_not_recognized"));
            } else if (alertType == 3) {
                tv_alertMessage.setText(Utils.getLocalizedString("idpal_security_feature"));
                tv_msg.setVisibility(View.VISIBLE);
                tv_msg.setText(Utils.getLocalizedString("idpal_click_on_the_unique_link"));
            } else if (alertType == 4) {
                // Marks update so that this alert's cancel button, relabelled Update, can act on
                // it.
                update = 1;
                tv_alertMessage.setText(Utils.getLocalizedString("idpal_update_available"));
                tv_msg.setVisibility(View.VISIBLE);
                tv_msg.setText(String.format(Utils.getLocalizedString("idpal_new_version_is_available"), Constants.DB_RELEASE_ID));
                btCancel.setText(Utils.getLocalizedString("idpal_update"));
            } else if (alertType == 5) {
                // Types 5 and 6 show server-supplied text held in Constants rather than a
                // localized string.
                tv_alertMessage.setText(Utils.getLocalizedString("idpal_oops"));
                tv_msg.setVisibility(View.VISIBLE);
                tv_msg.setText(Constants.uploadErrors);
            } else if (alertType == 6) {
                tv_alertMessage.setText(Utils.getLocalizedString("idpal_oops"));
                tv_msg.setVisibility(View.VISIBLE);
                btCancel.setText(Utils.getLocalizedString("idpal_ok"));
                tv_msg.setText(Constants.UUID_ERROR_RESPONSE);
            } else if (alertType == 7) {
                tv_alertMessage.setText(Utils.getLocalizedString("idpal_sorry"));
                tv_msg.setVisibility(View.VISIBLE);
                tv_msg.setText(Utils.getLocalizedString("idpal_additional_document_cannot_be_processed"));
                btCancel.setText(Utils.getLocalizedString("idpal_ok"));
            } else if (alertType == 8) {
                tv_alertMessage.setText(Constants.FIREBASE_TITLE);
                tv_msg.setVisibility(View.VISIBLE);
                tv_msg.setText(Constants.FIREBASE_MESSAGE);
                btCancel.setText(Utils.getLocalizedString("idpal_ok"));
            } else if (alertType == 9) {
                tv_alertMessage.setText(Utils.getLocalizedString("idpal_oops"));
                tv_msg.setVisibility(View.VISIBLE);
                btCancel.setText(Utils.getLocalizedString("idpal_ok"));
                tv_msg.setText(Utils.getLocalizedString("idpal_rooted_device_warning"));
            }

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireActivity());

            alertDialogBuilder.setView(subView);

            final AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // && binds tighter than ||, so the dialog shows when either HomeActivity or
            // DeepLinkActivity exists and is neither finishing nor destroyed.
            if (HomeActivity.homeActivity != null && (!HomeActivity.homeActivity.isFinishing() && !HomeActivity.homeActivity.isDestroyed()) || DeepLinkActivity.deepLinkActivity != null && (!DeepLinkActivity.deepLinkActivity.isFinishing() && !DeepLinkActivity.deepLinkActivity.isDestroyed())) {
                alertDialog.show();
            }
            // Confirming resets the skip flag and marks additional capture as started before
            // navigating.
            btConfirm.setOnClickListener(v -> {
                Constants.ADDITIONAL_DOCUMENT_SKIP = false;
                Constants.AdditonalSuccess = true;
                IDPalFragmentChannel.openAdditionalCapture();
                alertDialog.dismiss();
            });

            btCancel.setOnClickListener(v -> {
                // Outside production, update stays 1, because only the store-opening branch clears
                // it.
                if (update != 0 && Constants.Environment.equalsIgnoreCase("production")) {
                    update = 0;
                    requireContext().startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + requireContext().getPackageName())));
                } else {
                    if (alertType == 8) {
                        Constants.FIREBASE_TITLE = "";
                        Constants.FIREBASE_MESSAGE = "";
                    } else if (alertType == 4) {
                        if (!Constants.Environment.equalsIgnoreCase("production"))
                            requireActivity().finish();
                    } else if (alertType == 9) {
                        UploadService.processLog(requireContext(), "Rooted Devices Alert OK Clicked");
                    }
                }
                alertDialog.dismiss();

            });
        } else if (!Constants.isLibraryActive) {
            Crashlytics.log("Startnot attached to an activity.");
        }
    }

    /**
     * When Constants.appStatus is false, builds the update message, logs it, and shows the update
     * alert (type 4). It then sets the forced-update status and persists it; getAppDomainURL
     * clears both on success.
     */
    public void forceUpdate() {
        if (!Constants.appStatus) {
            Constants.LOG_ERROR_MESSAGE = "A new version of ID-Pal is available. Please update to version " + Constants.DB_RELEASE_ID + " now";
            if (isAdded()) {
                UploadService.processLog(requireContext(), "App_update");
            } else if (!Constants.isLibraryActive) {
                Crashlytics.log("Startnot attached to an activity.");
            }
            submitAlert(4);
            Constants.setForceUpdatedStatus(true);
            cacheRepository.setForceUpdateStatus(Constants.getForceUpdatedStatus());
        }
    }

    /**
     * Receives the downloaded logo as Base64, or null on failure, which opens the "onLogoDownload"
     * retry dialog. A logo is decoded and shown, and its URL and Base64 string are cached, so the
     * next onResponse with the same URL skips the download. In library mode with START_SCREEN_FLAG
     * other than 1, the region screen then opens.
     */
    @Override
    public void onDownloadCompleted(String base64) {
        if (base64 != null) {
            // The cached memory file list is also reloaded here when present.
            if (cacheRepository.getMemoryFile() != null) {
                Constants.memoryFile = cacheRepository.getMemoryFile();
            }
            byte[] decodedString = Base64.decode(base64, Base64.DEFAULT);
            Constants.companyLogoBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            cacheRepository.setCompanyLogoUrl(Constants.companyLogo);
            cacheRepository.setBase64CompanyLogo(base64);
            imageLogo.setImageBitmap(Constants.companyLogoBitmap);
            if (Constants.POWERED_BY_IDPAL != 1) {
                startpowerby.setVisibility(View.VISIBLE);
            } else {
                startpowerby.setVisibility(View.GONE);
            }
            if (Constants.isLibraryActive && Constants.START_SCREEN_FLAG != 1) {
                if (IDPalFragmentChannel != null) {
                    IDPalFragmentChannel.openRegionFragment();
                }
            }
        } else
            showAlert("onLogoDownload");
    }

    /**
     * Non-cancellable no-internet dialog whose Retry button re-runs the step named by link,
     * matched ignoring case. Every retry except the logo one sets IS_RETRY_CLICKED, so the step
     * logs its recovery. An unknown name gives a dialog with no button. It shows only while
     * HomeActivity exists and is neither finishing nor destroyed.
     */
    public void showAlert(String link) {
        if (isAdded()) {
            androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(requireActivity());
            alertDialog.setCancelable(false);
            alertDialog.setMessage(Utils.getLocalizedString("idpal_no_internet"));
            if (link.equalsIgnoreCase("getSession")) {
                alertDialog.setNegativeButton(Utils.getLocalizedString("idpal_retry"),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Constants.IS_RETRY_CLICKED = true;
                                processSessionResponse(getSessionValues(requireContext()));
                            }
                        });
            } else if (link.equalsIgnoreCase("uploadService")) {
                alertDialog.setNegativeButton(Utils.getLocalizedString("idpal_retry"),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Constants.IS_RETRY_CLICKED = true;
                                initUploadService();
                            }
                        });
            } else if (link.equalsIgnoreCase("getSubMissionID")) {
                alertDialog.setNegativeButton(Utils.getLocalizedString("idpal_retry"),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Constants.IS_RETRY_CLICKED = true;
                                getSubMissionID();
                            }
                        });
            } else if (link.equalsIgnoreCase("sendFCMToken")) {
                alertDialog.setNegativeButton(Utils.getLocalizedString("idpal_retry"),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Constants.IS_RETRY_CLICKED = true;
                                sendFCMToken();
                            }
                        });
            } else if (link.equalsIgnoreCase("getAppDetails")) {
                // An AlertDialog button dismisses its dialog after the click, so this lambda needs
                // no dismiss call.
                alertDialog.setNegativeButton(Utils.getLocalizedString("idpal_retry"), (dialog, which) -> {
                    Constants.IS_RETRY_CLICKED = true;
                    getAppDetailValues();
                });
            } else if (link.equalsIgnoreCase("onLogoDownload")) {
                alertDialog.setNegativeButton(Utils.getLocalizedString("idpal_retry"),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                new AsyncTaskImageDownload(requireContext(), Constants.companyLogo, StartFragment.this)
                                        .execute();
                            }
                        });
            }

            if (HomeActivity.homeActivity != null && (!HomeActivity.homeActivity.isFinishing() && !HomeActivity.homeActivity.isDestroyed())) {
                alertDialog.show();
            }
        } else if (!Constants.isLibraryActive) {
            Crashlytics.log("Startnot attached to an activity.");
        }
    }

    /**
     * Picks the retry action from the first name in Constants.onGoingProcess. "getSession",
     * "uploadlimitcount", "getAppDetails", "getSubMissionID" and "sendFCMToken" each map to their
     * step. An empty list, or any other name such as those recorded by the language, dictionary
     * and domain requests, gives the connection-issues message with no button. These retries do
     * not set IS_RETRY_CLICKED.
     */
    public void showTimeOutAlert() {
        String service_name = "";
        if (Constants.onGoingProcess.size() != 0) {
            service_name = Constants.onGoingProcess.get(0);
        }
        if (isAdded()) {
            androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(requireContext());
            alertDialog.setCancelable(false);
            alertDialog.setMessage(Utils.getLocalizedString("idpal_connection_issues"));
            if (!service_name.isEmpty()) {
                if (service_name.equalsIgnoreCase("getSession")) {
                    alertDialog.setNegativeButton(Utils.getLocalizedString("idpal_retry"),
                            (dialog, which) -> processSessionResponse(getSessionValues(requireContext())));
                } else if (service_name.equalsIgnoreCase("uploadlimitcount")) {
                    alertDialog.setNegativeButton(Utils.getLocalizedString("idpal_retry"),
                            (dialog, which) -> initUploadService());
                } else if (service_name.equalsIgnoreCase("getAppDetails")) {
                    alertDialog.setNegativeButton(Utils.getLocalizedString("idpal_retry"),
                            (dialog, which) -> getAppDetailValues());
                } else if (service_name.equalsIgnoreCase("getSubMissionID")) {
                    alertDialog.setNegativeButton(Utils.getLocalizedString("idpal_retry"),
                            (dialog, which) -> getSubMissionID());
                } else if (service_name.equalsIgnoreCase("sendFCMToken")) {
                    alertDialog.setNegativeButton(Utils.getLocalizedString("idpal_retry"),
                            (dialog, which) -> sendFCMToken());
                }
            }
            if (HomeActivity.homeActivity != null && (!HomeActivity.homeActivity.isFinishing() && !HomeActivity.homeActivity.isDestroyed())) {
                alertDialog.create().show();
            }
        } else if (!Constants.isLibraryActive) {
            Crashlytics.log("Startnot attached to an activity.");
        }
    }

    /**
     * True unless getNetworkClass reports "No Connection" or "?"; requireContext throws
     * IllegalStateException when the fragment is not attached.
     */
    public boolean netStatus() {
        String _network = AboutFragment.getNetworkClass(requireContext());
        boolean conn = true;
        if (_network.equals("No Connection") || _network.equals("?")) {
            conn = false;
        }

        return conn;
    }

    /**
     * PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum of the two checks is 0 only
     * when camera and storage are both granted; then the confirmation alert (type 0) shows.
     * Otherwise both permissions are requested together with MY_PERMISSIONS_REQUEST_CODE.
     */
    protected void checkPermission() {
        if (isAdded()) {
            if ((ContextCompat.checkSelfPermission(Objects.requireNonNull(requireActivity()), Manifest.permission.CAMERA) +
                    ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_CODE);
            } else {
                submitAlert(0);
            }
        } else if (!Constants.isLibraryActive) {
            Crashlytics.log("Startnot attached to an activity.");
        }
    }

    /**
     * grantResults follows the order of the request, camera first and storage second. The
     * confirmation alert needs both; otherwise a toast names the first permission denied, and an
     * empty result does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CODE: {
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                            submitAlert(0);
                        } else {
                            Toast.makeText(requireContext(), Utils.getLocalizedString("idpal_storage_permission_denied"), Toast.LENGTH_SHORT).show();
                        }

                    } else {

                        Toast.makeText(requireContext(), Utils.getLocalizedString("idpal_camera_permission_denied"), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

    }

    /**
     * Fetches account and app details for the session and stores them in Constants and in the
     * cache, then continues with getSubMissionID or initUploadService. Offline, it shows the
     * "getAppDetails" retry dialog. Exceptions go to Crashlytics outside library mode and end the
     * step without a dialog.
     */
    public void getAppDetailValues() {

        // generate incident number if error occurred
        String incidentNumber = Util.generateIncidentNumber();
        if (isAdded()) {
            String network = AboutFragment.getNetworkClass(requireContext());
            if (network.equals("No Connection") || network.equals("?")) {
                if (!Constants.IS_RETRY_CLICKED) {
                    Constants.CONNECTION_LOST_TIME = Utils.currentTime();
                }
                showAlert("getAppDetails");
            } else {
                if (Constants.IS_RETRY_CLICKED) {
                    Constants.IS_RETRY_CLICKED = false;
                    UploadService.processLog(requireContext(), "Retrying Connection. Connection lost at " +
                            Constants.CONNECTION_LOST_TIME);
                }

                // Identity fields are blanked, and both passport checks set to -1, before the
                // request, so a failed fetch leaves no values from a previous account.
                Constants.CLIENT_KEY = "";
                cacheRepository.setClientKey(Constants.CLIENT_KEY);
                Constants.USER_APP = -1;
                cacheRepository.setuserType(Constants.USER_APP);
                Constants.AccountID = "";
                cacheRepository.setAccountID(Constants.AccountID);
                Constants.DEALER_NAME = "";
                Constants.COUNTRY_ID = "";
                cacheRepository.setCountryId(Constants.COUNTRY_ID);
                Constants.ONE_PAGE_PASSPORT_CHECK = -1;
                cacheRepository.setOnePagePassportCheck(Constants.ONE_PAGE_PASSPORT_CHECK);
                Constants.PASSPORT_VIDEO_CHECK = -1;
                cacheRepository.setPassportVideoCheck(Constants.PASSPORT_VIDEO_CHECK);

                try {
                    Constants.onGoingProcess.add("getAppDetails");
                    String getappResult = new SendRequestGetAppDetails(Constants.setUseruniqueID,
                            Constants.sessionClientKey, Constants.sessionValue, Constants.sessionDeviceType, Constants.sessionDeviceOS, StartFragment.this).execute().get();
                    if (Constants.Response_Code == 503) {
                        showResponsealert(requireContext());
                    } else if (getappResult != null && getappResult.length() > 0) {
                        if (Utils.isJSONValid(getappResult)) {
                            JSONObject jOb = new JSONObject(getappResult);
                            if (jOb.getBoolean("success")) {
                                UploadService.processLog(requireContext(), "getAppDetails_success");
                                Constants.onGoingProcess.clear();
                                // The server's default language is taken only when the user has
                                // not already chosen one.
                                if (Constants.SELECTED_LANGUAGE.isEmpty()) {
                                    if (jOb.has("default_language_code")) {
                                        Constants.SELECTED_LANGUAGE = jOb.getString("default_language_code");
                                    }
                                }
                                // Details are stored only when useractivatationstatus is the JSON
                                // boolean true; any other value ends the step with nothing further
                                // requested.
                                if (jOb.get("useractivatationstatus").equals(true)) {
                                    if (jOb.has("userType") && jOb.get("userType").toString() != null) {
                                        Constants.USER_APP = Integer.parseInt(jOb.get("userType").toString());
                                        cacheRepository.setuserType(Constants.USER_APP);
                                    }

                                    if (jOb.has("clientkey") && jOb.get("clientkey").toString() != null) {
                                        Constants.CLIENT_KEY = jOb.get("clientkey").toString();
                                        cacheRepository.setClientKey(Constants.CLIENT_KEY);
                                    }

                                    if (jOb.has("useruniqueID") && jOb.get("useruniqueID").toString() != null) {
                                        Constants.setUseruniqueID = jOb.get("useruniqueID").toString();
                                        cacheRepository.setUseruniqueID(Constants.setUseruniqueID);
                                    }

                                    // accountID and dealername are stored only when non-empty;
                                    // otherwise they keep the blank values set before the request.
                                    if (jOb.has("accountID") && jOb.get("accountID") != null && !TextUtils.isEmpty(jOb.get("accountID").toString())) {
                                        Constants.AccountID = jOb.get("accountID").toString();
                                        cacheRepository.setAccountID(Constants.AccountID);
                                    }
                                    if (jOb.has("dealername") && jOb.get("dealername") != null && !TextUtils.isEmpty(jOb.get("dealername").toString())) {
                                        Constants.DEALER_NAME = jOb.get("dealername").toString();
                                        cacheRepository.setDealerName(Constants.DEALER_NAME);
                                    }

                                    if (jOb.has("session_value") && !TextUtils.isEmpty(jOb.get("session_value").toString())) {
                                        Constants.sessionValue = jOb.get("session_value").toString();
                                    }
                                    if (jOb.has("country_id") && jOb.get("country_id").toString() != null) {
                                        Constants.COUNTRY_ID = jOb.get("country_id").toString();
                                        cacheRepository.setCountryId(Constants.COUNTRY_ID);
                                    }
                                    if (jOb.has("terms_and_conditions") && !jOb.get("terms_and_conditions").toString().isEmpty()) {
                                        Constants.TERMS_AND_CONDITIONS = jOb.get("terms_and_conditions").toString();
                                        cacheRepository.setTermsAndConditions(Constants.TERMS_AND_CONDITIONS);
                                    }
                                    if (jOb.has("privacy_policy") && !jOb.get("privacy_policy").toString().isEmpty()) {
                                        Constants.PRIVACY_POLICY = jOb.get("privacy_policy").toString();
                                        cacheRepository.setPrivacyPolicies(Constants.PRIVACY_POLICY);
                                    }
                                    // OCR details are used only when they form a JSON object; any
                                    // other value clears CARD_USER_DETAILS. REGION_CODE 0 or 1
                                    // reads the "State" key and other codes read "County". The
                                    // first address line is "Address2", falling back to "Address".
                                    // Any Sex value other than "M" maps to FEMALE.
                                    if (jOb.has("user_OCR_details")) {
                                        if (jOb.get("user_OCR_details") != null) {
                                            if (jOb.get("user_OCR_details") instanceof JSONObject) {
                                                JSONObject userInformationdetails = jOb.getJSONObject("user_OCR_details");
                                                String city = "";
                                                String state = "";
                                                if (Constants.REGION_CODE == 0 || Constants.REGION_CODE == 1) {
                                                    state = Utils.hasKey(userInformationdetails, "State");
                                                    city = Utils.hasKey(userInformationdetails, "City");
                                                } else {
                                                    state = Utils.hasKey(userInformationdetails, "County");
                                                    city = Utils.hasKey(userInformationdetails, "City");
                                                }

                                                String Address2 = "";
                                                if (!TextUtils.isEmpty(Utils.hasKey(userInformationdetails, "Address2"))) {
                                                    Address2 = Utils.hasKey(userInformationdetails, "Address2");

                                                } else {
                                                    if (!TextUtils.isEmpty(Utils.hasKey(userInformationdetails, "Address"))) {
                                                        Address2 = Utils.hasKey(userInformationdetails, "Address");
                                                    }
                                                }
                                                String Address3 = "";
                                                if (!TextUtils.isEmpty(Utils.hasKey(userInformationdetails, "Address3"))) {
                                                    Address3 = Utils.hasKey(userInformationdetails, "Address3");
                                                }
                                                CardUserDetails userDetails = new CardUserDetails(
                                                        Utils.hasKey(userInformationdetails, "NameFirst"),
                                                        Utils.hasKey(userInformationdetails, "NameLast"),
                                                        DateUtils.getDateFromString(Utils.hasKey(userInformationdetails, "DateOfBirth4")),
                                                        Address2,
                                                        Address3,
                                                        state,
                                                        Utils.hasKey(userInformationdetails, "Sex").equals("M") ?
                                                                Gender.MALE : Gender.FEMALE,
                                                        Utils.hasKey(userInformationdetails, "IdCountry"),
                                                        false,
                                                        false,
                                                        city
                                                        , Utils.hasKey(userInformationdetails, "Country"),
                                                        Utils.hasKey(userInformationdetails, "Zip"),
                                                        Utils.hasKey(userInformationdetails, "PlaceOfBirth"));
                                                Constants.CARD_USER_DETAILS = userDetails;
                                            } else {
                                                Constants.CARD_USER_DETAILS = null;
                                            }
                                        }
                                    }

                                    if (jOb.has("business_contact_email") && !jOb.get("business_contact_email").toString().isEmpty()) {
                                        Constants.SUPPORT_EMAIL = jOb.get("business_contact_email").toString();
                                    }
                                    // Personal contact fields are kept only for USER_APP 0.
                                    if (Constants.USER_APP == 0) {
                                        if (jOb.has("firstname") && !jOb.get("firstname").toString().isEmpty()) {
                                            Constants.setFirstName(jOb.get("firstname").toString());
                                        }

                                        if (jOb.has("lastname") && !jOb.get("lastname").toString().isEmpty()) {
                                            Constants.setLastName(jOb.get("lastname").toString());
                                        }

                                        if (jOb.has("email") && !jOb.get("email").toString().isEmpty()) {
                                            Constants.setEMAIL(jOb.get("email").toString());
                                        }

                                        if (jOb.has("phone") && !jOb.get("phone").toString().isEmpty()) {
                                            Constants.setPHONE(jOb.get("phone").toString());
                                        }
                                    }
                                    if (jOb.has("username") && jOb.get("username") != null) {
                                        Constants.USER_NAME = jOb.getString("username");
                                    }

                                    if (jOb.has("email_regex_pattern") && jOb.get("email_regex_pattern") != null) {
                                        String email_regex = jOb.getString("email_regex_pattern");
                                        Constants.setEmailRegex(email_regex);
                                    }

                                    // Library mode always starts a new submission. Otherwise,
                                    // IS_NEW_SUBMISSION 0 requests a submission ID first, and any
                                    // other value goes straight to initUploadService.
                                    // getSubMissionID sets it to 1 on success, and an expired
                                    // submission reported to sendFCMToken sets it back to 0.
                                    if (Constants.isLibraryActive) {
                                        Constants.IS_NEW_SUBMISSION = 0;
                                        Constants.standardSDKModel = new StandardSDKModel();
                                        getSubMissionID();
                                    } else {

                                        if (Constants.IS_NEW_SUBMISSION == 0) {
                                            getSubMissionID();

                                        } else {
                                            initUploadService();
                                        }
                                    }
                                }
                            } else {
                                // On failure, the pre-generated incident number becomes current. A
                                // session or expired-submission error is raised through
                                // HomeActivity.showAlert with type 0. An app-link error, checked
                                // separately, reveals the content, sets isUUIDExtracted so Start
                                // stops responding, and is raised with type 7.
                                Constants.INCIDENT_NUMBER = incidentNumber;
                                UploadService.processLog(requireContext(), "getAppDetails_failure");

                                Constants.onGoingProcess.clear();
                                if (jOb.has("error") && jOb.get("error").toString() != null) {
                                    Toast.makeText(requireContext(), jOb.get("error").toString(), Toast.LENGTH_SHORT).show();
                                }
                                if (jOb.has("process_error")) {
                                    jOb.get("process_error");
                                }
                                if (jOb.has("session_error_status")) {
                                    errorMessage = jOb.getString("session_error_status");
                                    HomeActivity.showAlert(errorMessage, 0);
                                } else if (jOb.has("submission_expired_error_status")) {
                                    errorMessage = jOb.getString("submission_expired_error_status");
                                    Util.resetSubmission();
                                    HomeActivity.showAlert(errorMessage, 0);
                                }
                                if (jOb.has("appLinkValidationError")) {
                                    ccProgress.setVisibility(View.GONE);
                                    ccContenteView.setVisibility(View.VISIBLE);
                                    isUUIDExtracted = true;
                                    errorMessage = jOb.getString("appLinkValidationError");
                                    HomeActivity.showAlert(errorMessage, 7);

                                }
                            }
                        } else {
                            // A reply that is not valid JSON is logged outside library mode and
                            // opens the retry dialog.
                            if (!Constants.isLibraryActive) {
                                Crashlytics.log(getappResult);
                            }

                            showAlert("getAppDetails");
                        }
                    } else {
                        showAlert("getAppDetails");
                    }
                } catch (Exception e) {
                    if (!Constants.isLibraryActive) {
                        Crashlytics.logException(e);
                    }
                }
            }
        } else if (!Constants.isLibraryActive) {
            Crashlytics.log("Startnot attached to an activity.");
        }
    }

    /**
     * Requests a submission ID for the session, sending IS_NEW_SUBMISSION with it. On success, it
     * stores the ID and moves on to initUploadService. Offline, it shows the "getSubMissionID"
     * retry dialog.
     */
    public void getSubMissionID() {
        // generate incident number if error occurred
        String incidentNumber = Util.generateIncidentNumber();
        if (isAdded()) {
            String network = AboutFragment.getNetworkClass(requireActivity());
            if (network.equals("No Connection") || network.equals("?")) {
                if (!Constants.IS_RETRY_CLICKED) {
                    Constants.CONNECTION_LOST_TIME = Utils.currentTime();
                }
                showAlert("getSubMissionID");
            } else {
                if (Constants.IS_RETRY_CLICKED) {
                    Constants.IS_RETRY_CLICKED = false;
                    UploadService.processLog(requireContext(), "Retrying Connection. Connection lost at " +
                            Constants.CONNECTION_LOST_TIME);
                }
                try {
                    // The actions presenter's delete runs before every submission request.
                    actionsPresenter.delete();
                    Constants.onGoingProcess.add("getSubMissionID");
                    String result = new GetSubmissionID(Constants.setUseruniqueID, Constants.sessionValue,
                            Constants.IS_NEW_SUBMISSION, StartFragment.this).execute().get();
                    if (result != null && result.length() > 0) {
                        if (Utils.isJSONValid(result)) {
                            JSONObject upload = new JSONObject(result);

                            if (upload.getBoolean("success") == true) {
                                UploadService.processLog(requireContext(), "getSubMissionID_success");

                                Constants.onGoingProcess.clear();
                                // Success marks the submission as created, in memory and in the
                                // cache, so the next app-details pass skips this step.
                                Constants.IS_NEW_SUBMISSION = 1;
                                cacheRepository.setNewSubmission(Constants.IS_NEW_SUBMISSION);
                                if (upload.has("submission_id") && upload.get("submission_id") != null) {
                                    // The ID is parsed from its string form and also kept as an
                                    // int in submissionID.
                                    Constants.SUBMISSION_ID = Integer.parseInt(upload.get("submission_id").toString());
                                    Constants.submissionID = (int) Constants.SUBMISSION_ID;
                                    cacheRepository.saveSubmissionId(Constants.SUBMISSION_ID);
                                }
                                if (upload.has("session_value") && upload.get("session_value") != null) {
                                    Constants.sessionValue = upload.get("session_value").toString();
                                }
                                initUploadService();

                            } else {
                                Constants.INCIDENT_NUMBER = incidentNumber;
                                UploadService.processLog(requireContext(), "getSubMissionID_failure");
                                Constants.onGoingProcess.clear();
                                // Failure handling has its own try, so a malformed field is logged
                                // without reaching the outer handler. A session_value in a failure
                                // reply is still kept, and nothing further is requested.
                                try {
                                    if (upload.has("session_value") && upload.get("session_value") != null) {
                                        Constants.sessionValue = upload.get("session_value").toString();
                                    }
                                    if (upload.has("process_error")) {
                                        upload.get("process_error");
                                    }
                                    if (upload.has("error") && upload.get("error").toString() != null) {
                                        Toast.makeText(requireContext(), upload.get("error").toString(), Toast.LENGTH_SHORT).show();
                                    }
                                    if (upload.has("session_error_status")) {
                                        errorMessage = upload.getString("session_error_status");
                                        HomeActivity.showAlert(errorMessage, 0);
                                    }
                                    if (upload.has("appLinkValidationError")) {
                                        ccProgress.setVisibility(View.GONE);
                                        ccContenteView.setVisibility(View.VISIBLE);
                                        isUUIDExtracted = true;
                                        errorMessage = upload.getString("appLinkValidationError");
                                        HomeActivity.showAlert(errorMessage, 7);
                                    }
                                } catch (Exception e) {
                                    if (!Constants.isLibraryActive) {
                                        Crashlytics.logException(e);
                                    }
                                }
                            }
                        } else {
                            if (!Constants.isLibraryActive) {
                                Crashlytics.log(result);
                            }

                            showAlert("getSubMissionID");
                        }
                    } else {
                        showAlert("getSubMissionID");
                    }
                } catch (Exception e) {
                    if (!Constants.isLibraryActive) {
                        Crashlytics.logException(e);
                    }
                }
            }
        } else if (!Constants.isLibraryActive) {
            Crashlytics.log("Startnot attached to an activity.");
        }
    }

    /**
     * Removes every DocumentModel whose file name equals key, ignoring case, from
     * DOCUMENT_MODEL_ARRAY_LIST. The iterator's remove keeps the walk valid while deleting, and an
     * absent key changes nothing.
     */
    public void removeOnGoingProcess(String key) {
        Iterator<DocumentModel> iterator = Constants.DOCUMENT_MODEL_ARRAY_LIST.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getFileName().equalsIgnoreCase(key)) {
                iterator.remove();
            }
        }
    }


    /**
     * Sends the SendFCMToken request for the session and keeps any session_value the reply
     * carries, whether it succeeds or fails. On session or expired-submission errors, the old
     * paper licence flag is cleared. The expired case also resets IS_NEW_SUBMISSION to 0, so the
     * next app-details pass requests a new submission ID. An app-link error reveals the content
     * and blocks Start, as in the other steps.
     */
    public void sendFCMToken() {
        // generate incident number if error occurred
        String incidentNumber = Util.generateIncidentNumber();
        if (isAdded()) {
            String network = AboutFragment.getNetworkClass(requireActivity());
            if (network.equals("No Connection") || network.equals("?")) {
                if (!Constants.IS_RETRY_CLICKED) {
                    Constants.CONNECTION_LOST_TIME = Utils.currentTime();
                }
                showAlert("sendFCMToken");
            } else {
                if (Constants.IS_RETRY_CLICKED) {
                    Constants.IS_RETRY_CLICKED = false;
                    UploadService.processLog(requireContext(), "Retrying Connection. Connection lost at " +
                            Constants.CONNECTION_LOST_TIME);
                }
                try {
                    Constants.onGoingProcess.add("sendFCMToken");
                    String result = new SendFCMToken(Constants.setUseruniqueID, Constants.sessionValue, StartFragment.this)
                            .execute().get();
                    if (result != null && result.length() > 0) {
                        if (Utils.isJSONValid(result)) {
                            JSONObject upload = new JSONObject(result);

                            if (upload.getBoolean("success") == true) {
                                UploadService.processLog(requireContext(), "sendFCMToken_success");
                                Constants.onGoingProcess.clear();
                                if (upload.has("session_value") && upload.get("session_value") != null) {
                                    Constants.sessionValue = upload.get("session_value").toString();
                                }
                            } else {
                                Constants.INCIDENT_NUMBER = incidentNumber;
                                UploadService.processLog(requireContext(), "sendFCMToken_failure");
                                Constants.onGoingProcess.clear();
                                if (upload.has("session_value") && upload.get("session_value") != null) {
                                    Constants.sessionValue = upload.get("session_value").toString();
                                }
                                if (upload.has("session_error_status")) {
                                    errorMessage = upload.getString("session_error_status");
                                    Constants.oldPaperLicenceChecked = false;
                                    cacheRepository.setoldPaperScanStatus(Constants.oldPaperLicenceChecked);
                                    HomeActivity.showAlert(errorMessage, 0);
                                } else if (upload.has("submission_expired_error_status")) {
                                    errorMessage = upload.getString("submission_expired_error_status");
                                    Constants.oldPaperLicenceChecked = false;
                                    cacheRepository.setoldPaperScanStatus(Constants.oldPaperLicenceChecked);
                                    Constants.IS_NEW_SUBMISSION = 0;
                                    cacheRepository.setNewSubmission(Constants.IS_NEW_SUBMISSION);
                                    HomeActivity.showAlert(errorMessage, 0);
                                } else if (upload.has("error") && upload.get("error").toString() != null) {
                                    Toast.makeText(requireContext(), upload.get("error").toString(), Toast.LENGTH_SHORT).show();
                                }

                                if (upload.has("appLinkValidationError")) {
                                    ccProgress.setVisibility(View.GONE);
                                    ccContenteView.setVisibility(View.VISIBLE);
                                    isUUIDExtracted = true;
                                    errorMessage = upload.getString("appLinkValidationError");
                                    HomeActivity.showAlert(errorMessage, 7);
                                }
                            }
                        } else {
                            if (!Constants.isLibraryActive) {
                                Crashlytics.log(result);
                            }

                            showAlert("sendFCMToken");
                        }
                    } else {
                        showAlert("sendFCMToken");
                    }
                } catch (Exception e) {
                    if (!Constants.isLibraryActive) {
                        Crashlytics.logException(e);
                    }
                }
            }
        } else if (!Constants.isLibraryActive) {
            Crashlytics.log("Startnot attached to an activity.");
        }
    }

    /**
     * Opens notifications through the fragment channel or, only when no user unique ID is known,
     * through DeepLinkActivity.
     */
    @OnClick(R.id.ivNotification)
    public void onClickNotification() {
        if (isAdded()) {
            UploadService.processLog(requireContext(), "notification_icon_clicked");
        } else if (!Constants.isLibraryActive) {
            Crashlytics.log("Startnot attached to an activity.");
        }
        if (IDPalFragmentChannel != null)
            IDPalFragmentChannel.openNotifications();
        else {
            if (Constants.setUseruniqueID.isEmpty()) {
                DeepLinkActivity.openNotification();
            }
        }
    }

    /**
     * Opens the language picker in mode 0 when a user unique ID is known and in mode 2 otherwise.
     */
    @OnClick(R.id.llLanguageSelctor)
    public void onLanguageClick() {
        if (isAdded()) {
            if (!Constants.setUseruniqueID.isEmpty()) {
                Utils.showLanguageSelection(requireActivity(), 0, cacheRepository);
            } else {
                Utils.showLanguageSelection(requireActivity(), 2, cacheRepository);
            }

        } else if (!Constants.isLibraryActive) {
            Crashlytics.log("Startnot attached to an activity.");
        }
    }

    /**
     * Linear, case-insensitive search of LANGUAGE_LIST by code, returning -1 when the code is
     * absent. With the built-in list, "FR" gives 2.
     */
    public int getLanguageIndex(String code) {
        for (int i = 0; i < Constants.LANGUAGE_LIST.size(); i++) {
            if (Constants.LANGUAGE_LIST.get(i).getCode().equalsIgnoreCase(code)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Raised by getLanguageVersion when any server version differs from the local one, which
     * decides whether getDictionaries runs; onViewCreated clears it.
     */
    private boolean updateDictionary = false;

    /**
     * Compares each server language version with the local list, marks changed entries as new with
     * their new version, saves the list, and then either downloads dictionaries or reveals the
     * content. Server entries are matched by their language field against local codes, and unknown
     * ones are skipped. For local "fr" at "1.0" and a server "1.1", the entry becomes "1.1" and
     * new, and getDictionaries runs. The return value is always null.
     */
    public String getLanguageVersion() {
        try {
            Constants.onGoingProcess.add("app-getLanguageVersion-url");
            String languageVersionresult = new GetLanguageVersion(Constants.setUseruniqueID, Constants.sessionValue, StartFragment.this)
                    .execute().get();
            if (languageVersionresult != null && languageVersionresult.length() > 0) {
                if (Utils.isJSONValid(languageVersionresult)) {
                    JSONObject jOb = new JSONObject(languageVersionresult);
                    if (jOb.getBoolean("success")) {
                        if (isAdded()) {
                            UploadService.processLog(requireContext(), "get_language_version_success");
                        } else if (!Constants.isLibraryActive) {
                            Crashlytics.log("Startnot attached to an activity.");
                        }
                        // The in-flight list is cleared as soon as a successful reply parses,
                        // before its contents are used.
                        Constants.onGoingProcess.clear();
                        JSONArray languageArray = jOb.getJSONArray("language_versions");
                        if (languageArray.length() > 0) {
                            for (int i = 0; i < languageArray.length(); i++) {
                                ObjectMapper mapper = new ObjectMapper();
                                LanguageModel languageModel = mapper.readValue(languageArray.get(i).toString(), LanguageModel.class);
                                int index = getLanguageIndex(languageModel.getLanguage());
                                if (index < 0) {
                                    continue;
                                }
                                // A null local version always counts as changed.
                                if (Constants.LANGUAGE_LIST.get(index).getVersion() != null && Constants.LANGUAGE_LIST.get(index).getVersion().equalsIgnoreCase(languageModel.getVersion())) {
                                    Constants.LANGUAGE_LIST.get(index).setNew(false);
                                } else {
                                    Constants.LANGUAGE_LIST.get(index).setVersion(languageModel.getVersion());
                                    Constants.LANGUAGE_LIST.get(index).setNew(true);
                                    updateDictionary = true;
                                }
                            }
                        }
                        // The list is saved even when nothing changed.
                        cacheRepository.saveLanguageList(Constants.LANGUAGE_LIST);
                        if (updateDictionary) {
                            getDictionaries();
                        } else {
                            ccProgress.setVisibility(View.GONE);
                            ccContenteView.setVisibility(View.VISIBLE);
                        }
                    } else {

                        if (isAdded()) {
                            UploadService.processLog(requireContext(), "get_language_version_failure");
                        } else if (!Constants.isLibraryActive) {
                            Crashlytics.log("Startnot attached to an activity.");
                        }
                        Constants.onGoingProcess.clear();
                    }
                } else {
                    if (!Constants.isLibraryActive)
                        Crashlytics.log(languageVersionresult);
                }
            }
        } catch (Exception e) {
            if (!Constants.isLibraryActive)
                Crashlytics.logException(e);
        }
        return null;
    }

    /**
     * Returns the raw languages reply for onResponse to parse, or an empty string when the request
     * throws.
     */
    public String getLanguages() {
        try {
            Constants.onGoingProcess.add("app-getLanguages-url");
            String regionResult = new GetLanguages(Constants.setUseruniqueID, Constants.sessionValue, StartFragment.this)
                    .execute().get();
            return regionResult;
        } catch (Exception e) {
            if (!Constants.isLibraryActive)
                Crashlytics.logException(e);
            return "";
        }
    }

    /**
     * Downloads the translation dictionaries and writes each language's translations object to a
     * file through Utils.writeJsonToFile, then reveals the content view. The return value is
     * always null.
     */
    public String getDictionaries() {
        try {
            Constants.onGoingProcess.add("app-getDictionaries-url");
            String dictionariesresult = new GetDictionaries(Constants.setUseruniqueID, Constants.sessionValue, StartFragment.this)
                    .execute().get();
            if (dictionariesresult != null && dictionariesresult.length() > 0) {
                if (Utils.isJSONValid(dictionariesresult)) {
                    JSONObject jOb = new JSONObject(dictionariesresult);
                    if (jOb.getBoolean("success")) {
                        if (isAdded()) {
                            UploadService.processLog(requireContext(), "get_dictionaries_success");
                        } else if (!Constants.isLibraryActive) {
                            Crashlytics.log("Startnot attached to an activity.");
                        }

                        Constants.onGoingProcess.clear();
                        JSONArray dictionaryArray = jOb.getJSONArray("dictionaries");
                        // Entries are written in server order under their language name; a
                        // malformed entry stops the loop, which keeps the files already written
                        // and leaves the content view as it is.
                        for (int i = 0; i < dictionaryArray.length(); i++) {
                            JSONObject responseObj = dictionaryArray.getJSONObject(i);
                            String language = responseObj.getString("language");
                            responseObj.getString("version");
                            JSONObject translationsObj = responseObj.getJSONObject("translations");
                            if (isAdded()) {
                                Utils.writeJsonToFile(requireContext(), language, translationsObj);
                            } else if (!Constants.isLibraryActive) {
                                Crashlytics.log("Startnot attached to an activity.");
                            }

                        }
                        ccProgress.setVisibility(View.GONE);
                        ccContenteView.setVisibility(View.VISIBLE);
                    } else {
                        if (isAdded()) {
                            UploadService.processLog(requireContext(), "get_dictionaries_failure");
                        } else if (!Constants.isLibraryActive) {
                            Crashlytics.log("Startnot attached to an activity.");
                        }

                        Constants.onGoingProcess.clear();
                    }
                } else {
                    if (!Constants.isLibraryActive)
                        Crashlytics.log(dictionariesresult);
                }
            }
        } catch (Exception e) {
            if (!Constants.isLibraryActive)
                Crashlytics.logException(e);
        }
        return null;
    }

    /**
     * First step of the bootstrap: asks for the app's regional domain. A non-empty app_domain_url
     * is stored as BASE_URL, saved through Utils.saveBaseUrlToKeystore, applied with Utils.setURL,
     * used to build the upload API through a new ApiFactory, and followed by a session request. An
     * empty URL falls back to ApiConstants.BASE_URL plus END_POINT_PREFIX without a session
     * request, and a missing key changes nothing. Success also clears the forced-update status. It
     * returns BASE_URL as it stands afterwards.
     */
    public String getAppDomainURL(Context context) {
        try {
            Constants.onGoingProcess.add("app-base-url");
            String appBaseUrlResult = new GetAppDomainURL(Constants.setUseruniqueID, Constants.CLIENT_KEY, StartFragment.this)
                    .execute().get();
            if (appBaseUrlResult != null && appBaseUrlResult.length() > 0) {
                if (Utils.isJSONValid(appBaseUrlResult)) {
                    JSONObject jOb = new JSONObject(appBaseUrlResult);
                    if (jOb.getBoolean("success")) {
                        Constants.setForceUpdatedStatus(false);
                        cacheRepository.setForceUpdateStatus(Constants.getForceUpdatedStatus());
                        UploadService.processLog(context, "app-base-url_success");
                        Constants.onGoingProcess.clear();
                        JSONObject appRegionObj = jOb.getJSONObject("app_region_settings");
                        if (appRegionObj.has("app_domain_url")) {
                            if (appRegionObj.getString("app_domain_url") != null && !appRegionObj.getString("app_domain_url").isEmpty()) {
                                Constants.BASE_URL = appRegionObj.getString("app_domain_url");
                                Utils.saveBaseUrlToKeystore(cacheRepository);
                                Utils.setURL();
                                ApiModule apiModule = new ApiModule();
                                ApiFactory apiFactory = new ApiFactory(apiModule.provideGson(), cacheRepository);
                                apiFactory.createUploadApi();

                                if (isAdded()) {
                                    processSessionResponse(getSessionValues(requireContext()));
                                } else if (!Constants.isLibraryActive) {
                                    Crashlytics.log("Startnot attached to an activity.");
                                }
                            } else {
                                Constants.BASE_URL = ApiConstants.BASE_URL + ApiConstants.END_POINT_PREFIX;
                            }
                        }
                    } else {
                        UploadService.processLog(context, "app-base-url_failure");
                        Constants.onGoingProcess.clear();
                        // A failure carrying an app-link error raises it through
                        // HomeActivity.showAlert with type 2.
                        if (jOb.has("appLinkValidationError")) {
                            String error_code = jOb.getString("appLinkValidationError");
                            HomeActivity.showAlert(error_code, 2);
                        }
                    }
                } else {
                    if (!Constants.isLibraryActive)
                        Crashlytics.log(appBaseUrlResult);
                }
            }
        } catch (Exception e) {
            if (!Constants.isLibraryActive)
                Crashlytics.logException(e);
        }
        return Constants.BASE_URL;
    }

    /**
     * Parses a session reply. On success, it stores the uuid, the client key, the session value
     * (also cached), the device type and the device OS, then calls getAppDetailValues. Empty or
     * non-JSON input opens the "getSession" retry dialog. A failure reply gets a new incident
     * number and an error toast, and an app-link error gets the same reveal-and-block handling as
     * in the other steps.
     */
    public void processSessionResponse(String sessionResult) {
        try {
            if (sessionResult != null && sessionResult.length() > 0) {
                if (Utils.isJSONValid(sessionResult)) {
                    JSONObject jOb = new JSONObject(sessionResult);
                    if (jOb.getBoolean("success")) {

                        if (isAdded()) {
                            UploadService.processLog(requireContext(), "getSession_Success");
                        } else if (!Constants.isLibraryActive) {
                            Crashlytics.log("Startnot attached to an activity.");
                        }
                        Constants.onGoingProcess.clear();
                        if (jOb.has("uuid") && jOb.get("uuid").toString() != null) {
                            Constants.setUseruniqueID = jOb.get("uuid").toString();
                        }

                        if (jOb.has("client_key") && jOb.get("client_key").toString() != null) {
                            Constants.sessionClientKey = jOb.get("client_key").toString();
                        }

                        if (jOb.has("session_value") && jOb.get("session_value").toString() != null) {
                            Constants.sessionValue = jOb.get("session_value").toString();
                            cacheRepository.setSessionValue(Constants.sessionValue);
                        }

                        if (jOb.has("device_type") && jOb.get("device_type").toString() != null) {
                            Constants.sessionDeviceType = jOb.get("device_type").toString();
                        }

                        if (jOb.has("device_os") && jOb.get("device_os").toString() != null) {
                            Constants.sessionDeviceOS = jOb.get("device_os").toString();
                        }
                        getAppDetailValues();
                    } else {
                        Constants.INCIDENT_NUMBER = Util.generateIncidentNumber();
                        Constants.onGoingProcess.clear();
                        if (isAdded()) {
                            UploadService.processLog(requireContext(), "getSession_Failure");
                            if (jOb.has("error") && jOb.get("error").toString() != null) {
                                Toast.makeText(requireContext(), jOb.get("error").toString(), Toast.LENGTH_SHORT).show();
                            }
                        } else if (!Constants.isLibraryActive) {
                            Crashlytics.log("Startnot attached to an activity.");
                        }
                        if (jOb.has("appLinkValidationError")) {
                            ccProgress.setVisibility(View.GONE);
                            ccContenteView.setVisibility(View.VISIBLE);
                            isUUIDExtracted = true;
                            errorMessage = jOb.getString("appLinkValidationError");
                            HomeActivity.showAlert(errorMessage, 7);
                        }
                    }
                } else {
                    if (!Constants.isLibraryActive)
                        Crashlytics.log(sessionResult);
                    showAlert("getSession");
                }
            } else {
                showAlert("getSession");
            }
        } catch (Exception e) {
            if (!Constants.isLibraryActive) {
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Tells the user how much free space a capture needs, formatting Constants.minDiscSpace with
     * AboutFragment.readableFileSize; its OK button only closes the dialog, which shows only while
     * HomeActivity is alive.
     */
    private void showMemoryWarningAlert() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requireContext());
        String memoryWarningText = AboutFragment.readableFileSize(Constants.minDiscSpace);
        builder.setMessage(String.format(Utils.getLocalizedString("idpal_require_free_space"), memoryWarningText));
        builder.setTitle(Utils.getLocalizedString("idpal_insufficient_storage"));
        builder.setCancelable(false);
        builder.setPositiveButton(Utils.getLocalizedString("idpal_ok"), (dialog, which) -> {
        });
        final androidx.appcompat.app.AlertDialog dialog = builder.create();
        if (HomeActivity.homeActivity != null && (!HomeActivity.homeActivity.isFinishing() && !HomeActivity.homeActivity.isDestroyed())) {
            dialog.show();
        }
    }
}
