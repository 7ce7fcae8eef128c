/*
 * Uploads captured passport, driver's licence and selfie images and reports the outcome through
 * one PublishSubject. processImage starts the work only when a caller subscribes, and
 * executeProcessing picks a path from the card type after storing it in Constants.acuantCardType.
 * Each path clears earlier result fields, counts an attempt in both Constants and the cache
 * repository, and registers this object with UploadService. It then starts an
 * AsyncTaskUploadAcuant or shows a no-internet dialog. Results return later through
 * documentValidation and onTimeOutException, so the paths and callbacks share state mostly through
 * static fields of Constants.
 */
package com.calvirel.data.repository;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;

import com.acuant.mobilesdk.AcuantAndroidMobileSDKController;
import com.acuant.mobilesdk.ProcessImageRequestOptions;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.calvirel.IdpalAndroidSdk;
import com.calvirel.UploadService;
import com.calvirel.data.Constants;
import com.calvirel.data.exception.AcuantProcessingException;
import com.calvirel.data.exception.UnexpectedProcessingException;
import com.calvirel.data.model.DocumentModel;
import com.calvirel.data.model.LicenceModel;
import com.calvirel.data.model.MemoryFiles;
import com.calvirel.data.model.PassportModel;
import com.calvirel.data.util.RXUtil;
import com.calvirel.di.service.ValidatingHTTP;
import com.calvirel.domain.model.AcuantCard;
import com.calvirel.domain.model.CardUserDetails;
import com.calvirel.domain.repository.AcuantRepository;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.ui.ExceptionListener;
import com.calvirel.ui.HomeActivity;
import com.calvirel.ui.fragment.about.AboutFragment;
import com.calvirel.util.AsyncTaskUploadAcuant;
import com.calvirel.util.Utils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the upload step for each capture. Every process call updates the shared attempt and state
 * fields in Constants and starts an AsyncTaskUploadAcuant. cardProcessSubject completes only when
 * documentValidation reports success, when the attempt limit is hit, or on the no-checks selfie
 * path.
 */
public class AcuantRepositoryData extends Activity implements AcuantRepository, ValidatingHTTP, ExceptionListener {

    /**
     * Capacity hint for the facial task list; each call to processFacialRecognition adds exactly
     * one task to that list in either branch.
     */
    private static final int FACIAL_NUMBER_OF_PROCESSES = 2;
    /**
     * Static, so every instance shares one container; processImage reassigns it from
     * RXUtil.initDisposables before each processing subscription is added.
     */
    private static CompositeDisposable compositeDisposable;
    private final AcuantAndroidMobileSDKController androidMobileSDKController;
    private final Context context;
    private final Activity activity;
    private final CacheRepository cacheRepository;
    /**
     * Created once in the constructor and never replaced, so after it terminates a new subscriber
     * still starts processing through doOnSubscribe but receives only the terminal event.
     */
    private PublishSubject<AcuantCard> cardProcessSubject;
    private List<AcuantProcessingException> processingErrors = new ArrayList<>();
    private IdpalAndroidSdk idpalAndroidSdk;

    public AcuantRepositoryData(AcuantAndroidMobileSDKController androidMobileSDKController,
                                Context context,
                                CacheRepository cacheRepository) {
        this.androidMobileSDKController = androidMobileSDKController;
        this.context = context;
        this.cacheRepository = cacheRepository;
        // The cast requires the supplied context to be an Activity, otherwise construction throws
        // ClassCastException; shownoInternetAlert relies on it for runOnUiThread.
        this.activity = (Activity) context;
        cardProcessSubject = PublishSubject.create();
    }

    @Override
    public Flowable<AcuantCard> processImage(int acuantCardType) {
        // Refreshes the shared container before the new processing subscription is added to it
        // below.
        compositeDisposable = RXUtil.initDisposables(compositeDisposable);
        // Processing starts on each subscription, not when processImage is called. The Single's
        // value is discarded and only its error is forwarded, because success is signalled
        // separately by documentValidation or by the paths that call onComplete themselves.
        return cardProcessSubject.doOnSubscribe(disposable -> {
            Single<Object> stream = executeProcessing(acuantCardType)
                    .subscribeOn(Schedulers.io());
            Disposable disposable1 = stream.subscribe(val -> {
                    },
                    error -> cardProcessSubject.onError(error));
            compositeDisposable.add(disposable1);
        }).toFlowable(BackpressureStrategy.BUFFER);
    }


