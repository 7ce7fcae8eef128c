package com.calvirel.di.callbacks;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Implemented by the host app; IdpalAndroidSdk.didCompleteResult hands it the outcome of a
 * finished submission.
 */
public interface DidCompleteListener {

    /**
     * The submission id, the credential id, the result code, the submitted field values, the
     * captured images by name, and whether the boarding pass (document match) passed.
     */
    void didComplete(String submissionId, String credentialId, int result, HashMap<String, String> data,
                     HashMap<String, Bitmap> images, boolean boardingPassStatus);
}
