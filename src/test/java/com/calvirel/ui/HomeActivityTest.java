/*
 * Drives HomeActivity under Robolectric the way the SDK's screen openers start it. It checks which
 * fragment lands in the home container for each screen name, how the start and confirmation flags
 * reroute the start chain, and how a licence from another region leads to a region picker whose
 * choice is stored. setUp prepares the business uuid through StartFragmentTest.prepare, and that
 * class's helpers open activities, click list rows and wait for conditions. screen reads the
 * fragment currently in the container.
 */
package com.calvirel.ui;

import static com.calvirel.ui.fragment.StartFragmentTest.clickRow;
import static com.calvirel.ui.fragment.StartFragmentTest.open;
import static com.calvirel.ui.fragment.StartFragmentTest.openRegionScreen;
import static com.calvirel.ui.fragment.StartFragmentTest.prepare;
import static com.calvirel.ui.fragment.StartFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
import org.robolectric.shadows.ShadowActivity;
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
        // The fragment is added after the activity is set up, so each check waits for it.
        waitFor(() -> screen(start) instanceof StartFragment);
        // showStandardScreen(ctx, "SELECT_REGION_SCREEN")
        Constants.LIBRARY_FLAG = 0;
        HomeActivity region = open("SELECT_REGION_SCREEN");
        waitFor(() -> screen(region) instanceof RegionFragment);
        // showStandardScreen(ctx, "PROOF_OF_ADDRESS_SCREEN") before the checklist ever ran
        HomeActivity address = open("PROOF_OF_ADDRESS_SCREEN");
        waitFor(() -> screen(address) instanceof ProofOfAddressInstructionsFragment);
        // Restored to 1 after the two screens that needed 0, so the changed flag does not carry
        // into later opens or tests.
        Constants.LIBRARY_FLAG = 1;
        // a name the presenter does not know opens nothing
        HomeActivity unknown = open("NO_SUCH_SCREEN");
        // Idling the main looper runs every posted task, so any fragment that would be added has
        // had its chance before the null check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen(unknown));
    }

    @Test
    public void withoutTheStartScreenTheStartChainGoesStraightToTheRegionScreen() throws Exception {
        // setloadingAndConfirmationScreen(ctx, false, true, "")
        Constants.START_SCREEN_FLAG = 0;
        // With the start screen off and confirmation on, a START_SCREEN request skips
        // StartFragment and the chain lands on RegionFragment.
        Constants.CONFIRMATION_SCREEN_FLAG = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("FRAGMENT", "START_SCREEN").putExtra("UUID_STATUS", 0).putExtra("UUID", Backend.BUSINESS_UUID);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        waitFor(() -> screen(activity) instanceof RegionFragment);
        // Running the chain assigns a submission id; the test only requires it to be above 1000,
        // not a fixed value.
        assertTrue(Constants.SUBMISSION_ID > 1000);
    }

    @Test
    public void licenceOfAnotherRegionOffersTheInstantRegionPickerWhichStoresTheRegion() throws Exception {
        // openRegionScreen leaves the activity on the region list, ready for the row clicks that
        // follow.
        HomeActivity activity = openRegionScreen();
        clickRow(activity, R.id.list_region, 1); // United States, code 0
        clickRow(activity, R.id.list_profile, 0);
        // Picking the first profile leads to the actions screen with its driving licence entry.
        waitFor(() -> activity.findViewById(R.id.fragment_actions_ail_driving_license) != null);
        activity.findViewById(R.id.fragment_actions_ail_driving_license).performClick();
        waitFor(() -> activity.findViewById(R.id.fragment_plastic_driving_license_instructions_bt_take_pictures) != null);
        // Granted before the tap, so the tap yields a started activity for result, which the next
        // line reads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.fragment_plastic_driving_license_instructions_bt_take_pictures).performClick();
        // Robolectric records the request rather than running it; the test builds the capture
        // activity from its intent and feeds the result back by hand.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // the camera shows a licence of region 3 (Europe)
        System.setProperty("acuant.camera.image", System.getProperty("backend.home") + "/data/files/logo.png");
        System.setProperty("acuant.camera.region", "3");
        // Only the region property is cleared in finally, so a failing capture does not leave
        // region 3 set for other tests; the image property stays set.
        try {
            AcuantCaptureActivity capture = Robolectric.buildActivity(AcuantCaptureActivity.class, started.intent).setup().get();
            waitFor(capture::isFinishing);
            // receiveResult hands the capture's result code and intent to the waiting activity, as
            // the platform would on return.
            shadowOf(activity).receiveResult(started.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        } finally {
            System.clearProperty("acuant.camera.region");
        }
        // A region mismatch is reported in an alert; its positive button opens the region picker.
        assertEquals("The document does not belong to the selected region.",
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The picker is a dialog, so its list is found through the latest dialog rather than
        // through the activity.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.list_region) != null);
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        // Rows bind after layout, hence the wait for children before the first row is clicked.
        waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) picker.findViewById(R.id.list_region)).getChildCount() > 0);
        ((androidx.recyclerview.widget.RecyclerView) picker.findViewById(R.id.list_region)).getChildAt(0).performClick();

        // Picking the first row closes the picker and returns to the licence instructions. It also
        // stores region 3 in Constants.REGION_CODE and under region_code, where the -1 default
        // would expose a missing write.
        waitFor(() -> screen(activity) instanceof PlasticDrivingLicenseInstructionsFragment);
        assertTrue(!picker.isShowing());
        assertEquals(3, Constants.REGION_CODE);
        assertEquals(3, activity.getSharedPreferences("skit_pref", Context.MODE_PRIVATE).getInt("region_code", -1));
    }

    private static Fragment screen(HomeActivity activity) {
        // Null when nothing is in the container, which the unknown screen name check relies on.
        return activity.getSupportFragmentManager().findFragmentById(R.id.activity_home_fl_container);
    }
}
