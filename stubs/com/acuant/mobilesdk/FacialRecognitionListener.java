/*
 * Stand-in for the Acuant capture SDK (a camera/recognition device SDK that cannot be had): the
 * facial camera callbacks AcuantCaptureActivity implements.
 */
package com.acuant.mobilesdk;

import android.graphics.Bitmap;

/**
 * Receives the outcome of showManualFacialCameraInterface. Registered with
 * AcuantAndroidMobileSDKController.setFacialListener.
 */
public interface FacialRecognitionListener {

    /**
     * @param faceImage the captured face, or null when no live face was found
     */
    void onFacialRecognitionCompleted(Bitmap faceImage);

    /** The facial camera was closed without a capture. */
    void onFacialRecognitionCanceled();

    /**
     * @param faceImage the last frame seen before the time ran out
     */
    void onFacialRecognitionTimedOut(Bitmap faceImage);
}
