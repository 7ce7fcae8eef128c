package com.calvirel.ui;

import static com.calvirel.ui.fragment.StartFragmentTest.open;
import static com.calvirel.ui.fragment.StartFragmentTest.openRegionScreen;
import static com.calvirel.ui.fragment.StartFragmentTest.prepare;
import static com.calvirel.ui.fragment.StartFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.calvirel.Backend;
import com.calvirel.R;
import com.calvirel.data.Constants;
import com.calvirel.ui.fragment.StartFragment;
import com.calvirel.ui.fragment.plasticcardlicense.PlasticDrivingLicenseInstructionsFragment;
import com.calvirel.ui.fragment.proofofaddress.ProofOfAddressInstructionsFragment;
import com.calvirel.ui.fragment.region.RegionFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * J6: HomeActivity opened as the SDK's screen openers open it; J10: the instant region picker.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() throws Exception {
        prepare(Backend.BUSINESS_UUID);
    }

    @Test
    public void homePresenterRoutesOnTheFragmentExtra() throws Exception {
        // setloadingAndConfirmationScreen(ctx, true, false, "")
        HomeActivity start = open("START_SCREEN");
        waitFor(() -> screen(start) instanceof StartFragment);
        // showStandardScreen(ctx, "SELECT_REGION_SCREEN")
        Constants.LIBRARY_FLAG = 0;
        HomeActivity region = open("SELECT_REGION_SCREEN");
        waitFor(() -> screen(region) instanceof RegionFragment);
        // showStandardScreen(ctx, "PROOF_OF_ADDRESS_SCREEN") before the checklist ever ran
        HomeActivity address = open("PROOF_OF_ADDRESS_SCREEN");
        waitFor(() -> screen(address) instanceof ProofOfAddressInstructionsFragment);
        Constants.LIBRARY_FLAG = 1;
        // a name the presenter does not know opens nothing
        HomeActivity unknown = open("NO_SUCH_SCREEN");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen(unknown));
    }

    @Test
    public void withoutTheStartScreenTheStartChainGoesStraightToTheRegionScreen() throws Exception {
        // setloadingAndConfirmationScreen(ctx, false, true, "")
        Constants.START_SCREEN_FLAG = 0;
        Constants.CONFIRMATION_SCREEN_FLAG = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("FRAGMENT", "START_SCREEN").putExtra("UUID_STATUS", 0).putExtra("UUID", Backend.BUSINESS_UUID);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        waitFor(() -> screen(activity) instanceof RegionFragment);
        assertTrue(Constants.SUBMISSION_ID > 1000);
    }

    @Test
    public void unrecognisedStateOffersTheInstantRegionPickerWhichStoresTheRegion() throws Exception {
        HomeActivity activity = openRegionScreen();
        // what AcuantCaptureActivity hands back after the licence SDK reported error 6
        Constants.ERROR_CODE = 6;
        shadowOf(activity).callOnActivityResult(1563, Activity.RESULT_OK,
                new Intent().putExtra("key_driver_license_processing", false));
        assertEquals("The document does not belong to the selected region.",
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.list_region) != null);
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) picker.findViewById(R.id.list_region)).getChildCount() > 1);
        ((androidx.recyclerview.widget.RecyclerView) picker.findViewById(R.id.list_region)).getChildAt(1).performClick();

        waitFor(() -> screen(activity) instanceof PlasticDrivingLicenseInstructionsFragment);
        assertTrue(!picker.isShowing());
        assertEquals(0, Constants.REGION_CODE);
        assertEquals(0, activity.getSharedPreferences("skit_pref", Context.MODE_PRIVATE).getInt("region_code", -1));
    }

    private static Fragment screen(HomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.activity_home_fl_container);
    }
}
