/*
 * Dagger factory that returns a new AdditionalDocumentResultPresenter from each get, with no
 * dependencies to supply.
 */
package com.calvirel.presenter;

import dagger.internal.Factory;

public final class AdditionalDocumentResultPresenter_Factory implements Factory<AdditionalDocumentResultPresenter> {
  /**
   * It holds no state, so this single instance is what create always returns.
   */
  private static final AdditionalDocumentResultPresenter_Factory INSTANCE = new AdditionalDocumentResultPresenter_Factory();

  @Override
  public AdditionalDocumentResultPresenter get() {
    return new AdditionalDocumentResultPresenter();
  }

  public static Factory<AdditionalDocumentResultPresenter> create() {
    return INSTANCE;
  }
}
