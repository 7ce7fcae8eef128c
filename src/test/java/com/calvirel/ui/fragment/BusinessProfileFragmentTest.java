/*
 * Checks the business profile list that follows the region screen for a business uuid. Picking a
 * region shows the profiles, picking one records its id and moves to the actions screen, and the
 * back button returns to the region list. Both tests start from openRegionScreen after prepare,
 * using the row and wait helpers from StartFragmentTest.
 */
package com.calvirel.ui.fragment;

import static com.calvirel.ui.fragment.StartFragmentTest.clickRow;
import static com.calvirel.ui.fragment.StartFragmentTest.openRegionScreen;
import static com.calvirel.ui.fragment.StartFragmentTest.prepare;
import static com.calvirel.ui.fragment.StartFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvirel.Backend;
import com.calvirel.R;
import com.calvirel.data.Constants;
import com.calvirel.ui.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J11: the business profile picker (a business link, after the region screen).
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessProfileFragmentTest {

    @Before
    public void setUp() throws Exception {
        prepare(Backend.BUSINESS_UUID);
    }

    @Test
    public void profilesFromTheStandInArePickedAndOpenTheChecklist() throws Exception {
        HomeActivity activity = openRegionScreen();
        clickRow(activity, R.id.list_region, 0);
        // The profiles appear after the region click, so the test waits until the list exists and
        // has bound both rows.
        waitFor(() -> {
            RecyclerView profiles = activity.findViewById(R.id.list_profile);
            return profiles != null && profiles.getChildCount() == 2;
        });
        RecyclerView profiles = activity.findViewById(R.id.list_profile);
        // Rows keep the received order: Standard checks first, Full checks second.
        assertEquals("Standard checks", ((TextView) profiles.getChildAt(0).findViewById(R.id.tv_profile)).getText().toString());
        assertEquals("Full checks", ((TextView) profiles.getChildAt(1).findViewById(R.id.tv_profile)).getText().toString());

        // Clicking the second row, Full checks, must store id 2 both in Constants.profileID and
        // under profile_code in skit_pref.
        clickRow(activity, R.id.list_profile, 1);
        waitFor(() -> activity.findViewById(R.id.fragment_actions_bt_continue) != null);
        assertEquals("2", Constants.profileID);
        assertEquals("2", activity.getSharedPreferences("skit_pref", Context.MODE_PRIVATE).getString("profile_code", ""));
    }

    @Test
    public void backReturnsToTheRegionScreen() throws Exception {
        HomeActivity activity = openRegionScreen();
        clickRow(activity, R.id.list_region, 0);
        waitFor(() -> activity.findViewById(R.id.list_profile) != null);
        activity.findViewById(R.id.bt_back).performClick();
        // Both conditions are required, so a profile list left on screen fails even if the region
        // list is back.
        waitFor(() -> activity.findViewById(R.id.list_region) != null && activity.findViewById(R.id.list_profile) == null);
    }
}
