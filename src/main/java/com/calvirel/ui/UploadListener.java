/*
 * Two callbacks: upload start with a total count, and completion with a title and a success flag.
 */
package com.calvirel.ui;

public interface UploadListener {
  void onUploadStarted(int totalCount);

  void onUploadCompleted(String title, boolean isSuccess);
}
