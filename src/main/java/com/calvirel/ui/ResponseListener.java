/*
 * Single no-argument callback, onResponse, that carries no data back.
 */
package com.calvirel.ui;

public interface ResponseListener {
  void onResponse();
}
