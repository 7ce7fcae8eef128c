/*
 * Checked exception; the no-argument form supplies a fixed default message.
 */
package com.calvirel.presenter.exception;

public class UploadInProgressException extends Exception{
    public UploadInProgressException(){
        super("Upload is in progress");
    }
    public UploadInProgressException(String message){
        super(message);
    }
}
