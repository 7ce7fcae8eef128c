/*
 * Binds the notification fragment's list, logo, empty-state views, back button and empty-state
 * text from its root view, routes back-button clicks to onBackClick, and undoes all of it in
 * unbind. Each lookup throws if its view is missing or has the wrong type, so a layout lacking any
 * of these ids fails at bind time rather than later in the fragment.
 */
package com.calvirel.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirel.R;

public class NotificationFragment_ViewBinding implements Unbinder {
    private NotificationFragment target;

    /**
     * The clicked view is kept here so that unbind can remove its listener after the fragment's
     * btnBack field is cleared.
     */
    private View btBackClickView;

    @UiThread
    public NotificationFragment_ViewBinding(final NotificationFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_notification, "field 'recyclerView'", RecyclerView.class);
        target.imageLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'imageLogo'", ImageView.class);
        target.ivEmptyNotifcation = Utils.findRequiredViewAsType(source, R.id.iv_empty_notification, "field 'ivEmptyNotifcation'", ImageView.class);
        target.abtpowerby = Utils.findRequiredViewAsType(source, R.id.regpowerby, "field 'abtpowerby'", ImageView.class);
        target.noNotificationlayout = Utils.findRequiredViewAsType(source, R.id.cl_no_notification, "field 'noNotificationlayout'", ConstraintLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bt_back, "field 'btnBack' and method 'onBackClick'");
        target.btnBack = Utils.castView(view, R.id.bt_back, "field 'btnBack'", Button.class);
        btBackClickView = view;
        // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
        // main thread has run once more, so a quick double tap calls onBackClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        target.tvNoNotifications = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvNoNotifications'", TextView.class);


    }



    @Override
    public void unbind() {
        NotificationFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes a second unbind call throw above, instead of calling
        // setOnClickListener on an already-nulled click view.
        this.target = null;

        target.recyclerView = null;
        target.imageLogo = null;
        target.ivEmptyNotifcation = null;
        target.abtpowerby = null;
        target.noNotificationlayout = null;
        target.btnBack = null;
        target.tvNoNotifications= null;
        btBackClickView.setOnClickListener(null);
        btBackClickView = null;

    }
}
