/*
 * Connects FacialRetryFragment to its layout by finding the retry button and attaching a debounced
 * click listener that calls onRetryClick; unbind removes the listener and throws if it is called a
 * second time.
 */
package com.calvirel.ui.fragment.facial;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirel.R;

public class FacialRetryFragment_ViewBinding implements Unbinder {
  private FacialRetryFragment target;

  private View view2131493087;

  @UiThread
  public FacialRetryFragment_ViewBinding(final FacialRetryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the retry id is missing from source, and the quoted text is
    // used in that error.
    view = Utils.findRequiredView(source, R.id.fragment_facial_result_bt_retry, "method 'onRetryClick'");
    view2131493087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FacialRetryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail on the check above.
    this.target = null;


    view2131493087.setOnClickListener(null);
    view2131493087 = null;
  }
}
