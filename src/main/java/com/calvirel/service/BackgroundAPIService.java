/*
 * A started, never-bound service that does no work of its own in the shown lifecycle methods; its
 * one added behavior is sending an explicit "restartservice" broadcast to
 * BackgroundProcessLogReceiver when the app's task is removed.
 */
package com.calvirel.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.calvirel.receiver.BackgroundProcessLogReceiver;

public class BackgroundAPIService extends Service
{
    Context context;
    @Override
    public IBinder onBind(Intent intent)
    {
        // Returning null refuses binding, so the service can only be started, never bound.
        return null;
    }
    @Override
    public void onCreate()
    {
        super.onCreate();
        // Holds the service itself, so it stays null until onCreate runs.
        context = this;
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        super.onStartCommand(intent, flags, startId);

        // START_NOT_STICKY asks the system not to recreate the service after its process is
        // killed.
        return START_NOT_STICKY;
    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
    @Override
    public void onTaskRemoved(Intent rootIntent)
    {
        // Ask the receiver to restart the service after the task is swiped away
        Intent restartService = new Intent();
        restartService.setAction("restartservice");
        // setClass makes the broadcast explicit, so it goes to that receiver class directly rather
        // than through intent-filter matching on the action.
        restartService.setClass(this, BackgroundProcessLogReceiver.class);
        this.sendBroadcast(restartService);
    }
}
