/*
 * Collects a user's personal, address and contact details plus a server-defined list of extra
 * fields, checks them, and turns them into a UserDataModel for the upload flow. onViewCreated
 * localizes every label and applies the brand colour. It then prefills the form from Constants,
 * the presenter or the cache, inflates one row per custom field through createNewLayout, and
 * builds the confirmation dialog through submitAlert. The presenter answers through the View
 * setters and onCountriesLoaded. On submit, onSubmitClick copies widget values into the custom
 * models and runs validateCustomFields once per field to fill the arrayList1 flags. It then shows
 * either an alert listing what is missing or the confirmation dialog, whose confirm clicks flow
 * through getSubmitObservable into subscribeOnClick. Much of the state lives in static Constants
 * fields shared with other screens, such as arrayCustom, arrayCustomNew, validateErrorlist and
 * memoryFile, so the order of these steps matters.
 */
package com.calvirel.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.calvirel.data.api.model.UserDataModel;
import com.calvirel.data.model.CustomModel;
import com.calvirel.data.model.MemoryFiles;
import com.calvirel.data.util.RXUtil;
import com.calvirel.domain.model.Gender;
import com.calvirel.domain.model.Userdetailssaveddata;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.UserDetailsPresenter;
import com.calvirel.ui.BaseFragment;
import com.calvirel.ui.HomeActivity;
import com.calvirel.ui.adapter.Countries;
import com.calvirel.ui.adapter.CountriesAdapter;
import com.calvirel.ui.adapter.Country;
import com.calvirel.ui.fragment.about.AboutFragment;
import com.calvirel.ui.view.DatePickerDialogFragment;
import com.calvirel.util.DateUtils;
import com.calvirel.util.DeviceInfo;
import com.calvirel.util.Utils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class UserDetailsFragment extends BaseFragment implements IFragment, UserDetailsPresenter.View, View.OnClickListener {

    /**
     * Returned by getFragmentName so callers can identify this screen.
     */
    private static final String FRAGMENT_NAME="UserDetails";

    @BindView(R.id.actv_country)
    EditText actvCountry;

    @BindView(R.id.detailpowerby)
    ImageView detailpowerby;

    @BindView(R.id.bt_submit)
    Button btSubmit;

    @BindView(R.id.et_address_line_one)
    EditText etAddressLineOne;

    @BindView(R.id.et_address_line_two)
    EditText etAddressLineTwo;

    @BindView(R.id.et_city)
    EditText etCity;

    @BindView(R.id.et_country)
    AutoCompleteTextView etCountry;

    @BindView(R.id.et_county)
    EditText etCounty;

    @BindView(R.id.et_email)
    EditText etEmail;

    @BindView(R.id.et_first_name)
    EditText etFirstName;

    @BindView(R.id.et_mobile_number)
    EditText etMobileNumber;

    @BindView(R.id.et_postal_code)
    EditText etPostalCode;

    @BindView(R.id.et_surname)
    EditText etSurname;

    @Inject
    CacheRepository cacheRepository;

    @BindView(R.id.sp_gender)
    Spinner spGender;

    @BindView(R.id.tv_address1)
    TextView tvAddress1;

    @BindView(R.id.tv_address2)
    TextView tvAddress2;

    @BindView(R.id.tv_city)
    TextView tvCity;

    @BindView(R.id.tv_country)
    TextView tvCountry;

    @BindView(R.id.tv_country1)
    TextView tvCountry1;

    @BindView(R.id.tv_date_of_birth)
    TextView tvDateOfBirth;

    @BindView(R.id.tv_dob)
    TextView tvDOB;

    @BindView(R.id.tv_email)
    TextView tvEmail;

    @BindView(R.id.tv_first_name)
    TextView tvFirstName;

    @BindView(R.id.tv_gender)
    TextView tvGender;

    @BindView(R.id.tv_identityInfo)
    TextView tvIdentityInfo;

    @BindView(R.id.tv_mobile)
    TextView tvMobile;

    @BindView(R.id.tv_pincode)
    TextView tvPincode;

    @BindView(R.id.tv_surname)
    TextView tvSurName;

    @BindView(R.id.personal_information)
    TextView personal_information;

    @BindView(R.id.address_information)
    TextView address_information;

    @BindView(R.id.contact_information)
    TextView contact_information;

    @BindView(R.id.additionall_information)
    TextView additional_information;


    @BindView(R.id.personal)
    TextView personal;

    @BindView(R.id.address)
    TextView address;

    @BindView(R.id.contact)
    TextView contact;

    @BindView(R.id.additional)
    TextView additional;

    @BindView(R.id.textView4)
    TextView textView4;

    @BindView(R.id.iv_flag)
    ImageView ivFlag;

    @BindView(R.id.tv_countryCode)
    TextView tv_countryCode;

    @BindView(R.id.layoutforcustomadd)
    LinearLayout layoutforcustomadd;

    @BindView(R.id.additional_layout)
    RelativeLayout additional_layout;

    @BindView(R.id.county)
    TextView county;

    /**
     * Adapter for the country picker, rebuilt each time showCountryList opens the dialog.
     */
    private CountriesAdapter adapter1;

    /**
     * Confirmation dialog built once by submitAlert during onViewCreated. onSubmitClick shows it
     * and the success path in subscribeOnClick dismisses it, so submitAlert must have run before
     * the first submit.
     */
    private AlertDialog dialog;
    /**
     * Country picker dialog from showCountryList. It is dismissed by its cancel text or by onClick
     * when a country row is chosen.
     */
    private androidx.appcompat.app.AlertDialog dialog1;
    /**
     * Confirm button inside the dialog. getSubmitObservable turns its clicks into the submit
     * stream, so this must be set before that method runs.
     */
    private Button bt_confirm;
    /**
     * Two parallel lists with one entry per custom field, in arrayCustom order: arrayList holds
     * the field type and arrayList1 holds "true" or "false" for whether the field passed its last
     * check. validating() compares the number of "true" flags with arrayList's size.
     */
    private ArrayList<String> arrayList,arrayList1;
    /**
     * Country used as the parsing region for the mobile number in parsePhoneNumber. While it is
     * null, numbers are parsed without a region.
     */
    private Country mCountry;
    /**
     * Set by isValid when the mobile text holds a character other than a letter, digit or space.
     * onSubmitClick uses it to choose between the format message and the invalid-number message.
     */
    private  boolean  IS_SPECIAL_CHARACTER;
    /**
     * Index of Constants.COUNTRY_ID in Countries.COUNTRIES, used only when onViewCreated sets the
     * initial flag and dial prefix.
     */
    private int position;
    /**
     * Write cursor into arrayList1, advanced by each validateCustomFields call. onSubmitClick
     * resets it to 0 when it equals the list size. For example, with three custom fields one full
     * pass leaves it at 3, and the next submit starts again from 0.
     */
    private int validationIndex=0;
    /**
     * Starts at 1 and is set to 0 by whichever spinner error listener fires first. The gender
     * spinner and every custom spinner share it, so only the first selection callback across all
     * of them marks an error.
     */
    private int dropDownError=1;

    /**
     * Text of the last date picked in the date-of-birth dialog. onViewCreated puts it back when
     * there are no server errors and pName is 0, which covers a view rebuilt on the same fragment
     * instance.
     */
    private String enteredDOB = "";
    /**
     * Index found by setCountryPosition. onClick reads it to update the flag and dial prefix after
     * a row is picked.
     */
    private int mDefaultCountryPosition = 0;
    /**
     * Three localized labels in the order male, female, none. Spinner positions 0 to 2 map to this
     * order in setGender and updateEnteredDOB, and the submit reads the label at the selected
     * position.
     */
    private ArrayList<String> genderArrayList ;

    /**
     * Shared phone-number utility, used both to split a prefilled number into country code and
     * national number and to check typed numbers in isValid.
     */
    private PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();

    @Inject
    UserDetailsPresenter userDetailsPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to finish here, before onViewCreated uses userDetailsPresenter and
        // cacheRepository.
        injector().inject(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter needs the view before loadCountries and loadUserDetails run further down,
        // because those calls answer through this fragment's setters.
        userDetailsPresenter.setView(this);
        // The order of these three additions fixes the spinner positions used by setGender and by
        // the submit's gender lookup.
        genderArrayList = new ArrayList<>();
        genderArrayList.add(Utils.getLocalizedString("idpal_male"));
        genderArrayList.add(Utils.getLocalizedString("idpal_female"));
        genderArrayList.add(Utils.getLocalizedString("idpal_none"));
        // The flag image and the dial-code text both route to onClick, which opens the same
        // country list.
        tv_countryCode.setOnClickListener(this);
        ivFlag.setOnClickListener(this);
        tvIdentityInfo.setText(Utils.getLocalizedString("idpal_need_your_identity_info"));
        personal_information.setText(Utils.getLocalizedString("idpal_personal_information"));
        tvGender.setText(Utils.getLocalizedString("idpal_gender"));
        tvDOB.setText(Utils.getLocalizedString("idpal_dob"));
        tvDateOfBirth.setHint(Utils.getLocalizedString("idpal_set_dob"));
        tvFirstName.setText(Utils.getLocalizedString("idpal_first_name"));
        etFirstName.setHint(Utils.getLocalizedString("idpal_enter_first_name"));
        tvSurName.setText(Utils.getLocalizedString("idpal_surname"));
        etSurname.setHint(Utils.getLocalizedString("idpal_enter_surname_here"));
        tvCountry.setText(Utils.getLocalizedString("idpal_country_of_birth"));
        actvCountry.setHint(Utils.getLocalizedString("idpal_start_typing_country_name"));
        address_information.setText(Utils.getLocalizedString("idpal_address_information"));
        tvAddress1.setText(Utils.getLocalizedString("idpal_address_line_one"));
        etAddressLineOne.setHint(Utils.getLocalizedString("idpal_address_line_one"));
        tvAddress2.setText(Utils.getLocalizedString("idpal_address_line_two"));
        etAddressLineTwo.setHint(Utils.getLocalizedString("idpal_address_line_two"));
        tvCity.setText(Utils.getLocalizedString("idpal_town_city"));
        etCity.setHint(Utils.getLocalizedString("idpal_enter_town_city_here"));
        tvCountry1.setText(Utils.getLocalizedString("idpal_country"));
        etCountry.setHint(Utils.getLocalizedString("idpal_start_typing_country_name"));
        tvPincode.setText(Utils.getLocalizedString("idpal_postal_code"));
        etPostalCode.setHint(Utils.getLocalizedString("idpal_optional"));
        contact_information.setText(Utils.getLocalizedString("idpal_contact_information"));
        tvEmail.setText(Utils.getLocalizedString("idpal_email"));
        etEmail.setHint(Utils.getLocalizedString("idpal_enter_email_here"));
        tvMobile.setText(Utils.getLocalizedString("idpal_mobile_number"));
        etMobileNumber.setHint(Utils.getLocalizedString("idpal_enter_mobile_number"));
        additional_information.setText(Utils.getLocalizedString("idpal_additional_information"));
        btSubmit.setText(Utils.getLocalizedString("idpal_submit"));
        textView4.setText(Utils.getLocalizedString("idpal_step_two_of_two"));
        // With an empty or unknown COUNTRY_ID, the flag, prefix and mCountry stay unset until the
        // user picks a country or the phone prefill below sets them.
        String countryId = Constants.COUNTRY_ID;
        if(!countryId.equals("") && getCountryIndex(countryId) >= 0){
          position =getCountryIndex(countryId);

            // requireContext would throw when the fragment is detached, so the flag is set only
            // while attached. Otherwise the case is logged, unless the library flag is on, and the
            // dial prefix and mCountry below are still set.
            if(isAdded()){
                ivFlag.setImageResource(Countries.COUNTRIES.get(position).getResId(requireContext()));
            }else{
                if(!Constants.isLibraryActive)
                {
                    Crashlytics.log("UserDetailsnot attached to an activity.");
                }
            }
        tv_countryCode.setText("+"+(Countries.COUNTRIES.get(position).getDialCode()));
            mCountry = Countries.COUNTRIES.get(position);}

        // When USER_APP is 0, first name, surname, email and phone are prefilled from Constants,
        // and each one is skipped when it is null or empty.
        if(Constants.USER_APP==0) {
            if (Constants.getFirstName()!=null && !Constants.getFirstName().isEmpty())
                etFirstName.setText(Constants.getFirstName());
            if (Constants.getLastName()!=null && !Constants.getLastName().isEmpty())
                etSurname.setText(Constants.getLastName());
            if (Constants.getEMAIL()!=null && !Constants.getEMAIL().isEmpty())
                etEmail.setText(Constants.getEMAIL());
            if (Constants.getPHONE()!=null && !Constants.getPHONE().isEmpty())
                try {
                    // A "+" is prepended and no region is given, so the country code is read from
                    // the number itself. For example, "441234567890" gives country code 44 and
                    // national number 1234567890. The first entry in Countries.COUNTRIES with dial
                    // code 44 then supplies the flag, the prefix and mCountry.
                    Phonenumber.PhoneNumber numberProto = phoneNumberUtil.parse("+" + Constants.getPHONE(), "");
                    int country = getCountryDialIndex(numberProto.getCountryCode());
                    ivFlag.setImageResource(Countries.COUNTRIES.get(country).getResId(getContext()));
                    tv_countryCode.setText("+" + (Countries.COUNTRIES.get(country).getDialCode()));
                    etMobileNumber.setText(String.valueOf(numberProto.getNationalNumber()));
                    mCountry = Countries.COUNTRIES.get(country);
                } catch(NumberParseException e){
                    if(!Constants.isLibraryActive)
                    {
                    Crashlytics.logException(e);}

                }
        }
            ImageView logo=view.findViewById(R.id.fragment_user_details_iv_logo);
            // Brand styling applies only when PRIMARY_COLOR is set. On Lollipop and later,
            // DeviceInfo styles the section headers. On older versions they get the ParentButton
            // text appearance and a background parsed from the string, so the value must be in a
            // form Color.parseColor accepts, such as "#RRGGBB".
            if (Constants.PRIMARY_COLOR != null && !TextUtils.isEmpty(Constants.PRIMARY_COLOR)){
                DeviceInfo.primaryButtonStyle(getContext(),btSubmit);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    DeviceInfo.primaryTextStyle(getContext(), textView4);
                    DeviceInfo.primaryTextStyle(getContext(), personal);
                    DeviceInfo.primaryTextStyle(getContext(), personal_information);
                    DeviceInfo.primaryTextStyle(getContext(), address_information);
                    DeviceInfo.primaryTextStyle(getContext(), address);
                    DeviceInfo.primaryTextStyle(getContext(), contact);
                    DeviceInfo.primaryTextStyle(getContext(), contact_information);
                    DeviceInfo.primaryTextStyle(getContext(), additional_information);
                    DeviceInfo.primaryTextStyle(getContext(), additional);
                }else{
                    textView4.setTextAppearance(getContext(),R.style.ParentButton);
                    personal_information.setTextAppearance(getContext(), R.style.ParentButton);
                    personal.setTextAppearance(getContext(), R.style.ParentButton);
                    address_information.setTextAppearance(getContext(),R.style.ParentButton);
                    address.setTextAppearance(getContext(), R.style.ParentButton);
                    contact_information.setTextAppearance(getContext(),R.style.ParentButton);
                    contact.setTextAppearance(getContext(), R.style.ParentButton);
                    additional_information.setTextAppearance(getContext(),R.style.ParentButton);
                    additional.setTextAppearance(getContext(), R.style.ParentButton);
                    int color = Color.parseColor(Constants.PRIMARY_COLOR);
                    personal.setBackgroundColor(color);
                    personal_information.setBackgroundColor(color);
                    address.setBackgroundColor(color);
                    address_information.setBackgroundColor(color);
                    contact.setBackgroundColor(color);
                    contact_information.setBackgroundColor(color);
                    additional_information.setBackgroundColor(color);
                    additional.setBackgroundColor(color);
                    textView4.setBackgroundColor(color);
                }
            }
            // The custom logo is used only when companyLogo is non-empty, and the bitmap comes
            // from Constants.companyLogoBitmap. In that case the powered-by image is shown unless
            // its flag equals 1. Without a logo, both views keep their layout defaults.
            if (!TextUtils.isEmpty(Constants.companyLogo)) {
                logo.setImageBitmap(Constants.companyLogoBitmap);
                if (Constants.POWERED_BY_IDPAL != 1) {
                    detailpowerby.setVisibility(View.VISIBLE);
                } else {
                    detailpowerby.setVisibility(View.GONE);
                }
            }
        // The gender spinner is backed by genderArrayList, so spinner position and list index line
        // up.
        ArrayAdapter<String> ad1 = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_dropdown_item_1line,
                genderArrayList);
        ad1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spGender.setAdapter(ad1);

        // Unless USER_APP is 1 or Customer_app is 0, this resets pName to 0, sets DOCUMENT_FLAG
        // and clears the customer flag in both Constants and the cache. With pName at 0, the
        // restore step below asks the presenter for details instead of reading the cache.
        if (!(Constants.USER_APP == 1||Constants.Customer_app==0)) {
            Constants.pName = 0;
            Constants.DOCUMENT_FLAG = 1;
            Constants.Customer_app = 0;
            cacheRepository.setCustomerApp(0);
        }
        // The country list arrives later through onCountriesLoaded.
        userDetailsPresenter.loadCountries();
        // When arrayCustom is empty but not null, the field definitions are read again and each
        // one is replaced by the arrayCustomNew entry with the same field name and parameter name.
        // This keeps values from an earlier submit, because onSubmitClick fills arrayCustomNew.
        // For example, definitions [A, B] with saved [B'] become [A, B'].
        if (Constants.arrayCustom != null && Constants.arrayCustom.size() == 0) {
            Constants.arrayCustom = StartFragment.getCustomFields(getContext());
            if(Constants.arrayCustomNew.size()>0) {
                for (int i = 0; i < Constants.arrayCustom.size(); i++) {
                    String df = Constants.arrayCustom.get(i).getDataFieldName();
                    String df2 = Constants.arrayCustom.get(i).getDataFieldParameterName();
                    for (int j = 0; j < Constants.arrayCustomNew.size(); j++) {
                        if (Constants.arrayCustomNew.get(j).getDataFieldName().equals(df)
                                && Constants.arrayCustomNew.get(j).getDataFieldParameterName().equals(df2)) {
                            Constants.arrayCustom.set(i, Constants.arrayCustomNew.get(j));
                        }
                    }
                }
            }
        }
        // The additional-information section is shown only when at least one custom field exists.
        // Otherwise it keeps the visibility set in the layout.
        if (Constants.arrayCustom != null && Constants.arrayCustom.size() > 0)
        {
            additional_layout.setVisibility(View.VISIBLE);
        }
            if (Constants.arrayCustom != null && !Constants.arrayCustom.isEmpty()) {
                for (int i = 0; i < Constants.arrayCustom.size(); i++) {
                    // Rows are added in arrayCustom order. createNewLayout also stores each row's
                    // widgets in its CustomModel, and the validation and error code read them back
                    // from there.
                    View customLayout = createNewLayout(Constants.arrayCustom.get(i));
                    layoutforcustomadd.addView(customLayout);
                }
            }

        /*restore the previously entered data when the server reported validation errors*/
        if(Constants.validateErrorlist.size()>0) {
            // After a server rejection, gender, date of birth and the other fields come back from
            // the cache written by the last confirmed submit.
            updateEnteredDOB();
        }else {
                    // With no server errors, pName 0 keeps any date picked on this instance and
                    // loads details through the presenter. Any other pName restores from the
                    // cache, as in the error case.
                    if (Constants.pName == 0) {
                        if (!enteredDOB.isEmpty())
                            tvDateOfBirth.setText(enteredDOB);
                        userDetailsPresenter.loadUserDetails();
                    } else {
                        updateEnteredDOB();
                    }
        }
        // Unless USER_APP is 0 or Business_app is 0, DOCUMENT_FLAG is set to 1 and the business
        // flag in the cache is set to 0.
        if(!(Constants.USER_APP == 0 ||Constants.Business_app==0)) {
            Constants.DOCUMENT_FLAG = 1;
            cacheRepository.setBusinessApp(0);
        }
        // Region codes 0 and 1 label the field "state"; every other value labels it "county".
        if (Constants.REGION_CODE == 0 || Constants.REGION_CODE == 1) {
            etCounty.setHint(Utils.getLocalizedString("idpal_enter_state_here"));
            county.setText(Utils.getLocalizedString("idpal_state"));
        } else {
            etCounty.setHint(Utils.getLocalizedString("idpal_enter_county_here"));
            county.setText(Utils.getLocalizedString("idpal_county"));
        }
        // This has to run after the custom rows exist, because it marks errors on the widgets that
        // createNewLayout stored in each CustomModel.
        serverValidationError();

        // Builds the two parallel lists for validating(). Required fields (flag "1") start as
        // "false" and all others as "true". For example, a required text field and an optional
        // spinner give types ["1","5"] and flags ["false","true"], so validating() fails until the
        // text field passes.
        arrayList = new ArrayList<>();
        arrayList1 = new ArrayList<>();
        if (Constants.arrayCustom != null) {
            for (int i = 0; i < Constants.arrayCustom.size(); i++) {
                if (Constants.arrayCustom.get(i).getDataFieldIsRequired().equals("1")) {
                    arrayList.add(Constants.arrayCustom.get(i).getDataFieldType());
                    arrayList1.add("false");
                }else{
                    arrayList.add(Constants.arrayCustom.get(i).getDataFieldType());
                    arrayList1.add("true");
                }
            }
        }
        // Builds the confirmation dialog now so that dialog and bt_confirm exist before
        // onSubmitClick or getSubmitObservable use them.
        submitAlert();

    }

    public void serverValidationError() {// marks the fields the server reported as invalid
        // Each name in validateErrorlist is matched against the fixed keys for the built-in
        // fields. Any other name is looked up among the custom fields by data field name, and a
        // name that matches nothing is ignored.
        for (int i = 0; i < Constants.validateErrorlist.size(); i++) {
            if(Constants.validateErrorlist.get(i).equals("firstname")) {
                etFirstName.setError(Utils.getLocalizedString("idpal_first_name_invalid"));
            } else
            if(Constants.validateErrorlist.get(i).equals("lastname")) {
                etSurname.setError(Utils.getLocalizedString("idpal_last_name_invalid"));
            } else
            if(Constants.validateErrorlist.get(i).equals("email")) {
                etEmail.setError(Utils.getLocalizedString("idpal_invalid_email"));
            } else
            if(Constants.validateErrorlist.get(i).equals("phone")) {
                etMobileNumber.setError(Utils.getLocalizedString("idpal_invalid_mobile_number"));
            } else
            if(Constants.validateErrorlist.get(i).equals("dob")) {
                tvDateOfBirth.setError(Utils.getLocalizedString("idpal_invalid_date_of_birth"));
            } else
            if(Constants.validateErrorlist.get(i).equals("address1")) {
                etAddressLineOne.setError(Utils.getLocalizedString("idpal_invalid_address_one"));
            } else
            if(Constants.validateErrorlist.get(i).equals("address2")) {
                etAddressLineTwo.setError(Utils.getLocalizedString("idpal_invalid_address_two"));
            } else
            if(Constants.validateErrorlist.get(i).equals("city")) {
                etCity.setError(Utils.getLocalizedString("idpal_invalid_city"));
            } else
            if(Constants.validateErrorlist.get(i).equals("county")) {
                etCounty.setError(Utils.getLocalizedString("idpal_invalid_county"));
            } else
            if(Constants.validateErrorlist.get(i).equals("countryName")) {
                etCountry.setError(Utils.getLocalizedString("idpal_invalid_country_name"));
            } else
            if(Constants.validateErrorlist.get(i).equals("countryofbirth")) {
                actvCountry.setError(Utils.getLocalizedString("idpal_invalid_country_of_birth"));
            }else
            if(Constants.validateErrorlist.get(i).equals("gender")) {
                // A spinner shows its error on the view of its selected row, so the error is set
                // from the selection callback. The shared dropDownError flag lets it happen once.
                spGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int position, long id) {
                        if(dropDownError==1) {
                            TextView error = (TextView) spGender.getSelectedView();
                            error.setError(Utils.getLocalizedString("idpal_error"));
                            dropDownError = 0;
                        }
                    }

                    public void onNothingSelected(AdapterView<?> arg0) {

                    }
                });
            }else
                for (int j = 0; j < Constants.arrayCustom.size(); j++) {
                    if (Constants.arrayCustom.get(j).getDataFieldName().equals(Constants.validateErrorlist.get(i))) {
                        // Types "1" to "4" have an EditText stored by createNewLayout and take the
                        // error in the else branch. Types "6" and "7" use their tap-to-open
                        // TextView, and type "5" uses its spinner.
                        if (!(Constants.arrayCustom.get(j).getDataFieldType().equals("1")||Constants.arrayCustom.get(j).getDataFieldType().equals("2")||Constants.arrayCustom.get(j).getDataFieldType().equals("3")||Constants.arrayCustom.get(j).getDataFieldType().equals("4"))) {
                            if (Constants.arrayCustom.get(j).getDataFieldType().equals("7")||Constants.arrayCustom.get(j).getDataFieldType().equals("6")) {
                                // These custom-field messages join "Invalid " with the field name,
                                // not a localized string.
                                Constants.arrayCustom.get(j).getTextView().setError("Invalid " +Constants.arrayCustom.get(j).getDataFieldName());
                            }else if (Constants.arrayCustom.get(j).getDataFieldType().equals("5")) {
                                    final int k = j;
                                    Constants.arrayCustom.get(k).getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view,
                                                               int pos, long id) {
                                        if(dropDownError==1) {
                                            TextView error = (TextView) Constants.arrayCustom.get(k).getSpinner().getSelectedView();
                                            error.setError("Invalid " + Constants.arrayCustom.get(k).getDataFieldName());
                                            dropDownError=0;
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {
                                    }
                                });
                                // Touching the spinner clears the error shown on its first child
                                // view, so the mark disappears once the user starts to change the
                                // value.
                                Constants.arrayCustom.get(k).getSpinner().setOnTouchListener(new View.OnTouchListener() {
                                    public boolean onTouch(View v, MotionEvent event) {
                                        TextView myTextView = (TextView) Constants.arrayCustom.get(k).getSpinner().getChildAt(
                                                0);
                                        myTextView.setError(null);
                                        return false;
                                    }
                                });
                            }
                        } else {
                            Constants.arrayCustom.get(j).getEditText().setError("Invalid " +Constants.arrayCustom.get(j).getDataFieldName());
                        }
                    }
                }
            }
    }

    @NonNull
    private View createNewLayout(CustomModel data) {
        // The row is inflated with no parent. The caller adds it to layoutforcustomadd.
        LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A single layout holds four sections: text input, spinner, radio-style picker and
        // checkbox picker. Each type branch below shows one section and hides the rest.
        View cusom_add_layout = vi.inflate(R.layout.customfieldlayout, null);
        LinearLayout customlayouttextfield = cusom_add_layout.findViewById(R.id.customlayouttextfield);
        LinearLayout customlayoutspinnerfield = cusom_add_layout.findViewById(R.id.customlayoutspinnerfield);
        LinearLayout customlayoutradiofield = cusom_add_layout.findViewById(R.id.customlayoutradiofield);
        LinearLayout customlayoutcheckboxfield = cusom_add_layout.findViewById(R.id.customlayoutcheckboxfield);

        Spinner customlayoutspinner = cusom_add_layout.findViewById(R.id.customlayoutspinnerr);
        EditText customlayoutedittext = cusom_add_layout.findViewById(R.id.customlayouteditextt);
        TextView customlayouttextview = cusom_add_layout.findViewById(R.id.customlayouttextvieww);
        TextView customlayoutspinnertextview = cusom_add_layout.findViewById(R.id.customlayoutspinnertextvieww);
        TextView customlayoutradiotextview = cusom_add_layout.findViewById(R.id.customlayoutradiotextvieww);
        TextView customlayoutcheckboxtextview = cusom_add_layout.findViewById(R.id.customlayoutcheckboxtextvieww);
        TextView customlayoutcheckboxclick = cusom_add_layout.findViewById(R.id.customlayoutcheckbox);
        TextView customlayoutradiogroup = cusom_add_layout.findViewById(R.id.customlayoutradiogroup);
        // Type "6" gets the checkbox trigger and every other type gets the radio trigger.
        // serverValidationError and onSubmitClick set errors on this view for types 6 and 7.
        data.setTextView(data.getDataFieldType().equals("6") ? customlayoutcheckboxclick : customlayoutradiogroup);


        // Type "1" is free text with sentence capitalization. enableTextView applies the maximum
        // length and stores the EditText.
        if (data.getDataFieldType().equals("1")) {
            customlayouttextview.setText(data.getDataFieldName());
            customlayoutedittext.setHint(data.getDataFieldDescription());
            customlayoutedittext.setText(data.getValue());
            customlayoutedittext.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            // enableTextView calls Integer.parseInt on the maximum length, so for types "1" and
            // "2" getDataFieldMaxLength must hold a plain integer string.
            enableTextView( data,  customlayoutedittext,customlayouttextfield,customlayoutspinnerfield,customlayoutradiofield,customlayoutcheckboxfield);
        } else if(data.getDataFieldType().equals("2")) {
            customlayouttextview.setText(data.getDataFieldName());
            customlayoutedittext.setHint(data.getDataFieldDescription());
            customlayoutedittext.setText(data.getValue());
            // Type "2" uses a number keyboard and the same length limit.
            customlayoutedittext.setInputType(InputType.TYPE_CLASS_NUMBER);
            enableTextView(data,customlayoutedittext,customlayouttextfield,customlayoutspinnerfield,customlayoutradiofield,customlayoutcheckboxfield);
        } else if(data.getDataFieldType().equals("3")){
            customlayouttextview.setText(data.getDataFieldName());
            customlayoutedittext.setHint(data.getDataFieldDescription());
            customlayoutedittext.setText(data.getValue());
            // Type "3" uses an email keyboard and gets no length filter. Its format is checked on
            // submit by emailValidator.
            customlayoutedittext.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            data.setEditText(customlayoutedittext);
            customlayouttextfield.setVisibility(View.VISIBLE);
            customlayoutspinnerfield.setVisibility(View.GONE);
            customlayoutradiofield.setVisibility(View.GONE);
            customlayoutcheckboxfield.setVisibility(View.GONE);
        } else if(data.getDataFieldType().equals("4")){
            customlayouttextview.setText(data.getDataFieldName());
            customlayoutedittext.setHint(data.getDataFieldDescription());
            customlayoutedittext.setText(data.getValue());
            data.setEditText(customlayoutedittext);
            customlayouttextfield.setVisibility(View.VISIBLE);
            customlayoutspinnerfield.setVisibility(View.GONE);
            customlayoutradiofield.setVisibility(View.GONE);
            customlayoutcheckboxfield.setVisibility(View.GONE);
            // Type "4" cannot take focus, so a tap opens the date picker instead of a keyboard,
            // and the picked date is written in DateUtils.format form. On submit it is only
            // checked for being non-empty.
            customlayoutedittext.setFocusable(false);
            customlayoutedittext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customlayoutedittext.setError(null);
                    DatePickerDialogFragment.showDialog(getChildFragmentManager(), data.getDataFieldName(), false,
                            time -> customlayoutedittext.setText(DateUtils.format(time)));

                }
            });

        } else if(data.getDataFieldType().equals("5")){
            // Type "5" is a drop-down list whose items come from getDataFieldSpinnerItems. A saved
            // value is selected again by finding its text in that list.
            customlayoutspinnertextview.setText(data.getDataFieldName());
            customlayouttextfield.setVisibility(View.GONE);
            customlayoutradiofield.setVisibility(View.GONE);
            customlayoutcheckboxfield.setVisibility(View.GONE);
            customlayoutspinnerfield.setVisibility(View.VISIBLE);
            data.setSpinner(customlayoutspinner);
            ArrayAdapter<String> ad1 = new ArrayAdapter<>(getContext(),
                    android.R.layout.simple_spinner_item,
                    data.getDataFieldSpinnerItems());
            ad1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            customlayoutspinner.setAdapter(ad1);
            if (!TextUtils.isEmpty(data.getValue())) {
                data.getSpinner().setSelection(data.getDataFieldSpinnerItems().indexOf(data.getValue()));
            }


            // Stores the item id at the same position as the chosen label, so the label list and
            // the id list must line up. A required spinner whose selected id is "0" fails on
            // submit, so a first item with id "0" acts as "nothing chosen".
            customlayoutspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int position, long id) {
                    data.setSelectedID(data.getDataFieldItemId().get(position));

                }

                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        } else if(data.getDataFieldType().equals("6")){
            customlayoutcheckboxtextview.setText(data.getDataFieldName());
            customlayouttextfield.setVisibility(View.GONE);
            customlayoutradiofield.setVisibility(View.GONE);
            customlayoutspinnerfield.setVisibility(View.GONE);
            customlayoutcheckboxfield.setVisibility(View.VISIBLE);
            // Type "6" opens a multiple-choice dialog. The trigger is marked if the server listed
            // this field. Its text is the one checked label, the "multiple selections" label when
            // several are checked, or otherwise the description or a default prompt.
            for (int i = 0; i < Constants.validateErrorlist.size(); i++) {
                if (data.getDataFieldName().equals(Constants.validateErrorlist.get(i))) {
                    customlayoutcheckboxclick.setError("Invalid " + data.getDataFieldName());
                }
            }
            if(data.getDataFieldCheckedItems().size()!=0){
                if(data.getDataFieldCheckedItems().size()==1){
                    customlayoutcheckboxclick.setText(data.getDataFieldCheckedItems().get(0));
                }else{
                    customlayoutcheckboxclick.setText(Utils.getLocalizedString("idpal_multiple_selections"));
                }

            }else {
                if (data.getDataFieldDescription() != null && !data.getDataFieldDescription().isEmpty())
                    customlayoutcheckboxclick.setText(data.getDataFieldDescription());
                else
                    customlayoutcheckboxclick.setText(Utils.getLocalizedString("idpal_click_to_check"));
            }
            customlayoutcheckboxclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    customlayoutcheckboxclick.setError(null);
                    // Working copies of the checked labels and ids are seeded from the model on
                    // each tap, so cancelling the dialog leaves the model unchanged.
                    ArrayList<String> seletedItems = new ArrayList<>();
                    ArrayList<String> gettingCheckTextFromCustomModel = new ArrayList<>();
                    gettingCheckTextFromCustomModel = data.getDataFieldCheckboxItems();
                    ArrayList<String> gettingCheckTextIDFromCustomModel = new ArrayList<>();
                    gettingCheckTextIDFromCustomModel = data.getDataFieldItemId();
                    ArrayList<String> seletedItemsForID = new ArrayList<>();

                    boolean[] selectedItemsIndex = null;
                    String[] checkitems = new String[gettingCheckTextFromCustomModel.size()];
                    for (int i = 0; i < gettingCheckTextFromCustomModel.size(); i++) {
                        checkitems[i] = gettingCheckTextFromCustomModel.get(i);
                    }
                    String[] checkitemsid = new String[gettingCheckTextIDFromCustomModel.size()];
                    for (int i = 0; i < gettingCheckTextIDFromCustomModel.size(); i++) {
                        checkitemsid[i] = gettingCheckTextIDFromCustomModel.get(i);
                    }
                    ArrayList<String> returnSeleectedCheckItems = new ArrayList<>();
                    ArrayList<String> returnSeleectedCheckIDItems = new ArrayList<>();
                    if (!data.getDataFieldCheckedItems().isEmpty()) {
                        returnSeleectedCheckItems = data.getDataFieldCheckedItems();
                        returnSeleectedCheckIDItems = data.getDataFieldCheckedItemId();
                        for (int i = 0; i < returnSeleectedCheckItems.size(); i++) {
                            seletedItems.add(returnSeleectedCheckItems.get(i));
                            seletedItemsForID.add(returnSeleectedCheckIDItems.get(i));
                        }

                        // Checked states are worked out by label: an item counts as checked when
                        // its text is among the saved labels. When nothing is saved,
                        // selectedItemsIndex stays null, which the dialog builder treats as all
                        // items unchecked.
                        ArrayList<Boolean> checkingboolean = new ArrayList<>();
                        for (String item : gettingCheckTextFromCustomModel) {
                            if (returnSeleectedCheckItems.contains(item)) {
                                checkingboolean.add(true);
                            } else {
                                checkingboolean.add(false);
                            }
                        }
                        selectedItemsIndex = new boolean[checkingboolean.size()];
                        // this for loop will stored values of list to array
                        for (int i = 0; i < checkingboolean.size(); i++) {
                            selectedItemsIndex[i] = checkingboolean.get(i);
                            System.out.println("Boolean values" + selectedItemsIndex[i]);
                        }

                    }

                    androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(getContext())
                            .setTitle(data.getDataFieldName())
                            .setMultiChoiceItems(checkitems, selectedItemsIndex, new DialogInterface.OnMultiChoiceClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                    // Checking adds the label and the id at the same index.
                                    // Unchecking removes each by value, so the first equal label
                                    // or id is the one removed.
                                    if (isChecked) {
                                        // If the user checked the item, add it to the selected items
                                        seletedItems.add(checkitems[which]);
                                        seletedItemsForID.add(checkitemsid[which]);
                                    } else if (seletedItems.contains(checkitems[which])) {
                                        // Else, if the item is already in the array, remove it
                                        seletedItems.remove(checkitems[which]);
                                        seletedItemsForID.remove(checkitemsid[which]);
                                        if (seletedItems.size() == 0) {
                                            seletedItems.clear();
                                        }
                                    }
                                }
                            })
                            .setPositiveButton(Utils.getLocalizedString("idpal_ok"), new DialogInterface.OnClickListener() {
                                // OK writes the working lists into the model only when something
                                // is checked. When nothing is, it empties the model's lists in
                                // place and puts the prompt text back.
                                public void onClick(DialogInterface dialog, int id) {
                                    if (seletedItems.size() != 0) {
                                        data.setDataFieldCheckedItems(seletedItems);
                                        data.setDataFieldCheckedItemId(seletedItemsForID);

                                        if (seletedItems.size() == 1)
                                            customlayoutcheckboxclick.setText(seletedItems.get(0));
                                        else
                                            customlayoutcheckboxclick.setText(Utils.getLocalizedString("idpal_multiple_selections"));
                                    } else {
                                        data.getDataFieldCheckedItems().clear();
                                        data.getDataFieldCheckedItemId().clear();
                                        if (data.getDataFieldDescription() != null && !data.getDataFieldDescription().isEmpty())
                                            customlayoutcheckboxclick.setText(data.getDataFieldDescription());
                                        else
                                            customlayoutcheckboxclick.setText(Utils.getLocalizedString("idpal_click_to_check"));
                                    }
                                }
                            })
                            .setNegativeButton(Utils.getLocalizedString("idpal_cancel"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Do nothing
                                }
                            }).create();
                    // The dialog is shown only while the static HomeActivity instance exists and
                    // is neither finishing nor destroyed.
                    if (HomeActivity.homeActivity != null && !HomeActivity.homeActivity.isFinishing() && !HomeActivity.homeActivity.isDestroyed()) {
                        dialog.show();
                    }
                }
            });
        } else if(data.getDataFieldType().equals("7")){
            // Type "7" is a single choice picked from a dialog. The trigger shows the description
            // or a default prompt, and a non-null saved value replaces that text.
            customlayouttextfield.setVisibility(View.GONE);
            customlayoutradiofield.setVisibility(View.VISIBLE);
            customlayoutspinnerfield.setVisibility(View.GONE);
            customlayoutcheckboxfield.setVisibility(View.GONE);
            customlayoutradiotextview.setText(data.getDataFieldName());
            if(data.getDataFieldDescription()!=null&&!data.getDataFieldDescription().isEmpty())
                customlayoutradiogroup.setText(data.getDataFieldDescription());
            else
            customlayoutradiogroup.setText(Utils.getLocalizedString("idpal_click_to_select"));

            if(data.getValue()!=null)
            {
                customlayoutradiogroup.setText(data.getValue());
            }
            customlayoutradiogroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customlayoutradiogroup.setError(null);
                    // A one-element array lets the dialog listeners change the index. -1 means no
                    // row, and a saved value preselects the row whose label equals it.
                    final int[] checkedId = {-1};
                    String[] radioItem = new String[data.getDataFieldRadioItems().size()];
                    String[] radioItemArray = data.getDataFieldRadioItems().toArray(radioItem);

                    /*Checking if any saved value available for initial selection*/
                    if (!TextUtils.isEmpty(data.getValue())) {
                        checkedId[0] = data.getDataFieldRadioItems().indexOf(data.getValue());
                    }
                    if(isAdded()) {
                        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(requireContext())
                                .setTitle(data.getDataFieldName())
                                .setSingleChoiceItems(radioItemArray, checkedId[0], new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        checkedId[0] = which;
                                    }
                                })
                                .setPositiveButton(Utils.getLocalizedString("idpal_ok"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (checkedId[0] != -1) {    //choose only when something is selected
                                            // The id and the value are both taken from the same
                                            // checked index, and together they are what
                                            // validateCustomFields and the required-field messages
                                            // look at.
                                            data.setSelectedID(data.getDataFieldItemId().get(checkedId[0]));
                                            data.setValue(data.getDataFieldRadioItems().get(checkedId[0]));
                                            customlayoutradiogroup.setText(data.getDataFieldRadioItems().get(checkedId[0]));
                                        }
                                    }
                                })
                                .setNegativeButton(Utils.getLocalizedString("idpal_cancel"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Cancel resets the index and changes nothing in the
                                        // model.
                                        checkedId[0] = -1;
                                    }
                                })
                                .create();
                        if (HomeActivity.homeActivity != null && !HomeActivity.homeActivity.isFinishing() && !HomeActivity.homeActivity.isDestroyed()) {
                            dialog.show();
                        }
                        }else{
                        if(!Constants.isLibraryActive)
                        {
                            Crashlytics.log("UserDetailsnot attached to an activity.");
                        }
                    }
                }
            });
        }
        return cusom_add_layout;
    }

    @OnClick({R.id.bt_submit})
    void onSubmitClick() {
        // Records the submit tap through UploadService before any checks run.
        UploadService.processLog(getContext(),"user_details_submit_clicked");
        // The encoded document archive is cleared at the start of every submit attempt.
        Constants.memoryBase64="";
        Utils.hideKeyboard(getActivity());
        // If the last pass wrote one flag per custom field, the cursor is back at the start. For
        // example, with 2 fields, the previous pass left it at 2, so it becomes 0 and this pass
        // overwrites flags 0 and 1.
        if(arrayList1.size()==validationIndex)
        {
            validationIndex=0;
        }
        // Copies each widget into its model's value. Spinners give their selected text and types 1
        // to 4 their EditText text. Types 6 and 7 already hold values set by their dialogs. Every
        // model is then added to arrayCustomNew, which onViewCreated uses to restore values.
        Constants.arrayCustomNew.clear();
        if(Constants.arrayCustom.size() != 0) {
            for (int i = 0; i < Constants.arrayCustom.size(); i++) {
                if (Constants.arrayCustom.get(i).getDataFieldType().equals("5")) {
                    Constants.arrayCustom.get(i).setValue(Constants.arrayCustom.get(i).getSpinner().getSelectedItem().toString());
                } else if (!(Constants.arrayCustom.get(i).getDataFieldType().equals("6") || Constants.arrayCustom.get(i).getDataFieldType().equals("7"))) {
                    Constants.arrayCustom.get(i).setValue(Constants.arrayCustom.get(i).getEditText().getText().toString());
                }
                Constants.arrayCustomNew.add(Constants.arrayCustom.get(i));
            }
        }
        // Each field writes its pass flag into arrayList1. Only those flags matter here, through
        // validating(); the return value is not used.
        if (Constants.arrayCustom.size() != 0) {
            for (int i = 0; i < Constants.arrayCustom.size(); i++) {
                validateCustomFields(Constants.arrayCustom.get(i), i);
            }
        }
        Constants.PHONE_PREFIX_CODE = (tv_countryCode.getText()).toString();

        // The checks are joined with &&, so evaluation stops at the first failure and later fields
        // get no error mark here. The else branch re-runs each check to mark every failing field
        // and build the message.
        if (emailValidator(etEmail.getText().toString()) &&
                isValidMobile(etMobileNumber.getText().toString())&& validateField(tvDateOfBirth,Constants.IS_PERSONAL_INFO_OPTIONAL) && validateDateFormat(tvDateOfBirth) && validateField(etFirstName,Constants.IS_PERSONAL_INFO_OPTIONAL) &&
                validateField(etSurname,Constants.IS_PERSONAL_INFO_OPTIONAL) && validateField(etAddressLineOne,Constants.IS_ADDRESS_INFO_OPTIONAL) &&
                validateField(etEmail,Constants.IS_CONTACT_INFO_OPTIONAL) && validateField(etMobileNumber,Constants.IS_CONTACT_INFO_OPTIONAL) && isValid()&&validating()) {
            // A network class of "No Connection" or "?" shows a toast and stops the submit.
            String connectionType = AboutFragment.getNetworkClass(requireActivity());
            if(connectionType.equals("No Connection")||connectionType.equals("?")) {
                Toast.makeText(requireContext(), Utils.getLocalizedString("idpal_please_check_your_network_settings"), Toast.LENGTH_SHORT).show();
            }else {
                // The subscription to confirm clicks is made before the dialog appears, so the
                // first confirm tap already reaches the pipeline.
                subscribeOnClick();
                if (!(HomeActivity.homeActivity.isFinishing()||HomeActivity.homeActivity.isDestroyed())) {
                    dialog.show();
                }
            }
        }
        else {
            if(isAdded()){
                UploadService.processLog(requireContext(),"user_details_validation_alert_shown");
            }else{
                if(!Constants.isLibraryActive)
                {
                    Crashlytics.log("UserDetailsnot attached to an activity.");
                }
            }
            // Builds one line per problem. Calling validateField again also sets or clears each
            // field's error mark.
            StringBuilder mandatoryfields = new StringBuilder();
            if (!validateField(tvDateOfBirth,Constants.IS_PERSONAL_INFO_OPTIONAL))
                mandatoryfields.append( Utils.getLocalizedString("idpal_dob")+"\n");
            if (!validateField(etFirstName,Constants.IS_PERSONAL_INFO_OPTIONAL))
                mandatoryfields.append(Utils.getLocalizedString( "idpal_first_name")+"\n");
            if (!validateField(etSurname,Constants.IS_PERSONAL_INFO_OPTIONAL))
                mandatoryfields.append(Utils.getLocalizedString( "idpal_surname")+"\n");
            if (!validateField(etAddressLineOne,Constants.IS_ADDRESS_INFO_OPTIONAL))
                mandatoryfields.append(Utils.getLocalizedString("idpal_address_line_one")+"\n");
            boolean isEmail = validateField(etEmail,Constants.IS_CONTACT_INFO_OPTIONAL);
            if (!isEmail)
                mandatoryfields.append(Utils.getLocalizedString("idpal_email")+"\n");
            // The email field is filled but fails emailValidator, so it gets both a field error
            // and a line in the message.
            if (isEmail && !emailValidator(etEmail.getText().toString())) {
                etEmail.setError(Utils.getLocalizedString("idpal_invalid_email"));
                mandatoryfields.append(Utils.getLocalizedString("idpal_invalid_email")+"\n");
            }
            boolean isfield = validateField(etMobileNumber,Constants.IS_CONTACT_INFO_OPTIONAL);
            if (!isfield)
                mandatoryfields.append(Utils.getLocalizedString("idpal_mobile_number")+"\n");

            // The mobile field is filled but isValid rejects it. IS_SPECIAL_CHARACTER, set during
            // that call, picks the format message (a character other than letter, digit or space
            // was typed) or the general invalid-number message.
            if(isfield&&!isValid()) {
                if(IS_SPECIAL_CHARACTER){
                    mandatoryfields.append( Utils.getLocalizedString("idpal_invalid_mobile_number_format")+"\n");
                    etMobileNumber.setError(Utils.getLocalizedString("idpal_invalid_mobile_number_format"));
                }else {
                    mandatoryfields.append(Utils.getLocalizedString("idpal_invalid_mobile_number") + "\n");
                    etMobileNumber.setError(Utils.getLocalizedString("idpal_invalid_mobile_number"));
                }
            }

            // Required custom fields are reported when they are empty, too short, badly formed or
            // unselected. Optional ones are checked only once they hold a value.
            if (Constants.arrayCustom.size() != 0) {
                for (int i = 0; i < Constants.arrayCustom.size(); i++) {
                    CustomModel data = Constants.arrayCustom.get(i);
                    if (data.getDataFieldIsRequired().equals("1")) {
                        if (data.getDataFieldType().equals("1") || data.getDataFieldType().equals("2")) {
                            boolean isvalid = validateField(data.getEditText(), false);
                            int min = 0;
                            try {
                                // A minimum length that is not an integer leaves min at 0, so only
                                // emptiness is checked. For example, min "5" with text "abc" gives
                                // 5 > 3, and the characters-required message is formatted with 5
                                // and the field name.
                                min = Integer.parseInt(data.getDataFieldMinLength());
                            } catch (Exception e) {
                                if(!Constants.isLibraryActive)
                                {
                                Crashlytics.logException(e);
                                }
                            }
                            if (!isvalid) {
                                mandatoryfields.append(data.getDataFieldName() + "\n");
                            } else if (min > data.getEditText().getText().length()) {
                                mandatoryfields.append(String.format(Utils.getLocalizedString("idpal_characters_required"), min, data.getDataFieldName()));
                                data.getEditText().setError(String.format(Utils.getLocalizedString("idpal_characters_required"), min, data.getDataFieldName()));
                            }
                        }
                        if (data.getDataFieldType().equals("3")) {
                            boolean isvalid = validateField(data.getEditText(), false);
                            if (!isvalid) {
                                mandatoryfields.append(data.getDataFieldName() + "\n");
                            }
                            if (isvalid && !emailValidator(data.getValue())) {
                                data.getEditText().setError(Utils.getLocalizedString("idpal_invalid_email"));
                                mandatoryfields.append(Utils.getLocalizedString("idpal_invalid_email") + data.getDataFieldName() + "\n");

                            }

                        }
                        if (data.getDataFieldType().equals("4")) {
                            boolean isvalid = validateField(data.getEditText(), false);
                            if (!isvalid) {
                                mandatoryfields.append(data.getDataFieldName() + "\n");
                            }
                        }
                        if (data.getDataFieldType().equals("5")) {
                            // A required spinner whose stored id is "0" is treated as not chosen,
                            // and the error is set on the spinner's selected row view.
                            if (data.getSelectedID().equals("0")) {
                                mandatoryfields.append(data.getDataFieldName() + "\n");
                                TextView error = (TextView) data.getSpinner().getSelectedView();
                                error.setError(Utils.getLocalizedString("idpal_invalid") + data.getDataFieldName());
                            }
                        }

                        if (data.getDataFieldType().equals("6")) {
                            if (data.getDataFieldCheckedItems().size() == 0) {
                                mandatoryfields.append(data.getDataFieldName() + "\n");
                                data.getTextView().setError(Utils.getLocalizedString("idpal_invalid") + data.getDataFieldName());
                            }
                        }

                        if (data.getDataFieldType().equals("7")) {
                            // A required type "7" field counts as missing while no dialog choice
                            // or restored value has set its value.
                            if (data.getValue() == null) {
                                mandatoryfields.append(data.getDataFieldName() + "\n");
                                data.getTextView().setError(Utils.getLocalizedString("idpal_invalid") + data.getDataFieldName());
                            }
                        }
                    } else {
                        // For optional fields, text and number fields are checked against their
                        // minimum length only when not empty.
                        if (data.getDataFieldType().equals("1") || data.getDataFieldType().equals("2")) {
                            if (!(data.getEditText().getText().length() == 0)) {
                                int min = 0;
                                try {
                                    min = Integer.parseInt(data.getDataFieldMinLength());
                                } catch (Exception e) {
                                    if(!Constants.isLibraryActive)
                                    {
                                    Crashlytics.logException(e);
                                    }
                                }
                                if (min > data.getEditText().getText().length()) {
                                    mandatoryfields.append(String.format(Utils.getLocalizedString("idpal_characters_required"), min, data.getDataFieldName()));
                                    data.getEditText().setError(String.format(Utils.getLocalizedString("idpal_characters_required"), min, data.getDataFieldName()));
                                }
                            }
                        }
                        if (data.getDataFieldType().equals("3")) {
                                // An optional email-type field is reported only when its copied
                                // value is non-empty and fails emailValidator.
                                if (!data.getValue().isEmpty() && !emailValidator(data.getValue())) {
                                mandatoryfields.append(Utils.getLocalizedString("idpal_invalid_email") + data.getDataFieldName() + "\n");
                                data.getEditText().setError(Utils.getLocalizedString("idpal_invalid_email") + data.getDataFieldName());

                            }

                        }
                        if (data.getDataFieldType().equals("4")) {
                            if (!(data.getEditText().getText().length() == 0)) {
                            boolean isvalid = validateField(data.getEditText(), false);
                            if (!isvalid) {
                                mandatoryfields.append(data.getDataFieldName() + "\n");
                            }}
                        }
                        // An optional spinner is reported when its selected id is an empty string.
                        if (data.getDataFieldType().equals("5")) {
                            if (data.getSelectedID() != null) {
                                if (data.getSelectedID().equals("")) {
                                    mandatoryfields.append(data.getDataFieldName() + "\n");
                                }
                            }
                        }
                        if (data.getDataFieldType().equals("6")) {
                            if (!(data.getDataFieldCheckedItems().size() == 0)) {
                            if (data.getDataFieldCheckedItems().size() == 0) {
                                mandatoryfields.append(data.getDataFieldName() + "\n");
                            }}
                        }

                    }
                }
            }
            // The missing-information alert reuses the submit alert layout. It gets a transparent
            // window, does not close on an outside touch, and only its OK button dismisses it.
            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_submit_alert, null);
            TextView header_text = dialogView.findViewById(R.id.tv_header);
            header_text.setText(Utils.getLocalizedString("idpal_missing_information"));
            TextView tv_mandatoryhead = dialogView.findViewById(R.id.tv_missinghead);
            TextView content_text = dialogView.findViewById(R.id.tv_content);

            content_text.setText(mandatoryfields);
            content_text.setVisibility(View.VISIBLE);
            content_text.setTextSize(14);
            tv_mandatoryhead.setVisibility(View.VISIBLE);
            tv_mandatoryhead.setText(Utils.getLocalizedString("idpal_make_sure_you_fill_out_these_missing_fields"));
            content_text.setMovementMethod(new ScrollingMovementMethod());
            Button cancel_bt = dialogView.findViewById(R.id.bt_cancel);
           cancel_bt.setText(Utils.getLocalizedString("idpal_ok"));
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
            dialogBuilder.setView(dialogView);
            AlertDialog alertDialog = dialogBuilder.create();
            Window window = alertDialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCanceledOnTouchOutside(false);
            if (!(HomeActivity.homeActivity.isFinishing()||HomeActivity.homeActivity.isDestroyed())) {
                alertDialog.show();
            }
            cancel_bt.setOnClickListener(view -> {
                UploadService.processLog(getContext(),"user_details_validation_alert_ok_clicked");
                alertDialog.dismiss();
            });
        }

    }

    /**
     * Returns true when every arrayList1 flag is "true", found by counting the "true" entries and
     * comparing with arrayList's size. With no custom fields both counts are 0, so it passes.
     */
    private Boolean validating() {
        ArrayList<String> newarr = new ArrayList<>();
        for(int i=0;i<arrayList1.size();i++){
            if(arrayList1.get(i).equals("true"))
                newarr.add(arrayList1.get(i));
        }
        if(arrayList.size()==newarr.size()){
            return  true;
        }
        return false;
    }

    /**
     * The lasting effect is writing one "true" or "false" flag into arrayList1 at validationIndex
     * and advancing the cursor. Each branch for types "1" to "7" writes exactly one flag, and
     * other types write none. validationIndex must be below arrayList1's size when this is called.
     */
    public boolean validateCustomFields(CustomModel item, int selected) {
        ArrayList<String> ar = new ArrayList<>();
        boolean validate = true;
        if(item.getDataFieldIsRequired()!=null) {//mandatory
            if (item.getDataFieldIsRequired().equals("1")) {
                switch (item.getDataFieldType()) {
                    case "1":
                    case "2":
                        validate = validateField(item.getEditText(), false);
                        int min = 0;
                        try {
                            if(item.getDataFieldMinLength()!=null)
                            min = Integer.parseInt(item.getDataFieldMinLength());
                        } catch (Exception e) {
                            if(!Constants.isLibraryActive)
                            {
                            Crashlytics.logException(e);}
                        }
                        // Passes only when the field is non-empty and at least min characters
                        // long. For example, with min 4, "abcd" sets "true" and "abc" sets
                        // "false".
                        if (!(validate && min <= item.getEditText().getText().length()))
                        {
                            arrayList1.set(validationIndex, "false");
                            validationIndex++;
                            return validate;
                        }
                        arrayList1.set(validationIndex,"true");
                        validationIndex++;

                        return validate;
                    case "3":
                        // A required email-type field must be non-empty and its value, copied in
                        // onSubmitClick, must pass emailValidator.
                        validate = validateField(item.getEditText(), false) && emailValidator(item.getValue());
                        if (!validate)
                        {arrayList1.set(validationIndex,"false");
                        validationIndex++;

                            return validate;}
                        else {
                            arrayList1.set(validationIndex,"true");
                            validationIndex++;

                        }
                        break;
                    case "4":
                        validate = validateField(item.getEditText(), false);
                        if (!validate){
                            arrayList1.set(validationIndex,"false");
                            validationIndex++;

                            return validate;}
                        else {
                            arrayList1.set(validationIndex,"true");
                            validationIndex++;

                        }
                        break;
                    case "5":
                        // A required spinner fails when no id has been stored or the stored id is
                        // "0".
                        if (item.getSelectedID()!= null && !item.getSelectedID().equals("0")) {
                            arrayList1.set(validationIndex,"true");
                            validationIndex++;
                        }
                        else
                        {
                            arrayList1.set(validationIndex,"false");
                            validationIndex++;

                            validate = false;
                            return validate;
                        }
                        break;
                    case "6":
                        if (item.getDataFieldCheckedItems()!= null && item.getDataFieldCheckedItems().size() != 0) {
                            arrayList1.set(validationIndex,"true");
                            validationIndex++;
                        }
                        else
                        {
                            arrayList1.set(validationIndex,"false");
                            validationIndex++;

                            validate = false;
                            return validate;
                        }
                        break;

                    case "7":
                        // A required type "7" field passes once its dialog OK or the restore step
                        // has given it a value.
                        if(item.getValue() == null ) {
                            arrayList1.set(validationIndex,"false");
                            validationIndex++;
                            validate = false;
                            return validate;
                        }
                        else
                        {
                            arrayList1.set(validationIndex,"true");
                            validationIndex++;
                        }
                        break;
                }
            }
            else {
                // Optional fields are flagged "true" when empty and checked by the same rules once
                // they hold something. Spinner, checkbox and radio-type fields are always flagged
                // "true".
                switch (item.getDataFieldType()) { //non mandatory
                    case "1":
                    case "2":
                        if (!(item.getEditText().getText().length() == 0)) {
                            validate = validateField(item.getEditText(), false);
                            int min = 0;
                            try {
                                min = Integer.parseInt(item.getDataFieldMinLength());
                            } catch (Exception e) {
                                if(!Constants.isLibraryActive)
                                {
                                    Crashlytics.logException(e);}
                            }
                            if (!(validate && min <= item.getEditText().getText().length()))
                            {
                                arrayList1.set(validationIndex,"false");
                                validationIndex++;

                                return validate;
                            }
                            arrayList1.set(validationIndex,"true");
                            validationIndex++;

                        } else{
                            arrayList1.set(validationIndex, "true");
                            validationIndex++;

                            validate = false;
                            return validate;
                        }
                        break;
                    case "3":
                        if (!(item.getValue() == null||item.getValue().isEmpty())) {
                            validate = emailValidator(item.getValue());
                            if (!validate)
                            {
                                arrayList1.set(validationIndex,"false");
                                validationIndex++;

                              return validate;}
                            else {
                                arrayList1.set(validationIndex,"true");
                                validationIndex++;

                            }
                        }else {
                            arrayList1.set(validationIndex, "true");
                            validationIndex++;

                            validate = false;
                            return validate;
                        }
                        break;
                    case "4":
                        if(!(item.getEditText().getText().length()==0)) {
                            validate = validateField(item.getEditText(), false);
                            if (!validate) {
                                arrayList1.set(validationIndex, "false");
                            validationIndex++;

                                return validate;
                            }
                            else {
                                arrayList1.set(validationIndex,"true");
                                validationIndex++;

                            }
                        }else {
                            arrayList1.set(validationIndex, "true");
                            validationIndex++;

                            validate = false;
                            return validate;
                        }

                        break;
                    case "5":
                        arrayList1.set(validationIndex,"true");
                        validationIndex++;

                        break;
                    case "6":
                        arrayList1.set(validationIndex,"true");
                        validationIndex++;
                        validate = false;
                        return validate;

                    case "7":
                        arrayList1.set(validationIndex,"true");
                        validationIndex++;
                        validate = false;
                        return validate;
                }
            }
        }
        else{
            // A field with no required flag at all follows the same rules as an optional one.
            switch (item.getDataFieldType()) {
                case "1":
                case "2":
                    if(!(item.getEditText().getText().length()==0)) {
                        validate = validateField(item.getEditText(), false);
                        int min = 0;
                        try {
                            min = Integer.parseInt(item.getDataFieldMinLength());
                        } catch (Exception e) {
                            if(!Constants.isLibraryActive)
                            {
                                Crashlytics.logException(e);}
                        }
                        if (!(validate && min <= item.getEditText().getText().length())) {
                            arrayList1.set(validationIndex, "false");
                            validationIndex++;

                            return validate;
                        }
                        arrayList1.set(validationIndex,"true");
                        validationIndex++;

                    }else {
                        arrayList1.set(validationIndex, "true");
                        validationIndex++;

                        validate = false;
                        return validate;
                    }
                    break;
                case "3":
                    if(!(item.getValue() == null||item.getValue().isEmpty())) {
                        validate = emailValidator(item.getValue());
                        if (!validate){
                            arrayList1.set(validationIndex,"false");
                            validationIndex++;

                            return validate;}
                        else {
                            arrayList1.set(validationIndex,"true");
                            validationIndex++;

                        }
                    }else {
                        arrayList1.set(validationIndex, "true");
                        validationIndex++;

                        validate = false;
                        return validate;
                    }
                    break;
                case "4":
                    if(!(item.getEditText().getText().length()==0)) {
                        validate = validateField(item.getEditText(), false);
                        if (!validate){
                            arrayList1.set(validationIndex,"false");
                            validationIndex++;

                            return validate;}
                        else {
                            arrayList1.set(validationIndex,"true");
                            validationIndex++;

                        }
                    }else {
                        arrayList1.set(validationIndex, "true");
                        validationIndex++;

                        validate = false;
                        return validate;
                    }
                    break;
                case "5":
                    arrayList1.set(validationIndex,"true");
                    validationIndex++;
                    break;
                case "6":
                    arrayList1.set(validationIndex,"true");
                    validationIndex++;

                    validate = false;
                    return validate;
                case "7":
                    arrayList1.set(validationIndex,"true");
                    validationIndex++;

                    validate = false;
                    return validate;
            }

        }
        return true;
    }
    /**
     * Assembles the upload list in Constants.memoryFile. It drops PFACR entries when a passport or
     * driving licence was chosen and PSPFULL entries when the one-page passport flag is 1. It then
     * appends the passport video, the additional captures and the proof-of-address files, adds
     * file extensions, and stores the zip bytes and their Base64 text in Constants.
     */
    private void zipImages() {
        Constants.IS_DOCUMENTS_ZIPPED = false;
        if(Constants.PASSPORT_CHECKED||Constants.DRVINGLICENSE_CHECKED) {
            for (int i = 0; i < Constants.memoryFile.size(); i++) {
                if (Constants.memoryFile.get(i).getFileName().equals("PFACR")) {
                    // remove(i--) steps back one place so the element that moved into slot i is
                    // checked too. For example, [A, PFACR, PFACR, B] loses both PFACR entries.
                    Constants.memoryFile.remove(i--);
                }
            }
        }
        if(Constants.ONE_PAGE_PASSPORT_CHECK==1)
        {
            for (int i = 0; i < Constants.memoryFile.size(); i++) {
                if (Constants.memoryFile.get(i).getFileName().equals("PSPFULL")) {
                    Constants.memoryFile.remove(i--);
                }
            }
        }
        if(Constants.PASSPORT_VIDEO_BYTES!=null)
        {
            MemoryFiles memoryFiles=new MemoryFiles();
            memoryFiles.setContents(Constants.PASSPORT_VIDEO_BYTES);
            memoryFiles.setFileName("VPSPRT");
            Constants.memoryFile.add(memoryFiles);
        }

        if(Constants.ADDITIONAL_CAPTURE_MEMORY_INSTANT.size()>0)
        { for (int i=0;i<Constants.ADDITIONAL_CAPTURE_MEMORY_INSTANT.size();i++) {
            Constants.memoryFile.add(Constants.ADDITIONAL_CAPTURE_MEMORY_INSTANT.get(i));
        }}

        if(Constants.PROOF_OF_ADDRESS_LIST_ARRAY.size()>0)
        { for (int i=0;i<Constants.PROOF_OF_ADDRESS_LIST_ARRAY.size();i++) {
            Constants.memoryFile.add(Constants.PROOF_OF_ADDRESS_LIST_ARRAY.get(i));
        }}

        if(Constants.memoryFile.size()>0)
        { for (int i=0;i<Constants.memoryFile.size();i++) {
            // Names are changed in place: VPSPRT becomes VPSPRT.mp4 and every other name gets
            // ".jpeg" added.
            if (Constants.memoryFile.get(i).getFileName().equalsIgnoreCase("VPSPRT")) {
                String mi = Constants.memoryFile.get(i).getFileName()+".mp4";
                Constants.memoryFile.get(i).setFileName(mi);
            } else {
                String mi = Constants.memoryFile.get(i).getFileName()+".jpeg";
                Constants.memoryFile.get(i).setFileName(mi);
            }
        }}

        if(Constants.memoryFile.size() !=0) {
            Constants.byteStream = createZipByteArray(Constants.memoryFile);
            // API 26 and later use java.util.Base64. Older versions use android.util.Base64 with
            // the DEFAULT flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Constants.memoryBase64 = java.util.Base64.getEncoder().encodeToString(Constants.byteStream);
            } else {
                Constants.memoryBase64 = android.util.Base64.encodeToString(Constants.byteStream,android.util.Base64.DEFAULT);
            }
        }
    }

    /**
     * Returns a new array holding first and then second. For example, ["a"] and ["b","c"] give
     * ["a","b","c"].
     */
    private String[] concat(String[] first, String[] second) {
        int firstLen = first.length;
        int secondLen = second.length;
        String[] result = new String[firstLen + secondLen];
        System.arraycopy(first, 0, result, 0, firstLen);
        System.arraycopy(second, 0, result, firstLen, secondLen);
        return result;
    }

    /**
     * Writes one zip entry per file, named by getFileName and holding its bytes. A duplicate name
     * makes putNextEntry throw, and the catch then logs the error, so later files are left out.
     * The bytes are stored in Constants.byteStream and also returned.
     */
    public byte[] createZipByteArray(List<MemoryFiles> files) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(byteArrayOutputStream);
        try {
            for (MemoryFiles oneFile : files) {
                zip.putNextEntry(new ZipEntry(oneFile.getFileName()));
                zip.write(oneFile.getContents());
                zip.closeEntry();
            }
            zip.close();

        } catch (Exception e) {
            if(!Constants.isLibraryActive)
            {
            Crashlytics.logException(e);}
        }
        Constants. byteStream = byteArrayOutputStream.toByteArray();
        return byteArrayOutputStream.toByteArray();
    }

    private void subscribeOnClick() {
        // Makes sure the disposable container exists before the subscription is added to it at the
        // end.
        disposables = RXUtil.initDisposables(disposables);
        Disposable subscribe = getSubmitObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .map(userDataModel -> {
                    // The built model goes into Constants.userDataModel. Gender, date of birth and
                    // every field's text go to the cache, where updateEnteredDOB and
                    // loadUserEnterData read them if the server rejects the data. setCdateOfBirth
                    // is given the country-of-birth field's text.
                    Constants.userDataModel = userDataModel;
                    String gender = genderArrayList.get(spGender.getSelectedItemPosition());
                    String dob = tvDateOfBirth.getText().toString();
                    cacheRepository.setUserEnterGender(gender);
                    cacheRepository.setUserEnterDOB(dob);
                    Userdetailssaveddata saveddata=new Userdetailssaveddata(null,null,null,null,
                      null,null,null,null,null,null,null);
                    saveddata.setFName(etFirstName.getText().toString());
                    saveddata.setSurName(etSurname.getText().toString());
                    saveddata.setCdateOfBirth(actvCountry.getText().toString());
                    saveddata.setAddline1(etAddressLineOne.getText().toString());
                    saveddata.setAddline2(etAddressLineTwo.getText().toString());
                    saveddata.setTown(etCity.getText().toString());
                    saveddata.setCounty(etCounty.getText().toString());
                    saveddata.setScountry(etCountry.getText().toString());
                    saveddata.setPostalCode(etPostalCode.getText().toString());
                    saveddata.setEmail(etEmail.getText().toString());
                    saveddata.setMobile(etMobileNumber.getText().toString());
                    cacheRepository.setuserEnterdata(saveddata);
                    Constants.PHONE_PREFIX_CODE = (tv_countryCode.getText()).toString();
                    return Constants.IRRELEVANT;
                }).subscribe(o -> { IDPalFragmentChannel.popUpAll();
                            dialog.dismiss();
                            IDPalFragmentChannel.showUploadProgress();

                        }

                , e -> {
                    // After handleError the pipeline subscribes again, so later confirm taps are
                    // still heard.
                    handleError(e);
                    subscribeOnClick();
                }, () -> {
                });
        disposables.add(subscribe);
    }
    /**
     * Builds the confirmation dialog into the dialog and bt_confirm fields. The header is
     * formatted with Constants.BUSSINESS_NAME. Confirm taps are handled by getSubmitObservable,
     * not here.
     */
    public void submitAlert() {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_submit_alert, null);
        TextView header_text = dialogView.findViewById(R.id.tv_header);
        header_text.setText(String.format(Utils.getLocalizedString("idpal_confirm_submission_to"),Constants.BUSSINESS_NAME));
        bt_confirm = dialogView.findViewById(R.id.bt_confirm);
        Button cancel_bt = dialogView.findViewById(R.id.bt_cancel);
        if (Constants.PRIMARY_COLOR != null && !Constants.PRIMARY_COLOR.isEmpty())
           DeviceInfo.primaryButtonStyle(getContext(),bt_confirm);
        bt_confirm.setText(Utils.getLocalizedString("idpal_confirm"));
        cancel_bt.setText(Utils.getLocalizedString("idpal_cancel"));
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        dialogBuilder.setView(dialogView);
        dialog = dialogBuilder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        cancel_bt.setOnClickListener(view -> {
            if(isAdded()){
                UploadService.processLog(requireContext(),"user_details_submit_cancel_clicked");
            }else{
                if(!Constants.isLibraryActive)
                {
                    Crashlytics.log("UserDetailsnot attached to an activity.");
                }
            }

            // Cancel logs the tap while attached, clears IS_SUBMIT_CLICKED and closes the dialog.
            // The click subscription stays active until the fragment's disposables are cleared.
            Constants.IS_SUBMIT_CLICKED = false;
            dialog.dismiss();
        });
    }

    @Override
    public void setFirstName(String firstName) {
        etFirstName.setText(firstName);
    }

    @Override
    public void setLastName(String lastName) {
        etSurname.setText(lastName);
    }

    @Override
    public void setDateOfBirth(Date dob) {
        // Wraps the Date in a Joda DateTime so it shows in the same DateUtils format as a date
        // picked in the dialog.
        tvDateOfBirth.setText(DateUtils.format(new DateTime(dob)));
    }

    @Override
    public void setCountryofBirth(String countryofBirth) {
        actvCountry.setText(countryofBirth);
    }

    @Override
    public void setAddressOne(String addressOne) {
        etAddressLineOne.setText(addressOne);
    }

    @Override
    public void setAddressTwo(String addressTwo) {
        etAddressLineTwo.setText(addressTwo);
    }

    @Override
    public void setEmail(String email) {
        etEmail.setText(email);
    }

    @Override
    public void setMobile(String mobile) {
        etMobileNumber.setText(mobile);
    }

    @Override
    public void setTown(String town) {
        etCity.setText(town);
    }

    @Override
    public void setPostalCode(String postalCode) {
        etPostalCode.setText(postalCode);
    }

    @Override
    public void setCounty(String county) {
        etCounty.setText(county);
    }
    @Override
    public void loadCountryByCode(String countryCode)
    {
        // Sends the lookup back to the presenter, which answers through the country setters.
        userDetailsPresenter.loadCountryByCode(countryCode);
    }

    @Override
    public void setCountry(String countryName) {
        // setCountry, setScountry and setIdCountry all write the same residence-country field, so
        // whichever runs last wins.
        etCountry.setText(countryName);
    }

    @Override
    public void setScountry(String scountry) {
        etCountry.setText(scountry);
    }
    @Override
    public void setGender(Gender gender) {
        // Position 0 is male and 1 is female. Any other value, including null, selects position 2.
        if (gender == Gender.MALE) {
            spGender.setSelection(0);
        } else if (gender == Gender.FEMALE) {
            spGender.setSelection(1);
        }
        else
        {
            spGender.setSelection(2);
        }
    }

    @Override
    public void setAddress1(String address1) {
        etAddressLineOne.setText(address1);
    }

    @Override
    public void setCounty2(String county2) {
        // setCounty and setCounty2 both write the county field.
        etCounty.setText(county2);
    }

    @Override
    public void setCity(String city) {
        etCity.setText(city);
    }

    @Override
    public void setIdCountry(String idCountry) {
        etCountry.setText(idCountry);
    }

    @Override
    public void setZipCode(String zipCode) {
        etPostalCode.setText(zipCode);
    }

    @Override
    public void onCountriesLoaded(List<String> countries) {
        // Attaching the adapter gives the residence-country field its typing suggestions from the
        // presenter's list.
        ArrayAdapter<String> countriesAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_dropdown_item_1line,
                countries);
        etCountry.setAdapter(countriesAdapter);
        ArrayList<String> itemsCountry = new ArrayList<>();

        for(int i=0;i<etCountry.getAdapter().getCount();i++){
            itemsCountry.add(countriesAdapter.getItem(i));
        }

    }
    private Observable<UserDataModel> getSubmitObservable() {
        final String dob = tvDateOfBirth.getText().toString();
        // Country of birth is trimmed here and trimmed again when it is read into the model.
        actvCountry.setText(actvCountry.getText().toString().trim());
        bt_confirm.setVisibility(View.VISIBLE);
        // throttleFirst lets through the first tap in each 2-second window. For example, taps at 0
        // s, 1 s and 2.5 s give submits at 0 s and 2.5 s.
        return RxView.clicks(bt_confirm)
                .throttleFirst(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(o -> {
                    if(isAdded()){
                        UploadService.processLog(requireContext(),"user_details_submit_confirm_clicked");
                    }else{
                        if(!Constants.isLibraryActive)
                        {
                            Crashlytics.log("UserDetailsnot attached to an activity.");
                        }
                    }
                    Utils.hideKeyboard(requireActivity());
                    // Marks that a submit was confirmed. The cancel button in submitAlert clears
                    // it.
                    Constants.IS_SUBMIT_CLICKED = true;
                    boolean zipper = Constants.IS_DOCUMENTS_ZIPPED;

                    return Constants.IRRELEVANT;
                })
                .filter(o -> validateField(tvDateOfBirth,Constants.IS_PERSONAL_INFO_OPTIONAL))
                .filter(o ->validateDateFormat(tvDateOfBirth))
                .filter(o -> validateField(etFirstName,Constants.IS_PERSONAL_INFO_OPTIONAL))
                .filter(o -> validateField(etSurname,Constants.IS_PERSONAL_INFO_OPTIONAL))
                .filter(o -> validateField(etAddressLineOne,Constants.IS_ADDRESS_INFO_OPTIONAL))
                .filter(o -> validateField(etEmail,Constants.IS_CONTACT_INFO_OPTIONAL))
                .filter(o -> validateField(etMobileNumber,Constants.IS_CONTACT_INFO_OPTIONAL))
                .map(o -> UserDataModel.newBuilder())
                .map(userDataModelBuilder -> userDataModelBuilder.withGender(genderArrayList.get(spGender.getSelectedItemPosition())))
                .map(userDataModelBuilder -> userDataModelBuilder.withDateOfBirth(DateUtils.getBirthDate(tvDateOfBirth.getText().toString())))
                .map(userDataModelBuilder -> userDataModelBuilder.withFirstName(etFirstName.getText().toString()))
                .map(userDataModelBuilder -> userDataModelBuilder.withSurname(etSurname.getText().toString()))
                .map(userDataModelBuilder -> userDataModelBuilder.withCountry(actvCountry.getText().toString().trim()))
                .map(userDataModelBuilder -> userDataModelBuilder.withAddressLineOne(etAddressLineOne.getText().toString()))
                .map(userDataModelBuilder -> userDataModelBuilder.withAddressLineTwo(etAddressLineTwo.getText().toString()))
                .map(userDataModelBuilder -> userDataModelBuilder.withCity(etCity.getText().toString()))
                .map(userDataModelBuilder -> userDataModelBuilder.withCounty(etCounty.getText().toString()))
                .map(userDataModelBuilder -> userDataModelBuilder.withSCountry(etCountry.getText().toString()))
                .map(userDataModelBuilder -> userDataModelBuilder.withPostalCode(etPostalCode.getText().toString()))
                .map(userDataModelBuilder -> userDataModelBuilder.withEmail(etEmail.getText().toString()))
                .map(userDataModelBuilder -> userDataModelBuilder.withMobileNumber(etMobileNumber.getText().toString()))
                .map(userDataModelBuilder -> userDataModelBuilder.build());
    }
    /**
     * An empty field passes, since emptiness is left to validateField. A non-empty date must
     * satisfy DateUtils.testBirthDateFormat, or it gets the format error.
     */
    public boolean validateDateFormat(TextView editText) {
        String dob = editText.getText().toString();
        boolean isValidDate = false;
        if (dob != null && !dob. isEmpty()) {
            isValidDate = DateUtils.testBirthDateFormat(dob);
            if (!isValidDate) {
                editText.setError(Utils.getLocalizedString("idpal_invalid_dob_format"));
            }
        }else
            isValidDate = true;
        return isValidDate;
    }

    /**
     * Validate editText is empty
     *
     * @param editText - Single line editText
     * @return boolean
     */
    public boolean validateField(TextView editText, boolean optional) {

        // When optional is true the field passes without being read and any earlier error mark
        // stays. When required, an empty field gets an error and any text clears the error,
        // including one set from server errors.
        if(!optional) {
            if (TextUtils.isEmpty(editText.getText().toString())) {
                editText.setError(Utils.getLocalizedString("idpal_field_cannot_be_empty"));
                return false;
            } else {
                editText.setError(null);
                return true;
            }
        }
        return true;
    }
    /**
     * An empty number passes. Otherwise it fails when the phone pattern from string resources
     * finds a match anywhere in it, when it is letters only, or when its length is outside 8 to
     * 15. For example, "1234567" has 7 characters and fails.
     */
    private boolean isValidMobile(String phone) {
        if(phone!=null&&!phone.isEmpty()){
            Pattern ps = Pattern.compile(requireContext().getResources().getString(R.string.idpal_regexphone));
            Matcher m = ps.matcher(phone);
            if (m.find() || Pattern.matches("[a-zA-Z]+", phone) || phone.length() < 8 || phone.length() > 15) {
                return false;
            } else {
                return true;
            }
        }

        return true;
    }
    public boolean emailValidator(String email)// validate email with reg ex
    {
         // An empty or null address passes, so whether it is required is left to validateField.
         // Otherwise, if the address matches the first resource pattern, it must fully match the
         // second pattern, which is Constants.getEmailRegex() when set and a resource pattern
         // otherwise. If it does not match the first pattern, containing "@" is enough.
         if (email==null||email.isEmpty()){
             return true;
         }else {
             String regexOne = requireContext().getResources().getString(R.string.idpal_regexatoz);
            String regexTwo;
            if(Constants.getEmailRegex()!=null&&!Constants.getEmailRegex().isEmpty()) {
                regexTwo = Constants.getEmailRegex();
            }else{
                regexTwo = requireContext().getResources().getString(R.string.idpal_regexemail);
            }
             Pattern pattern;
             if (Pattern.matches(regexOne,email)){
                 pattern = Pattern.compile(regexTwo);
                 return (pattern.matcher(email)).matches();
             }else {
                 return email.contains("@");
             }
         }
    }

    @OnClick({R.id.tv_date_of_birth})
    void onDateOfBirthClick() {
        tvDateOfBirth.setError(null);
        // The picked date is written in DateUtils.format form and kept in enteredDOB, so
        // onViewCreated can show it again on this instance.
        DatePickerDialogFragment.showDialog(getChildFragmentManager(),Utils.getLocalizedString("idpal_set_dob"), true,
                time -> {
                    tvDateOfBirth.setText(DateUtils.format(time));
                    enteredDOB=tvDateOfBirth.getText().toString();
                } );
    }

    @Override
    public void dispose() {
        // Hands teardown to the presenter.
        userDetailsPresenter.dispose();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_details;
    }

    public static UserDetailsFragment newInstance() {
        return new UserDetailsFragment();
    }

    @Override
    public void onClick(View view) {
        // The flag and the dial-code text both open the list. A select_country row carries its
        // country code as its tag: that code becomes Constants.COUNTRY_ID, and the flag and prefix
        // are updated through setCountryPosition.
        if (view.getId() == R.id.tv_countryCode) {
            showCountryList();
        } else if (view.getId() == R.id.iv_flag) {
            showCountryList();
        } else if (view.getId() == R.id.select_country) {
            Constants.COUNTRY_ID = (view.getTag()).toString();
            setCountryPosition(Constants.COUNTRY_ID);
            ivFlag.setImageResource(Countries.COUNTRIES.get(mDefaultCountryPosition).getResId(getContext()));
            tv_countryCode.setText("+" + (Countries.COUNTRIES.get(mDefaultCountryPosition).getDialCode()));
            dialog1.dismiss();

        }
    }

    /**
     * Scans the whole list without stopping, so the last case-insensitive match sets mCountry and
     * mDefaultCountryPosition. With no match both keep their earlier values.
     */
    public void setCountryPosition(String countryCode) {
        for (int i = 0; i < Countries.COUNTRIES.size(); i++) {
            Country country = Countries.COUNTRIES.get(i);
            if (country.getCode().equalsIgnoreCase(countryCode)) {
                mCountry = country;
                mDefaultCountryPosition = i;
            }
        }
    }

    /**
     * An empty number passes. A character other than a letter, digit or space sets
     * IS_SPECIAL_CHARACTER and fails. Otherwise the number is parsed with mCountry's region and
     * checked with isValidNumber, and a parse failure leaves the result false. For example,
     * "+441234" fails on "+", because the dial prefix lives in a separate view.
     */
    public boolean isValid() {
        boolean isValidNumber = false;
        if(etMobileNumber.getText().toString() != null&&!etMobileNumber.getText().toString().isEmpty()) {
            try {
                if (checkPattern(etMobileNumber.getText().toString())) {
                    IS_SPECIAL_CHARACTER=true;
                    return false;
                }else{
                    IS_SPECIAL_CHARACTER=false;
                    isValidNumber = phoneNumberUtil.isValidNumber(parsePhoneNumber(etMobileNumber.getText().toString()));
                }

            } catch (NumberParseException e) {
            }
        }else{
            return true;
        }
        return isValidNumber;
    }

    /**
     * Returns true when the text holds any character other than an ASCII letter, digit or space,
     * ignoring case. For example, "12-34" gives true because of the "-".
     */
    public boolean checkPattern(String inputStr) {
        Pattern pattern;
        Matcher matcher;
        String PATTERN = "[^a-z0-9 ]";
        pattern = Pattern.compile(PATTERN, Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(inputStr);
        return matcher.find();
    }

    /**
     * The region is mCountry's code in upper case, or empty when no country is set. With an empty
     * region, a number without a leading "+" cannot be given a country, parsing throws, and
     * isValid then returns false.
     */
    private Phonenumber.PhoneNumber parsePhoneNumber(String mobile) throws NumberParseException {
        String countryIso = "";
        if (mCountry != null) {
            countryIso = (mCountry.getCode().toUpperCase());
        }
        return phoneNumberUtil.parseAndKeepRawInput(mobile, countryIso);
    }
    public void showCountryList() {
        View view = LayoutInflater.from(requireActivity()).inflate(R.layout.country_listitem_view, null);
        RecyclerView listCountries = view.findViewById(R.id.list_item);
        TextView cancel_txt = view.findViewById(R.id.tv_cancel);
        TextView title_txt = view.findViewById(R.id.edt_filter);
        cancel_txt.setText(Utils.getLocalizedString("idpal_cancel"));
        title_txt.setText(Utils.getLocalizedString("idpal_choose_country"));
        // Sorts the shared static Countries.COUNTRIES list in place by name. Indices are looked up
        // again each time they are needed (setCountryPosition, getCountryIndex,
        // getCountryDialIndex), so they follow the list's current order.
        Collections.sort(Countries.COUNTRIES, new Comparator<Country>() {
            @Override
            public int compare(final Country object1, final Country object2) {
                return object1.getName().compareTo(object2.getName());
            }
        });
        // The fragment is handed to the adapter. onClick's select_country branch reads the country
        // code from the clicked row's tag.
        adapter1 = new CountriesAdapter(getContext(), this, Countries.COUNTRIES);
        listCountries.setLayoutManager(new LinearLayoutManager(getContext()));
        listCountries.setAdapter(adapter1);
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(requireActivity());
        dialogBuilder.setView(view);
        dialog1 = dialogBuilder.create();
        dialog1.setCanceledOnTouchOutside(false);
        if (!(HomeActivity.homeActivity.isFinishing()||HomeActivity.homeActivity.isDestroyed())) {
            dialog1.show();
        }
        // The transparent background is set after show, once the dialog window exists.
        Window window = dialog1.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cancel_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });
    }

    /**
     * Case-insensitive match on the country code that returns the first index, or -1 when no entry
     * matches.
     */
    public int getCountryIndex(String countryID) {
        for (int i = 0; i < Countries.COUNTRIES.size(); i++)
        {
            if(countryID.equalsIgnoreCase(Countries.COUNTRIES.get(i).getCode())) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Returns the first entry with this dial code, or -1. When several countries share a code,
     * such as 1, the one first in the list's current order wins, and that order changes after
     * showCountryList sorts by name.
     */
    public int getCountryDialIndex(int countryDialCode) {
        for (int i = 0; i < Countries.COUNTRIES.size(); i++)
        {

            if(countryDialCode == (Countries.COUNTRIES.get(i).getDialCode())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Restores gender and date of birth from the cache, then asks the presenter for the rest of
     * the cached form. Gender is matched against the first two labels in genderArrayList, and any
     * other stored text selects the third item.
     */
    private void updateEnteredDOB() {
        String gender = cacheRepository.getUserEnterGender();
        if (genderArrayList.indexOf(gender) == 0) {
            spGender.setSelection(0);
        } else if (genderArrayList.indexOf(gender) == 1) {
            spGender.setSelection(1);
        }
        else
        {
            spGender.setSelection(2);
        }
        if (cacheRepository.getUserEnterDOB()!=null &&!cacheRepository.getUserEnterDOB().isEmpty())
            tvDateOfBirth.setText(cacheRepository.getUserEnterDOB());
        userDetailsPresenter.loadUserEnterData();
    }

    private void enableTextView(CustomModel data, EditText customlayoutedittext,LinearLayout customlayouttextfield,LinearLayout customlayoutspinnerfield,LinearLayout customlayoutradiofield,LinearLayout customlayoutcheckboxfield) {
        // Requires an integer maximum length. The length filter stops typing or pasting past it,
        // and the EditText is stored so validation and server errors can reach it.
        int maxLength = Integer.parseInt(data.getDataFieldMaxLength());
        customlayoutedittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        data.setEditText(customlayoutedittext);
        customlayouttextfield.setVisibility(View.VISIBLE);
        customlayoutspinnerfield.setVisibility(View.GONE);
        customlayoutradiofield.setVisibility(View.GONE);
        customlayoutcheckboxfield.setVisibility(View.GONE);
    }

    @Override
    public String getFragmentName() {
        return FRAGMENT_NAME;
    }

    @Override
    public void setTitle() {

    }


}
