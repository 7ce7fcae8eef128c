/*
 * Turns plain values and files into OkHttp request bodies for multipart API calls, and maps a
 * build-type name to a server base URL. The long, double and DateTime overloads all pass through
 * the String overload, which turns null or empty input into an empty string before wrapping it as
 * text/plain. The file helper picks a content type from the part key and returns it paired with a
 * header-style name that includes the file name.
 */
package com.calvirel.data.util;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.calvirel.data.api.ProgressRequestBody;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.joda.time.DateTime;

public class ApiUtil {

    public static RequestBody toTextRequestBody(long value) {
        return toTextRequestBody(String.valueOf(value));
    }

    public static RequestBody toTextRequestBody(String value) {
        // Never returns null: a null or empty value is sent as an empty text/plain body.
        return RequestBody.create(MediaType.parse("text/plain"), getSafeValue(value));
    }

    public static RequestBody toTextRequestBody(DateTime value) {
        // Unlike the other overloads, a null date yields no body at all rather than an empty one.
        if (value != null) {
            return toTextRequestBody(DateTimeUtil.toString(value));
        } else {
            return null;
        }
    }

    /**
     * String.valueOf gives the decimal text, e.g. 42 becomes "42" and 2.0 becomes "2.0".
     */
    public static RequestBody toTextRequestBody(double value) {
        return toTextRequestBody(String.valueOf(value));
    }


    /**
     * Returns null for a null file; otherwise key must be non-null because it is compared with
     * equals. The first element of the pair is the key followed by a filename clause, e.g. key
     * "selfie" and file "x" give selfie"; filename="x.jpeg".
     */
    public static Pair<String, ProgressRequestBody> toImageRequestBody(String key, File file) {
        if (file!=null) {
            Log.d("ApiUtil",key+"\"; filename=\"" + file.getName()+file+ "image/*");
            // Only the exact keys passportVideo and documentupload change the content type; every
            // other key is sent as image/jpeg.
            if (key.equals("passportVideo")) {
                return new Pair<>(key+"\"; filename=\"" + file.getName()+".mp4\"", new ProgressRequestBody(file, "video/mp4"));
            }else if (key.equals("documentupload")) {
                return new Pair<>(key+"\"; filename=\"" + file.getName()+".zip",new ProgressRequestBody(file, "application/zip"));
            }
            else {
              return new Pair<>(key+"\"; filename=\"" + file.getName()+".jpeg\"", new ProgressRequestBody(file, "image/jpeg"));
            }
        } else {
            return null;

        }
    }


    public static String getSafeValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value;
    }


    public static String getBaseUrl(String buildType) {

        // A null buildType throws NullPointerException from the string switch; an unrecognised
        // name returns null.
        switch (buildType) {
            case "bugs_dev":
                return "https://bugs.dev-client.sample-host.example/";
            case "bugs_staging":
                return "https://bugs.staging-client.sample-host.example/";
            case "projects_dev":
                return "https://client.sample-host.example/";
            case "projects_staging":
                return "https://projects.staging-client.sample-host.example/";
            case "enhancements_dev":
                return "https://enhancements.dev-client.sample-host.example/";
            case "enhancements_staging":
                return "https://enhancements.staging-client.sample-host.example/";
            case "bugs_uat":
                return "https://bugs.uat-client.sample-host.example/";
            case "projects_uat":
                return "https://projects.uat-client.sample-host.example/";
            case "enhancements_uat":
                return "https://enhancements.uat-client.sample-host.example/";
            case "pre_prod":
                return "https://pre.prod-client.sample-host.example/";
            case "release":
                return "https://client.sample-host.example/";
            case "debug":
                return "https://projects.dev-client.sample-host.example/";

            default:
                return null;
        }

    }
}
