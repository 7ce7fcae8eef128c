/*
 * Checked exception carrying only a caller-supplied message, with no cause.
 */
package com.calvirel.presenter.exception;

public class AcuantProcessingException extends Exception{
    public AcuantProcessingException(String message) {
        super(message);
    }
}
