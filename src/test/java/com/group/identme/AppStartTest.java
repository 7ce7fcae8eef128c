/*
 * Starts the app the way the launcher does. The application object must be a MainApplication, or
 * the cast fails. MyApplication's service component must exist at that point, and right after
 * setup MainActivity must show its progress wheel.
 */
package com.group.identme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.calvirel.MyApplication;
import com.group.identme.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsTheApplicationAndMainActivity() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        assertNotNull(MyApplication.getInstance().getServiceComponent());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_wheel).getVisibility());
    }
}
