/*
 * Stand-in for the Acuant capture SDK (a camera/recognition device SDK that cannot be had): the
 * shared processing options object the code fills in.
 */
package com.acuant.mobilesdk;

/**
 * Options for processing a captured image. getInstance always returns the same object, so values
 * set by one caller are seen by the next.
 */
public class ProcessImageRequestOptions {

    private static final ProcessImageRequestOptions instance = new ProcessImageRequestOptions();

    /** Region code of the document (Constants.REGION_CODE). */
    public int iRegion;
    /** 0: driving licence, 2: passport, 3: facial recognition. */
    public int acuantCardType;
    /** Whether the processing is recorded as a transaction. */
    public boolean logTransaction;
    /** Whether the image is reformatted before processing. */
    public boolean reformatImage;

    private ProcessImageRequestOptions() {
    }

    public static ProcessImageRequestOptions getInstance() {
        return instance;
    }
}
