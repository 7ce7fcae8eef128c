/*
 * Stand-in for the Acuant capture SDK (a camera/recognition device SDK that cannot be had): the
 * card camera and barcode callbacks AcuantCaptureActivity implements.
 */
package com.acuant.mobilesdk;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Receives the outcome of showManualCameraInterface and showCameraInterfacePDF417. Registered with
 * AcuantAndroidMobileSDKController.setCardCroppingListener.
 */
public interface CardCroppingListener {

    /**
     * @param activity the activity the camera was shown from
     */
    void onCardCroppingStart(Activity activity);

    /**
     * Cropped image of a one-sided document (passport page).
     *
     * @param croppedImage the document cut to its shape, or null when no document was found
     * @param cardType the card type the camera was shown for
     * @param imageMetrics measured grades ("GLARE_GRADE", "SHARPNESS_GRADE"); only those measured
     *                     are present
     */
    void onCardCroppingFinish(Bitmap croppedImage, int cardType, HashMap<String, Object> imageMetrics);

    /**
     * Cropped image of one side of a two-sided card (driving licence).
     *
     * @param croppedImage the card cut to its shape, or null when no card was found
     * @param scanBackSide true when this was the front and the back is still to be captured
     * @param cardType the card type the camera was shown for
     * @param imageMetrics measured grades ("GLARE_GRADE", "SHARPNESS_GRADE"); only those measured
     *                     are present
     */
    void onCardCroppingFinish(Bitmap croppedImage, boolean scanBackSide, int cardType, HashMap<String, Object> imageMetrics);

    /** The camera took its picture; cropping follows. */
    void onCardImageCaptured();

    /**
     * @param barcodeText the text read from the PDF417 barcode
     */
    void onPDF417Finish(String barcodeText);

    /**
     * Sent before the cropped image when setCaptureOriginalCapture(true) was called.
     *
     * @param originalImage the picture as taken, uncropped
     */
    void onOriginalCapture(Bitmap originalImage);

    /**
     * The camera was closed without a capture.
     *
     * @param croppedImage the cropped image, if any
     * @param imageMetrics measured grades, if any
     * @param originalImage the uncropped picture, if any
     */
    void onCancelCapture(Bitmap croppedImage, HashMap<String, Object> imageMetrics, Bitmap originalImage);

    /**
     * The barcode camera gave up without reading a barcode.
     *
     * @param croppedImage the cropped image, if any
     * @param imageMetrics measured grades, if any
     * @param originalImage the uncropped picture, if any
     */
    void onBarcodeTimeOut(Bitmap croppedImage, HashMap<String, Object> imageMetrics, Bitmap originalImage);
}
