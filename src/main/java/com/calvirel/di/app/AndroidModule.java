package com.calvirel.di.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.calvirel.MyApplication;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Application-wide Android values. Each is made once and shared by every component.
 */
@Module
public class AndroidModule {
    /**
     * The preferences file CacheRepositoryData keeps everything in. FirebaseBackgroundService
     * writes received notifications to this same file, so the notification screen reads them.
     */
    private static final String PREFERENCES_NAME = "skit_pref";

    private final MyApplication application;

    public AndroidModule(MyApplication application) {
        this.application = application;
    }

    /**
     * The "application" qualifier keeps it apart from ActivityModule's "activity" Context.
     */
    @Provides
    @Singleton
    @Named("application")
    public Context provideContext() {
        return application;
    }

    @Provides
    @Singleton
    public SharedPreferences provideSharedPreferences(@Named("application") Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    public Resources provideResources(@Named("application") Context context) {
        return context.getResources();
    }
}
