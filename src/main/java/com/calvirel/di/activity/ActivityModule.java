/*
 * Provides activity-bound objects to the activity component: the activity itself as a named
 * Context, its support FragmentManager and a handler around it, the Acuant SDK controller and the
 * Branch instance. None of the provider methods is scoped, so each request calls them again.
 */
package com.calvirel.di.activity;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.acuant.mobilesdk.AcuantAndroidMobileSDKController;
import com.calvirel.presenter.di.PresenterModule;
import com.calvirel.ui.BaseActivity;
import com.calvirel.ui.fragment.FragmentManagerHandler;

import dagger.Provides;

import io.branch.referral.Branch;

import javax.inject.Named;

@ActivityScope
@dagger.Module(includes = PresenterModule.class)
public class ActivityModule {
    private static String Acuant_Licence_Key = "";
    private final BaseActivity baseActivity;


    public ActivityModule(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }


    /**
     * Named "activity" so injection sites can ask for this Context apart from any other Context
     * binding.
     */
    @Provides
    @Named("activity")
    public Context provideActivityContext() {
        return baseActivity;
    }

    @Provides
    public FragmentManager provideFragmentManager() {
        return baseActivity.getSupportFragmentManager();
    }

    @Provides
    public FragmentManagerHandler provideStarterKitFragmentManager(FragmentManager fragmentManager) {
        return new FragmentManagerHandler(fragmentManager);
    }

    @Provides
    public AcuantAndroidMobileSDKController provideAcuantAndroidMobileSDKController() {
        return AcuantAndroidMobileSDKController.getInstance(baseActivity, "YOUR_ACUANT_LICENSE_KEY");
    }
    @Provides
    public Branch provideBranch() {
        return Branch.getInstance();
    }

}
