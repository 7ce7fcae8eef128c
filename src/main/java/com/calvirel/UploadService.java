/*
 * Runs the app's identity-document network work inside an Android service. That work covers
 * uploading user data and additional documents, sending contact data, fetching configuration and
 * profiles, clearing or checking a document, and sending process logs. Callers use the static
 * helpers at the bottom, which bind only to read the binder's running flag, unbind, and then start
 * the service with an intent whose dispatch key picks the operation in onStartCommand. Each
 * operation subscribes to an UploadRepository call on the io scheduler, adds it to the shared
 * CompositeDisposable, and writes results into static Constants fields and the CacheRepository.
 * Upload progress passes through updateNotification into a notification and the BehaviorSubject
 * exposed by UploadBinder, and progress -1 or 100 ends it and stops the service.
 */
package com.calvirel;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.calvirel.data.Constants;
import com.calvirel.data.api.ApiFactory;
import com.calvirel.data.api.model.UserDataModel;
import com.calvirel.data.di.ApiModule;
import com.calvirel.data.model.AcuantDocumentModel;
import com.calvirel.data.repository.UploadRepository;
import com.calvirel.data.util.RXUtil;
import com.calvirel.data.util.Util;
import com.calvirel.di.service.ValidatingHTTP;
import com.calvirel.domain.interactor.GetKey;
import com.calvirel.domain.model.CardUserDetails;
import com.calvirel.domain.model.Gender;
import com.calvirel.domain.model.Userdetailssaveddata;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.ActionsPresenter;
import com.calvirel.presenter.exception.UploadInProgressException;
import com.calvirel.ui.ExceptionListener;
import com.calvirel.ui.HomeActivity;
import com.calvirel.ui.ResponseListener;
import com.calvirel.util.DateUtils;
import com.calvirel.util.DeviceInfo;
import com.calvirel.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.parceler.Parcels;

import timber.log.Timber;

/**
 * Per-instance state (running flag, publisher, disposables) lasts only as long as one service
 * instance, while the listener fields and validatingHTTP are static and outlive it, so the last
 * value any caller stored is the one every later callback uses.
 */
public class UploadService extends Service {

    public static ValidatingHTTP getValidatingHTTP() {
        return validatingHTTP;
    }

    /**
     * Stores the callback statically; uploadAcuantDoc reports to it only when it is non-null, so
     * leaving it unset means no validation result is reported anywhere.
     */
    public static void setValidatingHTTP(ValidatingHTTP validatingHTTP) {
        UploadService.validatingHTTP = validatingHTTP;
    }

    /**
     * The platform instantiates services through a public no-argument constructor; dependencies
     * are injected later, in onCreate.
     */
    public UploadService() {

    }

    private static final String RETRY_SESSION = "retry_session";

    private static ValidatingHTTP validatingHTTP;

    /**
     * Intent extra keys. onStartCommand tests the dispatch keys in a fixed order and runs only the
     * first one present, so each helper puts exactly one of them; the guaranteed-delivery helper
     * adds a plain status flag beside its key.
     */
    private static final String DOCUMENT_LIMIT_COUNT = "document_limit_count";
    private static final String GUARANTEED_DELIVERY_ACTION = "guaranteed_delivery_action";
    private static final String GUARANTEED_DELIVERY_STATUS = "guaranteed_delivery_status";
    private static final String FIREBASE_MESSAGE_ID = "firebase_message_id";
    private static final String CLEAR_DOCUMENT = "clear_doc";
    private static final String PROCESS_LOG = "process_log";
    private static final String PROFILE_LIST = "profile_list";
    private static final String TERMINATE_SESSION_VALUE = "terminate_session_value";
    private static final String KEY_USER_DATA = "key_user_data";
    private static final String KEY_CUSTOMER_CONTACT_DATA = "key_customer_contact_data";
    private static final String KEY_IS_ADDITIONAL_DOCUMENT = "key_is_additional_document";
    private static final String GET_APP_DETAILS = "get_app_details";
    /**
     * Same number as the literal passed to startForeground in onCreate, so progress notifications
     * posted under this id replace the foreground notification instead of adding a second one.
     */
    private static final int NOTIFICATION_ID = 132;

    /**
     * Created once per instance in onCreate. After updateNotification sends onError (-1) or
     * onComplete (100) the subject is terminated and RxJava ignores any later onNext, so a second
     * upload in the same instance emits nothing further to subscribers.
     */
    private BehaviorSubject<UploadInfo> uploadServicePublisher;
    private NotificationManager notificationManagerCompat;
    /**
     * Set true when either upload method starts and never reset in this class; the static helpers
     * read it through UploadBinder and drop their request while it is true.
     */
    private boolean running = false;
    /**
     * Set only by the additional-document intent and copied into every UploadInfo; once true it
     * stays true for the rest of this instance.
     */
    private boolean isAdditionalDocument;
    private static final String UPLOAD_LIMIT_COUNT = "upload_limit_count";
    private static final String KEY_ACUANT_LOG = "key_acuant_log";
    private static final String ACUANT_DOCUMENT = "acuant_doc";
    /**
     * Receives the PASS or FAIL outcome of a user-data upload, but only while
     * Constants.isLibraryActive is true.
     */
    private  IdpalAndroidSdk idpalAndroidSdk=new IdpalAndroidSdk();

    @Inject
    UploadRepository uploadRepository;
    /**
     * Shared by every operation; each one passes it through RXUtil.initDisposables before adding
     * its own subscription, and onDestroy disposes it together with the repository.
     */
    private CompositeDisposable disposables;
    /**
     * Holds the last server error text and is overwritten by whichever handler ran most recently;
     * the toast runnables read it when they run, not when they were posted.
     */
    private String ERROR;
    /**
     * Filled only from a type "0" card read and kept between calls; uploadAcuantDoc passes this
     * field to validatingHTTP in every branch, including passport reads, where it may still be
     * null.
     */
    private CardUserDetails cardUserDetails = null;
    private CardUserDetails cardUserDetailsPassport = null;

    /**
     * Static; set by start(contact), Doclimitcount and UploadAcuantDoc, and read by the error
     * handlers, each of which checks for null before calling it.
     */
    private static ExceptionListener exceptionListener;
    /**
     * Set by the Doclimitcount and fetchProfile helpers; the profile and limit-count handlers call
     * it without a null check, so those operations must be started through their helpers, which
     * store it first.
     */
    private static ResponseListener responseListener;
    @Inject
    ActionsPresenter actionsPresenter;
    @Inject
    CacheRepository cacheRepository;
    @Inject
    GetKey getKey;
     /**
      * Set from the context passed to uploadAcuantDoc(Context, ...) and used there to post the
      * error toast; the cast on entry requires that context to be an Activity.
      */
     private Activity activity;

