/*
 * Dagger factory for AcuantResultPresenter: create() always returns the same shared factory, and
 * each get() builds a new presenter with the no-argument constructor.
 */
package com.calvirel.presenter;

import dagger.internal.Factory;

public final class AcuantResultPresenter_Factory implements Factory<AcuantResultPresenter> {
    private static final AcuantResultPresenter_Factory INSTANCE = new AcuantResultPresenter_Factory();

    @Override
    public AcuantResultPresenter get() {
        return new AcuantResultPresenter();
    }

    public static Factory<AcuantResultPresenter> create() {
        return INSTANCE;
    }
}
