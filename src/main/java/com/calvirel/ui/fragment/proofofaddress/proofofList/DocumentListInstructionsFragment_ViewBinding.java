/*
 * Binds DocumentListInstructionsFragment to its layout by looking up the description TextView and
 * the cancel Button. Clicks on the cancel and take-picture views go to onCancelClick and
 * onTakeProofOfAddressClick through debouncing listeners, which drop clicks that arrive before the
 * previous one has been handled. unbind clears the fields and listeners and may run only once.
 */
package com.calvirel.ui.fragment.proofofaddress.proofofList;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirel.R;

public class DocumentListInstructionsFragment_ViewBinding implements Unbinder {
  private DocumentListInstructionsFragment target;

  private View view7f0c00fe;

  private View view7f0c00ff;

  public DocumentListInstructionsFragment_ViewBinding(
      final DocumentListInstructionsFragment target, View source) {
    this.target = target;

    View view;
    target.textDecrpt = Utils.findRequiredViewAsType(source, R.id.fragment_proof_of_address_instructions_tv_description, "field 'textDecrpt'", TextView.class);
    // One lookup serves both the btnCancel field and the click listener; castView throws if this
    // view is not a Button.
    view = Utils.findRequiredView(source, R.id.fragment_proof_of_address_instructions_bt_cancel, "field 'btnCancel' and method 'onCancelClick'");
    target.btnCancel = Utils.castView(view, R.id.fragment_proof_of_address_instructions_bt_cancel, "field 'btnCancel'", Button.class);
    view7f0c00fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    // The take-picture view gets only a listener, because the fragment looks this button up itself
    // in onViewCreated.
    view = Utils.findRequiredView(source, R.id.fragment_proof_of_address_instructions_bt_take_pictures, "method 'onTakeProofOfAddressClick'");
    view7f0c00ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakeProofOfAddressClick();
      }
    });
  }

  @Override
  public void unbind() {
    DocumentListInstructionsFragment target = this.target;
    // A repeated unbind fails here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textDecrpt = null;
    target.btnCancel = null;

    // Both listeners are removed so neither view keeps the fragment reachable after unbinding.
    view7f0c00fe.setOnClickListener(null);
    view7f0c00fe = null;
    view7f0c00ff.setOnClickListener(null);
    view7f0c00ff = null;
  }
}
