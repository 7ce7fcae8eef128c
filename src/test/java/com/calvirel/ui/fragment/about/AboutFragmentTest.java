/*
 * Robolectric tests of the about screen opened from the start screen. They check the session
 * diagnostics it shows, and the screenshot switch, which toggles FLAG_SECURE on the window and
 * stores the choice in the fragment's cache repository. Setup reuses
 * WebFragmentTest.openStartScreenFor, so the connection, memory and account values asserted here
 * come from that setup.
 */
package com.calvirel.ui.fragment.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.calvirel.Backend;
import com.calvirel.R;
import com.calvirel.data.Constants;
import com.calvirel.ui.HomeActivity;
import com.calvirel.ui.fragment.StartFragment;
import com.calvirel.ui.fragment.WebFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

    private HomeActivity home;

    @Before
    public void openStartScreen() throws Exception {
        // With screenshots disabled before start, the window opens with FLAG_SECURE set, as the
        // toggle test first asserts.
        Constants.setIsScreenshotEnabled(false);
        home = WebFragmentTest.openStartScreenFor().get();
    }

    private Fragment current() {
        return home.getSupportFragmentManager().findFragmentById(R.id.activity_home_fl_container);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private boolean secure() {
        // Tests only the FLAG_SECURE bit of the window's flags, ignoring every other flag.
        return (home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
    }

    @Test
    public void aboutShowsTheDiagnosticsOfThisSession() throws Exception {
        // A 4 GB data partition with 1 GB free (blocks of 4 kB).
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 18, 1 << 18);
        // The free space is 1 << 18 blocks of 4096 bytes, that is 1,073,741,824 bytes, shown as 1
        // GB below.
        home.openAbout();
        Backend.waitFor(() -> current() instanceof AboutFragment);
        assertEquals("Business", text(R.id.apptype_val));
        assertEquals("3.0.0", text(R.id.version_val));
        assertEquals(Backend.BUSINESS_UUID, text(R.id.userunique_val));
        assertEquals(Constants.CLIENT_KEY, text(R.id.client_val));
        assertEquals("WIFI", text(R.id.connection_val));
        // The 2 GB comes from the free memory that startDevice set.
        assertEquals("2 GB", text(R.id.memory_val));
        assertEquals("1 GB", text(R.id.storage_val));
        assertEquals(home.getResources().getDisplayMetrics().densityDpi + " dpi", text(R.id.dpi_val));
    }

    @Test
    public void screenshotToggleClearsAndSetsFlagSecureAndIsKept() throws Exception {
        assertTrue(secure());
        home.openAbout();
        Backend.waitFor(() -> current() instanceof AboutFragment);
        AboutFragment about = (AboutFragment) current();
        SwitchCompat toggle = home.findViewById(R.id.switch_screenshot);
        // The switch starts off, matching the disabled screenshot setting.
        assertFalse(toggle.isChecked());

        // Each click flips both the window flag and the stored choice: the first allows
        // screenshots, the second restores FLAG_SECURE.
        toggle.performClick();
        assertFalse(secure());
        assertTrue(about.cacheRepository.getIsScreenshotAllowed());

        toggle.performClick();
        assertTrue(secure());
        assertFalse(about.cacheRepository.getIsScreenshotAllowed());

        // Back leaves the screen for the start screen.
        home.findViewById(R.id.fragment_back_bt).performClick();
        // The back button returns from the about screen to the start screen.
        Backend.waitFor(() -> current() instanceof StartFragment);
    }
}
