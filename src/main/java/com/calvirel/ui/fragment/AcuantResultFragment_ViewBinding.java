/*
 * Looks up the fragment's image, text and retake button fields in the given root view and wires
 * the retake and accept buttons to onRetakeClick and onAcceptClick through debouncing listeners,
 * which ignore rapid repeat taps. unbind clears the fields and listeners and can run only once per
 * binding.
 */
package com.calvirel.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirel.R;

public class AcuantResultFragment_ViewBinding implements Unbinder {
  private AcuantResultFragment target;

  /**
   * The two clicked views are kept so unbind can remove their listeners.
   */
  private View view7f0b008e;

  private View view7f0b008d;

  public AcuantResultFragment_ViewBinding(final AcuantResultFragment target, View source) {
    this.target = target;

    View view;
    target.ivFront = Utils.findRequiredViewAsType(source, R.id.fragment_acuant_result_iv_front, "field 'ivFront'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.fragment_acuant_result_tv_explanation, "field 'tvMessage'", TextView.class);
    // One lookup serves both the btnRetake field and the retake click target.
    view = Utils.findRequiredView(source, R.id.fragment_acuant_result_bt_retake, "field 'btnRetake' and method 'onRetakeClick'");
    target.btnRetake = Utils.castView(view, R.id.fragment_acuant_result_bt_retake, "field 'btnRetake'", Button.class);
    view7f0b008e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetakeClick();
      }
    });
    // The accept button has no field; it is looked up only to attach its listener.
    view = Utils.findRequiredView(source, R.id.fragment_acuant_result_bt_accept, "method 'onAcceptClick'");
    view7f0b008d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptClick();
      }
    });
  }

  @Override
  public void unbind() {
    AcuantResultFragment target = this.target;
    // target is nulled below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFront = null;
    target.tvMessage = null;
    target.btnRetake = null;

    view7f0b008e.setOnClickListener(null);
    view7f0b008e = null;
    view7f0b008d.setOnClickListener(null);
    view7f0b008d = null;
  }
}
