/*
 * Binds PassportErrorInstructionsFragment's four views from its layout with ButterKnife and wires
 * both buttons to their click methods through debounced listeners. The constructor must run after
 * the layout is inflated, since each lookup is required and throws if the id is absent. unbind
 * clears the four fields and both listeners, and a second call throws.
 */
package com.calvirel.ui.fragment.passport;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirel.R;

public class PassportErrorInstructionsFragment_ViewBinding implements Unbinder {
  private PassportErrorInstructionsFragment target;

  private View view1419;

  private View view1416;

  public PassportErrorInstructionsFragment_ViewBinding(
      final PassportErrorInstructionsFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the btContinue field and the onTakePictureClick listener; view1419
    // keeps the view so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.fragment_passport_err_instructions_bt_take_pictures, "field 'btContinue' and method 'onTakePictureClick'");
    target.btContinue = Utils.castView(view, R.id.fragment_passport_err_instructions_bt_take_pictures, "field 'btContinue'", Button.class);
    view1419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePictureClick();
      }
    });
    // The image and description need no listener, so only the two buttons are kept in view fields.
    target.ivPassport = Utils.findRequiredViewAsType(source, R.id.fragment_passport_err_instructions_iv_sample, "field 'ivPassport'", ImageView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.fragment_passport_err_instructions_tv_description, "field 'tvDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_passport_err_instructions_bt_cancel, "field 'btnCancel' and method 'onCancelClick'");
    target.btnCancel = Utils.castView(view, R.id.fragment_passport_err_instructions_bt_cancel, "field 'btnCancel'", Button.class);
    view1416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PassportErrorInstructionsFragment target = this.target;
    // Clearing target first makes a repeated unbind fail at once rather than clearing the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btContinue = null;
    target.ivPassport = null;
    target.tvDescription = null;
    target.btnCancel = null;

    // Listeners are removed so the button views no longer hold a reference to the fragment.
    view1419.setOnClickListener(null);
    view1419 = null;
    view1416.setOnClickListener(null);
    view1416 = null;
  }
}
