package com.calvirel.data.model;

/**
 * One captured page waiting to go into a PDF. documentType (Constants.KEY_ADDITIONAL_DOCUMENT or
 * Constants.KEY_PROOF_OF_ADDRESS) picks the PDF, title is printed in its header and contents holds
 * the page image.
 */
public class PDFModel {

    private String fileName;
    private String title;
    private String documentType;
    private byte[] contents;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public byte[] getContents() {
        return contents;
    }

    public void setContents(byte[] contents) {
        this.contents = contents;
    }
}
