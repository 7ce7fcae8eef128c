package com.calvirel.di.callbacks;

import java.util.HashMap;

/**
 * Result of one of the SDK's own requests (licence, validation process, company lookup), called on
 * the main thread.
 */
public interface ErrorListener {

    /**
     * msg is the server's message; docMap the capture steps by name with 1 (asked for) or 0, null
     * for the licence; data the user uuid the preload is for, null for the licence.
     */
    void result(boolean result, String msg, HashMap<String, Integer> docMap, String data);
}
