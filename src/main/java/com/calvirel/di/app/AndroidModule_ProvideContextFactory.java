package com.calvirel.di.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Generated provider; get() calls the module every time without caching. The component wraps it
 * in DoubleCheck, so the application Context is asked for once.
 */
public final class AndroidModule_ProvideContextFactory implements Factory<Context> {
    private final AndroidModule module;

    public AndroidModule_ProvideContextFactory(AndroidModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        // A null from the module becomes a NullPointerException here, not a null injection.
        return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(AndroidModule module) {
        return new AndroidModule_ProvideContextFactory(module);
    }
}
