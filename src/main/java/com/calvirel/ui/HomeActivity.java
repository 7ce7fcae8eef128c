/*
 * Runs the main screen of the identity-capture flow. It wires in the injected presenters, sends
 * every screen change through simpleFragmentManager, and turns capture results from
 * onActivityResult into the next screen, alert dialogs and library callbacks. Much of the state
 * lives in static fields of Constants and in this class's own static fields (homeActivity,
 * actionsP, cacheRepository1, exceptionListener), which the static helpers such as showAlert,
 * showalert and onDocumentUpload read, so onCreate must run before those helpers do anything. On a
 * fresh start, onCreate asks homePresenter.init to begin, passing a one-shot check of
 * UploadService. When Constants.app_start is set, onDestroy strips document bytes from the shared
 * lists and saves them with other session state to cacheRepository.
 */
package com.calvirel.ui;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.calvirel.IdpalAndroidSdk;
import com.calvirel.R;
import com.calvirel.UploadService;
import com.calvirel.data.Constants;
import com.calvirel.data.model.DocumentModel;
import com.calvirel.data.model.MemoryFiles;
import com.calvirel.data.util.Util;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.ActionsPresenter;
import com.calvirel.presenter.HomePresenter;
import com.calvirel.presenter.exception.UploadInProgressException;
import com.calvirel.ui.adapter.NotificationAdapter;
import com.calvirel.ui.adapter.RegionAdapter;
import com.calvirel.ui.fragment.BusinessProfileFragment;
import com.calvirel.ui.fragment.ContinueStepEnum;
import com.calvirel.ui.fragment.FragmentManagerHandler;
import com.calvirel.ui.fragment.IDPalFragmentChannel;
import com.calvirel.ui.fragment.NotificationFragment;
import com.calvirel.ui.fragment.PhotoActionsFragment;
import com.calvirel.ui.fragment.StartFragment;
import com.calvirel.ui.fragment.SuccessFragment;
import com.calvirel.ui.fragment.UploadProgressFragment;
import com.calvirel.ui.fragment.UserDetailsFragment;
import com.calvirel.ui.fragment.VideoActionsFragment;
import com.calvirel.ui.fragment.WebFragment;
import com.calvirel.ui.fragment.about.AboutFragment;
import com.calvirel.ui.fragment.additional.AdditionalDocumentCaptureFragment;
import com.calvirel.ui.fragment.additional.AdditionalDocumentResultFragment;
import com.calvirel.ui.fragment.drivinglicense.DrivingLicenseInstructionsFragment;
import com.calvirel.ui.fragment.facial.FacialInstructionFragment;
import com.calvirel.ui.fragment.facial.FacialRetryFragment;
import com.calvirel.ui.fragment.facial.FacialSuccessFragment;
import com.calvirel.ui.fragment.helper.HelperFragment;
import com.calvirel.ui.fragment.paperlicense.OldPaperCaptureFragment;
import com.calvirel.ui.fragment.paperlicense.OldPaperCaptureResultFragment;
import com.calvirel.ui.fragment.paperlicense.OldPaperDrivingLicenseInstructionsFragment;
import com.calvirel.ui.fragment.passport.PassportErrorInstructionsFragment;
import com.calvirel.ui.fragment.passport.PassportInstructionsFragment;
import com.calvirel.ui.fragment.passport.PassportVideoCaptureFragment;
import com.calvirel.ui.fragment.plasticcardlicense.PlasticDrivingLicenseInstructionsFragment;
import com.calvirel.ui.fragment.proofofaddress.ProofOfAddressCaptureFragment;
import com.calvirel.ui.fragment.proofofaddress.ProofOfAddressInstructionsFragment;
import com.calvirel.ui.fragment.proofofaddress.ProofOfAddressResultFragment;
import com.calvirel.ui.fragment.proofofaddress.proofofList.DocumentListCaptureFragment;
import com.calvirel.ui.fragment.proofofaddress.proofofList.DocumentListInstructionsFragment;
import com.calvirel.ui.fragment.proofofaddress.proofofList.DocumentListResultFragment;
import com.calvirel.ui.fragment.proofofaddress.proofofList.DocumentsListFragment;
import com.calvirel.ui.fragment.region.RegionFragment;
import com.calvirel.ui.fragment.sendcustomerlink.SendLinkCustomerFragment;
import com.calvirel.util.AsyncTaskUploadDocuments;
import com.calvirel.util.Utils;
import com.calvirel.util.keystore.AsymmenticKeyGeneration;
import com.calvirel.util.keystore.KeyStoreDeCryptor;
import com.calvirel.util.keystore.KeystoreModel;

import io.reactivex.Single;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;

import javax.inject.Inject;

/**
 * Serves as the presenter's view, the fragments' channel back to their host, the click listener
 * for region-picker rows, and the ExceptionListener that AsyncTaskUploadDocuments reports to.
 */
public class HomeActivity extends BaseActivity implements HomePresenter.View, IDPalFragmentChannel, View.OnClickListener, ExceptionListener {
    /**
     * Static copy of the injected cacheRepository, set in onCreate, so the OK handlers built
     * inside the static showAlert can reset counters and the submit flag without an instance.
     */
    private static CacheRepository cacheRepository1;
    @Inject
    HomePresenter homePresenter;
    /**
     * Points at the most recently created instance, set in onCreate. The static helpers check it
     * for null and for isFinishing/isDestroyed before building or showing dialogs on it.
     */
    public static HomeActivity homeActivity;
    @Inject
    FragmentManagerHandler fragmentManagerHandler;
    @Inject
    ActionsPresenter actionsPresenter;
    /**
     * Fragment name from the launching intent's "FRAGMENT" extra, or empty when the extra is
     * absent; passed with UUID_STATUS_SDK to homePresenter.init.
     */
    private String action = "";
    /**
     * Read from the "UUID_STATUS" extra; Bundle.getInt returns 0 for a missing key, so a launch
     * without it leaves this at 0.
     */
    private int UUID_STATUS_SDK = 0;
    /**
     * Created in onCreate only when Constants.isLibraryActive is true; each didCompleteResult call
     * below sits behind the same flag, so the field is not touched when it is null.
     */
    private IdpalAndroidSdk idpalAndroidSdk;
    /**
     * Set to this in onCreate so the static onDocumentUpload can give AsyncTaskUploadDocuments a
     * listener; timeouts come back through onTimeOutException.
     */
    private static ExceptionListener exceptionListener;
    /**
     * Static copy of actionsPresenter so the OK handlers of the static showAlert can call delete()
     * for alert types 0 and 2.
     */
    private static ActionsPresenter actionsP;
    /**
     * The single dialog that showalert keeps: a showing one is dismissed before the new one is
     * assigned, so repeated memory or storage warnings do not pile up on screen.
     */
    private static AlertDialog alertDialog;

    /**
     * Container view handed to fragmentManagerHandler in onCreate before any navigation happens.
     */
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @Inject
    CacheRepository cacheRepository;

    /**
     * Notification dialog kept across onResume calls; showNotificationAlertDialog builds a new one
     * only when the unread count has changed, and its OK button dismisses the dialog and sets this
     * back to null.
     */
    private AlertDialog dialog;
    /**
     * Region picker built by loadInstantRegion; onClick dismisses it, so a row click assumes
     * loadInstantRegion has already run.
     */
    private AlertDialog regionDialog;

    @Nullable
    @BindView(R.id.tl_main)
    Toolbar tlMain;
    @Nullable
    @BindView(R.id.headerLayout)
    public View headerLayout;

    /**
     * Created in onCreate and used only there, on API 23 and above, to decrypt the stored base
     * URL.
     */
    KeyStoreDeCryptor keyStoreDeCryptor;
    /**
     * Turns a tapped row position in the region picker into Constants.REGION_CODE: onClick uses
     * the row's tag as the index, so tag "0" gives 3, "1" gives 0 and "6" gives 2. The array has
     * seven entries, so a tag of 7 or more throws ArrayIndexOutOfBoundsException.
     */
    private int[] regionCode = new int[]{3, 0, 7, 5, 4, 1, 2};



