/*
 * Stand-in for the Acuant capture SDK (a camera/recognition device SDK that cannot be had): the
 * controller ActivityModule obtains with getInstance(activity, licence key). Its camera is an image
 * file named by the system property "acuant.camera.image"; a PDF417 barcode is the text of the file
 * named by "acuant.camera.barcode"; "acuant.camera.region" names the region of a licence in it.
 * Showing a camera interface decodes the image and hands it to the registered listener on the main
 * thread, through the callbacks AcuantCaptureActivity implements. There is no camera screen, so the
 * look-and-feel setters have nothing to act on.
 */
package com.acuant.mobilesdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

/**
 * One controller for the whole process: every getInstance call returns the same object, so the
 * listeners registered last are the ones called.
 */
public class AcuantAndroidMobileSDKController {

    /** System property: path of the image file the camera "takes". */
    private static final String CAMERA_IMAGE_PROPERTY = "acuant.camera.image";
    /** System property: path of a text file whose contents are the barcode the camera reads. */
    private static final String CAMERA_BARCODE_PROPERTY = "acuant.camera.barcode";
    /**
     * System property: region code (as the app numbers regions) of the driving licence in the
     * camera; unset, the licence is of the region asked for.
     */
    private static final String CAMERA_REGION_PROPERTY = "acuant.camera.region";
    /** Error code for a licence of another region than the one asked for. */
    private static final int ERROR_WRONG_REGION = 6;

    /** Card type 0: driving licence, a two-sided ID-1 card. */
    private static final int CARD_TYPE_DRIVING_LICENSE = 0;
    /** Card type 2: passport, cropped to its data page. */
    private static final int CARD_TYPE_PASSPORT = 2;
    /** Width to height of an ID-1 card, 85.6 x 54 mm. */
    private static final float CARD_ASPECT = 85.6f / 54f;
    /** Width to height of a passport data page (ID-3), 125 x 88 mm. */
    private static final float PASSPORT_ASPECT = 125f / 88f;

    private static AcuantAndroidMobileSDKController instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private CardCroppingListener cardCroppingListener;
    private FacialRecognitionListener facialListener;
    private AcuantErrorListener acuantErrorListener;
    /** Whether onOriginalCapture is sent before each cropped image. */
    private boolean captureOriginalCapture;
    /** Width in pixels the cropped document is scaled to; 0 or less keeps the cropped size. */
    private int width;
    private String instructionText;
    private float instructionMarginLeft;
    private float instructionMarginTop;
    private Paint instructionPaint;

    private AcuantAndroidMobileSDKController() {
    }

    /**
     * @return the controller created by getInstance(Activity, String), or null before that
     */
    public static AcuantAndroidMobileSDKController getInstance() {
        return instance;
    }

    /**
     * Creates the controller on the first call.
     *
     * @param activity the activity asking; the stand-in needs no context of its own
     * @param licenseKey unused: there is no licence service to check it with
     */
    public static AcuantAndroidMobileSDKController getInstance(Activity activity, String licenseKey) {
        if (instance == null) {
            instance = new AcuantAndroidMobileSDKController();
        }
        return instance;
    }

    /**
     * The key is never validated (the stand-in has no licence service and passes no licence
     * check), so the SDK never counts as validated.
     */
    public boolean isSDKValidated() {
        return false;
    }

    public void setCardCroppingListener(CardCroppingListener cardCroppingListener) {
        this.cardCroppingListener = cardCroppingListener;
    }

    public void setFacialListener(FacialRecognitionListener facialListener) {
        this.facialListener = facialListener;
    }

    public void setAcuantErrorListener(AcuantErrorListener acuantErrorListener) {
        this.acuantErrorListener = acuantErrorListener;
    }

