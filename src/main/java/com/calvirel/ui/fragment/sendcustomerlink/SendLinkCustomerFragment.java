/*
 * Collects a customer's phone number, plus optional first and last names, and hands the number to
 * UploadService, reporting the outcome as an SMS sent or not sent. The country from the cache or
 * from the picker sets the flag, the dial-code prefix and the region used to parse the number,
 * while a TextWatcher formats the digits as they are typed. Tapping send disables the button,
 * strips non-digits, validates with libphonenumber, checks connectivity and starts the upload.
 * 5000 ms later it shows a dialog based on the shared Constants.SmsStatus flag. Most calls that
 * need an attached fragment are guarded by isAdded and otherwise log to Crashlytics unless the
 * library is active.
 */
package com.calvirel.ui.fragment.sendcustomerlink;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.calvirel.R;
import com.calvirel.UploadService;
import com.calvirel.data.Constants;
import com.calvirel.data.util.Util;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.ui.BaseFragment;
import com.calvirel.ui.ExceptionListener;
import com.calvirel.ui.HomeActivity;
import com.calvirel.ui.adapter.Countries;
import com.calvirel.ui.adapter.CountriesAdapter;
import com.calvirel.ui.adapter.Country;
import com.calvirel.ui.fragment.IFragment;
import com.calvirel.ui.fragment.about.AboutFragment;
import com.calvirel.util.DeviceInfo;
import com.calvirel.util.Utils;

import java.util.Collections;
import java.util.Comparator;

import javax.inject.Inject;

/**
 * Serves as its own click listener for the flag, the dial-code prefix and picker rows with id
 * select_country. It is also the ExceptionListener passed to UploadService.start, whose timeout
 * callback offers a retry.
 */
public class SendLinkCustomerFragment extends BaseFragment implements IFragment, View.OnClickListener, ExceptionListener {

    /**
     * Returned by getFragmentName and prepended, with no separator, to every Crashlytics message
     * from this class.
     */
    private static final String FRAGMENT_NAME = "SendLinkCustomer";

