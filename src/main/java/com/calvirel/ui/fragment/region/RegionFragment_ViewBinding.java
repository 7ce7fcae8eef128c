/*
 * Connects a RegionFragment to its inflated layout. The constructor finds each required view by
 * id, casts it and stores it in the fragment's fields. It also wires the back button to
 * onBackClick through a debouncing click listener. unbind reverses this once, nulling those fields
 * and detaching the listener.
 */
package com.calvirel.ui.fragment.region;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirel.R;

public class RegionFragment_ViewBinding implements Unbinder {
  private RegionFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View btBackView;

  /**
   * Each lookup is required, so a layout missing one of these ids, or holding the wrong view type
   * there, throws while binding.
   */
  public RegionFragment_ViewBinding(final RegionFragment target, View source) {
    this.target = target;

    target.regpowerby = Utils.findRequiredViewAsType(source, R.id.regpowerby, "field 'regpowerby'", ImageView.class);
    target.imageLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'imageLogo'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onBackClick'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", Button.class);
    btBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.tvSelectRegion = Utils.findRequiredViewAsType(source, R.id.fragment_actions_tv_labelOne, "field 'tvSelectRegion'", TextView.class);
    target.tvSelectionRegionBelognsTo = Utils.findRequiredViewAsType(source, R.id.fragment_actions_tv_labeltwo, "field 'tvSelectionRegionBelognsTo'", TextView.class);
  }

  @Override
  public void unbind() {
    RegionFragment target = this.target;
    // A second unbind call throws here instead of reaching btBackView, which is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.regpowerby = null;
    target.imageLogo = null;
    target.btBack = null;
    target.tvSelectRegion = null;
    target.tvSelectionRegionBelognsTo = null;

    btBackView.setOnClickListener(null);
    btBackView = null;
  }
}