    /**
     * Runs when subscribed, on the io scheduler chosen in processImage. The attempt is counted
     * before the connection check, so offline calls count too. Example: with
     * TOTAL_DOCUMENT_ATTEMPTED_LICENCE at 1, this call raises it to 2 and sets ATTEMPT_COUNT to 2.
     */
    private Single<Object> processDriversLicense() {
        return Single.fromCallable(() -> {
            Constants.AUTENTICATION_RESULT = "";
            Constants.isBarcode = 0;
            Constants.barCodeString = "";
            Constants.TOTAL_DOCUMENT_ATTEMPTED_LICENCE++;
            Constants.ATTEMPT_COUNT = Constants.TOTAL_DOCUMENT_ATTEMPTED_LICENCE;
            cacheRepository.setTotalDocCapturedLicence(Constants.TOTAL_DOCUMENT_ATTEMPTED_LICENCE);

            // Registers this object as the UploadService callback target before any upload starts,
            // so the upload's outcome reaches this instance.
            UploadService.setValidatingHTTP(this);
            String connectiontype = AboutFragment.getNetworkClass(context);
            // Either of these two network class values is treated as offline: no upload starts and
            // the no-internet dialog is shown instead.
            if (!connectiontype.equals("No Connection") && !(connectiontype.equals("?"))) {
                // The no-internet dialog's retry button sets this flag; it is cleared here, so the
                // earlier loss time is logged only once per retry.
                if (Constants.IS_RETRY_CLICKED) {
                    Constants.IS_RETRY_CLICKED = false;
                    String msg = "Retrying Connection. Connection lost at " + Constants.CONNECTION_LOST_TIME;
                    UploadService.processLog(context, msg);
                }
                URL url = null;
                try {
                    url = new URL(Constants.UPLOAD_ACUANT);
                } catch (MalformedURLException e) {

                    if (!Constants.isLibraryActive) {
                        Crashlytics.logException(e);
                    }

                }
                // Inclusive limit: with a maximum of 3, DOCUMENT_RETRY values up to and including
                // 3 still upload. This class never changes DOCUMENT_RETRY.
                if (Constants.DOCUMENT_RETRY <= Constants.MAXIMUM_DOCUMENT_CAPTURE_ATTEMPTS) {
                    // Clears the licence no-technical-check flag and marks the document detected
                    // and validated before the upload; the facial paths read DL_NO_TECHNICAL_CHECK
                    // to decide whether to skip the selfie upload.
                    Constants.DL_NO_TECHNICAL_CHECK = 0;
                    Constants.IS_DOCUMENT_DETECTED = true;
                    Constants.IS_DOCUMENT_SERVER_VALIDATED = true;
                    new AsyncTaskUploadAcuant(Constants.acuantCardType,context,
                            url,this,cacheRepository).execute();
                } else {
                    // Over the limit the subject completes without an upload, which ends the
                    // caller's Flowable normally rather than with an error.
                    dispose();
                    cardProcessSubject.onComplete();
                }

            } else {
                // Keeps the time of the first loss: once retry was clicked the stored time is not
                // overwritten, so the retry log reports the original loss.
                if (!Constants.IS_RETRY_CLICKED) {
                    Constants.CONNECTION_LOST_TIME = Utils.currentTime();
                }
                shownoInternetAlert();
            }
            // Placeholder result; processImage discards it.
            return Constants.IRRELEVANT;
        });
    }

