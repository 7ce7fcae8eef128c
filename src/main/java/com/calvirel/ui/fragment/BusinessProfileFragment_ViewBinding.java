/*
 * Binds a business profile fragment's views from its root view onto the fragment's fields and
 * sends back-button clicks to its onCancelClick, then undoes both in unbind. The constructor must
 * run before the fragment touches those fields. Each binding can be unbound only once, because
 * unbind clears its target reference and throws IllegalStateException on a second call.
 */
package com.calvirel.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirel.R;

public class BusinessProfileFragment_ViewBinding implements Unbinder {
    private BusinessProfileFragment target;

    /**
     * Kept apart from target.btnBack so that unbind can still reach the clicked view after the
     * fragment's field is nulled.
     */
    private View btBackClickView;

    @UiThread
    public BusinessProfileFragment_ViewBinding(final BusinessProfileFragment target, View source) {
        this.target = target;

        target.imageLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'imageLogo'", ImageView.class);
        target.abtpowerby = Utils.findRequiredViewAsType(source, R.id.regpowerby, "field 'abtpowerby'", ImageView.class);
        target.tvProfileLable = Utils.findRequiredViewAsType(source, R.id.fragment_actions_tv_labelOne, "field 'tvProfileLable'", TextView.class);
        target.tvProfileDescription = Utils.findRequiredViewAsType(source, R.id.fragment_actions_tv_labeltwo, "field 'tvProfileDescription'", TextView.class);
        // One lookup serves both the field and the listener; if the view is missing, the thrown
        // error quotes this description, which names both bindings.
        View view = Utils.findRequiredView(source, R.id.bt_back, "field 'btnBack' and method 'onCancelClick'");
        target.btnBack = Utils.castView(view, R.id.bt_back, "field 'btnBack'", Button.class);
        btBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        BusinessProfileFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imageLogo = null;
        target.abtpowerby = null;
        target.tvProfileLable = null;
        target.tvProfileDescription = null;
        target.btnBack = null;

        btBackClickView.setOnClickListener(null);
        btBackClickView = null;
    }
}
