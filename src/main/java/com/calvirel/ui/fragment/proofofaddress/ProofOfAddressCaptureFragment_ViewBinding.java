/*
 * Binds the capture layout to the fragment. It stores the surface view in the fragment's field and
 * wires the capture image to onCaptureClick through a debounced listener. Unbind clears the field
 * and the listener once, and throws if the bindings were already cleared.
 */
package com.calvirel.ui.fragment.proofofaddress;

import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirel.R;

public class ProofOfAddressCaptureFragment_ViewBinding implements Unbinder {
  private ProofOfAddressCaptureFragment target;

  private View view7f0a04d4;

  public ProofOfAddressCaptureFragment_ViewBinding(
      final ProofOfAddressCaptureFragment target, View source) {
    this.target = target;

    View view;
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.fragment_proof_of_address_iv_capture, "method 'onCaptureClick'");
    // Kept only so that unbind can remove the listener.
    view7f0a04d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCaptureClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProofOfAddressCaptureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;

    view7f0a04d4.setOnClickListener(null);
    view7f0a04d4 = null;
  }
}