    /**
     * Follows the licence flow, but the limit here is the IS_DOCUMENT_ATTEMPTS_MAX_REACHED flag
     * rather than a retry count. The full passport image is also put into the document list before
     * each upload.
     */
    private Single<Object> processPassport() {
        return Single.fromCallable(() -> {
            Constants.AUTENTICATION_RESULT = "";
            Constants.isBarcode = 0;
            Constants.TOTAL_DOCUMENT_ATTEMPTED_PASSPORT++;
            Constants.ATTEMPT_COUNT = Constants.TOTAL_DOCUMENT_ATTEMPTED_PASSPORT;
            cacheRepository.setTotalDocCapturedPassport(Constants.TOTAL_DOCUMENT_ATTEMPTED_PASSPORT);
            UploadService.setValidatingHTTP(this);
            String connectiontype = AboutFragment.getNetworkClass(context);
            if (!connectiontype.equals("No Connection") && !(connectiontype.equals("?"))) {

                try {
                    if (Constants.IS_RETRY_CLICKED) {
                        Constants.IS_RETRY_CLICKED = false;
                        String msg = "Retrying Connection. Connection lost at " + Constants.CONNECTION_LOST_TIME;
                        UploadService.processLog(context, msg);
                    }
                    URL url = new URL(Constants.UPLOAD_ACUANT);

                    if(!Constants.IS_DOCUMENT_ATTEMPTS_MAX_REACHED){
                        Constants.PASSPORT_NO_TECHNICAL_CHECK = 0;
                        Constants.IS_DOCUMENT_DETECTED = true;
                        Constants.IS_DOCUMENT_SERVER_VALIDATED = true;
                        // Replaces any earlier full-page entry before the upload task starts.
                        addPassportFullImage();
                        new AsyncTaskUploadAcuant(Constants.acuantCardType,context,
                                url,this,cacheRepository).execute();
                    } else {
                        // At the limit, the full image is still added when the last server
                        // validation did not succeed; the subject then completes.
                        if (!Constants.IS_DOCUMENT_SERVER_VALIDATED) {
                            addPassportFullImage();
                        }
                        dispose();
                        cardProcessSubject.onComplete();
                    }

                } catch (MalformedURLException e) {

                    if (!Constants.isLibraryActive) {
                        Crashlytics.logException(e);
                    }

                }
            } else {
                if (!Constants.IS_RETRY_CLICKED) {
                    Constants.CONNECTION_LOST_TIME = Utils.currentTime();
                }
                shownoInternetAlert();
            }
            return Constants.IRRELEVANT;
        });
    }

    /**
     * Returns an error Single when the options are null. Otherwise the attempt counting and upload
     * or dialog work run during this call, not when the returned Single is subscribed; the
     * returned Single only zips placeholder values.
     */
    public Single<Object> processFacialRecognition(ProcessImageRequestOptions processImageRequestOptions) {
        if (processImageRequestOptions != null) {
            List<Single<Object>> facialRecognitionTasks = new ArrayList<>(FACIAL_NUMBER_OF_PROCESSES);


            // Skips the selfie upload when only the old paper licence was chosen, or when both
            // no-technical-check flags are 1 and either document type was chosen.
            if((Constants.oldPaperLicenceChecked && !Constants.DRVINGLICENSE_CHECKED
                        && !Constants.PASSPORT_CHECKED) || (Constants.PASSPORT_NO_TECHNICAL_CHECK == 1
                        && Constants.PASSPORT_CHECKED && Constants.DL_NO_TECHNICAL_CHECK == 1) ||
                    (Constants.DL_NO_TECHNICAL_CHECK ==1 &&
                            Constants.DRVINGLICENSE_CHECKED && Constants.PASSPORT_NO_TECHNICAL_CHECK == 1)) {
                facialRecognitionTasks.add(Single.fromCallable(() -> Constants.IRRELEVANT));
            }else {
                Constants.AUTENTICATION_RESULT = "";
                if(Constants.isBarcode != 0){
                    Constants.isBarcode = 0;
                }
                // The liveness count rises before the connection check, so an offline attempt is
                // counted as well.
                Constants.TOTAL_DOCUMENT_ATTEMPTED_LIVENESS++;
                cacheRepository.setTotalDocCapturedLiveness(Constants.TOTAL_DOCUMENT_ATTEMPTED_LIVENESS);
                Constants.ATTEMPT_COUNT = Constants.TOTAL_DOCUMENT_ATTEMPTED_LIVENESS;
                UploadService.setValidatingHTTP(this);
                String connectiontype = AboutFragment.getNetworkClass(context);
                if (!connectiontype.equals("No Connection") && !(connectiontype.equals("?"))) {
                    if (Constants.IS_RETRY_CLICKED) {
                        Constants.IS_RETRY_CLICKED = false;
                        String msg = "Retrying Connection. Connection lost at " + Constants.CONNECTION_LOST_TIME;
                        UploadService.processLog(context, msg);
                    }
                    URL url = null;
                    try {
                        url = new URL(Constants.UPLOAD_ACUANT);
                    } catch (MalformedURLException e) {
                        if (!Constants.isLibraryActive) {
                            Crashlytics.logException(e);
                        }
                    }

                    new AsyncTaskUploadAcuant(Constants.acuantCardType,context,
                            url,this,cacheRepository).execute();

                } else {
                    if (!Constants.IS_RETRY_CLICKED) {
                        Constants.CONNECTION_LOST_TIME = Utils.currentTime();
                    }
                    shownoInternetAlert();
                }
                // Yields only the placeholder; the upload result still arrives through the
                // callbacks.
                Single<Object> facialTask = Single.fromCallable(() -> {
                    return Constants.IRRELEVANT;
                });

                facialRecognitionTasks.add(facialTask);
            }

            if (facialRecognitionTasks.size() == 0) {
                return Single.error(new UnexpectedProcessingException("Passport nor drivers license files are available during facial recognition"));
            }
            // Zipping the single task emits the placeholder once.
            return Single.zip(facialRecognitionTasks, ignored -> Constants.IRRELEVANT);
        }
        return Single.error(new UnexpectedProcessingException("Facial recognition files are missing"));
    }

