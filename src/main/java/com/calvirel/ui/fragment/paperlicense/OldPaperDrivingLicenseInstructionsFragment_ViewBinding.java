/*
 * Binds OldPaperDrivingLicenseInstructionsFragment to its inflated layout with ButterKnife. The
 * constructor finds the description text and cancel button, assigns them to the fragment's fields
 * and attaches debounced click listeners that call onCancelClick and
 * onOldPaperCaptureLicenceClick. unbind reverses this, clearing the fields and listeners so the
 * views drop their reference to the fragment; it works only once.
 */
package com.calvirel.ui.fragment.paperlicense;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirel.R;

public class OldPaperDrivingLicenseInstructionsFragment_ViewBinding implements Unbinder {
  private OldPaperDrivingLicenseInstructionsFragment target;

  private View view13af;

  private View view140a;

  public OldPaperDrivingLicenseInstructionsFragment_ViewBinding(
      final OldPaperDrivingLicenseInstructionsFragment target, View source) {
    this.target = target;

    View view;
    // findRequired lookups throw if the id is missing from source, naming the field in the
    // message.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.fragment_oldpaper_driving_license_instructions_tv_description, "field 'tvDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_driving_license_instructions_bt_cancel, "field 'btnCancel' and method 'onCancelClick'");
    target.btnCancel = Utils.castView(view, R.id.fragment_driving_license_instructions_bt_cancel, "field 'btnCancel'", Button.class);
    view13af = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    // The picture button is only wired for clicks and not stored on the fragment, which is why the
    // fragment finds it by id itself.
    view = Utils.findRequiredView(source, R.id.fragment_oldpaper_driving_license_instructions_bt_old_paper, "method 'onOldPaperCaptureLicenceClick'");
    view140a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOldPaperCaptureLicenceClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OldPaperDrivingLicenseInstructionsFragment target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;
    target.btnCancel = null;

    view13af.setOnClickListener(null);
    view13af = null;
    view140a.setOnClickListener(null);
    view140a = null;
  }
}
