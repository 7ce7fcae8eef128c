/*
 * Binds the photo actions screen from the fragment's root view: its six action items, its continue
 * and start-over buttons, the info logo, several labels and a powered-by image. Each clickable
 * view is connected to its handler on the fragment. Every clickable view is also saved in its own
 * field, so unbind can detach the listener after the fragment's fields are cleared. The
 * constructor must run on the UI thread before the fragment uses any of these fields, and unbind
 * may run only once.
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
import com.calvirel.ui.view.ActionItemLayout;

public class PhotoActionsFragment_ViewBinding implements Unbinder {
    private PhotoActionsFragment target;

    /**
     * There is one field per clickable view, nine in all, and each pairs a fragment field with a
     * click handler; display-only views get no field here because they take no listener.
     */
    private View selfieClickView;
    private View passportClickView;
    private View drivingLicenseClickView;
    private View proofOfAddressClickView;
    private View additionalClickView;
    private View livenessClickView;
    private View continueClickView;
    private View startOverClickView;
    private View infoClickView;

    @UiThread
    public PhotoActionsFragment_ViewBinding(final PhotoActionsFragment target, View source) {
        this.target = target;

        View view;
        // Each clickable binding follows the same three steps: find the view, cast it into the
        // fragment's field, then save it and attach a listener. The description names both the
        // field and the handler, so a missing id reports which pair failed.
        view = Utils.findRequiredView(source, R.id.fragment_actions_ail_selfie, "field 'ailSelfie' and method 'onSelfieClick'");
        target.ailSelfie = Utils.castView(view, R.id.fragment_actions_ail_selfie, "field 'ailSelfie'", ActionItemLayout.class);
        selfieClickView = view;
        // The debouncing listener shares its state across all its instances. After one click,
        // clicks on any of these nine views are ignored until the main thread runs again, so
        // tapping continue and start over together calls only the first handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelfieClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_actions_ail_passport, "field 'ailPassport' and method 'onPassportClick'");
        target.ailPassport = Utils.castView(view, R.id.fragment_actions_ail_passport, "field 'ailPassport'", ActionItemLayout.class);
        passportClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPassportClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_actions_ail_driving_license, "field 'ailDrivingLicense' and method 'onDrivingLicenseClick'");
        target.ailDrivingLicense = Utils.castView(view, R.id.fragment_actions_ail_driving_license, "field 'ailDrivingLicense'", ActionItemLayout.class);
        drivingLicenseClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDrivingLicenseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_actions_ail_proof_of_address, "field 'ailProofOfAddress' and method 'onProofOfAddressClick'");
        target.ailProofOfAddress = Utils.castView(view, R.id.fragment_actions_ail_proof_of_address, "field 'ailProofOfAddress'", ActionItemLayout.class);
        proofOfAddressClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProofOfAddressClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_actions_ail_additional, "field 'ailAdditional' and method 'onAdditionalDocumentClick'");
        target.ailAdditional = Utils.castView(view, R.id.fragment_actions_ail_additional, "field 'ailAdditional'", ActionItemLayout.class);
        additionalClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAdditionalDocumentClick();
            }
        });
        // The liveness item is bound to the fragment_video_actions_ail_selfie_first id, so the
        // layout must contain that id even though the field is named for liveness.
        view = Utils.findRequiredView(source, R.id.fragment_video_actions_ail_selfie_first, "field 'ailLiveness' and method 'onLivenessClick'");
        target.ailLiveness = Utils.castView(view, R.id.fragment_video_actions_ail_selfie_first, "field 'ailLiveness'", ActionItemLayout.class);
        livenessClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLivenessClick();
            }
        });
        // The continue and start-over views are cast to Button, so castView throws if the layout
        // puts a different view type under either id.
        view = Utils.findRequiredView(source, R.id.fragment_actions_bt_continue, "field 'btContinue' and method 'onContinueClick'");
        target.btContinue = Utils.castView(view, R.id.fragment_actions_bt_continue, "field 'btContinue'", Button.class);
        continueClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinueClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_actions_bt_start_over, "field 'btStartOver' and method 'onStartOverClick'");
        target.btStartOver = Utils.castView(view, R.id.fragment_actions_bt_start_over, "field 'btStartOver'", Button.class);
        startOverClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartOverClick();
            }
        });
        // The next four are display-only views, fetched with a type check and no listener;
        // textSteps comes from the textView4 id.
        target.photopowerby = Utils.findRequiredViewAsType(source, R.id.photopowerby, "field 'photopowerby'", ImageView.class);
        target.textSteps = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textSteps'", TextView.class);
        target.text_OR = Utils.findRequiredViewAsType(source, R.id.tv_OR, "field 'text_OR'", TextView.class);
        target.tv_AND = Utils.findRequiredViewAsType(source, R.id.tv_AND, "field 'tv_AND'", TextView.class);
        // The info logo is an ImageView but is still clickable, so like the buttons it needs
        // castView and its own stored click view.
        view = Utils.findRequiredView(source, R.id.fragment_info_logo_photo, "field 'iv_infoLogo' and method 'onInfoButtonClick'");
        target.iv_infoLogo = Utils.castView(view, R.id.fragment_info_logo_photo, "field 'iv_infoLogo'", ImageView.class);
        infoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInfoButtonClick();
            }
        });
        target.tvLabelOne = Utils.findRequiredViewAsType(source, R.id.fragment_actions_tv_labelOne, "field 'tvLabelOne'", TextView.class);
    }

    @Override
    public void unbind() {
        PhotoActionsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target first makes any second unbind throw above, instead of calling
        // setOnClickListener on click views that were already nulled.
        this.target = null;

        // All fourteen fragment fields are cleared, so the fragment keeps no references to these
        // views after unbind.
        target.ailSelfie = null;
        target.ailPassport = null;
        target.ailDrivingLicense = null;
        target.ailProofOfAddress = null;
        target.ailAdditional = null;
        target.ailLiveness = null;
        target.btContinue = null;
        target.btStartOver = null;
        target.photopowerby = null;
        target.textSteps = null;
        target.text_OR = null;
        target.tv_AND = null;
        target.iv_infoLogo = null;
        target.tvLabelOne = null;

        // Listeners are removed from the saved click views rather than the fragment fields,
        // because those fields were nulled above; each view is then dropped from this binding.
        selfieClickView.setOnClickListener(null);
        selfieClickView = null;
        passportClickView.setOnClickListener(null);
        passportClickView = null;
        drivingLicenseClickView.setOnClickListener(null);
        drivingLicenseClickView = null;
        proofOfAddressClickView.setOnClickListener(null);
        proofOfAddressClickView = null;
        additionalClickView.setOnClickListener(null);
        additionalClickView = null;
        livenessClickView.setOnClickListener(null);
        livenessClickView = null;
        continueClickView.setOnClickListener(null);
        continueClickView = null;
        startOverClickView.setOnClickListener(null);
        startOverClickView = null;
        infoClickView.setOnClickListener(null);
        infoClickView = null;
    }
}
