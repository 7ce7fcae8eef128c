/*
 * Dagger members injector for the plastic-licence instructions fragment. For each injection it
 * asks its single provider for a context and hands it to the base fragment's activity-context
 * setter.
 */
package com.calvirel.ui.fragment.plasticcardlicense;

import android.content.Context;

import com.calvirel.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlasticDrivingLicenseInstructionsFragment_MembersInjector
    implements MembersInjector<PlasticDrivingLicenseInstructionsFragment> {
  private final Provider<Context> activityContextProvider;

  public PlasticDrivingLicenseInstructionsFragment_MembersInjector(
      Provider<Context> activityContextProvider) {
    this.activityContextProvider = activityContextProvider;
  }

  public static MembersInjector<PlasticDrivingLicenseInstructionsFragment> create(
      Provider<Context> activityContextProvider) {
    return new PlasticDrivingLicenseInstructionsFragment_MembersInjector(activityContextProvider);
  }

  @Override
  public void injectMembers(PlasticDrivingLicenseInstructionsFragment instance) {
    // Only the base class member is set; this fragment declares no injected fields of its own.
    BaseFragment_MembersInjector.injectActivityContext(instance, activityContextProvider.get());
  }
}
