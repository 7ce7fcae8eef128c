/*
 * Links OldPaperCaptureResultFragment to its inflated layout. It sets ivMain and btnRetake from
 * the view tree and routes retake and accept clicks to onRetakeClick and onAcceptClick through
 * debouncing listeners. The accept button is kept only as a click target; the fragment looks it up
 * itself in onViewCreated to set its text and style. unbind clears both fields and both listeners
 * and drops all references. A second call throws.
 */
package com.calvirel.ui.fragment.paperlicense;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirel.R;

public class OldPaperCaptureResultFragment_ViewBinding implements Unbinder {
  private OldPaperCaptureResultFragment target;

  private View view7f090064;

  private View view7f090063;

  public OldPaperCaptureResultFragment_ViewBinding(final OldPaperCaptureResultFragment target,
      View source) {
    this.target = target;

    View view;
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.fragment_old_paper_capture_result_iv_main, "field 'ivMain'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fragment_old_paper_capture_result_bt_retake, "field 'btnRetake' and method 'onRetakeClick'");
    // The same view serves as both the btnRetake field and the retake click target, so it is cast
    // to Button after being found once.
    target.btnRetake = Utils.castView(view, R.id.fragment_old_paper_capture_result_bt_retake, "field 'btnRetake'", Button.class);
    view7f090064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetakeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_old_paper_capture_result_bt_accept, "method 'onAcceptClick'");
    view7f090063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptClick();
      }
    });
  }

  @Override
  public void unbind() {
    OldPaperCaptureResultFragment target = this.target;
    // Once target is null the bindings are gone, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMain = null;
    target.btnRetake = null;

    // Listeners are removed so the buttons no longer call into the fragment after unbind.
    view7f090064.setOnClickListener(null);
    view7f090064 = null;
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
  }
}
