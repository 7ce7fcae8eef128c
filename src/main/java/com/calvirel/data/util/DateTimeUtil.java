package com.calvirel.data.util;

import com.calvirel.data.Constants;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Date formats of the app: requests send yyyy-MM-dd (Constants.DOB_PATTERN), text for people uses
 * dd MMM yyyy (Constants.PATTERN).
 */
public class DateTimeUtil {

    /**
     * For example 15 July 1990 gives "1990-07-15".
     */
    public static String toRequestString(DateTime dateTime) {
        return DateTimeFormat.forPattern(Constants.DOB_PATTERN).print(dateTime);
    }

    /**
     * For example 15 July 1990 gives "15 Jul 1990" in an English locale.
     */
    public static String toString(DateTime dateTime) {
        return DateTimeFormat.forPattern(Constants.PATTERN).print(dateTime);
    }
}
