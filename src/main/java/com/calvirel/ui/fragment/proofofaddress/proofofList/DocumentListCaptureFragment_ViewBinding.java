/*
 * Connects DocumentListCaptureFragment to its inflated layout by finding the SurfaceView and
 * routing clicks on the capture view to onCaptureClick. The routing goes through a
 * DebouncingOnClickListener, which drops clicks that arrive before the previous one has been
 * handled. unbind clears these references and may run only once.
 */
package com.calvirel.ui.fragment.proofofaddress.proofofList;

import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirel.R;

public class DocumentListCaptureFragment_ViewBinding implements Unbinder {
  private DocumentListCaptureFragment target;

  private View view7f0c0102;

  public DocumentListCaptureFragment_ViewBinding(final DocumentListCaptureFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks this id or the view is of another type.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.fragment_proof_of_address_iv_capture, "method 'onCaptureClick'");
    view7f0c0102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCaptureClick();
      }
    });
  }

  @Override
  public void unbind() {
    DocumentListCaptureFragment target = this.target;
    // A second unbind call fails here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;

    // The listener is removed so the view no longer holds the fragment after unbinding.
    view7f0c0102.setOnClickListener(null);
    view7f0c0102 = null;
  }
}
