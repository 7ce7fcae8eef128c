/*
 * Runs one document or face capture step for the card type given in an AcuantConfig, using the
 * injected SDK controller for the camera and the injected presenter for processing. onCreate reads
 * the config from saved state or from the launch intent, clears earlier images and details for
 * that type, and registers this activity as the controller's cropping, facial and error listener.
 * It then asks for storage permission before opening the camera. Each SDK callback passes its
 * bitmap to the presenter, and the presenter calls back through the View methods for progress,
 * result screens and completion. finishWithResult then packs the outcome into the result intent,
 * and much of the shared state lives in static Constants fields mirrored into the cache
 * repository.
 */
package com.calvirel.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.acuant.mobilesdk.AcuantAndroidMobileSDKController;
import com.acuant.mobilesdk.AcuantErrorListener;
import com.acuant.mobilesdk.CardCroppingListener;
import com.acuant.mobilesdk.FacialRecognitionListener;
import com.acuant.mobilesdk.ProcessImageRequestOptions;
import com.crashlytics.android.Crashlytics;
import com.calvirel.IdpalAndroidSdk;
import com.calvirel.MyApplication;
import com.calvirel.R;
import com.calvirel.UploadService;
import com.calvirel.acuant.model.AcuantConfig;
import com.calvirel.data.Constants;
import com.calvirel.data.model.MemoryFiles;
import com.calvirel.data.util.RXUtil;
import com.calvirel.di.service.ValidatingHTTP;
import com.calvirel.domain.model.CardUserDetails;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.AcuantCapturePresenter;
import com.calvirel.ui.fragment.AcuantChannel;
import com.calvirel.ui.fragment.AcuantResultFragment;
import com.calvirel.util.AsyncTaskUploadAcuant;
import com.calvirel.util.Utils;

import io.github.inflationx.calligraphy3.TypefaceUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.io.ByteArrayOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.parceler.Parcels;

import timber.log.Timber;

/**
 * One instance acts as SDK listener, presenter view, result-fragment channel, upload validation
 * callback and exception listener, so all of these callbacks act on the same config, flags and
 * dialogs.
 */
@SuppressWarnings("unused")
public class AcuantCaptureActivity extends BaseActivity implements AcuantErrorListener,  CardCroppingListener,  FacialRecognitionListener, AcuantCapturePresenter.View, AcuantChannel, ValidatingHTTP, ExceptionListener {

    /**
     * Passed to startActivityForResult in start(), so the launching screen can match this
     * activity's result by this code.
     */
    public static final int REQUEST_CODE = 1563;
    /**
     * These keys name the extras that finishWithResult puts into the result intent; which
     * processing key is set depends on the card type.
     */
    public static final String KEY_DRIVER_LICENSE_PROCESSING = "key_driver_license_processing";
    public static final String KEY_PASSPORT_PROCESSING = "key_passport_processing";
    public static final String KEY_PASSPORT_INCORRECT_DOCUMENT = "key_passport_incorrect_document";
    public static final String KEY_FACIAL_RECOGNITION = "key_facial_recognition";
    public static final String AUTHENTICATION_RESULT = "Authentication_result";
    public static final String LIVENESS_RESULT = "liveness_result";

    /**
     * The same keys are used for the launch extra in start() and for the saved-state bundle, so
     * onCreate can read either source the same way.
     */
    private static final String KEY_CONFIG = "key_config";
    private static final String KEY_IS_BACK_SIDE = "key_is_back_side";
    private boolean licence = true;
    private boolean passport = true;


    /**
     * Null until injector().inject(this) runs in onCreate; nothing may touch these fields before
     * that call.
     */
    @Inject
    AcuantCapturePresenter acuantCapturePresenter;

    @Inject
    AcuantAndroidMobileSDKController androidMobileSDKController;

    @Inject
    CacheRepository cacheRepository;

    /**
     * Holds the result fragment; openResultScreen makes it visible, and retake and the back-side
     * scan hide it again while the camera is in front.
     */
    @BindView(R.id.flContainer)
    FrameLayout flContainer;

    @BindView(R.id.headerLayout)
    public ConstraintLayout headerLayout;


    @Override
    protected int getFrameLayoutContainerId() {
        return R.id.activity_acuant_capture_fl_container;
    }

