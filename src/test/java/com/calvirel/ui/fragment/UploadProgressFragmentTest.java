/*
 * Robolectric tests of the upload screen in library mode: the full upload to the success screen, a
 * network failure and its retry, a custom field the server rejects, an additional document with no
 * submission to attach it to, and a document check the server cannot read. setUp starts the
 * backend, makes UploadService bindable, opens a session and reads the app details through the
 * app's own request class, then fills in the answered custom fields and user details that the
 * confirmed form would leave. Each test then opens HomeActivity on UPLOAD_DOCUMENTS and waits for
 * the resulting screen, dialog or toast, reading what the backend stored under its store
 * directory. The default locale is saved at construction and restored after each test, because one
 * test switches it.
 */
package com.calvirel.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.calvirel.Backend;
import com.calvirel.IdpalAndroidSdk;
import com.calvirel.R;
import com.calvirel.UploadService;
import com.calvirel.data.Constants;
import com.calvirel.data.api.model.UserDataModel;
import com.calvirel.data.model.MemoryFiles;
import com.calvirel.di.service.SendRequestGetAppDetails;
import com.calvirel.ui.ExceptionListener;
import com.calvirel.ui.HomeActivity;
import com.calvirel.util.AsyncTaskUploadAcuant;
import com.google.firebase.FirebaseApp;

