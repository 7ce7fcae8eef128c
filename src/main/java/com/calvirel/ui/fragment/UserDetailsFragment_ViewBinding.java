/*
 * Binds the fragment's view fields to the views with matching resource ids under a root view, and
 * attaches click handlers to the date-of-birth value and the submit button. The constructor does
 * every lookup at once. Each findRequired call throws if the id is missing or the view has another
 * type, and the description string is used in that error message. unbind reverses the work: it
 * nulls the fragment's fields and removes both listeners. It may be called only once, because
 * target is cleared on the first call.
 */
package com.calvirel.ui.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirel.R;

public class UserDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  private UserDetailsFragment target;

  /**
   * Keeps the date-of-birth value view so unbind can remove its click listener after the
   * fragment's own field has been cleared.
   */
  private View view7f080446;

  /**
   * Same role for the submit button view.
   */
  private View view7f0800a1;

  /**
   * source is the root view searched for every id; target receives the views and the click
   * callbacks.
   */
  public UserDetailsFragment_ViewBinding(final UserDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.spGender = Utils.findRequiredViewAsType(source, R.id.fragment_user_details_sp_gender, "field 'spGender'", Spinner.class);
    // Lookup and cast are split here because the same view is also needed for the listener; the
    // description names both the field and the method, so a failure reports both uses.
    view = Utils.findRequiredView(source, R.id.fragment_user_details_tv_date_of_birth_value, "field 'tvDateOfBirth' and method 'onDateOfBirthClick'");
    target.tvDateOfBirth = Utils.castView(view, R.id.fragment_user_details_tv_date_of_birth_value, "field 'tvDateOfBirth'", TextView.class);
    view7f080446 = view;
    // Butterknife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a quick double tap calls onDateOfBirthClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor's target parameter, not this.target, so it keeps
        // calling the fragment until unbind detaches it.
        target.onDateOfBirthClick();
      }
    });
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.fragment_user_details_et_date_of_first_name_value, "field 'etFirstName'", EditText.class);
    target.etSurname = Utils.findRequiredViewAsType(source, R.id.fragment_user_details_et_surname_value, "field 'etSurname'", EditText.class);
    target.actvCountry = Utils.findRequiredViewAsType(source, R.id.fragment_user_details_actv_country_of_birth_value, "field 'actvCountry'", EditText.class);
    target.etAddressLineOne = Utils.findRequiredViewAsType(source, R.id.fragment_user_details_et_address_line_one_value, "field 'etAddressLineOne'", EditText.class);
    target.etAddressLineTwo = Utils.findRequiredViewAsType(source, R.id.fragment_user_details_et_address_line_two_value, "field 'etAddressLineTwo'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.fragment_user_details_et_city_value, "field 'etCity'", EditText.class);
    target.etCounty = Utils.findRequiredViewAsType(source, R.id.fragment_user_details_et_county_value, "field 'etCounty'", EditText.class);
    // The view with this id must be an AutoCompleteTextView, or castView throws; actvCountry just
    // above only needs an EditText.
    target.etCountry = Utils.findRequiredViewAsType(source, R.id.fragment_user_details_actv_country_value, "field 'etCountry'", AutoCompleteTextView.class);
    target.etPostalCode = Utils.findRequiredViewAsType(source, R.id.fragment_user_details_et_postal_code_value, "field 'etPostalCode'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.fragment_user_details_et_email_value, "field 'etEmail'", EditText.class);
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.fragment_user_details_et_mobile_number_value, "field 'etMobileNumber'", EditText.class);
    // The submit button is bound like the date-of-birth view: kept for unbinding and given a
    // debounced click listener that calls onSubmitClick.
    view = Utils.findRequiredView(source, R.id.fragment_user_details_bt_submit, "field 'btSubmit' and method 'onSubmitClick'");
    target.btSubmit = Utils.castView(view, R.id.fragment_user_details_bt_submit, "field 'btSubmit'", Button.class);
    view7f0800a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    // The remaining bindings are plain fields with no listeners, but each is still required, so a
    // layout missing any one of these ids fails the whole bind.
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.county = Utils.findRequiredViewAsType(source, R.id.fragment_user_details_tv_county_label, "field 'county'", TextView.class);
    target.detailpowerby = Utils.findRequiredViewAsType(source, R.id.detailpowerby, "field 'detailpowerby'", ImageView.class);
    target.layoutforcustomadd = Utils.findRequiredViewAsType(source, R.id.layoutforcustomadd, "field 'layoutforcustomadd'", LinearLayout.class);
    target.tvIdentityInfo = Utils.findRequiredViewAsType(source, R.id.fragment_user_details_tv_labelOne, "field 'tvIdentityInfo'", TextView.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.fragment_user_details_tv_date_of_first_name_label, "field 'tvFirstName'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.fragment_user_details_tv_date_of_country_of_birth_label, "field 'tvCountry'", TextView.class);
    target.tvAddress2 = Utils.findRequiredViewAsType(source, R.id.fragment_user_details_tv_address_line_two_label, "field 'tvAddress2'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.fragment_user_details_tv_city_label, "field 'tvCity'", TextView.class);
    target.tvCountry1 = Utils.findRequiredViewAsType(source, R.id.fragment_user_details_tv_date_of_country_label, "field 'tvCountry1'", TextView.class);
    target.tvPincode = Utils.findRequiredViewAsType(source, R.id.fragment_user_details_tv_postal_code_label, "field 'tvPincode'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.fragment_user_details_tv_mobile_number_label, "field 'tvMobile'", TextView.class);
    target.tv_countryCode = Utils.findRequiredViewAsType(source, R.id.tv_countryCode, "field 'tv_countryCode'", TextView.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
    target.personal_information = Utils.findRequiredViewAsType(source, R.id.personal_information, "field 'personal_information'", TextView.class);
    target.address_information = Utils.findRequiredViewAsType(source, R.id.address_information, "field 'address_information'", TextView.class);
    target.additional_information = Utils.findRequiredViewAsType(source, R.id.additional_information, "field 'additional_information'", TextView.class);
    target.contact_information = Utils.findRequiredViewAsType(source, R.id.contact_information, "field 'contact_information'", TextView.class);
    target.personal = Utils.findRequiredViewAsType(source, R.id.personal, "field 'personal'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", TextView.class);
    target.additional = Utils.findRequiredViewAsType(source, R.id.additional, "field 'additional'", TextView.class);
    target.additional_layout = Utils.findRequiredViewAsType(source, R.id.additional_layout, "field 'additional_layout'", RelativeLayout.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.fragment_user_details_tv_gender_label, "field 'tvGender'", TextView.class);
    target.tvDOB = Utils.findRequiredViewAsType(source, R.id.fragment_user_details_tv_date_of_birth_label, "field 'tvDOB'", TextView.class);
    target.tvSurName = Utils.findRequiredViewAsType(source, R.id.fragment_user_details_tv_date_of_surname_label, "field 'tvSurName'", TextView.class);
    target.tvAddress1 = Utils.findRequiredViewAsType(source, R.id.fragment_user_details_tv_address_line_one_label, "field 'tvAddress1'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.fragment_user_details_tv_email_label, "field 'tvEmail'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local so the field can be cleared before the fragment's fields are
    // nulled through the local.
    UserDetailsFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from holding views after its view hierarchy is
    // gone; any field used after unbind will be null.
    target.spGender = null;
    target.tvDateOfBirth = null;
    target.etFirstName = null;
    target.etSurname = null;
    target.actvCountry = null;
    target.etAddressLineOne = null;
    target.etAddressLineTwo = null;
    target.etCity = null;
    target.etCounty = null;
    target.etCountry = null;
    target.etPostalCode = null;
    target.etEmail = null;
    target.etMobileNumber = null;
    target.btSubmit = null;
    target.textView4 = null;
    target.county = null;
    target.detailpowerby = null;
    target.layoutforcustomadd = null;
    target.tvIdentityInfo = null;
    target.tvFirstName = null;
    target.tvCountry = null;
    target.tvAddress2 = null;
    target.tvCity = null;
    target.tvCountry1 = null;
    target.tvPincode = null;
    target.tvMobile = null;
    target.tv_countryCode = null;
    target.ivFlag = null;
    target.personal_information = null;
    target.address_information = null;
    target.additional_information = null;
    target.contact_information = null;
    target.personal = null;
    target.address = null;
    target.contact = null;
    target.additional = null;
    target.additional_layout = null;
    target.tvGender = null;
    target.tvDOB = null;
    target.tvSurName = null;
    target.tvAddress1 = null;
    target.tvEmail = null;

    // Listeners are removed through the views kept here, because the fragment's fields for the
    // same views were already nulled above.
    view7f080446.setOnClickListener(null);
    view7f080446 = null;
    view7f0800a1.setOnClickListener(null);
    view7f0800a1 = null;
  }
}
