/*
 * Sets the package-visible saveKey and getKey fields on an existing DeepLinkPresenter. This
 * happens either from the stored providers through injectMembers, or directly through the static
 * helpers, which DeepLinkPresenter_Factory also calls after construction.
 */
package com.calvirel.presenter;

import com.calvirel.domain.interactor.GetKey;
import com.calvirel.domain.interactor.SaveKey;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeepLinkPresenter_MembersInjector
    implements MembersInjector<DeepLinkPresenter> {
  private final Provider<SaveKey> saveKeyProvider;

  private final Provider<GetKey> getKeyProvider;

  public DeepLinkPresenter_MembersInjector(
      Provider<SaveKey> saveKeyProvider, Provider<GetKey> getKeyProvider) {
    this.saveKeyProvider = saveKeyProvider;
    this.getKeyProvider = getKeyProvider;
  }

  public static MembersInjector<DeepLinkPresenter> create(
      Provider<SaveKey> saveKeyProvider, Provider<GetKey> getKeyProvider) {
    return new DeepLinkPresenter_MembersInjector(saveKeyProvider, getKeyProvider);
  }

  @Override
  public void injectMembers(DeepLinkPresenter instance) {
    // Each call takes new values from the providers and replaces whatever the fields held before.
    injectSaveKey(instance, saveKeyProvider.get());
    injectGetKey(instance, getKeyProvider.get());
  }

  public static void injectSaveKey(DeepLinkPresenter instance, SaveKey saveKey) {
    // A direct field write, possible because the field is not private and this class is in the
    // same package.
    instance.saveKey = saveKey;
  }

  public static void injectGetKey(DeepLinkPresenter instance, GetKey getKey) {
    instance.getKey = getKey;
  }
}
