/*
 * Links OldPaperCaptureFragment to its inflated layout. The constructor finds the SurfaceView and
 * the capture button by id and routes capture clicks to onCaptureClick through a debouncing
 * listener. unbind reverses this once: it clears the field and the listener, and it drops both
 * references.
 */
package com.calvirel.ui.fragment.paperlicense;

import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirel.R;

public class OldPaperCaptureFragment_ViewBinding implements Unbinder {
  private OldPaperCaptureFragment target;

  private View view7f090062;

  public OldPaperCaptureFragment_ViewBinding(final OldPaperCaptureFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or is not a SurfaceView, so layout changes fail
    // at bind time.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.fragment_old_paper_capture_iv_capture, "method 'onCaptureClick'");
    view7f090062 = view;
    // The debouncing listener swallows rapid repeat taps, on top of the fragment's own
    // isTakePictureClicked guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCaptureClick();
      }
    });
  }

  @Override
  public void unbind() {
    OldPaperCaptureFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;

    view7f090062.setOnClickListener(null);
    view7f090062 = null;
  }
}
