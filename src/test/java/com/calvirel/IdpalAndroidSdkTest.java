/*
 * Robolectric tests of IdpalAndroidSdk against the local backend server. Before each test the
 * backend is started, the SDK flag and base URL are reset, a plain activity is built, and every
 * preloading callback is recorded in heard. Each test then pumps the main looper until the
 * expected number of answers has arrived. The tests cover the licence checks and what the server
 * logs of them, the link and company preloads, refusals of gated calls without a valid licence,
 * and how a preload result is merged and saved to preferences.
 */
package com.calvirel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.calvirel.data.Constants;
import com.calvirel.data.model.CustomModel;
import com.calvirel.di.service.HttpValidatationProcess;
import com.calvirel.di.service.HttpValidateCompanyID;
import com.calvirel.util.Utils;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdpalAndroidSdkTest {

    /** What the host heard through didFinishPreloading: status, message, docMap, data. */
    private final List<Object[]> heard = new ArrayList<>();
    private Activity activity;
    private IdpalAndroidSdk sdk;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // The flag is a static that outlives each test, so it is reset here whatever an earlier
        // test left in it.
        Constants.IDPAL_SDK_ANDROID = false;
        Constants.BASE_URL = Backend.BASE_URL;
        Utils.setURL();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = new IdpalAndroidSdk();
        // The four callback arguments are kept in order, so heard.get(i)[1] is the message and
        // heard.get(i)[3] is the data.
        sdk.setPreLoadingListerner((status, message, docMap, data) -> heard.add(new Object[]{status, message, docMap, data}));
    }

    @Test
    public void licenceRequestsCarryThePrefixedIdAndTheLicenceAndTheRefusalReachesTheHost() throws Exception {
        // The id is passed with surrounding spaces, and the assertion below expects it stored
        // trimmed.
        sdk.getInstanceUUID(activity, " " + Backend.BUSINESS_UUID + " ", "HOST-LICENCE");
        // Answers are delivered on the main looper, which waitFor keeps running until the first
        // answer arrives or 20 seconds pass.
        Backend.waitFor(() -> heard.size() == 1);
        assertEquals(Arrays.asList(false, "Invalid licence key", null, null), Arrays.asList(heard.get(0)));
        assertEquals(Backend.BUSINESS_UUID, Constants.USER_UNIQUE_ID_SDK);

        // The stand-in names a missing licence, so this refusal shows the licence is carried.
        sdk.getInstanceCompanyID(activity, "CMP-1001", "");
        Backend.waitFor(() -> heard.size() == 2);
        assertEquals(Arrays.asList(false, "Licence key is missing", null, null), Arrays.asList(heard.get(1)));

        // The server writes each licence check as a line of JSON. The user link's id appears with
        // a U prefix, and the company id with a C prefix, so CMP-1001 is logged as CCMP-1001.
        String checks = new String(Files.readAllBytes(Backend.store().resolve("logs/licence-checks.jsonl")), StandardCharsets.UTF_8);
        assertTrue(checks, checks.contains("\"U" + Backend.BUSINESS_UUID + "\""));
        assertTrue(checks, checks.contains("\"CCMP-1001\""));
    }

    @Test
    public void behindTheLicenceThePreloadRequestsHandOverTheResultAndTheDocumentMap() throws Exception {
        // Three preloads run together: a valid customer link, an unknown link and a company id.
        // Each listener is attached after its request starts, and it still hears the answer
        // because answers come later on the main looper.
        HttpValidatationProcess process = new HttpValidatationProcess(activity);
        process.HttpRequest(Backend.CUSTOMER_UUID);
        process.getError((result, msg, docMap, uuid) -> heard.add(new Object[]{result, msg, docMap, uuid}));
        HttpValidatationProcess unknown = new HttpValidatationProcess(activity);
        unknown.HttpRequest("no-such-link");
        unknown.getError((result, msg, docMap, uuid) -> heard.add(new Object[]{result, msg, docMap, uuid}));
        HttpValidateCompanyID company = new HttpValidateCompanyID(activity);
        company.getCompanyDetails("CMP-1001");
        company.getErrorListener((result, msg, docMap, uuid) -> heard.add(new Object[]{result, msg, docMap, uuid}));
        Backend.waitFor(() -> heard.size() == 3);

        // Every document step the server enables for these links is expected as the flag 1 in the
        // document map.
        Map<String, Integer> documents = new HashMap<>();
        for (String step : new String[]{"is_passport", "is_idcard", "is_liveness", "is_proof_of_address", "is_additional_documents"}) {
            documents.put(step, 1);
        }
        // The answers can arrive in any order, so each one is matched by the link named in its
        // fourth slot.
        for (Object[] answer : heard) {
            if ("no-such-link".equals(answer[3])) {
                assertEquals(Arrays.asList(false, "This link is not valid. Please contact the business for a new link.", null),
                        Arrays.asList(answer).subList(0, 3));
            } else {
                assertEquals(Arrays.asList(true, "Preloading complete", documents), Arrays.asList(answer).subList(0, 3));
                // Only the type is checked here, because the company lookup answers with a newly
                // issued id rather than one known in advance.
                assertTrue(answer[3] instanceof String);
            }
        }
        // The user preload names the user asked for; the company lookup issues a new one.
        assertEquals(1, heard.stream().filter(a -> Backend.CUSTOMER_UUID.equals(a[3])).count());
    }

    @Test
    public void gatedCallsRefuseWithoutAValidLicenceAndCleanupEndsTheSession() throws Exception {
        HashMap<String, String> fields = new HashMap<>();
        // The first submit comes before any licence check. The second comes after the licence has
        // been refused, and gets a different message.
        sdk.submitForValidation(activity, activity, fields, false);
        sdk.getInstanceUUID(activity, Backend.BUSINESS_UUID, "HOST-LICENCE");
        Backend.waitFor(() -> heard.size() == 2);
        sdk.setloadingAndConfirmationScreen(activity, true, true, "en");
        sdk.showStandardScreen(activity, "START_SCREEN");
        sdk.submitForValidation(activity, activity, fields, false);
        sdk.removeCallBackRequest();

        List<Object> messages = new ArrayList<>();
        for (Object[] answer : heard) {
            messages.add(answer[0] + " " + answer[1]);
        }
        // Each call in order: the early submit's invalid function call, the refused licence, then
        // Invalid Licence for the screen setting, the standard screen and the second submit, and
        // finally cleanup.
        assertEquals(Arrays.asList("false InInvalid function call", "false Invalid licence key", "false Invalid Licence",
                "false Invalid Licence", "false Invalid Licence", "true SDK session cleaned up"), messages);
        assertFalse(Constants.isLibraryActive);
        // No refused call may have launched a screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void preloadResultIsMergedAndSavedForSubmitForValidation() throws Exception {
        // getInstanceUUID takes the preferences editor the results are saved through.
        sdk.getInstanceUUID(activity, Backend.BUSINESS_UUID, "HOST-LICENCE");
        Backend.waitFor(() -> heard.size() == 1);
        HashMap<String, String> urls = new HashMap<>();
        urls.put("selfie", "https://files/selfie.jpg");
        // Email is in both maps, and the merged payload keeps the value from the URL map.
        urls.put("Email", "from-urls@example.com");
        HashMap<String, String> contact = new HashMap<>();
        contact.put("Email", "jane.doe@example.com");
        contact.put("Mobile", "0869876543");
        CustomModel reference = new CustomModel();
        reference.setDataFieldName("Reference");
        reference.setDataFieldType("1");
        reference.setDataFieldIsRequired("1");
        reference.setDataFieldParameterName("reference");
        // Key 1 merges the URL and contact maps into the fourth callback argument, and saves it
        // with the custom fields, the flags and the country code.
        sdk.didFinishPreLoadingResult(1, true, true, "Loaded", null, new ArrayList<>(Arrays.asList(reference)),
                urls, contact, true, false, true, false, true, "+353");

        HashMap<?, ?> payload = (HashMap<?, ?>) heard.get(1)[3];
        assertEquals(Arrays.asList("Email", "Mobile", "selfie"), new ArrayList<>(payload.keySet()));
        assertEquals("from-urls@example.com", payload.get("Email"));
        SharedPreferences saved = activity.getSharedPreferences("IDPalSDkLibs", Context.MODE_PRIVATE);
        assertEquals(new JSONObject(payload).toString(), new JSONObject(saved.getString("hashString", null)).toString());
        assertEquals("reference", new JSONArray(saved.getString("customArray", null)).getJSONObject(0).getString("dataFieldParameterName"));
        // Each getter's default is the opposite of the expected value, so a key that was never
        // saved fails the check.
        assertEquals(Arrays.asList(true, true, false, true, false, true, "+353"), Arrays.asList(saved.getBoolean("continue", false),
                saved.getBoolean("facialPass", false), saved.getBoolean("facialLicence", true), saved.getBoolean("passCheck", false),
                saved.getBoolean("dlCheck", true), saved.getBoolean("facialCheck", false), saved.getString("countryCode", null)));

        // Key 0 forwards the contact map alone and saves nothing.
        contact.put("Mobile", "0870000000");
        sdk.didFinishPreLoadingResult(0, false, true, "Required Mobile", null, null, urls, contact, false, false, false, false, false, "");
        assertEquals(contact, heard.get(2)[3]);
        // The country code keeps +353 from the first call, even though this call passed an empty
        // one.
        assertEquals("+353", saved.getString("countryCode", null));
    }
}
