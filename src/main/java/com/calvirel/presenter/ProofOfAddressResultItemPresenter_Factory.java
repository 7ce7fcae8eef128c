/*
 * Supplies ProofOfAddressResultItemPresenter objects to Dagger. create returns one shared factory,
 * and each get call builds a new presenter with no dependencies.
 */
package com.calvirel.presenter;

import dagger.internal.Factory;

public final class ProofOfAddressResultItemPresenter_Factory implements Factory<ProofOfAddressResultItemPresenter> {
  private static final ProofOfAddressResultItemPresenter_Factory INSTANCE = new ProofOfAddressResultItemPresenter_Factory();

  @Override
  public ProofOfAddressResultItemPresenter get() {  
    return new ProofOfAddressResultItemPresenter();
  }

  public static Factory<ProofOfAddressResultItemPresenter> create() {
    return INSTANCE;
  }
}
