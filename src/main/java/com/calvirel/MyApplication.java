/*
 * Sets up process-wide state when the app starts and hands out dependency-injection components to
 * the rest of the app. onCreate stores the singleton, creates the notification channel, starts the
 * background service if it is not already running, initialises Branch, builds the Dagger
 * application component, installs the default font through ViewPump and plants one Timber tree.
 * Debug builds log through ExtendedDebugTree and release builds send errors to Crashlytics through
 * CrashReportingTree; both trees drop the same four error messages. getActivityComponent and
 * getServiceComponent read component, so they work only after onCreate has run.
 */
package com.calvirel;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.calvirel.data.Constants;
import com.calvirel.data.util.Util;
import com.calvirel.di.activity.ActivityComponent;
import com.calvirel.di.activity.ActivityModule;
import com.calvirel.di.app.AndroidModule;
import com.calvirel.di.app.ApplicationComponent;
import com.calvirel.di.app.ApplicationModule;
import com.calvirel.di.app.DaggerApplicationComponent;
import com.calvirel.di.service.ServiceComponent;
import com.calvirel.di.service.ServiceModule;
import com.calvirel.service.BackgroundAPIService;
import com.calvirel.ui.BaseActivity;
import com.calvirel.ui.DeepLinkActivity;
import com.calvirel.ui.fragment.about.AboutFragment;
import com.calvirel.util.CrashlyticsUtil;

import io.branch.referral.Branch;
import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import timber.log.Timber;

public class MyApplication extends Application {

    /**
     * Set at the start of onCreate and never cleared; getInstance returns null if called before
     * that.
     */
    private static MyApplication instance;
    private ApplicationComponent component;
    Intent mServiceIntent;
    private BackgroundAPIService mBackgroundAPIService;

    /**
     * Error messages compared case-insensitively with the text from Util.getErrorMessage in both
     * Timber trees; a match drops the log entry entirely.
     */
    private static String uploadException = "com.calvirel.presenter.exception.UploadInProgressException";
    private static String uploadException1 = "Uploading failed";
    private static String reterofitException = "com.calvirel.data.exception.RetrofitException";
    private static String filenotfoundException = "java.io.FileNotFoundException";

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that later steps of onCreate, and handleUncaughtException, can reach
        // the application through getInstance.
        instance = this;
        // Created before the service starts so that, on API 26 and above, a channel exists for
        // anything posted under its id.
        createChannel();
        mBackgroundAPIService = new BackgroundAPIService();
        // The new instance is used only for its class, which names the service both in the intent
        // and in the running-service check.
        mServiceIntent = new Intent(this, mBackgroundAPIService.getClass());
        if (!isMyServiceRunning(mBackgroundAPIService.getClass())) {
            try {
                startService(mServiceIntent);
            } catch (IllegalStateException e) {
                Log.w("Service status", "Not started while app is in background", e);
            }
        }
        Branch.getAutoInstance(this);

