package com.calvirel.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import com.calvirel.R;
import com.calvirel.data.Constants;

import java.util.List;

/**
 * Device state and the company's branding colours. The styling methods are called only when
 * Constants.PRIMARY_COLOR is set, in a form Color.parseColor accepts such as "#RRGGBB".
 */
public class DeviceInfo {

    /**
     * True unless one of this app's processes is in the foreground (an activity is showing).
     */
    public static boolean isAppIsInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.pkgList != null) {
                for (String packageName : process.pkgList) {
                    if (packageName.equals(context.getPackageName())) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Tints the button's background with the primary colour.
     */
    public static void primaryButtonStyle(Context context, Button button) {
        ViewCompat.setBackgroundTintList(button, ColorStateList.valueOf(Color.parseColor(Constants.PRIMARY_COLOR)));
    }

    /**
     * Gives a section header the ParentButton text style on a background tinted with the primary
     * colour (API 21 and later; older versions set both directly).
     */
    public static void primaryTextStyle(Context context, TextView textView) {
        TextViewCompat.setTextAppearance(textView, R.style.ParentButton);
        ViewCompat.setBackgroundTintList(textView, ColorStateList.valueOf(Color.parseColor(Constants.PRIMARY_COLOR)));
    }

    /**
     * The screen's density bucket and its dots per inch, joined by "@": e.g. "xhdpi@320".
     */
    public static String getDeviceDensity(Activity activity) {
        int densityDpi = activity.getResources().getDisplayMetrics().densityDpi;
        String densityName;
        if (densityDpi <= DisplayMetrics.DENSITY_LOW) {
            densityName = "ldpi";
        } else if (densityDpi <= DisplayMetrics.DENSITY_MEDIUM) {
            densityName = "mdpi";
        } else if (densityDpi <= DisplayMetrics.DENSITY_HIGH) {
            densityName = "hdpi";
        } else if (densityDpi <= DisplayMetrics.DENSITY_XHIGH) {
            densityName = "xhdpi";
        } else if (densityDpi <= DisplayMetrics.DENSITY_XXHIGH) {
            densityName = "xxhdpi";
        } else {
            densityName = "xxxhdpi";
        }
        return densityName + "@" + densityDpi;
    }
}
