/*
 * Shows the identity-capture checklist (passport, driving licence or national ID, proof of
 * address, additional documents and liveness) and routes each tap to the matching capture flow.
 * onCreate injects dependencies and attaches the presenter, and onViewCreated localizes the
 * labels. onViewCreated then waits on a preference request that resets and refills shared
 * Constants lists and flags, and only afterwards uses those values to show or hide items and to
 * build the ordered step map sent to the SDK in library mode. On resume, reload asks the presenter
 * to re-evaluate each item, and its answers arrive through the View callbacks at the bottom.
 * Continue either advances to the next step or hands the collected fields to the SDK and finishes
 * the host activity.
 */
package com.calvirel.ui.fragment;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calvirel.IdpalAndroidSdk;
import com.calvirel.R;
import com.calvirel.UploadService;
import com.calvirel.data.Constants;
import com.calvirel.data.model.AddressModel;
import com.calvirel.data.model.LibraryCustomModel;
import com.calvirel.data.model.MemoryFiles;
import com.calvirel.data.model.POAModel;
import com.calvirel.data.model.StandardSDKModel;
import com.calvirel.data.util.RXUtil;
import com.calvirel.data.util.Util;
import com.calvirel.di.service.SendRequestFetchPreference;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.ActionsPresenter;
import com.calvirel.ui.BaseFragment;
import com.calvirel.ui.ExceptionListener;
import com.calvirel.ui.HomeActivity;
import com.calvirel.ui.fragment.about.AboutFragment;
import com.calvirel.ui.view.ActionItemLayout;
import com.calvirel.util.DeviceInfo;
import com.calvirel.util.Utils;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.calvirel.data.Constants.*;
import static com.calvirel.ui.adapter.Countries.COUNTRIES;

public class PhotoActionsFragment extends BaseFragment implements IFragment, ActionsPresenter.View, ExceptionListener {

    /**
     * Returned by getFragmentName; it is not the text used in the detachment log messages, which
     * spell "Actions" inline.
     */
    private static final String FRAGMENT_NAME = "Actions";

    /**
     * Each capture item is bound by id, so the click handlers below attach to these same views
     * through the matching OnClick ids.
     */
    @BindView(R.id.fragment_photos_actions_ail_passport)
    ActionItemLayout ailPassport;

    @BindView(R.id.fragment_photos_actions_ail_drivingLicense)
    ActionItemLayout ailDrivingLicense;

    @BindView(R.id.fragment_photos_actions_ail_liveness)
    ActionItemLayout ailLiveness;

    @BindView(R.id.fragment_photos_actions_ail_proofOfAddress)
    ActionItemLayout ailProofOfAddress;

    @BindView(R.id.fragment_photos_actions_ail_additional)
    ActionItemLayout ailAdditional;

    @BindView(R.id.fragment_photos_actions_bt_continue)
    Button btContinue;

    @BindView(R.id.fragment_photos_actions_bt_startOver)
    Button btStartOver;

    @Inject
    ActionsPresenter actionsPresenter;

    @Inject
    CacheRepository cacheRepository;

    @BindView(R.id.fragment_start_iv_info_logo)
    ImageView iv_infoLogo;

    @BindView(R.id.photopowerby)
    ImageView photopowerby;

    @BindView(R.id.text_OR)
    TextView text_OR;

    @BindView(R.id.tv_AND)
    TextView tv_AND;

    @BindView(R.id.fragment_photos_actions_label1)
    TextView tvLabelOne;

    @BindView(R.id.ailSelfie)
    ActionItemLayout ailSelfie;

    @BindView(R.id.fragmentPhotosActionsTextSteps)
    TextView textSteps;

    /**
     * Replaced with a fresh instance at the start of every preference fetch, then overwritten by
     * Gson when the response carries a non-empty document preference array.
     */
    private POAModel poaModel;
    private IdpalAndroidSdk idpalAndroidSdk;
    /**
     * Stays empty unless COUNTRY_ID matches an entry in COUNTRIES; otherwise it becomes "+"
     * followed by that country's dial code and is passed to the SDK on Continue.
     */
    String COUNTRY_CODE = "";
    /**
     * Insertion-ordered map of capture step keys to 1 (needed) or 0 (not needed), sent to the SDK
     * in library mode. Re-putting an existing key changes its value but keeps its first position,
     * so the order reflects the first time each step was added.
     */
    private LinkedHashMap<String,Integer> sdkCaptureSteps=new LinkedHashMap<>();

