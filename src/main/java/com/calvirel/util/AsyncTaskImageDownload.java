/*
 * Downloads one image off the UI thread and hands it to a listener as Base64 text. doInBackground
 * fetches and decodes the bitmap into companyBitmap, or sets socketTimedOut when anything is
 * thrown. onPostExecute then runs on the UI thread and reads those two fields to decide what the
 * listener gets. A failure gives onDownloadCompleted(null) and a decoded image gives its PNG bytes
 * in Base64. A non-200 reply, or a body that cannot be decoded, calls the listener with neither.
 */
package com.calvirel.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Base64;

import com.crashlytics.android.Crashlytics;
import com.calvirel.data.Constants;
import com.calvirel.ui.ImageDownloadListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

public class AsyncTaskImageDownload extends AsyncTask<Void, Void, Void>
{
    private String imageUrl;
    Context context;
    private Bitmap companyBitmap = null;
    private ImageDownloadListener imageDownloadListener;

    /**
     * Every catch branch sets this, not only timeouts, and onPostExecute checks it before
     * companyBitmap.
     */
    private boolean socketTimedOut = false;
    public AsyncTaskImageDownload(Context context, String imageUrl, ImageDownloadListener imageDownloadListener) {
        // stores Reference of obj passed from main class.
        this.imageUrl = imageUrl;
        this.context = context;
        this.imageDownloadListener = imageDownloadListener;

    }


    /**
     * Runs on a worker thread and returns nothing itself; its only outputs are companyBitmap and
     * socketTimedOut, which onPostExecute reads after it finishes.
     */
    @Override
    protected Void doInBackground(Void... voids) {
        try {
            URL url = null;
            url = new URL(imageUrl);
            HttpURLConnection con;
            con = (HttpURLConnection) url.openConnection();
            con.setDoInput(true);
            con.connect();

            int status = con.getResponseCode();

            // Only a 200 reply is decoded; decodeStream returns null for data it cannot decode,
            // which leaves companyBitmap null.
            if (status == HttpURLConnection.HTTP_OK) {
                InputStream input = con.getInputStream();
                Bitmap myBitmap = BitmapFactory.decodeStream(input);
                input.close();
                companyBitmap = myBitmap;
            }
        }
        catch (SocketTimeoutException e)

        {
            socketTimedOut = true;
            return null;

        }
        catch (UnknownHostException e)

        {

            socketTimedOut = true;

            return null;

        }
        catch (SSLHandshakeException e)

        {

            socketTimedOut = true;

            return null;

        }
        catch (ConnectException e)
        {

            socketTimedOut = true;

            return null;

        }
        catch (MalformedURLException e)
        {

            socketTimedOut = true;

            return null;

        }
        catch (SSLException e) {

            socketTimedOut = true;

            return null;

        }
        catch (Exception e) {

            // Only this catch-all reports to Crashlytics, and only while Constants.isLibraryActive
            // is false; it then falls through to the final return instead of returning here.
            socketTimedOut = true;

            if (!Constants.isLibraryActive) {
                Crashlytics.logException(e);
            }


        }

        return null;
    }

    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        if (socketTimedOut)

        {
            imageDownloadListener.onDownloadCompleted(null);
        }


        else if (companyBitmap != null) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect, and the listener gets PNG
            // bytes whatever format was downloaded.
            companyBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);

            byte[] imageBytes = byteArrayOutputStream.toByteArray();
            // Base64.DEFAULT wraps the output with line breaks, so the listener receives
            // multi-line text.
            String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
            imageDownloadListener.onDownloadCompleted(encodedImage);
        }

    }


}
