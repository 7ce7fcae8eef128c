/*
 * Wires a VideoActionsFragment to its inflated layout. The constructor looks up each required view
 * by id and stores it in the fragment's fields, then gives three of those views click listeners
 * that call the fragment's handlers. It keeps its own references to those three views so that
 * unbind can later remove the listeners and clear every view the fragment holds. The constructor
 * must run on the UI thread after inflation, and unbind may run only once per instance.
 */
package com.calvirel.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirel.R;
import com.calvirel.ui.view.ActionItemLayout;

public class VideoActionsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds it null and throws; this is how a repeated
   * unbind is detected.
   */
  private VideoActionsFragment target;

  private View ailExampleClickView;

  private View ailPassportClickView;

  private View btContinueClickView;

  @UiThread
  public VideoActionsFragment_ViewBinding(final VideoActionsFragment target, View source) {
    this.target = target;

    target.tv_labelOne = Utils.findRequiredViewAsType(source, R.id.fragment_actions_tv_labelOne, "field 'tv_labelOne'", TextView.class);
    target.tv_labelTwo = Utils.findRequiredViewAsType(source, R.id.fragment_actions_tv_labelTwo, "field 'tv_labelTwo'", TextView.class);
    // One lookup serves both the field and the click listener. The description string is the text
    // the library puts into its error when the id is missing from the layout.
    View view = Utils.findRequiredView(source, R.id.fragment_video_actions_ail_example, "field 'ailExample' and method 'onExampleVideoClick'");
    target.ailExample = Utils.castView(view, R.id.fragment_video_actions_ail_example, "field 'ailExample'", ActionItemLayout.class);
    ailExampleClickView = view;
    // The debouncing listener ignores repeated taps that arrive before it re-enables itself, so a
    // quick double tap calls onExampleVideoClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExampleVideoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_video_actions_ail_passport, "field 'ailPassport' and method 'onPassportClick'");
    target.ailPassport = Utils.castView(view, R.id.fragment_video_actions_ail_passport, "field 'ailPassport'", ActionItemLayout.class);
    ailPassportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPassportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_video_actions_bt_continue, "field 'btContinue' and method 'onContinueClick'");
    target.btContinue = Utils.castView(view, R.id.fragment_video_actions_bt_continue, "field 'btContinue'", Button.class);
    btContinueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
    target.videopowerby = Utils.findRequiredViewAsType(source, R.id.videopowerby, "field 'videopowerby'", ImageView.class);
    // Looks up R.id.textView4 but assigns the result to tvOptionLabel, so renaming either side
    // breaks the binding.
    target.tvOptionLabel = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'tvOptionLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActionsFragment target = this.target;
    // Fails at once on a repeated unbind instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_labelOne = null;
    target.tv_labelTwo = null;
    target.ailExample = null;
    target.ailPassport = null;
    target.btContinue = null;
    target.videopowerby = null;
    target.tvOptionLabel = null;

    // Listeners are removed through the views kept here, not through the fragment fields, because
    // those fields were set to null just above.
    ailExampleClickView.setOnClickListener(null);
    ailExampleClickView = null;
    ailPassportClickView.setOnClickListener(null);
    ailPassportClickView = null;
    btContinueClickView.setOnClickListener(null);
    btContinueClickView = null;
  }
}
