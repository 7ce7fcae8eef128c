/*
 * Stand-in for the Acuant capture SDK (a camera/recognition device SDK that cannot be had): the
 * error callback AcuantCaptureActivity implements.
 */
package com.acuant.mobilesdk;

/**
 * Receives the SDK's failures. Registered with AcuantAndroidMobileSDKController.setAcuantErrorListener.
 */
public interface AcuantErrorListener {

    /**
     * @param errorCode code of the failure
     * @param errorMessage text describing it
     */
    void didFailWithError(int errorCode, String errorMessage);
}
