/*
 * Binds the fragment's capture ImageView and timer TextView from its inflated layout with Butter
 * Knife. It also routes clicks on the capture view to onCaptureClick through a
 * DebouncingOnClickListener, which ignores repeat clicks until the current one is handled.
 * findRequiredView throws if a view id is missing. unbind clears the fields and the listener.
 */
package com.calvirel.ui.fragment.passport;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirel.R;

public class PassportVideoCaptureFragment_ViewBinding implements Unbinder {
    private PassportVideoCaptureFragment target;

    /**
     * Keeps the capture view so unbind can remove its click listener.
     */
    private View view7f0c00fa;

    public PassportVideoCaptureFragment_ViewBinding(final PassportVideoCaptureFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.fragment_passport_video_iv_capture, "field 'ivCapture' and method 'onCaptureClick'");
        target.ivCapture = Utils.castView(view, R.id.fragment_passport_video_iv_capture, "field 'ivCapture'", ImageView.class);
        view7f0c00fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCaptureClick();
            }
        });
        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    }

    @Override
    public void unbind() {
        PassportVideoCaptureFragment target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCapture = null;
        target.tvTimer = null;

        view7f0c00fa.setOnClickListener(null);
        view7f0c00fa = null;
    }
}
