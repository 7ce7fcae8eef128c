/*
 * Shows the progress of an identity submission upload and reacts to its outcome. onViewCreated
 * starts one of three background upload tasks, chosen by shared flags in Constants, and onStart
 * binds to UploadService after a short delay so that the service's progress subject can drive the
 * bar and the percentage label. Results arrive through the UploadListener callbacks:
 * onUploadStarted moves the bar, and onUploadCompleted parses the server JSON and then either
 * resets most of the Constants and CacheRepository state or shows error alerts and the retry
 * button. The retry button either restarts the additional-document upload or asks the server for
 * the submission status. dispose() clears all subscriptions and unbinds from the service, and
 * several paths call it once an upload ends.
 */
package com.calvirel.ui.fragment;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.calvirel.IdpalAndroidSdk;
import com.calvirel.R;
import com.calvirel.UploadService;
import com.calvirel.data.Constants;
import com.calvirel.data.api.model.UserDataModel;
import com.calvirel.data.util.RXUtil;
import com.calvirel.data.util.Util;
import com.calvirel.domain.model.Userdetailssaveddata;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.FragmentPresenter;
import com.calvirel.presenter.exception.UploadInProgressException;
import com.calvirel.presenter.exception.UploadNotRunningException;
import com.calvirel.ui.BaseFragment;
import com.calvirel.ui.HomeActivity;
import com.calvirel.ui.UploadListener;
import com.calvirel.ui.fragment.about.AboutFragment;
import com.calvirel.util.AsyncTaskUpload;
import com.calvirel.util.AsyncTaskUploadAdditional;
import com.calvirel.util.AsyncTaskUploadProgress;
import com.calvirel.util.Utils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * The fragment acts as its own ServiceConnection and as the UploadListener passed to the async
 * upload tasks, so both service progress and task results land in the methods below. It drives
 * navigation through the channel field and helpers it inherits from BaseFragment.
 */
