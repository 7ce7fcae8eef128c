/*
 * Binds the fragment's layout views and click handlers. The constructor looks up each required
 * view in the source root, stores the ImageView and the retake Button on the target, and attaches
 * debounced listeners that call onRetakeClick, onAcceptClick and addPage. The clicked views are
 * kept in fields so that unbind can detach their listeners and drop every reference.
 */
package com.calvirel.ui.fragment.proofofaddress.proofofList;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirel.R;

public class DocumentListResultFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private DocumentListResultFragment target;

  /**
   * Kept only so unbind can remove the retake button's listener; view7f0c0103 and view7f0c01a8 do
   * the same for the accept and next_capture buttons.
   */
  private View view7f0c0104;

  private View view7f0c0103;

  private View view7f0c01a8;

  public DocumentListResultFragment_ViewBinding(final DocumentListResultFragment target,
      View source) {
    this.target = target;

    View view;
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.fragment_proof_of_address_result_iv_main, "field 'ivMain'", ImageView.class);
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.fragment_proof_of_address_result_bt_retake, "field 'btnRetake' and method 'onRetakeClick'");
    target.btnRetake = Utils.castView(view, R.id.fragment_proof_of_address_result_bt_retake, "field 'btnRetake'", Button.class);
    view7f0c0104 = view;
    // DebouncingOnClickListener drops clicks that arrive right after another, so a double tap does
    // not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRetakeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_proof_of_address_result_bt_accept, "method 'onAcceptClick'");
    view7f0c0103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAcceptClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_capture, "method 'addPage'");
    view7f0c01a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addPage();
      }
    });
  }

  @Override
  public void unbind() {
    DocumentListResultFragment target = this.target;
    // A second unbind fails fast instead of clearing the state twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMain = null;
    target.btnRetake = null;

    view7f0c0104.setOnClickListener(null);
    view7f0c0104 = null;
    view7f0c0103.setOnClickListener(null);
    view7f0c0103 = null;
    view7f0c01a8.setOnClickListener(null);
    view7f0c01a8 = null;
  }
}
