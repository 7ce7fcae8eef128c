/*
 * Abstract base activity for the app's screens. onCreate inflates the layout named by the
 * subclass's getLayoutId and binds views with Butter Knife. It then sets or clears FLAG_SECURE
 * from a Constants switch. attachBaseContext wraps the context with ViewPump before any of this
 * runs. injector exposes the per-activity Dagger component, and handleError logs a failure and
 * shows it as a short toast.
 */
package com.calvirel.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.acuant.mobilesdk.AcuantAndroidMobileSDKController;
import com.calvirel.MyApplication;
import com.calvirel.data.Constants;
import com.calvirel.data.util.Util;
import com.calvirel.di.activity.ActivityComponent;
import com.calvirel.fragmentmanager.SFMActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import timber.log.Timber;

public abstract class BaseActivity extends SFMActivity {

    @Inject
    AcuantAndroidMobileSDKController androidMobileSDKController;

    protected CompositeDisposable disposables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because binding looks up views in the
        // inflated content.
        setContentView(getLayoutId());
        ButterKnife.bind(this);

        // With screenshots disabled, FLAG_SECURE is set, which blocks screenshots and keeps the
        // window out of non-secure displays.
        if (Constants.getIsScreenshotEnabled()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public ActivityComponent injector() {
        // The cast requires the application class to be MyApplication, or it throws
        // ClassCastException.
        return ((MyApplication) getApplicationContext()).getActivityComponent(this);
    }

    public void handleError(Throwable e) {
        Timber.e(e);
        Toast.makeText(this, Util.getErrorMessage(e, this), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping happens before onCreate, so every view inflated later passes through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    protected abstract int getLayoutId();
}