    @Override
    public void onCreate() {
        super.onCreate();
        // On Android O and later a service started with startForegroundService must call
        // startForeground shortly after, so a channel with IMPORTANCE_NONE and an empty,
        // minimum-priority notification are posted before anything else.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel("ch_idpal_service",
                    "Channel for IDPAL background service",
                    NotificationManager.IMPORTANCE_NONE);
            notificationManager.createNotificationChannel(notificationChannel);
            Notification notification =
                    new NotificationCompat.Builder(this, "ch_idpal_service")
                            .setContentTitle("")
                            .setPriority(NotificationCompat.PRIORITY_MIN)
                            .setContentText("")
                            .build();
            startForeground(132, notification);
        }
        ((MyApplication)getApplicationContext()).getServiceComponent().inject(this);
        notificationManagerCompat = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        uploadServicePublisher = BehaviorSubject.create();

        // When the app is in the background, an upload API is built here from a fresh ApiModule's
        // Gson and the injected cache repository; the returned value is not kept by this class.
        if ( DeviceInfo.isAppIsInBackground(MyApplication.getInstance())){
            ApiModule apiModule = new ApiModule();
            ApiFactory apiFactory=new ApiFactory(apiModule.provideGson(),cacheRepository);
            apiFactory.createUploadApi();

        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.hasExtra(KEY_USER_DATA)) {
                Timber.d("onStartCommand and running status is " + running);
                UserDataModel userDataModel = Parcels.unwrap(intent.getExtras()
                        .getParcelable(KEY_USER_DATA));
                // Stored globally before the upload starts; the skip flags below are reset as soon
                // as the subscription is made, before any server answer arrives.
                Constants.userDataModel = userDataModel;
                upload(userDataModel);
                Constants.ADDITIONAL_DOCUMENT_SKIP = false;
                cacheRepository.setADDITIONAL_DOCUMENT_SKIP_STATUS(false);
            } else if (intent.hasExtra(KEY_IS_ADDITIONAL_DOCUMENT)) {
                // Only the key's presence is tested; the boolean put by start(Context, boolean) is
                // not read, and the upload is always started with true.
                isAdditionalDocument = true;
                Timber.d("onStartCommand isAdditional and running status is " + running);
                upload(true);
            } else if (intent.hasExtra(KEY_CUSTOMER_CONTACT_DATA)) {
                String contactNumberData=Parcels.unwrap(intent.getExtras()
                        .getParcelable(UploadService.KEY_CUSTOMER_CONTACT_DATA));
                upload(contactNumberData);
            } else if (intent.hasExtra(DOCUMENT_LIMIT_COUNT)) {
                String UploadLimitcount=Parcels.unwrap(intent.getExtras()
                        .getParcelable(UploadService.DOCUMENT_LIMIT_COUNT));
                DOCLimitcount(UploadLimitcount);
            } else if (intent.hasExtra(FIREBASE_MESSAGE_ID)) {
                // The message-id helper puts a plain String rather than a Parcels wrapper, so it
                // is read with getString instead of unwrap.
                fcmMessageID(intent.getExtras()
                        .getString(UploadService.FIREBASE_MESSAGE_ID));
            } else if (intent.hasExtra(PROCESS_LOG)) {
                String processLogData=Parcels.unwrap(intent.getExtras()
                        .getParcelable(UploadService.PROCESS_LOG));
                processLog(processLogData);
            } else if (intent.hasExtra(PROFILE_LIST)) {
                String profileParcel = Parcels.unwrap(intent.getExtras()
                                .getParcelable(UploadService.PROFILE_LIST));
                fetchProfile(profileParcel);
            }else if (intent.hasExtra(GUARANTEED_DELIVERY_ACTION)) {
                String processLogData=Parcels.unwrap(intent.getExtras()
                        .getParcelable(UploadService.GUARANTEED_DELIVERY_ACTION));
                // Plain boolean put beside the action key; a missing key reads as false, which
                // turns the resend-on-failure behaviour off.
                boolean isFailed=intent.getExtras().getBoolean(UploadService.GUARANTEED_DELIVERY_STATUS);
                processLog(processLogData,isFailed);
            } else if (intent.hasExtra(CLEAR_DOCUMENT)) {
                // The helper wraps an int; unwrapping gives an Integer, which is unboxed when
                // passed to clearDocument(int).
                Integer documentType=Parcels.unwrap(intent.getExtras()
                        .getParcelable(UploadService.CLEAR_DOCUMENT));
                clearDocument(documentType);
            } else if (intent.hasExtra(ACUANT_DOCUMENT)) {
                String acuantDocument=Parcels.unwrap(intent.getExtras()
                        .getParcelable(UploadService.ACUANT_DOCUMENT));
                uploadAcuantDoc(acuantDocument);
            }
        }
        return START_NOT_STICKY;
    }


    /**
     * Adds "profiles-list" to onGoingProcess, and only a successful response clears the list. The
     * handlers run on the main thread, since they show a toast or a dialog.
     */
    private void fetchProfile(String profileRequest) {
        Constants.onGoingProcess.add("profiles-list");
        Timber.d("Subscribing to progress publisher");
        disposables = RXUtil.initDisposables(disposables);

        Timber.d("Subscribing to upload publisher");
        // If the repository is null nothing is sent, no listener is called, and the
        // "profiles-list" entry added above stays in onGoingProcess.
        if (uploadRepository != null) {
            disposables.add(uploadRepository.fetchProfile(profileRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(profileModel -> {
                        if (profileModel.getSuccess()) {
                            // The success log goes through the static helper, so it is sent only
                            // when the binder reports that no upload is running.
                            Constants.onGoingProcess.clear();  processLog(getApplicationContext(), "profiles-list_success");

                            // Appends without clearing, so entries from an earlier successful
                            // fetch remain ahead of the new ones.
                            Constants.profileList.addAll(profileModel.getProfileList());
                            // Called after the list is filled, so the listener can read
                            // Constants.profileList straight away.
                            responseListener.onResponse();
                        }
                        else {
                            // The failure path also notifies the listener, before any toast or
                            // alert, so callers get exactly one callback per answer either way.
                            processLog(getApplicationContext(), "profiles-list_Failure");

                            responseListener.onResponse();
                            // The toast and the app-link alert are separate checks, so both can
                            // show for the same answer.
                            if (profileModel.getError() != null && !TextUtils.isEmpty(profileModel.getError())) {

                                ERROR = profileModel.getError();
                                Toast.makeText(getApplicationContext(), ERROR, Toast.LENGTH_SHORT).show();
                            }  if (profileModel.getAppLinkValidationError() != null ) {

                                HomeActivity.showAlert(profileModel.getAppLinkValidationError() , 2);
                            }
                        }
                    }, throwable -> {

                        Timber.e(throwable, "On Logging Action");
                        // The fetchProfile helper does not set exceptionListener, so a request
                        // error goes to whichever listener an earlier helper stored, or nowhere if
                        // none did.
                        if (UploadService.exceptionListener != null){
                            exceptionListener.onTimeOutException();
                        }
                    })
            );
        }
    }
    /**
     * Sends a log entry once, without resending. Any answer, success or not, clears the stored
     * incident number and log error message; a request error is only logged and leaves both in
     * place.
     */
    private void processLog(String error) {

        Timber.d("Subscribing to progress publisher");
        disposables = RXUtil.initDisposables(disposables);

        Timber.d("Subscribing to upload publisher");
        HomeActivity.ramMemory(getApplicationContext());
        if (uploadRepository != null) {
            disposables.add(uploadRepository.processLog(error)
                    .subscribeOn(Schedulers.io())
                    .subscribe(profileModel -> {
                        Constants.INCIDENT_NUMBER="";
                        Constants.LOG_ERROR_MESSAGE="";

                    }, throwable -> {

                        Timber.e(throwable, "On Logging Action");
                    })
            );
        }
    }

    /**
     * Reports a push message id. On a successful answer the service stops itself when
     * Utils.isAppRunning says the app is not running, and a non-empty session from the answer
     * replaces Constants.sessionValue; failures and request errors change nothing.
     */
    private void fcmMessageID(String messageId) {
        Timber.d("Subscribing to progress publisher");
        disposables = RXUtil.initDisposables(disposables);

        Timber.d("Subscribing to upload publisher");
        if (uploadRepository != null) {
            disposables.add(uploadRepository.fcmMessageID(messageId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(fcmLogModel -> {
                        if (fcmLogModel.getSuccess()){
                            if (!Utils.isAppRunning(getApplicationContext())){
                                stopSelf();
                            }
                            if(!TextUtils.isEmpty(fcmLogModel.getSession())){
                                Constants.sessionValue = fcmLogModel.getSession();
                            }
                        }

                    }, throwable -> {
                        Timber.e(throwable, "On clearing document");

                    })
            );
        }
    }

    /**
     * Guaranteed-delivery variant. When an answer is unsuccessful and retry is true it sends again
     * with the server's actionTaken text and retry still true, so the chain continues until an
     * answer succeeds; a request error ends the chain without another attempt.
     */
    private void processLog(String error,boolean retry) {

        Timber.d("Subscribing to progress publisher");
        disposables = RXUtil.initDisposables(disposables);

        Timber.d("Subscribing to upload publisher");
        if (uploadRepository != null) {
            disposables.add(uploadRepository.processLog(error)
                    .subscribeOn(Schedulers.io())
                    .subscribe(profileModel -> {
                        Constants.INCIDENT_NUMBER="";
                        Constants.LOG_ERROR_MESSAGE="";
                        if (!profileModel.getSuccess() && retry) {
                            // Going through the static helper makes each attempt a fresh intent,
                            // which is started only if the binder reports that no upload is
                            // running.
                            processLog(getApplicationContext(), profileModel.getActionTaken(), true);
                        }

                    }, throwable -> {

                        Timber.e(throwable, "On Logging Action");
                    })
            );
        }
    }

    /**
     * Asks the server to clear the stored document of this type. A non-empty session value in the
     * answer replaces the current one.
     */
    private void clearDocument(int documentType) {
        disposables = RXUtil.initDisposables(disposables);
        if (uploadRepository != null) {
            disposables.add(uploadRepository.clearDocument(documentType)
                    .subscribeOn(Schedulers.io())
                    .subscribe(clearDocumentModel -> {
                        if (!TextUtils.isEmpty(clearDocumentModel.getSession())) {
                            Constants.sessionValue = clearDocumentModel.getSession();
                        }
                    }, throwable -> {
                        // A request error is only logged, and the stored session value is left
                        // unchanged.
                        Timber.e(throwable, "On clearing document");
                    })
            );
        }
    }

    /**
     * Sends the document check and hands the answer to uploadAcuantDoc with HomeActivity as the
     * activity. A request error is reported as a timeout.
     */
    private void uploadAcuantDoc(String acuantDocument) {
        Constants.onGoingProcess.add("uploadAcuantDocument");
        disposables = RXUtil.initDisposables(disposables);
        if (uploadRepository != null) {
            disposables.add(uploadRepository.uploadAcuantDoc(acuantDocument)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(documentModel -> {
                        // Runs on the main thread; HomeActivity.homeActivity is passed as the
                        // context, and the handler casts it to Activity.
                        uploadAcuantDoc(HomeActivity.homeActivity, documentModel, cacheRepository);
                    }, throwable -> {
                        Timber.e(throwable, "On upload");
                        if (UploadService.exceptionListener != null){
                            exceptionListener.onTimeOutException();
                        }
                    })
            );
        }
    }

    /**
     * Applies a document-check answer in three ways. A successful answer with error code -1
     * extracts the person's details by card type. A successful answer with any other code records
     * the authentication result and the code. An unsuccessful answer stores the incident number
     * and queues alerts. validatingHTTP, when set, gets true in both successful cases and false
     * otherwise.
     */
    public void uploadAcuantDoc(Context context, AcuantDocumentModel documentModel, CacheRepository cacheRepository) {

        // Generated on every call but stored only on the unsuccessful path.
        String incidentNumber = Util.generateIncidentNumber();
        activity= (Activity) context;
        if (documentModel.getSuccess()) {
            // The retry status is reset to 0 on both successful and unsuccessful answers.
            Constants.RETRY_STATUS = 0;
            processLog(context, "uploadAcuantDoc_success");

            Constants.onGoingProcess.clear();
            // -1 marks an answer without a document-check error; any other code takes the branch
            // below that records the code and skips detail extraction.
            if (documentModel.getAcuant_errorCode()==-1) {
                Constants.AUTENTICATION_RESULT=documentModel.getAuthenticationResult();
                if (!TextUtils.isEmpty(documentModel.getSessionValue())) {
                    Constants.sessionValue = documentModel.getSessionValue();
                }
                // Only country starts with a value; address2 and address3 are assigned on every
                // path below, so both are set before use.
                String address2,address3,country="";
                // address2 falls back to the plain address and then to an empty string; for
                // example, an empty address2 with address "1 Main St" gives "1 Main St".
                if (!TextUtils.isEmpty(documentModel.getAddress2())) {
                    address2 = documentModel.getAddress2();
                } else if (!TextUtils.isEmpty(documentModel.getAddress())){
                    address2 = documentModel.getAddress();
                }
                else {
                    address2="";
                }
                if (!TextUtils.isEmpty(documentModel.getAddress3())){
                    address3=documentModel.getAddress3();
                }
                else {
                    address3="";
                }
                // Title-cases each space-separated word and appends a space after it, so "UNITED
                // KINGDOM" becomes "United Kingdom " with a trailing space; that value goes to
                // CardUserDetails and to setPlaceOfBirth.
                if (documentModel.getCountryLong()!=null && !TextUtils.isEmpty(documentModel.getCountryLong())){
                    String str[]=documentModel.getCountryLong().toLowerCase().split(" ");
                    StringBuilder sb = new StringBuilder();
                    for(String k:str)
                    {
                        String cap = k.substring(0, 1).toUpperCase() + k.substring(1);
                        sb.append(cap+" ");
                    }
                    country=sb.toString();
                    Log.d("Country",sb.toString());
                }
                if (documentModel.getCardType()!=null && !TextUtils.isEmpty(documentModel.getCardType())){
                    // Type "2" fills the passport details. They are built only when a first name
                    // is present, so an answer without one leaves the earlier passport details and
                    // Constants.CARD_USER_DETAILS_PASSPORT unchanged.
                    if (documentModel.getCardType().equals("2")){
                        if (documentModel.getNameFirst() != null) {
                            // Passes getCounty where the type "0" branch passes its
                            // region-dependent state, and getCountry where that branch passes
                            // getCountryShort; the date of birth is parsed by DateUtils from
                            // dateOfBirth4.
                            cardUserDetailsPassport = new CardUserDetails(documentModel.getNameFirst(),
                                    documentModel.getNameLast(), DateUtils.getDateFromString(documentModel.getDateOfBirth4()), address2, address3,
                                    documentModel.getCounty(),getGender(documentModel.getSex()),documentModel.getCountry(),false,false,documentModel.getCity()
                                    ,documentModel.getIdCountry(),documentModel.getZip(),country);

                            Constants.CARD_USER_DETAILS_PASSPORT=cardUserDetailsPassport;

                            // Each field of the shared standardSDKModel is overwritten only with a
                            // non-empty value, so blanks in the answer keep what was stored
                            // before; nothing is written when the model is null.
                            if (Constants.standardSDKModel!=null){
                                if (address2!=null && !TextUtils.isEmpty(address2)) Constants.standardSDKModel.setAddress1(address2);
                                if (documentModel.getNameFirst()!=null && !TextUtils.isEmpty(documentModel.getNameFirst())) Constants.standardSDKModel.setNameFirst(documentModel.getNameFirst());
                                if (documentModel.getNameLast()!=null && !TextUtils.isEmpty(documentModel.getNameLast())) Constants.standardSDKModel.setNameLast(documentModel.getNameLast());
                                if (documentModel.getDateOfBirth4()!=null && !TextUtils.isEmpty(documentModel.getDateOfBirth4())) Constants.standardSDKModel.setDateOfBirth4(documentModel.getDateOfBirth4());
                                if (documentModel.getCounty()!=null && !TextUtils.isEmpty(documentModel.getCounty())) Constants.standardSDKModel.setCounty(documentModel.getCounty());
                                if (documentModel.getSex()!=null && !TextUtils.isEmpty(documentModel.getSex())) Constants.standardSDKModel.setGender(getGender(documentModel.getSex()).name());
                                if (documentModel.getCountry()!=null && !TextUtils.isEmpty(documentModel.getCountry())) Constants.standardSDKModel.setCountry(documentModel.getCountry());
                                if (documentModel.getCity()!=null && !TextUtils.isEmpty(documentModel.getCity())) Constants.standardSDKModel.setCity(documentModel.getCity());
                                if (documentModel.getZip()!=null && !TextUtils.isEmpty(documentModel.getZip())) Constants.standardSDKModel.setZipCode(documentModel.getZip());
                                if (country!=null && !TextUtils.isEmpty(country)) Constants.standardSDKModel.setPlaceOfBirth(country);
                            }

                        }
                    }
                    else if (documentModel.getCardType().equals("0")){
                        // Regions 0 and 1 take the state and mark the barcode data as read and the
                        // scan as complete; other regions take the county and mark the scan
                        // incomplete. The city is used in both cases.
                        String state,cities;
                        if (Constants.REGION_CODE==0||Constants.REGION_CODE==1){
                            Constants.barcodeDataGot=1;
                            state=documentModel.getState();
                            cities=documentModel.getCity();
                            Constants.barcodeScanCompleted=true;
                        }
                        else {
                            Constants.barcodeScanCompleted=false;
                            state=documentModel.getCounty();
                            cities=documentModel.getCity();
                        }
                        if (documentModel.getNameFirst() != null) {
                            cardUserDetails = new CardUserDetails(documentModel.getNameFirst(),
                                    documentModel.getNameLast(), DateUtils.getDateFromString(documentModel.getDateOfBirth4()), address2, address3,
                                    state,getGender(documentModel.getSex()),documentModel.getCountryShort(),false,false,cities
                                    ,documentModel.getIdCountry(),documentModel.getZip(),country);

                            Constants.CARD_USER_DETAILS=cardUserDetails;

                            // Same non-empty overwrite rule as the passport branch; the model
                            // receives getCounty here too, even in regions where CardUserDetails
                            // got the state.
                            if (Constants.standardSDKModel!=null){
                                if (address2!=null && !TextUtils.isEmpty(address2)) Constants.standardSDKModel.setAddress1(address2);
                                if (documentModel.getNameFirst()!=null && !TextUtils.isEmpty(documentModel.getNameFirst())) Constants.standardSDKModel.setNameFirst(documentModel.getNameFirst());
                                if (documentModel.getNameLast()!=null && !TextUtils.isEmpty(documentModel.getNameLast())) Constants.standardSDKModel.setNameLast(documentModel.getNameLast());
                                if (documentModel.getDateOfBirth4()!=null && !TextUtils.isEmpty(documentModel.getDateOfBirth4())) Constants.standardSDKModel.setDateOfBirth4(documentModel.getDateOfBirth4());
                                if (documentModel.getCounty()!=null && !TextUtils.isEmpty(documentModel.getCounty())) Constants.standardSDKModel.setCounty(documentModel.getCounty());
                                if (documentModel.getSex()!=null && !TextUtils.isEmpty(documentModel.getSex())) Constants.standardSDKModel.setGender(getGender(documentModel.getSex()).name());
                                if (documentModel.getCountry()!=null && !TextUtils.isEmpty(documentModel.getCountry())) Constants.standardSDKModel.setCountry(documentModel.getCountry());
                                if (documentModel.getCity()!=null && !TextUtils.isEmpty(documentModel.getCity())) Constants.standardSDKModel.setCity(documentModel.getCity());
                                if (documentModel.getZip()!=null && !TextUtils.isEmpty(documentModel.getZip())) Constants.standardSDKModel.setZipCode(documentModel.getZip());
                                if (country!=null && !TextUtils.isEmpty(country)) Constants.standardSDKModel.setPlaceOfBirth(country);
                            }

                        }

                    }
                    else {
                        // Any other non-empty card type is treated as a face check: the
                        // facial-match result is stored and liveness is marked checked. A null or
                        // empty card type skips this whole block.
                        Constants.Facial_match=documentModel.getFacialMatch();
                        Constants.LIVENESS_CHECKED = true;
                    }
                }
                // Reports success with the cardUserDetails field, which holds the last type "0"
                // read or null; the passport details built above are not passed.
                if (validatingHTTP != null) {
                    validatingHTTP.documentValidation(true,cardUserDetails);
                }
            }
            else {

                // A successful answer that carries an error code still reports true to
                // validatingHTTP, with the code kept in Constants.ERROR_CODE and any non-empty
                // session value stored.
                Constants.AUTENTICATION_RESULT=documentModel.getAuthenticationResult();
                Constants.ERROR_CODE=documentModel.getAcuant_errorCode();
                if (validatingHTTP != null) {
                    validatingHTTP.documentValidation(true,cardUserDetails);
                }
                if (documentModel.getSessionValue() != null && !TextUtils.isEmpty(documentModel.getSessionValue())) {
                    Constants.sessionValue = documentModel.getSessionValue();
                }

            }


        }
        else {

            Constants.INCIDENT_NUMBER=incidentNumber;
            Constants.RETRY_STATUS = 0;

            // Reports false before any alert is queued.
            if (validatingHTTP != null) {
                validatingHTTP.documentValidation(false,cardUserDetails);
            }
            if (documentModel.getProcess_error() != null && !documentModel.getProcess_error().isEmpty()) {

                // Each alert is posted to the main looper, so it runs after this method returns,
                // whatever thread called it. The second showAlert argument selects the alert kind:
                // 2 is used for process and app-link errors and 0 for session and expiry errors.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {

                        HomeActivity.showAlert(documentModel.getProcess_error() , 2);
                    }
                });
            }
            // A session error takes precedence. When present, the error toast, session update,
            // expiry reset and app-link alert below are all skipped, and the old-paper scan flag
            // is cleared first.
            if ((documentModel.getSession_error_status() != null) &&  !documentModel.getSession_error_status().isEmpty() ){
                cacheRepository.setoldPaperScanStatus(false);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {

                        HomeActivity.showAlert(documentModel.getSession_error_status() , 0);

                    }
                });
            }
            else {
                if (documentModel.getError() != null && !documentModel.getError().isEmpty()) {
                    ERROR = documentModel.getError();
                    Constants.UUID_ERROR_RESPONSE= ERROR;
                    cacheRepository.setBlockErrorRespose(Constants.UUID_ERROR_RESPONSE);
                    // The toast is run on the activity's UI thread and reads ERROR when it runs.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, ERROR, Toast.LENGTH_SHORT).show();

                        }
                    });
                }
                if (documentModel.getSessionValue()!=null && !documentModel.getSessionValue().isEmpty()){
                    Constants.sessionValue=documentModel.getSessionValue();
                }
                // Util.resetSubmission runs at once, before the queued expiry alert appears.
                if (documentModel.getSubmission_expired_error_status()!=null && !TextUtils.isEmpty(documentModel.getSubmission_expired_error_status()) ){
                    Util.resetSubmission();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {

                            HomeActivity.showAlert(documentModel.getSubmission_expired_error_status() , 0);

                        }
                    });
                 }
                // Tested only for null, and the value goes to showAlert as given.
                if (documentModel.getAppLinkValidationError() != null ) {

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {

                            HomeActivity.showAlert(documentModel.getAppLinkValidationError() , 2);

                        }
                    });
                }
            }
        }

    }



    /**
     * The match is exact and case-sensitive: only "M" and "F" map to a gender, and anything else
     * is NONE. A null String is also NONE.
     */
    private Gender getGender(String gender){
        switch (gender == null ? "" : gender){

            case "M":
                return Gender.MALE;

            case "F":
                return Gender.FEMALE;

            default:
                return Gender.NONE;
        }

    }

    /**
     * Parses a licence birth date to epoch milliseconds with Joda-Time in the default time zone.
     * The pattern is month-first unless Constants.acuantCardType is 0, in which case
     * regionPosition chooses. An empty string or a parse failure gives 0, which matches midnight
     * of 1 January 1970 UTC.
     */
    private static long getDateOfBirthLicence(String licencedateOfBirth) {

        String DATE_FORMAT = "MM-dd-yyyy";


        if(Constants.acuantCardType==0){
            DATE_FORMAT = regionPosition();
        }



        DateTime dob = null;

        try {
            if (!TextUtils.isEmpty(licencedateOfBirth)) {
                dob = DateTime.parse(licencedateOfBirth, DateTimeFormat.forPattern(DATE_FORMAT));
            }
        } catch (Exception e) {
            Timber.e("BirthDate parse error");
        }

        return dob != null ? dob.getMillis() : 0;
    }


    /**
     * Regions 0 and 1 read dates month-first and all others day-first; for example, "03-04-1990"
     * is 4 March in region 0 and 3 April in region 2.
     */
    public static String regionPosition() {

        if( Constants.REGION_CODE==0 || Constants.REGION_CODE==1){
            return "MM-dd-yyyy";

        }
        else {
            return "dd-MM-yyyy";
        }


    }
    /**
     * Fetches the session's configuration: limits, colours, branding, timeouts and counts. On
     * success every value is written to Constants, and many to the cache, before responseListener
     * is called, so the listener sees the new values. On failure the listener is called first and
     * the alerts follow. onGoingProcess is cleared on either answer but not on a request error.
     */
    private void DOCLimitcount(String limitcount){

        String incidentNumber = Util.generateIncidentNumber();

        Constants.onGoingProcess.add("uploadlimitcount");
        Timber.d("Subscribing to progress publisher");
        disposables = RXUtil.initDisposables(disposables);


        Timber.d("Subscribing to upload publisher");

        if (uploadRepository != null) {

            disposables.add(uploadRepository.UploadDocumentCount(limitcount)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(uploadResponseModel -> {

                        if (uploadResponseModel.isSuccess()) {
                            // Sent through the static helper, so this log goes out only when no
                            // upload is running.
                            processLog(getApplicationContext(), "uploadLimitCount_success");

                            Constants.onGoingProcess.clear();
                            // Default colours are written to Constants and the cache before the
                            // server values are checked, so an empty server colour leaves these
                            // defaults rather than an older session's colours.
                            Constants.PRIMARY_COLOR = "#004b9e";
                            Constants.SECONDARY_COLOR = "#007AFF";
                            cacheRepository.setPrimaryColor(Constants.PRIMARY_COLOR);
                            cacheRepository.setSecondaryColor(Constants.SECONDARY_COLOR);

                            Constants.PDF_DOCUMENT_DPI= uploadResponseModel.getPdfDpiValue();
                            if ( uploadResponseModel.getErrors()!=null && !uploadResponseModel.getErrors().isEmpty()) Constants.UUID_ERROR_RESPONSE= uploadResponseModel.getErrors();

                            if (uploadResponseModel.getMaxNumCaptureCount()!=null) {
                                Constants.TOTAL_DOCUMENT_CAPTURE_COUNT=uploadResponseModel.getMaxNumCaptureCount();
                                Log.e("Mac Cap", "--->"+Constants.TOTAL_DOCUMENT_CAPTURE_COUNT );
                            }

                            // Parsed with Long.parseLong; a non-numeric value throws inside this
                            // consumer, and RxJava's lambda observer then disposes the
                            // subscription and calls the error handler below, which reports a
                            // timeout and skips the listener call.
                            if (uploadResponseModel.getAndroidDiskSpace() != null ) {
                              Constants.minDiscSpace=Long.parseLong(uploadResponseModel.getAndroidDiskSpace());
                            }
                            if (uploadResponseModel.getAndroidRamSpace() != null ) {
                                 Constants.minRamSpace=Long.parseLong(uploadResponseModel.getAndroidRamSpace());
                            }
                            // The server's last submission id is taken only while the local one is
                            // still 0; after that the local value is kept.
                            if (Constants.last_submissionId==0) {
                                Constants.last_submissionId=uploadResponseModel.getLastSubmissionID();
                                cacheRepository.saveLastSubmissionId(Constants.last_submissionId);
                            }
                              Constants.MAXIMUM_DOCUMENT_CAPTURE_ATTEMPTS=uploadResponseModel.getDocument_capture_attempt();
                            // Timeouts from the answer pass through Utils.convertToMillis before
                            // they are stored.
                            Constants.setAcuantConnectionTimeout(Utils.convertToMillis(uploadResponseModel.getAcuantConnectionTimeout()));
                            Constants.setProgressTimeout(Utils.convertToMillis(uploadResponseModel.getProgressTextChangeTimeout()));
                            // App type 0 maps to 0; any other value, not only 1, maps to 1.
                            if (uploadResponseModel.getApp_type()==0){
                                Constants.USER_APP=0;
                                cacheRepository.setuserType(Constants.USER_APP);
                            }
                            else  {
                                Constants.USER_APP=1;
                                cacheRepository.setuserType(Constants.USER_APP);
                            }
                            // This getter, the colour getters and the glare and sharpness getters
                            // are used with isEmpty directly; a null from any of them would throw
                            // and end in the error handler, as with the parse above.
                            if (!uploadResponseModel.getSession_value().isEmpty()) {
                                Constants.sessionValue=uploadResponseModel.getSession_value();
                            }

                            if (!uploadResponseModel.getPrimaryColor().isEmpty()) {
                                // Colours arrive without the leading hash; for example, "1A2B3C"
                                // is stored as "#1A2B3C".
                                Constants.PRIMARY_COLOR="#"+uploadResponseModel.getPrimaryColor();
                                cacheRepository.setPrimaryColor(Constants.PRIMARY_COLOR);
                            }
                            if (!uploadResponseModel.getSecondaryColor().isEmpty()) {
                                Constants.SECONDARY_COLOR="#"+uploadResponseModel.getSecondaryColor();
                                cacheRepository.setSecondaryColor(Constants.SECONDARY_COLOR);
                            }
                            Constants.appStatus=uploadResponseModel.getappStatus();
                            Constants.DB_RELEASE_ID=uploadResponseModel.getDbVersion();
                            cacheRepository.setReleaseID(Constants.DB_RELEASE_ID);
                            Constants.NUM_SUBMISSION=uploadResponseModel.getNumberofSubmission();
                            cacheRepository.setNumberofSubmission(Constants.NUM_SUBMISSION);

                            Timber.e("On next, but error received.");

                            String bussinessName;
                            // Each of the characters - + . ^ : , _ becomes a space; for example,
                            // "North-West_Ltd." becomes "North West Ltd " with a trailing space.
                            bussinessName=uploadResponseModel.getCompanyName().replaceAll("[-+.^:,_]", " ");

                            Constants.Environment=uploadResponseModel.getEnvironment();

                            cacheRepository.setEnvironment(Constants.Environment);
                            Constants.companyLogo = uploadResponseModel.getCompanyLogo();

                            cacheRepository.setBussinessName(bussinessName);

                            Constants.BUSSINESS_NAME=bussinessName;

                            if (!uploadResponseModel.getGlare().isEmpty()){

                                // Glare and sharpness thresholds are parsed as floats only when
                                // non-empty; otherwise the previous Constants values stay.
                                Constants.GLARE_GRADE_SERVICE= Float.parseFloat( uploadResponseModel.getGlare());
                            }

                            if (!uploadResponseModel.getSharpness().isEmpty()){
                                Constants.SHARPNESS_GRADE_SERVICE= Float.parseFloat(uploadResponseModel.getSharpness());
                            }
                            Constants.uuid_status=uploadResponseModel.getUuid_status();
                            cacheRepository.setUUIDStatus(Constants.uuid_status);
                            Constants.uploadErrors=uploadResponseModel.getErrors();
                            cacheRepository.setErrors(Constants.uploadErrors);
                            Constants.remainingDoc=uploadResponseModel.getRemainingDocuments();
                            cacheRepository.setRemainingDocument(Constants.remainingDoc);
                            Constants.POWERED_BY_IDPAL=uploadResponseModel.getPoweredByIDPal();
                            Constants.DPI_VALUE=uploadResponseModel.getDpiValue();
                            if (!uploadResponseModel.getPrimary_text_color().isEmpty()) {
                                Constants.PRIMARY_TEXT_COLOR="#"+uploadResponseModel.getPrimary_text_color();
                            }
                            if (!uploadResponseModel.getSecondary_text_color().isEmpty()) {
                                Constants.SECONDARY_TEXT_COLOR="#"+uploadResponseModel.getSecondary_text_color();
                            }
                            Constants.IS_ADDITIONAL_DOCUMENT=uploadResponseModel.getIs_additional_documents();
                            Constants.IS_PROOF_OF_ADDRESS=uploadResponseModel.getIs_proof_of_address();
                            Constants.SERVER_MAXIMUM_PAGES_PER_ADDITIONAL_DOCUMENT=uploadResponseModel.getPostSubmissionPageCaptureCount();


                          // Called last, after every Constants and cache write above.
                          responseListener.onResponse();
                        }
                        else {
                            // The failure path notifies the listener before clearing
                            // onGoingProcess and queuing alerts.
                            responseListener.onResponse();
                            Constants.onGoingProcess.clear();
                            // A session error replaces only the stored-error step; the
                            // process-error, expiry and app-link checks below run either way.
                            if ((uploadResponseModel.getSession_error_status() != null) &&  !TextUtils.isEmpty(uploadResponseModel.getSession_error_status())  ){
                                cacheRepository.setoldPaperScanStatus(false);
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {

                                        HomeActivity.showAlert(uploadResponseModel.getSession_error_status() , 0);

                                    }
                                });
                            }
                            else   {
                                if (uploadResponseModel.getError() != null && !TextUtils.isEmpty(uploadResponseModel.getError())) {

                                    ERROR = uploadResponseModel.getError();
                                    Constants.UUID_ERROR_RESPONSE= ERROR;
                                    cacheRepository.setBlockErrorRespose(Constants.UUID_ERROR_RESPONSE);
                                }
                            }

                            if (uploadResponseModel.getProcess_error() != null && !TextUtils.isEmpty(uploadResponseModel.getProcess_error()) ) {

                              new Handler(Looper.getMainLooper()).post(new Runnable() {
                                  @Override
                                  public void run() {

                                      HomeActivity.showAlert(uploadResponseModel.getProcess_error(), 2);
                                  }
                              });
                            }
                            if (uploadResponseModel.getSubmission_expired_error_status()!=null && !TextUtils.isEmpty(uploadResponseModel.getSubmission_expired_error_status()) ) {

                                Util.resetSubmission();
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {

                                        HomeActivity.showAlert(uploadResponseModel.getSubmission_expired_error_status() , 0);

                                    }
                                });
                            }
                            if (uploadResponseModel.getAppLinkValidationError() != null ) {

                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {

                                        HomeActivity.showAlert(uploadResponseModel.getAppLinkValidationError() , 2);

                                    }
                                });
                            }
                            // The business name is blanked in memory and in the cache on every
                            // unsuccessful answer.
                            Constants.BUSSINESS_NAME="";
                            cacheRepository.setBussinessName(Constants.BUSSINESS_NAME);

                            Log.d("",uploadResponseModel.getAdditionaldocumentcount()+String.valueOf(uploadResponseModel.isSuccess()));

                        }
                    }, throwable -> {

                        Timber.e(throwable, "On upload");
                        if (UploadService.exceptionListener != null){
                            exceptionListener.onTimeOutException();
                        }
                    })
                    );
        }
    }
    /**
     * Sends the customer contact data. Success sets Constants.SmsStatus and clears onGoingProcess.
     * Failure clears SmsStatus, stores the incident number, and handles at most one of a
     * session-error alert, stored error text or app-link alert, in that order of precedence. A
     * request error is reported as a timeout when an exceptionListener is set.
     */
    private void upload(String contactNumberData) {
        String incidentNumber = Util.generateIncidentNumber();

        Timber.d("Subscribing to progress publisher");
        disposables = RXUtil.initDisposables(disposables);


        Timber.d("Subscribing to upload publisher");
        Constants.onGoingProcess.add("phone");
        if (uploadRepository != null) {

            disposables.add(uploadRepository.upload(contactNumberData)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(uploadResponseModel -> {

                        if (uploadResponseModel.isSuccess()) {
                            // Sent through the static helper, so it goes out only when the binder
                            // reports that no upload is running.
                            processLog(getApplicationContext(), "sendCustomerLink_Success");

                            Constants.SmsStatus = true;
                            Constants.onGoingProcess.clear();
                                     //Logging -Uploadsuccess

                            Log.d("",uploadResponseModel.getPhone_key()+uploadResponseModel.isSuccess());


                        }
                        else {
                            Constants.SmsStatus=false;
                            Constants.onGoingProcess.clear();
                            Constants.INCIDENT_NUMBER = incidentNumber;
                            Timber.e("On next, but error received.");

                            if ((uploadResponseModel.getSession_error_status() != null) &&  !TextUtils.isEmpty(uploadResponseModel.getSession_error_status())  ){
                                cacheRepository.setoldPaperScanStatus(false);


                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {

                                        HomeActivity.showAlert(uploadResponseModel.getSession_error_status() , 0);

                                    }
                                });
                            }
                             else  if (!TextUtils.isEmpty(uploadResponseModel.getError())){
                                 ERROR = uploadResponseModel.getError();
                                 Constants.UUID_ERROR_RESPONSE= ERROR;
                                 cacheRepository.setBlockErrorRespose(Constants.UUID_ERROR_RESPONSE);
                            }
                             else if (uploadResponseModel.getAppLinkValidationError() != null )  {
                                  // Shown directly rather than posted; the handler already runs on
                                  // the main thread because of observeOn.
                                  HomeActivity.showAlert(uploadResponseModel.getAppLinkValidationError() , 2);
                            }
                        }
                    }, throwable -> {

                        Timber.e(throwable, "On upload");
                        if (UploadService.exceptionListener != null){
                            exceptionListener.onTimeOutException();
                        }
                    })
            );
        }
    }

        /**
         * Uploads the collected user data and reports progress through two subscriptions: one maps
         * the repository's progress publisher to notification updates, the other is the upload
         * call itself. A successful answer resets the stored capture state and ends with progress
         * 100; an unsuccessful answer or request error ends with -1. Either end stops the service
         * through updateNotification.
         */
        public void upload(UserDataModel userDataModel) {
        String incidentNumber = Util.generateIncidentNumber();
        // Set before subscribing, so helpers that arrive during the upload see the service as busy
        // and drop their request.
        running = true;
        // Initialize disposables
        disposables = RXUtil.initDisposables(disposables);

        Timber.d("Subscribing to progress publisher");
        // Progress values go straight to the notification. Completion shows 97 because 100 in
        // updateNotification would complete the publisher, clear the capture caches and stop the
        // service; that step is left to the server's successful answer.
        Disposable subDownload = uploadRepository.getProgressPublisher()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(progress -> {
                    Timber.d("Progress onNext with value " + progress);
                    updateNotification(getProgressMessage(progress, R.string.idpal_uploading_identity_resources),
                            progress);
                }, error -> {
                    Timber.e("Progress onError with error " + Util.getErrorMessage(error,this));
                    updateNotification(Util.getErrorMessage(error,this), -1);
                }, () -> {
                    Timber.d("Progress onComplete.");
                    updateNotification(getProgressMessage(97, R.string.idpal_uploading_identity_resources),
                            97);
                });
        disposables.add(subDownload);

        Timber.d("Subscribing to upload publisher");
        Disposable subUpload = uploadRepository.upload(userDataModel)
                .retryWhen(new RXUtil.RetryWithDelay(1, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> updateNotification(
                        getProgressMessage(0, R.string.idpal_uploading_identity_resources), 0))
                .subscribe(uploadResponseModel -> {

                    if (uploadResponseModel.isSuccess()) {
                        // Called directly instead of through the static helper; the helper checks
                        // the running flag, which is true during this upload, and would not start
                        // the request.
                        processLog("upload_success");

                        // Saved user input, validation errors and authentication results are
                        // cleared in memory and cache, and the capture counters and glare and
                        // sharpness values are zeroed.
                        Constants.arrayCustomNew.clear();
                        cacheRepository.setuserEnterdata(new Userdetailssaveddata("","",null,"","","","","","","",""));
                        cacheRepository.setUserEnterDOB("");
                        cacheRepository.setUserEnterGender("None");

                        if (Constants.validateErrorlist.size() >0){
                            Constants.validateErrorlist.clear();
                        }
                         // Always overwritten here, unlike the configuration fetch, which takes
                         // the server value only while the local one is 0.
                         Constants.last_submissionId=uploadResponseModel.getLastSubmissionID();
                        Constants.isUploaded = true;
                        cacheRepository.setIsUploaded(Constants.isUploaded);
                        Constants.AUTENTICATION_RESULT="";
                        Constants.AUTHENTICATION_OBJECTPASSPORT="";
                        Constants.AUTHENTICATION_OBJECTIDCARD="";
                        Constants.barcodeScanCompleted = false;
                        Constants.oldPaperLicenceChecked=false;
                        Constants.standardSDKModel=null;
                        cacheRepository.setAuthenticationResultPass("");
                        cacheRepository.setAuthenticationResultObjectPass("");
                        cacheRepository.setAuthenticationResultObjectCard("");
                        cacheRepository.setoldPaperScanStatus(false);
                        cacheRepository.setbarcodeScanStatus(false);
                        Constants.livenessRetry=0;
                        Constants.DOCUMENT_RETRY=0;
                        Constants.TOTAL_DOCUMENT_ATTEMPTED_PASSPORT=0;
                        cacheRepository.setTotalDocCapturedPassport(Constants.TOTAL_DOCUMENT_ATTEMPTED_PASSPORT);
                        Constants.TOTAL_DOCUMENT_ATTEMPTED_LICENCE=0;
                        cacheRepository.setTotalDocCapturedLicence(Constants.TOTAL_DOCUMENT_ATTEMPTED_LICENCE);
                        Constants.TOTAL_DOCUMENT_ATTEMPTED_LIVENESS=0;
                        cacheRepository.setTotalDocCapturedLiveness(Constants.TOTAL_DOCUMENT_ATTEMPTED_LIVENESS);
                        cacheRepository.setGlare(0f);
                        cacheRepository.setSharpness(0f);



                        if (!uploadResponseModel.getSession_value().isEmpty()) {
                            Constants.sessionValue = uploadResponseModel.getSession_value();
                        }

                        // In library mode the PASS result carries the submission id narrowed with
                        // intValue, so an id above Integer.MAX_VALUE would wrap to a negative
                        // number.
                        if (Constants.isLibraryActive) {

                            Long submissionId=uploadResponseModel.getSubmissionId();
                             idpalAndroidSdk.didCompleteResult("PASS","Upload completed",submissionId.intValue(),null, null,true);
                            Toast.makeText(getApplicationContext(), Utils.getLocalizedString("idpal_upload_completed"), Toast.LENGTH_SHORT).show();

                        }

                        Log.e("uploadC_submission_id",String.valueOf(uploadResponseModel.getSubmissionId()));
                        // Must come last: progress 100 clears the capture caches, completes the
                        // publisher and stops the service.
                        updateNotification(getProgressMessage(100, R.string.idpal_upload_completed), 100);


                    }
                    else {
                        if (Constants.isLibraryActive){
                            // The FAIL result uses the server's error message when present, else
                            // "Uploading failed", together with Constants.submissionID.
                            String failMessage = uploadResponseModel.getErrors() != null
                                    ? uploadResponseModel.getErrors().getMessage() : "Uploading failed";
                            idpalAndroidSdk.didCompleteResult("FAIL",failMessage, Constants.submissionID,null, null,true);

                        }
                        Timber.e("On next, but error received.");

                        // -1 errors the publisher, shows the retry toast and calls stopSelf; the
                        // checks below still run in this same callback.
                        if (uploadResponseModel.getErrors() != null ) updateNotification(uploadResponseModel.getErrors().getMessage(), -1);
                        else
                        updateNotification("Uploading failed", -1);
                      cacheRepository.setoldPaperScanStatus(false);



                        if (uploadResponseModel.getProcess_error()!=null && !uploadResponseModel.getProcess_error().isEmpty()) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {

                                    HomeActivity.showAlert(uploadResponseModel.getProcess_error(), 2);
                                }
                            });
                        }
                        // A non-null session error status claims this branch even when empty; an
                        // empty one shows nothing and also skips the validation-error and
                        // error-text branches below.
                        if ((uploadResponseModel.getSession_error_status() != null )) {
                            if( !uploadResponseModel.getSession_error_status().isEmpty()) {
                                cacheRepository.setoldPaperScanStatus(false);
                                cacheRepository.setuserEnterdata(new Userdetailssaveddata("", "", null, "", "", "", "", "", "", "", ""));
                                cacheRepository.setUserEnterDOB("");
                                cacheRepository.setUserEnterGender("None");


                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        HomeActivity.showAlert(uploadResponseModel.getSession_error_status(), 0);
                                    }
                                });
                            }
                        }
                        else  if (uploadResponseModel.getValidation_errors() != null){
                            Constants.arrayCustom.clear();
                            Constants.validateErrorlist=uploadResponseModel.getValidation_errors();
                           HomeActivity.showAlert(uploadResponseModel.getSession_error_status() , 1);

                            if (uploadResponseModel.getSession_value() !=null){
                                Constants.sessionValue=uploadResponseModel.getSession_value();
                            }
                            Log.e("JSONERRORS", uploadResponseModel.getValidation_errors().toString());

                        }
                       else if (uploadResponseModel.getError() != null && !TextUtils.isEmpty(uploadResponseModel.getError()) ) {
                            // A plain error text is stored in memory and cache, and the saved user
                            // input is cleared as on success.
                            ERROR = uploadResponseModel.getError();
                            Constants.UUID_ERROR_RESPONSE= ERROR;
                            cacheRepository.setBlockErrorRespose(Constants.UUID_ERROR_RESPONSE);
                            cacheRepository.setuserEnterdata(new Userdetailssaveddata("","",null,"","","","","","","",""));
                            cacheRepository.setUserEnterDOB("");
                            cacheRepository.setUserEnterGender("None");
                        }
                    }
                }, throwable -> {
                    Timber.e(throwable, "On upload");
                    updateNotification(Util.getErrorMessage(throwable,this), -1);

                }, () -> {
                    // onComplete follows the answer handler; for a manual submission it shows the
                    // completed toast and clears the manual-submission and SDK flags.
                    Timber.d("Upload completed");
                    if (Constants.manualSubmission ){
                        Toast.makeText(getApplicationContext(), Utils.getLocalizedString("idpal_upload_completed"), Toast.LENGTH_SHORT).show();
                        Constants.manualSubmission = false;
                        Constants.IDPAL_SDK_ANDROID = false;
                    }
                });
        disposables.add(subUpload);
    }

    /**
     * Uploads additional documents with the same progress wiring as the user-data upload but
     * without the retry step. Constants.AdditonalSuccess is set true on an unsuccessful answer and
     * false on a successful one. On failure the report and process alerts can both show, and a
     * session-error alert takes precedence over storing the error text.
     */
    private void upload(boolean isAdditionalDocument) {
        String incidentNumber = Util.generateIncidentNumber();
        Timber.d("Subscribing to progress publisher");
        running = true;
        disposables = RXUtil.initDisposables(disposables);

        Disposable subDownload = uploadRepository.getProgressPublisher()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(progress -> {
                    Timber.d("Progress onNext with value " + progress);
                    updateNotification(getProgressMessage(progress, R.string.idpal_uploading_identity_resources),
                            progress);
                }, error -> {
                    Timber.e("Progress onError with error " + Util.getErrorMessage(error,this));
                    updateNotification(Util.getErrorMessage(error,this), -1);
                }, () -> {
                    Timber.d("Progress onComplete.");
                    updateNotification(getProgressMessage(97, R.string.idpal_uploading_identity_resources),
                            97);
                });
        disposables.add(subDownload);

        Timber.d("Subscribing to upload publisher");
        Disposable subUpload = uploadRepository.upload(isAdditionalDocument)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> updateNotification(
                        getProgressMessage(0, R.string.idpal_uploading_identity_resources), 0))
                .subscribe(uploadResponseModel -> {
                    if (!uploadResponseModel.isSuccess()) {
                        Constants.AdditonalSuccess=true;
                        Timber.e("On next, but error received.");

                        if (uploadResponseModel.getErrors() != null ) updateNotification(uploadResponseModel.getErrors().getMessage(), -1);
                        else
                            updateNotification("Uploading failed", -1);
                        if (uploadResponseModel.getReport_error()!=null && !uploadResponseModel.getReport_error().isEmpty()) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {

                                    // Report errors use alert kind 3, a kind not used elsewhere in
                                    // this class.
                                    HomeActivity.showAlert(uploadResponseModel.getReport_error(), 3);
                                }
                            });
                        }
                        if (uploadResponseModel.getProcess_error()!=null && !uploadResponseModel.getProcess_error().isEmpty()) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {

                                    HomeActivity.showAlert(uploadResponseModel.getProcess_error(), 2);
                                }
                            });
                        }
                        if ((uploadResponseModel.getSession_error_status() != null) &&  !TextUtils.isEmpty(uploadResponseModel.getSession_error_status())  ){
                            cacheRepository.setoldPaperScanStatus(false);

                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {

                                    HomeActivity.showAlert(uploadResponseModel.getSession_error_status() , 0);

                                }
                            });
                        }
                        else  if (uploadResponseModel.getError() != null && !TextUtils.isEmpty(uploadResponseModel.getError()) ) {
                            ERROR = uploadResponseModel.getError();
                            Constants.UUID_ERROR_RESPONSE= ERROR;
                            cacheRepository.setBlockErrorRespose(Constants.UUID_ERROR_RESPONSE);
                        }
                    }
                    else {
                        // Called directly, as in the user-data upload, because the running flag
                        // would make the static helper skip it.
                        processLog("uploadadditional_success");

                        Constants.AdditonalSuccess=false;
                        if (!uploadResponseModel.getSession_value().isEmpty()) {
                            Constants.sessionValue = uploadResponseModel.getSession_value();
                        }
                        // Progress 100 clears the capture caches, completes the publisher and
                        // stops the service.
                        updateNotification(getProgressMessage(100, R.string.idpal_upload_completed), 100);

                    }
                }, throwable -> {
                    Timber.e(throwable, "On upload");
                    updateNotification(Util.getErrorMessage(throwable,this), -1);

                });
        disposables.add(subUpload);
    }

    /**
     * Appends the percentage only for 0 to 99; -1 and 100 get the bare resource text. For example,
     * 45 gives "<text> - 45%" and 100 gives "<text>".
     */
    private String getProgressMessage(int progress, int resId) {
        String message = getString(resId);
        if (progress < 100 && progress > -1) {
            message += " - " + progress + "%";
        }
        return message;
    }

    /**
     * Receives every progress value. Each value goes to the BehaviorSubject and, unless running as
     * a library, to the notification. -1 means failure and 100 success; both end the publisher and
     * stop the service, and values in between are plain updates.
     */
    private void updateNotification(String message, int progress) {

        if (Constants.manualSubmission) {
            // During a manual submission each update also shows a toast with the raw number
            // appended, so progress 45 appends "45" and a failure appends "-1".
            Toast.makeText(getApplicationContext(), Utils.getLocalizedString("idpal_uploading") + progress,
                    Toast.LENGTH_SHORT).show();
        }


        // Emitted before the terminal handling below, so subscribers receive the final UploadInfo
        // before onError or onComplete.
        uploadServicePublisher.onNext(new UploadInfo(progress, isAdditionalDocument));
        Timber.d("Notification update: %s - %s", message, String.valueOf(progress));
        if (!Constants.isLibraryActive) {
            String localString = Utils.getLocalizedString("idpal_upload");

            Notification.Builder mBuilder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel that already exists does not add a second one, so calling
                // this on every update is allowed.
                notificationManagerCompat.createNotificationChannel(new NotificationChannel("ch_upload_progress",
                        localString, NotificationManager.IMPORTANCE_LOW));
                mBuilder = new Notification.Builder(this, "ch_upload_progress");
            } else {
                mBuilder = new Notification.Builder(this);
            }
            mBuilder.setContentTitle(localString);
            mBuilder.setContentText(message);
            // A negative progress is drawn as 0 on the bar.
            mBuilder.setProgress(100, progress < 0 ? 0 : progress, false);
            mBuilder.setSmallIcon(R.drawable.ic_bell);
            Notification notification = mBuilder.build();
            notificationManagerCompat.notify(NOTIFICATION_ID, notification);
        }


        try {
        // On success the capture maps and lists are cleared in memory and cache; an exception
        // there is only logged, and the finally block still completes the publisher.
        if (progress == 100 ) {
            try {

                Constants.CARD_USER_DETAILS=null;
                Constants.CARD_USER_DETAILS_PASSPORT=null;
                Constants.hm.clear();
                cacheRepository.sethashCaptureSize(Constants.hm);
                Constants.proofListItems.clear();
                cacheRepository.sethashCaptureProofSize(Constants.proofListItems);
                Constants.proofList.clear();
                cacheRepository.setCaptureProofSize(Constants.proofList);

            } catch (Exception e) {
                Timber.e(e,"While clearing cache and deleting all files");

            }

        }
        } finally {
            // -1 errors the publisher with an UploadInProgressException carrying the message and
            // shows the retry toast; 100 completes it. After either, RxJava ignores later onNext
            // calls on this subject.
            if (progress == -1) {
                uploadServicePublisher.onError(new UploadInProgressException(message));
                Toast.makeText(getApplicationContext(), Utils.getLocalizedString("idpal_upload_unsuccessful_please_retry"), Toast.LENGTH_SHORT).show();
            } else if (progress == 100) {
                uploadServicePublisher.onComplete();
            }
        }
        // Only the two end values stop the service; intermediate progress leaves it running.
        if (progress == -1 || progress == 100) {
            Timber.d("Stopping self");
            stopSelf();
        }
    }



    @Override
    public void onDestroy() {
        Timber.d("onDestroy");
        stopSelf();
        // Disposes the repository and this instance's subscriptions only when both are non-null;
        // if either is null, neither is disposed.
        if (uploadRepository != null && disposables!=null) {
            uploadRepository.dispose();
            RXUtil.dispose(disposables);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Timber.d("onBind");
        return new UploadBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Timber.d("onUnbind");
        return super.onUnbind(intent);
    }

    /**
     * Follows the pattern shared by the helpers below: bind only to read isRunning, unbind at
     * once, then start the service with the intent if no upload is running, or log and drop the
     * request if one is. On Android O and later the start uses startForegroundService, which
     * onCreate answers with startForeground. This helper also stores the static exceptionListener.
     */
    public static void start(final Context context, String contactData,ExceptionListener listener) {

        exceptionListener = listener;
        final Intent intent = new Intent(context, UploadService.class);
        intent.putExtra(KEY_CUSTOMER_CONTACT_DATA, Parcels.wrap(contactData));


        context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                UploadBinder binder = (UploadBinder) service;
                boolean running = binder.isRunning();

                context.unbindService(this);

                if (!running) {
                    Timber.d("Starting new service");

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ContextCompat.startForegroundService(context, intent);
                    } else {
                        context.startService(intent);
                    }
                } else {
                    Timber.d("Service is already running");
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        }, Context.BIND_AUTO_CREATE);
    }
    /**
     * Stores both listeners statically before starting, since DOCLimitcount reports through them;
     * a request dropped because an upload is running calls neither.
     */
    public static void Doclimitcount(final Context context,String uploadDocumentCount,ExceptionListener listener,ResponseListener listeners) {

        exceptionListener = listener;
        responseListener = listeners;
        final Intent intent = new Intent(context, UploadService.class);
        intent.putExtra(DOCUMENT_LIMIT_COUNT, Parcels.wrap(uploadDocumentCount));

        context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                UploadBinder binder = (UploadBinder) service;
                boolean running = binder.isRunning();

                context.unbindService(this);

                if (!running) {
                    Timber.d("Starting new service");

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ContextCompat.startForegroundService(context, intent);
                    } else {
                        context.startService(intent);
                    }
                } else {
                    Timber.d("Service is already running");
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        }, Context.BIND_AUTO_CREATE);
    }
    /**
     * Sets only responseListener; request errors go to whichever exceptionListener an earlier
     * helper stored.
     */
    public static void fetchProfile(final Context context, String profileRequest, ResponseListener listener) {

        final Intent intent = new Intent(context, UploadService.class);
        responseListener = listener;
        intent.putExtra(PROFILE_LIST, Parcels.wrap(profileRequest));

        context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                UploadBinder binder = (UploadBinder) service;
                boolean running = binder.isRunning();

                context.unbindService(this);

                if (!running) {
                    Timber.d("Starting new service");

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ContextCompat.startForegroundService(context, intent);
                    } else {
                        context.startService(intent);
                    }
                } else {
                    Timber.d("Service is already running");
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        }, Context.BIND_AUTO_CREATE);
    }


    /**
     * The document type is wrapped with Parcels here and unwrapped as an Integer in
     * onStartCommand.
     */
    public static void clearAcuantDoc(final Context context, int documentType) {

        final Intent intent = new Intent(context, UploadService.class);
        intent.putExtra(CLEAR_DOCUMENT, Parcels.wrap(documentType));

        context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                UploadBinder binder = (UploadBinder) service;
                boolean running = binder.isRunning();

                context.unbindService(this);

                if (!running) {
                    Timber.d("Starting new service");

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ContextCompat.startForegroundService(context, intent);
                    } else {
                        context.startService(intent);
                    }
                } else {
                    Timber.d("Service is already running");
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        }, Context.BIND_AUTO_CREATE);
    }
    /**
     * Fire-and-forget log entry used by the response handlers; because of the running check, these
     * logs are sent only while no upload is running.
     */
    public static void processLog(final Context context, String processLog) {

        final Intent intent = new Intent(context, UploadService.class);
        intent.putExtra(PROCESS_LOG, Parcels.wrap(processLog));

        context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                UploadBinder binder = (UploadBinder) service;
                boolean running = binder.isRunning();

                context.unbindService(this);

                if (!running) {
                    Timber.d("Starting new service");

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ContextCompat.startForegroundService(context, intent);
                    } else {
                        context.startService(intent);
                    }
                } else {
                    Timber.d("Service is already running");
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        }, Context.BIND_AUTO_CREATE);
    }
    /**
     * Adds the failure flag as a plain boolean next to the wrapped action; when it is true,
     * unsuccessful answers send again through this same helper.
     */
    public static void processLog(final Context context, String processLog,boolean isFailed) {

        final Intent intent = new Intent(context, UploadService.class);
        intent.putExtra(GUARANTEED_DELIVERY_ACTION, Parcels.wrap(processLog));
        intent.putExtra(GUARANTEED_DELIVERY_STATUS, isFailed);

        context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                UploadBinder binder = (UploadBinder) service;
                boolean running = binder.isRunning();

                context.unbindService(this);

                if (!running) {
                    Timber.d("Starting new service");

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ContextCompat.startForegroundService(context, intent);
                    } else {
                        context.startService(intent);
                    }
                } else {
                    Timber.d("Service is already running");
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        }, Context.BIND_AUTO_CREATE);
    }
    /**
     * The id goes in as a plain String extra, matching the getString read in onStartCommand.
     */
    public static void fcmMessageID(final Context context, String messageID) {

        final Intent intent = new Intent(context, UploadService.class);
        intent.putExtra(FIREBASE_MESSAGE_ID, messageID);

        context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                UploadBinder binder = (UploadBinder) service;
                boolean running = binder.isRunning();

                context.unbindService(this);

                if (!running) {
                    Timber.d("Starting new service");

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ContextCompat.startForegroundService(context, intent);
                    } else {
                        context.startService(intent);
                    }
                } else {
                    Timber.d("Service is already running");
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        }, Context.BIND_AUTO_CREATE);
    }

    /**
     * Stores the exceptionListener that the document-check request reports its errors to.
     */
    public static void UploadAcuantDoc(final Context context, String acuantDocument, ExceptionListener listener) {

        exceptionListener = listener;
        final Intent intent = new Intent(context, UploadService.class);
        intent.putExtra(ACUANT_DOCUMENT, Parcels.wrap(acuantDocument));

        context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                UploadBinder binder = (UploadBinder) service;
                boolean running = binder.isRunning();

                context.unbindService(this);

                if (!running) {
                    Timber.d("Starting new service");

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ContextCompat.startForegroundService(context, intent);
                    } else {
                        context.startService(intent);
                    }
                } else {
                    Timber.d("Service is already running");
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        }, Context.BIND_AUTO_CREATE);
    }
    /**
     * Starts the main user-data upload and sets no listener; results surface through Constants,
     * the cache, the notification and the binder's publisher.
     */
    public static void start(final Context context, UserDataModel userDataModel) {

        final Intent intent = new Intent(context, UploadService.class);
        intent.putExtra(KEY_USER_DATA, Parcels.wrap(userDataModel));

        context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                UploadBinder binder = (UploadBinder) service;
                boolean running = binder.isRunning();

                context.unbindService(this);

                if (!running) {
                    Timber.d("Starting new service");

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ContextCompat.startForegroundService(context, intent);
                    } else {
                        context.startService(intent);
                    }
                } else {
                    Timber.d("Service is already running");
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                /**
                 * ⚠ This callback can be called only in certain circumstances, for example if the service process crashes, or is killed by the system.
                 *
                 * It is not called when unbindService() is called by the client.
                 */
                Timber.d("Service has Stopped");
            }
        }, Context.BIND_AUTO_CREATE);
    }

    /**
     * The boolean is put as an extra, but onStartCommand only tests that the key exists.
     */
    public static void start(final Context context, boolean isAdditionalDocument) {

        final Intent intent = new Intent(context, UploadService.class);
        intent.putExtra(KEY_IS_ADDITIONAL_DOCUMENT, isAdditionalDocument);

        context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                UploadBinder binder = (UploadBinder) service;
                boolean running = binder.isRunning();

                context.unbindService(this);

                if (!running) {
                    Timber.d("Starting new service");

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ContextCompat.startForegroundService(context, intent);
                    } else {
                        context.startService(intent);
                    }
                } else {
                    Timber.d("Service is already running");
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        }, Context.BIND_AUTO_CREATE);
    }

    /**
     * Binds with the caller's own connection and neither starts nor unbinds the service, so the
     * caller keeps the binding and must unbind it; BIND_AUTO_CREATE creates the service if needed,
     * which runs onCreate.
     */
    public static void bindToUploadService(final Context context,
                                           ServiceConnection serviceConnection) {
        final Intent intent = new Intent(context, UploadService.class);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Reformats an expiry date to dd.MM.yyyy. Type 0 reads day-first and any other type
     * month-first, so "12-31-2030" with type 1 gives "31.12.2030". An empty string or a parse
     * failure gives "0". SimpleDateFormat is lenient by default, so "13-01-2030" read month-first
     * rolls over to "01.01.2031" instead of failing.
     */
    private static String getDateOfEpiration(String passportExpireDate, int passportType) {

        String DATE_FORMAT = "MM-dd-yyyy";

        if(passportType==0){
            DATE_FORMAT = "dd-MM-yyyy";
        }


        String dob = null;

        try {
            if (!TextUtils.isEmpty(passportExpireDate)) {

                SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);

                Date date1 = sdf.parse(passportExpireDate);

                SimpleDateFormat dateFormat = new SimpleDateFormat( "dd.MM.yyyy" );

                dob=  dateFormat.format(date1);

            }
        } catch (Exception e) {
            Timber.e("ExpireDate parse error");
        }

        return dob != null ? dob : "0";
    }

    /**
     * Handed to bound clients; both getters read the outer service's fields at call time. The
     * publisher is the BehaviorSubject fed by updateNotification, so a new subscriber first
     * receives the latest UploadInfo, or only the terminal event once the upload has ended.
     */
    public class UploadBinder extends Binder {
        public boolean isRunning() {
            return running;
        }

        public BehaviorSubject<UploadInfo> getProgressPublisher() {
            return uploadServicePublisher;
        }
    }

    /**
     * Snapshot emitted for each progress update, with no setters: the percentage (-1 on failure,
     * 100 on success) and whether the additional-document flag was set on the service when it was
     * emitted.
     */
    public class UploadInfo {
        private int progress;
        private boolean isAdditionalDocument;

        public UploadInfo(int progress, boolean isAdditionalDocument) {
            this.progress = progress;
            this.isAdditionalDocument = isAdditionalDocument;
        }

        public int getProgress() {
            return progress;
        }

        public boolean isAdditionalDocument() {
            return isAdditionalDocument;
        }
    }
}
