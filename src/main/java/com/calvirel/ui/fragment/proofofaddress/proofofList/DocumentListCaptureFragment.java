/*
 * Shows a live back-camera preview on a SurfaceView and captures one still photo of a document
 * list, handing the JPEG bytes to ProofOfAddressPresenter for orientation correction. The
 * presenter reports back through the View methods below, and showResults stores the bytes in a
 * static field and asks IDPalFragmentChannel to open the result screen. Camera setup is driven by
 * the SurfaceHolder callback registered in onResume: surfaceCreated opens and binds the camera,
 * and surfaceChanged picks a focus mode and starts the preview. onPause disposes subscriptions and
 * releases the camera on a background thread, while cameraOpened and isTakePictureClicked gate
 * each capture.
 */
package com.calvirel.ui.fragment.proofofaddress.proofofList;

import android.app.ProgressDialog;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.calvirel.R;
import com.calvirel.data.Constants;
import com.calvirel.data.util.RXUtil;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.proofofaddress.ProofOfAddressPresenter;
import com.calvirel.ui.BaseFragment;
import com.calvirel.ui.HomeActivity;
import com.calvirel.ui.fragment.IFragment;
import com.calvirel.util.Utils;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

import timber.log.Timber;

public class DocumentListCaptureFragment extends BaseFragment implements IFragment, ProofOfAddressPresenter.View, SurfaceHolder.Callback, Camera.PictureCallback {

    private static final String FRAGMENT_NAME = "ProofOfAddressCapture";

    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;

    @Inject
    ProofOfAddressPresenter proofOfAddressPresenter;

    SurfaceHolder surfaceHolder;

    private PublishSubject<byte[]> pictureTakenSubject;
    private ProgressDialog progress;
    /**
     * True only after surfaceCreated has opened the camera, set its orientation and bound the
     * preview display. stopCamera clears it, and capture taps are ignored while it is false.
     */
    private boolean cameraOpened;
    Camera mCamera;
    Camera.Parameters params;
    /**
     * Set on the first accepted capture tap so that repeated taps never call takePicture again. It
     * is reset only in onViewCreated, so after one capture further taps do nothing until the view
     * is rebuilt.
     */
    boolean isTakePictureClicked;

    private ProgressDialog captureProgress;

    @Inject
    CacheRepository cacheRepository;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because cacheRepository and proofOfAddressPresenter are
        // injected fields used on the following lines.
        injector().inject(this);
        // If Constants.hm holds an entry under FRAGMENT_NAME, that entry is removed and the
        // updated Constants.hm is saved through cacheRepository.sethashCaptureSize.
        if (Constants.hm.containsKey(FRAGMENT_NAME)) {
            Constants.hm.remove(FRAGMENT_NAME);
            cacheRepository.sethashCaptureSize(Constants.hm);
        }
        proofOfAddressPresenter.setView(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each time the view is built, Constants.CAMERA_FRAME returns to 0 and capture is enabled
        // again.
        Constants.CAMERA_FRAME = 0;
        isTakePictureClicked = false;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_proof_of_address_list_capture;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Disposables are set up again on every resume because onPause disposes them.
        disposables = RXUtil.initDisposables(disposables);

        pictureTakenSubject = PublishSubject.create();
        surfaceHolder = surfaceView.getHolder();

        // The camera is opened by the surfaceCreated and surfaceChanged callbacks registered here,
        // not directly in onResume.
        surfaceHolder.addCallback(this);

        // Hides the HomeActivity header while capturing; DocumentListInstructionsFragment makes it
        // visible again.
        HomeActivity.homeActivity.headerLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        dispose();
        stopCamera();
        super.onPause();

    }

    @OnClick(R.id.fragment_proof_of_address_iv_capture)
    void onCaptureClick() {
        // A picture is taken only if the camera opened and no earlier tap was accepted. Passing
        // this as the third argument makes onPictureTaken receive the JPEG data.
        if (cameraOpened) {
            if (mCamera != null && !isTakePictureClicked) {
                isTakePictureClicked = true;
                mCamera.takePicture(null, null, this);
            }
        }
    }

