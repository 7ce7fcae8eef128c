/*
 * Dagger member injector for StartFragment. It fills five fields from providers that it holds from
 * construction onward. injectMembers sets the activity context first, through
 * BaseFragment_MembersInjector because that field is declared on the base class. It then sets the
 * fragment's own four fields, calling get() on each provider at the moment of injection. The
 * static inject methods assign the fields directly, so those fields must stay non-private and in
 * com.calvirel.ui.fragment.
 */
package com.calvirel.ui.fragment;

import android.content.Context;

import com.calvirel.data.api.UploadApi;
import com.calvirel.data.repository.UploadRepository;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.ActionsPresenter;
import com.calvirel.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartFragment_MembersInjector implements MembersInjector<StartFragment> {
  /**
   * Supplies the field declared on BaseFragment, not on StartFragment.
   */
  private final Provider<Context> activityContextProvider;

  private final Provider<CacheRepository> cacheRepositoryProvider;

  private final Provider<ActionsPresenter> actionsPresenterProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<UploadApi> uploadApiProvider;

  /**
   * Only stores the providers; nothing is built until injectMembers runs.
   */
  public StartFragment_MembersInjector(Provider<Context> activityContextProvider,
      Provider<CacheRepository> cacheRepositoryProvider,
      Provider<ActionsPresenter> actionsPresenterProvider,
      Provider<UploadRepository> uploadRepositoryProvider, Provider<UploadApi> uploadApiProvider) {
    this.activityContextProvider = activityContextProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    this.actionsPresenterProvider = actionsPresenterProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.uploadApiProvider = uploadApiProvider;
  }

  /**
   * Static factory equal to the constructor, with the same argument order.
   */
  public static MembersInjector<StartFragment> create(Provider<Context> activityContextProvider,
      Provider<CacheRepository> cacheRepositoryProvider,
      Provider<ActionsPresenter> actionsPresenterProvider,
      Provider<UploadRepository> uploadRepositoryProvider, Provider<UploadApi> uploadApiProvider) {
    return new StartFragment_MembersInjector(activityContextProvider, cacheRepositoryProvider, actionsPresenterProvider, uploadRepositoryProvider, uploadApiProvider);
  }

  @Override
  public void injectMembers(StartFragment instance) {
    // Base-class field first, then the fragment's own. Each get() may return a shared or a new
    // object, depending on how its provider was bound.
    BaseFragment_MembersInjector.injectActivityContext(instance, activityContextProvider.get());
    injectCacheRepository(instance, cacheRepositoryProvider.get());
    injectActionsPresenter(instance, actionsPresenterProvider.get());
    injectUploadRepository(instance, uploadRepositoryProvider.get());
    injectUploadApi(instance, uploadApiProvider.get());
  }

  /**
   * Writes the package-private field directly, so StartFragment must keep it visible to this
   * package.
   */
  public static void injectCacheRepository(StartFragment instance,
      CacheRepository cacheRepository) {
    instance.cacheRepository = cacheRepository;
  }

  public static void injectActionsPresenter(StartFragment instance,
      ActionsPresenter actionsPresenter) {
    instance.actionsPresenter = actionsPresenter;
  }

  public static void injectUploadRepository(StartFragment instance,
      UploadRepository uploadRepository) {
    instance.uploadRepository = uploadRepository;
  }

  public static void injectUploadApi(StartFragment instance, UploadApi uploadApi) {
    instance.uploadApi = uploadApi;
  }
}
