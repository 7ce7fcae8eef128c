/*
 * Stand-in for Crashlytics (a crash-reporting service that cannot be had): what the code reports
 * is written to android.util.Log under the tag "Crashlytics" instead of being sent anywhere.
 */
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {

    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "Logged exception", throwable);
    }

    /** Key-value pair attached to later reports. */
    public static void setString(String key, String value) {
        Log.i(TAG, key + " = " + value);
    }

    /** Key-value pair attached to later reports. */
    public static void setLong(String key, long value) {
        Log.i(TAG, key + " = " + value);
    }
}