    /**
     * Any card type other than 0, 2 or 3 returns the placeholder without touching the subject, so
     * the caller's Flowable stays open.
     */
    public Single<Object> executeProcessing(int acuantCardType) {
        Constants.acuantCardType = acuantCardType;
        // 2: passport, 0: driver's licence, 3: facial recognition
        if (acuantCardType == 2) {
            return processPassport();
        } else if (acuantCardType == 0) {
            return processDriversLicense();

        } else if (acuantCardType == 3) {
            // Region, card type and flags are filled here, but the skip branch below does not use
            // these options.
            ProcessImageRequestOptions processImageRequestOptions = ProcessImageRequestOptions.getInstance();
            processImageRequestOptions.iRegion = Constants.REGION_CODE;
            processImageRequestOptions.acuantCardType = acuantCardType;
            processImageRequestOptions.logTransaction = true;
            processImageRequestOptions.reformatImage = true;
            // Looser than the check in processFacialRecognition: one no-technical-check flag is
            // enough when the other document type was not chosen. Example:
            // PASSPORT_NO_TECHNICAL_CHECK is 1 and DRVINGLICENSE_CHECKED is false, so no selfie is
            // uploaded and processing completes.
            if((Constants.oldPaperLicenceChecked && !Constants.DRVINGLICENSE_CHECKED
                    && !Constants.PASSPORT_CHECKED) || (Constants.PASSPORT_NO_TECHNICAL_CHECK == 1
                    && !Constants.DRVINGLICENSE_CHECKED) || (Constants.DL_NO_TECHNICAL_CHECK ==1
                    && !Constants.PASSPORT_CHECKED) ||  (Constants.DL_NO_TECHNICAL_CHECK ==1 && Constants.PASSPORT_NO_TECHNICAL_CHECK == 1)) {
                // Runs on AsyncTask's background executor, so the subject below may complete
                // before the selfie upload is reported.
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        HomeActivity.onDocumentUpload(Constants.KEY_SELFIE);
                        // Only when running as a library is the no-checks result handed to
                        // IdpalAndroidSdk.
                        if(Constants.isLibraryActive){
                            idpalAndroidSdk = new IdpalAndroidSdk();
                            idpalAndroidSdk.didCompleteResult("NOCHECKS", "Success",
                                    Constants.submissionID, null,Constants.imageData,false);

                        }
                    }
                });
                // Appends an entry to the shared memory list with only its file name set and no
                // contents.
                MemoryFiles idPalResultFile = new MemoryFiles();
                idPalResultFile.setFileName("PFACR");
                Constants.ACUANT_DOCUMENT_MEMORY_LIST.add(idPalResultFile);
                // The subject completes here, before the Single returned below is even subscribed.
                dispose();
                cardProcessSubject.onComplete();
                return Single.just(Constants.IRRELEVANT);
            }else {
                return processFacialRecognition(processImageRequestOptions);
            }

        } else {
            return Single.just(Constants.IRRELEVANT);
        }
    }


    /**
     * Delegates to RXUtil.initDisposables and discards its return value, so the static field is
     * not reassigned here.
     */
    private void dispose() {
        RXUtil.initDisposables(compositeDisposable);
    }


    /**
     * Appends each passport model's Gson output back to back, with no separator or enclosing
     * array; an empty list gives an empty string.
     */
    public String toJSON(ArrayList<PassportModel> properties) {
        String str = "";
        Gson gson = new Gson();
        StringBuilder jsonString = new StringBuilder();
        for (PassportModel property : properties) {
            jsonString.append(gson.toJson(property));
        }
        str = jsonString.toString();
        return str;
    }

    /**
     * Same concatenation as toJSON, for licence models.
     */
    public String toJSON1(ArrayList<LicenceModel> properties) {
        String str = "";
        Gson gson = new Gson();
        StringBuilder jsonString = new StringBuilder();
        for (LicenceModel property : properties) {
            jsonString.append(gson.toJson(property));
        }
        str = jsonString.toString();
        return str;
    }


    /**
     * Completes when the server accepted the document and fails otherwise; the user details are
     * ignored.
     */
    @Override
    public void documentValidation(boolean success, CardUserDetails cardUserDetails) {
        // Disposal runs before the terminal event in both branches.
        dispose();
        if (success) {
            cardProcessSubject.onComplete();
        } else {
            cardProcessSubject.onError(new AcuantProcessingException("Document validation failed"));
        }
    }

    /**
     * A fresh upload task for the current card type is built up front, because an AsyncTask
     * instance can be executed only once; the retry button runs it.
     */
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
        final AsyncTaskUploadAcuant asyncTaskUploadAcuant = new AsyncTaskUploadAcuant(Constants.acuantCardType,context,
                url,this,cacheRepository);
        final String onGoingProcess = Constants.onGoingProcess.get(0);
        AlertDialog.Builder ad = new AlertDialog.Builder(context);
        ad.setCancelable(false);
        ad.setMessage(Utils.getLocalizedString("idpal_connection_issues"));
        // Set to 1 before the dialog is shown; this class never resets it.
        Constants.RETRY_STATUS = 1;

        ad.setNegativeButton(Utils.getLocalizedString("idpal_retry"), (dialog, which) -> {
            asyncTaskUploadAcuant.execute();
        });
        // When the home activity is finishing or destroyed, no dialog appears and the prepared
        // task never runs.
        if (!HomeActivity.homeActivity.isFinishing()
                && !HomeActivity.homeActivity.isDestroyed()) {
            AlertDialog alert = ad.create();
            alert.show();
        }
    }

    /**
     * Retry only sets IS_RETRY_CLICKED and dismisses. It does not restart processing. Called from
     * the processing thread, so the dialog is built on the UI thread.
     */
    public void shownoInternetAlert() {
        activity.runOnUiThread(() -> {
            AlertDialog.Builder ad = new AlertDialog.Builder(context);
            ad.setCancelable(false);
            ad.setMessage(Utils.getLocalizedString("idpal_no_internet"));
            ad.setNegativeButton(Utils.getLocalizedString("idpal_retry"), new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, int id) {
                    Constants.IS_RETRY_CLICKED = true;
                    dialog.dismiss();
                }
            });
            // As in onTimeOutException, no dialog appears while the home activity is finishing or
            // destroyed, so the retry flag cannot be set.
            if (!HomeActivity.homeActivity.isFinishing()
                    && !HomeActivity.homeActivity.isDestroyed()) {
                AlertDialog alert = ad.create();
                alert.show();
            }
        });
    }

    /**
     * Leaves exactly one full-passport entry in DOCUMENT_MODEL_ARRAY_LIST: earlier entries are
     * removed, then one built from the memory files is appended. If no memory file matches, the
     * new entry's bytes are null; if several match, the last one wins.
     */
    public void addPassportFullImage() {

        byte[] data = null;
        for (int i = 0; i < Constants.DOCUMENT_MODEL_ARRAY_LIST.size(); i++) {
            DocumentModel dm = Constants.DOCUMENT_MODEL_ARRAY_LIST.get(i);
            if (dm.getFileName().equals(Constants.KEY_PASSPORT_FULL)) {
                // The post-decrement makes the next iteration revisit the same index, which now
                // holds the element that followed the removed one.
                Constants.DOCUMENT_MODEL_ARRAY_LIST.remove(i--);
            }
        }
        for (int j = 0; j < Constants.memoryFile.size(); j++) {

            MemoryFiles memoryFiles = Constants.memoryFile.get(j);

            // Ignores case, unlike the exact match on the document list above.
            if (memoryFiles.getFileName().equalsIgnoreCase("PSPFULL")) {
                data = memoryFiles.getContents();
            }
        }


        DocumentModel documentM = new DocumentModel();
        documentM.setFileName(Constants.KEY_PASSPORT_FULL);
        documentM.setDocumentBytes(data);
        Constants.DOCUMENT_MODEL_ARRAY_LIST.add(documentM);
    }


}
