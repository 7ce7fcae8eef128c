/*
 * Binds the capture fragment's preview SurfaceView and routes debounced taps on the capture
 * control to onCaptureClick. unbind nulls the field and detaches the listener, and throws if
 * called twice.
 */
package com.calvirel.ui.fragment.additional;

import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirel.R;

public class AdditionalDocumentCaptureFragment_ViewBinding implements Unbinder {
  private AdditionalDocumentCaptureFragment target;

  /**
   * The capture control is not stored on the fragment, so this field is the only handle unbind has
   * for removing its listener.
   */
  private View view7f0a00d8;

  public AdditionalDocumentCaptureFragment_ViewBinding(
      final AdditionalDocumentCaptureFragment target, View source) {
    this.target = target;

    View view;
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    // Looked up only for its click binding, so the description string names just the method.
    view = Utils.findRequiredView(source, R.id.fragment_proof_of_address_iv_capture, "method 'onCaptureClick'");
    view7f0a00d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCaptureClick();
      }
    });
  }

  @Override
  public void unbind() {
    AdditionalDocumentCaptureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;

    view7f0a00d8.setOnClickListener(null);
    view7f0a00d8 = null;
  }
}
