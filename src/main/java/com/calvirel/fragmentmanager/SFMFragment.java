package com.calvirel.fragmentmanager;

import androidx.fragment.app.Fragment;

/**
 * Base of every fragment the fragment manager handler shows. T is the channel the host offers.
 */
public abstract class SFMFragment<T extends FragmentChannel> extends Fragment implements IFragment {

    /**
     * Releases what the fragment holds; the handler calls it on every fragment it disposes.
     */
    public abstract void dispose();
}
