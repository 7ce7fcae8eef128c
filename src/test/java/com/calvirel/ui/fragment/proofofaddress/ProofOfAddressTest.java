package com.calvirel.ui.fragment.proofofaddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.calvirel.Backend;
import com.calvirel.IdpalAndroidSdk;
import com.calvirel.R;
import com.calvirel.UploadService;
import com.calvirel.data.Constants;
import com.calvirel.data.model.AddressModel;
import com.calvirel.ui.HomeActivity;
import com.calvirel.ui.fragment.PhotoActionsFragment;
import com.calvirel.ui.fragment.proofofaddress.proofofList.DocumentListCaptureFragment;
import com.calvirel.ui.fragment.proofofaddress.proofofList.DocumentListInstructionsFragment;
import com.calvirel.ui.fragment.proofofaddress.proofofList.DocumentListResultFragment;
import com.calvirel.ui.fragment.proofofaddress.proofofList.DocumentsListFragment;
import com.calvirel.util.Utils;
import com.google.firebase.FirebaseApp;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class ProofOfAddressTest {

    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        openSession();
    }

    /**
     * The state the SDK's start chain leaves, taken from the stand-in through the app's own
     * request classes: base URL, session, submission id and upload settings.
     */
    public static void openSession() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // What the manifest's FirebaseInitProvider does at process start (Robolectric starts no providers).
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app);
        }
        // Robolectric binds no service by itself: it hands HomeActivity the binder UploadService makes.
        Intent bind = new Intent(app, UploadService.class);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                bind.getComponent(), Robolectric.buildService(UploadService.class).create().get().onBind(bind));
        // Robolectric reports no free memory; a device with room does not warn.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 2L << 30;
        Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The host's listeners, as MainActivity sets them.
        IdpalAndroidSdk sdk = new IdpalAndroidSdk();
        sdk.setPreLoadingListerner((status, message, docMap, data) -> { });
        sdk.setDidCompleteListener((submissionId, credentialId, result, data, images, boardingPass) -> { });
        // A new submission: nothing uploaded or captured yet (static state outlives earlier tests).
        Constants.isUploaded = false;
        Constants.AdditonalSuccess = false;
        Constants.pName = 0;
        Constants.PDF_ARRAY.clear();
        Constants.DOCUMENT_MODEL_ARRAY_LIST.clear();
        Constants.NON_TECH_ON_GOING_PROCESS.clear();
        Backend.openSession(Backend.BUSINESS_UUID);
        // The upload settings (PDF dpi, page limits) come from UploadService's uploadlimitcount;
        // Robolectric only records the service start, so the test runs the recorded intent.
        Constants.PDF_DOCUMENT_DPI = 0;
        UploadService.Doclimitcount(app, Constants.CLIENT_KEY, null, () -> { });
        Intent started;
        do {
            Backend.waitFor(() -> Shadows.shadowOf(app).peekNextStartedService() != null);
            started = Shadows.shadowOf(app).getNextStartedService();
        } while (!started.hasExtra("document_limit_count"));
        Robolectric.buildService(UploadService.class, started).create().startCommand(0, 1);
        Backend.waitFor(() -> Constants.PDF_DOCUMENT_DPI > 0);
    }

    private static Fragment current(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.activity_home_fl_container);
    }

    /** A real JPEG, as a camera would deliver it. */
    public static byte[] jpeg() {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366AA);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Opens the checklist as the SDK would, with the given business profile's preferences. */
    private void openChecklist(String profileId) throws Exception {
        Constants.isLibraryActive = true;
        Constants.profileID = profileId;
        Intent intent = new Intent().putExtra("FRAGMENT", "PHOTO_ACTION_SCREEN").putExtra("UUID", Backend.BUSINESS_UUID);
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        Backend.waitFor(() -> home.findViewById(R.id.fragment_actions_ail_proof_of_address) != null);
    }

    /**
     * Takes one page. Robolectric's camera hands its picture callback an empty array, so the
     * callback is given the JPEG a camera would deliver.
     */
    private void takePage() throws Exception {
        Backend.waitFor(() -> current(home) instanceof ProofOfAddressCaptureFragment);
        ProofOfAddressCaptureFragment capture = (ProofOfAddressCaptureFragment) current(home);
        capture.surfaceCreated(null);
        capture.onPictureTaken(jpeg(), null);
        Backend.waitFor(() -> current(home) instanceof ProofOfAddressResultFragment);
    }

    /** The single flow from the checklist item to Finish; returns the stored upload. */
    private byte[] captureAndFinish(int itemId, String documentType) throws Exception {
        captureTwoPages(itemId);
        home.findViewById(R.id.fragment_proof_of_address_result_bt_accept).performClick();
        return stored(documentType);
    }

    private static byte[] stored(String documentType) throws Exception {
        Path stored = Backend.store().resolve("submissions/" + Constants.SUBMISSION_ID + "/documents/" + documentType);
        Backend.waitFor(() -> Files.exists(stored));
        return Files.readAllBytes(stored);
    }

    private void captureTwoPages(int itemId) throws Exception {
        home.findViewById(itemId).performClick();
        Backend.waitFor(() -> current(home) instanceof ProofOfAddressInstructionsFragment);
        home.findViewById(R.id.fragment_proof_of_address_instructions_bt_take_pictures).performClick();
        takePage();
        assertEquals(View.VISIBLE, home.findViewById(R.id.next_capture).getVisibility());
        home.findViewById(R.id.next_capture).performClick();
        takePage();
        // Both pages of page_capture_count 2 are taken: no further page can be added.
        assertEquals(View.GONE, home.findViewById(R.id.next_capture).getVisibility());
    }

    @Test
    public void proofOfAddressPagesAreUploadedAsOnePdf() throws Exception {
        openChecklist("1");
        byte[] pdf = captureAndFinish(R.id.fragment_actions_ail_proof_of_address, "proof_of_address_utility_bill");
        PdfReader reader = new PdfReader(pdf);
        assertEquals(2, reader.getNumberOfPages());
        // Each page's footer shows the submission id once and ends with the page total.
        for (int page = 1; page <= 2; page++) {
            String text = PdfTextExtractor.getTextFromPage(reader, page);
            assertEquals(1, text.split("Submission ID").length - 1);
            assertEquals("2", text.substring(text.lastIndexOf('\n') + 1));
        }
        // Back on the checklist, the proof-of-address step counts as done.
        Backend.waitFor(() -> current(home) instanceof PhotoActionsFragment);
        assertTrue(Constants.POA_REQUIRED_CAPTURED);
    }

    @Test
    public void additionalDocumentPagesAreUploadedAsOnePdf() throws Exception {
        openChecklist("");
        assertEquals(2, new PdfReader(captureAndFinish(R.id.fragment_actions_ail_additional,
                "additional_document_payslip")).getNumberOfPages());
        assertTrue(Constants.ADDITIONAL_DOCUMENT_CHECKED);
    }

    /** Taps the list row with this title. */
    private void tapRow(String title) {
        int position = 0;
        while (!(Constants.DOCUMENT_ITEM_LIST.get(position) instanceof AddressModel)
                || !((AddressModel) Constants.DOCUMENT_ITEM_LIST.get(position)).getAddressTitle().equals(title)) {
            position++;
        }
        // Robolectric's window gives the list no room: it is laid out here as a screen would.
        View list = current(home).requireView().findViewById(R.id.list_proof_of_address);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewWithTag(position).performClick();
    }

    @Test
    public void nestedListNeedsItsMinimumBeforeContinue() throws Exception {
        openChecklist("");
        home.findViewById(R.id.fragment_actions_ail_proof_of_address).performClick();
        Backend.waitFor(() -> current(home) instanceof DocumentsListFragment);
        Fragment top = current(home);
        tapRow("Bank documents");
        Backend.waitFor(() -> current(home) instanceof DocumentsListFragment && current(home) != top);
        View list = current(home).requireView();
        assertEquals("Bank documents", ((TextView) list.findViewById(R.id.fragment_actions_tv_labelOne1)).getText().toString());
        assertFalse(list.findViewById(R.id.fragment_proof_bt_continue).isEnabled());

        tapRow("Bank statement");
        Backend.waitFor(() -> current(home) instanceof DocumentListInstructionsFragment);
        home.findViewById(R.id.fragment_proof_of_address_instructions_bt_take_pictures).performClick();
        Backend.waitFor(() -> current(home) instanceof DocumentListCaptureFragment);
        DocumentListCaptureFragment capture = (DocumentListCaptureFragment) current(home);
        capture.surfaceCreated(null);
        capture.onPictureTaken(jpeg(), null);
        Backend.waitFor(() -> current(home) instanceof DocumentListResultFragment);
        home.findViewById(R.id.fragment_proof_of_address_result_bt_accept).performClick();
        assertEquals(1, new PdfReader(stored("proof_of_address_bank_statement")).getNumberOfPages());

        // Back on the nested list, the one document it asks for is captured.
        Backend.waitFor(() -> current(home) instanceof DocumentsListFragment && current(home) != top);
        assertTrue(current(home).requireView().findViewById(R.id.fragment_proof_bt_continue).isEnabled());
    }

    @Test
    public void unreachableServerOffersARetryThatUploadsThePdf() throws Exception {
        openChecklist("1");
        captureTwoPages(R.id.fragment_actions_ail_proof_of_address);
        String upload = Constants.UPLOAD_DOCUMENTS;
        Constants.UPLOAD_DOCUMENTS = "https://client.sample-host.example:1/captured-submission-documents";
        home.findViewById(R.id.fragment_proof_of_address_result_bt_accept).performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(Utils.getLocalizedString("idpal_connection_issues"),
                ((TextView) retry.findViewById(android.R.id.message)).getText().toString());

        Constants.UPLOAD_DOCUMENTS = upload;
        retry.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(2, new PdfReader(stored("proof_of_address_utility_bill")).getNumberOfPages());
    }
}
