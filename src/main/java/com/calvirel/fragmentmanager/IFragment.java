package com.calvirel.fragmentmanager;

/**
 * With this interface, name of the fragment can be retrieved in runtime.
 */
public interface IFragment {

    String getFragmentName();
}
