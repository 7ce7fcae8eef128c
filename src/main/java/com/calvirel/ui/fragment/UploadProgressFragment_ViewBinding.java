/*
 * Looks up the upload-progress views in the root view, stores them in the fragment's fields, and
 * routes taps on the start-over button to the fragment's onStartOverClick. unbind nulls those
 * fields and detaches the listener. It may run only once per binding, because a second call finds
 * the target already cleared and throws.
 */
package com.calvirel.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirel.R;

/**
 * Binds UploadProgressFragment's views; the start-over button's click goes to onStartOverClick.
 */
public class UploadProgressFragment_ViewBinding implements Unbinder {
  private UploadProgressFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's own button field has been
   * nulled.
   */
  private View view7f07025a;

  @UiThread
  public UploadProgressFragment_ViewBinding(final UploadProgressFragment target, View source) {
    this.target = target;

    View view;
    target.pbMain = Utils.findRequiredViewAsType(source, R.id.pb_main, "field 'pbMain'", ProgressBar.class);
    target.uploadpowerby = Utils.findRequiredViewAsType(source, R.id.uploadpowerby, "field 'uploadpowerby'", ImageView.class);
    target.tvPercentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tvPercentage'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_start_over, "field 'btStartOver' and method 'onStartOverClick'");
    target.btStartOver = Utils.castView(view, R.id.bt_start_over, "field 'btStartOver'", Button.class);
    view7f07025a = view;
    // The debouncing listener ignores a tap while an earlier one is still pending, so a quick
    // double tap starts over only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartOverClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadProgressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbMain = null;
    target.uploadpowerby = null;
    target.tvPercentage = null;
    target.tvProgress = null;
    target.btStartOver = null;

    view7f07025a.setOnClickListener(null);
    view7f07025a = null;
  }
}
