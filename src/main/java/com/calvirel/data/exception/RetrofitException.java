package com.calvirel.data.exception;

/**
 * A failed call to the upload API. Error handlers recognise it by type and by its class name in
 * the message text, so the default toString must stay.
 */
public class RetrofitException extends RuntimeException {
}
