package com.calvirel.ui.fragment;

/**
 * Callbacks a result screen uses to move the capture flow onward.
 */
public interface AcuantChannel {
    /** Called when user accepts middle picture. */
    void scanDriversLicenceBackSide();

    /** Called when user accepts end picture. */
    void executeProcessing();

    /** Called when user click on this button to retake a picture. */
    void retake(boolean isFrontSide);

    void showManualCameraInterface();
}