import org.joda.time.DateTime;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UploadProgressFragmentTest {

    /** What the host's didComplete heard: result and submission id. */
    private final List<String> completed = new ArrayList<>();
    /**
     * The locale the JVM had before the test, restored in restoreLocale.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() throws Exception {
        // Gives each test a fresh session and fresh app details before the library state below is
        // set.
        startApp(Backend.BUSINESS_UUID);
        // Library mode, the screen opened by IdpalAndroidSdk.showStandardScreen.
        Constants.isLibraryActive = true;
        Constants.IDPAL_SDK_ANDROID = false;
        Constants.LIBRARY_FLAG = 0;
        Constants.CONFIRMATION_SCREEN_FLAG = 1;
        Constants.NON_TECH_ON_GOING_PROCESS.clear();
        Constants.DOCUMENT_MODEL_ARRAY_LIST.clear();
        Constants.AdditonalSuccess = false;
        Constants.ADDITIONAL_CAPTURE_MEMORY_INSTANT.clear();
        Constants.validateErrorlist.clear();
        Constants.arrayCustomNew.clear();
        // Each completed submission adds one entry of the form "result id", so the asserts can
        // compare the whole list.
        new IdpalAndroidSdk().setDidCompleteListener((result, message, id, details, images, match) -> completed.add(result + " " + id));
        // What the confirmed form leaves: the server's custom fields answered and the user's details.
        Constants.arrayCustom = StartFragment.getCustomFields(RuntimeEnvironment.getApplication());
        Constants.arrayCustom.get(0).setValue("ORD-7");
        Constants.arrayCustom.get(4).setSelectedID("13");
        Constants.arrayCustom.get(6).setSelectedID("31");
        Constants.userDataModel = UserDataModel.newBuilder().withFirstName("Alex").withSurname("Morgan")
                .withDateOfBirth(new DateTime(1990, 3, 5, 0, 0)).withGender("Male").withCountry("Ireland")
                .withAddressLineOne("1 Main Street").withAddressLineTwo("").withCity("Dublin").withCounty("Dublin")
                .withSCountry("Ireland").withPostalCode("D01").withEmail("alex@demo-motors.example")
                .withMobileNumber("871234567").build();
        Constants.PHONE_PREFIX_CODE = "+353";
        // Marks the form as submitted, and the success path must clear it again.
        Constants.IS_SUBMIT_CLICKED = true;
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void uploadsReachTheBackendAndEndOnTheSuccessScreen() throws Exception {
        // Keeps the id the session gave, because the upload clears the capture state, and it names
        // the backend folder checked below.
        long id = Constants.SUBMISSION_ID;
        // The date was picked before the user switched the app to German, which has no month
        // "Mar": the custom fields after it are sent all the same.
        Constants.arrayCustom.get(3).setValue("05 Mar 2026");
        // The date already picked is in English, and under this locale the app cannot parse its
        // month.
        Locale.setDefault(Locale.GERMAN);
        HomeActivity home = open();
        TextView percentage = home.findViewById(R.id.tv_percentage);
        // Matches 1% to 99%, so it only passes if the bar showed a value between the start and the
        // end.
        Backend.waitFor(() -> percentage.getText().toString().matches("[1-9][0-9]?%"));
        Backend.waitFor(() -> current(home) instanceof SuccessFragment);

        JSONObject upload = new JSONObject(Files.readString(Backend.store().resolve("submissions/" + id + "/upload.json")));
        // Each of these keys must be present in what the backend received, whatever its value.
        for (String field : ("firstname lastname email phone gender countryofbirth address1 address2 city county countryName"
                + " postalcode appID account_id regionID os_type is_passport is_idcard is_selfie is_paperlicense"
                + " is_passportvideo is_proof_of_address is_additional_documents customfieldvalues hardware_type free_memory"
                + " available_storage idcard_glarevalue idcard_sharpvalue uuid device_type device_os release_version"
                + " isAcuantCheckComplete submission_id selfie_liveness facial_match_id_card facial_match_passport dob"
                + " phone_prefixcode firebase_token").split(" ")) {
            assertTrue(field, upload.has(field));
        }
        assertEquals("Alex", upload.getString("firstname"));
        // DateTime(1990, 3, 5) is sent as year-month-day, which gives 1990-03-05.
        assertEquals("1990-03-05", upload.getString("dob"));
        assertEquals("+353", upload.getString("phone_prefixcode"));
        JSONObject custom = new JSONObject(upload.getString("customfieldvalues"));
        assertEquals("ORD-7", custom.getString("reference"));
        assertEquals("13", custom.getString("vehicle_type"));
        assertEquals("31", custom.getString("finance_required"));
        // Exactly one completion was reported, a pass carrying the id the session gave.
        assertEquals("[PASS " + id + "]", completed.toString());
        assertEquals(String.valueOf(id), text(home, R.id.fragment_success_tv_reference));
        // The capture state is cleared for the next submission.
        assertFalse(Constants.IS_SUBMIT_CLICKED);
        assertTrue(Constants.memoryFile.isEmpty() && Constants.DOCUMENT_MODEL_ARRAY_LIST.isEmpty());
        // After the reset, the stored gender reads as None instead of the Male that was set.
        assertEquals("None", ((SuccessFragment) current(home)).cacheRepository.getUserEnterGender());

        // An additional document for the submission just made.
        MemoryFiles page = new MemoryFiles();
        page.setFileName("additional_documents");
        Constants.ADDITIONAL_CAPTURE_MEMORY_INSTANT.add(page);
        // Any bytes will do as the document; the backend stores them as they are, and the test
        // compares them as text.
        Constants.ADDITIONAL_DOCUMENT_SINGLE_BYTES = "%PDF-1.4 additional".getBytes();
        Constants.AdditonalSuccess = true;
        // A second HomeActivity opened on the same screen; with AdditonalSuccess set, it sends the
        // additional document.
        HomeActivity again = open();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog thanks = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button of the thanks dialog leads on to the success screen.
        thanks.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Backend.waitFor(() -> current(again) instanceof SuccessFragment);
        // The first additional upload for the submission is stored under additional/1.
        Path pdf = Backend.store().resolve("submissions/" + id + "/additional/1/additional_documents.pdf");
        assertEquals("%PDF-1.4 additional", Files.readString(pdf));
        JSONObject fields = new JSONObject(Files.readString(pdf.resolveSibling("fields.json")));
        assertEquals(Backend.BUSINESS_UUID, fields.getString("uuid"));
        assertEquals(String.valueOf(id), fields.getString("submission_id"));
        // The flag is cleared once the document is accepted, so a further open would not send it
        // again.
        assertFalse(Constants.AdditonalSuccess);
    }

    @Test
    public void failedUploadOffersARetryThatAsksForTheSubmissionStatus() throws Exception {
        // Kept so the real URL can be put back before the retry.
        String upload = Constants.UPLOAD;
        // The network fails under the first upload.
        Constants.UPLOAD = upload.replace(".example/", ".example:1/");
        HomeActivity home = open();
        Backend.waitFor(() -> "Please check your network settings".equals(ShadowToast.getTextOfLatestToast()));
        View retry = home.findViewById(R.id.bt_start_over);
        assertEquals(View.VISIBLE, retry.getVisibility());
        // The failure leaves the percentage at 0%, not at some part of the way.
        assertEquals("0%", text(home, R.id.tv_percentage));

        // Back online: the submission is still incomplete, so the next tap submits again.
        Constants.UPLOAD = upload;
        // Kept so the wait below can tell that a new fragment has replaced it.
        Fragment failed = current(home);
        retry.performClick();
        // Runs what the first tap posted to the main looper before the second tap is made.
        shadowOf(Looper.getMainLooper()).idle();
        retry.performClick();
        Backend.waitFor(() -> current(home) != failed);
        // The replacement is another upload screen, so the upload starts again and does not go
        // straight to success.
        assertTrue(current(home) instanceof UploadProgressFragment);
        Backend.waitFor(() -> current(home) instanceof SuccessFragment);
        // After the retry, the upload is stored under last_submissionId.
        assertTrue(Files.exists(Backend.store().resolve("submissions/" + Constants.last_submissionId + "/upload.json")));
    }

    @Test
    public void rejectedCustomFieldSendsTheUserBackToTheFormWithItMarked() throws Exception {
        // An empty reference is what the backend rejects, as the asserts below show.
        Constants.arrayCustom.get(0).setValue("");
        HomeActivity home = open();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The rejected fields are collected by name, and here there is only the reference.
        assertEquals("[Reference]", Constants.validateErrorlist.toString());
        // The host is told of the failure with submissionID, a value separate from the
        // SUBMISSION_ID used in the success test.
        assertEquals("[FAIL " + Constants.submissionID + "]", completed.toString());
        Dialog alert = ShadowDialog.getLatestDialog();
        alert.findViewById(R.id.bt_cancel).performClick();
        Backend.waitFor(() -> current(home) instanceof UserDetailsFragment);
        // The form marks the rejected field on its EditText with the server's reason.
        assertEquals("Invalid Reference", Constants.arrayCustom.get(0).getEditText().getError().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.additional_layout).getVisibility());
    }

    @Test
    public void refusedAdditionalUploadIsExplainedAndKeepsItsRetry() throws Exception {
        // No upload this time, and a last submission id of 0 means there is no submission to add
        // to.
        Constants.IS_SUBMIT_CLICKED = false;
        Constants.last_submissionId = 0;
        MemoryFiles page = new MemoryFiles();
        page.setFileName("additional_documents");
        Constants.ADDITIONAL_CAPTURE_MEMORY_INSTANT.add(page);
        Constants.ADDITIONAL_DOCUMENT_SINGLE_BYTES = "%PDF-1.4 additional".getBytes();
        Constants.AdditonalSuccess = true;
        HomeActivity home = open();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("There is no completed submission to add documents to.", ((TextView) alert.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.bt_start_over).getVisibility());
        // The flag stays set after the refusal, so the retry button can send the document again.
        assertTrue(Constants.AdditonalSuccess);
        alert.findViewById(R.id.bt_cancel).performClick();
        Backend.waitFor(() -> current(home) instanceof SuccessFragment);
    }

    @Test
    public void pictureTheServerCannotReadComesBackAsTheIncorrectDocumentCode() throws Exception {
        // A passport check upload, as the capture screen starts it, of something that is no picture.
        Constants.ERROR_CODE = -1;
        Constants.acuantCardType = 2;
        Constants.PASSPORT_CROPPED_DOCUMENT_BYTES = "no picture".getBytes();
        List<Boolean> validated = new ArrayList<>();
        // Records the success flag of each validation the service reports.
        UploadService.setValidatingHTTP((success, details) -> validated.add(success));
        // Runs the upload as its own task with a throwaway activity and a no-op callback, outside
        // HomeActivity.
        new AsyncTaskUploadAcuant(2, Robolectric.buildActivity(Activity.class).setup().get(),
                new URL(Constants.UPLOAD_ACUANT), () -> { }, null).execute();
        Backend.waitFor(() -> !validated.isEmpty());
        // the code the capture screen turns into its incorrect-document result
        assertEquals(16, Constants.ERROR_CODE);
        assertEquals("Failed", Constants.AUTENTICATION_RESULT);
        // The success flag is true even though the result is Failed, so the two report different
        // things.
        assertEquals("[true]", validated.toString());
        Constants.ERROR_CODE = -1; // what the capture screen leaves once it has acted on it
    }

    /** HomeActivity as showStandardScreen(activity, "UPLOAD_DOCUMENTS") starts it. */
    private static HomeActivity open() throws Exception {
        // Only the FRAGMENT extra is set and no UUID, so the screen runs on the session startApp
        // left in Constants.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("FRAGMENT", "UPLOAD_DOCUMENTS");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Returns only once the upload screen is in the container, so callers can look up its
        // views.
        Backend.waitFor(() -> current(home) instanceof UploadProgressFragment);
        return home;
    }

    static Fragment current(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.activity_home_fl_container);
    }

    private static String text(HomeActivity home, int id) {
        // There is no null check: a missing view fails the test with an exception instead of
        // returning null.
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * The app as these screens find it: stand-in up, device online, UploadService bindable, and
     * the state the start chain leaves (base URL, session, app details, submission id) for this
     * link, asked of the stand-in through the app's own request classes.
     */
    static void startApp(String uuid) throws Exception {
        Backend.start();
        Context app = RuntimeEnvironment.getApplication();
        // What the manifest's FirebaseInitProvider does at process start (Robolectric starts no providers).
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app);
        }
        // Robolectric binds no service by itself: it hands the app the binder UploadService makes
        // (registered before the service's start runs the main looper).
        Intent bind = new Intent(app, UploadService.class);
        ServiceController<UploadService> service = Robolectric.buildService(UploadService.class);
        // Robolectric hands this binder to any bindService call for this intent's component.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                bind.getComponent(), service.get().onBind(bind));
        service.create();
        // A connected Wi-Fi network, so the app's online checks pass before any request.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        // Runs before the request below, which reads the session values from Constants.
        Backend.openSession(uuid);
        // A listener that does nothing, so request errors surface only as a missing or bad result.
        ExceptionListener none = () -> { };
        // get blocks until the request finishes, so the app details are in Constants before any
        // test opens a screen.
        JSONObject details = new JSONObject(new SendRequestGetAppDetails(uuid, Constants.sessionClientKey,
                Constants.sessionValue, Constants.sessionDeviceType, Constants.sessionDeviceOS, none).execute().get());
        Constants.CLIENT_KEY = details.getString("clientkey");
        Constants.USER_APP = details.getInt("userType");
        Constants.COUNTRY_ID = details.getString("country_id");
        // optString gives an empty string when the server sends no phone, where getString would
        // throw.
        Constants.setPHONE(details.optString("phone"));
    }
}
