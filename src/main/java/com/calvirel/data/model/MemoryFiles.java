package com.calvirel.data.model;

/**
 * One captured file held in memory under the short name the upload and the zip use (for example
 * "PSPT", "PDRVLF", "PFACR", "VPSPRT"). contents stays null for entries that only record that a
 * document was processed. Lists of these are stored as Gson JSON, so the field names are the keys.
 */
public class MemoryFiles {

    private String fileName;
    private byte[] contents;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public byte[] getContents() {
        return contents;
    }

    public void setContents(byte[] contents) {
        this.contents = contents;
    }
}
