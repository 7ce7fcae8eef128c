/*
 * Robolectric tests of WebFragment, the page HomeActivity shows for the start screen's terms and
 * privacy links. The tests check the last address the shadow WebView loaded. startDevice and
 * openStartScreenFor set up the device state and the start screen, and are public static so
 * AboutFragmentTest can use them. open runs a channel call and waits until a WebFragment other
 * than the one shown before becomes current.
 */
package com.calvirel.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.calvirel.Backend;
import com.calvirel.R;
import com.calvirel.UploadService;
import com.calvirel.data.Constants;
import com.calvirel.ui.HomeActivity;
import com.google.firebase.FirebaseApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class WebFragmentTest {

    private HomeActivity home;

    @Before
    public void openStartScreen() throws Exception {
        // Screenshots are turned off before HomeActivity is created.
        Constants.setIsScreenshotEnabled(false);
        home = openStartScreenFor().get();
    }

    /** Device state at process start: Firebase, a Wi-Fi connection, 2 GB free memory, the UploadService binder. */
    public static void startDevice() throws Exception {
        // The backend is started before any device state is set, so the start chain has something
        // to load from.
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // What the manifest's FirebaseInitProvider does at process start (Robolectric starts no providers).
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app);
        }
        // A connected Wi-Fi network is reported as active, which the about screen shows as WIFI.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 2L << 30 is 2,147,483,648 bytes of free memory, which the about screen shows as 2 GB.
        memory.availMem = 2L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // Binding UploadService hands out the binder of a created service, as Android would.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UploadService.class),
                Robolectric.buildService(UploadService.class).create().get().onBind(null));
    }

    /** startDevice, then HomeActivity opened by the SDK on the start screen once the start chain loaded the app details. */
    public static ActivityController<HomeActivity> openStartScreenFor() throws Exception {
        startDevice();
        // As IdpalAndroidSdk.setloadingAndConfirmationScreen(ctx, true, true, lang) opens the SDK.
        Constants.isLibraryActive = true;
        Constants.START_SCREEN_FLAG = 1;
        Constants.USER_UNIQUE_ID_SDK = Backend.BUSINESS_UUID;
        // USER_APP starts at -1, so the wait below can tell when the start chain has replaced it.
        Constants.USER_APP = -1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("FRAGMENT", "START_SCREEN").putExtra("UUID", Backend.BUSINESS_UUID);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        // The wait ends only when the StartFragment is current and USER_APP has changed, not on
        // either alone.
        Backend.waitFor(() -> controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.activity_home_fl_container) instanceof StartFragment && Constants.USER_APP != -1);
        return controller;
    }

    private Fragment current() {
        return home.getSupportFragmentManager().findFragmentById(R.id.activity_home_fl_container);
    }

    /** Opens a page through the channel call the start screen's links make; the address it loads. */
    private String open(Runnable channelCall) throws Exception {
        // The previous fragment is kept so that an already shown WebFragment cannot end the wait
        // early.
        Fragment before = current();
        channelCall.run();
        Backend.waitFor(() -> current() != before && current() instanceof WebFragment);
        return shadowOf((WebView) current().requireView().findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void termsAndPrivacyPagesShowTheCompanysPages() throws Exception {
        assertEquals(Backend.BASE_URL + "files/terms.html", open(home::openTos));
        // The header layout is hidden while a web page is shown.
        assertEquals(View.GONE, home.headerLayout.getVisibility());
        assertEquals(Backend.BASE_URL + "files/privacy.html", open(home::openPrivacy));

        // Back from the policy rebuilds the terms page's view, which loads the terms again.
        Fragment privacy = current();
        // Going back from the privacy page brings back the terms fragment; its view is rebuilt, so
        // the wait is on a view existing again.
        home.onBackPressed();
        Backend.waitFor(() -> current() != privacy && current().getView() != null);
        assertEquals(Backend.BASE_URL + "files/terms.html",
                shadowOf((WebView) current().requireView().findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void trailingSlashIsDroppedAndPdfPagesGoThroughTheViewer() throws Exception {
        // A trailing slash is removed both from the loaded address and from the stored constant
        // itself.
        Constants.TERMS_AND_CONDITIONS = Backend.BASE_URL + "files/terms/";
        assertEquals(Backend.BASE_URL + "files/terms", open(home::openTos));
        assertEquals(Backend.BASE_URL + "files/terms", Constants.TERMS_AND_CONDITIONS);

        Constants.PRIVACY_POLICY = Backend.BASE_URL + "files/privacy.pdf";
        // A .pdf address is loaded through the Google Docs viewer, with the file address encoded
        // by Uri.encode.
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(Backend.BASE_URL + "files/privacy.pdf"),
                open(home::openPrivacy));
    }
}
