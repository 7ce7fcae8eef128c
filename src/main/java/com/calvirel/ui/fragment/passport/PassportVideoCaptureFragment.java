/*
 * Records a short video with the legacy Camera API and MediaRecorder, then encrypts the file and
 * passes it to the presenter, and finally stores the bytes it gets back in a shared document list
 * and a cache. onViewCreated clears any earlier passport video entry and registers the surface
 * callback. surfaceCreated opens the camera and prepares the recorder, and surfaceChanged sets up
 * the preview, torch and focus. The capture button goes through the presenter, and the View
 * callbacks startRecording, stopRecording and close carry the recording from start through
 * encryption to saving. onPause releases the recorder and camera, and onResume then detaches and
 * reattaches the visible fragment so the setup runs again.
 */
package com.calvirel.ui.fragment.passport;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.calvirel.R;
import com.calvirel.data.Constants;
import com.calvirel.data.model.DocumentModel;
import com.calvirel.data.util.RXUtil;
import com.calvirel.domain.model.VideoType;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.PassportCaptureVideoPresenter;
import com.calvirel.ui.BaseFragment;
import com.calvirel.ui.HomeActivity;
import com.calvirel.ui.fragment.IFragment;
import com.calvirel.util.Encryption;
import com.calvirel.util.Utils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class PassportVideoCaptureFragment extends BaseFragment implements IFragment, PassportCaptureVideoPresenter.View, SurfaceHolder.Callback {

    private static final String FRAGMENT_NAME = "Selfie";
    @BindView(R.id.fragment_passport_video_iv_capture)
    ImageView ivCapture;
    @BindView(R.id.tv_timer)
    TextView tvTimer;

    @Inject
    PassportCaptureVideoPresenter passportCaptureVideoPresenter;

    ProgressDialog progressDialog;

    private SurfaceView myVideoView;

    private Camera mCamera;

    /**
     * True only between mediaRecorder.start() and releaseMediaRecorder. It guards stop(), because
     * MediaRecorder.stop() on a recorder that never started throws IllegalStateException.
     */
    private boolean isMediaRecorderRunning;

    boolean recording;
    MediaRecorder mediaRecorder;

    SurfaceHolder surfaceHolder;
    Parameters params;

    @Inject
    CacheRepository cacheRepository;

    /**
     * Set in surfaceChanged when the torch mode is supported, and cleared by turnOffFlash.
     */
    private boolean IS_FLASH_ON;

    /**
     * Reset to false on each onViewCreated and set true by the first onPause. This keeps the
     * camera from being released twice and tells onResume to rebuild the view.
     */
    private boolean isMinimised;

    /**
     * Static, so one timer is shared by all instances of this fragment; onPause cancels it.
     */
    private static CountDownTimer countDownTimer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before setView, because the presenter field is null until then.
        injector().inject(this);
        passportCaptureVideoPresenter.setView(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Removes every earlier passport video entry. The i-- after a removal re-checks the same
        // index, which now holds the shifted next element: with [video, video, other], index 0 is
        // removed twice before "other" is reached.
        for (int i = 0; i < Constants.DOCUMENT_MODEL_ARRAY_LIST.size(); i++) {
            if (Constants.DOCUMENT_MODEL_ARRAY_LIST.get(i).getFileName().equalsIgnoreCase(Constants.KEY_PASSPORT_VIDEO)) {
                Constants.DOCUMENT_MODEL_ARRAY_LIST.remove(i--);
            }
        }
        recording = false;
        ivCapture.setAlpha(1);
        ivCapture.setVisibility(View.VISIBLE);
        disposables = RXUtil.initDisposables(disposables);

        // A fresh recorder is needed because releaseMediaRecorder nulls the field after release.
        mediaRecorder = new MediaRecorder();
        myVideoView = view.findViewById(R.id.fragment_passport_video_cv_main);
        surfaceHolder = myVideoView.getHolder();
        // The camera is opened only once the surface exists, in surfaceCreated and then
        // surfaceChanged.
        surfaceHolder.addCallback(this);

        HomeActivity.homeActivity.headerLayout.setVisibility(View.GONE);
        isMinimised = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a pause the camera and recorder are already released. Detaching and attaching the
        // visible fragment recreates its view, so onViewCreated builds a new recorder and the
        // surface callbacks reopen the camera.
        if (isMinimised) {
            Fragment currentFragment = Utils.getVisibleFragment(requireActivity(), 0);
            if (currentFragment != null) {
                FragmentTransaction fragTransaction = HomeActivity.homeActivity.getSupportFragmentManager().beginTransaction();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    fragTransaction.setReorderingAllowed(false);
                }
                fragTransaction.detach(currentFragment);
                fragTransaction.attach(currentFragment);
                fragTransaction.commit();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the on-screen countdown so it doesn't tick while paused, and shows zero time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            tvTimer.setText("00:00:00");
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Releases only once per pause. onViewCreated clears the flag when the view is rebuilt.
        if (!isMinimised) {
            releaseMediaRecorder();
            releaseCamera();
            dispose();
            isMinimised = true;
        }
    }

    @OnClick(R.id.fragment_passport_video_iv_capture)
    void onCaptureClick() {
        // Hides the button so a second recording can't start; handleError shows it again.
        ivCapture.setVisibility(View.GONE);
        passportCaptureVideoPresenter.startRecording();
    }

    @Override
    public void dispose() {
        RXUtil.dispose(disposables);
        passportCaptureVideoPresenter.dispose();
    }

    /**
     * Counts 5000 ms in 1000 ms ticks. Each field subtracts the larger units, so 61000 ms gives
     * 00:01:01 and 3000 ms gives 00:00:03. The timer only updates the text and does not stop the
     * recording.
     */
    private void CountDownTimer() {

        countDownTimer = new CountDownTimer(5000, 1000) {

            public void onTick(long millisUntilFinished) {
                long millis = millisUntilFinished;
                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
                        TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                        TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
                tvTimer.setText(hms);//set text
            }


            public void onFinish() {
                tvTimer.setText("00:00:00"); //On finish change timer text
            }
        }.start();
    }

    @Override
    public void startRecording() {
        // Camera.unlock lets the MediaRecorder take the camera, and it comes before start().
        mCamera.unlock();
        mediaRecorder.start();
        isMediaRecorderRunning = true;
        CountDownTimer();
    }

    @Override
    public void stopRecording() {
        // Stopping and releasing the recorder first finishes the output file before encryption
        // works on it.
        releaseMediaRecorder();
        Encryption encryption = new Encryption();
        if (isAdded()) {
            // Uses the passport type name, the same file name that initMediaRecorder gave the
            // recorder.
            encryption.encryption(requireContext(), VideoType.PASSPORT.getTypeName());
            File file = new File(Utils.getFilePath(requireContext()).getAbsolutePath()+"/"+ VideoType.PASSPORT.getTypeName());
            passportCaptureVideoPresenter.saveVideo(file, requireContext());

        } else {
            // Crashlytics logging here, as elsewhere, happens only when Constants.isLibraryActive
            // is false.
            if(!Constants.isLibraryActive)
            Crashlytics.log("Selfienot attached to an activity.");
        }
    }

    @Override
    public void close(byte[] videoBytes) {
        try {
            // Turns the torch off before the result dialog appears.
            turnOffFlash();

            Constants.PASSPORT_VIDEO_BYTES = videoBytes;
            DocumentModel documentModel = new DocumentModel();
            documentModel.setFileName(Constants.KEY_PASSPORT_VIDEO);
            documentModel.setDocumentBytes(videoBytes);
            // onViewCreated removes entries with this key when the screen is shown again, so a
            // retake does not keep the old one.
            Constants.DOCUMENT_MODEL_ARRAY_LIST.add(documentModel);
            // The cache takes a String, so the bytes are decoded as ISO-8859-1 here, which maps
            // each byte to one char and back.
            String bytePassportVideo = new String(videoBytes, StandardCharsets.ISO_8859_1);
            // AsyncTask.execute runs the cache write on the AsyncTask serial executor, off the
            // main thread.
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    cacheRepository.setPassportVideo(bytePassportVideo);
                }
            });

            if (isAdded()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                builder.setMessage(Utils.getLocalizedString("idpal_video_capture_completed"));
                builder.setCancelable(false);
                builder.setPositiveButton(
                        Utils.getLocalizedString("idpal_ok"),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                IDPalFragmentChannel.popUp();
                                if (Constants.DOCUMENT_MODEL_ARRAY_LIST != null && Constants.DOCUMENT_MODEL_ARRAY_LIST.size() > 0) {
                                    // Calls onDocumentUpload once for each matching entry, so
                                    // duplicate entries would trigger it more than once.
                                    for (int i = 0; i < Constants.DOCUMENT_MODEL_ARRAY_LIST.size(); i++) {
                                        if (Constants.DOCUMENT_MODEL_ARRAY_LIST.get(i).getFileName().equalsIgnoreCase(Constants.KEY_PASSPORT_VIDEO)) {
                                            HomeActivity.onDocumentUpload(Constants.KEY_PASSPORT_VIDEO);
                                        }
                                    }
                                }

                            }
                        }
                );
                final AlertDialog dialog = builder.create();
                // Make sure that activity is alive to show the dialog.
                if (!HomeActivity.homeActivity.isFinishing() && !HomeActivity.homeActivity.isDestroyed()) {
                    dialog.show();
                }

                // Looks up the dialog's built-in message view by the framework id "message" and
                // centers its text at 20 sp.
                TextView textView = dialog.findViewById(requireActivity().getResources().getIdentifier("message", "id", "android"));
                int dialogMessageTextSize = 20;
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(dialogMessageTextSize);

                // The positive button's parent is the button bar. Centering it and hiding its
                // second child leaves the OK button centered.
                LinearLayout linearLayout = (LinearLayout) dialog.getButton(DialogInterface.BUTTON_POSITIVE).getParent();
                linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                linearLayout.getChildAt(1).setVisibility(View.GONE);
            } else {
                if(!Constants.isLibraryActive)
                    Crashlytics.log("Selfienot attached to an activity.");
            }
        } catch(Exception e) {
            if(!Constants.isLibraryActive)
                Crashlytics.logException(e);
        }
    }

    @Override
    public void showProgress() {
        if (isAdded()) {
            // One dialog is created lazily and reused. hideProgress hides it and onPause dismisses
            // it.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(requireContext());
                progressDialog.setTitle(Utils.getLocalizedString("idpal_please_wait"));
                progressDialog.setCancelable(false);
            }
            progressDialog.show();
        } else {
            if(!Constants.isLibraryActive)
                Crashlytics.log("Selfienot attached to an activity.");
        }
    }

    @Override
    public void hideProgress() {
        // hide() keeps the dialog so the next showProgress can show it again.
        if (progressDialog != null)
            progressDialog.hide();
    }

    @Override
    public void handleError(Throwable throwable) {
        // Shows the capture button again so the user can retry after a failure.
        super.handleError(throwable);
        ivCapture.setAlpha(1);
        ivCapture.setVisibility(View.VISIBLE);
        if (throwable instanceof IllegalStateException) {
            // new Handler() binds to the calling thread's looper, so for IllegalStateException the
            // visibility is set again in a later message on that thread.
            Handler mHandler = new Handler();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ivCapture.setAlpha(1);
                    ivCapture.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public String getFragmentName() {
        return FRAGMENT_NAME;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_passport_video_capture;
    }

    @Override
    public void setTitle() {}

    public static PassportVideoCaptureFragment newInstance() {
        return new PassportVideoCaptureFragment();
    }


    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            // Camera.open() opens the first back-facing camera. The 90° display rotation matches
            // portrait.
            mCamera = Camera.open();
            mCamera.setDisplayOrientation(90);

            // The recorder is recreated if onPause released it.
            if (mediaRecorder == null) {
                mediaRecorder = new MediaRecorder();
            }
            // The recorder needs its sources, profile and output set before prepare(), and
            // prepare() before start(). Any failure is logged and leaves the recorder unprepared.
            initMediaRecorder();
            mediaRecorder.setPreviewDisplay(this.surfaceHolder.getSurface());
            mediaRecorder.prepare();
            mCamera.setPreviewDisplay(myVideoView.getHolder());
        } catch (Exception e) {
            if(!Constants.isLibraryActive)
                Crashlytics.logException(e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        // mCamera is null when Camera.open failed in surfaceCreated.
        if (mCamera == null) {
            return;
        }
        params= mCamera.getParameters();
        // Takes the first preview size in whatever order the device reports them.
        Camera.Size size = params.getSupportedPreviewSizes().get(0);
        params.setPreviewSize(size.width,size.height);
        List<String> flashModes = params.getSupportedFlashModes();
        boolean hasTorch = flashModes != null && flashModes.contains(Parameters.FLASH_MODE_TORCH);
        if (hasTorch) {
            params.setFlashMode(Parameters.FLASH_MODE_TORCH);
        }

        List<String> focusModes = params.getSupportedFocusModes();
        // Prefers continuous focus, then auto; if neither is supported the device default stays.
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }

        mCamera.setParameters(params);
        mCamera.startPreview();
        // Records whether the torch was requested, which turnOffFlash checks.
        IS_FLASH_ON = hasTorch;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    private void initMediaRecorder() {
        try {
            // The sources must be set before setProfile, which also fixes the output format and
            // encoders from the profile.
            mediaRecorder.setCamera(mCamera);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.DEFAULT);

            // QUALITY_HIGH picks the highest quality profile available.
            CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
            mediaRecorder.setProfile(profile);
            // When the fragment is detached, no output file is set.
            if (isAdded()) {
                mediaRecorder.setOutputFile(
                        Utils.getFilePath(this.requireContext()).getAbsolutePath() + "/" + VideoType.PASSPORT.getTypeName());
            } else {
                if(!Constants.isLibraryActive)
                Crashlytics.log("Selfienot attached to an activity.");
            }
            mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
            // The hint marks the file for 90° rotation on playback, matching the portrait preview.
            mediaRecorder.setOrientationHint(90);
        } catch (Exception e) {
            if(!Constants.isLibraryActive)
                Crashlytics.logException(e);
        }
    }

    /**
     * Stops only if recording, then releases and nulls the field so a new recorder is built next
     * time, then takes the camera back with lock(). Errors are logged and swallowed.
     */
    private void releaseMediaRecorder() {
        try {
            if (mediaRecorder != null) {
                if (isMediaRecorderRunning) {
                    mediaRecorder.stop();
                    isMediaRecorderRunning = false;
                }
                mediaRecorder.release();
                mediaRecorder = null;
                mCamera.lock();
            }
        } catch (Exception e) {
            if(!Constants.isLibraryActive)
                Crashlytics.logException(e);
        }
    }

    /**
     * Stops the preview before releasing the camera.
     */
    private void releaseCamera() {
        try {
            if (mCamera != null) {
                mCamera.stopPreview();
                mCamera.release();
            }
        } catch (Exception e) {
            if(!Constants.isLibraryActive)
                Crashlytics.logException(e);
        }
    }

    /**
     * Sets the flash mode off, applies it and stops the preview, then clears the flag so a repeat
     * call does nothing.
     */
    private void turnOffFlash() {
        if (IS_FLASH_ON && (mCamera != null || params != null)) {
            params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(params);
            mCamera.stopPreview();
            IS_FLASH_ON = false;
        }
    }
}
