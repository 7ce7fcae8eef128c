/*
 * Fills RegionFragment's injected fields from three providers. injectMembers first sets the
 * activity context through the base fragment's injector, then the actions presenter and the cache
 * repository. The static inject methods let each field be set on its own, and create only wraps
 * the constructor.
 */
package com.calvirel.ui.fragment.region;

import android.content.Context;

import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.ActionsPresenter;
import com.calvirel.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegionFragment_MembersInjector implements MembersInjector<RegionFragment> {
  private final Provider<Context> activityContextProvider;

  private final Provider<ActionsPresenter> actionsPresenterProvider;

  private final Provider<CacheRepository> cacheRepositoryProvider;

  public RegionFragment_MembersInjector(Provider<Context> activityContextProvider,
      Provider<ActionsPresenter> actionsPresenterProvider,
      Provider<CacheRepository> cacheRepositoryProvider) {
    this.activityContextProvider = activityContextProvider;
    this.actionsPresenterProvider = actionsPresenterProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
  }

  public static MembersInjector<RegionFragment> create(
      Provider<Context> activityContextProvider,
      Provider<ActionsPresenter> actionsPresenterProvider,
      Provider<CacheRepository> cacheRepositoryProvider) {
    return new RegionFragment_MembersInjector(
        activityContextProvider, actionsPresenterProvider, cacheRepositoryProvider);
  }

  @Override
  public void injectMembers(RegionFragment instance) {
    // The base-class field is set before the two fields declared on RegionFragment. Each get call
    // asks its provider for a value, and the provider's scope decides whether the same instance
    // comes back.
    BaseFragment_MembersInjector.injectActivityContext(instance, activityContextProvider.get());
    injectActionsPresenter(instance, actionsPresenterProvider.get());
    injectCacheRepository(instance, cacheRepositoryProvider.get());
  }

  /**
   * Public and static, so it can be called without an injector instance; it assigns the
   * package-private field directly, with no null check.
   */
  public static void injectActionsPresenter(
      RegionFragment instance, ActionsPresenter actionsPresenter) {
    instance.actionsPresenter = actionsPresenter;
  }

  public static void injectCacheRepository(
      RegionFragment instance, CacheRepository cacheRepository) {
    instance.cacheRepository = cacheRepository;
  }
}
