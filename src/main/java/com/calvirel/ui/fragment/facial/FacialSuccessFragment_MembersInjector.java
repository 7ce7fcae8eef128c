/*
 * Injects a FacialSuccessFragment: injectMembers gets the activity Context from
 * activityContextProvider and passes it to BaseFragment_MembersInjector.injectActivityContext,
 * which fills the context field that BaseFragment declares.
 */
package com.calvirel.ui.fragment.facial;

import android.content.Context;

import com.calvirel.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FacialSuccessFragment_MembersInjector
	implements MembersInjector<FacialSuccessFragment> {
	private final Provider<Context> activityContextProvider;

	public FacialSuccessFragment_MembersInjector(Provider<Context> activityContextProvider) {
		this.activityContextProvider = activityContextProvider;
	}

	public static MembersInjector<FacialSuccessFragment> create(
			Provider<Context> activityContextProvider) {
		return new FacialSuccessFragment_MembersInjector(activityContextProvider);
	}

	@Override
	public void injectMembers(FacialSuccessFragment instance) {
		// The provider is asked for its Context at injection time, not when this injector is
		// built.
		BaseFragment_MembersInjector.injectActivityContext(instance, activityContextProvider.get());
	}
}
