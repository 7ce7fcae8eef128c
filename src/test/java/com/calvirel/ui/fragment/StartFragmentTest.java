package com.calvirel.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calvirel.Backend;
import com.calvirel.IdpalAndroidSdk;
import com.calvirel.R;
import com.calvirel.UploadService;
import com.calvirel.data.Constants;
import com.calvirel.ui.HomeActivity;
import com.google.firebase.FirebaseApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * J9: the start screen and its start-up request chain against the backend stand-in.
 * <p>
 * How the tests reach the screens behind the licence check (the other screen tests use the same
 * steps): {@link #prepare} does what Android and the host app would (Firebase start-up from the
 * manifest's provider, the UploadService binder, the memory figures), makes the host's calls
 * (setPreLoadingListerner, getInstanceUUID) and sets the Constants that the licence-gated
 * setloadingAndConfirmationScreen(ctx, true, false, "") would set; {@link #open} starts HomeActivity
 * with that opener's extras; {@link #waitFor} runs the main looper and hands every started
 * UploadService intent to the service, as Android would.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFragmentTest {

    private static UploadService service;
    private static Set<Intent> delivered;
    private static long started;
    /** What the host's preload listener heard (status, message, capture steps). */
    public static List<String> preloads;

    @Before
    public void setUp() throws Exception {
        prepare(Backend.BUSINESS_UUID);
    }

    @Test
    public void startChainFillsTheScreenAndStartOpensTheRegionScreen() throws Exception {
        HomeActivity activity = open("START_SCREEN");
        waitFor(() -> shows(activity, R.id.cc_contenteView) && Constants.companyLogoBitmap != null
                && ShadowDialog.getLatestDialog() != null);

        assertEquals(Backend.BASE_URL, Constants.BASE_URL);
        assertEquals(1, Constants.USER_APP);
        assertTrue(Constants.SUBMISSION_ID > 1000);
        assertEquals("Upload your identity documents and information to Demo Motors", text(activity, R.id.textView3));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_link).getVisibility());
        assertNotNull(((android.widget.ImageView) activity.findViewById(R.id.imageLogo)).getDrawable());
        // the stand-in's newer "fr" dictionary was fetched and stored
        assertTrue(Files.exists(activity.getFilesDir().toPath().resolve("values_fr/strings.json")));
        // RootBeer finds Robolectric's device rooted: the alert shows and is logged
        assertEquals("This device appears to be rooted. Your data may not be secure.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        List<String> steps = List.of("app-base-url_success", "getSession_Success", "getAppDetails_success",
                "getSubMissionID_success", "uploadLimitCount_success", "sendFCMToken_success", "get_languages_success",
                "get_language_version_success", "get_dictionaries_success", "Rooted Device is Detected");
        waitFor(() -> loggedActions().containsAll(steps));

        ShadowDialog.getLatestDialog().findViewById(R.id.bt_cancel).performClick();
        activity.findViewById(R.id.bt_start).performClick();
        waitFor(() -> activity.findViewById(R.id.list_region) != null);
    }

    @Test
    public void languagePickerSwitchesTheScreenToTheStandInsFrenchDictionary() throws Exception {
        HomeActivity activity = open("START_SCREEN");
        waitFor(() -> shows(activity, R.id.cc_contenteView));
        assertEquals("Start", text(activity, R.id.bt_start));

        activity.findViewById(R.id.llLanguageSelctor).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        RecyclerView languages = ShadowDialog.getLatestDialog().findViewById(R.id.rv_language);
        waitFor(() -> languages.getChildCount() == 4);
        for (int i = 0; i < languages.getChildCount(); i++) {
            if (((TextView) languages.getChildAt(i).findViewById(R.id.tv_language)).getText().toString().contains("Français")) {
                languages.getChildAt(i).performClick();
            }
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> "Commencer".equals(text(activity, R.id.bt_start)));
        assertEquals("fr", Constants.SELECTED_LANGUAGE);
        assertEquals("Français", text(activity, R.id.tvLanguage));
        // the next screen's labels too
        activity.findViewById(R.id.bt_start).performClick();
        waitFor(() -> activity.findViewById(R.id.list_region) != null);
        assertEquals("Recommencer", text(activity, R.id.bt_back));
    }

    @Test
    public void offlineSessionShowsTheNoInternetDialogWhoseRetryGoesOn() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HomeActivity activity = open("START_SCREEN");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog offline = ShadowDialog.getLatestDialog();
        assertEquals("No internet connection", ((TextView) offline.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cc_progress).getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        ((AlertDialog) offline).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> shows(activity, R.id.cc_contenteView));
        waitFor(() -> loggedActions().stream().anyMatch(a -> a.startsWith("Retrying Connection. Connection lost at")));
    }

    /** Device, host and SDK state for a HomeActivity opened for the uuid the host hands over. */
    public static void prepare(String uuid) throws Exception {
        Backend.start();
        started = System.currentTimeMillis();
        Application app = RuntimeEnvironment.getApplication();
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app);
        }
        ServiceController<UploadService> controller = Robolectric.buildService(UploadService.class);
        service = controller.get();
        delivered = Collections.newSetFromMap(new IdentityHashMap<>());
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UploadService.class),
                service.onBind(new Intent()));
        controller.create();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 2L << 30; // Start shows a memory warning at 0
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // the host: its listener, then the uuid (the licence check it starts is refused)
        preloads = new ArrayList<>();
        IdpalAndroidSdk sdk = new IdpalAndroidSdk();
        sdk.setPreLoadingListerner((status, message, docMap, data) -> preloads.add(status + " " + message + " " + docMap));
        sdk.getInstanceUUID(Robolectric.buildActivity(android.app.Activity.class).setup().get(), uuid, "host-licence-key");
        // setloadingAndConfirmationScreen(ctx, true, false, "")
        Constants.START_SCREEN_FLAG = 1;
        Constants.CONFIRMATION_SCREEN_FLAG = 0;
        Constants.LIBRARY_FLAG = 1;
        Constants.SELECTED_LANGUAGE = "";
        // state an earlier test of this JVM may have left
        Constants.setUseruniqueID = "";
        Constants.BASE_URL = "";
        Constants.SUBMISSION_ID = 0;
        Constants.REGION_CODE = -1;
        Constants.profileID = "";
        Constants.isDLWrongRegion = false;
        Constants.isSuccessScreen = false;
        Constants.IS_RETRY_CLICKED = false;
        Constants.onGoingProcess.clear();
        Constants.NOTIFICATION_LIST.clear();
        Constants.ACUANT_DOCUMENT_MEMORY_LIST.clear();
        Constants.memoryFile.clear();
        Constants.companyLogoBitmap = null;
    }

    /** HomeActivity with the extras IdpalAndroidSdk puts for that screen name. */
    public static HomeActivity open(String fragment) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("FRAGMENT", fragment)
                .putExtra("UUID", Constants.USER_UNIQUE_ID_SDK);
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /** The start screen after the start chain, its root alert closed. */
    public static HomeActivity openStartScreen() throws InterruptedException {
        HomeActivity activity = open("START_SCREEN");
        waitFor(() -> shows(activity, R.id.cc_contenteView) && Constants.companyLogoBitmap != null
                && ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_cancel).performClick();
        return activity;
    }

    /** The region screen, reached by Start on the start screen. */
    public static HomeActivity openRegionScreen() throws InterruptedException {
        HomeActivity activity = openStartScreen();
        activity.findViewById(R.id.bt_start).performClick();
        waitFor(() -> activity.findViewById(R.id.list_region) != null);
        return activity;
    }

    /** Clicks the row of a RecyclerView once it is laid out. */
    public static void clickRow(android.app.Activity activity, int listId, int row) throws InterruptedException {
        waitFor(() -> {
            RecyclerView list = activity.findViewById(listId);
            return list != null && list.getChildCount() > row;
        });
        ((RecyclerView) activity.findViewById(listId)).getChildAt(row).performClick();
    }

    /** Backend.waitFor, also delivering started UploadService intents (each once) to the service. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Backend.waitFor(() -> {
            Intent started;
            while ((started = shadowOf(app).getNextStartedService()) != null) {
                if (delivered.add(started) && started.getComponent().getClassName().equals(UploadService.class.getName())) {
                    service.onStartCommand(started, 0, delivered.size());
                }
            }
            return condition.getAsBoolean();
        });
    }

    /** action_taken of every process log the stand-in stored for this test, oldest first. */
    public static List<String> loggedActions() {
        List<String> actions = new ArrayList<>();
        try {
            Path log = Backend.store().resolve("logs/process-log.jsonl");
            for (String line : Files.exists(log) ? Files.readAllLines(log) : Collections.<String>emptyList()) {
                org.json.JSONObject entry = new org.json.JSONObject(line);
                if (entry.optLong("time") >= started) {
                    actions.add(entry.optString("action_taken"));
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return actions;
    }

    public static boolean shows(android.app.Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static String text(android.app.Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
