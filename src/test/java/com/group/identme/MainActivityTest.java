package com.group.identme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.calvirel.Backend;
import com.group.identme.helper.PrefManager;
import com.group.identme.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void activationLinkStoresTheUuidAndTheLicenceRefusalReachesTheHost() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse(Backend.BASE_URL + "activate?uuid=" + Backend.BUSINESS_UUID));
        Robolectric.buildActivity(MainActivity.class, link).setup();

        PrefManager prefs = new PrefManager(RuntimeEnvironment.getApplication());
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("true", prefs.getData("is_activated"));
        assertEquals(Backend.BUSINESS_UUID, prefs.getData("UUID"));
        assertEquals("Invalid licence key", ShadowToast.getTextOfLatestToast());
    }
}
