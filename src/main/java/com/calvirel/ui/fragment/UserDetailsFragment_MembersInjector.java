/*
 * Fills the three injected fields of a UserDetailsFragment from the providers given at
 * construction. Each injectMembers call takes a fresh get() from every provider, in a fixed order:
 * the activity context through the base fragment's injector, then the presenter, then the cache
 * repository. The public static inject methods write one package-visible field directly, so other
 * code can set a single dependency without an injector instance.
 */
package com.calvirel.ui.fragment;

import android.content.Context;

import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.UserDetailsPresenter;
import com.calvirel.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserDetailsFragment_MembersInjector implements MembersInjector<UserDetailsFragment> {
  private final Provider<Context> activityContextProvider;

  private final Provider<UserDetailsPresenter> userDetailsPresenterProvider;

  private final Provider<CacheRepository> cacheRepositoryProvider;

  /**
   * Providers are stored as given and are not called until injectMembers runs, so building the
   * injector resolves nothing.
   */
  public UserDetailsFragment_MembersInjector(Provider<Context> activityContextProvider,
      Provider<UserDetailsPresenter> userDetailsPresenterProvider,
      Provider<CacheRepository> cacheRepositoryProvider) {
    this.activityContextProvider = activityContextProvider;
    this.userDetailsPresenterProvider = userDetailsPresenterProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
  }

  public static MembersInjector<UserDetailsFragment> create(
      Provider<Context> activityContextProvider,
      Provider<UserDetailsPresenter> userDetailsPresenterProvider,
      Provider<CacheRepository> cacheRepositoryProvider) {
    return new UserDetailsFragment_MembersInjector(activityContextProvider,
        userDetailsPresenterProvider, cacheRepositoryProvider);
  }

  @Override
  public void injectMembers(UserDetailsFragment instance) {
    // The base class field is set through its own injector, so the fragment is fully populated
    // only after all three calls complete.
    BaseFragment_MembersInjector.injectActivityContext(instance, activityContextProvider.get());
    injectUserDetailsPresenter(instance, userDetailsPresenterProvider.get());
    injectCacheRepository(instance, cacheRepositoryProvider.get());
  }

  public static void injectUserDetailsPresenter(UserDetailsFragment instance,
      UserDetailsPresenter userDetailsPresenter) {
    instance.userDetailsPresenter = userDetailsPresenter;
  }

  public static void injectCacheRepository(UserDetailsFragment instance,
      CacheRepository cacheRepository) {
    instance.cacheRepository = cacheRepository;
  }
}
