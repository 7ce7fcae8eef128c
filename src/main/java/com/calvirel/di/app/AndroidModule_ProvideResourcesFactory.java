/*
 * Generated Dagger factory for the application Resources: get() takes the Context from the
 * injected provider and hands it to AndroidModule.provideResources, turning a null result into an
 * error through checkNotNull.
 */
package com.calvirel.di.app;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Reads the Resources of the Context that the provider yields at get() time.
 */
public final class AndroidModule_ProvideResourcesFactory implements Factory<Resources> {
    private final AndroidModule module;

    private final Provider<Context> contextProvider;

    public AndroidModule_ProvideResourcesFactory(AndroidModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Resources get() {
        // The provider is asked for the Context on every call; this factory keeps no result of its
        // own.
        return Preconditions.checkNotNull(module.provideResources(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Resources> create(AndroidModule module, Provider<Context> contextProvider) {
        return new AndroidModule_ProvideResourcesFactory(module, contextProvider);
    }
}
