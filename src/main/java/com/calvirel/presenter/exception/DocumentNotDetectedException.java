/*
 * Checked exception that carries just the message given by the caller.
 */
package com.calvirel.presenter.exception;

public class DocumentNotDetectedException extends Exception{
    public DocumentNotDetectedException(String message) {
        super(message);
    }
}
