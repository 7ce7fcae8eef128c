/*
 * Binds the indicator, pager and retry button of a HelperFragment layout and routes clicks on the
 * button to onRetryClick. On unbind it clears the three fields and removes the click listener.
 */
package com.calvirel.ui.fragment.helper;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirel.R;
import com.viewpagerindicator.CirclePageIndicator;

public class HelperFragment_ViewBinding implements Unbinder {
    private HelperFragment target;

    /**
     * Holds the button separately so that unbind can still remove its listener after target.retry
     * has been cleared.
     */
    private View view7f0c00e1;

    public HelperFragment_ViewBinding(final HelperFragment target, View source) {
        this.target = target;

        View view;
        target.cipMain = Utils.findRequiredViewAsType(source, R.id.fragment_helper_cpi_main, "field 'cipMain'", CirclePageIndicator.class);
        target.vpMain = Utils.findRequiredViewAsType(source, R.id.fragment_helper_vp_main, "field 'vpMain'", ViewPager.class);
        // The same view serves as the retry field and as the click source, so a missing id fails
        // here for both.
        view = Utils.findRequiredView(source, R.id.fragment_helper_bt_retry, "field 'retry' and method 'onRetryClick'");
        target.retry = Utils.castView(view, R.id.fragment_helper_bt_retry, "field 'retry'", Button.class);
        view7f0c00e1 = view;
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so one tap triggers
        // onRetryClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetryClick();
            }
        });
    }

    @Override
    public void unbind() {
        HelperFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cipMain = null;
        target.vpMain = null;
        target.retry = null;

        // Removing the listener drops its reference to the fragment, which the listener holds
        // through target.
        view7f0c00e1.setOnClickListener(null);
        view7f0c00e1 = null;
    }
}
