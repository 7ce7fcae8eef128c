/*
 * Shows a live back-camera preview in a SurfaceView and takes one still photo of a paper document
 * when the capture button is tapped. onResume registers this fragment as the surface callback.
 * surfaceCreated then opens the camera and attaches the preview, and surfaceChanged picks a focus
 * mode and starts the preview. The click handler takes a picture only once cameraOpened is set,
 * and the JPEG bytes go to the presenter for orientation correction. showProgress, hideProgress
 * and showResults are the presenter's view callbacks; showResults stores the bytes in a shared
 * static and opens the result screen. onPause disposes subscriptions and releases the camera on a
 * background thread.
 */
package com.calvirel.ui.fragment.paperlicense;

import android.app.ProgressDialog;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.calvirel.R;
import com.calvirel.data.Constants;
import com.calvirel.data.util.RXUtil;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.OldPaperCapturePresenter;
import com.calvirel.ui.BaseFragment;
import com.calvirel.ui.HomeActivity;
import com.calvirel.ui.fragment.IFragment;
import com.calvirel.util.Utils;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

import timber.log.Timber;

public class OldPaperCaptureFragment extends BaseFragment implements IFragment,
        OldPaperCapturePresenter.View, SurfaceHolder.Callback, Camera.PictureCallback {

    private static final String FRAGMENT_NAME = "OldPaperCaptureFragment";

    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @Inject
    OldPaperCapturePresenter oldPaperCapturePresenter;
    @Inject
    CacheRepository cacheRepository;
    private ProgressDialog captureProgress;
    private PublishSubject<byte[]> pictureTakenSubject;
    private ProgressDialog progress;
    /**
     * Set true only after open, display orientation and preview display all succeed in
     * surfaceCreated; stopCamera clears it first, so a capture tap or a second pause during
     * release does nothing.
     */
    private boolean cameraOpened;
    Camera.Parameters params;
    SurfaceHolder surfaceHolder;
    Camera mCamera;
    /**
     * Blocks a second takePicture call while one is pending; it is reset only when the view is
     * created.
     */
    boolean isTakePictureClicked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before the lines below, which use cacheRepository and the presenter.
        injector().inject(this);

        // onAccepted in the result screen acts only while this key is present in Constants.hm, so
        // removing it here and writing the map back through sethashCaptureSize starts each visit
        // without it.
        if(Constants.hm.containsKey("OldPaperCapture")) {
            Constants.hm.remove("OldPaperCapture");
            cacheRepository.sethashCaptureSize(Constants.hm);
        }

        oldPaperCapturePresenter.setView(this);
        // Together with the repository flag below, a fresh visit starts in the not-scanned state;
        // onAccepted in the result screen sets both to true.
        Constants.oldPaperLicenceChecked = false;
        cacheRepository.setoldPaperScanStatus(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isTakePictureClicked = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscriptions are set up again on every resume because onPause disposes them.
        disposables = RXUtil.initDisposables(disposables);
        pictureTakenSubject = PublishSubject.create();
        surfaceHolder = surfaceView.getHolder();
        // Opening the camera is driven by the surface callbacks, so it happens after each resume
        // once the surface exists.
        surfaceHolder.addCallback(this);
        // The header is hidden for the preview; the result screen makes it visible again in its
        // own onResume.
        HomeActivity.homeActivity.headerLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.fragment_old_paper_capture_iv_capture)
    void onCaptureClick() {
        // All three must hold: a tap before surfaceCreated succeeds, after stopCamera, or while a
        // capture is pending is ignored.
        if (cameraOpened && mCamera != null  && !isTakePictureClicked) {
            isTakePictureClicked = true;
            // With null shutter and raw callbacks, only the JPEG data is delivered, to
            // onPictureTaken.
            mCamera.takePicture(null, null, this);
        }
    }

    @Override
    public void onPause() {
        // Subscriptions are disposed before the camera is released, then the superclass runs last.
        dispose();
        stopCamera();
        super.onPause();
    }

    private void stopCamera() {
        if (cameraOpened) {
            // The local copy lets the posted task release this camera even if surfaceCreated later
            // assigns a new one to mCamera.
            final Camera camera = mCamera;
            cameraOpened = false;
            // stopPreview and release run on a short-lived background looper rather than the main
            // thread.
            HandlerThread handlerThread = new HandlerThread("Camera stop");
            handlerThread.start();
            new Handler(handlerThread.getLooper()).post(() -> {
                try {
                    if (camera != null) {
                        camera.stopPreview();
                        camera.release();
                    }
                } catch (Exception ignored) {
                    // Failures are reported to Crashlytics only when Constants.isLibraryActive is
                    // false; the same rule is used throughout these screens.
                    if(!Constants.isLibraryActive) {
                        Crashlytics.logException(ignored);
                    }
                }
                Timber.d("Stop camera");
            });
            // quitSafely still runs the release task already posted, then stops the thread.
            handlerThread.quitSafely();
        }
    }

    @Override
    public void dispose() {
        oldPaperCapturePresenter.dispose();
        RXUtil.dispose(disposables);
    }

    @Override
    public void showResults(byte[] imageData) {
        // The result screen's onAccepted reads this shared static when storing the document.
        Constants.OLD_PAPER_LICENCE_SINGLE_BYTES = imageData;
        IDPalFragmentChannel.openOldPaperCaptureResult();
    }

    @Override
    public void showProgress() {
        // At most one dialog exists at a time; when the fragment is detached no dialog is shown
        // and only a log line is written.
        if (progress == null) {
            if (isAdded()) {
                progress = new ProgressDialog(requireContext());
                progress.setCancelable(false);
                progress.setTitle(Utils.getLocalizedString("idpal_please_wait"));
                progress.setMessage(Utils.getLocalizedString("idpal_image_is_processing"));
                progress.show();
            } else {
                if(!Constants.isLibraryActive) {
                    Crashlytics.log("OldPaperCaptureFragmentnot attached to an activity.");
                }
            }
        }
    }

    @Override
    public void hideProgress() {
        if (progress != null) {
            progress.dismiss();
            // Clearing the reference lets the next showProgress create a fresh dialog.
            progress = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_oldpaper_capture;
    }

    public static OldPaperCaptureFragment newInstance() {
        return new OldPaperCaptureFragment();
    }

    @Override
    public void setTitle() {

    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // The preview is frozen on the captured frame while the presenter processes the bytes.
        mCamera.stopPreview();
        oldPaperCapturePresenter.correctImageOrientation(data);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // With no camera id this opens the first back-facing camera; if there is none it
            // returns null, the next line throws, and cameraOpened stays false.
            mCamera = Camera.open();
            // Rotates only the on-screen preview by 90 degrees; the JPEG bytes are unaffected, and
            // onPictureTaken passes them to correctImageOrientation.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(surfaceView.getHolder());
            cameraOpened = true;
        } catch (Exception ignored) {
            if(!Constants.isLibraryActive) {
                Crashlytics.logException(ignored);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        try {
            // If the camera failed to open, mCamera is null here and the resulting exception is
            // caught and logged below. Continuous-picture focus is used when supported; otherwise
            // auto focus, when supported.
            params = mCamera.getParameters();
            if (params.getSupportedFocusModes().
                    contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)){
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            // The chosen focus mode is applied before the preview starts, so focusing is active
            // from the first frame.
            mCamera.setParameters(params);
            mCamera.startPreview();
        } catch (Exception ignored) {
            if(!Constants.isLibraryActive) {
                Crashlytics.logException(ignored);
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public String getFragmentName() {
        return FRAGMENT_NAME;
    }
}
