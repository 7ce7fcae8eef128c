/*
 * Generated Dagger factory for the SharedPreferences: get() takes the Context from the injected
 * provider and passes it to AndroidModule.provideSharedPreferences, which opens the module's named
 * private file; a null result fails in checkNotNull.
 */
package com.calvirel.di.app;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Opens the preferences from the Context that the provider yields at get() time.
 */
public final class AndroidModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
    private final AndroidModule module;

    private final Provider<Context> contextProvider;

    public AndroidModule_ProvideSharedPreferencesFactory(AndroidModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        // Nothing is cached here, so every call asks the provider again and reopens the
        // preferences.
        return Preconditions.checkNotNull(module.provideSharedPreferences(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SharedPreferences> create(AndroidModule module, Provider<Context> contextProvider) {
        return new AndroidModule_ProvideSharedPreferencesFactory(module, contextProvider);
    }
}
