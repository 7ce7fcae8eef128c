/*
 * Supplies ProofOfAddressResultPresenter objects to Dagger. create returns one static factory
 * instance, and get makes a new presenter each time.
 */
package com.calvirel.presenter;

import dagger.internal.Factory;

public final class ProofOfAddressResultPresenter_Factory implements Factory<ProofOfAddressResultPresenter> {
  private static final ProofOfAddressResultPresenter_Factory INSTANCE = new ProofOfAddressResultPresenter_Factory();

  @Override
  public ProofOfAddressResultPresenter get() {  
    return new ProofOfAddressResultPresenter();
  }

  public static Factory<ProofOfAddressResultPresenter> create() {
    return INSTANCE;
  }
}
