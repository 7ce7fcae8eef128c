/*
 * Holds shared helpers that turn a Throwable into a user-facing message, show and hide one spinner
 * dialog, clear the new-submission flag and generate random incident codes. The spinner lives in a
 * static field, so showAnimatedProgress must run before hideAnimatedProgress, and each show
 * replaces the reference that the next hide dismisses.
 */
package com.calvirel.data.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.calvirel.data.Constants;
import com.calvirel.data.exception.AcuantProcessingException;
import com.calvirel.data.exception.DrivingLicenseFilesNotFound;
import com.calvirel.data.exception.RetrofitException;
import com.calvirel.util.Utils;
import com.kaopiz.kprogresshud.KProgressHUD;

import io.reactivex.exceptions.CompositeException;

import java.security.SecureRandom;

public class Util {

    /**
     * Shared SecureRandom, used only to draw incident-code characters.
     */
    private static SecureRandom random = new SecureRandom();
    private static final String ALPHABET = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static KProgressHUD kProgressHUD;

    /**
     * Checks run in order, so a subclass that matches an earlier branch never reaches a later one.
     * Returns null for IllegalStateException, which callers must handle.
     */
    public static String getErrorMessage(Throwable throwable, Context context) {
        if (throwable instanceof RetrofitException) {
            return String.valueOf(throwable);
        } else if (throwable instanceof CompositeException) {
            // Uses only the first wrapped exception's message and assumes the list is non-empty.
            return ((CompositeException) throwable).getExceptions().get(0).getMessage();
        } else if (throwable instanceof AcuantProcessingException) {
            if (context != null)
                return Utils.getLocalizedString("idpal_error_occurred_on_document");
            else
                return throwable.getMessage();

        } else if (throwable instanceof DrivingLicenseFilesNotFound) {
            if (context != null)
                return Utils.getLocalizedString("idpal_driving_license");
            else
                return throwable.getMessage();
        } else if (throwable instanceof IllegalStateException) {
            return null;
        }

        // Fallback: when the message is null or empty, the exception's class name is returned
        // instead.
        String errorMessage = throwable.getMessage();
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = throwable.getClass().getName();
        }
        return errorMessage;
    }



    public static void showAnimatedProgress(Activity baseActivity) {
        kProgressHUD = KProgressHUD.create(baseActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        kProgressHUD.show();

    }

    public static void hideAnimatedProgress() {
        kProgressHUD.dismiss();
    }


    public static void resetSubmission() {
        Constants.IS_NEW_SUBMISSION = 0;
    }

    /**
     * The result is "a" plus six characters from the 36-symbol alphabet, e.g. ak3z09q, giving 36^6
     * = 2,176,782,336 possible codes.
     */
    public static String generateIncidentNumber() {
        StringBuilder sb = new StringBuilder(6);
        for (int i = 0; i < 6; i++)
            sb.append(ALPHABET.charAt(random.nextInt(ALPHABET.length())));
        return String.format("%s%s", "a", sb.toString());
    }


}
