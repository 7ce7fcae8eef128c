/*
 * Sets the @Inject fields of OldPaperDrivingLicenseInstructionsFragment from Dagger providers. The
 * injector holds one provider per dependency. injectMembers takes a value from each and assigns
 * them in a fixed order: first the activity context through the base fragment's injector, then the
 * presenter and the cache repository through static helpers that write the package-private fields
 * directly.
 */
package com.calvirel.ui.fragment.paperlicense;

import android.content.Context;

import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.AcuantCapturePresenter;
import com.calvirel.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OldPaperDrivingLicenseInstructionsFragment_MembersInjector implements MembersInjector<OldPaperDrivingLicenseInstructionsFragment> {
  private final Provider<Context> activityContextProvider;

  private final Provider<AcuantCapturePresenter> acuantCapturePresenterProvider;

  private final Provider<CacheRepository> cacheRepositoryProvider;

  public OldPaperDrivingLicenseInstructionsFragment_MembersInjector(
      Provider<Context> activityContextProvider,
      Provider<AcuantCapturePresenter> acuantCapturePresenterProvider,
      Provider<CacheRepository> cacheRepositoryProvider) {
    this.activityContextProvider = activityContextProvider;
    this.acuantCapturePresenterProvider = acuantCapturePresenterProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
  }

  public static MembersInjector<OldPaperDrivingLicenseInstructionsFragment> create(
      Provider<Context> activityContextProvider,
      Provider<AcuantCapturePresenter> acuantCapturePresenterProvider,
      Provider<CacheRepository> cacheRepositoryProvider) {
    // Same as the constructor; the providers stay unresolved until injectMembers asks each for a
    // value.
    return new OldPaperDrivingLicenseInstructionsFragment_MembersInjector(activityContextProvider, acuantCapturePresenterProvider, cacheRepositoryProvider);
  }

  @Override
  public void injectMembers(OldPaperDrivingLicenseInstructionsFragment instance) {
    // The base class member is set first, so the inherited context is in place before the
    // fragment's own fields.
    BaseFragment_MembersInjector.injectActivityContext(instance, activityContextProvider.get());
    // Each get call happens at injection time, so whether a fresh or shared instance arrives
    // depends on the provider's scope.
    injectAcuantCapturePresenter(instance, acuantCapturePresenterProvider.get());
    injectCacheRepository(instance, cacheRepositoryProvider.get());
  }

  public static void injectAcuantCapturePresenter(
      OldPaperDrivingLicenseInstructionsFragment instance,
      AcuantCapturePresenter acuantCapturePresenter) {
    // A plain field write, which is why the fragment's field cannot be private.
    instance.acuantCapturePresenter = acuantCapturePresenter;
  }

  public static void injectCacheRepository(
      OldPaperDrivingLicenseInstructionsFragment instance, CacheRepository cacheRepository) {
    instance.cacheRepository = cacheRepository;
  }
}
