package com.calvirel.fragmentmanager;

import androidx.annotation.StringRes;

/**
 * Base of the channels a hosting activity offers its fragments.
 */
public interface FragmentChannel {

    /**
     * stringId is a string resource naming the screen now shown.
     */
    void setToolbarTitle(@StringRes int stringId);
}
