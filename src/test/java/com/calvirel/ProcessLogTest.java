/*
 * Checks that process log entries reach Backend through UploadService, carrying the session's
 * business uuid, device details and, for guaranteed logs, the incident number. setUp puts the app
 * online, hands UploadService's binder to Robolectric's bind and opens a session. Robolectric does
 * not run started services by itself. waitForLogged therefore keeps running the recorded
 * UploadService starts and rereading Backend's process log, filtered by action and by the current
 * submission id. Two tests drive BackgroundAPIService's task-removed path, one online and one
 * offline.
 */
package com.calvirel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.calvirel.data.Constants;
import com.calvirel.data.util.Util;
import com.calvirel.service.BackgroundAPIService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ProcessLogTest {

    /**
     * Values of UploadService requests already run, compared by object identity, so the same
     * object seen again is skipped.
     */
    private final Set<Object> requests = Collections.newSetFromMap(new IdentityHashMap<>());
    private Application app;

    @Before
    public void openSession() throws Exception {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        // Without this mapping Robolectric would have no service to hand to the app's binds to
        // UploadService.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UploadService.class),
                Robolectric.buildService(UploadService.class).create().get().onBind(null));
        Backend.openSession(Backend.BUSINESS_UUID);
        // Cleared so that only the guaranteed-log test, which sets its own number, sends an
        // incident number.
        Constants.INCIDENT_NUMBER = "";
    }

    /**
     * Runs the UploadService requests started so far, as Android would: each static helper binds
     * the service first (Robolectric records that intent too), then starts it once.
     */
    private void runUploadService() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Bundle extras = intent.getExtras();
            // Each request is identified by the value under the first key its extras' key set
            // yields, which the identity set admits once. Intents for other services are dropped.
            if (UploadService.class.getName().equals(intent.getComponent().getClassName()) && extras != null
                    && requests.add(extras.get(extras.keySet().iterator().next()))) {
                Robolectric.buildService(UploadService.class, intent).create().startCommand(0, 1);
            }
        }
    }

    /** The stand-in's process log entries of this submission with this action. */
    private static List<JSONObject> logged(String action) throws Exception {
        // A missing log yields an empty list, so callers keep polling until Backend writes its
        // first entry.
        List<JSONObject> entries = new ArrayList<>();
        Path log = Backend.store().resolve("logs/process-log.jsonl");
        for (String line : Files.exists(log) ? Files.readAllLines(log) : new ArrayList<String>()) {
            JSONObject entry = new JSONObject(line);
            // Entries from other submissions in the same log are skipped by comparing
            // submission_id, as a string, with the current id.
            if (entry.getString("action_taken").equals(action)
                    && entry.getString("submission_id").equals(String.valueOf(Constants.SUBMISSION_ID))) {
                entries.add(entry);
            }
        }
        return entries;
    }

    private void waitForLogged(String action, int count) throws Exception {
        Backend.waitFor(() -> {
            runUploadService();
            try {
                // At least count matching entries ends the wait; a test that cares about
                // duplicates checks the exact size afterwards.
                return logged(action).size() >= count;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void processLogReachesTheServerWithThisSessionAndDevice() throws Exception {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 2L << 30 is 2,147,483,648 bytes, which the log is expected to report as "2 GB".
        memory.availMem = 2L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        UploadService.processLog(app, "about_icon_clicked");
        waitForLogged("about_icon_clicked", 1);
        JSONObject sent = logged("about_icon_clicked").get(0);
        assertEquals(Backend.BUSINESS_UUID, sent.getString("uuid"));
        assertEquals(true, sent.getBoolean("session_known"));
        assertEquals("2 GB", sent.getString("memory_available"));
        assertEquals("android", sent.getString("device_os"));
    }

    @Test
    public void guaranteedLogCarriesTheIncidentNumberWhichTheAnswerClears() throws Exception {
        // A fresh incident number is put where the log reads it; the third argument of processLog
        // is true for this guaranteed log.
        String incident = Util.generateIncidentNumber();
        Constants.INCIDENT_NUMBER = incident;
        UploadService.processLog(app, "passport_accept_clicked", true);
        waitForLogged("passport_accept_clicked", 1);
        // The answer is what empties INCIDENT_NUMBER, so the test waits for that as well as for
        // the entry.
        Backend.waitFor(() -> Constants.INCIDENT_NUMBER.isEmpty());
        // After the pause the queue is drained once more, so a second send of the same log would
        // show up as a second entry and fail the size check.
        Thread.sleep(500);
        runUploadService();
        List<JSONObject> sent = logged("passport_accept_clicked");
        assertEquals(1, sent.size());
        // The entry carries the incident number set before the call, not the empty value that the
        // field holds now.
        assertEquals(incident, sent.get(0).getString("incident_number"));
    }

    @Test
    public void appKilledLogIsPostedWhenTheTaskIsRemoved() throws Exception {
        // The service is started first and onTaskRemoved is called on that same instance, as when
        // the app's task is removed while the service runs.
        Robolectric.buildService(BackgroundAPIService.class).create().startCommand(0, 1).get().onTaskRemoved(new Intent());
        waitForLogged("app_killed", 1);
        JSONObject killed = logged("app_killed").get(0);
        assertEquals(Backend.BUSINESS_UUID, killed.getString("uuid"));
        assertEquals(true, killed.getBoolean("session_known"));
    }

    @Test
    public void appKilledLogIsNotSentOffline() throws Exception {
        // A null active network makes the app see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildService(BackgroundAPIService.class).create().startCommand(0, 1).get().onTaskRemoved(new Intent());
        // the broadcast reaches the receiver; a post it started would be logged within the second
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Thread.sleep(1000);
        // Zero entries for this submission means no app_killed post was made while offline.
        assertEquals(0, logged("app_killed").size());
    }
}
