package com.calvirel.ui.fragment;

/**
 * With this interface, name of the fragment can be retrieved in runtime.
 */
public interface IFragment {

    /**
     * Fragments return their name here so it can be read at runtime.
     */
    String getFragmentName();

    void setTitle();
}
