/*
 * Gives Dagger one shared factory object whose get builds a new HelperPresenter on every call,
 * with no arguments.
 */
package com.calvirel.presenter;

import dagger.internal.Factory;

public final class HelperPresenter_Factory implements Factory<HelperPresenter> {
  private static final HelperPresenter_Factory INSTANCE = new HelperPresenter_Factory();

  @Override
  public HelperPresenter get() {
    return new HelperPresenter();
  }

  public static Factory<HelperPresenter> create() {
    return INSTANCE;
  }
}
