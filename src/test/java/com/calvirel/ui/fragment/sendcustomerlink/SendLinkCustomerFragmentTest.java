/*
 * Tests the send-customer-link screen opened from the start screen's link button. setUp prepares
 * the business link, opens the start screen, taps the link button and waits for the phone field.
 * The type helper adds digits one at a time, so the field's formatting applies as they arrive. The
 * first test sends a valid +353 number, checks the request in the backend's send-link log, and
 * advances the main looper to show the answer dialog. The second test shows that an invalid number
 * gives an inline alert and logs no success.
 */
package com.calvirel.ui.fragment.sendcustomerlink;

import static com.calvirel.ui.fragment.StartFragmentTest.loggedActions;
import static com.calvirel.ui.fragment.StartFragmentTest.openStartScreen;
import static com.calvirel.ui.fragment.StartFragmentTest.prepare;
import static com.calvirel.ui.fragment.StartFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvirel.Backend;
import com.calvirel.R;
import com.calvirel.ui.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

/**
 * J21: a business link sends the app link to a customer's phone (start screen, "Send customer link").
 */
@RunWith(RobolectricTestRunner.class)
public class SendLinkCustomerFragmentTest {

    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        prepare(Backend.BUSINESS_UUID);
        activity = openStartScreen();
        activity.findViewById(R.id.bt_link).performClick();
        // Waiting for the phone field means the link screen has replaced the start screen before
        // any test types.
        waitFor(() -> activity.findViewById(R.id.edt_phone) != null);
    }

    @Test
    public void validNumberIsFormattedSentToTheStandInAndItsAnswerShown() throws Exception {
        assertEquals("+353", ((TextView) activity.findViewById(R.id.tv_countryCode)).getText().toString());
        // Ten digits typed one at a time come out as "(087) 123-4567".
        type("0871234567");
        assertEquals("(087) 123-4567", ((EditText) activity.findViewById(R.id.edt_phone)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_fname)).setText("Jane");
        activity.findViewById(R.id.fragment_customer_send_text).performClick();

        Path sent = Backend.store().resolve("logs/send-link.jsonl");
        // The logged phone is the country code 353 followed by the typed digits, leading 0
        // included. The wait also needs the success action to be logged.
        waitFor(() -> read(sent).contains("\"phone\":\"3530871234567\"") && loggedActions().contains("sendCustomerLink_Success"));
        // the screen shows the answer 5 s after the tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Dialog answer = ShadowDialog.getLatestDialog();
        assertEquals("SMS successfully sent", ((TextView) answer.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void invalidNumberShowsTheAlertAndSendsNothing() throws Exception {
        type("12345");
        activity.findViewById(R.id.fragment_customer_send_text).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_alert).getVisibility());
        assertEquals("Enter a valid phone number", ((TextView) activity.findViewById(R.id.tv_alert)).getText().toString());
        waitFor(() -> loggedActions().contains("sendlink_invalid_phone_number"));
        // Checked once with no wait, after the invalid-number action is logged; only the missing
        // success entry is asserted.
        assertTrue(!loggedActions().contains("sendCustomerLink_Success"));
    }

    /** Types the digits one by one, as the keyboard would. */
    private void type(String digits) {
        EditText phone = activity.findViewById(R.id.edt_phone);
        for (char digit : digits.toCharArray()) {
            // Each append is a separate edit, so the formatting seen in the first test is applied
            // as each digit arrives.
            phone.append(String.valueOf(digit));
        }
    }

    private static String read(Path file) {
        try {
            // Returns empty while the log does not exist yet, so waitFor can poll before the first
            // send. An IOException becomes an AssertionError that fails the test.
            return Files.exists(file) ? Files.readString(file) : "";
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
