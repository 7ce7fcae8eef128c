package com.calvirel.ui.fragment.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.calvirel.Backend;
import com.calvirel.R;
import com.calvirel.UploadService;
import com.calvirel.data.Constants;
import com.calvirel.ui.HomeActivity;
import com.calvirel.ui.fragment.StartFragment;
import com.google.firebase.FirebaseApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

    private HomeActivity home;

    @Before
    public void openStartScreen() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // What the manifest's FirebaseInitProvider does at process start (Robolectric starts no providers).
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app);
        }
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 2L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // Binding UploadService hands out the binder of a created service, as Android would.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UploadService.class),
                Robolectric.buildService(UploadService.class).create().get().onBind(null));
        Constants.setIsScreenshotEnabled(false);
        // As IdpalAndroidSdk.setloadingAndConfirmationScreen(ctx, true, true, lang) opens the SDK.
        Constants.isLibraryActive = true;
        Constants.START_SCREEN_FLAG = 1;
        Constants.USER_UNIQUE_ID_SDK = Backend.BUSINESS_UUID;
        Constants.USER_APP = -1;
        Intent intent = new Intent(app, HomeActivity.class).putExtra("FRAGMENT", "START_SCREEN")
                .putExtra("UUID", Backend.BUSINESS_UUID);
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // The start chain has loaded the app details.
        Backend.waitFor(() -> current() instanceof StartFragment && Constants.USER_APP != -1);
    }

    private Fragment current() {
        return home.getSupportFragmentManager().findFragmentById(R.id.activity_home_fl_container);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private boolean secure() {
        return (home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
    }

    @Test
    public void aboutShowsTheDiagnosticsOfThisSession() throws Exception {
        // A 4 GB data partition with 1 GB free (blocks of 4 kB).
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 18, 1 << 18);
        home.openAbout();
        Backend.waitFor(() -> current() instanceof AboutFragment);
        assertEquals("Business", text(R.id.apptype_val));
        assertEquals("3.0.0", text(R.id.version_val));
        assertEquals(Backend.BUSINESS_UUID, text(R.id.userunique_val));
        assertEquals(Constants.CLIENT_KEY, text(R.id.client_val));
        assertEquals("WIFI", text(R.id.connection_val));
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
        assertFalse(toggle.isChecked());

        toggle.performClick();
        assertFalse(secure());
        assertTrue(about.cacheRepository.getIsScreenshotAllowed());

        toggle.performClick();
        assertTrue(secure());
        assertFalse(about.cacheRepository.getIsScreenshotAllowed());

        // Back leaves the screen for the start screen.
        home.findViewById(R.id.fragment_back_bt).performClick();
        Backend.waitFor(() -> current() instanceof StartFragment);
    }
}
