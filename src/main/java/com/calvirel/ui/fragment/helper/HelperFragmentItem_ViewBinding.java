/*
 * Attaches the three views of a HelperFragmentItem layout to its fields, and clears them again on
 * unbind.
 */
package com.calvirel.ui.fragment.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvirel.R;

public class HelperFragmentItem_ViewBinding implements Unbinder {
  private HelperFragmentItem target;

  public HelperFragmentItem_ViewBinding(HelperFragmentItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // mismatch fails at bind time.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.fragment_helper_item_tv_message, "field 'tvMessage'", TextView.class);
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.fragment_helper_item_iv_image, "field 'ivMain'", ImageView.class);
    target.viewl = Utils.findRequiredView(source, R.id.fragment_helper_item_v_blue_background, "field 'viewl'");
  }

  @Override
  public void unbind() {
    HelperFragmentItem target = this.target;
    // Each binding can be undone only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.ivMain = null;
    target.viewl = null;
  }
}
