/*
 * Feeds FCM data messages to MyFirebaseMessagingService and checks what the app makes of them: a
 * notification that opens HomeActivity, a stored list of messages with the newest first, and
 * delivery receipts that reach Backend through UploadService. Each message is handed to a new
 * service instance and also sent as a RECEIVE broadcast, after which the main looper is drained.
 * The test itself runs the UploadService starts that Robolectric records. The receipt check
 * therefore polls, running those starts each time, until both ids appear in Backend's log. A
 * second test marks the process as cached and expects no notification.
 */
package com.calvirel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.calvirel.data.Constants;
import com.calvirel.ui.fragment.WebFragmentTest;
import com.calvirel.ui.HomeActivity;
import com.google.firebase.messaging.RemoteMessage;

import io.reactivex.plugins.RxJavaPlugins;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private HomeActivity home;
    /**
     * Message ids already run on UploadService, compared by object identity: the same id object
     * seen again is skipped, while an equal id held in another object is run.
     */
    private final Set<Object> requests = Collections.newSetFromMap(new IdentityHashMap<>());

    @Before
    public void openStartScreen() throws Exception {
        // The notification list is static, so it is emptied to make the size check count only this
        // test's messages.
        Constants.NOTIFICATION_LIST.clear();
        home = WebFragmentTest.openStartScreenFor().get();
    }

    private Fragment current() {
        // The fragment currently in HomeActivity's container, or null when none has been added.
        return home.getSupportFragmentManager().findFragmentById(R.id.activity_home_fl_container);
    }

    /**
     * Runs the delivery receipts started so far on UploadService, as Android would: the static
     * helper binds the service first (Robolectric records that intent too), then starts it once.
     */
    private void runUploadService() {
        Intent intent;
        // Drains every start recorded so far; getNextStartedService removes each intent it returns
        // and yields null once none is left.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Bundle extras = intent.getExtras();
            // Only UploadService intents that carry a firebase_message_id not yet run get through.
            // Other services and repeats are consumed and ignored.
            if (intent.getComponent() != null && UploadService.class.getName().equals(intent.getComponent().getClassName())
                    && extras != null
                    && extras.containsKey("firebase_message_id") && requests.add(extras.get("firebase_message_id"))) {
                // startCommand(0, 1) passes no flags and start id 1.
                Robolectric.buildService(UploadService.class, intent).create().startCommand(0, 1);
            }
        }
    }

    /** The extras of an FCM data message as Firebase delivers them. */
    private static Bundle message(String id, String title, String text) {
        Bundle extras = new Bundle();
        // Title and text are the payload the app turns into its notification and list entry; the
        // other keys identify the message.
        extras.putString("google.message_id", id);
        extras.putString("from", "1234567890");
        extras.putString("google.sent_time", String.valueOf(System.currentTimeMillis()));
        extras.putString("title", title);
        extras.putString("text", text);
        return extras;
    }

    /** Firebase hands the message to the messaging service and broadcasts it to the app's receivers. */
    private static void deliver(Bundle extras) {
        Application app = RuntimeEnvironment.getApplication();
        // A new service instance for each message, so nothing held by one delivery carries into
        // the next.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(extras));
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(extras));
        // Idling the main looper runs the broadcast and any work the service posted before the
        // test looks at the results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String receipts() throws Exception {
        Path log = Backend.store().resolve("logs/push-receipts.jsonl");
        // Yields an empty string until Backend writes its first receipt, so contains checks simply
        // fail until then.
        return Files.exists(log) ? new String(Files.readAllBytes(log)) : "";
    }

    @Test
    public void messageIsNotifiedStoredNewestFirstAndItsDeliveryReported() throws Exception {
        // nanoTime makes each id unique per run, and the suffixes keep the two apart even if both
        // calls read the same time, so each contains check matches only one message.
        String first = "0:" + System.nanoTime() + "%a";
        String second = "0:" + System.nanoTime() + "%b";
        deliver(message(first, "Documents received", "We have your passport"));
        deliver(message(second, "Check complete", "Your identity is verified"));

        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // Both messages use notification id 1, so the second replaces the first and only its title
        // and text are shown.
        Notification shown = shadowOf(manager).getNotification(1);
        assertEquals("ch_idpal", shown.getChannelId());
        assertEquals("Check complete", shadowOf(shown).getContentTitle().toString());
        assertEquals("Your identity is verified", shadowOf(shown).getContentText().toString());
        // The intent saved in the notification's PendingIntent is what a tap would launch.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("Check complete", opens.getStringExtra("title"));
        // Tapped in library mode with no SDK screen open: HomeActivity starts and opens no screen.
        // An error in its start-up chain would crash the app; RxJava hands it to its error handler.
        List<Throwable> crashes = new ArrayList<>();
        // Errors reaching RxJava's global handler are collected instead, so a failure in
        // HomeActivity's start-up shows up as an entry here.
        RxJavaPlugins.setErrorHandler(crashes::add);
        HomeActivity tapped = Robolectric.buildActivity(HomeActivity.class, opens).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The handler is global, so it is reset before the assertions to keep it out of later
        // tests.
        RxJavaPlugins.reset();
        assertEquals(Collections.emptyList(), crashes);
        assertNull(tapped.getSupportFragmentManager().findFragmentById(R.id.activity_home_fl_container));

        // Newest first: index 0 is the second message and index 1 the first.
        assertEquals(2, Constants.NOTIFICATION_LIST.size());
        assertEquals("Check complete", Constants.NOTIFICATION_LIST.get(0).getTitle());
        assertEquals("We have your passport", Constants.NOTIFICATION_LIST.get(1).getMessage());
        // The same list is persisted as a JSON array in skit_pref; if it were missing, the ""
        // default would make JSONArray throw.
        JSONArray saved = new JSONArray(home.getSharedPreferences("skit_pref", Context.MODE_PRIVATE)
                .getString(Constants.KEY_NOTIFICATION_LIST, ""));
        assertEquals("Check complete", saved.getJSONObject(0).getString("title"));
        // A freshly received message is stored as unread.
        assertEquals(false, saved.getJSONObject(0).getBoolean("readStatus"));

        // Each poll first runs any newly queued UploadService starts, because receipts leave only
        // through them, and then rereads the log.
        Backend.waitFor(() -> {
            runUploadService();
            try {
                return receipts().contains(first) && receipts().contains(second);
            } catch (Exception e) {
                // The lambda cannot throw the checked exception from reading the log, so it is
                // rethrown unchecked to fail the test.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void nothingIsShownWhileTheAppIsInTheBackground() throws Exception {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                home.getPackageName(), 1, new String[]{home.getPackageName()});
        // IMPORTANCE_CACHED on the app's only listed process means the app is not in the
        // foreground when the message arrives.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        // Only the service is called; the notification check follows directly, with no broadcast
        // or looper idle.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(message("0:" + System.nanoTime(), "Hello", "Hi")));
        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // There is no notification under id 1, the id under which the foreground test finds its
        // message.
        assertNull(shadowOf(manager).getNotification(1));
    }
}
