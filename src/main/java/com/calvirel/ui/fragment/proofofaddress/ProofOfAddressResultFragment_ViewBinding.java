/*
 * Binds the result fragment's views with Butter Knife. The constructor stores the main image and
 * the retake button in the fragment's fields. It wires debouncing click listeners on the retake,
 * accept and add-page buttons to onRetakeClick, onAcceptClick and addPage. The three clicked views
 * are kept in view2a2, viewefd and view228 so unbind can remove their listeners.
 */
package com.calvirel.ui.fragment.proofofaddress;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirel.R;

public class ProofOfAddressResultFragment_ViewBinding implements Unbinder {
  private ProofOfAddressResultFragment target;

  private View view2a2;

  private View viewefd;

  private View view228;

  @UiThread
  public ProofOfAddressResultFragment_ViewBinding(final ProofOfAddressResultFragment target,
      View source) {
    this.target = target;

    View view;
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.fragment_proof_of_address_result_iv_main, "field 'ivMain'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fragment_proof_of_address_result_bt_retake, "field 'btnRetake' and method 'onRetakeClick'");
    target.btnRetake = Utils.castView(view, R.id.fragment_proof_of_address_result_bt_retake, "field 'btnRetake'", Button.class);
    view2a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetakeClick();
      }
    });
    // Accept and add-page are bound only for their clicks; the fragment finds them itself in
    // onViewCreated to set their labels.
    view = Utils.findRequiredView(source, R.id.fragment_proof_of_address_result_bt_accept, "method 'onAcceptClick'");
    viewefd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_capture, "method 'addPage'");
    view228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProofOfAddressResultFragment target = this.target;
    // A second unbind throws because target was cleared by the first; fields and then listeners
    // are released in the order the constructor set them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMain = null;
    target.btnRetake = null;

    view2a2.setOnClickListener(null);
    view2a2 = null;
    viewefd.setOnClickListener(null);
    viewefd = null;
    view228.setOnClickListener(null);
    view228 = null;
  }
}