    public void setCaptureOriginalCapture(boolean captureOriginalCapture) {
        this.captureOriginalCapture = captureOriginalCapture;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Instruction drawn over the facial camera; read back by FaceCaptureView.
     */
    public void setInstructionText(String instructionText, float marginLeft, float marginTop, Paint paint) {
        this.instructionText = instructionText;
        this.instructionMarginLeft = marginLeft;
        this.instructionMarginTop = marginTop;
        this.instructionPaint = paint;
    }

    public String getInstructionText() {
        return instructionText;
    }

    public float getInstructionMarginLeft() {
        return instructionMarginLeft;
    }

    public float getInstructionMarginTop() {
        return instructionMarginTop;
    }

    public Paint getInstructionPaint() {
        return instructionPaint;
    }

    /** No sub-instruction is ever set, so there is no text. */
    public String getSubInstructionText() {
        return null;
    }

    public float getSubInstructionMarginLeft() {
        return 0;
    }

    public float getSubInstructionMarginTop() {
        return 0;
    }

    public Paint getSubInstructionPaint() {
        return null;
    }

    /** Drawn on the camera screen, which the stand-in does not show. */
    public void setShowWatermark(boolean showWatermark) {
    }

    /** Drawn on the camera screen, which the stand-in does not show. */
    public void setWatermarkText(String watermarkText, int value1, int value2, int value3, int value4) {
    }

    /** The stand-in's camera is a file and has no flashlight. */
    public void setFlashlight(boolean flashlight) {
    }

    /** Drawn on the camera screen, which the stand-in does not show. */
    public void setFlashlightImageDrawable(Drawable flashlightOn, Drawable flashlightOff) {
    }

    /**
     * Message shown when the camera opens, in four colours. Drawn on the camera screen, which the
     * stand-in does not show.
     */
    public void setInitialMessageDescriptor(String message, int color1, int color2, int color3, int color4) {
    }

    /**
     * Message shown while the picture is taken, in four colours. Drawn on the camera screen, which
     * the stand-in does not show.
     */
    public void setFinalMessageDescriptor(String message, int color1, int color2, int color3, int color4) {
    }

    /** Drawn on the barcode camera screen, which the stand-in does not show. */
    public void setPdf417BarcodeImageDrawable(Drawable barcodeImage) {
    }

    /**
     * Takes the camera image and crops it to the document's shape. A driving licence (type 0)
     * answers through the four-argument onCardCroppingFinish, with scanBackSide true after the
     * front, so the back is asked for next; other types through the three-argument one, with the
     * measured sharpness and glare grades. With no image, or one that cannot be decoded, the
     * capture is cancelled. A driving licence of another region than the one asked for
     * (acuant.camera.region) is reported to the error listener instead.
     *
     * @param region region code of the document asked for
     */
    public void showManualCameraInterface(Activity activity, int cardType, int region, boolean isBackSide) {
        mainHandler.post(() -> {
            Bitmap picture = takePicture();
            if (picture == null) {
                cardCroppingListener.onCancelCapture(null, new HashMap<>(), null);
                return;
            }
            String shownRegion = System.getProperty(CAMERA_REGION_PROPERTY);
            if (cardType == CARD_TYPE_DRIVING_LICENSE && shownRegion != null && Integer.parseInt(shownRegion) != region) {
                acuantErrorListener.didFailWithError(ERROR_WRONG_REGION, "The licence is of region " + shownRegion
                        + ", not of region " + region + " as asked");
                return;
            }
            cardCroppingListener.onCardImageCaptured();
            if (captureOriginalCapture) {
                cardCroppingListener.onOriginalCapture(picture);
            }
            cardCroppingListener.onCardCroppingStart(activity);
            // A blank picture (one brightness all over) holds no document: nothing is cropped.
            Bitmap cropped = sharpnessGrade(picture) == 0 ? null : cropToDocument(picture, cardType);
            HashMap<String, Object> imageMetrics = new HashMap<>();
            if (cropped != null) {
                imageMetrics.put("SHARPNESS_GRADE", sharpnessGrade(cropped));
                imageMetrics.put("GLARE_GRADE", glareGrade(cropped));
            }
            if (cardType == CARD_TYPE_DRIVING_LICENSE) {
                cardCroppingListener.onCardCroppingFinish(cropped, !isBackSide, cardType, imageMetrics);
            } else {
                cardCroppingListener.onCardCroppingFinish(cropped, cardType, imageMetrics);
            }
        });
    }

    /**
     * Takes the camera image as the face image. With no image, or one that cannot be decoded, the
     * facial capture is cancelled.
     */
    public void showManualFacialCameraInterface(Activity activity) {
        mainHandler.post(() -> {
            Bitmap face = takePicture();
            if (face == null) {
                facialListener.onFacialRecognitionCanceled();
            } else {
                facialListener.onFacialRecognitionCompleted(face);
            }
        });
    }

    /**
     * Reads the barcode file as the PDF417 barcode. With no barcode file, or one that cannot be
     * read, the barcode camera times out; it keeps no frame to hand back.
     *
     * @param region region code of the document; unused, as nothing is recognised
     */
    public void showCameraInterfacePDF417(Activity activity, int cardType, int region) {
        mainHandler.post(() -> {
            String barcodeText = readBarcode();
            if (barcodeText == null) {
                cardCroppingListener.onBarcodeTimeOut(null, new HashMap<>(), null);
            } else {
                cardCroppingListener.onPDF417Finish(barcodeText);
            }
        });
    }

    /** The barcode camera closes as soon as it has answered, so nothing is left open. */
    public void finishScanningBarcodeCamera() {
    }

    /**
     * @return the image named by acuant.camera.image, or null when none is named, the file is
     * missing or it does not decode
     */
    private Bitmap takePicture() {
        String path = System.getProperty(CAMERA_IMAGE_PROPERTY);
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * @return the UTF-8 text of the file named by acuant.camera.barcode, or null when none is named
     * or it cannot be read
     */
    private String readBarcode() {
        String path = System.getProperty(CAMERA_BARCODE_PROPERTY);
        if (path == null) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Sharpness grade, 0 to 100: the strongest brightness step across two pixels of a row, as a
     * share of the full step from black to white. A blurred picture has only gentle steps; a
     * blank one has none.
     */
    private static int sharpnessGrade(Bitmap image) {
        int width = image.getWidth();
        int[] row = new int[width];
        int strongest = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            image.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 2; x < width; x++) {
                strongest = Math.max(strongest, Math.abs(brightness(row[x]) - brightness(row[x - 2])));
            }
        }
        return strongest * 100 / 255;
    }

    /**
     * Glare grade, 0 to 100: 100 less the percentage of blown-out pixels (every channel 250 or
     * more), so a document without glare grades 100.
     */
    private static int glareGrade(Bitmap image) {
        int width = image.getWidth();
        int[] row = new int[width];
        long blownOut = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            image.getPixels(row, 0, width, 0, y, width, 1);
            for (int pixel : row) {
                if (Color.red(pixel) >= 250 && Color.green(pixel) >= 250 && Color.blue(pixel) >= 250) {
                    blownOut++;
                }
            }
        }
        return (int) (100 - blownOut * 100 / ((long) width * image.getHeight()));
    }

    private static int brightness(int color) {
        return (Color.red(color) + Color.green(color) + Color.blue(color)) / 3;
    }

    /**
     * Cuts the largest centred rectangle of the document's proportions (passport page for type 2,
     * ID-1 card otherwise) out of the picture, then scales it to the width set by setWidth.
     */
    private Bitmap cropToDocument(Bitmap picture, int cardType) {
        float aspect = (cardType == CARD_TYPE_PASSPORT) ? PASSPORT_ASPECT : CARD_ASPECT;
        int pictureWidth = picture.getWidth();
        int pictureHeight = picture.getHeight();
        int cropWidth = Math.min(pictureWidth, Math.round(pictureHeight * aspect));
        int cropHeight = Math.min(pictureHeight, Math.round(cropWidth / aspect));
        Bitmap cropped = Bitmap.createBitmap(picture, (pictureWidth - cropWidth) / 2,
                (pictureHeight - cropHeight) / 2, cropWidth, cropHeight);
        if (width > 0) {
            cropped = Bitmap.createScaledBitmap(cropped, width, Math.round(width / aspect), true);
        }
        return cropped;
    }
}
