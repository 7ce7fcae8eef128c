/*
 * Single callback, onDownloadCompleted, that passes the downloaded file's name.
 */
package com.calvirel.ui;

public interface ImageDownloadListener {
  void onDownloadCompleted(String fileName);
}
