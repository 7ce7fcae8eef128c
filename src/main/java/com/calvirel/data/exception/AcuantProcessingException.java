/*
 * Checked exception whose only content is the message passed to its constructor.
 */
package com.calvirel.data.exception;

public class AcuantProcessingException extends Exception {
    public AcuantProcessingException(String message) {
        super(message);
    }
}