    /**
     * Gives the base class the layout resource for this activity.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected int getFrameLayoutContainerId() {
        return R.id.activity_home_fl_container;
    }

    /**
     * Order matters here. Injection comes first so the presenters and the repository exist, and
     * the static copies (exceptionListener, actionsP, homeActivity, cacheRepository1) are filled
     * before anything can reach the static helpers. homePresenter.init runs only when
     * savedInstanceState is null; on recreation the fragment stack comes back through
     * onRestoreInstanceState instead.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injector().inject(this);
        exceptionListener=this;
        // Values from a notification launch are copied only when both "title" and "text" extras
        // are present; with just one of them, FIREBASE_TITLE and FIREBASE_MESSAGE keep their
        // earlier values.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("title") && bundle.containsKey("text")) {
                Constants.FIREBASE_TITLE = bundle.get("title").toString();
                Constants.FIREBASE_MESSAGE = bundle.get("text").toString();
            }
        }

        if (Constants.isLibraryActive) {
            idpalAndroidSdk = new IdpalAndroidSdk();
        }
        actionsP=actionsPresenter;
        homeActivity = this;
        setSupportActionBar(tlMain);
        // The container has to be set before homePresenter.init below, since any screen that init
        // opens goes into it.
        fragmentManagerHandler.setFragmentContainerId(flContainer);
        cacheRepository1=cacheRepository;


        // The messaging token arrives asynchronously, so Constants.FIREBASE_TOKEN keeps its
        // previous value until onSuccess runs; the listener is tied to this activity and is
        // removed when the activity stops.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        String newToken = instanceIdResult.getToken();
                        Constants.FIREBASE_TOKEN = newToken;
                    }
                });

        // Tints the status bar on API 21 and above only when PRIMARY_COLOR is set. The value must
        // be in a form Color.parseColor accepts, such as #RRGGBB or #AARRGGBB, or parseColor
        // throws IllegalArgumentException and onCreate fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Constants.PRIMARY_COLOR != null && !TextUtils.isEmpty(Constants.PRIMARY_COLOR)) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor(Constants.PRIMARY_COLOR));
            }
        }
        // The view is attached before init so that whatever init calls back on has a target.
        homePresenter.setView(this);

        if (getIntent().getExtras() != null) {
            action = getIntent().getExtras().getString("FRAGMENT", "");
            UUID_STATUS_SDK = getIntent().getExtras().getInt("UUID_STATUS");
        }
        // Only on a fresh start. getServiceFlowable emits false when no upload is running and
        // UploadInProgressException when one is; handleError below turns that exception into a
        // dialog that ends the activity.
        if (savedInstanceState == null) {
            homePresenter.init(getServiceFlowable(), action, UUID_STATUS_SDK);
        }

        checkAndRequestPermissions();
        //Logic to get encrypted base url
        try {
            keyStoreDeCryptor = new KeyStoreDeCryptor();
            // The decrypt path depends on the API level: 23 and above go through KeyStoreDeCryptor
            // with the stored KeystoreModel, older ones through AsymmenticKeyGeneration.decrypt
            // with its encrypted data under the same alias. With no stored data or no entry for
            // the alias, BASE_URL keeps its current value.
            if (cacheRepository.getKeystoreData() != null && !cacheRepository.getKeystoreData().isEmpty()) {
                HashMap<String, KeystoreModel> keystoreModel = cacheRepository.getKeystoreData();
                if (keystoreModel.containsKey(Constants.KEY_ALIAS_BASE_URL)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Constants.BASE_URL = keyStoreDeCryptor.decryptData(keystoreModel.
                                get(Constants.KEY_ALIAS_BASE_URL));
                    } else {
                        Constants.BASE_URL = AsymmenticKeyGeneration.decrypt(Constants.KEY_ALIAS_BASE_URL, keystoreModel.
                                get(Constants.KEY_ALIAS_BASE_URL).getEncryptedData());

                    }
                }
            }

        } catch (Exception e) {
            // A decryption failure leaves BASE_URL unchanged; it is reported to Crashlytics only
            // in app mode, not when the code runs as a library.
            if(!Constants.isLibraryActive){
                Crashlytics.logException(e);
            }
        }


    }

    /**
     * Forwards the bundle to fragmentManagerHandler so it can store its own state next to the
     * activity's; onRestoreInstanceState hands the same bundle back to it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        fragmentManagerHandler.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        fragmentManagerHandler.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Only checks the CAMERA permission and returns true when it is granted, false otherwise;
     * nothing is requested from the user here.
     */
    private boolean checkAndRequestPermissions() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Wraps a one-shot bind to UploadService in a Single. When the service connects, the binder's
     * isRunning is read and the service is unbound at once, then the Single succeeds with false or
     * fails with UploadInProgressException. Binding happens inside create, so each subscription
     * binds again. BIND_AUTO_CREATE starts the service if it is not running, and nothing is
     * emitted until it connects.
     */
    private Single<Boolean> getServiceFlowable() {
        return Single
                .create(emitter -> bindService(
                        new Intent(this, UploadService.class),
                        new ServiceConnection() {

                            @Override
                            public void onServiceConnected(ComponentName name, IBinder service) {
                                boolean isUploading = ((UploadService.UploadBinder) service).isRunning();
                                // Unbinds before emitting so the connection does not outlive this
                                // single check, whatever the subscriber does next.
                                unbindService(this);
                                if (!isUploading) {
                                    emitter.onSuccess(isUploading);
                                } else {
                                    emitter.onError(new UploadInProgressException());
                                }
                            }

                            // Disconnects are ignored: the connection has already been unbound on
                            // the first connect.
                            @Override
                            public void onServiceDisconnected(ComponentName name) {
                            }
                        },
                        Context.BIND_AUTO_CREATE));
    }


    /**
     * Handles only request code 1563 with RESULT_OK, after a guard: when Constants.TAKEIMAGE is 1,
     * the result is dropped and the flag is reset to 0. The returned intent carries one of four
     * keys (licence, passport, incorrect document, facial recognition). For a boolean key, false
     * opens the matching help dialog and true goes on to result handling. A null intent only pops
     * one fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (Constants.TAKEIMAGE == 1) {
            Constants.TAKEIMAGE = 0;
        } else if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1563) {
                if (data == null) {
                    popUp();

                } else if (data.hasExtra("key_driver_license_processing")) {

                    if (data.getBooleanExtra("key_driver_license_processing", false) == false) {
                        showHelpDialog("key_driver_license_processing");
                    } else {
                        // Licence processed: marks PlasticDrivingLicenseStatus as 1 and pops the
                        // capture screen. This branch runs only when TAKEIMAGE was not 1, and any
                        // value other than 0 is reset to 0 below instead of being handled.
                        Constants.PlasticDrivingLicenseStatus = 1;
                        popUp();
                        if (Constants.TAKEIMAGE == 0) {
                            // A result of "false" in any letter case goes straight to the licence
                            // result dialog. Otherwise the retry counter decides: once
                            // DOCUMENT_RETRY has reached MAXIMUM_DOCUMENT_CAPTURE_ATTEMPTS, the
                            // capture is logged as complete and the flow ends whatever the result.
                            // Below the limit, for example at 1 of 3, the result string picks the
                            // next step.
                            if (data.getStringExtra("Authentication_result").equalsIgnoreCase("false")) {
                                showAuthenticationResultDialog(data.getStringExtra("Authentication_result"), 0);
                            } else {
                                if (Constants.DOCUMENT_RETRY >= Constants.MAXIMUM_DOCUMENT_CAPTURE_ATTEMPTS) {
                                    UploadService.processLog(HomeActivity.this, "DL_capture_complete", true);
                                    // App mode (LIBRARY_FLAG 0) closes the activity; library mode
                                    // resets the retry counter and reports the stored result to
                                    // the library caller.
                                    if (Constants.LIBRARY_FLAG == 0) {
                                        finish();
                                    } else {
                                        Constants.DOCUMENT_RETRY = 0;
                                        if (Constants.isLibraryActive) {
                                            idpalAndroidSdk.didCompleteResult(Constants.RESULT, Constants.MESSAGE, Constants.submissionID, Constants.userDetails, Constants.imageData, Constants.isLastStep);
                                        }
                                    }
                                } else {
                                    showAuthenticationResultDialog(data.getStringExtra("Authentication_result"), 0);
                                }

                            }
                        } else {
                            Constants.TAKEIMAGE = 0;
                        }
                    }
                } else if (data.hasExtra("key_passport_processing")) {

                    if (data.getBooleanExtra("key_passport_processing", false) == false) {
                        showHelpDialog("key_passport_processing");

                    } else {
                        // The full passport document is handed to the upload task first, before
                        // the result is checked. At the retry limit the counter resets and the
                        // capture screen is popped. The video step then opens only when
                        // getPassportVideoCheck() returns 0; any other value marks
                        // passportVideoCompleted instead.
                        onDocumentUpload(Constants.KEY_PASSPORT_FULL);
                        if (Constants.DOCUMENT_RETRY >= Constants.MAXIMUM_DOCUMENT_CAPTURE_ATTEMPTS) {
                            Constants.DOCUMENT_RETRY =0;
                            popUp();
                            UploadService.processLog(HomeActivity.this, "Passport_capture_complete", true);
                            if(cacheRepository.getPassportVideoCheck()==0){
                                openPassportvideoActionFragment();
                            }else {
                                Constants.passportVideoCompleted =true;
                            }
                            if (Constants.isLibraryActive) {
                                idpalAndroidSdk.didCompleteResult(Constants.RESULT, Constants.MESSAGE, Constants.submissionID, Constants.userDetails, Constants.imageData, Constants.isLastStep);
                            }
                        } else {
                            Log.d("First",String.valueOf(Constants.DOCUMENT_RETRY)+"-"+String.valueOf(Constants.MAXIMUM_DOCUMENT_CAPTURE_ATTEMPTS));
                            // Below the limit, showAuthenticationPassport with type 2 chooses
                            // between the video step and a retake.
                            showAuthenticationPassport(data.getStringExtra("Authentication_result"), 2);
                        }

                    }
                } else if (data.hasExtra("key_passport_incorrect_document")) {

                    // An incorrect document always goes to the help dialog; in its general branch
                    // that dialog shows Constants.ERROR_CODE_MSG.
                    showHelpDialog("key_passport_incorrect_document");

                } else if (data.hasExtra("key_facial_recognition")) {

                    if (data.getBooleanExtra("key_facial_recognition", false) == false) {
                        showHelpDialog("key_facial_recognition");
                    } else {
                        // Pops the face capture screen, then the liveness result with type 3
                        // chooses between retry and success.
                        popUp();
                        showFacialLivenessResultDialog(data.getStringExtra("liveness_result"), 3);
                    }
                }
            }
        }
    }

    /**
     * Disposes the fragment manager and the presenter first. When Constants.app_start is set, the
     * contents of every entry in the four document lists are set to null before the lists are
     * saved. This changes the shared lists themselves, so only metadata stays in memory and in the
     * cache. The session value and the destroy flag are saved only when sessionValue is not null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dispose();
        if (Constants.app_start) {
            if (Constants.sessionValue != null) {
                cacheRepository.setAppDestroyStatus(true);
                cacheRepository.setSessionValue(Constants.sessionValue);
            }
            cacheRepository.setAppRestartStatus(false);
            for (int i = 0; i < Constants.memoryFile.size(); i++) {
                if (Constants.memoryFile.get(i).getContents() != null) {
                    Constants.memoryFile.get(i).setContents(null);
                }
            }
            for (int i = 0; i < Constants.ACUANT_DOCUMENT_MEMORY_LIST.size(); i++) {
                if (Constants.ACUANT_DOCUMENT_MEMORY_LIST.get(i).getContents() != null) {
                    Constants.ACUANT_DOCUMENT_MEMORY_LIST.get(i).setContents(null);
                }
            }
            for (int i = 0; i < Constants.PROOF_OF_ADDRESS_LIST_ARRAY.size(); i++) {
                if (Constants.PROOF_OF_ADDRESS_LIST_ARRAY.get(i).getContents() != null) {
                    Constants.PROOF_OF_ADDRESS_LIST_ARRAY.get(i).setContents(null);
                }
            }
            for (int i = 0; i < Constants.DOCUMENT_MODEL_ARRAY_LIST.size(); i++) {
                if (Constants.DOCUMENT_MODEL_ARRAY_LIST.get(i).getDocumentBytes() != null) {
                    Constants.DOCUMENT_MODEL_ARRAY_LIST.get(i).setDocumentBytes(null);
                }
            }
            cacheRepository.saveDocumentArrayList(Constants.DOCUMENT_MODEL_ARRAY_LIST);
            cacheRepository.saveMemoryFile(Constants.memoryFile);
            cacheRepository.saveAcuantDocList(Constants.ACUANT_DOCUMENT_MEMORY_LIST);
            cacheRepository.savePoaArrayList(Constants.PROOF_OF_ADDRESS_LIST_ARRAY);
            cacheRepository.saveOnGoingProcess(Constants.NON_TECH_ON_GOING_PROCESS);
            cacheRepository.setIdCardNoTechnicalCheck(Constants.DL_NO_TECHNICAL_CHECK);
            cacheRepository.setPassportNoTechnicalCheck(Constants.PASSPORT_NO_TECHNICAL_CHECK);
            cacheRepository.setIdCardNoTechnicalCheck(Constants.DL_NO_TECHNICAL_CHECK);
            cacheRepository.setCapturedDocumentsList(Constants.CAPTURED_DOCUMENTS_PARAMS);
            cacheRepository.saveNotifications(Constants.NOTIFICATION_LIST);
            // Keeps the language only when it was chosen from the header in app mode; in every
            // other case SELECTED_LANGUAGE is blanked rather than saved.
            if (Constants.IS_LANGUAGE_SELECTED_ON_HEADER && !Constants.isLibraryActive) {
                cacheRepository.setSelectedLanguage(Constants.SELECTED_LANGUAGE);
            } else {
                Constants.SELECTED_LANGUAGE = "";
            }
            // The upload service is stopped only on this app_start path; otherwise it is left as
            // it is.
            Intent serviceIntent = new Intent(this, UploadService.class);
            stopService(serviceIntent);

        }
    }

    /**
     * When only the old paper licence is selected (no passport and no plastic licence), the
     * liveness result is ignored and the success screen opens. Otherwise a null result does
     * nothing.
     */
    private void showFacialLivenessResultDialog(String liveness_result, int type) {
        if (Constants.oldPaperLicenceChecked && !Constants.PASSPORT_CHECKED && !Constants.DRVINGLICENSE_CHECKED) {
            openFacialSuccess();
        } else {
            if (liveness_result != null) {
                // A "Failed" result below the limit increments livenessRetry, opens the retry
                // screen and removes the stored face capture (type 3); any other result, or a
                // failure at the limit, counts as success. With livenessRetry at 0 and
                // livenessRetryCount at 2, the first two failures open retry and the third opens
                // success.
                if (liveness_result.equals("Failed") && Constants.livenessRetry < Constants.livenessRetryCount) {
                    {
                        Constants.livenessRetry = Constants.livenessRetry + 1;
                        openFacialRetry();
                        deleteAuthenticationResultImage(type);
                    }
                } else {
                    Constants.liveness_check = 0;
                    UploadService.processLog(HomeActivity.this, "Selfie_capture_complete", true);
                    openFacialSuccess();
                }
            }
        }

    }