    @BindView(R.id.iv_flag)
    ImageView iv_flag;
    @BindView(R.id.tv_countryCode)
    TextView tv_countryCode;
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.tv_alert)
    TextView tv_alert;
    @BindView(R.id.fragment_customer_send_text)
    Button sendText;
    @BindView(R.id.cuspowerby)
    ImageView cuspowerby;

    @BindView(R.id.tv_enter_customer_details)
    TextView tvEnterCustomerDetails;
    @BindView(R.id.fragment_customer_start_over)
    Button btnBack;

    @BindView(R.id.tv_fname)
    TextView tvFirstName;
    @BindView(R.id.et_fname)
    EditText etFirstName;
    @BindView(R.id.tv_lname)
    TextView tvLastName;
    @BindView(R.id.et_lname)
    EditText etLastName;
    @BindView(R.id.optional)
    TextView tvOptional;
    @BindView(R.id.tv_optional2)
    TextView tvOptional2;

    /**
     * Country whose upper-cased code is the region for parsing the number. It is set from the
     * cached index in onViewCreated and replaced by setCountryPosition when a picker row is
     * chosen.
     */
    private Country mCountry;
    /**
     * Index of the last picked country in Countries.COUNTRIES as ordered at pick time. The picker
     * sorts that list in place, so this index is only read straight after it is found.
     */
    private int mDefaultCountryPosition = 0;
    /**
     * Source of the cached country id read in onViewCreated; set by injector().inject in onCreate,
     * which runs before the view exists.
     */
    @Inject
    CacheRepository cacheRepository;

    private CountriesAdapter adapter;

    /**
     * Country-picker dialog, created by showCountryList and dismissed by its cancel label or by
     * onClick when a row is picked.
     */
    private AlertDialog dialog;
    private PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
    /**
     * Index of the cached country. It stays 0 when the cached id matches no entry, so the first
     * list entry becomes mCountry.
     */
    private int position;
    /**
     * Digits only, written by openCustomerLinkScreen just before isValid parses it; empty until
     * the first send tap.
     */
    private String customerNumber = "";

    public SendLinkCustomerFragment() {
    }

    public static SendLinkCustomerFragment newInstance() {
        return new SendLinkCustomerFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sendlink_customer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injector().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the keyboard when the window gains focus and resizes the layout so the fields stay
        // above it.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.iv_flag.setOnClickListener(this);
        this.tv_countryCode.setOnClickListener(this);

        // For language "ar" the view is mirrored right-to-left, and both optional labels are
        // pinned to the bottom-left of their parent (-1 is RelativeLayout.TRUE) with a 10-pixel
        // left margin. Every other language gets left-to-right.
        if (Constants.SELECTED_LANGUAGE.equalsIgnoreCase("ar")) {
            view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rl.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
            rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            rl.leftMargin = 10;
            tvOptional.setLayoutParams(rl);
            tvOptional2.setLayoutParams(rl);
        } else {
            view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // A cached id that matches no code in Countries.COUNTRIES leaves the flag and prefix unset.
        Constants.COUNTRY_ID = this.cacheRepository.getCountryId();
        if (!Constants.COUNTRY_ID.equals("") && getCountryIndex(Constants.COUNTRY_ID) >= 0) {
            this.position = getCountryIndex(Constants.COUNTRY_ID);
            // requireContext throws when the fragment is detached, hence the isAdded check; the
            // dial-code text below is set either way.
            if (isAdded()) {
                this.iv_flag.setImageResource(Countries.COUNTRIES.get(this.position).getResId(requireContext()));
            } else {
                if (!Constants.isLibraryActive)
                    Crashlytics.log(FRAGMENT_NAME + "not attached to an activity.");
            }
            this.tv_countryCode.setText("+" + Countries.COUNTRIES.get(this.position).getDialCode());
        }

        // Restyles the send button only when a primary colour has been configured.
        if (Constants.PRIMARY_COLOR != null && !TextUtils.isEmpty(Constants.PRIMARY_COLOR)) {
            if (isAdded()) {
                DeviceInfo.primaryButtonStyle(requireContext(), this.sendText);
            } else {
                if (!Constants.isLibraryActive)
                    Crashlytics.log(FRAGMENT_NAME + "not attached to an activity.");
            }
        }

        ImageView leftImageHeader = view.findViewById(R.id.fragment_customer_link_iv_logo);
        // With a company logo configured, the logo replaces the header image, and the cuspowerby
        // image shows unless Constants.POWERED_BY_IDPAL is 1. Without a logo both views are left
        // as they are.
        if (!TextUtils.isEmpty(Constants.companyLogo)) {
            leftImageHeader.setImageBitmap(Constants.companyLogoBitmap);
            if (Constants.POWERED_BY_IDPAL != 1) {
                this.cuspowerby.setVisibility(View.VISIBLE);
            } else {
                this.cuspowerby.setVisibility(View.GONE);
            }
        }

        // Reads the list by the index found above, before any picker sort can move entries.
        this.mCountry = Countries.COUNTRIES.get(this.position);
        this.edt_phone.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Any edit hides the invalid-number alert.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_alert.setVisibility(View.GONE);
            }

            // Builds the pattern (555) 123-4567 by inserting a character before the last typed
            // digit at lengths 1, 5, 6 and 10. setText fires this watcher again, so typing 5551
            // gives "(5551" at length 5, then "(555)1" at length 6, whose re-entry adds the space
            // to give "(555) 1". At length 10, "(555) 1234" becomes "(555) 123-4". Text ending in
            // "-" or a space is left alone, so backspacing over a separator does not re-insert it.
            public void afterTextChanged(Editable s) {
                // Re-enables send after any edit, undoing the disable from onCustomerClick.
                sendText.setEnabled(true);
                String original_phone_number = edt_phone.getText().toString();
                int len = edt_phone.getText().length();
                if (!original_phone_number.endsWith("-") && !original_phone_number.endsWith(" ")) {
                    if (len == 1) {
                        if (!original_phone_number.contains("(")) {
                            edt_phone.setText(new StringBuilder(original_phone_number).insert(original_phone_number.length() - 1, "(").toString());
                            edt_phone.setSelection(edt_phone.getText().length());
                        }
                    } else if (len == 5) {
                        if (!original_phone_number.contains(")")) {
                            edt_phone.setText(new StringBuilder(original_phone_number).insert(original_phone_number.length() - 1, ")").toString());
                            edt_phone.setSelection(edt_phone.getText().length());
                        }
                    } else if (len == 6) {
                        // No contains check here, because this branch is reached on the re-entry
                        // right after ")" is inserted at length 5.
                        edt_phone.setText(new StringBuilder(original_phone_number).insert(original_phone_number.length() - 1, " ").toString());
                        edt_phone.setSelection(edt_phone.getText().length());
                    } else if (len == 10) {
                        if (!original_phone_number.contains("-")) {
                            edt_phone.setText(new StringBuilder(original_phone_number).insert(original_phone_number.length() - 1, "-").toString());
                            edt_phone.setSelection(edt_phone.getText().length());
                        }
                    }
                }
            }
        });
        // Labels and hints are replaced with text looked up by key through
        // Utils.getLocalizedString.
        tvEnterCustomerDetails.setText(Utils.getLocalizedString("idpal_enter_customer_details"));
        edt_phone.setHint(Utils.getLocalizedString("idpal_enter_phone_number"));
        tv_alert.setText(Utils.getLocalizedString("idpal_enter_valid_phone"));
        sendText.setText(Utils.getLocalizedString("idpal_send_text"));
        btnBack.setText(Utils.getLocalizedString("idpal_start_over"));
        tvFirstName.setText(Utils.getLocalizedString("idpal_first_name"));
        etFirstName.setHint(Utils.getLocalizedString("idpal_input_first_name"));
        tvLastName.setText(Utils.getLocalizedString("idpal_last_name"));
        etLastName.setHint(Utils.getLocalizedString("idpal_input_last_name"));
        tvOptional.setText(Utils.getLocalizedString("idpal_optional"));
        tvOptional2.setText(Utils.getLocalizedString("idpal_optional"));
    }

    /**
     * Logs the tap, then disables send so repeated taps cannot start several uploads. A rejected
     * number, being offline, a text edit or a picked country enables it again.
     */
    @OnClick(R.id.fragment_customer_send_text)
    public void onCustomerClick() {

        if (isAdded()) {
            UploadService.processLog(requireContext(), "sent_text_button_clicked");
        } else {
            if (!Constants.isLibraryActive)
                Crashlytics.log(FRAGMENT_NAME + "not attached to an activity.");
        }

        this.sendText.setEnabled(false);
        openCustomerLinkScreen();
    }

    /**
     * Reads the form, validates, checks the network and starts the upload, and the invalid and
     * offline exits re-enable send. The timeout dialog's retry also runs this, so every field is
     * reread on each run.
     */
    private void openCustomerLinkScreen() {
        if (isAdded()) {
            String connectionSpeed = AboutFragment.getNetworkClass(requireActivity());
            if (this.view != null) {
                // this.view is the fragment's stored root view; when it is set, the keyboard is
                // hidden before any alert, toast or dialog appears.
                InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(this.view.getWindowToken(), 0);
            }
            // Dial code without its plus, e.g. "+44" gives "44".
            String countryNumber = this.tv_countryCode.getText().toString().replace("+", "");
            // Keeps digits only, so "(555) 123-4567" becomes "5551234567".
            this.customerNumber = this.edt_phone.getText().toString().trim().replaceAll("[\\D]", "");
            // Names are stored in Constants before validation, so they are saved even when the
            // number is rejected.
            Constants.setFirstName(etFirstName.getText().toString());
            Constants.setLastName(etLastName.getText().toString());
            // isValid reads customerNumber, so it must run after the line that sets it.
            boolean isValidPhone = isValid();
            if (isValidPhone) {
                this.edt_phone.setError(null);
            } else {
                Constants.LOG_ERROR_MESSAGE = "Please enter valid phone number";
                if (isAdded()) {
                    UploadService.processLog(requireContext(), "sendlink_invalid_phone_number");
                } else {
                    if (!Constants.isLibraryActive)
                        Crashlytics.log(FRAGMENT_NAME + "not attached to an activity.");
                }
                this.tv_alert.setVisibility(View.VISIBLE);
                this.sendText.setEnabled(true);
            }
            if (!isValidPhone) {
                return;
            }
            // Both results of getNetworkClass are treated as offline. No upload is started and the
            // button is enabled again.
            if (connectionSpeed.equals("No Connection") || connectionSpeed.equals("?")) {
                this.sendText.setEnabled(true);
                Toast.makeText(requireContext(),
                        Utils.getLocalizedString("idpal_please_check_your_network_settings"),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            Util.showAnimatedProgress(requireActivity());
            // Prefix and local digits are joined without a separator, so "44" and "7700900123"
            // give "447700900123". The result is also kept in Constants.CONTACT_NUMBER.
            String contactNumber = countryNumber.concat(this.customerNumber);
            Constants.CONTACT_NUMBER = contactNumber;
            Log.e("Contact Number", contactNumber);
            // Cleared before the upload so a true left by an earlier send is not reported as this
            // one's result.
            Constants.SmsStatus = false;
            if (isAdded()) {
                // Passing this fragment as the listener routes a timeout to onTimeOutException.
                UploadService.start(requireContext(), contactNumber, this);
            } else {
                if (!Constants.isLibraryActive)
                    Crashlytics.log(FRAGMENT_NAME + "not attached to an activity.");
            }
            // The result dialog reads Constants.SmsStatus after a fixed 5000 ms. It does not wait
            // for the upload to finish, so a send not confirmed by then shows as not sent.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    showContactNumberDialog(Constants.SmsStatus);
                }
            }, 5000);
        } else {
            if (!Constants.isLibraryActive)
                Crashlytics.log(FRAGMENT_NAME + "not attached to an activity.");
        }
    }

    @OnClick(R.id.fragment_customer_start_over)
    public void onCustomerStartClick() {
        if (isAdded()) {
            UploadService.processLog(requireContext(), "send_link_back_clicked");
        } else {
            if (!Constants.isLibraryActive)
                Crashlytics.log(FRAGMENT_NAME + "not attached to an activity.");
        }
        openCustomerStartOverScreen();
    }

    /**
     * Returns to the home screen through the channel and hides the keyboard; with no channel
     * nothing happens.
     */
    private void openCustomerStartOverScreen() {
        if (IDPalFragmentChannel != null) {
            IDPalFragmentChannel.showHome();
            hideKeyboard();
        }
    }

    /**
     * Hides the progress shown by openCustomerLinkScreen, then shows the result. On true it shows
     * a success message whose OK returns to the start through backtoStart. On false it shows the
     * text in Constants.UUID_ERROR_RESPONSE, and OK only closes the dialog, leaving the form for
     * another try.
     */
    public void showContactNumberDialog(Boolean isActive) {
        if (isAdded()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireActivity());
            if (isActive.equals(true)) {
                Util.hideAnimatedProgress();
                alertDialogBuilder.setTitle(Utils.getLocalizedString("idpal_success"));
                alertDialogBuilder.setMessage(Utils.getLocalizedString("idpal_sms_successfully_sent"));
            } else {
                Util.hideAnimatedProgress();
                alertDialogBuilder.setTitle(Utils.getLocalizedString("idpal_message_not_sent"));
                alertDialogBuilder.setMessage(Constants.UUID_ERROR_RESPONSE);
            }
            alertDialogBuilder.setPositiveButton(Utils.getLocalizedString("idpal_ok"), (dialog, which) -> {
                if (IDPalFragmentChannel != null) {
                    if (isActive.equals(true)) {
                        IDPalFragmentChannel.backtoStart();
                    } else {
                        dialog.cancel();
                    }

                }
                dialog.cancel();
            });
            // The dialog is skipped while the home activity is finishing or destroyed, though the
            // progress has already been hidden.
            if (!HomeActivity.homeActivity.isFinishing() && !HomeActivity.homeActivity.isDestroyed())
                alertDialogBuilder.create().show();
        } else {
            if (!Constants.isLibraryActive)
                Crashlytics.log(FRAGMENT_NAME + "not attached to an activity.");
        }
    }

    /**
     * Linear case-insensitive search by country code with no early exit, so the last match wins.
     * An unknown code leaves mCountry and the index unchanged.
     */
    public void setCountryPosition(String countryCode) {
        for (int i = 0; i < Countries.COUNTRIES.size(); i++) {
            Country country = Countries.COUNTRIES.get(i);
            if (country.getCode().equalsIgnoreCase(countryCode)) {
                this.mCountry = country;
                this.mDefaultCountryPosition = i;
            }
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.edt_phone.getWindowToken(), 0);
    }

    /**
     * Builds the country picker over the shared list and keeps it in the dialog field so onClick
     * can dismiss it after a pick.
     */
    public void showCountryList() {
        if (isAdded()) {
            View dialogView = LayoutInflater.from(requireActivity()).inflate(R.layout.country_listitem_view, null);
            RecyclerView list_item = dialogView.findViewById(R.id.list_item);
            TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
            // Sorts the shared Countries.COUNTRIES in place by name, which changes entry indexes
            // for every reader. Indexes found before this call, such as position, may no longer
            // point at the same country.
            Collections.sort(Countries.COUNTRIES, new Comparator<Country>() {
                @Override
                public int compare(Country o1, Country o2) {
                    return o1.getName().compareTo(o2.getName());
                }
            });
            // The adapter receives this fragment, whose onClick handles views with id
            // select_country.
            adapter = new CountriesAdapter(requireContext(), this, Countries.COUNTRIES);

            list_item.setLayoutManager(new LinearLayoutManager(requireContext()));
            list_item.setAdapter(adapter);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
            dialogBuilder.setView(dialogView);
            dialog = dialogBuilder.create();
            // Touches outside the dialog do not close it; the cancel label or a row pick does.
            dialog.setCanceledOnTouchOutside(false);
            if (!HomeActivity.homeActivity.isFinishing() && !HomeActivity.homeActivity.isDestroyed())
                dialog.show();
            // The window exists once the dialog is created, so the transparent background is
            // applied even if show was skipped.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        } else {
            if (!Constants.isLibraryActive)
                Crashlytics.log(FRAGMENT_NAME + "not attached to an activity.");
        }
    }

    /**
     * Parses customerNumber against the selected region and asks libphonenumber whether it is a
     * valid number there; any parse error counts as invalid.
     */
    public boolean isValid() {
        try {
            Phonenumber.PhoneNumber phoneNumber = parsePhoneNumber(this.customerNumber);
            return this.phoneNumberUtil.isValidNumber(phoneNumber);
        } catch (NumberParseException e) {
            return false;
        }
    }

    private Phonenumber.PhoneNumber parsePhoneNumber(String phoneNumber) throws NumberParseException {
        String country;
        // With no country the region is empty, and a digits-only number with no leading plus then
        // fails to parse, which isValid reports as invalid.
        if (this.mCountry != null) {
            country = this.mCountry.getCode().toUpperCase();
        } else {
            country = "";
        }
        return this.phoneNumberUtil.parseAndKeepRawInput(phoneNumber, country);
    }

    @Override
    public void onClick(View v) {
        // Flag and prefix open the picker. A view with id select_country applies the country whose
        // code is in its tag, updates flag and prefix, hides the alert, re-enables send and closes
        // the picker.
        if (v.getId() == R.id.iv_flag || v.getId() == R.id.tv_countryCode) {
            showCountryList();
            hideKeyboard();
        } else if (v.getId() == R.id.select_country) {
            sendText.setEnabled(true);
            // The tag string is matched against Country.getCode by setCountryPosition.
            String position = v.getTag().toString();
            Log.d("Position", String.valueOf(position));
            setCountryPosition(position);
            this.tv_alert.setVisibility(View.GONE);
            if (isAdded()) {
                // mDefaultCountryPosition was just looked up in the list as currently sorted, so
                // it indexes the picked country.
                this.iv_flag.setImageResource(Countries.COUNTRIES.get(this.mDefaultCountryPosition).getResId(requireContext()));
            } else {
                if (!Constants.isLibraryActive)
                    Crashlytics.log(FRAGMENT_NAME + "not attached to an activity.");
            }
            this.tv_countryCode.setText("+" + Countries.COUNTRIES.get(this.mDefaultCountryPosition).getDialCode());
            dialog.dismiss();
        }
    }

    /**
     * Case-insensitive search returning the first index whose code matches isoCode, or -1 if none
     * does. The result holds only until showCountryList next sorts the list.
     */
    public int getCountryIndex(String isoCode) {
        for (int i = 0; i < Countries.COUNTRIES.size(); i++) {
            if (isoCode.equalsIgnoreCase(Countries.COUNTRIES.get(i).getCode())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void setTitle() {

    }

    @Override
    public void dispose() {

    }

    @Override
    public String getFragmentName() {
        return FRAGMENT_NAME;
    }

    /**
     * ExceptionListener timeout callback. It shows a non-cancelable connection-issue dialog whose
     * one button, Retry, runs openCustomerLinkScreen again, rereading and revalidating the form
     * and scheduling another 5000 ms result dialog.
     */
    @Override
    public void onTimeOutException() {
        if (isAdded()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setCancelable(false);
            builder.setMessage(Utils.getLocalizedString("idpal_connection_issues"));
            builder.setNegativeButton(Utils.getLocalizedString("idpal_retry"),
                    (dialog, which) -> openCustomerLinkScreen());
            if (!HomeActivity.homeActivity.isFinishing() && !HomeActivity.homeActivity.isDestroyed())
                builder.create().show();
        } else {
            if (!Constants.isLibraryActive)
                Crashlytics.log(FRAGMENT_NAME + "not attached to an activity.");
        }
    }

}
