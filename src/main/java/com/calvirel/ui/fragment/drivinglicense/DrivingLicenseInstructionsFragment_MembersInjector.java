/*
 * Injects a DrivingLicenseInstructionsFragment, whose only injected dependency is the activity
 * context declared on BaseFragment. injectMembers pulls one value from the stored provider per
 * call and hands it to BaseFragment_MembersInjector. create is a static factory that builds the
 * same object as the constructor.
 */
package com.calvirel.ui.fragment.drivinglicense;

import android.content.Context;

import com.calvirel.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrivingLicenseInstructionsFragment_MembersInjector implements MembersInjector<DrivingLicenseInstructionsFragment> {
  private final Provider<Context> activityContextProvider;

  public DrivingLicenseInstructionsFragment_MembersInjector(
      Provider<Context> activityContextProvider) {
    this.activityContextProvider = activityContextProvider;
  }

  public static MembersInjector<DrivingLicenseInstructionsFragment> create(
      Provider<Context> activityContextProvider) {
    return new DrivingLicenseInstructionsFragment_MembersInjector(activityContextProvider);
  }

  @Override
  public void injectMembers(DrivingLicenseInstructionsFragment instance) {
    // The provider is called on each injection, not when this injector is built.
    BaseFragment_MembersInjector.injectActivityContext(instance, activityContextProvider.get());
  }
}