    /**
     * Injection must come before setView, because actionsPresenter is null until the injector
     * fills it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        injector().inject(this);

        actionsPresenter.setView(this);

        // One-shot flag: it is cleared before the alert is shown, so a later onCreate does not
        // show the same alert again.
        if (IS_ONGOING_STATUS) {
            IS_ONGOING_STATUS = false;
            HomeActivity.showAlert("", 6);

        }

        // Drops the globally held cropped document bitmap so a new visit to the checklist does not
        // reuse an earlier crop.
        ACUANT_CROPPED_DOCUMENT_BITMAP = null;

    }

    /**
     * Runs after the view is inflated and bound, so every BindView field is usable here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Every visible label is set from the localized string table, not from the layout.
        tvLabelOne.setText(Utils.getLocalizedString("idpal_take_some_photos"));
        ailPassport.setTitleText(Utils.getLocalizedString("idpal_passport"));
        ailPassport.setSubtitleText(Utils.getLocalizedString("idpal_opened_at_the_id_page"));
        text_OR.setText(Utils.getLocalizedString("idpal_or_caps"));
        ailDrivingLicense.setTitleText(Utils.getLocalizedString("idpal_driving_license"));
        ailDrivingLicense.setSubtitleText(Utils.getLocalizedString("idpal_or_national_id_card"));
        tv_AND.setText(Utils.getLocalizedString("idpal_and"));
        ailProofOfAddress.setTitleText(Utils.getLocalizedString("idpal_proof_of_address"));
        ailProofOfAddress.setSubtitleText(Utils.getLocalizedString("idpal_issued_within_last_three_months"));

        ailAdditional.setTitleText(Utils.getLocalizedString("idpal_additional_document"));
        ailAdditional.setSubtitleText(Utils.getLocalizedString("idpal_issued_within_last_three_months"));

        ailLiveness.setTitleText(Utils.getLocalizedString("idpal_liveness_test"));
        ailLiveness.setSubtitleText(Utils.getLocalizedString("idpal_match_your_face"));

        btContinue.setText(Utils.getLocalizedString("idpal_continue"));
        btStartOver.setText(Utils.getLocalizedString("idpal_back"));
        textSteps.setText(Utils.getLocalizedString("idpal_step_one_of_two"));


        // With no confirmation screen the custom fields are loaded now; otherwise both
        // custom-field arrays are emptied so stale entries do not reach the confirmation flow.
        if (CONFIRMATION_SCREEN_FLAG==0) {
            // requireContext throws when the fragment is detached, so each context-dependent call
            // in this file is wrapped in an isAdded check, and the else branch only logs when not
            // running as a library.
            if (isAdded()) {
                StartFragment.getCustomFields(requireContext());
            } else {
                if(!Constants.isLibraryActive) {
                    Crashlytics.log("Actions" + "not attached to an activity.");
                }
            }
        }else {
            arrayCustom.clear();
            arrayCustomNew.clear();

        }
        HomeActivity.getDiscFreeSpace();
        if (isAdded()) {
            HomeActivity.getlowmemory(requireContext(), 1);
        } else {
            if(!Constants.isLibraryActive) {
                Crashlytics.log("Actions" + "not attached to an activity.");
            }
        }
        // Must run before the visibility logic below. It clears and refills PROOF_OF_ADDRESS_LIST
        // and ADD_DOC_LIST and updates CUSTOMER_APP_DOCUMENTCOUNT, noproofofAddress and
        // liveness_check, which decide what is shown.
        fetchPreferenceDetails();
        // Resets the shared max-attempts flag each time the checklist is rebuilt.
        IS_DOCUMENT_ATTEMPTS_MAX_REACHED = false;

        // Restores the video bytes from their string form when only the string is held, encoding
        // it as ISO-8859-1, the charset it was decoded with.
        if(PASSPORT_VIDEO_BYTES == null && !TextUtils.isEmpty(PASSPORT_VIDEO_BYTES_STRING)) {
            PASSPORT_VIDEO_BYTES = PASSPORT_VIDEO_BYTES_STRING.getBytes(StandardCharsets.ISO_8859_1);
        }

        // Cleared so a title left by an earlier proof-of-address or additional-document flow does
        // not carry into the next one.
        DOCUMENTS_TITLE = "";
        ImageView logoView = view.findViewById(R.id.fragment_start_iv_logo);
        // Guarantees a model object exists before the fields are collected on Continue.
        if (standardSDKModel == null) {
            standardSDKModel = new StandardSDKModel();
        }

        // Applies the configured branding color. Color.parseColor throws IllegalArgumentException
        // for a string it cannot parse, so PRIMARY_COLOR must be a valid color string such as
        // "#FF0000".
        if (Constants.PRIMARY_COLOR != null && !TextUtils.isEmpty(Constants.PRIMARY_COLOR)) {
            if(isAdded())
            {
                DeviceInfo.primaryButtonStyle(requireContext(), btContinue);

                if (Constants.PRIMARY_TEXT_COLOR != null && !Constants.PRIMARY_TEXT_COLOR.isEmpty()){
                    btContinue.setTextColor(ColorStateList.valueOf(Color.parseColor(Constants.PRIMARY_TEXT_COLOR)));
                }

                // From Lollipop on, the shared text style helper is used; older releases fall back
                // to the ParentButton appearance plus a solid background in the primary color.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    DeviceInfo.primaryTextStyle(requireContext(), textSteps);
                }else{
                    textSteps.setTextAppearance(requireContext(), R.style.ParentButton);
                    int color = Color.parseColor(Constants.PRIMARY_COLOR);
                    textSteps.setBackgroundColor(color);
                }
            }
            else
            {
                if(!Constants.isLibraryActive) {
                    Crashlytics.log("Actions" + "not attached to an activity.");
                }
            }
            // The OR and AND separators take the primary color even when the fragment is detached,
            // since these calls need no context.
            text_OR.setTextColor(Color.parseColor(PRIMARY_COLOR));
            tv_AND.setTextColor(Color.parseColor(PRIMARY_COLOR));
        }


        // The custom logo and the powered-by image are only handled when a company logo is
        // configured; the powered-by image shows for any flag value other than 1.
        if (!TextUtils.isEmpty(Constants.companyLogo)) {
            logoView.setImageBitmap(companyLogoBitmap);
            if (POWERED_BY_IDPAL!=1){
                photopowerby.setVisibility(View.VISIBLE);
            }else {
                photopowerby.setVisibility(View.GONE);
            }
        }



        // A count of 1 means either document is enough. OR is then shown, and AND hides only when
        // nothing follows. For example, noproofofAddress = 1, an empty ADD_DOC_LIST and
        // liveness_check = 1 leave no later item to join, so AND is hidden.
        if (CUSTOMER_APP_DOCUMENTCOUNT == 1) {
            text_OR.setVisibility(View.VISIBLE);
            if (noproofofAddress==1 &&
                    ADD_DOC_LIST.size()==0 && liveness_check==1) {
                tv_AND.setVisibility(View.GONE);

            }else {
                tv_AND.setVisibility(View.VISIBLE);
            }
            // Only one of these two keys is written, depending on whether one ID document or both
            // are needed.
            sdkCaptureSteps.put("PASSPORT_OR_NATIONAL_ID",1);
        } else {
            text_OR.setVisibility(View.GONE);
            tv_AND.setVisibility(View.GONE);
            sdkCaptureSteps.put("PASSPORT_AND_NATIONAL_ID",1);
        }

        // A value of 1 means proof of address is switched off (server key "no_proof_of_address"),
        // so the item hides and the step is recorded as 0.
        if (noproofofAddress == 1) {
            ailProofOfAddress.setVisibility(View.GONE);
            sdkCaptureSteps.put("PROOF_OF_ADDRESS",0);
        } else {
            ailProofOfAddress.setVisibility(View.VISIBLE);
            sdkCaptureSteps.put("PROOF_OF_ADDRESS",1);
            // Adds each required proof-of-address document title, including required nested
            // children, as its own step.
            loadDocuments(PROOF_OF_ADDRESS_LIST);
        }

        if (ADD_DOC_LIST.size() == 0) {
            ailAdditional.setVisibility(View.GONE);
            sdkCaptureSteps.put("ADDITIONAL_DOCUMENTS",0);
        } else {
            ailAdditional.setVisibility(View.VISIBLE);
            sdkCaptureSteps.put("ADDITIONAL_DOCUMENTS",1);
            loadDocuments(ADD_DOC_LIST);

        }

        // The flag is inverted: liveness_check comes from the server key "no_liveness", so 1 hides
        // the liveness item.
        if (liveness_check == 1) {
            ailLiveness.setVisibility(View.GONE);
            sdkCaptureSteps.put("LIVENESS",0);
        } else {
            ailLiveness.setVisibility(View.VISIBLE);
            sdkCaptureSteps.put("LIVENESS",1);
        }

        // getCountryIndex returns -1 when no entry matches, and then COUNTRY_CODE keeps its
        // previous value.
        if (COUNTRY_ID!=null && !COUNTRY_ID.equals("")) {
            int position = getCountryIndex(COUNTRY_ID);
            if (position >= 0) {
                COUNTRY_CODE = "+" + COUNTRIES.get(position).getDialCode();
            }
        }




        // In library mode the info button appears, tinted with the primary color when one is set,
        // unless START_SCREEN_FLAG is 1.
        if (isLibraryActive) {
            if(START_SCREEN_FLAG!=1) {
                if (Constants.PRIMARY_COLOR != null && !TextUtils.isEmpty(Constants.PRIMARY_COLOR)) {
                    iv_infoLogo.setBackgroundColor(Color.parseColor(Constants.PRIMARY_COLOR));
                }
                iv_infoLogo.setVisibility(View.VISIBLE);
            }
        }

        // When exactly one document type is offered, its own title and subtitle replace the
        // generic labels set above.
        if (PROOF_OF_ADDRESS_LIST.size()==1){
            ailProofOfAddress.setTitleText(PROOF_OF_ADDRESS_LIST.get(0).getAddressTitle());
            ailProofOfAddress.setSubtitleText(PROOF_OF_ADDRESS_LIST.get(0).getAddressSubtitle());
        }
        if (ADD_DOC_LIST.size()==1){
            ailAdditional.setTitleText(ADD_DOC_LIST.get(0).getAddressTitle());
            ailAdditional.setSubtitleText(ADD_DOC_LIST.get(0).getAddressSubtitle());
        }

        // Reports the capture steps to the SDK once the screen is prepared. The custom fields,
        // standard fields and document check flags are passed as null or false here; they are only
        // filled in by onContinueClick.
        if (isLibraryActive) {
            idpalAndroidSdk = new IdpalAndroidSdk();
            idpalAndroidSdk.didFinishPreLoadingResult(1, true, true, "",
                    sdkCaptureSteps, null, null,  null, false,  false, false, false, false,"");
        }
    }

    /**
     * reload re-reads every item's status each time the fragment returns, so checkmarks reflect
     * captures finished on other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        reload();
        if(CONFIRMATION_SCREEN_FLAG!=0) {
            arrayCustom.clear();
        }
    }

    /**
     * When the app has left the foreground, memory file entries named "PFACR" are removed from
     * both shared lists before the fragment pauses.
     */
    @Override
    public void onPause() {
        if (isApplicationBroughtToBackground()){
            // Iterator.remove is used because removing through the list inside a for-each loop
            // would throw ConcurrentModificationException.
            for (Iterator<MemoryFiles> it = Constants.ACUANT_DOCUMENT_MEMORY_LIST.iterator(); it.hasNext(); ) {
                MemoryFiles f =  it.next();
                if (f.getFileName().equals("PFACR")){
                    it.remove();
                }
            }
            for (Iterator<MemoryFiles> it = Constants.memoryFile.iterator(); it.hasNext(); ) {
                MemoryFiles f = it.next();
                if (f.getFileName().equals("PFACR")){
                    it.remove();
                }
            }
        }
        super.onPause();
    }

