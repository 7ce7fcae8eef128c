/*
 * Connects a DocumentsListFragment to its inflated layout. The constructor looks up each required
 * view by id, casts it and assigns it to the fragment's fields. It also hooks the continue and
 * back buttons to the fragment's onContinuePressed and onBackClicked through debouncing click
 * listeners. unbind may run only once; it nulls those fields and detaches both listeners. The two
 * button views are kept in fields only so unbind can reach them.
 */
package com.calvirel.ui.fragment.proofofaddress.proofofList;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirel.R;

public class DocumentsListFragment_ViewBinding implements Unbinder {
  private DocumentsListFragment target;

  /**
   * Held so unbind can remove the click listener from the same view after the fragment's own
   * bt_continue field has been nulled.
   */
  private View btContinueView;

  private View btBackView;

  /**
   * Every lookup is required: a missing id or a view of the wrong type throws while binding, and
   * the quoted description names the field in that error.
   */
  public DocumentsListFragment_ViewBinding(final DocumentsListFragment target, View source) {
    this.target = target;

    target.regpowerby = Utils.findRequiredViewAsType(source, R.id.regpowerby, "field 'regpowerby'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_proof_bt_continue, "field 'bt_continue' and method 'onContinuePressed'");
    target.bt_continue = Utils.castView(view, R.id.fragment_proof_bt_continue, "field 'bt_continue'", Button.class);
    btContinueView = view;
    // The debouncing listener ignores further taps until the current one has been processed, so a
    // quick double tap runs onContinuePressed only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinuePressed();
      }
    });
    target.contraint_layout = Utils.findRequiredViewAsType(source, R.id.contraint_layout, "field 'contraint_layout'", ConstraintLayout.class);
    target.fragment_actions_tv_labelOne = Utils.findRequiredViewAsType(source, R.id.fragment_actions_tv_labelOne, "field 'fragment_actions_tv_labelOne'", TextView.class);
    target.fragment_actions_tv_labelOne1 = Utils.findRequiredViewAsType(source, R.id.fragment_actions_tv_labelOne1, "field 'fragment_actions_tv_labelOne1'", TextView.class);
    target.layout_linear = Utils.findRequiredViewAsType(source, R.id.layout_linear, "field 'layout_linear'", LinearLayout.class);
    target.ivScrollIcon = Utils.findRequiredViewAsType(source, R.id.scroll_icon, "field 'ivScrollIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btnBack' and method 'onBackClicked'");
    target.btnBack = Utils.castView(view, R.id.bt_back, "field 'btnBack'", Button.class);
    btBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DocumentsListFragment target = this.target;
    // A second unbind call fails here instead of reaching the already-null button views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.regpowerby = null;
    target.bt_continue = null;
    target.contraint_layout = null;
    target.fragment_actions_tv_labelOne = null;
    target.fragment_actions_tv_labelOne1 = null;
    target.layout_linear = null;
    target.ivScrollIcon = null;
    target.btnBack = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the buttons no
    // longer reference it after unbind.
    btContinueView.setOnClickListener(null);
    btContinueView = null;
    btBackView.setOnClickListener(null);
    btBackView = null;
  }
}
