/*
 * Shows a live camera preview for capturing an additional document page and hands the taken
 * picture to its presenter. onResume registers the fragment as the SurfaceHolder callback.
 * surfaceCreated opens the camera and attaches the preview, and surfaceChanged picks a focus mode
 * and starts it. A capture tap calls takePicture with this fragment as the JPEG callback.
 * onPictureTaken passes the bytes to the presenter. showResults, showProgress and hideProgress are
 * the View callbacks available to it. onPause disposes subscriptions and releases the camera on a
 * background thread.
 */
package com.calvirel.ui.fragment.additional;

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
import com.calvirel.domain.model.PictureType;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.AdditionalDocumentCapturePresenter;
import com.calvirel.ui.BaseFragment;
import com.calvirel.ui.HomeActivity;
import com.calvirel.ui.fragment.IFragment;
import com.calvirel.util.Utils;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

import timber.log.Timber;

public class AdditionalDocumentCaptureFragment extends BaseFragment implements IFragment,
        AdditionalDocumentCapturePresenter.View, SurfaceHolder.Callback, Camera.PictureCallback {

    private static final String FRAGMENT_NAME = "AdditDocu";
    static private int capture;
    /**
     * Blocks a second takePicture after the first tap. It is set to true on capture and reset to
     * false only in onViewCreated.
     */
    boolean isTakePictureClicked;
    Camera mCamera;
    SurfaceHolder surfaceHolder;
    Camera.Parameters params;
    @Inject
    AdditionalDocumentCapturePresenter additionalDocumentCapturePresenter;
    PictureType pName;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @Inject
    CacheRepository cacheRepository;
    private PublishSubject<byte[]> pictureTakenSubject;
    private ProgressDialog progress;
    private ProgressDialog captureProgress;
    /**
     * True only between a successful open in surfaceCreated and stopCamera. onCaptureClick checks
     * it, so taps before the camera opens, or after a failed open, do nothing.
     */
    private boolean cameraOpened;

    public static AdditionalDocumentCaptureFragment newInstance() {
        return new AdditionalDocumentCaptureFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before setView, because the presenter field is null until inject
        // fills it.
        injector().inject(this);

        additionalDocumentCapturePresenter.setView(this);
    }

    @Override
    public void onPictureTaken(final byte[] data, Camera camera) {
        mCamera.stopPreview();
        // data holds the JPEG bytes from takePicture's third callback slot.
        additionalDocumentCapturePresenter.correctImageOrientation(data);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        try {
            // With no argument, Camera.open opens the first back-facing camera and returns null if
            // there is none. A null then throws on the next line, and any failure lands in the
            // catch with cameraOpened still false.
            mCamera = Camera.open();
            // Rotates only the on-screen preview. The picture bytes are not rotated by this call,
            // and those bytes reach the presenter's correctImageOrientation.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(surfaceView.getHolder());
            cameraOpened = true;
        } catch (Exception e) {
            // Errors go to Crashlytics only when Constants.isLibraryActive is false; the same
            // check guards every report in this class.
            if (!Constants.isLibraryActive) {
                Crashlytics.logException(e);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        try {
            // If surfaceCreated failed, mCamera is null and this throws into the catch, so the
            // preview never starts.
            params = mCamera.getParameters();

            // Continuous-picture focus is preferred and auto focus is the fallback. If neither is
            // supported, the camera keeps its default focus mode.
            if (params.getSupportedFocusModes().contains(
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (params.getSupportedFocusModes().contains(
                    Camera.Parameters.FOCUS_MODE_AUTO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }

            mCamera.setParameters(params);
            // The preview starts only after the parameters are applied, and it restarts on every
            // surface change.
            mCamera.startPreview();
        } catch (Exception e) {
            if (!Constants.isLibraryActive) {
                Crashlytics.logException(e);
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isTakePictureClicked = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        disposables = RXUtil.initDisposables(disposables);
        // A new subject is made on every resume.
        pictureTakenSubject = PublishSubject.create();

        surfaceHolder = surfaceView.getHolder();
        // The camera is opened from the surface callbacks rather than here, so it stays closed
        // until the holder reports surfaceCreated.
        surfaceHolder.addCallback(this);
        if (HomeActivity.homeActivity != null) {
            HomeActivity.homeActivity.headerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        dispose();
        // stopCamera returns without waiting, because the release runs on its own thread.
        stopCamera();

        super.onPause();
    }

    @Override
    public void showResults(byte[] imageData) {
        IDPalFragmentChannel.openAdditionalDocumentResult();
    }

    @OnClick(R.id.fragment_proof_of_address_iv_capture)
    void onCaptureClick() {
        if (cameraOpened) {
            if (mCamera != null) {
                if (!isTakePictureClicked) {
                    isTakePictureClicked = true;
                    // Shutter and raw callbacks are null; only the JPEG callback is given.
                    mCamera.takePicture(null, null, this);
                }
            }
        }
    }

    private void stopCamera() {
        if (cameraOpened) {
            // Stop and release are posted to a new background thread, so onPause returns without
            // waiting. cameraOpened turns false before that work runs.
            final Camera camera = mCamera;
            // mCamera is cleared at once so onCaptureClick cannot reach a camera that is being
            // released. The local copy keeps it for the background task.
            mCamera = null;
            cameraOpened = false;
            HandlerThread handlerThread = new HandlerThread("Camera stop");
            handlerThread.start();

            Handler handler = new Handler(handlerThread.getLooper());
            handler.post(() -> {
                try {
                    if (camera != null) {
                        camera.stopPreview();
                        camera.release();
                    }
                } catch (Exception e) {
                    if (!Constants.isLibraryActive) {
                        Crashlytics.logException(e);
                    }
                }
                Timber.d("Stop camera");
                // Quitting the looper ends the thread after its single task, so each stopCamera
                // call starts and frees its own thread.
                handlerThread.quit();
            });
        }
    }

    @Override
    public void dispose() {
        RXUtil.dispose(disposables);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_proof_of_address_capture;
    }

    @Override
    public void setTitle() {

    }

    @Override
    public void showProgress() {
        // One dialog at a time. A call while one exists does nothing, and hideProgress nulls the
        // field so the next call builds a new dialog.
        if (progress == null) {
            // isAdded guards requireContext, which throws when the fragment is detached. When
            // detached, no dialog is shown and only a log line is written.
            if (isAdded()) {
                progress = new ProgressDialog(requireContext());
                progress.setCancelable(false);
                progress.setTitle(Utils.getLocalizedString("idpal_please_wait"));
                progress.setMessage(Utils.getLocalizedString("idpal_image_is_processing"));
                if (!progress.isShowing()) {
                    progress.show();
                }
            } else {
                if (!Constants.isLibraryActive) {
                    Crashlytics.log("AdditDocunot attached to an activity.");
                }
            }
        }
    }

    @Override
    public void hideProgress() {
        if (progress != null) {
            progress.dismiss();
            progress = null;
        }
    }

    @Override
    public String getFragmentName() {
        return FRAGMENT_NAME;
    }
}
