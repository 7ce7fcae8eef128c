/*
 * Wires FacialInstructionFragment to its inflated layout. The constructor finds the cancel and
 * take-pictures buttons, stores the cancel button in target.btnCancel, and attaches click
 * listeners that call onCancelClick and onTakePictureClick. unbind undoes all of this and may run
 * only once.
 */
package com.calvirel.ui.fragment.facial;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirel.R;

public class FacialInstructionFragment_ViewBinding implements Unbinder {
  private FacialInstructionFragment target;

  /**
   * The views are kept so that unbind can remove their listeners later.
   */
  private View view2131493084;

  private View view2131493085;

  @UiThread
  public FacialInstructionFragment_ViewBinding(final FacialInstructionFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source; the quoted text names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.fragment_facial_instructions_bt_cancel, "field 'btnCancel' and method 'onCancelClick'");
    target.btnCancel = Utils.castView(view, R.id.fragment_facial_instructions_bt_cancel, "field 'btnCancel'", Button.class);
    view2131493084 = view;
    // The debouncing listener ignores repeat taps until the first one has been handled, so a
    // double tap does not start two flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_facial_instructions_bt_take_pictures, "method 'onTakePictureClick'");
    view2131493085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePictureClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FacialInstructionFragment target = this.target;
    // A second call throws here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;

    // Removing the listeners drops the anonymous classes' references to the fragment.
    view2131493084.setOnClickListener(null);
    view2131493084 = null;
    view2131493085.setOnClickListener(null);
    view2131493085 = null;
  }
}
