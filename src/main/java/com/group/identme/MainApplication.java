/*
 * Application class that keeps a static reference to itself, installs MultiDex and starts the
 * Branch singleton when the process starts.
 */
package com.group.identme;

import androidx.multidex.MultiDex;

import com.calvirel.MyApplication;

import io.branch.referral.Branch;

public class MainApplication extends MyApplication {
    private static MainApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        MultiDex.install(this);

        // Branch object initialization
        Branch.getAutoInstance(this);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static MainApplication getInstance() {
        return instance;
    }
}
