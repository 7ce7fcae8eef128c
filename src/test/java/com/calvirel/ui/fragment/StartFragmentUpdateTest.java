/*
 * Robolectric tests of two start-screen failures: a forced update when the server's minimum app
 * version is above this build's, and the retry dialog after a start-chain request cannot connect.
 * Each test opens HomeActivity through StartFragmentTest.open after setUp has run prepare, and
 * watches dialogs and the backend's process log through StartFragmentTest's waitFor and
 * loggedActions. The update test writes a changed copy of the backend's upload config and deletes
 * it at the end, while the retry test points one request URL at a closed port and puts it back.
 */
package com.calvirel.ui.fragment;

import static com.calvirel.ui.fragment.StartFragmentTest.loggedActions;
import static com.calvirel.ui.fragment.StartFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calvirel.Backend;
import com.calvirel.R;
import com.calvirel.data.Constants;
import com.calvirel.ui.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * J9: the start screen's force update and a start-chain step's retry dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFragmentUpdateTest {

    @Before
    public void setUp() throws Exception {
        // Resets the static SDK state and preload listener that an earlier test in this JVM may
        // have left.
        StartFragmentTest.prepare(Backend.BUSINESS_UUID);
    }

    @Test
    public void anAppOlderThanTheServersMinimumShowsTheUpdateAlertWhoseButtonCloses() throws Exception {
        // The app on its own (the check runs only there), with the client key and uuid an earlier
        // run cached from getAppDetails; the server's minimum is above this build's 3.0.0
        Constants.isLibraryActive = false;
        // commit writes the preferences at once, so the start screen reads the cached key and uuid
        // as soon as it opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("skit_pref", Context.MODE_PRIVATE).edit()
                .putString("client_key", "ck-7d31a0c5e9b24f68").putString("useruniqueID", Backend.BUSINESS_UUID).commit();
        // The changed config goes into this test's own backend store, next to whatever the backend
        // otherwise serves from backend.home.
        Path config = Files.createDirectories(Backend.store().resolve("data")).resolve("upload-config.json");
        // The pattern needs the key, a colon, one space and a quoted value; if the source file is
        // laid out differently, it is copied unchanged and no update is asked for.
        Files.writeString(config, Files.readString(Paths.get(System.getProperty("backend.home"), "data", "upload-config.json"))
                .replaceFirst("\"minimum_app_version\": \"[^\"]*\"", "\"minimum_app_version\": \"3.1.0\""));
        try {
            HomeActivity activity = StartFragmentTest.open("START_SCREEN");
            // The update alert comes after the asynchronous version check, so the test waits for a
            // showing dialog with that header.
            waitFor(() -> dialogHeaded("Update available") != null);
            Dialog update = dialogHeaded("Update available");
            assertEquals("A new version (1) is available. Please update.",
                    ((TextView) update.findViewById(R.id.tv_content)).getText().toString());
            waitFor(() -> loggedActions().contains("App_update"));
            // outside production the button closes the app
            TextView button = update.findViewById(R.id.bt_cancel);
            assertEquals("Update", button.getText().toString());
            button.performClick();
            // isFinishing is true once the button's click has called finish on the activity.
            assertTrue(activity.isFinishing());
        } finally {
            // Deletes the raised copy whether the asserts pass or fail.
            Files.delete(config);
        }
    }

    @Test
    public void aFailedFirebaseTokenStepShowsTheRetryDialogWhoseRetrySendsItAgain() throws Exception {
        StartFragmentTest.open("START_SCREEN");
        // the chain has set its URLs; the token step (after the upload limits) meets a closed port
        String url = Constants.SEND_FCM_TOKEN;
        // The URL must hold ".example/" for the replace below to change it; this assert makes sure
        // of that first.
        assertTrue(url.contains(".example/"));
        // Port 1 refuses the connection, so only the token step fails and the steps before it are
        // untouched.
        Constants.SEND_FCM_TOKEN = url.replace(".example/", ".example:1/");
        try {
            waitFor(() -> dialogWithMessage("No internet connection") != null);
        } finally {
            // The real URL is back before the retry, so the retried send reaches the backend.
            Constants.SEND_FCM_TOKEN = url;
        }
        assertFalse(loggedActions().contains("sendFCMToken_success"));
        ((AlertDialog) dialogWithMessage("No internet connection")).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> loggedActions().contains("sendFCMToken_success"));
        assertTrue(loggedActions().stream().anyMatch(a -> a.startsWith("Retrying Connection. Connection lost at")));
    }

    /**
     * Goes through every dialog shown so far and returns the first one that is still showing with
     * exactly this header, or null if there is none.
     */
    private static Dialog dialogHeaded(String header) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView view = dialog.findViewById(R.id.tv_header);
            if (dialog.isShowing() && view != null && header.equals(view.getText().toString())) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * The same search, but it matches the message view of a framework AlertDialog instead of the
     * SDK dialog's header.
     */
    private static Dialog dialogWithMessage(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView view = dialog.findViewById(android.R.id.message);
            if (dialog.isShowing() && view != null && message.equals(view.getText().toString())) {
                return dialog;
            }
        }
        return null;
    }
}