    /**
     * Reads the top running task and returns true only when its top activity belongs to another
     * package. A detached fragment, a null ActivityManager, an empty task list, a null package
     * name or any exception all give false, so onPause then leaves the memory lists alone.
     */
    private boolean isApplicationBroughtToBackground() {
        try {
            if (isAdded()){
                ActivityManager activityManager = (ActivityManager) requireContext().getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager != null){
                    List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
                    if (tasks != null && !tasks.isEmpty()) {
                        ComponentName topActivity = tasks.get(0).topActivity;
                        if (topActivity.getPackageName() != null && requireContext().getPackageName() != null){
                            return !topActivity.getPackageName().equals(requireContext().getPackageName());
                        }
                    }
                }
            } else{
                if(!Constants.isLibraryActive) {
                    Crashlytics.log("Actions" + "not attached to an activity.");
                }
            }
        }catch (Exception e){
            if(!Constants.isLibraryActive) {
                Crashlytics.logException(e);
            }
        }
        return false;
    }

    /**
     * Resets the per-document retry and detection flags before opening the passport flow, so a new
     * capture starts clean.
     */
    @OnClick(R.id.fragment_photos_actions_ail_passport)
    public void onPassportClick() {

        if (isAdded()) {
            UploadService.processLog(requireContext(),"passport_action_clicked");
        } else {
            if(!Constants.isLibraryActive) {
                Crashlytics.log("Actions" + "not attached to an activity.");
            }
        }
        DOCUMENT_RETRY = 0;
        IS_DOCUMENT_DETECTED = false;
        Constants.IS_DOCUMENT_SERVER_VALIDATED = false;
        // When USER_APP is non-zero there is no attempt limit. When it is 0, capture needs
        // TOTAL_DOCUMENT_ATTEMPTED_PASSPORT below TOTAL_DOCUMENT_CAPTURE_COUNT: with a limit of 3,
        // attempts 0 to 2 open the screen and the third completed attempt blocks it.
        if (USER_APP!=0) {
            openPassportScreen();
        }else {
            if (TOTAL_DOCUMENT_ATTEMPTED_PASSPORT < TOTAL_DOCUMENT_CAPTURE_COUNT) {
                openPassportScreen();
            } else {
                // The English text is kept for logging; the user sees the localized type-2 alert,
                // which is formatted with the same business name.
                LOG_ERROR_MESSAGE = "Please complete your submission or contact " + BUSSINESS_NAME + " for a new Link";
                if (isAdded()) {
                    UploadService.processLog(requireContext(), "passport_retry_capture_count_exceeds");
                }else {
                    if(!Constants.isLibraryActive) {
                        Crashlytics.log("Actions" + "not attached to an activity.");
                    }
                }
                showAlert(2);
            }
        }
    }

    /**
     * Same attempt rule as the passport, counted separately in TOTAL_DOCUMENT_ATTEMPTED_LICENCE.
     * IS_DL_FRONT_PROCESSED is also reset so a two-sided capture starts from the front.
     */
    @OnClick(R.id.fragment_photos_actions_ail_drivingLicense)
    public void onDrivingLicenseClick() {
        if (isAdded()) {
            UploadService.processLog(requireContext(),"DL_action_clicked");
        }else {
            if(!Constants.isLibraryActive) {
                Crashlytics.log("Actions" + "not attached to an activity.");
            }
        }
        DOCUMENT_RETRY = 0;
        Constants.IS_DOCUMENT_SERVER_VALIDATED = false;
        IS_DOCUMENT_DETECTED = false;
        IS_DL_FRONT_PROCESSED = false;
        if (USER_APP!=0){
            // REGION_CODE 3 goes straight to the licence capture screen; any other region first
            // opens the plastic licence instruction route.
            if (REGION_CODE == 3) {
                openDrivingLicenseScreen();
            } else {
                openPlasticDrivingInstruction();
            }
        } else {
            if (TOTAL_DOCUMENT_ATTEMPTED_LICENCE < TOTAL_DOCUMENT_CAPTURE_COUNT) {
                if (REGION_CODE == 3) {
                    openDrivingLicenseScreen();
                } else {
                    openPlasticDrivingInstruction();
                }
            } else {
                LOG_ERROR_MESSAGE = "Please complete your submission or contact " + BUSSINESS_NAME + " for a new Link";
                if (isAdded()) {
                    UploadService.processLog(requireContext(),"dl_retry_capture_count_exceeds");
                }else {
                    if(!Constants.isLibraryActive) {
                        Crashlytics.log("Actions" + "not attached to an activity.");
                    }
                }
                showAlert(2);
            }
        }
    }

    /**
     * DOCUMENT_STATUS tells the shared capture screens which flow they serve, and CAPTURED_COUNT
     * restarts the page count for this document.
     */
    @OnClick(R.id.fragment_photos_actions_ail_proofOfAddress)
    public void onProofOfAddressClick() {

        if (isAdded()) {
            UploadService.processLog(requireContext(),"POA_action_clicked");
        }else {
            if(!Constants.isLibraryActive) {
                Crashlytics.log("Actions" + "not attached to an activity.");
            }
        }
        DOCUMENT_STATUS = KEY_PROOF_OF_ADDRESS;
        CAPTURED_COUNT = 0;
        if (PROOF_OF_ADDRESS_LIST.size() > 0) {
            // There are three cases. A single type with no children opens capture directly, with
            // its title, page count and address parameter. A single type with children lists those
            // children. Several types list all of them.
            if (PROOF_OF_ADDRESS_LIST.size() == 1 && PROOF_OF_ADDRESS_LIST.get(0).getChild().size() == 0) {
                DOCUMENTS_TITLE = PROOF_OF_ADDRESS_LIST.get(0).getAddressTitle();
                MAX_PAGE_CAPTURE_COUNT = PROOF_OF_ADDRESS_LIST.get(0).getCaptureCount();
                Constants.DOCUMENT_ADDRESS_PARAM = PROOF_OF_ADDRESS_LIST.get(0).getAddressParam();
                IDPalFragmentChannel.openProofOfAddressScreen();

            } else if (PROOF_OF_ADDRESS_LIST.size() == 1 && PROOF_OF_ADDRESS_LIST.get(0).getChild().size() > 0) {
                // DOCUMENTS_GLOBAL_LIST is appended to, not replaced; it is cleared only at the
                // start of each preference fetch. COUNTER and REQUIRED_COUNT restart the list
                // screen's progress.
                DOCUMENTS_GLOBAL_LIST.addAll(PROOF_OF_ADDRESS_LIST.get(0).getChild());
                COUNTER = 1;
                REQUIRED_COUNT = 0;
                DOCUMENTS_TITLE = "";
                IDPalFragmentChannel.openProofOfList();
            } else {
                DOCUMENTS_GLOBAL_LIST.addAll(PROOF_OF_ADDRESS_LIST);
                COUNTER = 1;
                REQUIRED_COUNT = 0;
                DOCUMENTS_TITLE = "";
                IDPalFragmentChannel.openProofOfList();

            }
        } else {
            // With an empty list the capture screen opens without a title, page count or parameter
            // set here.
            IDPalFragmentChannel.openProofOfAddressScreen();

        }

    }

    /**
     * Mirrors the proof-of-address routing, using ADD_DOC_LIST and KEY_ADDITIONAL_DOCUMENT. With
     * an empty list nothing opens; the item is hidden in that case anyway.
     */
    @OnClick(R.id.fragment_photos_actions_ail_additional)
    public void onAdditionalDocumentClick() {

        if (isAdded()) {
            UploadService.processLog(requireContext(),"Additional_document_action_clicked");
        }else {
            if(!Constants.isLibraryActive) {
                Crashlytics.log("Actions" + "not attached to an activity.");
            }
        }
        DOCUMENT_STATUS = KEY_ADDITIONAL_DOCUMENT;
        CAPTURED_COUNT = 0;
        if (ADD_DOC_LIST.size() > 0) {
            if (ADD_DOC_LIST.size() == 1 && ADD_DOC_LIST.get(0).getChild().size() == 0) {
                DOCUMENTS_TITLE = ADD_DOC_LIST.get(0).getAddressTitle();
                MAX_PAGE_CAPTURE_COUNT = ADD_DOC_LIST.get(0).getCaptureCount();
                Constants.DOCUMENT_ADDRESS_PARAM = ADD_DOC_LIST.get(0).getAddressParam();
                IDPalFragmentChannel.openProofOfAddressScreen();

            } else if (ADD_DOC_LIST.size() == 1 && ADD_DOC_LIST.get(0).getChild().size() > 0) {
                DOCUMENTS_GLOBAL_LIST.addAll(ADD_DOC_LIST.get(0).getChild());
                COUNTER = 1;
                REQUIRED_COUNT = 0;
                DOCUMENTS_TITLE = "";
                IDPalFragmentChannel.openProofOfList();
            } else {
                DOCUMENTS_GLOBAL_LIST.addAll(Constants.ADD_DOC_LIST);
                COUNTER = 1;
                REQUIRED_COUNT = 0;
                DOCUMENTS_TITLE = "";
                IDPalFragmentChannel.openProofOfList();

            }
        }


    }

    /**
     * Liveness is gated by actionsPresenter.handleLiveEnable, and when USER_APP is 0 it is also
     * gated by its own attempt counter, as the passport is.
     */
    @OnClick(R.id.fragment_photos_actions_ail_liveness)
    public void onLivenessClick() {

        if (isAdded()) {
            UploadService.processLog(requireContext(),"liveness_action_clicked");
        }else {
            if(!Constants.isLibraryActive) {
                Crashlytics.log("Actions" + "not attached to an activity.");
            }
        }
        // When USER_APP is non-zero a refused gate always shows the "either passport or licence"
        // message, whatever the document count.
        if (USER_APP!=0){
            if (actionsPresenter.handleLiveEnable()) {
                IDPalFragmentChannel.openFacialInstruction();
            } else {
                showToast(1);
            }

        }else
        {
            if (TOTAL_DOCUMENT_ATTEMPTED_LIVENESS < TOTAL_DOCUMENT_CAPTURE_COUNT) {

                if (actionsPresenter.handleLiveEnable()) {
                    IDPalFragmentChannel.openFacialInstruction();
                } else {
                    // The message matches the document rule: a count of 1 asks for either
                    // document, any other count asks for both.
                    if (CUSTOMER_APP_DOCUMENTCOUNT == 1) {
                        showToast(1);
                    } else {
                        showToast(0);
                    }

                }


            } else {
                LOG_ERROR_MESSAGE = "Please complete your submission or contact " + BUSSINESS_NAME + " for a new Link";
                if (isAdded()) {
                    UploadService.processLog(requireContext(),"facial_retry_capture_count_exceeds");
                }else {
                    if(!Constants.isLibraryActive) {
                        Crashlytics.log("Actions" + "not attached to an activity.");
                    }
                }
                showAlert(2);

            }
        }
    }

    /**
     * Despite its name this shows a dialog, not a Toast. Flag 1 selects the either-document
     * message, and any other value selects the both-documents message.
     */
    public void showToast(int flag) {
        if(isAdded()) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
            if (flag == 1) {
                dialogBuilder.setMessage(Utils.getLocalizedString("idpal_capture_either_passport_or_dl"));
            } else {
                dialogBuilder.setMessage(Utils.getLocalizedString("idpal_capture_passport_and_driving_licence"));
            }
            dialogBuilder.setTitle(Utils.getLocalizedString("idpal_oops"));
            dialogBuilder.setPositiveButton(Utils.getLocalizedString("idpal_ok"), (dialog, whichButton) -> {
            });
            // HomeActivity.homeActivity is a shared reference, and showing a dialog on a finishing
            // or destroyed activity would fail, so the dialog is skipped in that state.
            if(!HomeActivity.homeActivity.isFinishing() && !HomeActivity.homeActivity.isDestroyed()) {
                dialogBuilder.create().show();
            }
        }
        else{
            if(!Constants.isLibraryActive) {
                Crashlytics.log("Actions"+ "not attached to an activity.");
            }
        }
    }


    /**
     * Fetches the session preferences, waits for the result, and writes them into shared Constants
     * and the cache repository. Every failure path ends in a dialog whose retry button calls this
     * method again.
     */
    public void fetchPreferenceDetails() {
        // Generated before the request but only stored in INCIDENT_NUMBER when the server answers
        // with success false.
        String incident_number = Util.generateIncidentNumber();
        if (isAdded()) {
            String connection_Type = AboutFragment.getNetworkClass(requireContext());
            // "No Connection" and "?" from getNetworkClass are both treated as offline.
            if (!connection_Type.equals("No Connection") && !connection_Type.equals("?")) {

                // Set by the retry button, so only a retry that gets past the connection check
                // logs the time the connection was originally lost.
                if (IS_RETRY_CLICKED) {
                    IS_RETRY_CLICKED = false;
                    UploadService.processLog(requireContext(),"Retrying Connection. Connection lost at " + Constants.CONNECTION_LOST_TIME);
                }
                try {
                    // The lists are emptied before the request so a retry or a repeat visit
                    // refills them instead of appending duplicates.
                    Constants.ADD_DOC_LIST.clear();
                    Constants.PROOF_OF_ADDRESS_LIST.clear();
                    Constants.DOCUMENTS_GLOBAL_LIST.clear();
                    Constants.DOCUMENTS_CHILD_LIST.clear();
                    Constants.DOCUMENT_STATUS = "";
                    poaModel = new POAModel();


                    // get() blocks the calling thread until the request finishes, which is why the
                    // code below can read Constants.Response_Code right after it.
                    String response = new SendRequestFetchPreference(this).execute().get();
                    // A 503 shows the service-unavailable dialog, which also resets Response_Code
                    // to 0, so a later fetch is not treated as 503 unless it is set again.
                    if (Constants.Response_Code == 503){
                        showResponsealert(requireContext());
                    }else {
                        if (response != null && response.length() > 0) {
                            if (Utils.isJSONValid(response)) {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getBoolean("success")) {
                                    onGoingProcess.clear();
                                    UploadService.processLog(requireContext(),"preferenceDetails_success");

                                    // Each key is read only when present with a non-empty string
                                    // form. Integer.parseInt throws NumberFormatException on
                                    // values like "abc", which the outer catch turns into the
                                    // retry dialog.
                                    if (jsonObject.has("additional_document_count")) {
                                        if (!jsonObject.get("additional_document_count").toString().isEmpty()) {
                                            int additionalDocCount = Integer.parseInt(jsonObject.get("additional_document_count").toString());
                                            cacheRepository.setAdditonalDocumentLimit(additionalDocCount);
                                            MAX_DOC_LIMIT = additionalDocCount;
                                        }
                                    }
                                    if (jsonObject.has("num_default_id_documents")) {
                                        if (!jsonObject.get("num_default_id_documents").toString().isEmpty()) {
                                            CUSTOMER_APP_DOCUMENTCOUNT = Integer.parseInt(jsonObject.get("num_default_id_documents").toString());
                                        }
                                    }
                                    if (jsonObject.has("poa_required")) {
                                        if (!jsonObject.get("poa_required").toString().isEmpty()) {
                                            Constants.POA_REQUIRED_STATUS = jsonObject.getBoolean("poa_required");
                                        }
                                    }
                                    if (jsonObject.has("additional_required")) {
                                        if (!jsonObject.get("additional_required").toString().isEmpty()) {
                                            Constants.ADDITIONAL_DOCUMENT_REQUIRED_STATUS = jsonObject.getBoolean("additional_required");
                                        }
                                    }
                                    if (jsonObject.has("recapture_count")) {
                                        if (!jsonObject.get("recapture_count").toString().isEmpty()) {
                                            livenessRetryCount = Integer.parseInt(jsonObject.get("recapture_count").toString());
                                        }
                                    }
                                    if (jsonObject.has("no_liveness")) {
                                        if (!jsonObject.get("no_liveness").toString().isEmpty()) {
                                            // Stored in memory and in the cache repository. For
                                            // example, "no_liveness": "1" gives liveness_check =
                                            // 1, which hides the liveness item in onViewCreated.
                                            liveness_check = Integer.parseInt(jsonObject.get("no_liveness").toString());
                                            cacheRepository.setLivenessCheck(liveness_check);
                                        }
                                    }
                                    if (jsonObject.has("no_proof_of_address")) {
                                        if (!jsonObject.get("no_proof_of_address").toString().isEmpty()) {
                                            noproofofAddress = Integer.parseInt(jsonObject.get("no_proof_of_address").toString());
                                            cacheRepository.setNoproofofaddres(noproofofAddress);
                                        }
                                    }
                                    if (jsonObject.has("disable_video_capture")) {
                                        if (!jsonObject.get("disable_video_capture").toString().isEmpty()) {
                                            Constants.PASSPORT_VIDEO_CHECK = Integer.parseInt(jsonObject.get("disable_video_capture").toString());
                                            cacheRepository.setPassportVideoCheck(Constants.PASSPORT_VIDEO_CHECK);
                                        }
                                    }
                                    if (jsonObject.has("enable_one_page_passport")) {
                                        if (!jsonObject.get("enable_one_page_passport").toString().isEmpty()) {
                                            Constants.ONE_PAGE_PASSPORT_CHECK = Integer.parseInt(jsonObject.get("enable_one_page_passport").toString());
                                            cacheRepository.setOnePagePassportCheck(Constants.ONE_PAGE_PASSPORT_CHECK);
                                        }
                                    }

                                    if (jsonObject.has("session_value")) {
                                        if (!jsonObject.get("session_value").toString().isEmpty()) {
                                            Constants.sessionValue = jsonObject.get("session_value").toString();
                                        }
                                    }
                                    // The whole response is mapped to a POAModel by Gson, and only
                                    // its proof-of-address part is kept; the additional-document
                                    // block below maps the response again and keeps its other
                                    // part.
                                    if (jsonObject.has("proof_of_address_preferences")) {
                                        JSONArray Poa_preferences = jsonObject.getJSONArray("proof_of_address_preferences");
                                        if (Poa_preferences.length() > 0) {
                                            String data = jsonObject.toString();
                                            Type type = new TypeToken<POAModel>() {
                                            }.getType();
                                            poaModel = new Gson().fromJson(data, type);
                                            Constants.PROOF_OF_ADDRESS_LIST.addAll(poaModel.getProofOfAddress());
                                        }
                                    }
                                    if (jsonObject.has("additional_document_preferences")) {
                                        JSONArray add_doc_preferences = jsonObject.getJSONArray("additional_document_preferences");
                                        if (add_doc_preferences.length() > 0) {
                                            String data = jsonObject.toString();
                                            Type type = new TypeToken<POAModel>() {
                                            }.getType();
                                            poaModel = new Gson().fromJson(data, type);
                                            Constants.ADD_DOC_LIST.addAll(poaModel.getAddtionalDocuments());
                                        }
                                    }
                                    if (jsonObject.has("personal_info_optional")) {
                                        if (!jsonObject.get("personal_info_optional").toString().isEmpty()) {
                                            Constants.IS_PERSONAL_INFO_OPTIONAL = jsonObject.getBoolean("personal_info_optional");
                                        }
                                    }
                                    if (jsonObject.has("address_info_optional")) {
                                        if (!jsonObject.get("address_info_optional").toString().isEmpty()) {
                                            Constants.IS_ADDRESS_INFO_OPTIONAL = jsonObject.getBoolean("address_info_optional");
                                        }
                                    }
                                    if (jsonObject.has("contact_info_optional")) {
                                        if (!jsonObject.get("contact_info_optional").toString().isEmpty()) {
                                            Constants.IS_CONTACT_INFO_OPTIONAL = jsonObject.getBoolean("contact_info_optional");
                                        }
                                    }

                                } else {
                                    // A failed response keeps the incident number. A link
                                    // validation error goes to the home activity's alert, and
                                    // otherwise the server's "error" text is shown briefly.
                                    Constants.INCIDENT_NUMBER = incident_number;
                                    UploadService.processLog(requireContext(),"preferenceDetails_Failure");
                                    if (jsonObject.has("appLinkValidationError")) {

                                        HomeActivity.showAlert(jsonObject.getString("appLinkValidationError"), 2);
                                    } else {
                                        Toast.makeText(requireActivity(), jsonObject.get("error").toString(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                // A non-JSON body is logged raw outside library mode and then
                                // handled like an empty response.
                                if(!Constants.isLibraryActive){
                                    Crashlytics.log(response);
                                }
                                showAlert("fetchPreferenceDetails");
                            }
                        } else {
                            showAlert("fetchPreferenceDetails");
                        }
                    }
                } catch (Exception e) {
                    if(!Constants.isLibraryActive) {
                        Crashlytics.logException(e);
                    }
                    showAlert("fetchPreferenceDetails");
                }
            } else {
                // The loss time is only recorded on the first failure, not on retries, so the
                // later retry log reports when the connection first dropped.
                if (!IS_RETRY_CLICKED) {
                    CONNECTION_LOST_TIME = Utils.currentTime();
                }
                showAlert("fetchPreferenceDetails");
            }
        } else{
            if(!Constants.isLibraryActive) {
                Crashlytics.log("Actions" + "not attached to an activity.");
            }
        }

    }

    /**
     * Static so it can be shown with any context. After use it resets the three Response fields,
     * so the next 503 check starts from 0.
     */
    public static void showResponsealert(Context context) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage(Response_Message + " "+ Response_uptime);
        alertDialogBuilder.setTitle(Utils.getLocalizedString("idpal_service_unavaliable"));
        alertDialogBuilder.setPositiveButton(Utils.getLocalizedString("idpal_ok"),
                (arg0, arg1) -> {
                });

        if(!HomeActivity.homeActivity.isFinishing() && !HomeActivity.homeActivity.isDestroyed()) {
            AlertDialog alert = alertDialogBuilder.create();
            alert.show();
        }
        Response_Code = 0;
        Response_uptime = "";
        Response_Message = "";
    }

    /**
     * Shows a non-cancelable no-internet dialog. The "fetchPreferenceDetails" tag gets a retry
     * button that sets IS_RETRY_CLICKED and fetches again; the "getCustomFields" tag gets a button
     * that only dismisses.
     */
    public void showAlert(String tag) {
        if (isAdded()) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
            dialogBuilder.setCancelable(false);
            dialogBuilder.setMessage(Utils.getLocalizedString("idpal_no_internet"));
            if (tag.equalsIgnoreCase("fetchPreferenceDetails")) {
                dialogBuilder.setNegativeButton(Utils.getLocalizedString("idpal_retry"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        IS_RETRY_CLICKED = true;
                        fetchPreferenceDetails();
                    }
                });
            } else if (tag.equalsIgnoreCase("getCustomFields")) {
                dialogBuilder.setNegativeButton(Utils.getLocalizedString("idpal_retry"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();

                    }
                });

            }
            if(!HomeActivity.homeActivity.isFinishing() && !HomeActivity.homeActivity.isDestroyed()) {
                dialogBuilder.create().show();
            }
        } else{
            if(!Constants.isLibraryActive) {
                Crashlytics.log("Actions" + "not attached to an activity.");
            }
        }

    }

    /**
     * Same shape as showAlert but with the connection-issues text. Its retry refetches without
     * setting IS_RETRY_CLICKED, so no retry log line is written.
     */
    public void showTimeOutAlert(String tag) {
        if (isAdded()) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
            dialogBuilder.setCancelable(false);
            dialogBuilder.setMessage(Utils.getLocalizedString("idpal_connection_issues"));
            if (tag.equalsIgnoreCase("fetchPreferenceDetails")) {
                dialogBuilder.setNegativeButton(Utils.getLocalizedString("idpal_retry"), (dialog, whichButton) -> fetchPreferenceDetails());
            }
            if(!HomeActivity.homeActivity.isFinishing() && !HomeActivity.homeActivity.isDestroyed()) {
                dialogBuilder.create().show();
            }
        } else {
            if(!Constants.isLibraryActive) {
                Crashlytics.log("Actions" + "not attached to an activity.");
            }
        }
    }

    @Override
    public void onTimeOutException() {
        showTimeOutAlert("fetchPreferenceDetails");
    }

    /**
     * Offline taps show the dialog whose button only dismisses. Online taps advance to step three
     * when a confirmation screen exists, or in library mode send everything to the SDK and close
     * the host activity.
     */
    @OnClick(R.id.fragment_photos_actions_bt_continue)
    public void onContinueClick() {


        // requireContext is called before the isAdded check below, so this handler needs the
        // fragment to be attached.
        String connection_Type = AboutFragment.getNetworkClass(requireContext());
        if (!connection_Type.equals("No Connection") && !connection_Type.equals("?")) {
            if (isAdded()) {
                UploadService.processLog(requireContext(),"photo_action_continue_clicked");
            } else {
                if(!Constants.isLibraryActive) {
                    Crashlytics.log("Actions" + "not attached to an activity.");
                }
            }

            if (CONFIRMATION_SCREEN_FLAG!=0) {
                IDPalFragmentChannel.onContinue(ContinueStepEnum.THREE);
            } else {
                if (isLibraryActive) {

                    // The final SDK call carries the custom fields, the serialized standard
                    // fields, the document check flags and COUNTRY_CODE, unlike the earlier call
                    // in onViewCreated that only sends capture steps.
                    idpalAndroidSdk = new IdpalAndroidSdk();
                    idpalAndroidSdk.didFinishPreLoadingResult(1, true, true, Utils.getLocalizedString("idpal_fill_the_required_fields"),
                            null, arrayCustom, hm1,standardFields(),facialPassport, facialLicence, PASSPORT_CHECKED, DRVINGLICENSE_CHECKED, LIVENESS_CHECKED, COUNTRY_CODE);
                    Objects.requireNonNull(requireActivity()).finish();
                }
            }
        } else {
            showAlert("getCustomFields");
        }

    }

    /**
     * Builds one field description and serializes it to a JSON string with Jackson; the item id
     * and the checkbox, radio and spinner lists are always null. It throws JsonProcessingException
     * when Jackson cannot write the model.
     */
    public String sm(String value, String required, String dataFieldName, String dataFiledType, String dataFieldMaxlength, String dataFieldMinlength, String dataFieldParametername) throws JsonProcessingException {
        ObjectMapper objectMapper = new ObjectMapper();
        LibraryCustomModel libraryCustomModel = new LibraryCustomModel();
        libraryCustomModel.setValue(value);
        libraryCustomModel.setDataFieldIsRequired(required);
        libraryCustomModel.setDataFieldName(dataFieldName);
        libraryCustomModel.setDataFieldType(dataFiledType);
        libraryCustomModel.setDataFieldMaxLength(dataFieldMaxlength);
        libraryCustomModel.setDataFieldMinLength(dataFieldMinlength);
        libraryCustomModel.setDataFieldParameterName(dataFieldParametername);
        libraryCustomModel.setDataFieldItemId(null);
        libraryCustomModel.setDataFieldCheckboxItems(null);
        libraryCustomModel.setDataFieldRadioItems(null);
        libraryCustomModel.setDataFieldSpinnerItems(null);

        return objectMapper.writeValueAsString(libraryCustomModel);
    }

    /**
     * Fills the shared standardMap with one JSON entry per standard field, keyed by field name,
     * and returns it. Existing keys are overwritten, and a serialization failure stops filling the
     * remaining keys while still returning the map.
     */
    public HashMap<String,String> standardFields(){
        try {
            if (Constants.standardSDKModel !=null){
                // For the personal, address and contact fields, a field with a value is always
                // marked required "1". An empty field is "0" when its section's optional flag is
                // set and "1" otherwise; the remaining fields are always "0". For example, an
                // empty gender gives sm("", "0", "gender", "", "10", "4", ""): value "", required
                // "0", max 10, min 4.
                if (!TextUtils.isEmpty(Constants.standardSDKModel.getGender())){
                    standardMap.put("gender",sm(Constants.standardSDKModel.getGender(),"0","gender","","10","4",""));
                }else {
                    standardMap.put("gender",sm("","0","gender","","10","4",""));
                }if (!TextUtils.isEmpty(Constants.standardSDKModel.getNameFirst())){
                    standardMap.put("firstName",sm(Constants.standardSDKModel.getNameFirst(),"1","firstName","","10","1",""));
                }else if (IS_PERSONAL_INFO_OPTIONAL){
                    standardMap.put("firstName",sm("","0","firstName","","10","1",""));
                }else {
                    standardMap.put("firstName",sm("","1","firstName","","10","1",""));
                }if (!TextUtils.isEmpty(Constants.standardSDKModel.getNameLast())){
                    standardMap.put("lastName",sm(Constants.standardSDKModel.getNameLast(),"1","lastName","","15","4",""));
                }else if (IS_PERSONAL_INFO_OPTIONAL){
                    standardMap.put("lastName",sm("","0","lastName","","15","4",""));
                }else {
                    standardMap.put("lastName",sm("","1","lastName","","15","4",""));
                }if (!TextUtils.isEmpty(Constants.standardSDKModel.getDateOfBirth4())){
                    standardMap.put("dob",sm(Constants.standardSDKModel.getDateOfBirth4(),"1","dob","","10","10",""));
                }else if (IS_PERSONAL_INFO_OPTIONAL){
                    // An empty date of birth is sent with the pattern text "dd.MM.yyyy" as its
                    // value rather than an empty string.
                    standardMap.put("dob",sm("dd.MM.yyyy","0","dob","","10","10",""));
                }else {
                    standardMap.put("dob",sm("dd.MM.yyyy","1","dob","","10","10",""));
                }if (!TextUtils.isEmpty(Constants.standardSDKModel.getPlaceOfBirth())){
                    standardMap.put("cob",sm(Constants.standardSDKModel.getPlaceOfBirth(),"0","cob","","20","3",""));
                }else {
                    standardMap.put("cob",sm("","0","cob","","20","3",""));
                }if (!TextUtils.isEmpty(Constants.standardSDKModel.getAddress1())){
                    standardMap.put("address1",sm(Constants.standardSDKModel.getAddress1(),"1","address1","","25","1",""));
                }else if (IS_ADDRESS_INFO_OPTIONAL){
                    standardMap.put("address1",sm("","0","address1","","25","1",""));
                }else {
                    standardMap.put("address1",sm("","1","address1","","25","1",""));
                }if (!TextUtils.isEmpty(Constants.standardSDKModel.getAddress2())){
                    standardMap.put("address2",sm(Constants.standardSDKModel.getAddress2(),"0","address2","","25","1",""));
                }else {
                    standardMap.put("address2",sm("","0","address2","","25","1",""));
                }if (!TextUtils.isEmpty(Constants.standardSDKModel.getCity())){
                    standardMap.put("city",sm(Constants.standardSDKModel.getCity(),"0","city","","10","1",""));
                }else {
                    standardMap.put("city",sm("","0","city","","10","1",""));
                }if (!TextUtils.isEmpty(Constants.standardSDKModel.getCounty())){
                    standardMap.put("county",sm(Constants.standardSDKModel.getCounty(),"0","county","","10","1",""));
                }else {
                    standardMap.put("county",sm("","0","county","","10","1",""));
                }if (!TextUtils.isEmpty(Constants.standardSDKModel.getCountry())){
                    standardMap.put("country",sm(Constants.standardSDKModel.getCountry(),"0","country","","10","1",""));
                }else {
                    standardMap.put("country",sm("","0","country","","10","1",""));
                }if (!TextUtils.isEmpty(Constants.standardSDKModel.getZipCode())){
                    standardMap.put("zipCode",sm(Constants.standardSDKModel.getZipCode(),"0","zipCode","","10","4",""));
                }else {
                    standardMap.put("zipCode",sm("","0","zipCode","","10","4",""));
                }if (!TextUtils.isEmpty(Constants.standardSDKModel.getMobile())){
                    standardMap.put("Mobile",sm(Constants.standardSDKModel.getMobile(),"1","Mobile","","15","8",""));
                }else if (IS_CONTACT_INFO_OPTIONAL){
                    standardMap.put("Mobile",sm("","0","Mobile","","15","8",""));
                }else {
                    standardMap.put("Mobile",sm("","1","Mobile","","15","8",""));
                }if (!TextUtils.isEmpty(Constants.standardSDKModel.getEmail())){
                    standardMap.put("Email",sm(Constants.standardSDKModel.getEmail(),"1","Email","","","",""));
                }else if (IS_CONTACT_INFO_OPTIONAL){
                    standardMap.put("Email",sm("","0","Email","","","",""));
                }else {
                    standardMap.put("Email",sm("","1","Email","","","",""));
                }

            }else {
                // With no model every field is sent empty, with fixed required flags that ignore
                // the optional-section settings.
                standardMap.put("gender",sm("","0","gender","11","10","4",""));
                standardMap.put("dob",sm("","1","dob","12","10","10",""));
                standardMap.put("firstName",sm("","1","firstName","13","10","1",""));
                standardMap.put("lastName",sm("","1","lastName","14","15","4",""));
                standardMap.put("cob",sm("","0","cob","15","20","3",""));
                standardMap.put("address1",sm("","1","address1","16","25","1",""));
                standardMap.put("address2",sm("","0","address2","17","25","1",""));
                standardMap.put("city",sm("","0","city","18","10","1",""));
                standardMap.put("county",sm("","0","county","19","10","1",""));
                standardMap.put("country",sm("","0","country","20","10","1",""));
                standardMap.put("zipCode",sm("","0","zipCode","21","10","4",""));
                standardMap.put("Mobile",sm("","1","Mobile","22","15","8",""));
                standardMap.put("Email",sm("","1","Email","23","","",""));
            }
        }
        catch (JsonProcessingException e) {
            if(!Constants.isLibraryActive) {
                Crashlytics.logException(e);
            }
        }
        return standardMap;
    }

    /**
     * Logs the tap and pops back to the previous screen through the fragment channel.
     */
    @OnClick(R.id.fragment_photos_actions_bt_startOver)
    public void onStartOverClick() {

        if (isAdded()) {
            UploadService.processLog(requireContext(),"photo_action_back_clicked");
        } else {
            if(!Constants.isLibraryActive) {
                Crashlytics.log("Actions" + "not attached to an activity.");
            }
        }
        IDPalFragmentChannel.popUp();
    }

    /**
     * These wrappers skip navigation when no channel is set rather than throwing.
     */
    private void openDrivingLicenseScreen() {
        if (IDPalFragmentChannel != null) {
            IDPalFragmentChannel.openDrivingLicenseScreen();
        }
    }

    private void openPlasticDrivingInstruction() {
        if (IDPalFragmentChannel != null) {
            IDPalFragmentChannel.openPlasticDrivingInstruction();
        }
    }

    private void openPassportScreen() {
        if (IDPalFragmentChannel != null) {
            IDPalFragmentChannel.openPassportScreen();
        }
    }

    @Override
    public void showProfileScreen() {
        if (IDPalFragmentChannel != null) {
            IDPalFragmentChannel.openBusinessProfile();
        }
    }

    @Override
    public void setAdditionalDocumentUnchecked() {
        ailAdditional.setChecked(false);
    }

    @Override
    public void setAdditionalDocumentChecked() {
        ailAdditional.setChecked(true);
    }

    @Override
    public void showStartScreen() {
        if (IDPalFragmentChannel != null) {
            IDPalFragmentChannel.openRegionFragment();
        }
    }

    public static PhotoActionsFragment newInstance() {
        return new PhotoActionsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photos_actions;

    }

    @Override
    public String getFragmentName() {
        return FRAGMENT_NAME;
    }

    /**
     * Type 1 shows UUID_ERROR_RESPONSE and, on OK, deletes stored data through the presenter and
     * returns home. Type 2 shows the submission message with the business name and only dismisses.
     * Type 0 uses the no-internet text and opens the region screen on OK.
     */
    public void showAlert(final int alertType) {
        if (isAdded()) {
            final View view = LayoutInflater.from(requireActivity()).inflate(R.layout.service_error_alert, null);

            final TextView tvContent = view.findViewById(R.id.tv_content);
            final TextView tvHeader = view.findViewById(R.id.tv_header);
            tvHeader.setText(Utils.getLocalizedString("idpal_oops"));


            if (alertType == 1) {
                tvContent.setText(UUID_ERROR_RESPONSE);
            } else if (alertType == 2) {
                tvContent.setText(String.format(Utils.getLocalizedString("idpal_please_complete_your_submission"), BUSSINESS_NAME));
            } else {
                tvContent.setText(Utils.getLocalizedString("idpal_no_internet"));
            }

            final Button btOk = view.findViewById(R.id.bt_ok);

            final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

            builder.setView(view);
            final AlertDialog alert = builder.create();
            // Outside touches do not dismiss it, so the OK button's action normally runs before
            // the dialog closes.
            alert.setCanceledOnTouchOutside(false);
            if(!HomeActivity.homeActivity.isFinishing() && !HomeActivity.homeActivity.isDestroyed()) {
                alert.show();
            }
            // Set after show; clicks still arrive because they can only happen once the dialog is
            // visible.
            btOk.setOnClickListener(view1 -> {
                if (alertType == 0){
                    if (IDPalFragmentChannel != null) {
                        IDPalFragmentChannel.openRegionFragment();
                    }
                }else if (alertType == 1) {
                    actionsPresenter.deleteAll();
                    if (IDPalFragmentChannel != null) {
                        IDPalFragmentChannel.showHome();
                    }
                }
                alert.dismiss();
            });

        } else{
            if(!Constants.isLibraryActive) {
                Crashlytics.log("Actions" + "not attached to an activity.");
            }
        }

    }

    /**
     * Linear, case-insensitive search of COUNTRIES by code, returning the first matching index or
     * -1. For example, "ie" matches an entry whose code is "IE". code must not be null.
     */
    public int getCountryIndex(String code) {
        for (int i = 0; i < COUNTRIES.size(); i++) {
            if (code.equalsIgnoreCase(COUNTRIES.get(i).getCode())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Does nothing, not even log, when no fragment channel is set.
     */
    @OnClick(R.id.fragment_start_iv_info_logo)
    public void onInfoButtonClick() {
        if (IDPalFragmentChannel != null) {
            if (isAdded()) {
                UploadService.processLog(requireContext(),"photoAction_iIcon_clicked");
            } else {
                if(!Constants.isLibraryActive) {
                    Crashlytics.log("Actions" + "not attached to an activity.");
                }
            }
            IDPalFragmentChannel.openAbout();
        }
    }

    @OnClick(R.id.ailSelfie)
    public void onSelfieClick() {
    }

    /**
     * Walks the list depth-first and adds each document marked required ("1", any case) as a step
     * keyed by its title. Children are only visited when their parent is required, and two
     * documents with the same title share one key.
     */
    public void loadDocuments(List<AddressModel> addressModels){
        for (AddressModel addressModel:addressModels){
            if (addressModel.getAddressRequired().equalsIgnoreCase("1")){
                sdkCaptureSteps.put(addressModel.getAddressTitle(),1);
                if (addressModel.getChild().size()>0){
                    loadDocuments(addressModel.getChild());
                }
            }
        }
    }

    /**
     * Releases subscriptions when the fragment is destroyed so no callback reaches a dead view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        dispose();
    }

    /**
     * Clears this fragment's disposables first, then the presenter's own.
     */
    @Override
    public void dispose() {
        RXUtil.dispose(disposables);

        actionsPresenter.dispose();
    }

    /**
     * Each presenter call re-evaluates one item or the Continue button; the View callbacks below
     * are where results reach the screen.
     */
    @Override
    public void reload() {
        actionsPresenter.handlePassportStatus();
        actionsPresenter.handleDrivingLicenseStatus();
        actionsPresenter.handleProofOfAddressStatus();
        actionsPresenter.handleAdditionalDocumentStatus();
        actionsPresenter.handleLivenessStatus();
        actionsPresenter.handleContinuingStatus();
    }

    @Override
    public void setSelfieChecked() {
        ailSelfie.setChecked(true);
    }

    @Override
    public void setSelfieUnchecked() {
        ailSelfie.setChecked(false);
    }

    /**
     * In either-document mode a captured passport dims the licence item to half opacity and makes
     * it unclickable.
     */
    @Override
    public void setPassportChecked() {
        ailPassport.setChecked(true);
        if (CUSTOMER_APP_DOCUMENTCOUNT == 1) {
            ailDrivingLicense.setAlpha(0.5f);
            ailDrivingLicense.setClickable(false);
        }

    }

    @Override
    public void setPassportUnchecked() {
        ailPassport.setChecked(false);
    }

    /**
     * The counterpart of setPassportChecked: a captured licence dims and locks the passport item
     * when one document is enough.
     */
    @Override
    public void setDrivingLicenseChecked() {
        ailDrivingLicense.setChecked(true);
        if (CUSTOMER_APP_DOCUMENTCOUNT == 1) {
            ailPassport.setAlpha(0.5f);
            ailPassport.setClickable(false);
        }

    }

    @Override
    public void setDrivingLicenseUnchecked() {
        ailDrivingLicense.setChecked(false);
    }

    @Override
    public void setProofOfAddressChecked() {
        ailProofOfAddress.setChecked(true);
    }

    @Override
    public void setProofOfAddressUnchecked() {
        ailProofOfAddress.setChecked(false);
    }

    @Override
    public void setLivenessChecked() {
        ailLiveness.setChecked(true);
    }

    @Override
    public void setLivenessUnchecked() {
        ailLiveness.setChecked(false);
    }

    /**
     * Full opacity marks the button as usable; disableContinuing pairs the disabled state with 0.3
     * opacity.
     */
    @Override
    public void enableContinuing() {
        btContinue.setEnabled(true);
        btContinue.setAlpha(1.0f);
    }

    @Override
    public void disableContinuing() {
        btContinue.setEnabled(false);
        btContinue.setAlpha(0.3f);
    }

    @Override
    public void setTitle() {

    }
}
