/*
 * Dagger members injector that fills the four injected fields of UploadService from the providers
 * passed to its constructor. injectMembers asks each provider for one value per call, in a fixed
 * order (upload repository, cache repository, GetKey, actions presenter), and assigns each value
 * to the matching field.
 */
package com.calvirel;

import com.calvirel.data.repository.UploadRepository;
import com.calvirel.domain.interactor.GetKey;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.ActionsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadService_MembersInjector implements MembersInjector<UploadService> {
  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<CacheRepository> cacheRepositoryProvider;

  private final Provider<GetKey> getKeyProvider;

  private final Provider<ActionsPresenter> actionsPresenterProvider;

  public UploadService_MembersInjector(
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<CacheRepository> cacheRepositoryProvider,
      Provider<GetKey> getKeyProvider,
      Provider<ActionsPresenter> actionsPresenterProvider) {
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    this.getKeyProvider = getKeyProvider;
    this.actionsPresenterProvider = actionsPresenterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<UploadService> create(
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<CacheRepository> cacheRepositoryProvider,
      Provider<GetKey> getKeyProvider,
      Provider<ActionsPresenter> actionsPresenterProvider) {
    return new UploadService_MembersInjector(uploadRepositoryProvider, cacheRepositoryProvider, getKeyProvider, actionsPresenterProvider);
  }

  @Override
  public void injectMembers(UploadService instance) {
    injectUploadRepository(instance, uploadRepositoryProvider.get());
    injectCacheRepository(instance, cacheRepositoryProvider.get());
    injectGetKey(instance, getKeyProvider.get());
    injectActionsPresenter(instance, actionsPresenterProvider.get());
  }

  /**
   * The static setters assign a single field directly with no checks, so a null argument is stored
   * as null.
   */
  public static void injectUploadRepository(UploadService instance,
      UploadRepository uploadRepository) {
    // The fields are written directly, so they must stay non-private and reachable from this
    // package.
    instance.uploadRepository = uploadRepository;
  }

  public static void injectCacheRepository(UploadService instance,
      CacheRepository cacheRepository) {
    instance.cacheRepository = cacheRepository;
  }

  public static void injectGetKey(UploadService instance, GetKey getKey) {
    instance.getKey = getKey;
  }

  public static void injectActionsPresenter(UploadService instance,
      ActionsPresenter actionsPresenter) {
    instance.actionsPresenter = actionsPresenter;
  }
}