    /**
     * Built lazily by showProgress and set back to null by hideProgress, so each new progress
     * session gets a fresh dialog and a fresh message.
     */
    ProgressDialog progress;
    /**
     * Together with runnable, this swaps the progress message after a delay; both are non-null
     * only while a verification-style progress dialog is pending.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Holds the face-result subscription and is disposed in dispose().
     */
    private CompositeDisposable disposables;
    /**
     * Created in showManualCameraInterface for card type 3, before the facial camera opens;
     * onFacialRecognitionCompleted emits into it, so it must exist before that callback arrives.
     */
    private PublishSubject<Bitmap> facialRecognitionCompleted;
    private String barcodeResult;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_acuant_capture;
    }

    /**
     * Used to report outcomes through didCompleteResult, but only when Constants.isLibraryActive
     * is set.
     */
    IdpalAndroidSdk idpalAndroidSdk = new IdpalAndroidSdk();


    /**
     * Stays null until onCreate unwraps it; most methods read it directly, so the activity expects
     * a config in its launch intent or saved state.
     */
    private AcuantConfig acuantConfig = null;
    /**
     * Chooses whether onOriginalCapture stores a front or a back image and whether the presenter
     * gets the original capture; it is reset from the config when the camera opens and set true by
     * the back-side scan.
     */
    private boolean isBackSide;

    /**
     * Request code for the storage permission prompt; it matches case 230 in
     * onRequestPermissionsResult.
     */
    final Integer WRITE_EXST = 230;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run first, because setView and every controller call below use injected
        // fields.
        injector().inject(this);
        acuantCapturePresenter.setView(this);
        // setStatusBarColor exists only from Lollipop on, and the tint applies only when a primary
        // colour string is set; Color.parseColor throws on a malformed colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Constants.PRIMARY_COLOR != null && !Constants.PRIMARY_COLOR.isEmpty()) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor(Constants.PRIMARY_COLOR));
            }
        }
        // Saved state wins over the intent, so a recreated activity keeps the back-side flag it
        // had rather than the launch value.
        Bundle bundle = (savedInstanceState != null) ? savedInstanceState : getIntent().getExtras();
        if (bundle != null) {
            acuantConfig = Parcels.unwrap(bundle.getParcelable(KEY_CONFIG));
            isBackSide = bundle.getBoolean(KEY_IS_BACK_SIDE);
        }
        if (acuantConfig != null) {
            // Removes any earlier picture for this card type before a new capture starts.
            acuantCapturePresenter.deletePicture(acuantConfig.getCardType(), true, false);

            // For type 0, the stored passport details are dropped unless PASSPORT_CHECKED is set.
            if (acuantConfig.getCardType() == 0) {
                if (!Constants.PASSPORT_CHECKED) {
                    Constants.CARD_USER_DETAILS_PASSPORT = null;
                }
            }
            // For type 2, the full passport picture is also deleted, and the stored card details
            // are dropped when the licence check flag is off or the old paper licence flag is on.
            if (acuantConfig.getCardType() == 2) {
                acuantCapturePresenter.deletePicturePassportFull(acuantConfig.getCardType());
                if (!Constants.DRVINGLICENSE_CHECKED) {
                    Constants.CARD_USER_DETAILS = null;
                }
                if (Constants.oldPaperLicenceChecked) {
                    Constants.CARD_USER_DETAILS = null;
                }
            }
        }
        // All controller settings are applied here, before any camera interface opens, so every
        // later capture uses this listener wiring and these flashlight and width options.
        androidMobileSDKController.setCardCroppingListener(this);
        androidMobileSDKController.setFacialListener(this);
        androidMobileSDKController.setAcuantErrorListener(this);
        androidMobileSDKController.setCaptureOriginalCapture(true);
        androidMobileSDKController.setShowWatermark(false);
        androidMobileSDKController.setWatermarkText(null, 0, 0, 0, 0);
        androidMobileSDKController.setFlashlight(true);
        androidMobileSDKController.setFlashlightImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_flashlight), ContextCompat.getDrawable(this, R.drawable.ic_flashlight_off));
        androidMobileSDKController.setWidth(acuantConfig.getWidth());

        // The permission prompt, and through it the camera, starts only on first creation; a
        // recreated activity does not reopen the camera from here.
        if (savedInstanceState == null) {
            askForPermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Case 230 answers the storage request in askForPermission: a grant opens the camera, and
        // a refusal shows a toast and closes the activity. Case 100 re-runs askForPermission on a
        // grant, and any other request code is ignored.
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    askForPermission();
                } else {
                    Toast.makeText(MyApplication.getInstance(), Utils.getLocalizedString("idpal_camera_permission_denied"), Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;

            case 230:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showManualCameraInterface();
                } else {
                    Toast.makeText(MyApplication.getInstance(), Utils.getLocalizedString("idpal_storage_permission_denied"), Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_CONFIG, Parcels.wrap(acuantConfig));
        outState.putBoolean(KEY_IS_BACK_SIDE, isBackSide);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onDestroy() {
        dispose();
        super.onDestroy();
        if (acuantConfig.getCardType() == 3) {
            Constants.appRestart = false;
            cacheRepository.setAppRestartStatus(Constants.appRestart);
        }
    }

    private void openResultScreen() {
        openResultScreen(false);
    }

    /**
     * Shows the container and header, then swaps in a result fragment for the current card type;
     * frontSide is passed on to the fragment.
     */
    private void openResultScreen(boolean frontSide) {
        flContainer.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.VISIBLE);
        simpleFragmentManager.replaceFragment(AcuantResultFragment.newInstance(acuantConfig.getCardType(), frontSide));
    }

    @Override
    public void showManualCameraInterface() {
        String primaryColor = getResources().getString(R.color.idpal_fallback_color);
        if (Constants.PRIMARY_COLOR != null && !Constants.PRIMARY_COLOR.isEmpty()) {
            primaryColor = Constants.PRIMARY_COLOR;
        }

        // Resets the side from the config, so a retake after a back-side scan starts again on the
        // configured side.
        isBackSide = acuantConfig.isBackSide();
        headerLayout.setVisibility(View.GONE);

        if (acuantConfig.getCardType() == 3) {
            // A new subject is created and subscribed on every call, so a face capture reopened by
            // this method emits into a live stream.
            facialRecognitionCompleted = PublishSubject.create();
            subscribeToFacialRecognition();
            // Styles the instruction text drawn over the facial camera: white text, sized from a
            // dimension resource, with a font loaded from the assets.
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.liveness_text_size));
            paint.setTypeface(TypefaceUtils.load(getAssets(), "fonts/MuseoSans_500.otf"));
            androidMobileSDKController.setInstructionText(Utils.getLocalizedString("idpal_get_closer"), getResources().getDimensionPixelSize(R.dimen.defaultMargin), getResources().getDimensionPixelSize(R.dimen.defaultMarginDouble), paint);
            androidMobileSDKController.showManualFacialCameraInterface(AcuantCaptureActivity.this);
        } else {
            // Every branch here applies the same initial and final message descriptors, so a
            // change to the guidance text has to be made in each of them.
            if (acuantConfig.getCardType() == 0) {
                androidMobileSDKController.setInitialMessageDescriptor(Utils.getLocalizedString("idpal_align_and_tap"), Color.parseColor(primaryColor), Color.parseColor(primaryColor), Color.parseColor(primaryColor), Color.parseColor(primaryColor));
                androidMobileSDKController.setFinalMessageDescriptor(Utils.getLocalizedString("idpal_hold_steady"), Color.parseColor(primaryColor), Color.parseColor(primaryColor), Color.parseColor(primaryColor), Color.parseColor(primaryColor));
            } else {
                if (Constants.ONE_PAGE_PASSPORT_CHECK == 1) {
                    androidMobileSDKController.setInitialMessageDescriptor(Utils.getLocalizedString("idpal_align_and_tap"), Color.parseColor(primaryColor), Color.parseColor(primaryColor), Color.parseColor(primaryColor), Color.parseColor(primaryColor));
                    androidMobileSDKController.setFinalMessageDescriptor(Utils.getLocalizedString("idpal_hold_steady"), Color.parseColor(primaryColor), Color.parseColor(primaryColor), Color.parseColor(primaryColor), Color.parseColor(primaryColor));
                } else {
                    androidMobileSDKController.setInitialMessageDescriptor(Utils.getLocalizedString("idpal_align_and_tap"), Color.parseColor(primaryColor), Color.parseColor(primaryColor), Color.parseColor(primaryColor), Color.parseColor(primaryColor));
                    androidMobileSDKController.setFinalMessageDescriptor(Utils.getLocalizedString("idpal_hold_steady"), Color.parseColor(primaryColor), Color.parseColor(primaryColor), Color.parseColor(primaryColor), Color.parseColor(primaryColor));
                }
            }


            // The config supplies the card type, the region and the side, so one method serves
            // both the front and the back document camera.
            androidMobileSDKController.showManualCameraInterface(AcuantCaptureActivity.this, acuantConfig.getCardType(), acuantConfig.getRegion(), acuantConfig.isBackSide());
        }
    }

    private void subscribeToFacialRecognition() {
        // throttleFirst passes the first bitmap and drops any others within the next minute. For
        // example, emissions at 0 s and 20 s yield one captureCompleted call, while a further one
        // at 70 s yields a second call.
        disposables = RXUtil.initDisposables(disposables);
        Disposable disposable = facialRecognitionCompleted
                .subscribeOn(AndroidSchedulers.mainThread())
                .throttleFirst(1, TimeUnit.MINUTES)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    acuantCapturePresenter.captureCompleted(this, acuantConfig.getCardType(), result, false);
                }, this::handleError);
        disposables.add(disposable);
        Timber.d("Facial recognition subscribed");
    }

    @Override
    public void executeProcessing() {
        simpleFragmentManager.popUpAll();
        acuantCapturePresenter.processCroppedImage(acuantConfig.getCardType());

    }

    @Override
    public void retake(boolean fullScan) {
        flContainer.setVisibility(View.INVISIBLE);
        simpleFragmentManager.popUp();
        acuantCapturePresenter.reinitializeSubscriptions();
        acuantCapturePresenter.deletePicture(acuantConfig.getCardType(), fullScan);

        // A full scan or type 2 removes the front entry ("PDRVLF" for type 0, otherwise "PSPT")
        // and reopens the configured camera. A type 0 retake without fullScan removes only
        // "PDRVLB" and rescans the back.
        if (fullScan || acuantConfig.getCardType() == 2) {
            if (acuantConfig.getCardType() == 0) {
                // Entries are removed through the iterator, which keeps the loop valid while the
                // shared list shrinks.
                for (Iterator<MemoryFiles> iterator = Constants.ACUANT_DOCUMENT_MEMORY_LIST.iterator(); iterator.hasNext(); ) {
                    MemoryFiles memoryFiles = iterator.next();
                    if (memoryFiles.getFileName().equals("PDRVLF")) {
                        iterator.remove();
                    }
                }
            } else {
                for (Iterator<MemoryFiles> iterator = Constants.ACUANT_DOCUMENT_MEMORY_LIST.iterator(); iterator.hasNext(); ) {
                    MemoryFiles memoryFiles = iterator.next();
                    if (memoryFiles.getFileName().equals("PSPT")) {
                        iterator.remove();
                    }
                }
            }
            showManualCameraInterface();
        } else {
            for (Iterator<MemoryFiles> iterator = Constants.ACUANT_DOCUMENT_MEMORY_LIST.iterator(); iterator.hasNext(); ) {
                MemoryFiles memoryFiles = iterator.next();
                if (memoryFiles.getFileName().equals("PDRVLB")) {
                    iterator.remove();
                }
            }
            scanDriversLicenceBackSide();
        }
    }


    @Override
    public void scanDriversLicenceBackSide() {
        headerLayout.setVisibility(View.GONE);
        if (!Constants.IS_DOCUMENT_ATTEMPTS_MAX_REACHED) {
            simpleFragmentManager.popUp();
        }

        flContainer.setVisibility(View.INVISIBLE);
        acuantCapturePresenter.reinitializeSubscriptions();
        // Set before the camera opens, so onOriginalCapture files the coming image as the back.
        isBackSide = true;
        String primaryColor = (Constants.PRIMARY_COLOR != null && !Constants.PRIMARY_COLOR.isEmpty()) ? Constants.PRIMARY_COLOR : getResources().getString(R.color.idpal_fallback_color);
        androidMobileSDKController.setInitialMessageDescriptor(Utils.getLocalizedString("idpal_back_of_card"), Color.parseColor(primaryColor), Color.parseColor(primaryColor), Color.parseColor(primaryColor), Color.parseColor(primaryColor));
        // Regions 0 and 1 use the PDF417 barcode camera until the attempt limit is reached, and
        // then switch to the manual back-side camera. For example, REGION_CODE 1 with attempts
        // left opens the barcode scanner, while REGION_CODE 2 always opens the manual camera.
        if (Constants.REGION_CODE == 0 || Constants.REGION_CODE == 1) {

            if (Constants.IS_DOCUMENT_ATTEMPTS_MAX_REACHED) {
                androidMobileSDKController.showManualCameraInterface(AcuantCaptureActivity.this, acuantConfig.getCardType(), Constants.REGION_CODE, true);
            } else {
                Constants.acuantCardType = 0;
                androidMobileSDKController.setPdf417BarcodeImageDrawable(getResources().getDrawable(R.drawable.barcode));
                androidMobileSDKController.showCameraInterfacePDF417(AcuantCaptureActivity.this, acuantConfig.getCardType(), Constants.REGION_CODE);
            }
        } else {
            androidMobileSDKController.showManualCameraInterface(AcuantCaptureActivity.this, acuantConfig.getCardType(), Constants.REGION_CODE, true);

        }

    }

    @Override
    public void didFailWithError(int i, String s) {
        Timber.e("Acuant failed with error code: %d. %s", i, s);
        Constants.DOCUMENT_RETRY++;
        // The limit flag turns true once retries reach the maximum. With a maximum of 3, the third
        // failure sets it, and scanDriversLicenceBackSide then skips the barcode camera.
        Constants.IS_DOCUMENT_ATTEMPTS_MAX_REACHED = Constants.DOCUMENT_RETRY >= Constants.MAXIMUM_DOCUMENT_CAPTURE_ATTEMPTS;
        Constants.ERROR_CODE_MSG = s;
        Constants.ERROR_CODE = i;
        // Code 9 is recorded and counted, but it does not reach the presenter's failure handling.
        if (i != 9) {
            acuantCapturePresenter.handleFailure(acuantConfig.getCardType());
        }

        // The library callback is wrapped, so an exception there cannot break the error handling
        // above.
        try {
            if(Constants.isLibraryActive){
            idpalAndroidSdk.didCompleteResult("Error", s, Constants.submissionID, null, null,Constants.isLastStep);
            }
        } catch (Exception e) {
            if (!Constants.isLibraryActive) {
                Crashlytics.logException(e);
            }
        }
    }

    @Override
    public void onCardCroppingStart(final Activity activity) {

    }


    @Override
    public void onCardCroppingFinish(final Bitmap bitmap, final int i, final HashMap<String, Object> hashMap) {
        acuantCapturePresenter.captureCompleted(this, acuantConfig.getCardType(), bitmap, false);
        if (hashMap.containsKey("GLARE_GRADE")) {
            Constants.GLARE_GRADE_ACUANT = Float.parseFloat(hashMap.get("GLARE_GRADE").toString());
            cacheRepository.setGlare(Constants.GLARE_GRADE_ACUANT);
        }
        if (hashMap.containsKey("SHARPNESS_GRADE")) {
            Constants.SHARPNESS_GRADE_ACUANT = Float.parseFloat(hashMap.get("SHARPNESS_GRADE").toString());
            cacheRepository.setSharpness(Constants.SHARPNESS_GRADE_ACUANT);
        }
    }

    @Override
    public void onCardCroppingFinish(final Bitmap bitmap, final boolean b, final int i, final HashMap<String, Object> hashMap) {
        acuantCapturePresenter.captureCompleted(this, acuantConfig.getCardType(), bitmap, b);
        if (acuantConfig.getCardType() == 0) {
            if (hashMap.containsKey("GLARE_GRADE")) {
                Constants.GLARE_GRADE_ACUANT = Float.parseFloat(hashMap.get("GLARE_GRADE").toString());
                cacheRepository.setGlare(Constants.GLARE_GRADE_ACUANT);
            }
            if (hashMap.containsKey("SHARPNESS_GRADE")) {
                Constants.SHARPNESS_GRADE_ACUANT = Float.parseFloat(hashMap.get("SHARPNESS_GRADE").toString());
                cacheRepository.setSharpness(Constants.SHARPNESS_GRADE_ACUANT);
            }
        }
    }

    @Override
    public void onCardImageCaptured() {

    }

    @Override
    public void onFacialRecognitionCompleted(Bitmap bitmap) {
        if (bitmap != null) {
            facialRecognitionCompleted.onNext(bitmap);
            acuantCapturePresenter.ignoreOriginalCapture();
        } else {
            Toast.makeText(MyApplication.getInstance(), Utils.getLocalizedString("idpal_live_face_not_detected"), Toast.LENGTH_SHORT).show();
            close(false);
        }

    }

    @Override
    public void onFacialRecognitionCanceled() {
        finish();
    }

    @Override
    public void onFacialRecognitionTimedOut(Bitmap bitmap) {
        finish();
    }

    @Override
    public void onPDF417Finish(String s) {
        barcodeResult = s;
        if (!barcodeResult.equals("\"NA\"")) {
            Timber.d("onPDFFinish");
            showProgress(true);
            // Counts the barcode read as a document attempt and as a licence attempt, and persists
            // the licence count, so later retry limits include it.
            Constants.DOCUMENT_RETRY++;
            Constants.barcodeStatus = 1;
            // The options object comes from getInstance, so these flags are set on the shared
            // instance that later requests read.
            ProcessImageRequestOptions imageRequestOptions = ProcessImageRequestOptions.getInstance();
            imageRequestOptions.logTransaction = true;
            imageRequestOptions.reformatImage = true;
            Constants.AUTENTICATION_RESULT = "";
            Constants.isBarcode = 1;
            Constants.DL_NO_TECHNICAL_CHECK = 0;
            Constants.IS_DOCUMENT_DETECTED = true;
            Constants.IS_DOCUMENT_SERVER_VALIDATED = true;
            // The raw barcode text goes up as Base64 of its platform-charset bytes; Base64.DEFAULT
            // inserts line breaks into long output.
            Constants.barCodeString = Base64.encodeToString(s.getBytes(), Base64.DEFAULT);
            Constants.TOTAL_DOCUMENT_ATTEMPTED_LICENCE++;
            Constants.ATTEMPT_COUNT = Constants.TOTAL_DOCUMENT_ATTEMPTED_LICENCE;
            cacheRepository.setTotalDocCapturedLicence(Constants.TOTAL_DOCUMENT_ATTEMPTED_LICENCE);
            // Registers this activity with UploadService, so the upload started below can report
            // back here.
            UploadService.setValidatingHTTP(this);
            URL url = null;
            try {
                url = new URL(Constants.UPLOAD_ACUANT);
            } catch (MalformedURLException e) {
                if (!Constants.isLibraryActive) {
                    Crashlytics.logException(e);
                }
            }
            // If the URL constant is malformed, url stays null and the task is built with null.
            new AsyncTaskUploadAcuant(Constants.acuantCardType, this, url, this, cacheRepository).execute();
        } else {
            // Poll every second until the barcode data has arrived, then hide the progress dialog
            final Handler handler = new Handler();
            // The runnable re-posts itself every 1000 ms until Constants.barcodeDataGot becomes 1,
            // then resets it to 0 and hides the progress. This handler is a local one that hides
            // the field of the same name, so hideProgress cannot cancel the loop.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d("Runnable", "Handler is working");
                    if (Constants.barcodeDataGot == 1) {
                        hideProgress();
                        Constants.barcodeDataGot = 0;
                        handler.removeCallbacks(this);
                    } else {
                        handler.postDelayed(this, 1000);
                    }
                }
            }, 1000);

        }
    }

    @Override
    public void onOriginalCapture(Bitmap bitmap) {


        if (acuantConfig.getCardType() == 0) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            if (bitmap != null) {
                if (!isBackSide) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    Constants.DL_FRONT_ORGINAL_IMAGE = stream.toByteArray();
                    Constants.imageData.put(Constants.frontImage, bitmap);
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    Constants.DL_BACK_ORGINAL_IMAGE = stream.toByteArray();
                    Constants.imageData.put(Constants.backImage, bitmap);
                }
            }
        }
        // Only a front-side capture reaches presenter.originalCapture, for any card type and even
        // with a null bitmap; back-side frames are always ignored.
        if (!isBackSide) {
            acuantCapturePresenter.originalCapture(this, acuantConfig.getCardType(), bitmap);
        } else {
            acuantCapturePresenter.ignoreOriginalCapture();
        }

    }

    @Override
    public void onCancelCapture(Bitmap bitmap, HashMap<String, Object> hashMap, Bitmap bitmap1) {
        Timber.d("onCancelCapture");
        finish();
    }

    @Override
    public void onBarcodeTimeOut(Bitmap bitmap, HashMap<String, Object> hashMap, Bitmap bitmap1) {
        androidMobileSDKController.finishScanningBarcodeCamera();
        ProcessImageRequestOptions.getInstance();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.create();
        builder.setCancelable(false);
        builder.setNegativeButton(Utils.getLocalizedString("idpal_take_picture"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                androidMobileSDKController.showManualCameraInterface(AcuantCaptureActivity.this, acuantConfig.getCardType(), Constants.REGION_CODE, true);
            }
        });

        builder.setPositiveButton(Utils.getLocalizedString("idpal_try_again"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Constants.acuantCardType = 0;
                androidMobileSDKController.showCameraInterfacePDF417(AcuantCaptureActivity.this, acuantConfig.getCardType(), Constants.REGION_CODE);
            }
        });
        builder.setTitle(Utils.getLocalizedString("idpal_having_trouble_capturing_the_barcode"));

        // The dialog is shown only while the activity is alive, because showing it on a finishing
        // or destroyed activity would fail to attach a window.
        if (!isFinishing() && !isDestroyed()) {
            builder.show();
        }
    }

    @Override
    public void showProgress(boolean forVerification) {
        if (progress == null) {
            progress = new ProgressDialog(this);
            progress.setCancelable(false);
            progress.setTitle(Utils.getLocalizedString("idpal_please_wait"));
            if (forVerification || acuantConfig.getCardType() == 3) {
                progress.setMessage(Utils.getLocalizedString("idpal_image_is_verifying"));
                handler = new Handler();
                runnable = new Runnable() {
                    public void run() {
                        progress.setMessage(Utils.getLocalizedString("idpal_just_a_moment"));
                    }
                };
                handler.postDelayed(runnable, Constants.getProgressTimeout());
            } else {
                progress.setMessage(Utils.getLocalizedString("idpal_image_is_processing"));
            }
        }
        if (!isFinishing() && !isDestroyed()) {
            if (!progress.isShowing()) {
                progress.show();
            }
        }
    }

    @Override
    public void hideProgress() {
        if (progress != null) {
            progress.dismiss();
            progress = null;
        }
        if (runnable != null && handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
            runnable = null;
        }
    }

    @Override
    public void close(boolean processed) {
        finishWithResult(processed);
    }

    @Override
    public void processingFailed() {
        Timber.d("Processing failed");
        finishWithResult(false);
    }

    @Override
    public void processingCompleted() {
        Timber.d("Processing completed.");
        finishWithResult(true);
    }

    /**
     * Returns "both", "licence" or "passport" from the two check flags, or else the string "null",
     * which finishWithResult matches as a case label.
     */
    public String Liveness() {
        String livenessResult = "null";
        if (Constants.PASSPORT_CHECKED && Constants.DRVINGLICENSE_CHECKED) {
            livenessResult = "both";
        } else if (Constants.DRVINGLICENSE_CHECKED) {
            livenessResult = "licence";
        } else if (Constants.PASSPORT_CHECKED) {
            livenessResult = "passport";
        }
        return livenessResult;

    }

    private void finishWithResult(final boolean processed) {
        // Maps the authentication result: "Failed" and "Attention" become ALERT/Failed, "Unknown"
        // becomes FLAG/Failed and "Passed" becomes PASS/Success. Any other value leaves RESULT and
        // MESSAGE unchanged, and TextUtils.isEmpty already covers null and "".
        Intent intent = new Intent();
        intent.putExtra(AUTHENTICATION_RESULT, Constants.AUTENTICATION_RESULT);
        if (!TextUtils.isEmpty(Constants.AUTENTICATION_RESULT) && !Constants.AUTENTICATION_RESULT.equals("")) {
            String authResult = Constants.AUTENTICATION_RESULT;
            switch (authResult) {
                case "Failed":
                    Constants.RESULT = "ALERT";
                    Constants.MESSAGE = "Failed";
                    break;
                case "Attention":
                    Constants.RESULT = "ALERT";
                    Constants.MESSAGE = "Failed";
                    break;
                case "Unknown":
                    Constants.RESULT = "FLAG";
                    Constants.MESSAGE = "Failed";
                    break;
                case "Passed":
                    Constants.RESULT = "PASS";
                    Constants.MESSAGE = "Success";
                    break;
            }
        }
        // Runs before Liveness() reads the flag, so an old paper licence does not count. For
        // example, with both documents checked and oldPaperLicenceChecked set, the result is
        // "passport", not "both".
        if (Constants.oldPaperLicenceChecked) {
            Constants.DRVINGLICENSE_CHECKED = false;
        }
        String livenessResult = Liveness();
        String data = "";
        // With liveness on, any checked document reports Passed or Failed by Facial_match. With no
        // document checked, the extra says "Failed", while the library receives "NOCHECKS".
        if (Constants.LIVENESS_CHECKED) {
            switch (livenessResult) {
                case "passport":
                case "licence":
                case "both":
                    if (!Constants.Facial_match) {
                        intent.putExtra(LIVENESS_RESULT, "Failed");
                        data = "Failed";
                    } else {
                        intent.putExtra(LIVENESS_RESULT, "Passed");
                        data = "Passed";
                    }
                    break;
                case "null":
                    intent.putExtra(LIVENESS_RESULT, "Failed");
                    data = "NOCHECKS";
                    break;
            }
        }
        /** HANDLING PUBLIC API CALLS **/
        if(Constants.isLibraryActive){
        // The library hears the liveness outcome with the collected images only when it is active
        // and liveness is checked.
        if (Constants.LIVENESS_CHECKED) {
            idpalAndroidSdk.didCompleteResult(data, "Success", Constants.submissionID, null, Constants.imageData,Constants.isLastStep);
        }}

        // Each card type writes its own extra: type 0 also clears and persists the old paper flag,
        // and type 2 reports error code 16 under the incorrect-document key, then resets the code
        // to -1 so it is used once.
        if (acuantConfig.getCardType() == 0) {
            intent.putExtra(KEY_DRIVER_LICENSE_PROCESSING, processed);
            Constants.PlasticDrivingLicenseStatus = 1;
            Constants.oldPaperLicenceChecked = false;
            cacheRepository.setoldPaperScanStatus(Constants.oldPaperLicenceChecked);
        } else if (acuantConfig.getCardType() == 2) {
            if (Constants.ERROR_CODE == 16) {
                Constants.ERROR_CODE = -1;
                intent.putExtra(KEY_PASSPORT_INCORRECT_DOCUMENT, processed);
            } else {
                intent.putExtra(KEY_PASSPORT_PROCESSING, processed);
            }
        } else if (acuantConfig.getCardType() == 3) {
            intent.putExtra(KEY_FACIAL_RECOGNITION, processed);
        }
        // setResult must come before finish for the caller to receive it; the cache writes below
        // still run, because finish only schedules the activity's destruction.
        setResult(RESULT_OK, intent);
        finish();
        // Persists the authentication objects for types 2 and 0 and, when liveness is checked,
        // drops the "PFACR" entries; type 3 needs no cache step.
        switch (acuantConfig.getCardType()) {
            case 2:
                cacheRepository.setAuthenticationResultObjectPass(Constants.AUTHENTICATION_OBJECTPASSPORT);
                cacheRepository.setAuthenticationResultPass(Constants.AUTENTICATION_RESULT);
                if (Constants.LIVENESS_CHECKED) {
                    for (Iterator<MemoryFiles> iterator = Constants.ACUANT_DOCUMENT_MEMORY_LIST.iterator(); iterator.hasNext(); ) {
                        MemoryFiles memoryFiles = iterator.next();
                        if (memoryFiles.getFileName().equals("PFACR")) {
                            iterator.remove();
                        }
                    }
                }
                break;
            case 0:
                cacheRepository.setAuthenticationResultObjectCard(Constants.AUTHENTICATION_OBJECTIDCARD);
                if (Constants.LIVENESS_CHECKED) {
                    for (Iterator<MemoryFiles> iterator = Constants.ACUANT_DOCUMENT_MEMORY_LIST.iterator(); iterator.hasNext(); ) {
                        MemoryFiles memoryFiles = iterator.next();
                        if (memoryFiles.getFileName().equals("PFACR")) {
                            iterator.remove();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void dispose() {
        hideProgress();
        RXUtil.dispose(disposables);
        acuantCapturePresenter.dispose();
    }

    @Override
    public void showFrontSide() {
        openResultScreen(true);
    }

    @Override
    public void cropingFinished() {
        if (acuantConfig.getCardType() == 3) {
            acuantCapturePresenter.processCroppedImage(acuantConfig.getCardType());
        } else {
            openResultScreen();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Wraps the config with Parceler under KEY_CONFIG and launches for a result with REQUEST_CODE;
     * a launch exception is logged, not thrown.
     */
    public static void start(final FragmentActivity activity, final AcuantConfig acuantConfig) {
        try {
            Intent intent = new Intent(activity, AcuantCaptureActivity.class);
            intent.putExtra(KEY_CONFIG, Parcels.wrap(acuantConfig));
            activity.startActivityForResult(intent, REQUEST_CODE);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    @Override
    public void documentValidation(boolean success, CardUserDetails  cardUserDetails) {
        hideProgress();
        finishWithResult(success);
        finish();
    }

    /**
     * Without the storage grant, this asks for it with code 230, and onRequestPermissionsResult
     * opens the camera on a grant; with the grant, it opens the camera at once.
     */
    private void askForPermission() {
        // first check runtime permission
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXST);
        } else {
            showManualCameraInterface();
        }
    }


    @OnClick(R.id.language_globe)
    public void onGlobeClick() {
        Constants.IS_LANGUAGE_SELECTED_ON_HEADER=true;
        UploadService.processLog(this,"globe_icon_clicked");
        Utils.showLanguageSelection(this, 1, cacheRepository);
    }

    @Override
    public void onTimeOutException() {
        URL url = null;
        try {
            url = new URL(Constants.UPLOAD_ACUANT);
        } catch (MalformedURLException e) {
            if (!Constants.isLibraryActive) {
                Crashlytics.logException(e);
            }
        }
        // The task is built before the dialog, so Retry runs this one instance; an AsyncTask can
        // execute only once.
        AsyncTaskUploadAcuant acuant = new AsyncTaskUploadAcuant(Constants.acuantCardType, this, url, this, cacheRepository);
        final String retryDocumentUpload = Constants.onGoingProcess.get(0);
        final androidx.appcompat.app.AlertDialog.Builder alert_retry = new androidx.appcompat.app.AlertDialog.Builder(this);
        alert_retry.setCancelable(false);
        alert_retry.setMessage(Utils.getLocalizedString("idpal_connection_issues"));
        if (!retryDocumentUpload.isEmpty() && retryDocumentUpload.equalsIgnoreCase("uploadAcuantDocument")) {
            Constants.RETRY_STATUS = 1;
            alert_retry.setNegativeButton(Utils.getLocalizedString("idpal_retry"), (dialog, which) -> {
                acuant.execute();
            });
        }
        if (!isFinishing() && !isDestroyed()) {
            alert_retry.create().show();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (acuantConfig.getCardType() == 3) {
            Constants.appRestart = true;
            cacheRepository.setAppRestartStatus(Constants.appRestart);
        }
    }
}
