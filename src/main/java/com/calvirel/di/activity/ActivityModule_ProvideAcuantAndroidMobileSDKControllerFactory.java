/*
 * Dagger Factory that gets the Acuant controller by calling ActivityModule on every get, keeping
 * no cached instance.
 */
package com.calvirel.di.activity;

import com.acuant.mobilesdk.AcuantAndroidMobileSDKController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideAcuantAndroidMobileSDKControllerFactory implements Factory<AcuantAndroidMobileSDKController> {
    private final ActivityModule module;

    public ActivityModule_ProvideAcuantAndroidMobileSDKControllerFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public AcuantAndroidMobileSDKController get() {
        // A null return from the module becomes a NullPointerException with this message instead
        // of being injected.
        return Preconditions.checkNotNull(module.provideAcuantAndroidMobileSDKController(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AcuantAndroidMobileSDKController> create(ActivityModule module) {
        return new ActivityModule_ProvideAcuantAndroidMobileSDKControllerFactory(module);
    }
}
