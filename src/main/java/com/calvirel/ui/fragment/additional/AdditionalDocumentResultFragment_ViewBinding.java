/*
 * Connects an AdditionalDocumentResultFragment to its inflated layout. It stores the main image
 * and the retake button in the fragment's fields and wires three controls to the fragment's
 * retake, add-page and accept handlers through debouncing click listeners. Every lookup is
 * required, so a layout missing any referenced id fails in the constructor. unbind clears the
 * fields and listeners and may run only once.
 */
package com.calvirel.ui.fragment.additional;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirel.R;

public class AdditionalDocumentResultFragment_ViewBinding implements Unbinder {
  private AdditionalDocumentResultFragment target;

  /**
   * These three view fields keep the clickable views only so unbind can detach their listeners
   * later.
   */
  private View view7f0c0104;

  private View view7f0c01a8;

  private View view7f0c0103;

  public AdditionalDocumentResultFragment_ViewBinding(final AdditionalDocumentResultFragment target,
      View source) {
    this.target = target;

    View view;
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.fragment_proof_of_address_result_iv_main, "field 'ivMain'", ImageView.class);
    // The retake button is both stored in btnRetake and given a click handler, so one lookup
    // serves both; the description string names them in the error if the id is absent.
    view = Utils.findRequiredView(source, R.id.fragment_proof_of_address_result_bt_retake, "field 'btnRetake' and method 'onRetakeClick'");
    target.btnRetake = Utils.castView(view, R.id.fragment_proof_of_address_result_bt_retake, "field 'btnRetake'", Button.class);
    view7f0c0104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetakeClick();
      }
    });
    // The add-page control is not stored on the fragment; it is kept here only for unbinding.
    view = Utils.findRequiredView(source, R.id.next_capture, "method 'addPage'");
    view7f0c01a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_proof_of_address_result_bt_accept, "method 'onAcceptClick'");
    view7f0c0103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptClick();
      }
    });
  }

  @Override
  public void unbind() {
    AdditionalDocumentResultFragment target = this.target;
    // A second call finds target already null and throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMain = null;
    target.btnRetake = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so the
    // views no longer hold it.
    view7f0c0104.setOnClickListener(null);
    view7f0c0104 = null;
    view7f0c01a8.setOnClickListener(null);
    view7f0c01a8 = null;
    view7f0c0103.setOnClickListener(null);
    view7f0c0103 = null;
  }
}
