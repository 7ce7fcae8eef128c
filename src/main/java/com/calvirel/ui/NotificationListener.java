/*
 * Single callback, updateNotification, that takes no data and returns nothing.
 */
package com.calvirel.ui;

public interface NotificationListener {
  void updateNotification();
}
