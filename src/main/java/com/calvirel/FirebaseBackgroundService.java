/*
 * Handles an incoming push broadcast by recording it in a stored notification list and then
 * reporting its message id. The list is kept as Gson JSON under Constants.KEY_NOTIFICATION_LIST in
 * the skit_pref preferences file. It is mirrored in the shared Constants.NOTIFICATION_LIST, which
 * is reloaded from storage, extended and written back on each message.
 */
package com.calvirel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calvirel.data.Constants;
import com.calvirel.data.model.NotificationModel;

import java.util.ArrayList;

public class FirebaseBackgroundService extends WakefulBroadcastReceiver {
    SharedPreferences sharedpreferences;
    public final String myPreference = "skit_pref";
    private static final String TAG = "FirebaseService";
    @Override
    public void onReceive(Context context, Intent intent) {
        // When extras exist but lack google.message_id, this empty string is what reaches
        // UploadService.fcmMessageID.
        String id = "";
        if(intent.getExtras() != null) {
            Object messageId = intent.getExtras().get("google.message_id");
            id = messageId != null ? messageId.toString() : "";
            sharedpreferences = context.getSharedPreferences(myPreference, Context.MODE_PRIVATE);

            // The stored copy replaces the in-memory list only when it is non-empty; otherwise the
            // list already held in Constants is the one extended.
            String json = sharedpreferences.getString(Constants.KEY_NOTIFICATION_LIST, "");
            if (json != null && !json.isEmpty()) {
                ArrayList<NotificationModel> notificationModelList =
                        new Gson().fromJson(json, new TypeToken<ArrayList<NotificationModel>>() {
                        }.getType());

                Constants.NOTIFICATION_LIST = notificationModelList;
            }
            NotificationModel model=new NotificationModel();
            model.setTitle(intent.getExtras().getString("title"));
            model.setMessage(intent.getExtras().getString("text"));
            model.setTimeStamp(System.currentTimeMillis());
            // Inserted at index 0 so the list stays newest first.
            Constants.NOTIFICATION_LIST.add(0,model);

            json = new Gson().toJson(Constants.NOTIFICATION_LIST);
            sharedpreferences.edit().putString(Constants.KEY_NOTIFICATION_LIST, json).apply();

            MyApplication application = (MyApplication) context.getApplicationContext();
            UploadService.fcmMessageID(application, id);
        }

    }
}
