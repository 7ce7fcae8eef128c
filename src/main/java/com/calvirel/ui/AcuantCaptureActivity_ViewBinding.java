/*
 * Butter Knife binding for AcuantCaptureActivity. The constructor looks up the container and
 * header views by id and stores them in the activity's fields. It also wires the globe icon's
 * clicks to onGlobeClick. unbind reverses all of this and may be called only once.
 */
package com.calvirel.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirel.R;

public class AcuantCaptureActivity_ViewBinding implements Unbinder {
  private AcuantCaptureActivity target;

  private View view;

  public AcuantCaptureActivity_ViewBinding(AcuantCaptureActivity target) {
    // The window's decor view is the search root, so the lookups cover the whole window.
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public AcuantCaptureActivity_ViewBinding(final AcuantCaptureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type. The
    // quoted string only names the field in that error.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.activity_acuant_capture_fl_container, "field 'flContainer'", FrameLayout.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_globe, "method 'onGlobeClick'");
    this.view = view;
    // The debouncing listener drops clicks that arrive in quick succession, so onGlobeClick is not
    // run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGlobeClick();
      }
    });
  }

  @Override
  public void unbind() {
    AcuantCaptureActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.headerLayout = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view.setOnClickListener(null);
    view = null;
  }
}
