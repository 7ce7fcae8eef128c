/*
 * Binds HomeActivity's layout views to its fields and sends clicks on the globe icon to
 * onGlobeClick, then undoes both in unbind. The clicked view is kept in a field so that unbind can
 * detach its listener.
 */
package com.calvirel.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirel.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View view7f0c015f;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Looks the views up from the window's decor view, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.activity_home_fl_container, "field 'flContainer'", FrameLayout.class);
    target.tlMain = Utils.findRequiredViewAsType(source, R.id.activity_home_tl_main, "field 'tlMain'", Toolbar.class);
    target.headerLayout = Utils.findRequiredView(source, R.id.header, "field 'headerLayout'");
    view = Utils.findRequiredView(source, R.id.iv_globe, "method 'onGlobeClick'");
    view7f0c015f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGlobeClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // unbind works once per binding; a second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.tlMain = null;
    target.headerLayout = null;

    // Removing the listener drops the anonymous listener's captured reference to the old activity.
    view7f0c015f.setOnClickListener(null);
    view7f0c015f = null;
  }
}
