package com.calvirel.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvirel.R;

/**
 * Dialog-styled screen that plays the example passport video once and closes when it ends.
 */
public class PlayVideoDialogActivity extends AppCompatActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, PlayVideoDialogActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video_dialog);
        VideoView videoView = findViewById(R.id.activity_play_video_vv_example);
        // The example is the app's raw resource example_video.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/raw/example_video"));
        videoView.setOnCompletionListener(mediaPlayer -> finish());
        videoView.start();
    }
}
