/*
 * Sets the injected members of a ProofOfAddressInstructionsFragment for Dagger; the only member
 * filled is the activity context, obtained from the provider on each injectMembers call and handed
 * to the base fragment's injector.
 */
package com.calvirel.ui.fragment.proofofaddress;

import android.content.Context;

import com.calvirel.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProofOfAddressInstructionsFragment_MembersInjector implements MembersInjector<ProofOfAddressInstructionsFragment> {
  private final Provider<Context> activityContextProvider;

  public ProofOfAddressInstructionsFragment_MembersInjector(
      Provider<Context> activityContextProvider) {
    this.activityContextProvider = activityContextProvider;
  }

  public static MembersInjector<ProofOfAddressInstructionsFragment> create(
      Provider<Context> activityContextProvider) {
    return new ProofOfAddressInstructionsFragment_MembersInjector(activityContextProvider);
  }

  @Override
  public void injectMembers(ProofOfAddressInstructionsFragment instance) {
    BaseFragment_MembersInjector.injectActivityContext(instance, activityContextProvider.get());
  }
}
