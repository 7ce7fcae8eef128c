package com.calvirel.util;

import com.crashlytics.android.Crashlytics;

/**
 * Sends breadcrumbs and throwables to the crash reporter, so that the messages logged before a
 * throwable arrive with the same report.
 */
public class CrashlyticsUtil {

    public static void logMessage(String message) {
        Crashlytics.log(message);
    }

    public static void log(Throwable throwable) {
        Crashlytics.logException(throwable);
    }
}
