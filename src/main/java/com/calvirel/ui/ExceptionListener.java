package com.calvirel.ui;

/**
 * Told when a request to the server has timed out or failed, so the screen can offer a retry.
 */
public interface ExceptionListener {

    void onTimeOutException();
}
