/*
 * Injects a FacialRetryFragment: injectMembers takes the activity Context from
 * activityContextProvider and hands it to BaseFragment_MembersInjector.injectActivityContext,
 * which sets the context field declared on BaseFragment.
 */
package com.calvirel.ui.fragment.facial;

import android.content.Context;

import com.calvirel.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FacialRetryFragment_MembersInjector
	implements MembersInjector<FacialRetryFragment> {
	private final Provider<Context> activityContextProvider;

	public FacialRetryFragment_MembersInjector(Provider<Context> activityContextProvider) {
		this.activityContextProvider = activityContextProvider;
	}

	public static MembersInjector<FacialRetryFragment> create(
			Provider<Context> activityContextProvider) {
		return new FacialRetryFragment_MembersInjector(activityContextProvider);
	}

	@Override
	public void injectMembers(FacialRetryFragment instance) {
		// The provider is asked for its Context at injection time, not when this injector is
		// built.
		BaseFragment_MembersInjector.injectActivityContext(instance, activityContextProvider.get());
	}
}
