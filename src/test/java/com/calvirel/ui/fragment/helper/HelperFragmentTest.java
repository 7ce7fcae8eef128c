package com.calvirel.ui.fragment.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calvirel.Backend;
import com.calvirel.R;
import com.calvirel.UploadService;
import com.calvirel.data.Constants;
import com.calvirel.ui.HomeActivity;
import com.calvirel.ui.fragment.StartFragment;
import com.calvirel.ui.fragment.plasticcardlicense.PlasticDrivingLicenseInstructionsFragment;
import com.google.firebase.FirebaseApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class HelperFragmentTest {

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

    private HelperFragment openHelp(boolean card) throws Exception {
        if (card) {
            home.openDriversLicenseHelp();
        } else {
            home.openPassportHelp();
        }
        Backend.waitFor(() -> current() instanceof HelperFragment);
        return (HelperFragment) current();
    }

    private static String message(ViewPager pager, int page) {
        return ((TextView) pager.getChildAt(page).findViewById(R.id.fragment_helper_item_tv_message)).getText().toString();
    }

    @Test
    public void cardHelpPagesWithDotsThenRetryOpensTheCardInstructions() throws Exception {
        Constants.acuantCardType = 0;
        HelperFragment help = openHelp(true);
        View view = help.requireView();
        ViewPager pager = view.findViewById(R.id.fragment_helper_vp_main);
        View dots = view.findViewById(R.id.fragment_helper_cpi_main);
        View retry = view.findViewById(R.id.fragment_helper_bt_retry);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Place the card close to the camera", message(pager, 0));
        assertEquals(View.VISIBLE, dots.getVisibility());
        assertEquals(View.GONE, retry.getVisibility());

        // The last page shows Retry in place of the page dots.
        pager.setCurrentItem(2);
        assertEquals(View.GONE, dots.getVisibility());
        assertEquals(View.VISIBLE, retry.getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.VISIBLE, dots.getVisibility());
        assertEquals(View.GONE, retry.getVisibility());

        pager.setCurrentItem(2);
        retry.performClick();
        Backend.waitFor(() -> current() instanceof PlasticDrivingLicenseInstructionsFragment);
    }

    @Test
    public void passportHelpRetryReturnsToTheScreenBefore() throws Exception {
        Constants.acuantCardType = 2;
        Constants.isDLWrongRegion = false;
        HelperFragment help = openHelp(false);
        ViewPager pager = help.requireView().findViewById(R.id.fragment_helper_vp_main);
        assertEquals("Align the passport within the frame", message(pager, 0));
        pager.setCurrentItem(2);
        help.requireView().findViewById(R.id.fragment_helper_bt_retry).performClick();
        Backend.waitFor(() -> current() instanceof StartFragment);
    }
}