        component = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .androidModule(new AndroidModule(this))
                .build();

        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/MuseoSans_500.otf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        // Exactly one tree is planted, so Timber output goes either to logcat in debug builds or
        // to Crashlytics in release builds.
        if (BuildConfig.DEBUG) {
            Timber.plant(new ExtendedDebugTree(this));
        } else {
            Timber.plant(new CrashReportingTree(this));

        }
    }

    /**
     * Brings the app back after a crash: starts DeepLinkActivity in a new task, also schedules it
     * through an alarm at the current time, then ends the process. A failure along the way is
     * caught and reported to Crashlytics unless Constants.isLibraryActive is set, and in that case
     * System.exit is not reached.
     */
    public void handleUncaughtException(Thread thread, Throwable e) {
        try {
            // Restart app on exception
            Intent intent = new Intent(getApplicationContext(), DeepLinkActivity.class);
            // NEW_TASK is required because the activity is started from the application context,
            // not from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    MyApplication.getInstance().getBaseContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
            AlarmManager mgr = (AlarmManager) MyApplication.getInstance().getBaseContext()
                    .getSystemService(Context.ALARM_SERVICE);
            // RTC at the current time fires as soon as possible but does not wake a sleeping
            // device.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis(), pendingIntent);
            System.exit(0);
        } catch (Exception e1) {
            if (!Constants.isLibraryActive) {
                Crashlytics.logException(e1);
            }
        }
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    public static MyApplication getInstance() {
        return instance;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes from secondary dex files can be
        // loaded by the time onCreate uses them.
        MultiDex.install(this);
    }

    /**
     * Builds a new activity subcomponent on each call, bound to the given activity through
     * ActivityModule; component is null before onCreate, so an earlier call throws a
     * NullPointerException.
     */
    public ActivityComponent getActivityComponent(BaseActivity activity) {
        return component.activityComponentBuilder().activityModule(new ActivityModule(activity)).build();
    }

    /**
     * Also returns a fresh subcomponent on each call, with a new ServiceModule each time.
     */
    public ServiceComponent getServiceComponent() {
        return component.serviceComponentBuilder().serviceModule(new ServiceModule()).build();
    }

    /**
     * Debug logger that adds the throwable's message text to error entries; entries below ERROR or
     * without a throwable pass through unchanged.
     */
    private static class ExtendedDebugTree extends Timber.DebugTree {

        private Context context;

        public ExtendedDebugTree(Context context) {
            this.context = context;
        }

        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            if (priority == Log.ERROR && t != null) {
                String errorMessage = Util.getErrorMessage(t, context);
                try {
                    if (!uploadException.equalsIgnoreCase(errorMessage) && !uploadException1.equalsIgnoreCase(
                            errorMessage) && !reterofitException.equalsIgnoreCase(errorMessage) && !filenotfoundException.equalsIgnoreCase(errorMessage)) {
                        // Both texts present gives "Exception message: E - From code message: M",
                        // only the error text gives "Exception message only: E", otherwise the
                        // caller's message is logged as is. A null error text matches no filter
                        // string and counts as empty here.
                        if (TextUtils.isEmpty(errorMessage) || TextUtils.isEmpty(message)) {

                            if (!TextUtils.isEmpty(errorMessage)) {
                                super.log(priority, tag,
                                        String.format("Exception message only: %s",
                                                errorMessage), t);
                            } else {
                                super.log(priority, tag, message, t);
                            }

                        } else {
                            super.log(priority, tag,
                                    String.format("Exception message: %s - From code message: %s",
                                            errorMessage, message), t);
                        }
                    }
                } catch (Exception e) {
                    if (!Constants.isLibraryActive) {
                        Crashlytics.logException(e);
                    }
                }
            } else {
                super.log(priority, tag, message, t);
            }
        }
    }


    /**
     * Release logger: only ERROR entries with a throwable reach Crashlytics, and every other entry
     * is dropped because there is no else branch.
     */
    private static class CrashReportingTree extends Timber.Tree {

        private Context context;

        public CrashReportingTree(Context context) {
            this.context = context;
        }

        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            if (priority == android.util.Log.ERROR && t != null) {
                String errorMessage = Util.getErrorMessage(t, context);

                StringBuilder builder = new StringBuilder();
                // A null error text is appended as the four characters "null".
                builder.append(errorMessage);
                try {
                    if (!uploadException.equalsIgnoreCase(errorMessage) && !uploadException1.equalsIgnoreCase(
                            errorMessage) && !reterofitException.equalsIgnoreCase(errorMessage) && !filenotfoundException.equalsIgnoreCase(errorMessage)) {
                        if (!TextUtils.isEmpty(message)) {
                            builder.append("\n");
                            // The caller's message is capped at 100 characters, so a 250-character
                            // message contributes only its first 100.
                            builder.append(message.length() > 100 ? message.substring(0, 100) : message);
                        }
                        // Breadcrumbs go out in a fixed order (device hardware, free RAM, total
                        // internal storage, user id, combined message) before the throwable itself
                        // is recorded.
                        CrashlyticsUtil.logMessage(Constants.DeviceHardware);
                        CrashlyticsUtil.logMessage(AboutFragment.freeRam(context));
                        CrashlyticsUtil.logMessage(AboutFragment.getTotalInternalMemorySize());
                        CrashlyticsUtil.logMessage(Constants.setUseruniqueID);
                        CrashlyticsUtil.logMessage(builder.toString());
                        CrashlyticsUtil.log(t);
                    }

                } catch (Exception e) {
                    if (!Constants.isLibraryActive) {
                        Crashlytics.logException(e);
                    }
                }
            }
        }
    }

    /**
     * Does nothing below API 26, which has no channels. The id must match the one
     * MyFirebaseMessagingService uses when building notifications; creating a channel whose id
     * already exists does not add a duplicate.
     */
    public void createChannel() {
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("ch_idpal",
                    "Channel for IDPAL push notification", NotificationManager.IMPORTANCE_HIGH);

            notificationManager.createNotificationChannel(mChannel);
        }
    }

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Scans every running service ActivityManager reports and matches by fully qualified class
        // name; returns false when none matches.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.i("Service status", "Running");
                return true;
            }
        }
        Log.i("Service status", "Not running");
        return false;
    }
}
