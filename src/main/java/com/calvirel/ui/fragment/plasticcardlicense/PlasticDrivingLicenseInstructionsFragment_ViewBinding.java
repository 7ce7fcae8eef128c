/*
 * Binds the instructions layout to the fragment. The constructor looks up the description text and
 * the cancel button and stores them in the fragment's fields. It also attaches debounced click
 * listeners to the cancel and take-pictures views, which call the fragment's handlers. Both
 * clickable views are kept so that unbind can remove their listeners and null every reference.
 * Unbind works once and throws if called again.
 */
package com.calvirel.ui.fragment.plasticcardlicense;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirel.R;

public class PlasticDrivingLicenseInstructionsFragment_ViewBinding implements Unbinder {
  private PlasticDrivingLicenseInstructionsFragment target;

  private View view7f0a0206;

  private View view7f0a0205;

  public PlasticDrivingLicenseInstructionsFragment_ViewBinding(
      final PlasticDrivingLicenseInstructionsFragment target, View source) {
    this.target = target;

    View view;
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.fragment_driving_license_instructions_tv_description, "field 'tvDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_plastic_driving_license_instructions_bt_cancel, "field 'btnCancel' and method 'onCancelClick'");
    target.btnCancel = Utils.castView(view, R.id.fragment_plastic_driving_license_instructions_bt_cancel, "field 'btnCancel'", Button.class);
    // The same view is both the cancel field and its click target; it is kept here for unbind.
    view7f0a0206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    // The take-pictures button is only a click target; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.fragment_plastic_driving_license_instructions_bt_take_pictures, "method 'onTakePlasticDriverLicenceClick'");
    view7f0a0205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePlasticDriverLicenceClick();
      }
    });
  }

  @Override
  public void unbind() {
    PlasticDrivingLicenseInstructionsFragment target = this.target;
    // A second unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;
    target.btnCancel = null;

    view7f0a0206.setOnClickListener(null);
    view7f0a0206 = null;
    view7f0a0205.setOnClickListener(null);
    view7f0a0205 = null;
  }
}
