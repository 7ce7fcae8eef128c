package com.calvirel.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.calvirel.R;

/**
 * Shown over the current screen for a moment, then closes by itself.
 */
public class SplashScreen extends BaseActivity {

    /**
     * How long the splash stays up, in milliseconds.
     */
    private static final long SPLASH_DURATION = 2000;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash_screen;
    }

    @Override
    protected int getFrameLayoutContainerId() {
        return R.id.activity_splash_screen_fl_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injector().inject(this);
        new Handler(Looper.getMainLooper()).postDelayed(this::finish, SPLASH_DURATION);
    }
}
