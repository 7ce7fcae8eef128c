/*
 * Tests the region list reached from the start screen, using helpers from StartFragmentTest. Those
 * helpers prepare the business link, open the region screen, tap a list row by position, poll a
 * condition and read the logged actions. Picking a region stores its code in Constants.REGION_CODE
 * and in shared preferences, and moves on to the profile list. The second test seeds the two
 * static scan lists with named MemoryFiles. It checks which scans stay when the same region is
 * picked again and which remain after a change.
 */
package com.calvirel.ui.fragment.region;

import static com.calvirel.ui.fragment.StartFragmentTest.clickRow;
import static com.calvirel.ui.fragment.StartFragmentTest.loggedActions;
import static com.calvirel.ui.fragment.StartFragmentTest.openRegionScreen;
import static com.calvirel.ui.fragment.StartFragmentTest.prepare;
import static com.calvirel.ui.fragment.StartFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.calvirel.Backend;
import com.calvirel.R;
import com.calvirel.data.Constants;
import com.calvirel.data.model.MemoryFiles;
import com.calvirel.ui.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * J10: the region screen (reached by Start on the start screen).
 */
@RunWith(RobolectricTestRunner.class)
public class RegionFragmentTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test with the business UUID, so every test starts from the same
        // prepared link.
        prepare(Backend.BUSINESS_UUID);
    }

    @Test
    public void pickedRegionIsStoredAndTheBusinessLinkGoesOnToItsProfiles() throws Exception {
        HomeActivity activity = openRegionScreen();
        // Row 1 is United States, code 0, the value checked below.
        clickRow(activity, R.id.list_region, 1);
        waitFor(() -> activity.findViewById(R.id.list_profile) != null);
        assertEquals(0, Constants.REGION_CODE);
        // The default of -1 makes a missing key fail the check, since the stored code is 0.
        assertEquals(0, activity.getSharedPreferences("skit_pref", Context.MODE_PRIVATE).getInt("region_code", -1));
        waitFor(() -> loggedActions().contains("region_selected"));
    }

    @Test
    public void changingTheRegionDropsTheEarlierLicenceScansButTheSameRegionKeepsThem() throws Exception {
        HomeActivity activity = openRegionScreen();
        // Seeding region 3 and scans first lets the next clicks show when the scans are dropped.
        Constants.REGION_CODE = 3;
        Constants.oldPaperLicenceChecked = true;
        Constants.ACUANT_DOCUMENT_MEMORY_LIST.addAll(scans("PDRVLF", "PSPT", "PDRVLB"));
        Constants.memoryFile.addAll(scans("PDRVLOP", "PPOAD"));

        clickRow(activity, R.id.list_region, 0); // Europe, code 3 again
        waitFor(() -> activity.findViewById(R.id.list_profile) != null);
        // Picking the same region keeps all three and both scans.
        assertEquals(3, names(Constants.ACUANT_DOCUMENT_MEMORY_LIST).size());
        assertEquals(2, names(Constants.memoryFile).size());

        // Back returns from the profile list to the region list before the second pick.
        activity.onBackPressed();
        clickRow(activity, R.id.list_region, 1); // United States, code 0
        waitFor(() -> Constants.REGION_CODE == 0);
        // Changing from 3 to 0 keeps only PSPT of the first list and PPOAD of the second, and
        // clears the old paper licence flag.
        assertEquals(List.of("PSPT"), names(Constants.ACUANT_DOCUMENT_MEMORY_LIST));
        assertEquals(List.of("PPOAD"), names(Constants.memoryFile));
        assertFalse(Constants.oldPaperLicenceChecked);
    }

    @Test
    public void startOverReturnsToTheStartScreen() throws Exception {
        HomeActivity activity = openRegionScreen();
        activity.findViewById(R.id.bt_back).performClick();
        waitFor(() -> activity.findViewById(R.id.list_region) == null && activity.findViewById(R.id.bt_start) != null);
        waitFor(() -> loggedActions().contains("region_start_over_clicked"));
    }

    /**
     * Each scan holds one byte; only the file names are compared.
     */
    private static List<MemoryFiles> scans(String... names) {
        List<MemoryFiles> files = new ArrayList<>();
        for (String name : names) {
            MemoryFiles file = new MemoryFiles();
            file.setFileName(name);
            file.setContents(new byte[]{1});
            files.add(file);
        }
        return files;
    }

    private static List<String> names(List<MemoryFiles> files) {
        List<String> names = new ArrayList<>();
        for (MemoryFiles file : files) {
            names.add(file.getFileName());
        }
        return names;
    }
}