    /**
     * Maps the passport authentication string to the next step; in this class it is called only
     * with type 2. "Passed" pops the capture screen and reports PASS. Other listed strings reopen
     * passport instructions, remove stored PSPT entries and report to the library caller: "Failed"
     * and "Unknown" as FLAG, the rest as ALERT. Strings not listed do nothing, and a null string
     * makes the switch throw NullPointerException.
     */
    private void showAuthenticationPassport(String authenticate_result, int type) {
        switch (authenticate_result) {
            case "Passed":
                popUp();
                // Completion is logged only after more than one attempt, a lower threshold than
                // the licence path's DOCUMENT_RETRY > 2.
                if (Constants.DOCUMENT_RETRY > 1) {
                    UploadService.processLog(HomeActivity.this, "Passport_capture_complete", true);
                }
                if(cacheRepository.getPassportVideoCheck()==0){
                    openPassportvideoActionFragment();
                }else {
                    Constants.passportVideoCompleted =true;
                }
                if (Constants.isLibraryActive) {
                    Constants.RESULT = "PASS";
                    Constants.MESSAGE = "Success";
                    idpalAndroidSdk.didCompleteResult(Constants.RESULT, Constants.MESSAGE, Constants.submissionID, Constants.userDetails, Constants.imageData, Constants.isLastStep);
                }
                break;
            case "Alert":
                if (type == 2) {
                    openPassportScreen();
                    deleteAuthenticationResultImage(type);
                    if (Constants.isLibraryActive) {
                        Constants.RESULT = "ALERT";
                        Constants.MESSAGE = "Failed";
                        idpalAndroidSdk.didCompleteResult(Constants.RESULT, Constants.MESSAGE, Constants.submissionID, Constants.userDetails, Constants.imageData, Constants.isLastStep);
                    }
                } else {
                    if (type == 0) {
                        openPlasticDrivingInstruction();
                        deleteAuthenticationResultImage(type);
                    }
                }
                break;

            case "Caution":
                if (type == 2) {
                    openPassportScreen();
                    deleteAuthenticationResultImage(type);
                    // Alert code 1 shows the unable-to-validate message and code 2 the
                    // expired-document message; across the cases "Caution", "Failed", "Unknown"
                    // and "false" use 1, "Attention" uses 2, and "Alert" and "Skipped" show no
                    // alert.
                    myalterAlert(1, type);
                    if (Constants.isLibraryActive) {
                        Constants.RESULT = "ALERT";
                        Constants.MESSAGE = "Failed";
                        idpalAndroidSdk.didCompleteResult(Constants.RESULT, Constants.MESSAGE, Constants.submissionID, Constants.userDetails, Constants.imageData, Constants.isLastStep);
                    }
                } else {
                    if (type == 0) {
                        openPlasticDrivingInstruction();
                        deleteAuthenticationResultImage(type);
                        myalterAlert(1, type);
                    }
                }
                break;
            case "Attention":
                if (type == 2) {
                    openPassportScreen();
                    deleteAuthenticationResultImage(type);
                    myalterAlert(2, type);

                    if (Constants.isLibraryActive) {
                        Constants.RESULT = "ALERT";
                        Constants.MESSAGE = "Failed";
                        idpalAndroidSdk.didCompleteResult(Constants.RESULT, Constants.MESSAGE, Constants.submissionID, Constants.userDetails, Constants.imageData, Constants.isLastStep);
                    }
                } else {
                    if (type == 0) {
                        openPlasticDrivingInstruction();
                        deleteAuthenticationResultImage(type);
                        myalterAlert(2, type);
                    }
                }
                break;
            case "Failed":
                if (type == 2) {
                    openPassportScreen();
                    deleteAuthenticationResultImage(type);
                    myalterAlert(1, type);

                    if (Constants.isLibraryActive) {
                        Constants.RESULT = "FLAG";
                        Constants.MESSAGE = "Failed";
                        idpalAndroidSdk.didCompleteResult(Constants.RESULT, Constants.MESSAGE, Constants.submissionID, Constants.userDetails, Constants.imageData, Constants.isLastStep);
                    }
                } else {
                    if (type == 0) {
                        openPlasticDrivingInstruction();
                        deleteAuthenticationResultImage(type);
                        myalterAlert(1, type);
                    }
                }
                break;
            case "Skipped":
                if (type == 2) {
                    openPassportScreen();
                    deleteAuthenticationResultImage(type);

                    if (Constants.isLibraryActive) {
                        Constants.RESULT = "ALERT";
                        Constants.MESSAGE = "Failed";
                        idpalAndroidSdk.didCompleteResult(Constants.RESULT, Constants.MESSAGE, Constants.submissionID, Constants.userDetails, Constants.imageData, Constants.isLastStep);
                    }
                } else {
                    if (type == 0) {
                        openPlasticDrivingInstruction();
                        deleteAuthenticationResultImage(type);
                    }
                }
                break;
            case "Unknown":
                if (type == 2) {
                    openPassportScreen();
                    deleteAuthenticationResultImage(type);
                    myalterAlert(1, type);
                    if (Constants.isLibraryActive) {
                        Constants.RESULT = "FLAG";
                        Constants.MESSAGE = "Failed";
                        idpalAndroidSdk.didCompleteResult(Constants.RESULT, Constants.MESSAGE, Constants.submissionID, Constants.userDetails, Constants.imageData, Constants.isLastStep);
                    }
                } else {
                    if (type == 0) {
                        openPlasticDrivingInstruction();
                        deleteAuthenticationResultImage(type);
                        myalterAlert(1, type);
                    }
                }
                break;
            case "false":
                if (type == 2) {
                    openPassportScreen();
                    deleteAuthenticationResultImage(type);
                    myalterAlert(1, type);
                    if (Constants.isLibraryActive) {
                        Constants.RESULT = "ALERT";
                        Constants.MESSAGE = "Failed";
                        idpalAndroidSdk.didCompleteResult(Constants.RESULT, Constants.MESSAGE, Constants.submissionID, Constants.userDetails, Constants.imageData, Constants.isLastStep);
                    }
                }
                break;
        }
    }

