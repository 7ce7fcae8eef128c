/*
 * Fills HelperFragment's injected fields from two providers: first the activity context through
 * the base class injector, then the presenter. A new injector comes from create or the
 * constructor, and injectMembers can be applied to any HelperFragment instance.
 */
package com.calvirel.ui.fragment.helper;

import android.content.Context;

import com.calvirel.presenter.HelperPresenter;
import com.calvirel.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelperFragment_MembersInjector implements MembersInjector<HelperFragment> {
    private final Provider<Context> activityContextProvider;

    private final Provider<HelperPresenter> helperPresenterProvider;

    public HelperFragment_MembersInjector(
            Provider<Context> activityContextProvider,
            Provider<HelperPresenter> helperPresenterProvider) {
        this.activityContextProvider = activityContextProvider;
        this.helperPresenterProvider = helperPresenterProvider;
    }

    public static MembersInjector<HelperFragment> create(
            Provider<Context> activityContextProvider,
            Provider<HelperPresenter> helperPresenterProvider) {
        return new HelperFragment_MembersInjector(activityContextProvider, helperPresenterProvider);
    }

    @Override
    public void injectMembers(HelperFragment instance) {
        // The base class field is filled first, matching the order of the class hierarchy; each
        // call asks the providers again, so whether instances are shared depends on their scope.
        BaseFragment_MembersInjector.injectActivityContext(
                instance, activityContextProvider.get());
        injectHelperPresenter(instance, helperPresenterProvider.get());
    }

    /**
     * Assigns the field directly, which works because helperPresenter has package access rather
     * than being private.
     */
    public static void injectHelperPresenter(
            HelperFragment instance, HelperPresenter helperPresenter) {
        instance.helperPresenter = helperPresenter;
    }
}
