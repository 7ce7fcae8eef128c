/*
 * Receives Firebase Cloud Messaging events: a new token is stored in Constants.FIREBASE_TOKEN, and
 * each data message becomes a high-priority notification built from its title and text entries.
 * onMessageReceived sets notificationManager, sendNotify builds notificationBuilder, and
 * sendNotification reads both fields, so that order must hold. The notification is shown, and the
 * badge updated, only while DeviceInfo reports the app as not in the background.
 */
package com.calvirel;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.calvirel.data.Constants;
import com.calvirel.ui.HomeActivity;
import com.calvirel.ui.fragment.StartFragment;
import com.calvirel.util.DeviceInfo;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    private static int count = 0;

    @Override
    public void onNewToken(String token) {
        Log.e(TAG, "Refreshed token: " + token);
        Constants.FIREBASE_TOKEN = token;
        super.onNewToken(token);

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getData() != null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // A missing title or text key gives null, which is passed on to the notification as
            // is.
            sendNotify(remoteMessage.getData().get("title"), remoteMessage.getData().get("text"));
        }
    }

    public void sendNotify(String title, String text) {
        // The channel id matches the one MyApplication.createChannel registers.
        notificationBuilder = new NotificationCompat.Builder(this, "ch_idpal")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(text)
                )
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(Notification.PRIORITY_HIGH);

        sendNotification(title, text);
    }

    private void sendNotification(String title, String text) {

        if (!DeviceInfo.isAppIsInBackground(this))
        { StartFragment.upadteBadge();
            Intent intent = new Intent(this, HomeActivity.class);

            intent.putExtra("text", text);
            intent.putExtra("title", title);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
            // extras with the latest title and text.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            notificationBuilder.setContentIntent(pendingIntent);

            Notification notification = notificationBuilder.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.defaults |= Notification.DEFAULT_SOUND;

            // The fixed id 1 makes each new notification replace the previous one instead of
            // stacking.
            notificationManager.notify(1, notification);
        }

    }
}
