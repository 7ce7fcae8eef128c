/*
 * Drives a timed progress indicator by publishing steps 0 to 96 to an UploadListener on the UI
 * thread, one step every 100 ms.
 */
package com.calvirel.util;

import android.content.Context;
import android.os.AsyncTask;

import com.crashlytics.android.Crashlytics;
import com.calvirel.data.Constants;
import com.calvirel.ui.UploadListener;

public class AsyncTaskUploadProgress extends AsyncTask<Void, Integer, Void> {

    Context context;
    private UploadListener uploadListener;

    public AsyncTaskUploadProgress(Context context, UploadListener uploadListener) {
        this.context = context;
        this.uploadListener = uploadListener;
    }

    @Override
    protected Void doInBackground(Void... params) {

        // 97 steps of 100 ms take about 9.7 seconds, and the last value published is 96.
        for (int i = 0; i < 97; i++) {
            try {
                Thread.sleep(100);
            } catch (Exception e) {
                if (!Constants.isLibraryActive)
                    Crashlytics.logException(e);
            }
            this.publishProgress(i);
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {

        // Each publishProgress call carries one step, so only the first value is read and
        // forwarded.
        int progressValue = values[0];

        uploadListener.onUploadStarted(progressValue);

        super.onProgressUpdate(values);
    }
}
