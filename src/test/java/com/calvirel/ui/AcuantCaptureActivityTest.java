/*
 * Runs the SDK's document capture flows end to end in library mode. HomeActivity opens a given
 * screen, the test taps through it, builds the AcuantCaptureActivity that HomeActivity asked for
 * and hands its result back. The camera and the barcode reader read files whose paths are put in
 * system properties, so each test decides what the next capture sees. setUp resets static capture
 * state in Constants, opens a session with Backend and runs the document limit request on
 * UploadService before any capture starts. Outcomes are judged by the fragment shown afterwards,
 * the dialogs on screen, the files Backend stores for the submission and the strings the
 * completion listener records.
 */
package com.calvirel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calvirel.Backend;
import com.calvirel.IdpalAndroidSdk;
import com.calvirel.R;
import com.calvirel.UploadService;
import com.calvirel.data.Constants;
import com.calvirel.ui.fragment.AcuantResultFragment;
import com.calvirel.ui.fragment.PhotoActionsFragment;
import com.calvirel.ui.fragment.VideoActionsFragment;
import com.calvirel.ui.fragment.facial.FacialInstructionFragment;
import com.calvirel.ui.fragment.helper.HelperFragment;
import com.calvirel.ui.fragment.paperlicense.OldPaperCaptureFragment;
import com.calvirel.ui.fragment.facial.FacialSuccessFragment;
import com.calvirel.ui.fragment.passport.PassportErrorInstructionsFragment;
import com.calvirel.ui.fragment.passport.PassportInstructionsFragment;
import com.calvirel.ui.fragment.plasticcardlicense.PlasticDrivingLicenseInstructionsFragment;
import com.calvirel.util.Utils;
import com.google.firebase.FirebaseApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AcuantCaptureActivityTest {

    /**
     * Kinds of picture camera() can make; BLANK matches no branch and stays flat grey.
     */
    private static final int DOCUMENT = 0, BLURRED = 1, GLARE = 2, BLANK = 3;

    /**
     * One "result message" string per completion call, in call order, such as "PASS Success".
     */
    private final List<String> completed = new ArrayList<>();
    /**
     * Kept as a controller so tests can pause and resume HomeActivity around the capture screen.
     */
    private ActivityController<HomeActivity> home;

    @Before
    public void openSession() throws Exception {
        Backend.start();
        Context app = RuntimeEnvironment.getApplication();
        // What the manifest's FirebaseInitProvider does at process start (Robolectric starts no providers).
        if (FirebaseApp.getApps(app).isEmpty()) {
            // initializeApp throws when a default app already exists, hence the check above.
            FirebaseApp.initializeApp(app);
        }
        // Robolectric binds no service by itself: it hands the app the binder UploadService makes.
        Intent bind = new Intent(app, UploadService.class);
        // The binder comes from a created UploadService, so binds made by the app reach that
        // instance.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                bind.getComponent(), Robolectric.buildService(UploadService.class).create().get().onBind(bind));
        online(true);
        // 2L << 30 is 2,147,483,648 bytes of available memory.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 2L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // Granted up front so the capture screens find both permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Library mode as the host leaves it after preloading and showStandardScreen, with its listener.
        Constants.isLibraryActive = true;
        Constants.LIBRARY_FLAG = 0;
        Constants.profileID = "";
        // Nothing captured yet in this process.
        Constants.ACUANT_DOCUMENT_MEMORY_LIST.clear();
        Constants.DOCUMENT_MODEL_ARRAY_LIST.clear();
        Constants.memoryFile.clear();
        Constants.hm.clear();
        // Retry counters and check flags start at zero or false, so the attempt limit in the blur
        // test counts from the first capture.
        Constants.DOCUMENT_RETRY = 0;
        Constants.IS_DOCUMENT_ATTEMPTS_MAX_REACHED = false;
        Constants.IS_DOCUMENT_DETECTED = false;
        Constants.PlasticDrivingLicenseStatus = 0;
        Constants.DL_BACK_CROPPED_DOCUMENT_BYTES = null;
        Constants.oldPaperLicenceChecked = false;
        Constants.PASSPORT_CHECKED = Constants.DRVINGLICENSE_CHECKED = Constants.LIVENESS_CHECKED = false;
        Constants.PASSPORT_NO_TECHNICAL_CHECK = Constants.DL_NO_TECHNICAL_CHECK = 1;
        Constants.livenessRetry = 0;
        IdpalAndroidSdk sdk = new IdpalAndroidSdk();
        sdk.setPreLoadingListerner((status, message, documents, data) -> { });
        // Each completion records its first two arguments joined by a space.
        sdk.setDidCompleteListener((result, message, submission, data, images, pass) -> completed.add(result + " " + message));
        // Opened before the limit request below, which is given Constants.CLIENT_KEY.
        Backend.openSession(Backend.BUSINESS_UUID);
        // Upload limits and capture settings come through the service the start chain starts.
        boolean[] limits = {false};
        // The test waits for the second callback, so that is the outcome the flow is expected to
        // reach.
        UploadService.Doclimitcount(app, Constants.CLIENT_KEY, () -> { }, () -> limits[0] = true);
        // Idling lets the helper queue its start of UploadService.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        // Skips the other recorded starts, such as the bind intent, until it finds the one
        // carrying document_limit_count.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!started.hasExtra("document_limit_count"));
        // Only this start is run; the wait below watches for its callback.
        Robolectric.buildService(UploadService.class, started).create().startCommand(0, 1);
        Backend.waitFor(() -> limits[0]);
        // Every test starts with a document image; tests that need another kind call camera()
        // again.
        camera(DOCUMENT);
    }

    private static void online(boolean online) {
        Context app = RuntimeEnvironment.getApplication();
        // Offline is modelled as a null network info, and online as a connected Wi-Fi network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(online
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
    }

    /** What the camera stand-in sees next: a JPEG of a document, blurred, glaring, or of nothing. */
    private static void camera(int kind) throws Exception {
        // The image is 1600 by 1200 pixels, and each pixel is a grey level copied into red, green
        // and blue.
        int width = 1600, height = 1200;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int grey = 0x80;
                if (kind == BLURRED) {
                    // Blurred is a smooth horizontal ramp with a period of 100 pixels. It runs
                    // from 0xD0 at x = 0 (0x30 + 50 * 0xA0 / 50) down to 0x30 at x = 50 and back
                    // up, with no sharp edges.
                    grey = 0x30 + Math.abs(x % 100 - 50) * 0xA0 / 50;
                } else if (kind == GLARE) {
                    // Glare gives dark bars 10 rows high every 100 rows, covering 200 of every 300
                    // columns, on pure white 0xFF.
                    grey = y % 100 < 10 && x % 300 < 200 ? 0x00 : 0xFF;
                } else if (kind == DOCUMENT) {
                    // Document gives the same bars on an off-white 0xF0 background.
                    grey = y % 100 < 10 && x % 300 < 200 ? 0x00 : 0xF0;
                }
                // Shifts bind tighter than |, so this is opaque alpha plus the grey in each
                // channel; grey 0x80 gives 0xFF808080.
                pixels[y * width + x] = 0xFF000000 | grey << 16 | grey << 8 | grey;
            }
        }
        Bitmap photo = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        File file = File.createTempFile("camera", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The JPEG is written at quality 95, and the stream is closed before the file's path
            // is published.
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The capture code takes its next image from the file named by this property.
        System.setProperty("acuant.camera.image", file.getPath());
    }

    /** What the barcode camera stand-in reads next. */
    private static void barcode(String text) throws Exception {
        File file = File.createTempFile("barcode", ".txt");
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        // The next barcode scan reads its text from the file named by this property.
        System.setProperty("acuant.camera.barcode", file.getPath());
    }

    /** HomeActivity with the extras IdpalAndroidSdk.showStandardScreen puts. */
    private void openHome(String screen) throws Exception {
        // The FRAGMENT extra names the first screen HomeActivity shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("FRAGMENT", screen);
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        // The first fragment may be attached only after setup() returns, so the wait ends once the
        // container holds one.
        Backend.waitFor(() -> current() != null);
    }

    private Fragment current() {
        return home.get().getSupportFragmentManager().findFragmentById(R.id.activity_home_fl_container);
    }

    private void click(int id) throws Exception {
        // Views may appear only after an asynchronous step, so the click waits for the id to
        // exist; the idle afterwards runs what the click posted.
        Backend.waitFor(() -> home.get().findViewById(id) != null);
        home.get().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the capture screen the app asked for, as Android would, pausing HomeActivity. */
    private ActivityController<AcuantCaptureActivity> startCapture() {
        // Takes the next activity HomeActivity started for a result and checks that it is the
        // capture request.
        ShadowActivity.IntentForResult started = shadowOf(home.get()).getNextStartedActivityForResult();
        assertEquals(AcuantCaptureActivity.REQUEST_CODE, started.requestCode);
        // HomeActivity is paused before the capture screen is built, the lifecycle order a device
        // shows; finish() resumes it.
        home.pause();
        return Robolectric.buildActivity(AcuantCaptureActivity.class, started.intent).setup();
    }

    private static void clickIn(ActivityController<AcuantCaptureActivity> capture, int id) throws Exception {
        // isShown also requires every ancestor to be visible, so a hidden result button is not
        // clicked early.
        Backend.waitFor(() -> capture.get().findViewById(id) != null && capture.get().findViewById(id).isShown());
        capture.get().findViewById(id).performClick();
    }

    /** Hands the capture screen's result back to HomeActivity once it has finished. */
    private void finish(ActivityController<AcuantCaptureActivity> capture) throws Exception {
        // Waits until the capture screen finishes, whether from a button or from its own
        // processing.
        Backend.waitFor(() -> capture.get().isFinishing());
        ShadowActivity finished = shadowOf(capture.get());
        // A capture screen that finishes without a result intent hands nothing back, but
        // HomeActivity is still resumed.
        if (finished.getResultIntent() != null) {
            // Robolectric routes the result to the request made with an intent matching this one,
            // which names AcuantCaptureActivity.
            shadowOf(home.get()).receiveResult(new Intent(home.get(), AcuantCaptureActivity.class),
                    finished.getResultCode(), finished.getResultIntent());
        }
        home.resume();
        // Idling runs the result handling and any fragment change it triggers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog on screen showing this message (the capture screen's progress dialog may be over it). */
    private static Dialog dialog(String key) throws Exception {
        // The expected text comes from the same localisation lookup the app uses, so the match
        // holds in any language.
        String message = Utils.getLocalizedString(key);
        Dialog[] found = {null};
        Backend.waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Only dialogs still showing count, and only those with a standard message view.
                TextView text = dialog.isShowing() ? dialog.findViewById(android.R.id.message) : null;
                if (text != null && text.getText().toString().equals(message)) {
                    // There is no break, so the last matching dialog in the shown list wins.
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Backend keeps each uploaded document under submissions/<id>/documents in its store, named by
     * document kind.
     */
    private static Path stored(String name) {
        return Backend.store().resolve("submissions/" + Constants.SUBMISSION_ID + "/documents/" + name);
    }

    /**
     * The full passport path: choose passport, open the camera from its instructions, accept the
     * result and hand it back.
     */
    private void capturePassport() throws Exception {
        click(R.id.fragment_actions_ail_passport);
        assertTrue(current() instanceof PassportInstructionsFragment);
        click(R.id.fragment_passport_instructions_bt_take_pictures);
        ActivityController<AcuantCaptureActivity> capture = startCapture();
        clickIn(capture, R.id.fragment_acuant_result_bt_accept);
        finish(capture);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void passportIsCheckedByTheServerAndTickedOnTheChecklist() throws Exception {
        openHome("PHOTO_ACTION_SCREEN");
        capturePassport();
        // The default profile records a passport video next.
        Backend.waitFor(() -> current() instanceof VideoActionsFragment && Files.exists(stored("passport")));
        assertTrue(Files.exists(stored("passportImageCropped.jpeg")));
        assertEquals(Arrays.asList("PASS Success"), completed);
    }

    @Test
    public void drivingLicenceFrontAndBarcodeBackAreChecked() throws Exception {
        // Region code 0 with a barcode queued is the case where only the front image is stored, as
        // the assertions below check.
        Constants.REGION_CODE = 0;
        barcode("@\nANSI 636000090002DL00410278ZV03190008DLDCAD\nDCSDOE\nDACJANE");
        openHome("PHOTO_ACTION_SCREEN");
        click(R.id.fragment_actions_ail_driving_license);
        assertTrue(current() instanceof PlasticDrivingLicenseInstructionsFragment);
        click(R.id.fragment_plastic_driving_license_instructions_bt_take_pictures);
        ActivityController<AcuantCaptureActivity> capture = startCapture();
        clickIn(capture, R.id.fragment_acuant_result_bt_accept);
        finish(capture);
        assertTrue(Files.exists(stored("idCardImageFront.jpeg")));
        assertFalse(Files.exists(stored("idCardImageBack.jpeg")));
        // Opened alone by the host, the SDK screen closes with the result.
        assertEquals(Arrays.asList("PASS Success"), completed);
        assertTrue(home.get().isFinishing());
    }

    @Test
    public void aDocumentTheServerRefusesLeadsToTheProcessingFailedHelp() throws Exception {
        // The session runs out while the licence (checked with its barcode) is captured.
        Constants.REGION_CODE = 0;
        barcode("@\nANSI 636000090002DL00410278ZV03190008DLDCAD\nDCSDOE\nDACJANE");
        openHome("PHOTO_ACTION_SCREEN");
        click(R.id.fragment_actions_ail_driving_license);
        click(R.id.fragment_plastic_driving_license_instructions_bt_take_pictures);
        ActivityController<AcuantCaptureActivity> capture = startCapture();
        // Set after the capture screen starts and before the accept, so the upload made on accept
        // is the one carrying the expired session.
        Constants.sessionValue = "expired";
        clickIn(capture, R.id.fragment_acuant_result_bt_accept);
        finish(capture);
        // dialog() keeps waiting until this message is on screen, so reaching the next line is the
        // check.
        dialog("idpal_document_processing_is_failed_tips");
        // The same for a passport, which the repository checks.
        Backend.openSession(Backend.BUSINESS_UUID);
        openHome("PHOTO_ACTION_SCREEN");
        click(R.id.fragment_actions_ail_passport);
        click(R.id.fragment_passport_instructions_bt_take_pictures);
        capture = startCapture();
        Constants.sessionValue = "expired";
        clickIn(capture, R.id.fragment_acuant_result_bt_accept);
        finish(capture);
        // The default of true means a missing extra would fail, so the result must carry an
        // explicit false.
        assertFalse(shadowOf(capture.get()).getResultIntent().getBooleanExtra(AcuantCaptureActivity.KEY_PASSPORT_PROCESSING, true));
        // Neither refused document produced a completion.
        assertTrue(completed.isEmpty());
    }

    @Test
    public void outsideTheBarcodeRegionsTheLicenceBackIsPhotographed() throws Exception {
        // With region code 4 the flow photographs the licence back after the front.
        Constants.REGION_CODE = 4;
        openHome("PHOTO_ACTION_SCREEN");
        click(R.id.fragment_actions_ail_driving_license);
        click(R.id.fragment_plastic_driving_license_instructions_bt_take_pictures);
        ActivityController<AcuantCaptureActivity> capture = startCapture();
        clickIn(capture, R.id.fragment_acuant_result_bt_accept);
        // The second accept must wait until the back has been captured; the two conditions
        // together mark that point.
        Backend.waitFor(() -> Constants.DL_BACK_CROPPED_DOCUMENT_BYTES != null && Constants.DOCUMENT_RETRY == 2);
        clickIn(capture, R.id.fragment_acuant_result_bt_accept);
        finish(capture);
        assertTrue(Files.exists(stored("idCardImageFront.jpeg")) && Files.exists(stored("idCardImageBack.jpeg")));
        assertEquals(Arrays.asList("PASS Success"), completed);
    }

    @Test
    public void facialLivenessAfterThePassportMatchesAndSucceeds() throws Exception {
        // With profile id "1" the flow returns to PhotoActionsFragment after the passport, where
        // the selfie option is.
        Constants.profileID = "1";
        openHome("PHOTO_ACTION_SCREEN");
        capturePassport();
        Backend.waitFor(() -> current() instanceof PhotoActionsFragment);
        click(R.id.fragment_video_actions_ail_selfie_first);
        assertTrue(current() instanceof FacialInstructionFragment);
        click(R.id.fragment_facial_instructions_bt_take_pictures);
        // The SDK finds no live face (the stand-in's camera always hands one over): the capture
        // screen hands back a failed facial recognition.
        shadowOf(home.get()).getNextStartedActivityForResult();
        // RESULT_OK with KEY_FACIAL_RECOGNITION false is the failed result that HomeActivity
        // receives.
        shadowOf(home.get()).receiveResult(new Intent(home.get(), AcuantCaptureActivity.class), Activity.RESULT_OK,
                new Intent().putExtra(AcuantCaptureActivity.KEY_FACIAL_RECOGNITION, false));
        ((androidx.appcompat.app.AlertDialog) dialog("idpal_document_processing_is_failed_tips"))
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing the failure dialog's positive button leads to the help pages.
        Backend.waitFor(() -> current() instanceof HelperFragment);
        // The ViewPager fills its pages after the fragment appears, so the text is read only once
        // it has children.
        Backend.waitFor(() -> ((androidx.viewpager.widget.ViewPager) current().requireView().findViewById(R.id.fragment_helper_vp_main)).getChildCount() > 0);
        assertEquals("Match your face to your ID", ((android.widget.TextView) current().requireView()
                .findViewById(R.id.fragment_helper_item_tv_message)).getText().toString());
        // Going back from the help returns to the facial instructions for a second attempt.
        home.get().onBackPressed();
        Backend.waitFor(() -> current() instanceof FacialInstructionFragment);
        click(R.id.fragment_facial_instructions_bt_take_pictures);
        // No click is needed in the capture screen this time: it finishes by itself, and its
        // result leads to the success screen.
        finish(startCapture());
        Backend.waitFor(() -> current() instanceof FacialSuccessFragment);
        assertTrue(Files.exists(stored("selfieImage.jpeg")));
    }

    @Test
    public void blurAndGlareAskForRetakesUntilTheAttemptLimitAccepts() throws Exception {
        openHome("PHOTO_ACTION_SCREEN");
        // Set before the passport is chosen so the first capture is blurred; each later camera()
        // call prepares the retake that the next dialog button triggers.
        camera(BLURRED);
        click(R.id.fragment_actions_ail_passport);
        click(R.id.fragment_passport_instructions_bt_take_pictures);
        ActivityController<AcuantCaptureActivity> capture = startCapture();
        AlertDialog blurred = (AlertDialog) dialog("idpal_image_captured_is_blurry");
        camera(GLARE);
        // The positive button retakes the picture, this time with glare.
        blurred.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AlertDialog glare = (AlertDialog) dialog("idpal_excessive_glare");
        camera(DOCUMENT);
        // The last retake sees a document image.
        glare.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The third capture reaches the attempt limit: it is accepted without the server check.
        finish(capture);
        Backend.waitFor(() -> Files.exists(stored("passport")));
        // No cropped image is stored for this capture, and the completions arrive as NOCHECKS
        // first, then PASS.
        assertFalse(Files.exists(stored("passportImageCropped.jpeg")));
        assertEquals(Arrays.asList("NOCHECKS Success", "PASS Success"), completed);
    }

    @Test
    public void noDocumentInThePictureLeadsToThePassportErrorHelp() throws Exception {
        // PASSPORT opens the passport instructions directly, without the document choice.
        openHome("PASSPORT");
        camera(BLANK);
        click(R.id.fragment_passport_instructions_bt_take_pictures);
        // No accept is clicked, because with a blank picture the capture screen finishes on its
        // own.
        finish(startCapture());
        AlertDialog notDetected = (AlertDialog) dialog("idpal_document_not_detected");
        notDetected.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> current() instanceof PassportErrorInstructionsFragment);
    }

    @Test
    public void oldPaperLicenceIsCapturedAndUploaded() throws Exception {
        // With region code 3 the licence instructions lead to the old paper licence screens.
        Constants.REGION_CODE = 3;
        openHome("PHOTO_ACTION_SCREEN");
        click(R.id.fragment_actions_ail_driving_license);
        click(R.id.fragment_paperdriving_license_instructions_bt_take_pictures);
        click(R.id.fragment_oldpaper_driving_license_instructions_bt_old_paper);
        Backend.waitFor(() -> current() instanceof OldPaperCaptureFragment);
        OldPaperCaptureFragment camera = (OldPaperCaptureFragment) current();
        // The camera callbacks are invoked directly: surfaceCreated with no holder, then
        // onPictureTaken with the document JPEG that setUp wrote.
        camera.surfaceCreated(null);
        camera.onPictureTaken(Files.readAllBytes(Paths.get(System.getProperty("acuant.camera.image"))), null);
        click(R.id.fragment_old_paper_capture_result_bt_accept);
        Backend.waitFor(() -> Files.exists(stored("paperlicence")));
        assertTrue(Constants.oldPaperLicenceChecked);
        Backend.waitFor(() -> current() instanceof PhotoActionsFragment);
        // The paper licence completes without a server check, so it is reported as NOCHECKS.
        assertEquals(Arrays.asList("NOCHECKS Success"), completed);
    }

    @Test
    public void aConnectionLostDuringCaptureShowsTheNoInternetAlert() throws Exception {
        openHome("PHOTO_ACTION_SCREEN");
        click(R.id.fragment_actions_ail_passport);
        click(R.id.fragment_passport_instructions_bt_take_pictures);
        ActivityController<AcuantCaptureActivity> capture = startCapture();
        // Going offline only once the result screen is up keeps the capture itself online, so only
        // the accept meets no network.
        Backend.waitFor(() -> capture.get().findViewById(R.id.fragment_acuant_result_bt_accept) != null);
        online(false);
        clickIn(capture, R.id.fragment_acuant_result_bt_accept);
        dialog("idpal_no_internet");
        // The capture screen stays open behind the alert.
        assertFalse(capture.get().isFinishing());
    }

    @Test
    public void anUnreachableServerOffersToRetryTheBarcodeCheck() throws Exception {
        // Region code 1 sends the licence through the barcode check, with "DCSDOE" as the barcode
        // text read.
        Constants.REGION_CODE = 1;
        barcode("DCSDOE");
        openHome("PHOTO_ACTION_SCREEN");
        click(R.id.fragment_actions_ail_driving_license);
        click(R.id.fragment_plastic_driving_license_instructions_bt_take_pictures);
        ActivityController<AcuantCaptureActivity> capture = startCapture();
        // UPLOAD_ACUANT is static, so the original value is kept and restored in finally for later
        // tests.
        String upload = Constants.UPLOAD_ACUANT;
        // Nothing listens on port 9 of the server's host.
        Constants.UPLOAD_ACUANT = upload.replace(".example/", ".example:9/");
        try {
            clickIn(capture, R.id.fragment_acuant_result_bt_accept);
            androidx.appcompat.app.AlertDialog retry = (androidx.appcompat.app.AlertDialog) dialog("idpal_connection_issues");
            // The negative button carries the retry label, so the alert offers a retry of the
            // check.
            assertEquals(Utils.getLocalizedString("idpal_retry"), retry.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        } finally {
            Constants.UPLOAD_ACUANT = upload;
        }
    }
}
