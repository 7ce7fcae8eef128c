package com.calvirel.fragmentmanager;

import androidx.appcompat.app.AppCompatActivity;

import com.calvirel.ui.fragment.FragmentManagerHandler;

/**
 * Activity whose screens are fragments shown in one container, through simpleFragmentManager.
 */
public abstract class SFMActivity extends AppCompatActivity {

    protected final FragmentManagerHandler simpleFragmentManager =
            new FragmentManagerHandler(getSupportFragmentManager());

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // setContentView calls this once the layout is inflated, so the container exists here.
        simpleFragmentManager.setFragmentContainerId(findViewById(getFrameLayoutContainerId()));
    }

    /**
     * Id of the FrameLayout in the activity's layout that holds the fragments.
     */
    protected abstract int getFrameLayoutContainerId();
}
