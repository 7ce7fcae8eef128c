package com.calvirel.util;

import android.text.TextUtils;

import com.calvirel.UploadService;
import com.calvirel.data.Constants;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.util.Date;

/**
 * Dates as the forms show them (Constants.PATTERN, e.g. "05 Mar 1990") and as the document reader
 * returns them.
 */
public class DateUtils {

    public static String format(DateTime dateTime) {
        return DateTimeFormat.forPattern(Constants.PATTERN).print(dateTime);
    }

    /**
     * Reads a date of birth typed or picked in the form. Null when the text is empty or not in
     * Constants.PATTERN.
     */
    public static DateTime getBirthDate(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return DateTimeFormat.forPattern(Constants.PATTERN).parseDateTime(text);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * True when the text is a date in Constants.PATTERN, e.g. "05 Mar 1990".
     */
    public static boolean testBirthDateFormat(String text) {
        return getBirthDate(text) != null;
    }

    /**
     * Reads the "DateOfBirth4" value of a scanned document (four-digit year). Month first, except
     * for a card (type 0), whose order follows the region (UploadService.regionPosition). Null for
     * empty or unreadable input.
     */
    public static Date getDateFromString(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String pattern = Constants.acuantCardType == 0 ? UploadService.regionPosition() : "MM-dd-yyyy";
        DateTimeFormatter formatter = DateTimeFormat.forPattern(pattern);
        try {
            return formatter.parseDateTime(text).toDate();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