    /**
     * Licence counterpart of showAuthenticationPassport; in this class it is called only with type
     * 0. "Passed" logs completion after more than two attempts, closes the activity in app mode
     * and reports PASS in library mode. For type 0, other listed strings reopen plastic-licence
     * instructions, remove PDRVLF and PDRVLB entries and report: "Failed", "Skipped" and "Unknown"
     * as FLAG, the others as ALERT. The type 2 branches change screens without reporting.
     */
    private void showAuthenticationResultDialog(String authenticate_result, int type) {
        switch (authenticate_result) {
            case "Passed":
                if (Constants.DOCUMENT_RETRY > 2) {
                    UploadService.processLog(HomeActivity.this, "DL_capture_complete", true);
                }
                // finish() does not return early, so in library mode with LIBRARY_FLAG 0 the PASS
                // report below still runs.
                if (Constants.LIBRARY_FLAG == 0) {
                    finish();
                }
                if (Constants.isLibraryActive) {
                    Constants.RESULT = "PASS";
                    Constants.MESSAGE = "Success";
                    idpalAndroidSdk.didCompleteResult(Constants.RESULT, Constants.MESSAGE, Constants.submissionID, Constants.userDetails, Constants.imageData, Constants.isLastStep);
                }
                break;
            case "Alert":
                if (type == 2) {
                    openPassportScreen();
                    deleteAuthenticationResultImage(type);
                } else {
                    if (type == 0) {
                        openPlasticDrivingInstruction();
                        deleteAuthenticationResultImage(type);
                        if (Constants.isLibraryActive) {
                            Constants.RESULT = "ALERT";
                            Constants.MESSAGE = "Failed";
                            idpalAndroidSdk.didCompleteResult(Constants.RESULT, Constants.MESSAGE, Constants.submissionID, Constants.userDetails, Constants.imageData, Constants.isLastStep);
                        }
                    }
                }
                break;
            case "Caution":
                if (type == 2) {
                    openPassportScreen();
                    deleteAuthenticationResultImage(type);
                    myalterAlert(1, type);

                } else {
                    if (type == 0) {
                        openPlasticDrivingInstruction();
                        deleteAuthenticationResultImage(type);
                        myalterAlert(1, type);

                        if (Constants.isLibraryActive) {
                            Constants.RESULT = "ALERT";
                            Constants.MESSAGE = "Failed";
                            idpalAndroidSdk.didCompleteResult(Constants.RESULT, Constants.MESSAGE, Constants.submissionID, Constants.userDetails, Constants.imageData, Constants.isLastStep);
                        }
                    }
                }
                break;
            case "Attention":
                if (type == 2) {
                    openPassportScreen();
                    deleteAuthenticationResultImage(type);
                    myalterAlert(2, type);

                } else {
                    if (type == 0) {
                        openPlasticDrivingInstruction();
                        deleteAuthenticationResultImage(type);
                        myalterAlert(2, type);

                        if (Constants.isLibraryActive) {
                            Constants.RESULT = "ALERT";
                            Constants.MESSAGE = "Failed";
                            idpalAndroidSdk.didCompleteResult(Constants.RESULT, Constants.MESSAGE, Constants.submissionID, Constants.userDetails, Constants.imageData, Constants.isLastStep);
                        }
                    }
                }
                break;
            case "Failed":
                if (type == 2) {
                    openPassportScreen();
                    deleteAuthenticationResultImage(type);
                    myalterAlert(1, type);

                } else {
                    if (type == 0) {
                        openPlasticDrivingInstruction();
                        deleteAuthenticationResultImage(type);
                        myalterAlert(1, type);

                        if (Constants.isLibraryActive) {
                            Constants.RESULT = "FLAG";
                            Constants.MESSAGE = "Failed";
                            idpalAndroidSdk.didCompleteResult(Constants.RESULT, Constants.MESSAGE, Constants.submissionID, Constants.userDetails, Constants.imageData, Constants.isLastStep);
                        }
                    }
                }
                break;
            case "Skipped":
                if (type == 2) {
                    openPassportScreen();
                    deleteAuthenticationResultImage(type);

                } else {
                    if (type == 0) {
                        openPlasticDrivingInstruction();
                        deleteAuthenticationResultImage(type);
                        if (Constants.isLibraryActive) {
                            Constants.RESULT = "FLAG";
                            Constants.MESSAGE = "Failed";
                            idpalAndroidSdk.didCompleteResult(Constants.RESULT, Constants.MESSAGE, Constants.submissionID, Constants.userDetails, Constants.imageData, Constants.isLastStep);
                        }
                    }
                }
                break;
            case "Unknown":
                if (type == 2) {
                    openPassportScreen();
                    deleteAuthenticationResultImage(type);
                    myalterAlert(1, type);

                } else {
                    if (type == 0) {
                        openPlasticDrivingInstruction();
                        deleteAuthenticationResultImage(type);
                        myalterAlert(1, type);

                        if (Constants.isLibraryActive) {
                            Constants.RESULT = "FLAG";
                            Constants.MESSAGE = "Failed";
                            idpalAndroidSdk.didCompleteResult(Constants.RESULT, Constants.MESSAGE, Constants.submissionID, Constants.userDetails, Constants.imageData, Constants.isLastStep);
                        }
                    }
                }
                break;
            case "false":
                // "false" is handled the same for every type: the wrong-region dialog opens and
                // the library caller gets FLAG.
                showAuthenticationError(type);

                if (Constants.isLibraryActive) {
                    Constants.RESULT = "FLAG";
                    Constants.MESSAGE = "Failed";
                    idpalAndroidSdk.didCompleteResult(Constants.RESULT, Constants.MESSAGE, Constants.submissionID, Constants.userDetails, Constants.imageData, Constants.isLastStep);
                }
                break;
        }
    }

