/*
 * Dagger member injector that fills AcuantCaptureActivity's @Inject fields from three providers.
 * injectMembers first fills the inherited BaseActivity field through BaseActivity_MembersInjector,
 * then the subclass's own fields. The static inject methods write package-visible fields directly,
 * so the activity's fields must not become private. Each call to injectMembers pulls a value from
 * every provider, so whether instances are shared depends on the providers' scoping.
 */
package com.calvirel.ui;

import com.acuant.mobilesdk.AcuantAndroidMobileSDKController;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.AcuantCapturePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AcuantCaptureActivity_MembersInjector implements MembersInjector<AcuantCaptureActivity> {
  private final Provider<AcuantAndroidMobileSDKController> androidMobileSDKControllerProvider;

  private final Provider<AcuantCapturePresenter> acuantCapturePresenterProvider;

  private final Provider<CacheRepository> cacheRepositoryProvider;

  public AcuantCaptureActivity_MembersInjector(
      Provider<AcuantAndroidMobileSDKController> androidMobileSDKControllerProvider,
      Provider<AcuantCapturePresenter> acuantCapturePresenterProvider,
      Provider<CacheRepository> cacheRepositoryProvider) {
    this.androidMobileSDKControllerProvider = androidMobileSDKControllerProvider;
    this.acuantCapturePresenterProvider = acuantCapturePresenterProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
  }

  /**
   * Static factory the Dagger component uses in place of the constructor; it only stores the
   * providers and resolves nothing yet.
   */
  public static MembersInjector<AcuantCaptureActivity> create(
      Provider<AcuantAndroidMobileSDKController> androidMobileSDKControllerProvider,
      Provider<AcuantCapturePresenter> acuantCapturePresenterProvider,
      Provider<CacheRepository> cacheRepositoryProvider) {
    return new AcuantCaptureActivity_MembersInjector(androidMobileSDKControllerProvider, acuantCapturePresenterProvider, cacheRepositoryProvider);
  }

  @Override
  public void injectMembers(AcuantCaptureActivity instance) {
    // Fills the base-class androidMobileSDKController field, which the subclass field of the same
    // name hides.
    BaseActivity_MembersInjector.injectAndroidMobileSDKController(instance, androidMobileSDKControllerProvider.get());
    injectAcuantCapturePresenter(instance, acuantCapturePresenterProvider.get());
    // A second get() call fills the subclass's own androidMobileSDKController. Whether this is the
    // same object as the base-class field's depends on the provider's scope.
    injectAndroidMobileSDKController(instance, androidMobileSDKControllerProvider.get());
    injectCacheRepository(instance, cacheRepositoryProvider.get());
  }

  public static void injectAcuantCapturePresenter(AcuantCaptureActivity instance,
      AcuantCapturePresenter acuantCapturePresenter) {
    instance.acuantCapturePresenter = acuantCapturePresenter;
  }

  /**
   * Writes the field declared on AcuantCaptureActivity, not the BaseActivity field set through
   * BaseActivity_MembersInjector.
   */
  public static void injectAndroidMobileSDKController(AcuantCaptureActivity instance,
      AcuantAndroidMobileSDKController androidMobileSDKController) {
    instance.androidMobileSDKController = androidMobileSDKController;
  }

  public static void injectCacheRepository(AcuantCaptureActivity instance,
      CacheRepository cacheRepository) {
    instance.cacheRepository = cacheRepository;
  }
}
