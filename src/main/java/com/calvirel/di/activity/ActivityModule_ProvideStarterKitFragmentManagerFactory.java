/*
 * Factory that builds a FragmentManagerHandler on every get by asking its FragmentManager provider
 * for a manager and passing it to ActivityModule.
 */
package com.calvirel.di.activity;

import androidx.fragment.app.FragmentManager;

import com.calvirel.ui.fragment.FragmentManagerHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideStarterKitFragmentManagerFactory implements Factory<FragmentManagerHandler> {
    private final ActivityModule module;

    /**
     * Resolved inside get, so the manager is fetched from the activity when a handler is requested
     * rather than when the factory is created.
     */
    private final Provider<FragmentManager> fragmentManagerProvider;

    public ActivityModule_ProvideStarterKitFragmentManagerFactory(ActivityModule module, Provider<FragmentManager> fragmentManagerProvider) {
        this.module = module;
        this.fragmentManagerProvider = fragmentManagerProvider;
    }

    @Override
    public FragmentManagerHandler get() {
        // A null result from the module raises NullPointerException here.
        return Preconditions.checkNotNull(module.provideStarterKitFragmentManager(fragmentManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FragmentManagerHandler> create(ActivityModule module, Provider<FragmentManager> fragmentManagerProvider) {
        return new ActivityModule_ProvideStarterKitFragmentManagerFactory(module, fragmentManagerProvider);
    }
}
