/*
 * Robolectric tests that drive HomeActivity from the region list, through a profile or a customer
 * link, to the document checklist, and check what that screen shows and what it reports to the
 * host. They use StartFragmentTest's static helpers, which share one set of static state: the
 * preloads list the host's listener fills, the UploadService they feed, and the SDK's Constants.
 * prepare must run before any screen is opened, because it resets that state. freshCustomerLink
 * runs a whole business start-screen flow with its own prepare, so a test calls it before its own
 * prepare, never after.
 */
package com.calvirel.ui.fragment;

import static com.calvirel.ui.fragment.StartFragmentTest.clickRow;
import static com.calvirel.ui.fragment.StartFragmentTest.loggedActions;
import static com.calvirel.ui.fragment.StartFragmentTest.openStartScreen;
import static com.calvirel.ui.fragment.StartFragmentTest.openRegionScreen;
import static com.calvirel.ui.fragment.StartFragmentTest.preloads;
import static com.calvirel.ui.fragment.StartFragmentTest.prepare;
import static com.calvirel.ui.fragment.StartFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calvirel.Backend;
import com.calvirel.R;
import com.calvirel.data.Constants;
import com.calvirel.ui.HomeActivity;
import com.calvirel.ui.fragment.passport.PassportInstructionsFragment;
import com.calvirel.ui.view.ActionItemLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * J12: the document checklist, built from the stand-in's preferences for the chosen profile.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoActionsFragmentTest {

    @Test
    public void checklistFollowsTheProfilesPreferencesAndTellsTheHostTheSteps() throws Exception {
        // Registers the host's preload listener afresh, so preloads holds only what this test's
        // checklist reports.
        prepare(Backend.BUSINESS_UUID);
        HomeActivity activity = openRegionScreen();
        clickRow(activity, R.id.list_region, 0);
        clickRow(activity, R.id.list_profile, 0); // "Standard checks": one ID document, one proof of address, no additional
        // The checklist reports its capture steps to the host's listener, and that entry is the
        // one that names LIVENESS, so this waits for the screen to have built its steps.
        waitFor(() -> preloads.stream().anyMatch(heard -> heard.contains("LIVENESS")));

        assertEquals(1, Constants.CUSTOMER_APP_DOCUMENTCOUNT);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_OR).getVisibility());
        assertEquals("Utility bill", ((ActionItemLayout) activity.findViewById(R.id.fragment_actions_ail_proof_of_address)).getTitleText());
        assertEquals(View.GONE, activity.findViewById(R.id.fragment_actions_ail_additional).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_video_actions_ail_selfie_first).getVisibility());
        // each row lays out its square icon, its title and subtitle and its square tick in the first
        // layout pass, also a row that setChecked has rebuilt
        ((ActionItemLayout) activity.findViewById(R.id.fragment_actions_ail_passport)).setChecked(true);
        // Runs the layout that setChecked's rebuild posted, so the checked passport row is
        // measured as rebuilt and not as it was before.
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[]{R.id.fragment_actions_ail_passport, R.id.fragment_actions_ail_driving_license,
                R.id.fragment_actions_ail_proof_of_address, R.id.fragment_video_actions_ail_selfie_first}) {
            // The asserts below take each row's children in this order: 0 is the icon, 1 is the
            // tick and 2 is the group holding the title and subtitle.
            ViewGroup row = activity.findViewById(id);
            ViewGroup text = (ViewGroup) row.getChildAt(2);
            // The icon is as wide as the row is tall, so it is square at the row's height.
            assertEquals(row.getHeight(), row.getChildAt(0).getWidth());
            // The text group starts where the icon ends and ends where the tick begins, so it
            // fills the gap between them exactly.
            assertEquals(row.getChildAt(0).getRight(), text.getLeft());
            assertEquals(row.getChildAt(1).getLeft(), text.getRight());
            for (int line = 0; line < 2; line++) {
                // Each of the two text lines got a width and does not reach past its group's right
                // edge.
                assertTrue(text.getChildAt(line).getWidth() > 0 && text.getChildAt(line).getRight() <= text.getWidth());
            }
        }
        // The preload entry is the status, the message and the step map joined by spaces, so each
        // step is checked as name=count text inside it.
        String steps = preloads.stream().filter(heard -> heard.contains("LIVENESS")).findFirst().get();
        for (String step : new String[]{"PASSPORT_OR_NATIONAL_ID=1", "PROOF_OF_ADDRESS=1", "ADDITIONAL_DOCUMENTS=0", "LIVENESS=1", "Utility bill=1"}) {
            assertTrue(steps, steps.contains(step));
        }
        // the custom fields the stand-in defines, fetched for the host's own form
        assertEquals(7, Constants.arrayCustom.size());
        assertTrue(Constants.hm1.containsKey("Reference"));
        // nothing captured yet
        assertFalse(activity.findViewById(R.id.fragment_actions_bt_continue).isEnabled());
    }

    @Test
    public void customerLinkPassportStopsAtTheAttemptLimit() throws Exception {
        // Gets the link first, because freshCustomerLink calls prepare for the business; this
        // prepare then resets the state for the link's uuid.
        prepare(freshCustomerLink());
        // The counter is static and could carry a count from an earlier test in this JVM, which
        // would trip the limit too early.
        Constants.TOTAL_DOCUMENT_ATTEMPTED_PASSPORT = 0;
        HomeActivity activity = openRegionScreen();
        clickRow(activity, R.id.list_region, 0); // a customer link has no profiles
        waitFor(() -> activity.findViewById(R.id.fragment_actions_ail_passport) != null);
        assertEquals(10, Constants.TOTAL_DOCUMENT_CAPTURE_COUNT);

        // With 10 attempts against a limit of 10, tapping the passport row shows the limit dialog
        // instead of opening the capture.
        Constants.TOTAL_DOCUMENT_ATTEMPTED_PASSPORT = 10;
        activity.findViewById(R.id.fragment_actions_ail_passport).performClick();
        Dialog limit = ShadowDialog.getLatestDialog();
        assertEquals("Please complete your submission to Demo Motors",
                ((TextView) limit.findViewById(R.id.tv_content)).getText().toString());
        limit.findViewById(R.id.bt_ok).performClick();
        assertFalse(limit.isShowing());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per looper turn

        // With 9 attempts, one below the limit, the same tap goes on to the passport instructions.
        Constants.TOTAL_DOCUMENT_ATTEMPTED_PASSPORT = 9;
        activity.findViewById(R.id.fragment_actions_ail_passport).performClick();
        waitFor(() -> screen(activity) instanceof PassportInstructionsFragment);
        // Puts the static counter back to zero so later tests start with no attempts.
        Constants.TOTAL_DOCUMENT_ATTEMPTED_PASSPORT = 0;
    }

    /**
     * A customer link the business sends (Send customer link on the start screen); the stand-in's
     * own customer link is spent once any test has completed a submission with it.
     */
    private static String freshCustomerLink() throws Exception {
        // Opens the business's start screen, whose link button leads to the send form.
        prepare(Backend.BUSINESS_UUID);
        HomeActivity business = openStartScreen();
        business.findViewById(R.id.bt_link).performClick();
        waitFor(() -> business.findViewById(R.id.edt_phone) != null);
        ((EditText) business.findViewById(R.id.edt_phone)).setText("0871234567");
        business.findViewById(R.id.fragment_customer_send_text).performClick();
        // The backend appends one JSON object per line to this log for each link it sends.
        Path sent = Backend.store().resolve("logs/send-link.jsonl");
        // Waits for the send's success to be logged before the file is read, so the log already
        // holds this send.
        waitFor(() -> loggedActions().contains("sendCustomerLink_Success"));
        List<String> links = Files.readAllLines(sent);
        // The last line is the most recent send, and its link field is handed to prepare as the
        // uuid.
        return new JSONObject(links.get(links.size() - 1)).getString("link");
    }

    /**
     * The fragment now in HomeActivity's container, which is the screen being shown.
     */
    private static Fragment screen(HomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.activity_home_fl_container);
    }
}