    /**
     * Removes stored captures from the capture memory list by file name, so the old capture of
     * that document is gone before it is taken again. Type 0 removes PDRVLF and PDRVLB, type 2
     * removes PSPT, type 3 removes PFACR, and any other type removes nothing. Iterator.remove lets
     * entries be dropped during the loop without ConcurrentModificationException.
     */
    private void deleteAuthenticationResultImage(int type) {
        String status = AboutFragment.getNetworkClass(this);
        // Runs only while AboutFragment.getNetworkClass reports a connection ("No Connection" and
        // "?" count as offline); offline, nothing is removed and a network-settings toast appears,
        // so the old captures stay.
        if (!status.equals("No Connection") && !status.equals("?")) {
            if (type == 0) {
                Iterator<MemoryFiles> acuantByteArrayIterator = Constants.ACUANT_DOCUMENT_MEMORY_LIST.iterator();
                while (acuantByteArrayIterator.hasNext()) {
                    MemoryFiles document = acuantByteArrayIterator.next();
                    if (document.getFileName().equals("PDRVLF")) {
                        acuantByteArrayIterator.remove();
                    }
                }
                Iterator<MemoryFiles> acuantByteArrayIteratorBack = Constants.ACUANT_DOCUMENT_MEMORY_LIST.iterator();
                while (acuantByteArrayIteratorBack.hasNext()) {
                    MemoryFiles document = acuantByteArrayIteratorBack.next();
                    if (document.getFileName().equals("PDRVLB")) {
                        acuantByteArrayIteratorBack.remove();
                    }
                }
            } else {
                if (type == 2) {
                    Iterator<MemoryFiles> acuantByteArrayIterator = Constants.ACUANT_DOCUMENT_MEMORY_LIST.iterator();
                    while (acuantByteArrayIterator.hasNext()) {
                        MemoryFiles document = acuantByteArrayIterator.next();
                        if (document.getFileName().equals("PSPT")) {
                            acuantByteArrayIterator.remove();
                        }
                    }
                } else {
                    if (type == 3) {
                        Iterator<MemoryFiles> acuantByteArrayIterator = Constants.ACUANT_DOCUMENT_MEMORY_LIST.iterator();
                        while (acuantByteArrayIterator.hasNext()) {
                            MemoryFiles document = acuantByteArrayIterator.next();
                            if (document.getFileName().equals("PFACR")) {
                                acuantByteArrayIterator.remove();
                            }
                        }
                    }
                }
            }
        } else {
            Toast.makeText(HomeActivity.this, Utils.getLocalizedString("idpal_please_check_your_network_settings"), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Non-cancelable alert: status 1 shows the unable-to-validate text, any other status the
     * expired-document text. On OK the matching LOG_ERROR_MESSAGE is set and logged, and then the
     * fragment stack is adjusted.
     */
    private void myalterAlert(int status, int type) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(HomeActivity.this);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle(Utils.getLocalizedString("idpal_oops"));
        if (status == 1) {
            alertDialogBuilder.setMessage(Utils.getLocalizedString("idpal_unable_to_validate"));
        } else {
            alertDialogBuilder.setMessage(Utils.getLocalizedString("idpal_document_expired"));
        }
        alertDialogBuilder.setPositiveButton(Utils.getLocalizedString("idpal_ok"), (dialog, which) -> {
            if (status == 1) {
                Constants.LOG_ERROR_MESSAGE = "Unable to validate the ID";
                UploadService.processLog(getApplicationContext(), "acuantError");
            } else {
                Constants.LOG_ERROR_MESSAGE = "Document expired";
                UploadService.processLog(getApplicationContext(), "acuantError");
            }
            // Pops are cumulative: with REGION_CODE 0 and type 2, two fragments are popped before
            // passport help opens; for type 0 one pop happens only for those regions, then licence
            // help opens.
            if (Constants.REGION_CODE == 0 || Constants.REGION_CODE == 1) {
                popUp();
            }
            if (type == 2) {
                popUp();
                openPassportHelp();
            } else if (type == 0) {
                openDriversLicenseHelp();
            }
            dialog.cancel();
        });

        // Checks the static homeActivity rather than this instance before showing.
        if (HomeActivity.homeActivity != null && !HomeActivity.homeActivity.isFinishing() && !HomeActivity.homeActivity.isDestroyed()) {
            AlertDialog alertDialog1 = alertDialogBuilder.create();
            alertDialog1.show();
        }
    }

    /**
     * Works in two steps. The helper key becomes an index 0 to 3 (-1 when unknown), and the index
     * picks the positive-button action; every index uses the same tips message.
     * Constants.ERROR_CODE then picks the dialog. An unknown key gets the default listener, which
     * opens passport help.
     */
    private void showHelpDialog(String helper) {
        String message = "";
        int helpdocument = -1;

        switch (helper) {
            case "key_driver_license_processing":
                helpdocument = 0;
                break;
            case "key_passport_processing":
                helpdocument = 1;
                break;
            case "key_facial_recognition":
                helpdocument = 2;
                break;
            case "key_passport_incorrect_document":
                helpdocument = 3;
                break;
        }

        DialogInterface.OnClickListener listener = null;
        switch (helpdocument) {
            case 0:
                listener = (dialog, which) -> {
                    popUp();
                    openDriversLicenseHelp();
                };
                message = Utils.getLocalizedString("idpal_document_processing_is_failed_tips");
                break;
            case 1:
                listener = (dialog, which) -> openPassportHelp();
                message = Utils.getLocalizedString("idpal_document_processing_is_failed_tips");
                break;
            case 2:
                listener = (dialog, which) -> openFacialRecognitionHelp();
                message = Utils.getLocalizedString("idpal_document_processing_is_failed_tips");
                break;
            case 3:
                listener = (dialog, which) -> openPassportError();
                message = Utils.getLocalizedString("idpal_document_processing_is_failed_tips");
                break;
            default:
                listener = (dialogInterface, i) -> {
                    openPassportHelp();
                };
                message = Utils.getLocalizedString("idpal_document_processing_is_failed_tips");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
        // Error codes 6 and 4 clear ERROR_CODE to -1 so the next call does not repeat this branch.
        // They remove the captures of Constants' current card type, and OK returns to the start
        // screen and opens the region picker. The message shown is the incorrect-region text,
        // which is set last.
        if (Constants.ERROR_CODE == 6 || Constants.ERROR_CODE == 4) {
            Constants.ERROR_CODE = -1;

            deleteAuthenticationResultImage(Constants.acuantCardType);
            builder.setTitle(Utils.getLocalizedString("idpal_oops"));
            builder.setPositiveButton(Utils.getLocalizedString("idpal_ok"), (dialog, i) -> {
                backtoStart();
                loadInstantRegion();

            });
            builder.setMessage(Constants.ERROR_CODE_MSG);
            builder.setMessage(Utils.getLocalizedString("idpal_state_not_recognized"));
            builder.setMessage(Utils.getLocalizedString("idpal_incorrcet_region"));
            if (!isFinishing() && !isDestroyed()) {
                builder.create().show();
            }
        } else if (Constants.ERROR_CODE == 9 || Constants.ERROR_CODE == 0) {
            builder.setTitle(Utils.getLocalizedString("idpal_oops"));
            builder.setPositiveButton(Utils.getLocalizedString("idpal_ok"), (dialog, i) -> {

            });
            builder.setMessage(Utils.getLocalizedString("idpal_please_check_your_network_settings"));
            if (!isFinishing() && !isDestroyed()) {
                builder.create().show();
            }
        } else {
            // Any other code: an incorrect document shows ERROR_CODE_MSG with its listener; the
            // rest ask yes or no, where yes runs the help listener chosen above and no only
            // closes.
            if (helper.equals("key_passport_incorrect_document")) {
                message = Constants.ERROR_CODE_MSG;
                builder.setTitle(Utils.getLocalizedString("idpal_oops"));
                builder.setPositiveButton(Utils.getLocalizedString("idpal_ok"), listener);
                builder.setMessage(message);
                if (!isFinishing() && !isDestroyed()) {
                    builder.create().show();
                }
            } else {
                builder.setTitle(Utils.getLocalizedString("idpal_something_went_wrong"));
                builder.setPositiveButton(Utils.getLocalizedString("idpal_yes_please"), listener);
                builder.setNegativeButton(Utils.getLocalizedString("idpal_no"), (dialog, i) -> {
                });
                builder.setMessage(message);
                if (!isFinishing() && !isDestroyed()) {
                    builder.create().show();
                }
            }
        }
    }

    /**
     * Reached from the positive button of the facial-recognition help dialog.
     */
    private void openFacialRecognitionHelp() {
        // 3 is the facial capture's card type, as in AcuantCaptureActivity.
        simpleFragmentManager.replaceFragment(HelperFragment.newInstance(3));
    }

    /**
     * Removes the captures of the given type first, subject to the same network check, and sets
     * Constants.isDLWrongRegion. OK then opens the region screen. setCancelable(false) blocks
     * back-press dismissal and setCanceledOnTouchOutside(false) blocks outside taps.
     */
    public void showAuthenticationError(int type) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(HomeActivity.this);
        deleteAuthenticationResultImage(type);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle(Utils.getLocalizedString("idpal_oops"));
        Constants.isDLWrongRegion = true;
        alertDialogBuilder.setPositiveButton(Utils.getLocalizedString("idpal_ok"), (dialog, which) -> {

            openRegionFragment();
        });
        alertDialogBuilder.setMessage(Utils.getLocalizedString("idpal_incorrcet_region"));

        AlertDialog alertDialog1 = alertDialogBuilder.create();
        alertDialog1.setCanceledOnTouchOutside(false);
        if (!isFinishing() && !isDestroyed()) {
            alertDialog1.show();
        }
    }

    /**
     * Adds StartFragment on top of the stack instead of replacing, unlike showHome and
     * backtoStart.
     */
    @Override
    public void showStart() {
        fadeOutToolbar();
        simpleFragmentManager.addFragment(StartFragment.newInstance());
    }

    /**
     * Fades only while the toolbar is visible and not yet fully transparent, so a call on an
     * already faded toolbar does nothing.
     */
    @Override
    public void fadeOutToolbar(){
        if (tlMain.getVisibility()== View.VISIBLE && tlMain.getAlpha()>0.0){
            Utils.fadeOut(tlMain);
        }
    }

    /**
     * Fades in from VISIBLE or GONE, but not from INVISIBLE, and only while alpha is below 1.
     */
    private void fadeInToolbar(){
        if ((tlMain.getVisibility()== View.VISIBLE || tlMain.getVisibility()== View.GONE) && tlMain.getAlpha()<1.0){
            Utils.fadeIn(tlMain);
        }
    }

    /**
     * Clears the whole stack and shows StartFragment unless the activity is finishing or
     * destroyed; the toolbar fades back in either way.
     */
    @Override
    public void showHome() {
        if(isFinishing() || isDestroyed()){ }
        else{
            simpleFragmentManager.popUpAll();
            simpleFragmentManager.replaceFragment(StartFragment.newInstance());
        }
        fadeInToolbar();
    }

    /**
     * Replaces the current fragment with StartFragment without clearing the stack, unlike
     * showHome.
     */
    @Override
    public void backtoStart() {
        simpleFragmentManager.replaceFragment(StartFragment.newInstance());
    }

    @Override
    public void openRegionFragment() {
        simpleFragmentManager.replaceFragment(RegionFragment.newInstance());
    }

    @Override
    public void openActionsFragment() {
        simpleFragmentManager.replaceFragment(PhotoActionsFragment.newInstance());
    }

    @Override
    public void setToolbarTitle(@StringRes int stringId) {
    }

    @Override
    public void setTitle() {
    }



    @Override
    public void openCustomerLinkFragment() {
        simpleFragmentManager.replaceFragment(SendLinkCustomerFragment.newInstance());
    }

    @Override
    public void openProofOfAddressScreen() {
        simpleFragmentManager.replaceFragment(ProofOfAddressInstructionsFragment.newInstance());
    }

    @Override
    public void openProofOfAddressCaptureScreen() {
        simpleFragmentManager.replaceFragment(ProofOfAddressCaptureFragment.newInstance());
    }

    @Override
    public void openProofOfAddressResult() {
        simpleFragmentManager.replaceFragment(ProofOfAddressResultFragment.newInstance());
    }

    @Override
    public void openOldPaperCaptureResult() {
        simpleFragmentManager.replaceFragment(OldPaperCaptureResultFragment.newInstance());
    }

    @Override
    public void openDrivingLicenseScreen() {
        simpleFragmentManager.replaceFragment(DrivingLicenseInstructionsFragment.newInstance());
    }

    @Override
    public void openPaperLicenseScreen() {
        simpleFragmentManager.replaceFragment(OldPaperCaptureFragment.newInstance());
    }

    @Override
    public void openPaperDrivingInstruction() {
        simpleFragmentManager.replaceFragment(OldPaperDrivingLicenseInstructionsFragment.newInstance());
    }

    @Override
    public void openPlasticDrivingInstruction() {
        simpleFragmentManager.replaceFragment(PlasticDrivingLicenseInstructionsFragment.newInstance());
    }

    @Override
    public void openPassportScreen() {
        simpleFragmentManager.replaceFragment(PassportInstructionsFragment.newInstance());
    }

    /**
     * Public but not part of any interface; called after a passport pass when
     * getPassportVideoCheck() returns 0.
     */
    public void openPassportvideoActionFragment() {
        simpleFragmentManager.replaceFragment(VideoActionsFragment.newInstance());
    }
    @Override
    public void openPassportVideoCapture() {
        simpleFragmentManager.replaceFragment(PassportVideoCaptureFragment.newInstance());
    }

    /**
     * Help screens are chosen by the int given to HelperFragment.newInstance: this class passes 2
     * here, 0 in openDriversLicenseHelp and 3 in openFacialRecognitionHelp.
     */
    @Override
    public void openPassportHelp() {
        simpleFragmentManager.replaceFragment(HelperFragment.newInstance(2));
    }

    @Override
    public void openFacialInstruction() {
        simpleFragmentManager.replaceFragment(FacialInstructionFragment.newInstance());
    }

    @Override
    public void openFacialRetry() {
        simpleFragmentManager.replaceFragment(FacialRetryFragment.newInstance());
    }

    @Override
    public void openDriversLicenseHelp() {
        simpleFragmentManager.replaceFragment(HelperFragment.newInstance(0));
    }

    /**
     * Clears the stack first, so going back from additional capture does not return to earlier
     * steps.
     */
    @Override
    public void openAdditionalCapture() {
        popUpAll();
        simpleFragmentManager.replaceFragment(AdditionalDocumentCaptureFragment.newInstance());
    }

    @Override
    public void openUserDetail() {
        simpleFragmentManager.replaceFragment(UserDetailsFragment.newInstance());
    }

    @Override
    public void openAdditionalDocumentResult() {
        simpleFragmentManager.replaceFragment(AdditionalDocumentResultFragment.newInstance());
    }

    /**
     * The stack is cleared before the progress screen only when CONFIRMATION_SCREEN_FLAG is 1;
     * otherwise progress is stacked on the current screens.
     */
    @Override
    public void showUploadProgress() {
        if (Constants.CONFIRMATION_SCREEN_FLAG == 1) {
            simpleFragmentManager.popUpAll();
        }

        simpleFragmentManager.replaceFragment(UploadProgressFragment.newInstance());
    }

    @Override
    public void openSuccess() {


        simpleFragmentManager.replaceFragment(SuccessFragment.newInstance());
    }

    @Override
    public void openNotifications() {
        simpleFragmentManager.replaceFragment(NotificationFragment.newInstance());
    }

    @Override
    public void openAbout() {
        simpleFragmentManager.replaceFragment(AboutFragment.newInstance());
    }



    @Override
    public void openPassportError() {
        simpleFragmentManager.replaceFragment(PassportErrorInstructionsFragment.newInstance());
    }

    @Override
    public void exit() {
        simpleFragmentManager.popUpAll();
        finish();
    }

    @Override
    public void openTos() {
        simpleFragmentManager.replaceFragment(WebFragment.newInstance(0));
    }

    /**
     * Opens WebFragment with page index 0, as openTos does; openPrivacy uses 1.
     */
    @Override
    public void openRegisterBrowser() {
        simpleFragmentManager.replaceFragment(WebFragment.newInstance(0));
    }

    @Override
    public void openBusinessProfile() {
        simpleFragmentManager.replaceFragment(BusinessProfileFragment.newInstance());
    }

    @Override
    public void openFacialSuccess() {
        simpleFragmentManager.replaceFragment(FacialSuccessFragment.newInstance());
    }

    @Override
    public void openProofOfList() {
        simpleFragmentManager.replaceFragment(DocumentsListFragment.newInstance());
    }

    @Override
    public void openProofOfListInstruction() {
        simpleFragmentManager.replaceFragment(DocumentListInstructionsFragment.newInstance());
    }

    @Override
    public void openProofOfListResult() {
        simpleFragmentManager.replaceFragment(DocumentListResultFragment.newInstance());
    }

    @Override
    public void openProofOfListCapture() {
        simpleFragmentManager.replaceFragment(DocumentListCaptureFragment.newInstance());
    }

    @Override
    public void openPrivacy() {
        simpleFragmentManager.replaceFragment(WebFragment.newInstance(1));
    }

    /**
     * Step TWO closes the activity in app mode (LIBRARY_FLAG 0) and pops one fragment otherwise;
     * THREE opens user details; every other step is ignored.
     */
    @Override
    public void onContinue(ContinueStepEnum step) {
        switch (step) {
            case TWO:
                if (Constants.LIBRARY_FLAG == 0) {
                    finish();
                } else {
                    popUp();
                }
                break;
            case THREE:
                simpleFragmentManager.replaceFragment(UserDetailsFragment.newInstance());
                break;
            default:
                break;
        }
    }

    /**
     * An upload already in progress gets a non-cancelable dialog whose only button finishes the
     * activity; every other error goes to the base class.
     */
    @Override
    public void handleError(Throwable error) {
        if (error instanceof UploadInProgressException) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(HomeActivity.this);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setTitle(Utils.getLocalizedString("idpal_please_wait"));
            alertDialogBuilder.setMessage(Utils.getLocalizedString("idpal_something_went_wrong"));
            alertDialogBuilder.setNeutralButton(Utils.getLocalizedString("idpal_ok"), (dialog, which) -> {
                finish();
            });
            if (!isFinishing() && !isDestroyed()) {
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        } else {
            super.handleError(error);
        }
    }

    /**
     * Finishing right after starting DeepLinkActivity keeps this screen out of the back stack.
     */
    @Override
    public void showDeepLinkActivity() {
        startActivity(new Intent(this, DeepLinkActivity.class));
        finish();
    }

    @Override
    public void popUp() {
        simpleFragmentManager.popUp();
    }

    @Override
    public void popUpAll() {
        simpleFragmentManager.popUpAll();
    }

    /**
     * Releases both the fragment manager and the presenter; onDestroy calls this before saving the
     * session.
     */
    @Override
    public void dispose() {
        simpleFragmentManager.dispose();
        homePresenter.dispose();
    }

    /**
     * With one fragment or none, back closes the activity. With more, in library mode on
     * RegionFragment with START_SCREEN_FLAG 0, back also closes instead of popping. Otherwise, if
     * isSuccessScreen is set, the flag is cleared and showHome resets to the start screen; if not,
     * the fragment manager handles back. Closing goes through the static homeActivity.
     */
    @Override
    public void onBackPressed() {
        if (simpleFragmentManager.getFragmentStackSize() > 1) {
            if (!Constants.isLibraryActive || !simpleFragmentManager.getCurrentFragment().getFragmentName().equals("RegionFragment")
            || Constants.START_SCREEN_FLAG!=0) {
                if (!Constants.isSuccessScreen) {
                    simpleFragmentManager.onBackPressed();
                } else {
                    Constants.isSuccessScreen = false;
                    showHome();
                }
            } else {
                homeActivity.finish();
            }
        } else {
            homeActivity.finish();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Counts unread entries; the dialog opens only when at least one exists. For example,
        // three notifications with one unread still open it.
        if (Constants.NOTIFICATION_LIST.size() > 0) {
            int i;
            int unreadNotifications = 0;
            for (i = 0; i < Constants.NOTIFICATION_LIST.size(); i++) {
                if (Constants.NOTIFICATION_LIST.get(i).getReadStatus() == false) {
                    unreadNotifications = unreadNotifications + 1;
                }
            }
            if (unreadNotifications > 0) {
                showNotificationAlertDialog();
            }
        }
    }

    private ActivityManager.MemoryInfo getAvailableMemory() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        android.app.ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }


    /**
     * Starts SplashScreen without finishing this activity, so back returns here.
     */
    public void showSplashScreen() {
        Intent intent = new Intent(this, SplashScreen.class);
        startActivity(intent);
    }


    /**
     * Builds a new picker dialog on each call from Constants.regionName, regionImgID and
     * regionColor, stores it in regionDialog and blocks outside-tap dismissal. It is shown only
     * while the activity is alive. It is opened after a region error (codes 4 or 6) in
     * showHelpDialog.
     */
    public void loadInstantRegion() {
        LayoutInflater inflater = getLayoutInflater();
        View convertView = inflater.inflate(R.layout.select_region_instant, null);
        RecyclerView rvListRegion = (RecyclerView) convertView.findViewById(R.id.list_region);
        RegionAdapter regionAdapter;

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvListRegion.setLayoutManager(mLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, ((LinearLayoutManager) mLayoutManager).getOrientation());
        rvListRegion.addItemDecoration(itemDecoration);
        // This activity is passed in, and onClick below reads the tapped row's position from the
        // view's tag. The regionDialog field holds the region picker.
        regionAdapter = new RegionAdapter(getApplicationContext(), this, Constants.regionName, Constants.regionImgID, Constants.regionColor);
        rvListRegion.setAdapter(regionAdapter);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(convertView);
        regionDialog = alertDialogBuilder.create();
        regionDialog.setCanceledOnTouchOutside(false);
        if (!isFinishing() && !isDestroyed()) {
            regionDialog.show();
        }

    }


    /**
     * Dismisses the picker, maps the row tag through regionCode, opens plastic-licence
     * instructions and only then saves the code. For example, tag "3" gives regionCode[3], which
     * is 5. The tag must be a decimal string; anything else throws NumberFormatException.
     */
    @Override
    public void onClick(View v) {
        regionDialog.dismiss();
        int position = Integer.parseInt(v.getTag().toString());
        Constants.REGION_CODE = regionCode[position];
        openPlasticDrivingInstruction();
        cacheRepository.setRegionCode(Constants.REGION_CODE);

    }


    @Override
    protected void onPause() {
        super.onPause();
    }




    /**
     * Does nothing when homeActivity is null. It builds a framework AlertDialog (android.app, not
     * the appcompat one used elsewhere) over a custom layout with a transparent window, and the
     * type picks the text and the OK action. Type 0 resets and goes home, 3 opens success, 2
     * resets the session, 4 returns to actions, 5 lists failed documents, 6 lists missing ones, 7
     * shows an incident reference. Any other type shows the field-validation error.
     */
    public static void showAlert(String message, int type) {
        if (HomeActivity.homeActivity != null) {
            android.app.AlertDialog.Builder alertDialogBuilder;
            alertDialogBuilder = new android.app.AlertDialog.Builder(HomeActivity.homeActivity);

            LayoutInflater li = LayoutInflater.from(HomeActivity.homeActivity);
            View promptsView = li.inflate(R.layout.fragment_submit_alert, null);

            TextView header = promptsView.findViewById(R.id.tv_header);
            TextView content = promptsView.findViewById(R.id.tv_content);
            Button ok = promptsView.findViewById(R.id.bt_cancel);

            header.setText(Utils.getLocalizedString("idpal_oops"));
            content.setVisibility(View.VISIBLE);
            ok.setText(Utils.getLocalizedString("idpal_ok"));
            alertDialogBuilder.setView(promptsView);
            alertDialogBuilder.setCancelable(false);
            android.app.AlertDialog alertDialogSucess = alertDialogBuilder.create();
            if (type == 0) {
                // Clears Constants.hm and the paper-licence flag, logs the message, returns home,
                // and has actionsP delete before closing.
                content.setText(message);
                ok.setOnClickListener(v -> {
                    Constants.hm.clear();
                    Constants.oldPaperLicenceChecked = false;
                    Constants.LOG_ERROR_MESSAGE = message;
                    if (HomeActivity.homeActivity != null) {
                        UploadService.processLog(HomeActivity.homeActivity, "alert_ok_clicked");
                        HomeActivity.homeActivity.showHome();
                    }
                    actionsP.delete();
                    alertDialogSucess.dismiss();
                });
            } else if (type == 3) {
                // Opens the success screen even though an error message is shown; only the log
                // records the message.
                content.setText(message);
                ok.setOnClickListener(v -> {
                    if (HomeActivity.homeActivity != null) {
                        HomeActivity.homeActivity.openSuccess();
                        UploadService.processLog(HomeActivity.homeActivity, "alert_ok_clicked");
                    }
                    ;
                    Constants.LOG_ERROR_MESSAGE = message;
                    alertDialogSucess.dismiss();
                });
            } else if (type == 2) {
                // Appends Constants.INCIDENT_NUMBER to the text so the user sees the reference
                // that the log carries.
                content.setText(message + "\n Reference(a):" + Constants.INCIDENT_NUMBER);
                ok.setOnClickListener(v -> {
                    Constants.hm.clear();

                    Constants.oldPaperLicenceChecked = false;

                    Constants.LOG_ERROR_MESSAGE = message;

                    if (HomeActivity.homeActivity != null) {

                        UploadService.processLog(HomeActivity.homeActivity, "alert_ok_clicked");


                    }

                    // reset the session when Error occured


                    Constants.TOTAL_DOCUMENT_ATTEMPTED_PASSPORT = 0;
                    // This lambda lives in a static method, so it reaches the cache through the
                    // static cacheRepository1. Each of the three attempt counters is zeroed both
                    // in Constants and in the cache, so a restart does not read old counts.
                    cacheRepository1.setTotalDocCapturedPassport(Constants.TOTAL_DOCUMENT_ATTEMPTED_PASSPORT);

                    Constants.TOTAL_DOCUMENT_ATTEMPTED_LICENCE = 0;
                    cacheRepository1.setTotalDocCapturedLicence(Constants.TOTAL_DOCUMENT_ATTEMPTED_LICENCE);
                    Constants.TOTAL_DOCUMENT_ATTEMPTED_LIVENESS = 0;
                    cacheRepository1.setTotalDocCapturedLiveness(Constants.TOTAL_DOCUMENT_ATTEMPTED_LIVENESS);

                    Constants.livenessRetry = 0;
                    Constants.DOCUMENT_RETRY = 0;

                    // The submit flag is reset in memory and in the cache except when USER_APP is
                    // 1.
                    if (Constants.USER_APP != 1) {
                        Constants.submit = 0;
                        cacheRepository1.setSubmit(0);
                    }
                    if (HomeActivity.homeActivity != null) {
                        // Library mode closes the activity; app mode returns to the start screen.
                        if (Constants.isLibraryActive) {
                            HomeActivity.homeActivity.finish();
                        } else {
                            HomeActivity.homeActivity.showHome();
                        }
                    }
                    actionsP.delete();
                    alertDialogSucess.dismiss();

                });
            } else if (type == 4) {
                // Pops the current screen and reopens the photo actions screen before logging.
                content.setText(message);
                ok.setOnClickListener(v -> {
                    if (HomeActivity.homeActivity != null) {
                        HomeActivity.homeActivity.popUp();
                        HomeActivity.homeActivity.openActionsFragment();
                        Constants.LOG_ERROR_MESSAGE = message;
                        UploadService.processLog(HomeActivity.homeActivity, "alert_ok_clicked");
                    }
                    ;
                    alertDialogSucess.dismiss();
                });
            } else if (type == 5) {
                // Builds the text as one failed key per line; a list [A, B] gives "\nA\nB". While
                // doing so it drops the stored data of each failed key so it can be captured
                // again. A paper-licence key removes matching documents and PDRVLOP files. A
                // passport key removes both passport documents and PSPT entries. A selfie key
                // removes selfie documents and PFACR entries. Removal happens when the dialog is
                // built; OK only clears the failed list.
                String reference = "";
                for (int i = 0; i < Constants.FAILED_DOCUMENT_ARRAY_LIST.size(); i++) {
                    reference += "\n" + Constants.FAILED_DOCUMENT_ARRAY_LIST.get(i);
                    if (Constants.FAILED_DOCUMENT_ARRAY_LIST.get(i).equalsIgnoreCase(Constants.KEY_PAPER_DL)) {
                        Iterator<DocumentModel> iterator = Constants.DOCUMENT_MODEL_ARRAY_LIST.iterator();
                        while (iterator.hasNext()) {
                            DocumentModel document = iterator.next();
                            if (document.getFileName().equals(Constants.KEY_PAPER_DL)) {
                                iterator.remove();
                            }
                        }
                        Iterator<MemoryFiles> iteratorMemory = Constants.memoryFile.iterator();
                        while (iteratorMemory.hasNext()) {
                            MemoryFiles document = iteratorMemory.next();
                            if (document.getFileName().equalsIgnoreCase("PDRVLOP")) {
                                iteratorMemory.remove();
                            }
                        }

                    } else if (Constants.FAILED_DOCUMENT_ARRAY_LIST.get(i).equalsIgnoreCase(Constants.KEY_PASSPORT_VIDEO) || Constants.FAILED_DOCUMENT_ARRAY_LIST.get(i).equalsIgnoreCase(Constants.KEY_PASSPORT_FULL)) {
                        Iterator<DocumentModel> iterator = Constants.DOCUMENT_MODEL_ARRAY_LIST.iterator();
                        while (iterator.hasNext()) {
                            DocumentModel document = iterator.next();
                            if (document.getFileName().equals(Constants.KEY_PASSPORT_VIDEO)) {
                                iterator.remove();
                            }
                        }
                        Iterator<DocumentModel> iterator2 = Constants.DOCUMENT_MODEL_ARRAY_LIST.iterator();
                        while (iterator2.hasNext()) {
                            DocumentModel document = iterator2.next();
                            if (document.getFileName().equals(Constants.KEY_PASSPORT_FULL)) {
                                iterator2.remove();
                            }
                        }
                        Iterator<MemoryFiles> iteratorMemory = Constants.ACUANT_DOCUMENT_MEMORY_LIST.iterator();
                        while (iteratorMemory.hasNext()) {
                            MemoryFiles document = iteratorMemory.next();
                            if (document.getFileName().equalsIgnoreCase("PSPT")) {
                                iteratorMemory.remove();
                            }
                        }
                    } else if (Constants.FAILED_DOCUMENT_ARRAY_LIST.get(i).equalsIgnoreCase(Constants.KEY_SELFIE)) {
                        Iterator<DocumentModel> iterator = Constants.DOCUMENT_MODEL_ARRAY_LIST.iterator();
                        while (iterator.hasNext()) {
                            DocumentModel document = iterator.next();
                            if (document.getFileName().equalsIgnoreCase(Constants.KEY_SELFIE)) {
                                iterator.remove();
                            }
                        }
                        Iterator<MemoryFiles> iteratorMemory = Constants.ACUANT_DOCUMENT_MEMORY_LIST.iterator();
                        while (iteratorMemory.hasNext()) {
                            MemoryFiles document = iteratorMemory.next();
                            if (document.getFileName().equals("PFACR")) {
                                iteratorMemory.remove();
                            }
                        }
                    }
                }
                content.setText(reference);
                ok.setOnClickListener(v -> {
                    Constants.FAILED_DOCUMENT_ARRAY_LIST.clear();

                    alertDialogSucess.dismiss();
                });
            } else if (type == 6) {
                // Lists each ongoing-process entry on its own line under the missing-documents
                // header; OK clears that list, which onTimeOutException reads.
                String reference = "";
                for (int i = 0; i < Constants.NON_TECH_ON_GOING_PROCESS.size(); i++) {
                    reference += "\n" + Constants.NON_TECH_ON_GOING_PROCESS.get(i);
                }
                header.setText(Utils.getLocalizedString("idpal_required_documents_are_missing"));
                content.setText(reference);
                ok.setOnClickListener(v -> {
                    Constants.NON_TECH_ON_GOING_PROCESS.clear();
                    alertDialogSucess.dismiss();
                });
            } else if (type == 7) {
                // Like type 2 it shows the incident reference, but OK only resets the submit flag
                // (unless USER_APP is 1) and logs, without changing screens.
                content.setText(message + "\n Reference(a):" + Constants.INCIDENT_NUMBER);
                ok.setOnClickListener(v -> {
                    if (Constants.USER_APP != 1) {
                        Constants.submit = 0;
                        cacheRepository1.setSubmit(0);
                    }
                    Constants.LOG_ERROR_MESSAGE = message;
                    if (HomeActivity.homeActivity != null) {
                        UploadService.processLog(HomeActivity.homeActivity, "alert_ok_clicked");
                    }
                    ;
                    alertDialogSucess.dismiss();
                });
            } else {
                // Pops one fragment, then closes in library mode when there is no confirmation
                // screen (CONFIRMATION_SCREEN_FLAG 0); otherwise it reopens user details.
                content.setText(Utils.getLocalizedString("idpal_fields_validation_error"));
                ok.setOnClickListener(v -> {
                    if (HomeActivity.homeActivity != null) {
                        HomeActivity.homeActivity.popUp();
                        if (Constants.CONFIRMATION_SCREEN_FLAG == 0 && Constants.isLibraryActive) {
                            HomeActivity.homeActivity.finish();
                        } else {
                            HomeActivity.homeActivity.openUserDetail();
                        }

                    }
                    alertDialogSucess.dismiss();
                });
            }
            alertDialogSucess.setCanceledOnTouchOutside(false);
            alertDialogSucess.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // Showing is checked separately from building, so a dialog created while the activity
            // is closing is dropped.
            if (HomeActivity.homeActivity != null && !HomeActivity.homeActivity.isFinishing() && !HomeActivity.homeActivity.isDestroyed()) {
                alertDialogSucess.show();
            }
        }
    }


    /**
     * Compares free bytes on the data partition with Constants.minDiscSpace; below it, showalert
     * with flag 1 shows the storage message.
     */
    public static void getDiscFreeSpace() {
        long totalMemory = Environment.getDataDirectory().getFreeSpace();

        Log.e("Free space", String.valueOf(totalMemory));
        if (totalMemory < Constants.minDiscSpace) {
            showalert("Insufficient storage", 1);
        }
    }

    /**
     * Formats available RAM and free disk space into readable strings using steps of 1024. The
     * unit index is floor(log10(x) / log10(1024)). For example, 1,610,612,736 bytes gives log
     * about 3.06, so index 3, and 1,610,612,736 / 1024^3 = 1.5, shown as "1.5 GB" by the #,##0.#
     * pattern.
     */
    public static void ramMemory(Context context) {
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(memInfo);
        long availableMegs = memInfo.availMem;
        long totalMemory = Environment.getDataDirectory().getFreeSpace();

        String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroupsRam = (int) (Math.log10(availableMegs) / Math.log10(1024));
        int digitGroupsDisk = (int) (Math.log10(totalMemory) / Math.log10(1024));
        DecimalFormat ramMemory = new DecimalFormat("#,##0.#");
        Constants.RAM_MEMORY = ramMemory.format(availableMegs / Math.pow(1024, digitGroupsRam)) + " " + units[digitGroupsRam];

        DecimalFormat discMemory = new DecimalFormat("#,##0.#");
        Constants.DISK_MEMORY = discMemory.format(totalMemory / Math.pow(1024, digitGroupsDisk)) + " " + units[digitGroupsDisk];

    }

    /**
     * Warns only when available RAM is at or below Constants.minRamSpace. Flag 0 calls showalert
     * type 2 and flag 1 calls type 0; both show the low-memory text, and any other flag shows
     * nothing.
     */
    public static void getlowmemory(Context context, int flag) {
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(memInfo);
        long availableMegs = memInfo.availMem;
        Log.e("availableMegs", String.valueOf(availableMegs));

        if (availableMegs <= Constants.minRamSpace) {
            if (flag == 0) {
                showalert("Memory Warning", 2);
            } else if (flag == 1) {
                showalert("Memory Warning", 0);
            }
        }
    }

    /**
     * The incident number is generated when the dialog is built and appears in the low-memory text
     * (flags 0 and 2); it is stored in Constants.INCIDENT_NUMBER only when OK is tapped. Other
     * flags show the free-space requirement, with minDiscSpace formatted by
     * AboutFragment.readableFileSize. The OK action is the same for every flag.
     */
    public static void showalert(String message, int flag) {
        if (HomeActivity.homeActivity != null) {

            AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.homeActivity);
            String generateIncidentNumber = Util.generateIncidentNumber();
            if (flag == 0 || flag == 2) {
                builder.setMessage(Utils.getLocalizedString("idpal_low_memory_warning") + generateIncidentNumber);
            } else {
                String readableData = AboutFragment.readableFileSize(Constants.minDiscSpace);
                builder.setMessage(String.format(Utils.getLocalizedString("idpal_require_free_space"), readableData));
            }
            builder.setTitle(message);
            builder.setCancelable(false);
            builder.setPositiveButton(Utils.getLocalizedString("idpal_ok"), (dialog, which) -> {
                Constants.INCIDENT_NUMBER = generateIncidentNumber;
                Constants.LOG_ERROR_MESSAGE = "Low Memory occured on the Device";
                if (HomeActivity.homeActivity != null) {
                    UploadService.processLog(HomeActivity.homeActivity, "alert_ok_clicked");
                }
                ;
            });
            // Replaces the previous static dialog instead of stacking a second one.
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            alertDialog = builder.create();
            if (HomeActivity.homeActivity != null && !HomeActivity.homeActivity.isFinishing() && !HomeActivity.homeActivity.isDestroyed()) {
                alertDialog.show();
            }
        }
    }

    /**
     * Starts an upload of the given key on AsyncTask.THREAD_POOL_EXECUTOR, so uploads can run in
     * parallel rather than one after another as on the default serial executor. Nothing happens
     * when homeActivity is null.
     */
    public static void onDocumentUpload(String kEY) {
        if (HomeActivity.homeActivity != null) {
            new AsyncTaskUploadDocuments( kEY,  exceptionListener,
                    HomeActivity.homeActivity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    public void retryAlertForDocument(String doc) {
        if (HomeActivity.homeActivity != null) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(HomeActivity.homeActivity);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setMessage(Utils.getLocalizedString("idpal_connection_issues"));
            // The retry button is added only for a non-empty key; retry starts a new upload of the
            // same key. With an empty key the dialog has no button, and setCancelable(false) keeps
            // back from closing it.
            if (!doc.isEmpty()) {
                alertDialogBuilder.setNegativeButton(Utils.getLocalizedString("idpal_retry"), (dialog, id) -> {
                    onDocumentUpload(doc);
                });
            }
            if (HomeActivity.homeActivity != null && !HomeActivity.homeActivity.isFinishing() && !HomeActivity.homeActivity.isDestroyed()) {
                AlertDialog alertDialog1 = alertDialogBuilder.create();
                alertDialog1.show();
            }
        }

    }

    /**
     * Offers a retry only for the first pending entry in NON_TECH_ON_GOING_PROCESS; an empty list
     * means no dialog.
     */
    @Override
    public void onTimeOutException() {
        if(Constants.NON_TECH_ON_GOING_PROCESS.size()>0) {
            retryAlertForDocument(Constants.NON_TECH_ON_GOING_PROCESS.get(0));
        }
    }




    public void showNotificationAlertDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View convertView = inflater.inflate(R.layout.notification_alert_dialog, null);
        RecyclerView rvListRegion = (RecyclerView) convertView.findViewById(R.id.rv_notification);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvListRegion.setLayoutManager(mLayoutManager);
        Button ok=convertView.findViewById(R.id.btn_ok);
        ok.setText(Utils.getLocalizedString("idpal_ok"));
        //store difference of existing and updated
        existingUnReadNotification=Constants.UNREAD_NOTIFICATIONS.size();
        // Cleared and refilled in place, so the NotificationAdapter below gets the list rebuilt
        // from current read states. Entries with a positive timestamp also get their relative date
        // refreshed against the current time.
        Constants.UNREAD_NOTIFICATIONS.clear();
        for(int i=0;i< Constants.NOTIFICATION_LIST.size();i++) {
            if(Constants.NOTIFICATION_LIST.get(i).getTimeStamp()>0) {
                Constants.NOTIFICATION_LIST.get(i).setDate(Utils.getTimeAgo(Constants.NOTIFICATION_LIST.get(i).getTimeStamp(), System.currentTimeMillis()));
            }
            if(!Constants.NOTIFICATION_LIST.get(i).getReadStatus()) {
                Constants.UNREAD_NOTIFICATIONS.add(Constants.NOTIFICATION_LIST.get(i));
            }

        }
        rvListRegion.setAdapter(new NotificationAdapter(Constants.UNREAD_NOTIFICATIONS));
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(convertView);
        // The dialog is rebuilt only when the unread count differs from before. For example, 2
        // unread before and 3 now dismisses the old dialog and creates a new one; an unchanged
        // count keeps the old dialog and just shows it if it is hidden.
        if(dialog!=null) {
            if(Constants.UNREAD_NOTIFICATIONS.size() != existingUnReadNotification){
                dialog.dismiss();
                dialog=null;
            }
        }
        if(dialog == null) {
            dialog = alertDialogBuilder.create();
        }
        dialog.setCanceledOnTouchOutside(false);
        if (HomeActivity.homeActivity != null && !HomeActivity.homeActivity.isFinishing() && !HomeActivity.homeActivity.isDestroyed()) {
            if(!dialog.isShowing()) {
                dialog.show();
            }
        }
        // Marks notifications read through Utils, saves the list, refreshes the start screen
        // badge, then dismisses the dialog and sets it to null so the next onResume builds it
        // again.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.handleNotificationReadStatus();
                cacheRepository.saveNotifications(Constants.NOTIFICATION_LIST);
                StartFragment.upadteBadge();
                if(dialog!=null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog=null;
                }
            }
        });

    }
    /**
     * Unread count before the latest rebuild, compared against the new count to decide whether the
     * dialog must be recreated.
     */
    private int existingUnReadNotification;
    /**
     * Sets IS_LANGUAGE_SELECTED_ON_HEADER, which onDestroy checks before saving the chosen
     * language, then logs the tap and opens language selection.
     */
    @OnClick(R.id.iv_globe)
    public void onGlobeClick() {
        Constants.IS_LANGUAGE_SELECTED_ON_HEADER = true;
        UploadService.processLog(this, "globe_icon_clicked");
        Utils.showLanguageSelection(this,0,cacheRepository);
    }
}
