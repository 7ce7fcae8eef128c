package com.calvirel.di.service;

import com.calvirel.domain.model.CardUserDetails;

/**
 * Registered with UploadService.setValidatingHTTP; told the server's verdict on an uploaded
 * document.
 */
public interface ValidatingHTTP {

    /**
     * success is false only when the server refused the upload; cardUserDetails holds the details
     * read from the card.
     */
    void documentValidation(boolean success, CardUserDetails cardUserDetails);
}
