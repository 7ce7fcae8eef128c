package com.calvirel.ui.fragment;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.calvirel.fragmentmanager.SFMFragment;

/**
 * Shows fragments one at a time in a container. Every add or replace goes on the fragment
 * manager's back stack, so the stack lives in the FragmentManager: handlers built on the same
 * manager see the same stack, and the activity saves and restores it with its own state.
 */
public class FragmentManagerHandler {

    private static final String KEY_CONTAINER_ID = "fragment_container_id";

    private final FragmentManager fragmentManager;
    /**
     * View id of the FrameLayout that holds the fragments.
     */
    private int containerId;

    public FragmentManagerHandler(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Takes the container view itself; only its id is kept.
     */
    public void setFragmentContainerId(FrameLayout container) {
        containerId = container.getId();
    }

    /**
     * Adds the fragment over the ones already shown.
     */
    public void addFragment(SFMFragment<?> fragment) {
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Shows the fragment in place of the current one; popUp brings the current one back.
     */
    public void replaceFragment(SFMFragment<?> fragment) {
        fragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void popUp() {
        fragmentManager.popBackStack();
    }

    /**
     * Empties the stack, leaving the container empty.
     */
    public void popUpAll() {
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public SFMFragment<?> getCurrentFragment() {
        return (SFMFragment<?>) fragmentManager.findFragmentById(containerId);
    }

    public int getFragmentStackSize() {
        return fragmentManager.getBackStackEntryCount();
    }

    /**
     * Back goes to the previous screen of the stack.
     */
    public void onBackPressed() {
        popUp();
    }

    /**
     * Disposes every fragment the manager holds.
     */
    public void dispose() {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof SFMFragment) {
                ((SFMFragment<?>) fragment).dispose();
            }
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_CONTAINER_ID, containerId);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        containerId = savedInstanceState.getInt(KEY_CONTAINER_ID, containerId);
    }
}
