/*
 * Provides one shared factory object for Dagger; each get call returns a new NotificationPresenter
 * built with the empty constructor.
 */
package com.calvirel.presenter;

import dagger.internal.Factory;

public final class NotificationPresenter_Factory
    implements Factory<NotificationPresenter> {
  private static final NotificationPresenter_Factory INSTANCE =
      new NotificationPresenter_Factory();

  @Override
  public NotificationPresenter get() {
    return new NotificationPresenter();
  }

  public static Factory<NotificationPresenter> create() {
    return INSTANCE;
  }
}
