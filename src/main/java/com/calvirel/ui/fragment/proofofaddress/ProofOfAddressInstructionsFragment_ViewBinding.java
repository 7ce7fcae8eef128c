/*
 * Binds the instructions fragment's views with Butter Knife. The constructor looks up the
 * description text and the cancel button by id and stores them in the fragment's fields. It
 * attaches debouncing click listeners that call onCancelClick and onTakeProofOfAddressClick. The
 * two clicked views are kept in view9a5 and viewe92 so unbind can detach their listeners.
 */
package com.calvirel.ui.fragment.proofofaddress;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirel.R;

public class ProofOfAddressInstructionsFragment_ViewBinding implements Unbinder {
  private ProofOfAddressInstructionsFragment target;

  private View view9a5;

  private View viewe92;

  @UiThread
  public ProofOfAddressInstructionsFragment_ViewBinding(
      final ProofOfAddressInstructionsFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when the id is absent from the layout, so a layout without
    // these views fails at bind time rather than later.
    target.textDecrpt = Utils.findRequiredViewAsType(source, R.id.fragment_proof_of_address_instructions_tv_description, "field 'textDecrpt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_proof_of_address_instructions_bt_cancel, "field 'btnCancel' and method 'onCancelClick'");
    target.btnCancel = Utils.castView(view, R.id.fragment_proof_of_address_instructions_bt_cancel, "field 'btnCancel'", Button.class);
    view9a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_proof_of_address_instructions_bt_take_pictures, "method 'onTakeProofOfAddressClick'");
    viewe92 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakeProofOfAddressClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProofOfAddressInstructionsFragment target = this.target;
    // Unbinding works once only: clearing target first makes a second call throw, before the
    // fields and listeners are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textDecrpt = null;
    target.btnCancel = null;

    view9a5.setOnClickListener(null);
    view9a5 = null;
    viewe92.setOnClickListener(null);
    viewe92 = null;
  }
}
