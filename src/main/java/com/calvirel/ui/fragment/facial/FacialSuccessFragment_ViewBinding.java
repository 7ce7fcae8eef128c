/*
 * Binds FacialSuccessFragment to its layout by setting tvSuccess and tvFaceVerified and attaching
 * a debounced click listener on the continue button that calls onContinue. unbind nulls those
 * fields, removes the listener and throws on a second call.
 */
package com.calvirel.ui.fragment.facial;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirel.R;

public class FacialSuccessFragment_ViewBinding implements Unbinder {
  private FacialSuccessFragment target;

  private View view2131493063;

  @UiThread
  public FacialSuccessFragment_ViewBinding(final FacialSuccessFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not a TextView; the
    // quoted text names the field in that error.
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    target.tvFaceVerified = Utils.findRequiredViewAsType(source, R.id.tv_face_verified, "field 'tvFaceVerified'", TextView.class);
    // The continue button is not stored on the fragment here; only its click is wired, and the
    // view is kept so unbind can clear the listener.
    view = Utils.findRequiredView(source, R.id.fragment_actions_bt_continue, "method 'onContinue'");
    view2131493063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinue();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FacialSuccessFragment target = this.target;
    // A second call throws here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSuccess = null;
    target.tvFaceVerified = null;

    view2131493063.setOnClickListener(null);
    view2131493063 = null;
  }
}
