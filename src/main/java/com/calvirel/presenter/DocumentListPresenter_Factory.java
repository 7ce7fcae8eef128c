/*
 * Supplies DocumentListPresenter to Dagger through one shared factory object; each get call builds
 * a new presenter with the empty constructor.
 */
package com.calvirel.presenter;

import dagger.internal.Factory;

public final class DocumentListPresenter_Factory implements Factory<DocumentListPresenter> {
  private static final DocumentListPresenter_Factory INSTANCE =
      new DocumentListPresenter_Factory();

  @Override
  public DocumentListPresenter get() {
    return new DocumentListPresenter();
  }

  public static Factory<DocumentListPresenter> create() {
    return INSTANCE;
  }
}
