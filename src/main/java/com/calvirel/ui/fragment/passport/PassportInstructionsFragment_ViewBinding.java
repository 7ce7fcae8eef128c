/*
 * Connects the fragment's layout views and click handlers through ButterKnife. The constructor
 * looks up each required view by id and fails when one is absent. It stores the views into the
 * fragment's fields and attaches debounced click listeners that call onCancelClick and
 * onTakePictureClick. unbind reverses this and may run only once.
 */
package com.calvirel.ui.fragment.passport;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirel.R;

public class PassportInstructionsFragment_ViewBinding implements Unbinder {
  private PassportInstructionsFragment target;

  /**
   * Both button fields are kept only so that unbind can detach their listeners.
   */
  private View view7f0a00d6;

  private View view7f0a00d5;

  public PassportInstructionsFragment_ViewBinding(final PassportInstructionsFragment target,
      View source) {
    this.target = target;

    View view;
    target.ivPassport = Utils.findRequiredViewAsType(source, R.id.fragment_passport_instructions_iv_sample, "field 'ivPassport'", ImageView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.fragment_passport_instructions_tv_description, "field 'tvDescription'", TextView.class);
    // One lookup serves both the btnCancel field and its click listener.
    view = Utils.findRequiredView(source, R.id.fragment_passport_instructions_bt_cancel, "field 'btnCancel' and method 'onCancelClick'");
    target.btnCancel = Utils.castView(view, R.id.fragment_passport_instructions_bt_cancel, "field 'btnCancel'", Button.class);
    view7f0a00d5 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_passport_instructions_bt_take_pictures, "method 'onTakePictureClick'");
    view7f0a00d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePictureClick();
      }
    });
  }

  @Override
  public void unbind() {
    PassportInstructionsFragment target = this.target;
    // A second unbind throws because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment release its views after unbinding.
    target.ivPassport = null;
    target.tvDescription = null;
    target.btnCancel = null;

    view7f0a00d5.setOnClickListener(null);
    view7f0a00d5 = null;
    view7f0a00d6.setOnClickListener(null);
    view7f0a00d6 = null;
  }
}
