package com.calvirel.data.model;

/**
 * One document queued for the documents upload: fileName is the upload key (for example
 * Constants.KEY_PASSPORT_FULL) and documentBytes the file itself. Stored as Gson JSON, so the field
 * names are the keys.
 */
public class DocumentModel {

    private String fileName;
    private byte[] documentBytes;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public byte[] getDocumentBytes() {
        return documentBytes;
    }

    public void setDocumentBytes(byte[] documentBytes) {
        this.documentBytes = documentBytes;
    }
}
