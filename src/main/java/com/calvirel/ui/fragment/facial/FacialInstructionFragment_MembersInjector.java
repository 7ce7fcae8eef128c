/*
 * Injects a FacialInstructionFragment: injectMembers takes a Context from activityContextProvider
 * and passes it to BaseFragment_MembersInjector.injectActivityContext, so the only member it sets
 * is the activity context held by BaseFragment.
 */
package com.calvirel.ui.fragment.facial;

import android.content.Context;

import com.calvirel.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FacialInstructionFragment_MembersInjector
	implements MembersInjector<FacialInstructionFragment> {
	private final Provider<Context> activityContextProvider;

	public FacialInstructionFragment_MembersInjector(Provider<Context> activityContextProvider) {
		this.activityContextProvider = activityContextProvider;
	}

	public static MembersInjector<FacialInstructionFragment> create(
			Provider<Context> activityContextProvider) {
		return new FacialInstructionFragment_MembersInjector(activityContextProvider);
	}

	@Override
	public void injectMembers(FacialInstructionFragment instance) {
		// The provider is asked at injection time, not when this injector is built.
		BaseFragment_MembersInjector.injectActivityContext(instance, activityContextProvider.get());
	}
}