    // Stops and releases the camera on a background thread
    private void stopCamera() {
        // stopPreview and release run on a separate HandlerThread rather than the main thread.
        // cameraOpened is cleared before the task is posted, and the thread quits after the attempt.
        if (cameraOpened) {
            // The camera is copied into a final local so the background task releases this exact
            // instance even if surfaceCreated later assigns a new one to mCamera.
            final Camera camera = mCamera;
            // Cleared before the task is posted, so onCaptureClick and any repeated stopCamera
            // call see a closed camera immediately.
            cameraOpened = false;
            HandlerThread thread = new HandlerThread("Camera stop");
            thread.start();
            new Handler(thread.getLooper()).post(() -> {
                try {
                    if (camera != null) {
                        camera.stopPreview();
                        camera.release();
                    }
                } catch (Exception e) {
                    // Errors are sent to Crashlytics only when Constants.isLibraryActive is false;
                    // the other catch blocks follow the same rule.
                    if (!Constants.isLibraryActive) {
                        Crashlytics.logException(e);
                    }
                }

                Timber.d("Stop camera");
                thread.quit();
            });
        }
    }

    @Override
    public void dispose() {
        proofOfAddressPresenter.dispose();
        RXUtil.dispose(disposables);
    }

    @Override
    public void showResults(byte[] bytes) {

        // The bytes are kept in a static field for the result screen to read after the channel
        // opens it.
        Constants.PROOF_OF_ADDRESS_LIST_BYTES = bytes;
        IDPalFragmentChannel.openProofOfListResult();
    }

    public static DocumentListCaptureFragment newInstance() {
        return new DocumentListCaptureFragment();
    }

    @Override
    public String getFragmentName() {
        return FRAGMENT_NAME;
    }

    @Override
    public void setTitle() {

    }

    @Override
    public void showProgress() {
        // The dialog is created once, cannot be cancelled by the user, and is reused until
        // hideProgress dismisses it and clears the reference.
        if (isAdded()) {
            if (progress == null) {
                progress = new ProgressDialog(requireContext());
                progress.setCancelable(false);
                progress.setTitle(Utils.getLocalizedString("idpal_please_wait"));
                progress.setMessage(Utils.getLocalizedString("idpal_image_is_processing"));
            }
            if (!progress.isShowing()) {
                progress.show();
            }
        } else {
            if (!Constants.isLibraryActive) {
                Crashlytics.log(FRAGMENT_NAME + "not attached to an activity.");
            }
        }
    }

    @Override
    public void hideProgress() {
        if (progress != null) {
            progress.dismiss();
            // Clearing the reference makes the next showProgress build a fresh dialog.
            progress = null;
        }
    }

    @Override
    public void onPictureTaken(byte[] bytes, Camera camera) {
        // The preview is stopped so the frame stays frozen while the presenter processes the
        // image.
        mCamera.stopPreview();
        proofOfAddressPresenter.correctImageOrientation(bytes);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            mCamera = Camera.open();
            // Rotates the preview 90 degrees clockwise.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(surfaceView.getHolder());
            cameraOpened = true;
        } catch (Exception e) {
            if (!Constants.isLibraryActive) {
                Crashlytics.logException(e);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        try {
            // Focus mode preference is continuous picture first, then auto, then fixed. For
            // example, a device supporting only auto and fixed gets auto, and if none of the three
            // is supported the device default stays. Any exception, including a null mCamera after
            // a failed open, is caught and logged here.
            params = mCamera.getParameters();
            if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            } else if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_FIXED)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
            }
            mCamera.setParameters(params);
            mCamera.startPreview();
        } catch (Exception e) {
            if (!Constants.isLibraryActive) {
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Left empty because the camera is released in onPause through stopCamera.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }
}
