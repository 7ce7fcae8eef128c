/*
 * Unchecked exception whose message is the failing long value and which wraps the cause.
 */
package com.calvirel.data.exception;

public class DateParsingException extends RuntimeException {
    public DateParsingException(long date, Exception e){
        super(String.valueOf(date), e);

    }
}
