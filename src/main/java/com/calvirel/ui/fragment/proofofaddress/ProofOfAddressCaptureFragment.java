/*
 * Runs a full-screen camera preview for capturing a proof-of-address document and passes the
 * picture to a presenter. The camera opens when the preview surface is created, and it gets focus
 * settings and starts previewing when the surface changes. On pause it is released on a background
 * thread. A capture click takes one picture; the callback stops the preview and hands the bytes to
 * the presenter. The presenter reports back through the progress methods and showResults, which
 * stores the bytes in a shared constant and opens the result screen.
 */
package com.calvirel.ui.fragment.proofofaddress;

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
import com.calvirel.presenter.proofofaddress.ProofOfAddressPresenter;
import com.calvirel.ui.BaseFragment;
import com.calvirel.ui.HomeActivity;
import com.calvirel.ui.fragment.IFragment;
import com.calvirel.util.Utils;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

import timber.log.Timber;

public class ProofOfAddressCaptureFragment extends BaseFragment implements IFragment, ProofOfAddressPresenter.View, SurfaceHolder.Callback, Camera.PictureCallback {
    private static final String FRAGMENT_NAME = "ProofOfAddressCapture";

    @Inject
    ProofOfAddressPresenter proofOfAddressPresenter;

    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;


    Camera mCamera;
    SurfaceHolder surfaceHolder;
    Camera.Parameters params;
    boolean isTakePictureClicked;
    private PublishSubject<byte[]> pictureTakenSubject;

    @Inject
    CacheRepository cacheRepository;

    private ProgressDialog progress;
    private ProgressDialog captureProgress;


    private boolean cameraOpened;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        injector().inject(this);

        // Any stored capture-size entry under this screen's name is removed, and the updated map
        // is written to the cache repository.
        if (Constants.hm.containsKey(getFragmentName())) {
            Constants.hm.remove(getFragmentName());
            cacheRepository.sethashCaptureSize(Constants.hm);
        }

        // The presenter needs this view before any of its callbacks can reach the fragment.
        proofOfAddressPresenter.setView(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The single-picture guard is reset only here. After one capture, further clicks are
        // ignored until the view is created again.
        isTakePictureClicked = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Disposables are reinitialized on every resume, to match the dispose done in onPause.
        disposables = RXUtil.initDisposables(disposables);
        pictureTakenSubject = PublishSubject.create();
        surfaceHolder = surfaceView.getHolder();
        // Registering the callback makes surfaceCreated open the camera once the surface exists.
        // The shared header is hidden while the preview is on screen.
        surfaceHolder.addCallback(this);
        HomeActivity.homeActivity.headerLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        // Subscriptions are dropped before the camera is released, and both happen before the base
        // pause runs.
        dispose();
        stopCamera();
        super.onPause();
    }

    @OnClick(R.id.fragment_proof_of_address_iv_capture)
    void onCaptureClick() {
        // A click needs an open camera and no picture already taken on this view.
        if (cameraOpened && mCamera != null && !isTakePictureClicked) {
            isTakePictureClicked = true;
            mCamera.takePicture(null, null, ProofOfAddressCaptureFragment.this);
        }

    }

    private void stopCamera() {
        if (cameraOpened) {
            // The release runs on a new background thread. cameraOpened becomes false when
            // stopCamera returns, and the job releases only the camera open at that moment.
            final Camera camera = mCamera;
            cameraOpened = false;
            HandlerThread handlerThread = new HandlerThread("Camera stop");
            handlerThread.start();
            new Handler(handlerThread.getLooper())
                    .post(() -> {
                        try {
                            if (camera != null) {
                                camera.stopPreview();
                                camera.release();
                            }
                        } catch (Exception ex) {
                            if (!Constants.isLibraryActive)
                                Crashlytics.logException(ex);
                        }
                        Timber.d("Stop camera");
                        handlerThread.quit();
                    });
        }
    }


    @Override
    public void dispose() {

        // Presenter work is disposed together with this fragment's subscriptions.
        proofOfAddressPresenter.dispose();
        RXUtil.dispose(disposables);
    }


    @Override
    public void showResults(byte[] bytes) {
        Constants.DOCUMENTS_SINGLE_BYTES = bytes;
        IDPalFragmentChannel.openProofOfAddressResult();
    }

    @Override
    public void showProgress() {
        if (isAdded()) {
            // One dialog is created lazily and reused. hideProgress nulls it, so the next call
            // builds a new one.
            if (progress == null) {
                progress = new ProgressDialog(requireContext());
                progress.setCancelable(false);
                progress.setTitle(Utils.getLocalizedString("idpal_please_wait"));
                progress.setMessage(Utils.getLocalizedString("idpal_image_is_processing"));
            }

            if (!progress.isShowing())
                progress.show();
        } else if (!Constants.isLibraryActive)
            Crashlytics.log("ProofOfAddressCapturenot attached to an activity.");
    }

    @Override
    public void hideProgress() {
        if (progress != null) {
            progress.dismiss();
            progress = null;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_proof_of_address_capture;
    }

    @Override
    public String getFragmentName() {
        return FRAGMENT_NAME;
    }

    @Override
    public void setTitle() {

    }

    public static ProofOfAddressCaptureFragment newInstance() {
        return new ProofOfAddressCaptureFragment();
    }

    @Override
    public void onPictureTaken(byte[] bytes, Camera camera) {

        // The preview is stopped through the camera field. The raw bytes go to the presenter for
        // orientation correction, and its result arrives later through showResults.
        mCamera.stopPreview();

        proofOfAddressPresenter.correctImageOrientation(bytes);

    }
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {

        try {
            mCamera = Camera.open();
            // The preview is rotated by a fixed 90 degrees, whatever the device orientation.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(surfaceView.getHolder());
            // Set only after open, rotation and preview display all succeed; capture clicks and
            // stopCamera depend on it.
            cameraOpened = true;
        } catch (Exception ex) {
            if (!Constants.isLibraryActive)
                Crashlytics.logException(ex);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        try {

            // If the camera failed to open, mCamera is null here and the exception is caught
            // below, so no preview starts.
            params = mCamera.getParameters();

            // Continuous picture focus is used when supported; otherwise auto focus, when supported.
            if (params.getSupportedFocusModes().contains(
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }

            mCamera.setParameters(params);
            mCamera.startPreview();
        } catch (Exception ex) {
            if (!Constants.isLibraryActive)
                Crashlytics.logException(ex);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }
}
