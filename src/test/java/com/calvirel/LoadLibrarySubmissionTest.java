/*
 * Drives LoadLibrarySubmission.validateAndSubmit as a host app would: once with a required custom
 * field left empty, and once with every field filled in against Backend. Both listeners of a fresh
 * IdpalAndroidSdk append their arguments to one shared list, so each test reads what the host was
 * told in arrival order. The first test needs nothing beyond setUp, because the empty-field report
 * is checked straight after the call. The second test first puts the device online, opens a
 * session and fetches the server's custom fields. It then waits for the background upload and
 * reads the JSON that Backend stored for the submission.
 */
package com.calvirel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calvirel.data.Constants;
import com.calvirel.data.model.CustomModel;
import com.calvirel.ui.fragment.StartFragment;
import com.calvirel.util.Utils;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoadLibrarySubmissionTest {

    /**
     * Arguments each listener received, one array per call: status, message and data for
     * pre-loading, and the first three arguments for completion.
     */
    private final List<Object[]> heard = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Constants keeps its state in static fields, so every value these tests depend on is
        // reset here rather than inherited from an earlier test.
        Constants.arrayCustom.clear();
        // submitForValidation(…, confirmation_Flag = true) submits in the background.
        Constants.CHECK_ACTIVITY_NOT_NULL = false;
        Constants.IS_PERSONAL_INFO_OPTIONAL = false;
        Constants.IS_ADDRESS_INFO_OPTIONAL = false;
        Constants.IS_CONTACT_INFO_OPTIONAL = false;
        // Utils.setURL is called only after BASE_URL points at Backend, so whatever it builds from
        // the base uses that address.
        Constants.BASE_URL = Backend.BASE_URL;
        Utils.setURL();
        // setup() takes the activity through create, start and resume, so it is in the state a
        // host has when it passes it to validateAndSubmit.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        IdpalAndroidSdk sdk = new IdpalAndroidSdk();
        // The document map argument is dropped; only status, message and data are kept.
        sdk.setPreLoadingListerner((status, message, docMap, data) -> heard.add(new Object[]{status, message, data}));
        sdk.setDidCompleteListener((submissionId, credentialId, result, data, images, boardingPass) ->
                heard.add(new Object[]{submissionId, credentialId, result}));
    }

    @Test
    public void aRequiredCustomFieldLeftEmptyIsReportedToTheHost() {
        HashMap<String, String> fields = userFields();
        fields.put("Reference", "");
        // Nothing waits before the asserts below, so the empty-field report must reach the
        // pre-loading listener while validateAndSubmit is still running.
        new LoadLibrarySubmission().validateAndSubmit(activity, true, activity, customFields(), fields, new HashMap<>(),
                false, false, true, false, true, "+353", true);

        // Exactly one entry, so the failed validation must not also trigger a completion callback.
        assertEquals(1, heard.size());
        assertEquals(Arrays.asList(false, "Required Reference is empty"), Arrays.asList(heard.get(0)).subList(0, 2));
        HashMap<String, String> position = new HashMap<>();
        position.put("Reference", "");
        // The data handed back maps the offending field's display name to its value, here the
        // empty string.
        assertEquals(position, heard.get(0)[2]);
    }

    @Test
    public void validFieldsAreSubmittedAndStoredByTheServer() throws Exception {
        // The start chain as StartFragment runs it: domain lookup, session, submission id, custom fields.
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network lets connectivity checks in the start chain see the device as
        // online.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The app's UploadService answers the binds its process logs make, as on a device.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(activity, UploadService.class),
                Robolectric.buildService(UploadService.class).create().get().onBind(null));
        // The session is opened first; its client key is then copied into CLIENT_KEY for the calls
        // that follow.
        Backend.openSession(Backend.BUSINESS_UUID);
        Constants.CLIENT_KEY = Constants.sessionClientKey;
        // The host hands back the fields in the order the server gave them (they are saved in "customArray").
        ArrayList<CustomModel> customFields = new ArrayList<>(StartFragment.getCustomFields(activity));

        // submitForValidation sets the prefix it hands on.
        Constants.PHONE_PREFIX_CODE = "+353";
        HashMap<String, String> fields = userFields();
        // Custom values are keyed by the fields' display names, the same keys the empty-field test
        // uses.
        fields.put("Reference", "ORD-77");
        fields.put("Vehicle type", "12");
        fields.put("Finance required", "31");
        new LoadLibrarySubmission().validateAndSubmit(activity, true, activity, customFields, fields, new HashMap<>(),
                false, false, true, false, true, "+353", true);

        // The upload runs in the background, so the test waits for the first listener call instead
        // of asserting at once.
        Backend.waitFor(() -> !heard.isEmpty());
        // The first recorded entry must hold exactly these three values. The cast makes the
        // expected id an Integer, since a boxed Integer only equals another Integer.
        assertEquals(Arrays.asList("PASS", "Upload completed", (int) Constants.SUBMISSION_ID), Arrays.asList(heard.get(0)));
        assertEquals("Upload completed", ShadowToast.getTextOfLatestToast());
        // Backend keeps each submission's upload as submissions/<id>/upload.json in its store
        // directory.
        Path stored = Backend.store().resolve("submissions/" + Constants.SUBMISSION_ID + "/upload.json");
        JSONObject upload = new JSONObject(new String(Files.readAllBytes(stored), StandardCharsets.UTF_8));
        assertEquals(Arrays.asList("Jane", "1990-07-15", "+353"),
                Arrays.asList(upload.getString("firstname"), upload.getString("dob"), upload.getString("phone_prefixcode")));
        // Custom values arrive as a JSON string nested inside the upload. They are keyed by each
        // field's parameter name rather than its display name, so "Reference" becomes "reference".
        JSONObject custom = new JSONObject(upload.getString("customfieldvalues"));
        // Joining the three values with spaces checks them in one assertion: ORD-77, 12 and 31
        // give "ORD-77 12 31".
        assertEquals("ORD-77 12 31", custom.getString("reference") + " " + custom.getString("vehicle_type") + " "
                + custom.getString("finance_required"));
    }

    /**
     * Personal, address and contact values that the first test shows are not reported. Each test
     * adds or overrides the custom values on the returned map, and the keys are matched
     * case-sensitively.
     */
    private static HashMap<String, String> userFields() {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("dob", "1990-07-15");
        fields.put("firstName", "Jane");
        fields.put("gender", "F");
        fields.put("lastName", "Doe");
        fields.put("address1", "12 Harbour Road");
        fields.put("Email", "jane.doe@example.com");
        fields.put("Mobile", "0869876543");
        return fields;
    }

    /** The server's required custom fields (stubs/server/data/custom-fields.json). */
    private static ArrayList<CustomModel> customFields() {
        // Each row is type, display name, parameter name and minimum length. Every field also gets
        // a maximum length of 30 and is marked required with "1".
        ArrayList<CustomModel> models = new ArrayList<>();
        String[][] definitions = {{"1", "Reference", "reference", "2"}, {"5", "Vehicle type", "vehicle_type", "0"},
                {"7", "Finance required", "finance_required", "0"}};
        for (String[] definition : definitions) {
            CustomModel model = new CustomModel();
            model.setDataFieldType(definition[0]);
            model.setDataFieldName(definition[1]);
            model.setDataFieldParameterName(definition[2]);
            model.setDataFieldMinLength(definition[3]);
            model.setDataFieldMaxLength("30");
            model.setDataFieldIsRequired("1");
            models.add(model);
        }
        return models;
    }
}
