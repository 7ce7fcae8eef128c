/*
 * Covers the passport video steps opened from the checklist: playing the example clip, and
 * recording, confirming and uploading a passport video. Setup opens a session through
 * ProofOfAddressTest.openSession and grants audio recording. It also clears the static video bytes
 * and builds HomeActivity on the photo-action screen. The recording test writes the video bytes
 * where the recorder writes and waits for the fragment to load them into Constants. It confirms
 * the dialog and compares the stored upload with the written bytes. It then builds a second
 * HomeActivity to check the bytes come back from the cache.
 */
package com.calvirel.ui.fragment.passport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.calvirel.Backend;
import com.calvirel.R;
import com.calvirel.data.Constants;
import com.calvirel.ui.HomeActivity;
import com.calvirel.ui.fragment.PlayVideoDialogActivity;
import com.calvirel.ui.fragment.VideoActionsFragment;
import com.calvirel.ui.fragment.proofofaddress.ProofOfAddressTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class PassportVideoTest {

    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        ProofOfAddressTest.openSession();
        Application app = RuntimeEnvironment.getApplication();
        // RECORD_AUDIO is added to the camera and storage permissions that openSession grants.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Constants.isLibraryActive = true;
        Constants.profileID = "";
        // Cleared so the wait in the recording test only passes on bytes from this run, not ones
        // left by an earlier test.
        Constants.PASSPORT_VIDEO_BYTES = null;
        Intent intent = new Intent().putExtra("FRAGMENT", "PHOTO_ACTION_SCREEN").putExtra("UUID", Backend.BUSINESS_UUID);
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Waiting on the passport row means the checklist is laid out before a test opens the
        // video actions.
        Backend.waitFor(() -> home.findViewById(R.id.fragment_actions_ail_passport) != null);
    }

    private Fragment current() {
        return home.getSupportFragmentManager().findFragmentById(R.id.activity_home_fl_container);
    }

    @Test
    public void exampleVideoPlaysTheShippedClipAndClosesWhenItEnds() throws Exception {
        home.openPassportvideoActionFragment();
        Backend.waitFor(() -> current() instanceof VideoActionsFragment);
        home.findViewById(R.id.fragment_video_actions_ail_example).performClick();
        // The example row only records an activity start; the player activity is built from that
        // recorded intent.
        PlayVideoDialogActivity player = Robolectric.buildActivity(PlayVideoDialogActivity.class,
                Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        ShadowVideoView video = Shadows.shadowOf((VideoView) player.findViewById(R.id.activity_play_video_vv_example));
        // START shows that playback was requested on the video view as soon as the player was set
        // up.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // the clip it plays is the app's raw resource
        try (InputStream clip = player.getContentResolver().openInputStream(Uri.parse(video.getVideoURIString()))) {
            assertTrue(clip.read() >= 0);
        }
        // Calling the completion listener directly stands for the clip ending; the player must
        // then be finishing.
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(player.isFinishing());
    }

    @Test
    public void recordedVideoIsUploadedAsThePassportVideo() throws Exception {
        // What the checklist opens after a passport capture when video capture is on.
        home.openPassportvideoActionFragment();
        Backend.waitFor(() -> current() instanceof VideoActionsFragment);
        home.findViewById(R.id.fragment_video_actions_ail_passport).performClick();
        Backend.waitFor(() -> current() instanceof PassportVideoCaptureFragment);
        PassportVideoCaptureFragment capture = (PassportVideoCaptureFragment) current();
        // surfaceCreated is called with no holder before the capture button is clicked.
        capture.surfaceCreated(null);
        home.findViewById(R.id.fragment_passport_video_iv_capture).performClick();
        // Robolectric's MediaRecorder writes nothing: the recording is put where the recorder
        // was told to write it.
        byte[] video = {0, 0, 0, 0x18, 'f', 't', 'y', 'p', (byte) 0x80, (byte) 0xC3, (byte) 0xFF, '\r'};
        // The file is written only after the capture click; the wait below passes once the
        // fragment has read it into PASSPORT_VIDEO_BYTES.
        File recording = new File(home.getFilesDir(), "VPSPRT");
        Files.write(recording.toPath(), video);
        Backend.waitFor(() -> Constants.PASSPORT_VIDEO_BYTES != null);
        // The recording file is removed once it has been read, leaving the bytes only in
        // Constants.
        assertFalse(recording.exists());
        // The positive button of the latest dialog confirms the video, which starts the upload.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The upload is stored as documents/passportvideo under the submission id from
        // openSession.
        Path stored = Backend.store().resolve("submissions/" + Constants.SUBMISSION_ID + "/documents/passportvideo");
        Backend.waitFor(() -> Files.exists(stored));
        // The upload must carry the recorded bytes unchanged.
        assertArrayEquals(video, Files.readAllBytes(stored));
        Backend.waitFor(() -> current() instanceof VideoActionsFragment);
        assertTrue(home.findViewById(R.id.fragment_video_actions_bt_continue).isEnabled());
        // Opened again after the app was closed, the checklist takes the video back from the cache whole.
        Constants.PASSPORT_VIDEO_BYTES = null;
        Constants.PASSPORT_VIDEO_BYTES_STRING = null;
        // A second HomeActivity built from the same intent acts as the app opened again; the first
        // one is not torn down.
        Robolectric.buildActivity(HomeActivity.class, home.getIntent()).setup();
        Backend.waitFor(() -> Constants.PASSPORT_VIDEO_BYTES != null);
        assertArrayEquals(video, Constants.PASSPORT_VIDEO_BYTES);
    }
}
