/*
 * Robolectric tests of the user details form that HomeActivity shows on its submission screen.
 * They cover filling the standard and custom fields through their pickers and dialogs, the checks
 * made on submit, and the confirm dialog that builds the user data and starts the upload. They
 * also cover prefilling the form from the cache or from a passport check. Each test resets the
 * static state in Constants, opens a new HomeActivity through openForm and works on the form's
 * views directly. Where the form finishes its work later, the test idles the main looper or waits
 * through Backend.waitFor. The helpers type, text, pickDate and pickCountry keep the view lookups
 * and dialog steps in one place.
 */
package com.calvirel.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.calvirel.ui.fragment.UploadProgressFragmentTest.current;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calvirel.Backend;
import com.calvirel.IdpalAndroidSdk;
import com.calvirel.R;
import com.calvirel.data.Constants;
import com.calvirel.data.model.CustomModel;
import com.calvirel.ui.HomeActivity;
import com.calvirel.ui.adapter.Countries;
import com.calvirel.util.AsyncTaskUploadAcuant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserDetailsFragmentTest {

    /**
     * Result strings handed to the SDK's completion listener, in arrival order; the upload test
     * waits until this holds something and then expects exactly one PASS.
     */
    private final List<String> completed = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The app is started first so that the Constants values set below are the ones in force
        // when the form opens.
        UploadProgressFragmentTest.startApp(Backend.BUSINESS_UUID);
        // Library mode as IdpalAndroidSdk leaves it; nothing captured or typed yet.
        Constants.isLibraryActive = true;
        Constants.IDPAL_SDK_ANDROID = false;
        Constants.CONFIRMATION_SCREEN_FLAG = 1;
        // arrayCustom gets a new list and the other lists and card details are emptied, so no
        // entry or capture left by another test reaches the form.
        Constants.arrayCustom = new ArrayList<>();
        Constants.arrayCustomNew.clear();
        Constants.validateErrorlist.clear();
        Constants.NON_TECH_ON_GOING_PROCESS.clear();
        Constants.DOCUMENT_MODEL_ARRAY_LIST.clear();
        Constants.CARD_USER_DETAILS = null;
        Constants.CARD_USER_DETAILS_PASSPORT = null;
        // pName starts at 0; the reopen test sets it to 1 before opening the form a second time.
        Constants.pName = 0;
        Constants.IS_SUBMIT_CLICKED = false;
        // Each completion the SDK reports adds its result string to completed.
        new IdpalAndroidSdk().setDidCompleteListener((result, message, id, details, images, match) -> completed.add(result));
    }

    @Test
    public void filledFormIsConfirmedBuiltCachedAndUploaded() throws Exception {
        HomeActivity home = openForm();
        UserDetailsFragment form = (UserDetailsFragment) current(home);
        View view = form.requireView();
        // Seven custom fields are built for this account, and the dial code reads +353 before any
        // pick.
        assertEquals(7, Constants.arrayCustom.size());
        assertEquals("+353", text(view, R.id.tv_countryCode));

        // Date of birth and the dial code through their pickers.
        view.findViewById(R.id.fragment_user_details_tv_date_of_birth_value).performClick();
        // DatePicker months count from zero, so month 2 with day 5 shows as 05 Mar 1990.
        pickDate(form, 1990, 2, 5);
        assertEquals("05 Mar 1990", text(view, R.id.fragment_user_details_tv_date_of_birth_value));
        view.findViewById(R.id.tv_countryCode).performClick();
        // Choosing the GB row in the country dialog changes the dial code from +353 to +44.
        pickCountry("GB");
        assertEquals("+44", text(view, R.id.tv_countryCode));

        type(view, R.id.fragment_user_details_et_date_of_first_name_value, "Alex");
        type(view, R.id.fragment_user_details_et_surname_value, "Morgan");
        type(view, R.id.fragment_user_details_actv_country_of_birth_value, "Ireland");
        type(view, R.id.fragment_user_details_et_address_line_one_value, "1 Main Street");
        type(view, R.id.fragment_user_details_et_city_value, "Dublin");
        type(view, R.id.fragment_user_details_actv_country_value, "Ireland");
        type(view, R.id.fragment_user_details_et_email_value, "alex@demo-motors.example");
        type(view, R.id.fragment_user_details_et_mobile_number_value, "7400123456");

        // The seven custom field types: text, number, email, date, spinner, checks, single choice.
        List<CustomModel> fields = Constants.arrayCustom;
        // The custom fields are reached by index through Constants.arrayCustom; the text, number
        // and email fields take setText directly, with no dialog.
        fields.get(0).getEditText().setText("ORD-42");
        fields.get(1).getEditText().setText("52000");
        fields.get(2).getEditText().setText("alex@work.example");
        fields.get(3).getEditText().performClick();
        // The date field reuses the TAG_DATE_PICKER dialog; month 0 is January, giving 15 Jan
        // 2027.
        pickDate(form, 2027, 0, 15);
        assertEquals("15 Jan 2027", fields.get(3).getEditText().getText().toString());
        fields.get(4).getSpinner().setSelection(2);
        fields.get(5).getTextView().performClick();
        // The checks field opens a multi-choice AlertDialog; positions 1 and 2 are ticked and
        // confirmed, which the later assert expects as ids [22, 23].
        AlertDialog checks = (AlertDialog) ShadowDialog.getLatestDialog();
        checks.getListView().performItemClick(null, 1, 1);
        checks.getListView().performItemClick(null, 2, 2);
        checks.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the positive button posted, so the field text is read only after it
        // has been updated.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Multiple selections", fields.get(5).getTextView().getText().toString());
        fields.get(6).getTextView().performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // In the single-choice dialog, position 0 shows Yes on screen and yields id 31 in the
        // result.
        choice.getListView().performItemClick(null, 0, 0);
        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Yes", fields.get(6).getTextView().getText().toString());

        // Submit with every field valid opens the confirm dialog, whose header names the business;
        // the form is replaced by UploadProgressFragment only after bt_confirm is pressed.
        view.findViewById(R.id.fragment_user_details_bt_submit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Confirm your submission to " + Constants.BUSSINESS_NAME, text(confirm.findViewById(R.id.tv_header), 0));
        confirm.findViewById(R.id.bt_confirm).performClick();
        Backend.waitFor(() -> current(home) instanceof UploadProgressFragment);

        // Confirm copied the entries into Constants.userDataModel; the date of birth is held as a
        // date value and formatted here as yyyy-MM-dd, and the chosen dial code sits in
        // PHONE_PREFIX_CODE.
        assertEquals("Morgan", Constants.userDataModel.getSurname());
        assertEquals("1990-03-05", Constants.userDataModel.getDateOfBirth().toString("yyyy-MM-dd"));
        assertEquals("Ireland", Constants.userDataModel.getCountry());
        assertEquals("7400123456", Constants.userDataModel.getMobileNumber());
        assertEquals("+44", Constants.PHONE_PREFIX_CODE);
        // Spinner position 2 resolves to selected id 12.
        assertEquals("12", fields.get(4).getSelectedID());
        assertEquals("[22, 23]", fields.get(5).getDataFieldCheckedItemId().toString());
        assertEquals("31", fields.get(6).getSelectedID());
        assertEquals("Ireland", form.cacheRepository.getuserEnterdata().getCdateOfBirth());
        // The cache keeps the date of birth in its display form, and the gender at the spinner
        // value it had, which was not changed in this test.
        assertEquals("05 Mar 1990", form.cacheRepository.getUserEnterDOB());
        assertEquals("Male", form.cacheRepository.getUserEnterGender());
        // The upload the screen starts ends before the test does.
        Backend.waitFor(() -> !completed.isEmpty());
        // Exactly one completion is expected, and it must be PASS.
        assertEquals("[PASS]", completed.toString());
    }

    @Test
    public void reopenedFormShowsTheEntriesCachedAtConfirm() throws Exception {
        HomeActivity home = openForm();
        UserDetailsFragment form = (UserDetailsFragment) current(home);
        // fillRequired supplies every required value; gender is then set to position 1 so its
        // restore can be checked.
        fillRequired(form.requireView());
        ((Spinner) form.requireView().findViewById(R.id.fragment_user_details_sp_gender)).setSelection(1);
        // The network fails under the upload: the screen offers a retry and the entries stay cached.
        Constants.UPLOAD = Constants.UPLOAD.replace(".example/", ".example:1/");
        // Port 1 on the upload host makes the upload request fail, so the screen ends on its
        // start-over button rather than a completion.
        form.requireView().findViewById(R.id.fragment_user_details_bt_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        // Both the lookup and the visibility are checked, because the button may exist before it
        // is shown.
        Backend.waitFor(() -> home.findViewById(R.id.bt_start_over) != null
                && home.findViewById(R.id.bt_start_over).getVisibility() == View.VISIBLE);

        // After another additional page (pName 1) the host opens the form again.
        Constants.pName = 1;
        // The cached surname is waited for rather than read at once, since openForm returns as
        // soon as the fragment is current.
        View view = current(openForm()).requireView();
        Backend.waitFor(() -> text(view, R.id.fragment_user_details_et_surname_value).equals("Morgan"));
        assertEquals("Ireland", text(view, R.id.fragment_user_details_actv_country_of_birth_value));
        assertEquals("05 Mar 1990", text(view, R.id.fragment_user_details_tv_date_of_birth_value));
        assertEquals(1, ((Spinner) view.findViewById(R.id.fragment_user_details_sp_gender)).getSelectedItemPosition());
        // The mobile number comes back as fillRequired typed it, with no dial code in front.
        assertEquals("871234567", text(view, R.id.fragment_user_details_et_mobile_number_value));
        assertEquals("ORD-42", Constants.arrayCustom.get(0).getEditText().getText().toString());
    }

    @Test
    public void capturedPassportDetailsPrefillTheForm() throws Exception {
        // The passport check answer carries the holder's details (the customer link's OCR data).
        UploadProgressFragmentTest.startApp(Backend.CUSTOMER_UUID);
        // A bare Activity is built to serve as the context for AsyncTaskUploadAcuant; no capture
        // screen is opened.
        Activity capture = Robolectric.buildActivity(Activity.class).setup().get();
        Constants.acuantCardType = 2; // as AcuantRepositoryData.executeProcessing(2) leaves it
        // The cropped passport bytes are the small JPEG from jpeg(); the wait below makes sure the
        // passport details are set before the form opens.
        Constants.PASSPORT_CROPPED_DOCUMENT_BYTES = jpeg();
        new AsyncTaskUploadAcuant(2, capture, new URL(Constants.UPLOAD_ACUANT), () -> { }, null).execute();
        Backend.waitFor(() -> Constants.CARD_USER_DETAILS_PASSPORT != null);

        View view = current(openForm()).requireView();
        assertEquals("Jane", text(view, R.id.fragment_user_details_et_date_of_first_name_value));
        assertEquals("Doe", text(view, R.id.fragment_user_details_et_surname_value));
        // The date of birth uses the same dd MMM yyyy display as the picker, and gender position 1
        // comes from the same answer.
        assertEquals("12 Apr 1988", text(view, R.id.fragment_user_details_tv_date_of_birth_value));
        assertEquals(1, ((Spinner) view.findViewById(R.id.fragment_user_details_sp_gender)).getSelectedItemPosition());
        // Country of birth is compared after trim, so surrounding whitespace in the prefilled text
        // does not affect the result.
        assertEquals("Ireland", text(view, R.id.fragment_user_details_actv_country_of_birth_value).trim());
        assertEquals("Dublin", text(view, R.id.fragment_user_details_et_city_value));
        assertEquals("D13 X2Y4", text(view, R.id.fragment_user_details_et_postal_code_value));
        // and the customer's phone the link holds
        assertEquals("869876543", text(view, R.id.fragment_user_details_et_mobile_number_value));
    }

    @Test
    public void emptyRequiredFieldIsListedAndNothingIsConfirmed() throws Exception {
        HomeActivity home = openForm();
        View view = current(home).requireView();
        fillRequired(view);
        // Clearing only the surname after fillRequired leaves exactly one missing field.
        type(view, R.id.fragment_user_details_et_surname_value, "");
        view.findViewById(R.id.fragment_user_details_bt_submit).performClick();
        // The alert lists each missing field name on its own line, hence the trailing newline; the
        // field gets its own error, and the form stays current because confirm never opens.
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("Missing information", text(alert.findViewById(R.id.tv_header), 0));
        assertEquals("Surname\n", text(alert.findViewById(R.id.tv_content), 0));
        assertEquals("This field cannot be empty",
                ((EditText) view.findViewById(R.id.fragment_user_details_et_surname_value)).getError().toString());
        assertTrue(current(home) instanceof UserDetailsFragment);
    }

    @Test
    public void requiredCustomEmailLeftEmptyIsMarkedAndNothingIsConfirmed() throws Exception {
        // Writes a copy of the backend's custom-fields.json into its store, with Email at work
        // switched from 0 to 1 for datafieldis_required. The replace must match the exact newline
        // and three-space indent. If the layout differs, the copy stays unchanged and the
        // assertion fails.
        Path fields = Files.createDirectories(Backend.store().resolve("data")).resolve("custom-fields.json");
        Files.writeString(fields, Files.readString(Paths.get(System.getProperty("backend.home"), "data", "custom-fields.json"))
                .replace("\"Email at work\",\n   \"datafieldis_required\": \"0\"", "\"Email at work\",\n   \"datafieldis_required\": \"1\""));
        try {
            HomeActivity home = openForm();
            fillRequired(current(home).requireView());
            current(home).requireView().findViewById(R.id.fragment_user_details_bt_submit).performClick();
            // Index 2 is the email custom field, which fillRequired leaves empty.
            assertEquals("This field cannot be empty", Constants.arrayCustom.get(2).getEditText().getError().toString());
            assertTrue(current(home) instanceof UserDetailsFragment);
        } finally {
            // Deleting in finally removes the changed copy even when an assertion fails.
            Files.delete(fields);
        }
    }

    @Test
    public void phoneNumberInvalidForTheChosenCountryIsRejected() throws Exception {
        HomeActivity home = openForm();
        View view = current(home).requireView();
        fillRequired(view);
        // Twelve digits pass the length rule but are too long for an Irish number.
        type(view, R.id.fragment_user_details_et_mobile_number_value, "871234567890");
        view.findViewById(R.id.fragment_user_details_bt_submit).performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        // A rejected number is reported twice: as a line in the alert and as the error on the
        // mobile field.
        assertEquals("Invalid mobile number\n", text(alert.findViewById(R.id.tv_content), 0));
        assertEquals("Invalid mobile number",
                ((EditText) view.findViewById(R.id.fragment_user_details_et_mobile_number_value)).getError().toString());
    }

    @Test
    public void submitTextContrastsWithTheBrandColouredButton() throws Exception {
        Constants.PRIMARY_COLOR = "#004b9e"; // as the upload-limits answer leaves it
        Button submit = current(openForm()).requireView().findViewById(R.id.fragment_user_details_bt_submit);
        // Reads the button's tint for its current drawable state, or 0 if no tint matches. It
        // requires a contrast ratio of at least 4.5:1 between the text colour and that tint.
        int background = ViewCompat.getBackgroundTintList(submit).getColorForState(submit.getDrawableState(), 0);
        assertTrue(ColorUtils.calculateContrast(submit.getCurrentTextColor(), background) >= 4.5);
    }

    /** Every required field filled validly: standard fields (Irish mobile) and the required custom ones. */
    private static void fillRequired(View view) {
        ((TextView) view.findViewById(R.id.fragment_user_details_tv_date_of_birth_value)).setText("05 Mar 1990");
        // The date of birth is set as plain text above, skipping the picker; the mobile is nine
        // digits, checked against the default +353 code.
        type(view, R.id.fragment_user_details_et_date_of_first_name_value, "Alex");
        type(view, R.id.fragment_user_details_et_surname_value, "Morgan");
        type(view, R.id.fragment_user_details_actv_country_of_birth_value, "Ireland");
        type(view, R.id.fragment_user_details_et_address_line_one_value, "1 Main Street");
        type(view, R.id.fragment_user_details_et_email_value, "alex@demo-motors.example");
        type(view, R.id.fragment_user_details_et_mobile_number_value, "871234567");
        // Custom fields 0, 4 and 6 are the required ones: text, spinner and single choice.
        Constants.arrayCustom.get(0).getEditText().setText("ORD-42");
        Constants.arrayCustom.get(4).getSpinner().setSelection(1);
        // The single-choice field is set through its model, with id 32 and value No, without
        // opening its dialog.
        Constants.arrayCustom.get(6).setSelectedID("32");
        Constants.arrayCustom.get(6).setValue("No");
        // Idling lets any callbacks posted by these changes run before a test presses submit.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static byte[] jpeg() {
        // Builds a 400 by 300 bitmap filled with one opaque colour, compresses it as JPEG at
        // quality 90, and returns the encoded bytes.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366AA);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private HomeActivity openForm() throws Exception {
        // The FRAGMENT extra SUBMISSION_SCREEN asks HomeActivity to open on the user details form.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("FRAGMENT", "SUBMISSION_SCREEN");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // setup() can return before the form is placed, so the helper waits until a
        // UserDetailsFragment is current.
        Backend.waitFor(() -> current(home) instanceof UserDetailsFragment);
        return home;
    }

    private static void pickDate(UserDetailsFragment form, int year, int month, int day) throws Exception {
        // The picker is a child DialogFragment that appears after the click, so its tag is waited
        // for before the dialog is read.
        Backend.waitFor(() -> form.getChildFragmentManager().findFragmentByTag("TAG_DATE_PICKER") != null);
        DialogFragment picker = (DialogFragment) form.getChildFragmentManager().findFragmentByTag("TAG_DATE_PICKER");
        AlertDialog dialog = (AlertDialog) picker.requireDialog();
        ((DatePicker) dialog.findViewById(R.id.fragment_dialog_datepicker_dp_date)).updateDate(year, month, day);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waiting for the tag to go away keeps a following pickDate from finding this closed
        // dialog.
        Backend.waitFor(() -> form.getChildFragmentManager().findFragmentByTag("TAG_DATE_PICKER") == null);
    }

    /** Taps the picker row of the country with this code, as the list shows it. */
    private static void pickCountry(String code) {
        // Relies on the latest dialog being the country picker, and on adapter positions following
        // the order of Countries.COUNTRIES.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_item);
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (Countries.COUNTRIES.get(i).getCode().equals(code)) {
                // A holder is created and bound for the matching position and its row is clicked,
                // so the row need not be on screen; a code with no match clicks nothing.
                RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
                adapter.bindViewHolder(row, i);
                row.itemView.performClick();
                return;
            }
        }
    }

    private static void type(View view, int id, String text) {
        ((EditText) view.findViewById(id)).setText(text);
    }

    private static String text(View view, int id) {
        // An id of 0 means the given view is itself the TextView, as with views already found in a
        // dialog.
        return ((TextView) (id == 0 ? view : view.findViewById(id))).getText().toString();
    }
}
