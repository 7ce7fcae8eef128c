/*
 * Tests the notification inbox and the unread-message dialog on the start screen. Push messages
 * are broadcast as the messaging service delivers them, then read back from the
 * NotificationFragment list, from the dialog shown on resume, and from storage. Each test clears
 * the static notification list and opens the start screen through
 * WebFragmentTest.openStartScreenFor, keeping the controller so lifecycle changes can be driven.
 */
package com.calvirel.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calvirel.Backend;
import com.calvirel.R;
import com.calvirel.data.Constants;
import com.calvirel.data.model.NotificationModel;
import com.calvirel.ui.HomeActivity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NotificationFragmentTest {

    private HomeActivity home;
    /**
     * Kept from setUp so a test can pause and resume the same activity.
     */
    private ActivityController<HomeActivity> controller;

    @Before
    public void openStartScreen() throws Exception {
        // The list is static, so it is emptied first or messages from an earlier test would show
        // up.
        Constants.NOTIFICATION_LIST.clear();
        controller = WebFragmentTest.openStartScreenFor();
        home = controller.get();
    }

    private Fragment current() {
        return home.getSupportFragmentManager().findFragmentById(R.id.activity_home_fl_container);
    }

    /** A push message as Firebase broadcasts it to the app's receivers. */
    private static void receive(String title, String text) {
        Bundle extras = new Bundle();
        // nanoTime makes each message id distinct across calls.
        extras.putString("google.message_id", "0:" + System.nanoTime());
        extras.putString("from", "1234567890");
        extras.putString("title", title);
        extras.putString("text", text);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(extras));
        // Idling the main looper delivers the broadcast before the method returns, so the message
        // is stored by the time the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Checks both the JSON list saved in skit_pref and the in-memory list, so a read mark that
     * reaches only one of them fails. An absent or empty list counts as all read.
     */
    private boolean allRead() throws Exception {
        JSONArray saved = new JSONArray(home.getSharedPreferences("skit_pref", Context.MODE_PRIVATE)
                .getString(Constants.KEY_NOTIFICATION_LIST, "[]"));
        for (int i = 0; i < saved.length(); i++) {
            if (!saved.getJSONObject(i).getBoolean("readStatus")) {
                return false;
            }
        }
        for (NotificationModel model : Constants.NOTIFICATION_LIST) {
            if (!model.getReadStatus()) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void inboxListsTheMessagesNewestFirstAndBackMarksThemRead() throws Exception {
        receive("Documents received", "We have your passport");
        receive("Check complete", "Your identity is verified");
        home.openNotifications();
        Backend.waitFor(() -> current() instanceof NotificationFragment);
        RecyclerView list = current().requireView().findViewById(R.id.rv_notification);
        // Two bound rows mean both messages were stored.
        Backend.waitFor(() -> list.getChildCount() == 2);
        // Index 0 holds the later message, so the list runs newest first.
        View newest = list.getChildAt(0);
        assertEquals("Check complete", text(newest, R.id.tv_title));
        assertEquals("Your identity is verified", text(newest, R.id.tv_message));
        // A message received moments ago shows "Just now", and the visible dot marks it unread.
        assertEquals("Just now", text(newest, R.id.tv_time));
        assertEquals(View.VISIBLE, newest.findViewById(R.id.iv_dot).getVisibility());
        assertEquals("Documents received", text(list.getChildAt(1), R.id.tv_title));
        // Opening the inbox alone does not mark messages read.
        assertFalse(allRead());

        // Leaving through back is what marks them read, in storage and in memory alike.
        current().requireView().findViewById(R.id.bt_back).performClick();
        Backend.waitFor(() -> current() instanceof StartFragment);
        assertTrue(allRead());
    }

    @Test
    public void emptyInboxSaysSo() throws Exception {
        home.openNotifications();
        Backend.waitFor(() -> current() instanceof NotificationFragment);
        // With no messages, the list is hidden and the empty panel shows its own title.
        assertEquals(View.GONE, current().requireView().findViewById(R.id.rv_notification).getVisibility());
        assertEquals(View.VISIBLE, current().requireView().findViewById(R.id.cl_no_notification).getVisibility());
        assertEquals("No notifications found", ((TextView) current().requireView().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void unreadMessagesAreShownOnReturnUntilOkMarksThemRead() throws Exception {
        receive("Check complete", "Your identity is verified");
        // Pausing and resuming acts as a return to the screen, which shows unread messages in a
        // dialog.
        controller.pause().resume();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView list = dialog.findViewById(R.id.rv_notification);
        Backend.waitFor(() -> list.getChildCount() == 1);
        assertEquals("Check complete", text(list.getChildAt(0), R.id.tv_title));

        // OK closes the dialog and marks the message read in both places.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(allRead());
        // With nothing unread, a further return shows no dialog; the latest dialog is not showing.
        controller.pause().resume();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
