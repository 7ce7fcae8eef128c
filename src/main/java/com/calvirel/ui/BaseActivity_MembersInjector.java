/*
 * Dagger member injector for BaseActivity's single @Inject field. Its static
 * injectAndroidMobileSDKController is also called by subclass injectors such as
 * AcuantCaptureActivity_MembersInjector, so the inherited field gets filled too.
 */
package com.calvirel.ui;

import com.acuant.mobilesdk.AcuantAndroidMobileSDKController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<AcuantAndroidMobileSDKController> androidMobileSDKControllerProvider;

  public BaseActivity_MembersInjector(
      Provider<AcuantAndroidMobileSDKController> androidMobileSDKControllerProvider) {
    this.androidMobileSDKControllerProvider = androidMobileSDKControllerProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<AcuantAndroidMobileSDKController> androidMobileSDKControllerProvider) {
    return new BaseActivity_MembersInjector(androidMobileSDKControllerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Calls get() on each injection, so a new or shared instance depends on the provider's scope.
    injectAndroidMobileSDKController(instance, androidMobileSDKControllerProvider.get());
  }

  public static void injectAndroidMobileSDKController(BaseActivity instance,
      AcuantAndroidMobileSDKController androidMobileSDKController) {
    // Assigns the package-visible field directly, which is why the field cannot be private.
    instance.androidMobileSDKController = androidMobileSDKController;
  }
}
