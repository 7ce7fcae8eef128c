/*
 * Factory that returns the module's Branch instance on every get, without caching it.
 */
package com.calvirel.di.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.branch.referral.Branch;

public final class ActivityModule_ProvideBranchFactory implements Factory<Branch> {
    private final ActivityModule module;

    public ActivityModule_ProvideBranchFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public Branch get() {
        // Fails with NullPointerException if Branch.getInstance gives null, so injection sites
        // never see null.
        return Preconditions.checkNotNull(module.provideBranch(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Branch> create(ActivityModule module) {
        return new ActivityModule_ProvideBranchFactory(module);
    }
}
