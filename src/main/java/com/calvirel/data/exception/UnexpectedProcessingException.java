/*
 * Checked exception that uses its single argument, named method, as the message text.
 */
package com.calvirel.data.exception;

public class UnexpectedProcessingException extends Exception {
    public UnexpectedProcessingException(String method) {
        super(method);
    }
}
