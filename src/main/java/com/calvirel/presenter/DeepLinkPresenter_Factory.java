/*
 * Dagger factory that builds DeepLinkPresenter by calling its no-argument constructor and then
 * setting its saveKey and getKey fields from the two providers. Each get asks both providers
 * again, so whether instances are shared depends on how SaveKey and GetKey are bound.
 */
package com.calvirel.presenter;

import com.calvirel.domain.interactor.GetKey;
import com.calvirel.domain.interactor.SaveKey;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeepLinkPresenter_Factory implements Factory<DeepLinkPresenter> {
  private final Provider<SaveKey> saveKeyProvider;

  private final Provider<GetKey> getKeyProvider;

  public DeepLinkPresenter_Factory(
      Provider<SaveKey> saveKeyProvider, Provider<GetKey> getKeyProvider) {
    this.saveKeyProvider = saveKeyProvider;
    this.getKeyProvider = getKeyProvider;
  }

  @Override
  public DeepLinkPresenter get() {
    DeepLinkPresenter instance = newDeepLinkPresenter();
    // The fields are set after construction, so the constructor cannot use them.
    DeepLinkPresenter_MembersInjector.injectSaveKey(instance, saveKeyProvider.get());
    DeepLinkPresenter_MembersInjector.injectGetKey(instance, getKeyProvider.get());
    return instance;
  }

  public static Factory<DeepLinkPresenter> create(
      Provider<SaveKey> saveKeyProvider, Provider<GetKey> getKeyProvider) {
    return new DeepLinkPresenter_Factory(saveKeyProvider, getKeyProvider);
  }

  public static DeepLinkPresenter newDeepLinkPresenter() {
    return new DeepLinkPresenter();
  }
}
