/*
 * Drives the additional-document flow that follows a completed submission, and checks that two
 * captured pages are stored as one two-page PDF. Setup fills Constants.arrayCustom with three
 * custom fields and runs AsyncTaskUpload to completion. It then records the returned
 * last_submissionId, opens HomeActivity on the photo-action screen, and waits for its first
 * fragment. The test captures two pages, accepts them, and reads the PDF under that submission id
 * in the backend store. The Constants flags are static, so @After resets the ones the test
 * changes.
 */
package com.calvirel.ui.fragment.additional;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.calvirel.Backend;
import com.calvirel.R;
import com.calvirel.data.Constants;
import com.calvirel.data.api.model.UserDataModel;
import com.calvirel.data.model.CustomModel;
import com.calvirel.ui.HomeActivity;
import com.calvirel.ui.UploadListener;
import com.calvirel.ui.fragment.UploadProgressFragment;
import com.calvirel.ui.fragment.proofofaddress.ProofOfAddressTest;
import com.calvirel.util.AsyncTaskUpload;
import com.itextpdf.text.pdf.PdfReader;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class AdditionalDocumentTest {

    private HomeActivity home;

    /** The stand-in's required custom fields, as the details form fills them. */
    private static CustomModel field(String type, String name, String value) {
        // The same string goes into the value and the selected id, so the fields given numeric ids
        // below ("11", "31") carry them in both places.
        CustomModel field = new CustomModel();
        field.setDataFieldType(type);
        field.setDataFieldParameterName(name);
        field.setValue(value);
        field.setSelectedID(value);
        return field;
    }

    @Before
    public void completeASubmission() throws Exception {
        // Must run first: it starts the backend, opens a session and loads the upload settings
        // (such as the PDF dpi) that the upload and the PDF build use.
        ProofOfAddressTest.openSession();
        // Constants.arrayCustom is static, so it is cleared before adding; otherwise fields from
        // earlier tests would stay and be sent again.
        Constants.arrayCustom.clear();
        Constants.arrayCustom.add(field("1", "reference", "R-100"));
        Constants.arrayCustom.add(field("5", "vehicle_type", "11"));
        Constants.arrayCustom.add(field("7", "finance_required", "31"));
        // Both callbacks are empty; only the JSON string the task returns is used.
        UploadListener ignored = new UploadListener() {
            public void onUploadStarted(int totalCount) { }
            public void onUploadCompleted(String title, boolean isSuccess) { }
        };
        // execute().get() blocks until the task finishes. If the response has no
        // last_submissionId, getLong throws and the setup fails.
        JSONObject done = new JSONObject(new AsyncTaskUpload(RuntimeEnvironment.getApplication(), new URL(Constants.UPLOAD),
                ignored, new UserDataModel()).execute().get());
        // What UploadProgressFragment keeps of a completed submission, in memory and saved (HomeActivity
        // reads the saved one back on start).
        Constants.last_submissionId = done.getLong("last_submissionId");
        // commit() writes synchronously, so the saved id is in preferences before HomeActivity is
        // built below.
        RuntimeEnvironment.getApplication().getSharedPreferences("skit_pref", Context.MODE_PRIVATE).edit()
                .putLong("key_last_submission_id", Constants.last_submissionId).commit();
        Constants.isUploaded = true;
        Constants.isLibraryActive = true;
        Intent intent = new Intent().putExtra("FRAGMENT", "PHOTO_ACTION_SCREEN").putExtra("UUID", Backend.BUSINESS_UUID);
        // setup() takes the activity through create, start and resume, and the wait that follows
        // lets it place its first fragment in the container.
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        Backend.waitFor(() -> current() != null);
    }

    @After
    public void leaveNoCompletedSubmission() {
        // Both flags are static; AdditonalSuccess is set by the test itself, so both go back to
        // false for later tests.
        Constants.isUploaded = false;
        Constants.AdditonalSuccess = false;
    }

    /**
     * Returns the fragment now in the home container, or null before one is added; every wait in
     * this class polls it.
     */
    private Fragment current() {
        return home.getSupportFragmentManager().findFragmentById(R.id.activity_home_fl_container);
    }

    /** One page; Robolectric's camera hands its callback no picture, so it gets a JPEG. */
    private void takePage() throws Exception {
        // The capture fragment must be showing before its callbacks are called; the result
        // fragment appearing shows the page was taken.
        Backend.waitFor(() -> current() instanceof AdditionalDocumentCaptureFragment);
        AdditionalDocumentCaptureFragment capture = (AdditionalDocumentCaptureFragment) current();
        capture.surfaceCreated(null);
        capture.onPictureTaken(ProofOfAddressTest.jpeg(), null);
        Backend.waitFor(() -> current() instanceof AdditionalDocumentResultFragment);
    }

    @Test
    public void additionalDocumentAfterSubmissionIsUploadedAsAPdf() throws Exception {
        // The start screen's "add a document" confirm button.
        Constants.ADDITIONAL_DOCUMENT_SKIP = false;
        // These are the values the confirm button leaves behind; openAdditionalCapture then opens
        // the capture flow directly.
        Constants.AdditonalSuccess = true;
        home.openAdditionalCapture();
        takePage();
        // Asks for a second page before accepting, giving the two pages checked at the end.
        home.findViewById(R.id.next_capture).performClick();
        takePage();
        home.findViewById(R.id.fragment_proof_of_address_result_bt_accept).performClick();

        Backend.waitFor(() -> current() instanceof UploadProgressFragment);
        // The folder is additional/1 under the submission id saved in setup.
        Path additional = Backend.store().resolve("submissions/" + Constants.last_submissionId + "/additional/1");
        // findFirst().get() below throws if no .pdf entry is listed, so the listing waits on
        // fields.json first.
        Backend.waitFor(() -> Files.exists(additional.resolve("fields.json")));
        Path pdf = Files.list(additional).filter(p -> p.toString().endsWith(".pdf")).findFirst().get();
        // Two pages, one for each takePage call.
        assertEquals(2, new PdfReader(Files.readAllBytes(pdf)).getNumberOfPages());
    }
}
