package com.calvirel.di.callbacks;

import java.util.HashMap;

/**
 * Implemented by the host app; it hears the licence check, the preload and every call the SDK
 * refuses.
 */
public interface PreLoadingListerner {

    /**
     * docMap holds the capture steps by name with 1 (asked for) or 0, and data the saved field
     * values; either is null when the call carries none.
     */
    void didFinishPreloading(boolean status, String message, HashMap<String, Integer> docMap,
                             HashMap<String, String> data);
}
