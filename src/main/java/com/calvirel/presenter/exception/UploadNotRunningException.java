/*
 * Checked exception that always carries the same fixed message text.
 */
package com.calvirel.presenter.exception;

public class UploadNotRunningException extends Exception{
    public UploadNotRunningException(){
        super("Upload not running.");
    }
}
