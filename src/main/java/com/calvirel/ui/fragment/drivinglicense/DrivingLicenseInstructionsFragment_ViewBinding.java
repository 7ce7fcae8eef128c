/*
 * Binds a DrivingLicenseInstructionsFragment to its inflated layout. The cancel button is stored
 * in btnCancel, and five views get debouncing click listeners that call cancel, the two
 * plastic-licence handlers and the two paper-licence handlers. Every lookup is required, so a
 * layout missing any of the ids fails in the constructor with a message naming the field or
 * method. unbind reverses this once, nulling btnCancel and detaching each listener so the views no
 * longer reference the fragment.
 */
package com.calvirel.ui.fragment.drivinglicense;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirel.R;

public class DrivingLicenseInstructionsFragment_ViewBinding implements Unbinder {
  private DrivingLicenseInstructionsFragment target;

  /**
   * These five view fields hold the clickable views only so unbind can detach them; the fragment
   * itself keeps only the cancel button.
   */
  private View view7f0c00d7;

  private View view7f0c00d8;

  private View view7f0c00da;

  private View view7f0c00f0;

  private View view7f0c00ef;

  public DrivingLicenseInstructionsFragment_ViewBinding(
      final DrivingLicenseInstructionsFragment target, View source) {
    this.target = target;

    View view;
    // Cancel is both a field and a click target, so it is looked up once and then cast to Button
    // for the field.
    view = Utils.findRequiredView(source, R.id.fragment_driving_license_instructions_bt_cancel, "field 'btnCancel' and method 'onCancelClick'");
    target.btnCancel = Utils.castView(view, R.id.fragment_driving_license_instructions_bt_cancel, "field 'btnCancel'", Button.class);
    view7f0c00d7 = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap does not run the
    // handler twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    // The take-pictures button is bound here only for clicks; the fragment looks it up again in
    // onViewCreated to set its text and style.
    view = Utils.findRequiredView(source, R.id.fragment_driving_license_instructions_bt_take_pictures, "method 'onTakePictureClick'");
    view7f0c00d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePictureClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_driving_license_instructions_iv_take_pictures, "method 'onTakePictureClick1'");
    view7f0c00da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePictureClick1();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_paperdriving_license_instructions_iv_take_pictures, "method 'onTakePaperLicensePictureClick1'");
    view7f0c00f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePaperLicensePictureClick1();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_paperdriving_license_instructions_bt_take_pictures, "method 'onTakePaperLicensePictureClick'");
    view7f0c00ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePaperLicensePictureClick();
      }
    });
  }

  @Override
  public void unbind() {
    DrivingLicenseInstructionsFragment target = this.target;
    // Calling unbind a second time throws, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;

    // Clearing each listener before nulling the field drops the listener's hold on the fragment
    // while the view may still exist.
    view7f0c00d7.setOnClickListener(null);
    view7f0c00d7 = null;
    view7f0c00d8.setOnClickListener(null);
    view7f0c00d8 = null;
    view7f0c00da.setOnClickListener(null);
    view7f0c00da = null;
    view7f0c00f0.setOnClickListener(null);
    view7f0c00f0 = null;
    view7f0c00ef.setOnClickListener(null);
    view7f0c00ef = null;
  }
}
