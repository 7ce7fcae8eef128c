/*
 * Dagger factory that returns a fresh BusinessProfilePresenter from each get; create returns the
 * single stateless INSTANCE.
 */
package com.calvirel.presenter;

import dagger.internal.Factory;

public final class BusinessProfilePresenter_Factory implements Factory<BusinessProfilePresenter> {
  private static final BusinessProfilePresenter_Factory INSTANCE = new BusinessProfilePresenter_Factory();

  @Override
  public BusinessProfilePresenter get() {
    return new BusinessProfilePresenter();
  }

  public static Factory<BusinessProfilePresenter> create() {
    return INSTANCE;
  }
}