public class UploadProgressFragment extends BaseFragment
        implements IFragment, FragmentPresenter.View, ServiceConnection, UploadListener {

    private static final String FRAGMENT_NAME = "UploadProgress";
    /**
     * Set in onAttach and kept so that unbindFromUploadService can still reach a Context when
     * requireContext() would throw.
     */
    Context context;

    /**
     * Budget for rebinding when the service reports UploadNotRunningException. Each failure
     * pre-decrements it, so from 10 the fragment makes up to ten attempts in all: after failures
     * one to nine it rebinds, and the tenth failure takes it to 0 and ends the retries. It is
     * never reset.
     */
    private int repeatCount = 10;
    /**
     * Created in onCreate and used only in onUploadCompleted, where a failed main upload that
     * carries an "error" field pushes an UploadInProgressException into it.
     */
    private BehaviorSubject<UploadService.UploadInfo> uploadServicePublisher;
    private UploadService uploadService;
    private RotateAnimation progressRotate;
    /**
     * Filled by injector().inject in onCreate, so it must not be used before onCreate has run.
     */
    @Inject
    CacheRepository cacheRepository;

    @BindView(R.id.pb_main)
    ProgressBar pbMain;

    @BindView(R.id.uploadpowerby)
    ImageView uploadpowerby;

    @BindView(R.id.tv_percentage)
    TextView tvPercentage;

    @BindView(R.id.tv_progress)
    TextView tvProgress;

    @BindView(R.id.bt_start_over)
    Button btStartOver;

    /**
     * url is the submission-status endpoint that the getSubmissionStatus task reads, so it has to
     * be assigned before that task runs; url1 holds the endpoint handed to the upload tasks.
     */
    URL url, url1;

    /**
     * Reports PASS or FAIL results through didCompleteResult when the code runs with
     * Constants.isLibraryActive set.
     */
    private IdpalAndroidSdk idpalAndroidSdk = new IdpalAndroidSdk();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run before anything touches cacheRepository, which the service callbacks
        // and the upload callbacks use heavily.
        injector().inject(this);

        uploadServicePublisher = BehaviorSubject.create();

    }


    /**
     * Sets up branding and then picks the upload to start. If IS_SUBMIT_CLICKED is set, an empty
     * NON_TECH_ON_GOING_PROCESS list means a fresh main upload; otherwise the progress task takes
     * over. Failing that, AdditonalSuccess selects the additional-document upload. With none of
     * these flags set, nothing is started and the screen only waits for the service binding.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Assembling the click observable here subscribes to nothing by itself; clicks are only
        // acted on once subscribeOnClick subscribes to a new copy of the chain.
        getSubmitObservable();

        ImageView logo = view.findViewById(R.id.fragment_start_iv_logo);

        uploadService = new UploadService();

        // The primary colour tints the bar only when it is configured. A value such as "#FF0000"
        // is passed to Color.parseColor and applied with SRC_IN, so the drawable keeps its shape
        // but takes that colour.
        if (Constants.PRIMARY_COLOR != null && !Constants.PRIMARY_COLOR.isEmpty()) {

            pbMain.getProgressDrawable().setColorFilter(Color.parseColor(Constants.PRIMARY_COLOR), PorterDuff.Mode.SRC_IN);
        }

        // The custom logo and the "powered by" badge are only touched when a company logo string
        // exists. The badge is shown for any POWERED_BY_IDPAL value other than 1.
        if (!TextUtils.isEmpty(Constants.companyLogo)) {
            logo.setImageBitmap(Constants.companyLogoBitmap);
            if (Constants.POWERED_BY_IDPAL != 1) {
                uploadpowerby.setVisibility(View.VISIBLE);
            } else {
                uploadpowerby.setVisibility(View.GONE);
            }
        }

        // Every branch below calls requireContext(), which throws when the fragment is detached,
        // so a detached fragment only leaves a log entry and starts no upload.
        if (isAdded()) {

            if (Constants.IS_SUBMIT_CLICKED) {
                try {

                    // An empty on-going list means no earlier process is pending. The fragment
                    // marks it completed and posts the user's data model to the upload URL, with
                    // itself as the listener for the result.
                    if (Constants.NON_TECH_ON_GOING_PROCESS.size() == 0) {
                        Constants.IS_ON_GOING_COMPLETED = true;
                        url1 = new URL(Constants.UPLOAD);
                        new AsyncTaskUpload(requireContext(), url1, this, Constants.userDataModel).execute();
                    } else {

                        // The static reference lets code outside this fragment reach this instance
                        // while the progress task runs; it is overwritten each time this branch
                        // runs.
                        Constants.uploadProgressFragment = this;
                        new AsyncTaskUploadProgress(requireContext(), this).execute();
                    }


                } catch (Exception e) {
                    // Exceptions here, for example a MalformedURLException from the configured
                    // URL, are only sent to Crashlytics when the code is not running as an
                    // embedded library; in library mode they are dropped silently.
                    if (!Constants.isLibraryActive) {
                        Crashlytics.logException(e);
                    }
                }
            } else if (Constants.AdditonalSuccess)
            {
                try {
                    // The additional-document upload uses its own endpoint and task, and it takes
                    // no user data model.
                    url1 = new URL(Constants.ADDITIONAL_UPLOAD);
                    new AsyncTaskUploadAdditional(requireContext(), url1, this).execute();
                } catch (Exception e) {
                    if (!Constants.isLibraryActive) {
                        Crashlytics.logException(e);
                    }
                }
            }
        } else {
            if (!Constants.isLibraryActive) {
                Crashlytics.log("UploadProgressnot attached to an activity.");
            }
        }

        // Labels are set after the branching, so they are applied whether or not an upload was
        // started.
        tvProgress.setText(Utils.getLocalizedString("idpal_please_wait_while_we_upload"));
        btStartOver.setText(Utils.getLocalizedString("idpal_retry"));
    }

    /**
     * Each start rebinds to the service and builds a fresh spinning animation, because onStop
     * cancels the previous one.
     */
    @Override
    public void onStart() {
        super.onStart();

        // The container is passed through RXUtil.initDisposables before anything is added, because
        // dispose() may already have disposed it during an earlier cycle.
        disposables = RXUtil.initDisposables(disposables);

        bindToService();

        // A full 0 to 360 degree turn around the bar's own centre, which is the 0.5 relative pivot
        // on both axes. It repeats forever at a linear 4000 ms per turn, so it turns 90 degrees
        // each second.
        progressRotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        progressRotate.setRepeatCount(Animation.INFINITE);
        progressRotate.setDuration(4000);
        progressRotate.setInterpolator(new LinearInterpolator());
        pbMain.setAnimation(progressRotate);
        progressRotate.start();
    }

    /**
     * Binds to the upload service after a 100 ms timer on the main thread. The timer is added to
     * disposables, so calling dispose() before it fires cancels the pending bind; this method is
     * also the retry path from the error handler.
     */
    private void bindToService() {
        disposables = RXUtil.initDisposables(disposables);

        Disposable disposable = Flowable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> UploadService.bindToUploadService(requireContext(), this));

        disposables.add(disposable);
    }

    /**
     * Turns the service binder's progress subject into a Flowable that updates the bar. At 100
     * percent it finishes the flow, with separate handling for main and additional uploads. A
     * subject error either triggers a limited rebind or shows the error state.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        disposables = RXUtil.initDisposables(disposables);

        UploadService.UploadBinder uploadBinder = (UploadService.UploadBinder) service;

        Disposable disposable = Flowable.just(uploadBinder)
                .flatMap(binder -> {
                    BehaviorSubject<UploadService.UploadInfo> uploadInfoSubject =
                            binder.getProgressPublisher();

                    // When the service is not running, progress values that the main-thread
                    // consumer cannot keep up with are dropped. While an upload runs they are
                    // buffered, so that no step, including the final 100, is lost.
                    if (!binder.isRunning()) {
                        return uploadInfoSubject.toFlowable(BackpressureStrategy.DROP);
                    }
                    return uploadInfoSubject.toFlowable(BackpressureStrategy.BUFFER);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploadInfo -> {
                    // A value of 42 sets the bar to 42 and the label to "42%".
                    pbMain.setProgress(uploadInfo.getProgress());
                    tvPercentage.setText(String.format("%s%%",
                            String.valueOf(uploadInfo.getProgress())));

                    if (uploadInfo.getProgress() == 100) {

                        // A completed main upload marks the submission as done. The flags are
                        // persisted to the customer-app keys when USER_APP is 0 and to the
                        // business-app key otherwise.
                        if (!uploadInfo.isAdditionalDocument()) {
                            Constants.submit = 1;
                            Constants.Customer_app = 1;
                            Constants.Business_app = 1;
                            if (Constants.USER_APP == 0) {
                                Constants.submit = 1;
                                cacheRepository.setSubmit(Constants.submit);

                                cacheRepository.setCustomerApp(Constants.Customer_app);
                            } else {
                                cacheRepository.setBusinessApp(Constants.Business_app);
                            }
                            // In embedded SDK mode the attempt counters are zeroed and persisted,
                            // and the host activity is closed. The other mode navigates to the
                            // success screen instead.
                            if (Constants.IDPAL_SDK_ANDROID) {
                                Constants.livenessRetry = 0;
                                Constants.DOCUMENT_RETRY = 0;
                                Constants.TOTAL_DOCUMENT_ATTEMPTED_PASSPORT = 0;
                                cacheRepository.setTotalDocCapturedPassport(Constants.TOTAL_DOCUMENT_ATTEMPTED_PASSPORT);
                                Constants.TOTAL_DOCUMENT_ATTEMPTED_LICENCE = 0;
                                cacheRepository.setTotalDocCapturedLicence(Constants.TOTAL_DOCUMENT_ATTEMPTED_LICENCE);
                                Constants.TOTAL_DOCUMENT_ATTEMPTED_LIVENESS = 0;
                                cacheRepository.setTotalDocCapturedLiveness(Constants.TOTAL_DOCUMENT_ATTEMPTED_LIVENESS);
                                // finish() only schedules the close, so requireActivity() still
                                // returns the activity in the next statements, and the SDK
                                // preference file can still be cleared.
                                requireActivity().finish();


                                // Resets the resume-related keys in the "IDPalSDkLibs" preference
                                // file. apply() writes them asynchronously, and any failure is
                                // only logged.
                                SharedPreferences preferences = requireActivity().getSharedPreferences("IDPalSDkLibs", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences.edit();
                                try {
                                    editor.putBoolean("continue", false);
                                    editor.putBoolean("facialPass", false);
                                    editor.putBoolean("facialLicence", false);
                                    editor.putString("hashString", null);
                                    editor.putString("customArray", null);

                                    editor.apply();
                                } catch (Exception e) {
                                    Log.d("Exception", e.toString());
                                }


                            } else {
                                IDPalFragmentChannel.openSuccess();
                            }

                            // Ends the progress subscription and unbinds from the service, so no
                            // later progress value can repeat this completion handling.
                            dispose();

                        } else {

                            // Create an alert builder
                            AlertDialog.Builder builder
                                    = new AlertDialog.Builder(requireContext());
                            // A completed additional-document upload asks the user to confirm with
                            // a dialog that cannot be cancelled. Pressing OK then either closes
                            // the SDK activity with the same counter and preference reset, or
                            // opens the success screen.
                            builder.setCancelable(false);
                            builder.setTitle(Utils.getLocalizedString("idpal_thank_you"));
                            builder.setMessage(Utils.getLocalizedString("idpal_upload_completed"));

                            builder
                                    .setNeutralButton(
                                            Utils.getLocalizedString("idpal_ok"),
                                            new DialogInterface
                                                    .OnClickListener() {

                                                @Override
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {

                                                    if (Constants.IDPAL_SDK_ANDROID) {
                                                        requireActivity().finish();

                                                        Constants.livenessRetry = 0;
                                                        Constants.DOCUMENT_RETRY = 0;
                                                        Constants.TOTAL_DOCUMENT_ATTEMPTED_PASSPORT = 0;
                                                        cacheRepository.setTotalDocCapturedPassport(Constants.TOTAL_DOCUMENT_ATTEMPTED_PASSPORT);
                                                        Constants.TOTAL_DOCUMENT_ATTEMPTED_LICENCE = 0;
                                                        cacheRepository.setTotalDocCapturedLicence(Constants.TOTAL_DOCUMENT_ATTEMPTED_LICENCE);
                                                        Constants.TOTAL_DOCUMENT_ATTEMPTED_LIVENESS = 0;
                                                        cacheRepository.setTotalDocCapturedLiveness(Constants.TOTAL_DOCUMENT_ATTEMPTED_LIVENESS);


                                                        SharedPreferences preferences = requireActivity().getSharedPreferences("IDPalSDkLibs", Context.MODE_PRIVATE);
                                                        SharedPreferences.Editor editor = preferences.edit();
                                                        try {
                                                            editor.putBoolean("continue", false);
                                                            editor.putBoolean("facialPass", false);
                                                            editor.putBoolean("facialLicence", false);
                                                            editor.putString("hashString", null);
                                                            editor.putString("customArray", null);

                                                            editor.apply();
                                                        } catch (Exception e) {
                                                            Log.d("Exception", e.toString());
                                                        }


                                                    } else {
                                                        IDPalFragmentChannel.openSuccess();
                                                    }

                                                }
                                            });


                            // Create the alert dialog using alert dialog
                            // builder
                            final AlertDialog alertDialog = builder.create();

                            // The dialog is only shown while HomeActivity's static instance exists
                            // and is neither finishing nor destroyed, which avoids showing it on a
                            // dead window. If that check fails, the dialog is never shown.
                            if (HomeActivity.homeActivity != null && !HomeActivity.homeActivity.isFinishing() && !HomeActivity.homeActivity.isDestroyed()) {

                                // Show the Alert Dialog box
                                alertDialog.show();
                            }


                            dispose();
                        }

                    }
                }, throwable -> {
                    // Disposes first, which also unbinds, so a retry through bindToService starts
                    // from an unbound state.
                    dispose();

                    // UploadNotRunningException is treated as the service not being ready yet, and
                    // the bind is retried while repeatCount allows. Once the budget is used up,
                    // the error is shown and the screen pops back to the actions fragment.
                    if (throwable instanceof UploadNotRunningException) {
                        if (--repeatCount > 0) bindToService();
                        else {
                            handleError(throwable);
                            IDPalFragmentChannel.popUp();
                            IDPalFragmentChannel.openActionsFragment();
                        }
                    } else {
                        handleError(throwable);
                    }
                });

        disposables.add(disposable);
    }

    /**
     * Besides the base handling, it resets the bar and label to 0 and "0%" and reveals the retry
     * button, which is how every failure path offers a retry.
     */
    @Override
    public void handleError(Throwable throwable) {
        super.handleError(throwable);

        pbMain.setProgress(0);
        tvPercentage.setText(String.format("%s%%", String.valueOf(0)));
        btStartOver.setVisibility(View.VISIBLE);
    }

    /**
     * Retry handler. A pending additional-document upload is simply restarted through
     * UploadService. Otherwise, with a usable network, it asks the server for the submission
     * status and chooses between the success screen and a resubmission.
     */
    @SuppressLint("CheckResult")
    @OnClick(R.id.bt_start_over)
    void onStartOverClick() {
        if (isAdded()) {


            UploadService.processLog(requireContext(), "upload_retry_clicked");


            // The network class is a string from AboutFragment; the values "No Connection" and "?"
            // are taken as offline, and only a toast is shown.
            String network = AboutFragment.getNetworkClass(requireActivity());
            if (Constants.AdditonalSuccess) {
                UploadService.start(requireContext(), true);
                if (IDPalFragmentChannel != null) {
                    IDPalFragmentChannel.showUploadProgress();
                }
            } else {

                if (network.equals("No Connection") || network.equals("?")) {

                    Toast.makeText(requireContext(),
                            Utils.getLocalizedString("idpal_please_check_your_network_settings"),
                            Toast.LENGTH_SHORT).show();


                } else {
                    try {
                        // The URL must be assigned before the task runs, because doInBackground
                        // reads this field. execute().get() then waits for the background POST to
                        // finish and returns its text.
                        url = new URL(Constants.GET_SUBMISSION_STATUS);
                        String response = new getSubmissionStatus().execute().get();
                        // On failure the task returns plain text that starts with "false : " or
                        // "Exception: ", so that text goes through the isJSONValid check before
                        // any parsing.
                        if (response != null && response.length() > 0) {

                            if (Utils.isJSONValid(response)) {

                                // session_value, when present, replaces the stored session value
                                // even if the status check does not succeed.
                                JSONObject jsonObject = new JSONObject(response);
                                String submissionStatus = "";
                                if (jsonObject.has("session_value") && jsonObject.get("session_value").toString() != null) {
                                    Constants.sessionValue = jsonObject.get("session_value").toString();
                                }
                                if (jsonObject.has("submissionsStatus") && jsonObject.get("submissionsStatus").toString() != null) {
                                    submissionStatus = jsonObject.get("submissionsStatus").toString();
                                }


                                // getBoolean throws a JSONException when "success" is missing, and
                                // the outer catch logs it. A true value means the server already
                                // holds the submission, so the success screen opens. A false value
                                // with status "incomplete" arms resubmission through the retry
                                // button.
                                if (jsonObject.getBoolean("success")) {

                                    if (IDPalFragmentChannel != null)
                                        IDPalFragmentChannel.openSuccess();
                                } else {
                                    if (submissionStatus.equalsIgnoreCase("incomplete")) {

                                        subscribeOnClick();
                                    }

                                }

                            } else {


                                // Text that is not valid JSON is only sent to Crashlytics outside
                                // library mode.
                                if (!Constants.isLibraryActive) {
                                    Crashlytics.log(response);
                                }
                            }
                        }
                    } catch (Exception e) {
                        if (!Constants.isLibraryActive) {
                            Crashlytics.logException(e);
                        }
                    }

                }
            }
        } else {
            if (!Constants.isLibraryActive) {
                Crashlytics.log("UploadProgressnot attached to an activity.");
            }
        }
    }

    /**
     * Builds a cold stream of retry-button clicks. throttleFirst lets the first click through and
     * drops any further clicks within 2 seconds, so a double tap yields one event. Each event
     * hides the keyboard and copies every field of Constants.userDataModel into a new
     * UserDataModel, reading the model at click time and not when the chain is built.
     */
    private Observable<UserDataModel> getSubmitObservable() {
        return RxView.clicks(btStartOver)
                .throttleFirst(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(v -> {
                    Utils.hideKeyboard(requireActivity());
                    return Constants.IRRELEVANT;
                })
                .map(aVoid -> UserDataModel.newBuilder())
                .map(userDataModelBuilder -> userDataModelBuilder.withDateOfBirth(Constants.userDataModel.getDateOfBirth()))

                .map(userDataModelBuilder -> userDataModelBuilder.withGender(Constants.userDataModel.getGender()))

                .map(userDataModelBuilder -> userDataModelBuilder.withFirstName(Constants.userDataModel.getFirstName()))

                .map(userDataModelBuilder -> userDataModelBuilder.withSurname(Constants.userDataModel.getSurname()))

                .map(userDataModelBuilder -> userDataModelBuilder.withCountry(Constants.userDataModel.getCountry()))

                .map(userDataModelBuilder -> userDataModelBuilder.withAddressLineOne(Constants.userDataModel.getAddressLineOne()))

                .map(userDataModelBuilder -> userDataModelBuilder.withAddressLineTwo(Constants.userDataModel.getAddressLineTwo()))

                .map(userDataModelBuilder -> userDataModelBuilder.withCity(Constants.userDataModel.getCity()))

                .map(userDataModelBuilder -> userDataModelBuilder.withCounty(Constants.userDataModel.getCounty()))


                .map(userDataModelBuilder -> userDataModelBuilder.withPostalCode(Constants.userDataModel.getPostalCode()))

                .map(userDataModelBuilder -> userDataModelBuilder.withEmail(Constants.userDataModel.getEmail()))

                .map(userDataModelBuilder -> userDataModelBuilder.withMobileNumber(Constants.userDataModel.getMobileNumber()))


                .map(userDataModelBuilder -> userDataModelBuilder.build());
    }

    /**
     * Subscribes to the click stream. On each emitted click it clears the cached entered-user
     * details, so the detail form starts empty, pops every fragment and shows the upload progress
     * screen again.
     */
    private void subscribeOnClick() {
        disposables = RXUtil.initDisposables(disposables);

        Disposable disposable = getSubmitObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .map(userDataModel -> {
                    {
                        // An empty saved-details record, an empty date of birth and the gender
                        // "None" are written to the cache as the cleared state; the same reset
                        // appears after a successful upload.
                        Userdetailssaveddata userdetailssaveddata = new Userdetailssaveddata("", "", null, "", "", "", "", "", "", "", "");
                        cacheRepository.setuserEnterdata(userdetailssaveddata);
                        cacheRepository.setUserEnterDOB("");
                        cacheRepository.setUserEnterGender("None");
                    }


                    return Constants.IRRELEVANT;
                })
                .subscribe(enterDetailsEvent -> {

                    IDPalFragmentChannel.popUpAll();
                    IDPalFragmentChannel.showUploadProgress();
                }, throwable -> {

                    handleError(throwable);
                }, () -> {
                });

        disposables.add(disposable);
    }


    @Override
    public void onAttach(Context context) {
        // Keeps the Context before calling super so that unbindFromUploadService can use it after
        // the fragment detaches.
        this.context = context;
        super.onAttach(context);
    }

    /**
     * unbindService throws IllegalArgumentException when this connection is not currently bound,
     * which can happen because dispose() may run several times or before any bind. The exception
     * is only logged as a warning.
     */
    private void unbindFromUploadService() {
        try {
            context.unbindService(this);
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Timber.d("Unbinded from upload service.");
    }

    /**
     * Disposes all Rx subscriptions, which also cancels a pending delayed bind, and unbinds from
     * the service. It can be called repeatedly, because a null container is skipped and unbind
     * failures are caught.
     */
    @Override
    public void dispose() {
        Timber.d("Upload progress dispose");

        if (disposables != null) RXUtil.dispose(disposables);
        unbindFromUploadService();
    }

    /**
     * Cancels the infinite rotation so that it does not keep running while the fragment is
     * stopped; onStart builds a new one.
     */
    @Override
    public void onStop() {
        try {
            progressRotate.cancel();
        } catch (Exception e) {
            if (!Constants.isLibraryActive) {
                Crashlytics.logException(e);
            }
        }
        super.onStop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_upload;
    }

    public static UploadProgressFragment newInstance() {
        return new UploadProgressFragment();
    }

    /**
     * Shows an error dialog whose body is Constants.UUID_ERROR_RESPONSE, the text stored by
     * onUploadCompleted from a server "error" field. The dialog is only shown while HomeActivity
     * is alive, and its OK button returns to the home screen before dismissing it.
     */
    public void showAlert() {

        View alertLayout = LayoutInflater.from(requireActivity()).inflate(R.layout.service_error_alert, null);
        TextView header = alertLayout.findViewById(R.id.tv_header);
        header.setText(Utils.getLocalizedString("idpal_oops"));
        TextView tvContent = alertLayout.findViewById(R.id.tv_content);
        tvContent.setText(Constants.UUID_ERROR_RESPONSE);
        Button bt_ok = alertLayout.findViewById(R.id.bt_ok);
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(requireActivity());
        alert.setView(alertLayout);
        android.app.AlertDialog alertDialog = alert.create();
        // Only an outside touch is blocked; the view alone, with no builder buttons, means OK is
        // the only control that closes it.
        alertDialog.setCanceledOnTouchOutside(false);
        // Show the Alert Dialog box

        if (HomeActivity.homeActivity != null && !HomeActivity.homeActivity.isFinishing() && !HomeActivity.homeActivity.isDestroyed()) {
            alertDialog.show();
        }


        bt_ok.setOnClickListener(view -> {

            if (IDPalFragmentChannel != null) {
                IDPalFragmentChannel.showHome();

            }
            alertDialog.dismiss();
        });
    }

    /**
     * Handles the final server answer from an upload task. The literal "false" means the request
     * failed before any JSON came back. Any other text is parsed as JSON, and additionalDocument
     * selects the branch for an additional-document upload or for the main submission. A
     * JSONException, for example from a missing "success" key, is only logged.
     */
    @Override
    public void onUploadCompleted(String result, boolean additionalDocument) {

        // Failure before a server reply: the UI is reset to "0%" with the retry button, and a
        // network hint is shown if the fragment is still attached.
        if (result.equals("false")) {
            pbMain.setProgress(0);
            tvPercentage.setText(String.format("%s%%", String.valueOf(0)));
            btStartOver.setVisibility(View.VISIBLE);

            if (isAdded()) {
                Toast.makeText(requireContext(), Utils.getLocalizedString("idpal_please_check_your_network_settings"), Toast.LENGTH_SHORT).show();
            }
        } else {
            try {
                if (additionalDocument) {

                    JSONObject jsonObject = new JSONObject(result);
                    // A successful additional upload clears AdditonalSuccess, so the retry button
                    // no longer restarts that upload. It also empties the in-memory additional
                    // captures before showing the thank-you dialog.
                    if (jsonObject.getBoolean("success")) {

                        pbMain.setProgress(100);

                        // String.format with "%s%%" and 100 gives "100%".
                        tvPercentage.setText(String.format("%s%%", 100));


                        Constants.AdditonalSuccess = false;
                        Constants.ADDITIONAL_CAPTURE_MEMORY_INSTANT.clear();

                        if (jsonObject.has("session_value") && jsonObject.get("session_value") != null) {
                            Constants.sessionValue = jsonObject.getString("session_value");
                        }

                        if (isAdded()) {


                            AlertDialog.Builder builder
                                    = new AlertDialog.Builder(requireContext());
                            builder.setCancelable(false);
                            builder.setTitle(Utils.getLocalizedString("idpal_thank_you"));
                            builder.setMessage(Utils.getLocalizedString("idpal_upload_completed"));

                            builder
                                    .setNeutralButton(
                                            Utils.getLocalizedString("idpal_ok"),
                                            new DialogInterface
                                                    .OnClickListener() {

                                                @Override
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {

                                                    IDPalFragmentChannel.openSuccess();
                                                }
                                            });


                            // Create the alert dialog using alert dialog
                            // builder
                            final AlertDialog alertDialog = builder.create();

                            if (HomeActivity.homeActivity != null && !HomeActivity.homeActivity.isFinishing() && !HomeActivity.homeActivity.isDestroyed()) {


                                // Show the Alert Dialog box
                                alertDialog.show();


                            }

                        }

                        // The subscriptions are disposed and the fragment unbinds, even when the
                        // fragment is detached and no dialog was shown.
                        dispose();

                    } else {

                        // A failed additional upload sets AdditonalSuccess back to true, so the
                        // next retry click calls UploadService.start again instead of querying the
                        // submission status.
                        pbMain.setProgress(0);
                        tvPercentage.setText(String.format("%s%%", String.valueOf(0)));

                        btStartOver.setVisibility(View.VISIBLE);
                        btStartOver.setVisibility(View.VISIBLE);

                        Constants.AdditonalSuccess = true;

                        if (jsonObject.has("additional_doc_error") && jsonObject.get("additional_doc_error") != null) {

                            HomeActivity.showAlert(jsonObject.get("additional_doc_error").toString(), 3);


                        }

                        if (jsonObject.has("process_error") && jsonObject.get("process_error") != null) {

                            HomeActivity.showAlert(jsonObject.get("process_error").toString(), 2);


                        }

                        // A session error takes precedence: the expired-submission message is only
                        // handled when no session_error_status key is present, and only that case
                        // resets the submission first.
                        if (jsonObject.has("session_error_status")) {

                            HomeActivity.showAlert(jsonObject.getString("session_error_status"), 0);

                        } else if (jsonObject.has("submission_expired_error_status")) {

                            Util.resetSubmission();
                            HomeActivity.showAlert(jsonObject.getString("submission_expired_error_status"), 0);

                        }

                        if (jsonObject.has("appLinkValidationError")) {
                            HomeActivity.showAlert(jsonObject.getString("appLinkValidationError"), 2);
                        }

                        // The server's "error" text is kept in memory and in the cache as
                        // UUID_ERROR_RESPONSE, the text that showAlert displays.
                        if (jsonObject.has("error") && jsonObject.get("error") != null) {
                            Constants.UUID_ERROR_RESPONSE = jsonObject.get("error").toString();
                            cacheRepository.setBlockErrorRespose(Constants.UUID_ERROR_RESPONSE);
                        }

                    }

                } else {

                    JSONObject jsonObject = new JSONObject(result);

                    // The on-going flag that onViewCreated set for a fresh upload is cleared here
                    // whatever the outcome.
                    Constants.IS_ON_GOING_COMPLETED = false;
                    // A successful main submission discards all captured documents, scan results,
                    // counters and user details in Constants, and persists the emptied values
                    // through cacheRepository. The next submission therefore starts from a blank
                    // state in both memory and storage.
                    if (jsonObject.getBoolean("success")) {

                        Constants.DOCUMENT_MODEL_ARRAY_LIST.clear();
                        Constants.FAILED_DOCUMENT_ARRAY_LIST.clear();

                        Constants.ACUANT_DOCUMENT_MEMORY_LIST.clear();
                        Constants.IS_DOCUMENT_ATTEMPTS_MAX_REACHED = false;
                        cacheRepository.saveAcuantDocList(Constants.ACUANT_DOCUMENT_MEMORY_LIST);
                        Constants.memoryFile.clear();
                        cacheRepository.saveMemoryFile(Constants.memoryFile);
                        Constants.CAPTURED_DOCUMENTS_PARAMS.clear();
                        cacheRepository.setCapturedDocumentsList(Constants.CAPTURED_DOCUMENTS_PARAMS);
                        Constants.PDF_ARRAY.clear();
                        Constants.ADDITIONAL_DOCUMENT_CHECKED = false;
                        pbMain.setProgress(100);

                        tvPercentage.setText(String.format("%s%%", 100));


                        Constants.NON_TECH_ON_GOING_PROCESS.clear();
                        Constants.IS_DOCUMENTS_ZIPPED = true;

                        // The id arrives as a JSON string, so a value such as "12345" is parsed to
                        // the long 12345 and stored both as the current and as the last submission
                        // id.
                        if (jsonObject.has("submission_id") && jsonObject.get("submission_id") != null) {
                            Constants.SUBMISSION_ID = Long.parseLong(jsonObject.getString("submission_id"));

                            Constants.last_submissionId = Constants.SUBMISSION_ID;
                            cacheRepository.saveSubmissionId(Constants.SUBMISSION_ID); //Saving submission id
                            cacheRepository.saveLastSubmissionId(Constants.last_submissionId); //Saving last submission id
                        }

                        if (jsonObject.has("session_value") && jsonObject.get("session_value") != null) {
                            Constants.sessionValue = jsonObject.getString("session_value");
                        }

                        if (jsonObject.has("remainingDocuments") && jsonObject.get("remainingDocuments") != null) {

                            String remainingDocuments = jsonObject.getString("remainingDocuments");


                        }

                        if (jsonObject.has("document_count_error") && jsonObject.get("document_count_error") != null) {

                            String errorMsg = jsonObject.getString("document_count_error");


                        }

                        if (jsonObject.has("uuid_status") && jsonObject.get("uuid_status") != null) {

                            String uuidStatus = jsonObject.getString("uuid_status");


                        }

                        Constants.PROOF_OF_ADDRESS_STATUS = "";
                        cacheRepository.setProofAddressItemMandatory(Constants.PROOF_OF_ADDRESS_STATUS);
                        Constants.ADDITIONAL_DOCUMENT_STATUS = "";
                        cacheRepository.setAdditionalDocumentItemMandatory(Constants.ADDITIONAL_DOCUMENT_STATUS);
                        Constants.PROOF_OF_ADDRESS_LIST_ARRAY.clear();
                        cacheRepository.savePoaArrayList(Constants.PROOF_OF_ADDRESS_LIST_ARRAY);
                        Constants.ADDITIONAL_CAPTURE_MEMORY_INSTANT.clear();
                        Constants.ADDITIONAL_DOCUMENT_REQUIRED_CAPTURED = false;
                        cacheRepository.setAddDocStatus(Constants.ADDITIONAL_DOCUMENT_REQUIRED_STATUS);
                        Constants.POA_REQUIRED_CAPTURED = false;
                        cacheRepository.setPOAStatus(Constants.POA_REQUIRED_STATUS);

                        Constants.arrayCustomNew.clear();


                        Userdetailssaveddata userdetailssaveddata = new Userdetailssaveddata("", "", null, "", "", "", "", "", "", "", "");
                        cacheRepository.setuserEnterdata(userdetailssaveddata);
                        cacheRepository.setUserEnterDOB("");
                        cacheRepository.setUserEnterGender("None");
                        if (Constants.validateErrorlist.size() > 0) {
                            Constants.validateErrorlist.clear();
                        }

                        Constants.isUploaded = true;
                        cacheRepository.setIsUploaded(Constants.isUploaded);

                        Constants.AUTENTICATION_RESULT = "";
                        Constants.AUTHENTICATION_OBJECTPASSPORT = "";
                        Constants.AUTHENTICATION_OBJECTIDCARD = "";
                        Constants.barcodeScanCompleted = false;
                        Constants.oldPaperLicenceChecked = false;
                        Constants.standardSDKModel = null;


                        cacheRepository.setAuthenticationResultPass(Constants.AUTENTICATION_RESULT);
                        cacheRepository.setAuthenticationResultObjectPass(Constants.AUTHENTICATION_OBJECTPASSPORT);
                        cacheRepository.setAuthenticationResultObjectCard(Constants.AUTHENTICATION_OBJECTIDCARD);
                        cacheRepository.setoldPaperScanStatus(Constants.oldPaperLicenceChecked);
                        cacheRepository.setbarcodeScanStatus(Constants.barcodeScanCompleted);
                        Constants.livenessRetry = 0;
                        Constants.DOCUMENT_RETRY = 0;
                        Constants.TOTAL_DOCUMENT_ATTEMPTED_PASSPORT = 0;
                        cacheRepository.setTotalDocCapturedPassport(Constants.TOTAL_DOCUMENT_ATTEMPTED_PASSPORT);
                        Constants.TOTAL_DOCUMENT_ATTEMPTED_LICENCE = 0;
                        cacheRepository.setTotalDocCapturedLicence(Constants.TOTAL_DOCUMENT_ATTEMPTED_LICENCE);
                        Constants.TOTAL_DOCUMENT_ATTEMPTED_LIVENESS = 0;
                        cacheRepository.setTotalDocCapturedLiveness(Constants.TOTAL_DOCUMENT_ATTEMPTED_LIVENESS);
                        cacheRepository.setGlare(0.0f);
                        cacheRepository.setSharpness(0.0f);


                        // In library mode the host receives a PASS result with the submission id
                        // narrowed to int and a toast if the fragment is attached; the reset below
                        // runs in either mode.
                        if (Constants.isLibraryActive) {

                            idpalAndroidSdk.didCompleteResult("PASS", Utils.getLocalizedString("idpal_upload_completed"), (int) Constants.SUBMISSION_ID, null, null, true);


                            if (isAdded()) {

                                Toast.makeText(requireContext(), Utils.getLocalizedString("idpal_upload_completed"), Toast.LENGTH_SHORT).show();

                            }
                        }


                        Constants.CARD_USER_DETAILS = null;
                        Constants.CARD_USER_DETAILS_PASSPORT = null;

                        Constants.hm.clear();
                        cacheRepository.sethashCaptureSize(Constants.hm);

                        Constants.proofListItems.clear();
                        cacheRepository.sethashCaptureProofSize(Constants.proofListItems);
                        Constants.proofList.clear();
                        cacheRepository.setCaptureProofSize(Constants.proofList);
                        Constants.memoryFile.clear();
                        Constants.memoryBase64 = "";
                        // Clearing IS_SUBMIT_CLICKED stops a later onViewCreated from starting
                        // another main upload for this finished submission.
                        Constants.IS_SUBMIT_CLICKED = false;
                        Constants.Customer_app = 1;
                        Constants.Business_app = 1;
                        Constants.submit = 1;
                        // As in the service completion path, the completion flags go to the
                        // customer-app keys when USER_APP is 0 and to the business-app key
                        // otherwise.
                        if (Constants.USER_APP == 0) {
                            cacheRepository.setSubmit(Constants.submit);

                            cacheRepository.setCustomerApp(Constants.Customer_app);
                        } else {
                            cacheRepository.setBusinessApp(Constants.Business_app);
                        }
                        Constants.PASSPORT_VIDEO_BYTES = null;
                        Constants.PASSPORT_VIDEO_BYTES_STRING = "";
                        cacheRepository.setPassportVideo(Constants.PASSPORT_VIDEO_BYTES_STRING);

                        // The SDK mode closes the host activity and resets a wider set of resume
                        // keys, including the proof, check and memory-file keys, than the
                        // service-driven completion path does. The other mode unbinds and opens
                        // the success screen.
                        if (Constants.IDPAL_SDK_ANDROID) {
                            Constants.livenessRetry = 0;
                            Constants.DOCUMENT_RETRY = 0;
                            Constants.TOTAL_DOCUMENT_ATTEMPTED_PASSPORT = 0;
                            cacheRepository.setTotalDocCapturedPassport(Constants.TOTAL_DOCUMENT_ATTEMPTED_PASSPORT);
                            Constants.TOTAL_DOCUMENT_ATTEMPTED_LICENCE = 0;
                            cacheRepository.setTotalDocCapturedLicence(Constants.TOTAL_DOCUMENT_ATTEMPTED_LICENCE);
                            Constants.TOTAL_DOCUMENT_ATTEMPTED_LIVENESS = 0;
                            cacheRepository.setTotalDocCapturedLiveness(Constants.TOTAL_DOCUMENT_ATTEMPTED_LIVENESS);
                            Constants.IS_NEW_SUBMISSION = 0;
                            cacheRepository.setNewSubmission(Constants.IS_NEW_SUBMISSION);
                            requireActivity().finish();

                            SharedPreferences preferences = requireActivity().getSharedPreferences("IDPalSDkLibs", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            try {
                                editor.putBoolean("continue", false);
                                editor.putBoolean("facialPass", false);
                                editor.putBoolean("facialLicence", false);
                                editor.putString("hashString", null);
                                editor.putString("proofItems", null);
                                editor.putBoolean("passCheck", false);
                                editor.putBoolean("dlCheck", false);
                                editor.putBoolean("facialCheck", false);
                                editor.putString("memoryFiles", "");
                                editor.apply();
                            } catch (Exception e) {
                                Log.d("Exception", e.toString());
                            }


                        } else {

                            dispose();

                            IDPalFragmentChannel.openSuccess();
                        }
                        // IS_NEW_SUBMISSION is zeroed and persisted again after either branch, so
                        // both modes leave it at 0.
                        Constants.IS_NEW_SUBMISSION = 0;
                        cacheRepository.setNewSubmission(Constants.IS_NEW_SUBMISSION);
                    } else {
                        // After a failed main submission the flag is cleared, so recreating the
                        // view does not resend on its own. The failed-document list is rebuilt
                        // only from this response's document_error array.
                        Constants.IS_SUBMIT_CLICKED = false;
                        Constants.FAILED_DOCUMENT_ARRAY_LIST.clear();
                        if (jsonObject.has("document_error")) {
                            JSONArray validationError = jsonObject.getJSONArray("document_error");

                            for (int i = 0; i < validationError.length(); i++) {

                                String failedDocument = validationError.getString(i);
                                Constants.FAILED_DOCUMENT_ARRAY_LIST.add(failedDocument);
                            }

                            HomeActivity.showAlert(Utils.getLocalizedString("idpal_problem_completing_your_proces"), 4);
                        }
                        // Every failed main submission ends with "0%" and a visible retry button,
                        // whatever alerts follow.
                        pbMain.setProgress(0);
                        tvPercentage.setText(String.format("%s%%", String.valueOf(0)));
                        btStartOver.setVisibility(View.VISIBLE);

                        if (jsonObject.has("session_value") && jsonObject.get("session_value") != null) {
                            Constants.sessionValue = jsonObject.getString("session_value");
                        }
                        cacheRepository.setoldPaperScanStatus(false);
                        if (jsonObject.has("process_error") && jsonObject.get("process_error") != null) {
                            HomeActivity.showAlert(jsonObject.getString("process_error"), 2);
                        }

                        // validation_errors replaces the previous list with this response's
                        // entries, in order. An empty array still clears the old entries and shows
                        // the alert with an empty message.
                        if (jsonObject.has("validation_errors") && jsonObject.get("validation_errors") != null) {


                            Constants.arrayCustom.clear();

                            if (Constants.validateErrorlist.size() > 0) {
                                Constants.validateErrorlist.clear();
                            }
                            JSONArray validationError = jsonObject.getJSONArray("validation_errors");
                            if (validationError.length() != 0) {


                                for (int i = 0; i < validationError.length(); i++) {

                                    String error = validationError.getString(i);
                                    Constants.validateErrorlist.add(error);

                                }
                            }


                            HomeActivity.showAlert("", 1);

                        }

                        if (jsonObject.has("session_error_status")) {

                            HomeActivity.showAlert(jsonObject.getString("session_error_status"), 0);

                        } else if (jsonObject.has("submission_expired_error_status")) {

                            Util.resetSubmission();
                            HomeActivity.showAlert(jsonObject.getString("submission_expired_error_status"), 0);

                        }

                        if (jsonObject.has("appLinkValidationError")) {
                            HomeActivity.showAlert(jsonObject.getString("appLinkValidationError"), 2);
                        }

                        // A server error message is reported to the host as FAIL in library mode.
                        // It is also pushed as an UploadInProgressException into the fragment's
                        // subject, and the user gets a retry toast if the fragment is attached.
                        if (jsonObject.has("error") && jsonObject.get("error") != null) {

                            String error = jsonObject.getString("error");

                            if (Constants.isLibraryActive) {
                                idpalAndroidSdk.didCompleteResult("FAIL", error, Constants.submissionID, null, null, true);
                            }


                            if (error != null) {
                                uploadServicePublisher.onError(new UploadInProgressException(error));
                                if (isAdded()) {
                                    Toast.makeText(requireContext(), Utils.getLocalizedString("idpal_upload_unsuccessful_please_retry"), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                uploadServicePublisher.onError(new UploadInProgressException("Uploading failed"));
                                if (isAdded()) {
                                    Toast.makeText(requireContext(), Utils.getLocalizedString("idpal_upload_unsuccessful_please_retry"), Toast.LENGTH_SHORT).show();
                                }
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
     * Sets the maximum to 100 on every call, so each percentage from a task maps directly onto the
     * bar; 37 shows as "37%".
     */
    @Override
    public void onUploadStarted(int percentage) {

        pbMain.setMax(100);
        pbMain.setProgress(percentage);
        tvPercentage.setText(String.format("%s%%", percentage));

    }

    /**
     * Builds a display name from the manufacturer and the Bluetooth adapter's name. "Pixel 7" with
     * manufacturer "Google" gives "Google Pixel 7", while a name that already starts with the
     * manufacturer is only capitalised.
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = BluetoothAdapter.getDefaultAdapter().getName();
        int version = Build.VERSION.SDK_INT;
        String versionRelease = Build.VERSION.RELEASE;
        if (model.startsWith(manufacturer)) {

            return capitalize(model);

        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Upper-cases only the first character: "samsung" becomes "Samsung", "Pixel" is returned
     * unchanged, and null or empty input gives "".
     */
    private String capitalize(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        char first = str.charAt(0);
        if (Character.isUpperCase(first)) {
            return str;
        } else {
            return Character.toUpperCase(first) + str.substring(1);
        }
    }

    /**
     * Blocking status check used by onStartOverClick through execute().get(). It POSTs a
     * form-encoded body built from the user id, session value, submission id and client key to the
     * outer url field, and returns the response text.
     */
    public class getSubmissionStatus extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(String... arg0) {
            HttpURLConnection conn = null;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uuid", Constants.setUseruniqueID);
                jsonObject.put("session_value", Constants.sessionValue);
                jsonObject.put("submission_id", Constants.SUBMISSION_ID);
                jsonObject.put("client_key", Constants.sessionClientKey);


                // Both the connect and the read timeout are 30 seconds, so a silent server can
                // keep the waiting caller blocked for up to about a minute.
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(30000);
                conn.setConnectTimeout(30000);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, StandardCharsets.UTF_8));
                writer.write(getPostDataString(jsonObject));

                writer.flush();
                writer.close();
                os.close();
                int responseCode = conn.getResponseCode();

                // Only HTTP 200 returns the body, with its lines joined without separators. Any
                // other code returns "false : " followed by the code, for example "false : 500".
                if (responseCode == HttpsURLConnection.HTTP_OK) {
                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(
                                    conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line;
                    while ((line = in.readLine()) != null) {
                        sb.append(line);

                    }
                    in.close();

                    return sb.toString();
                } else {
                    return "false : " + responseCode;
                }
            } catch (Exception e) {
                // Any failure, including a timeout, becomes a string that starts with "Exception:
                // " instead of being thrown, so the caller always receives text; the finally block
                // disconnects the connection either way.
                return "Exception: " + e.getMessage();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }

        }

        /**
         * Turns each JSON key into a URL-encoded key=value pair joined by "&", in the order of the
         * keys() iterator. For example, {"a":"b c","d":5} gives "a=b+c&d=5". Each value is
         * converted with toString(), so numbers such as the submission id are sent as decimal
         * text.
         */
        public String getPostDataString(JSONObject params) throws Exception {

            StringBuilder result = new StringBuilder();
            boolean first = true;

            Iterator<String> itr = params.keys();

            while (itr.hasNext()) {

                String key = itr.next();
                Object value = params.get(key);

                if (first) {
                    first = false;
                } else {
                    result.append("&");
                }

                result.append(URLEncoder.encode(key, "UTF-8"));
                result.append("=");
                result.append(URLEncoder.encode(value.toString(), "UTF-8"));

            }
            return result.toString();
        }


        /**
         * The result is read by the caller through get(), so nothing needs to happen here on the
         * main thread.
         */
        protected void onPostExecute(String result) {

        }
    }


    @Override
    public String getFragmentName() {
        return FRAGMENT_NAME;
    }

    /**
     * This screen sets no title.
     */
    @Override
    public void setTitle() {

    }
}
