/*
 * Shows the success screen after face verification: a localized success text, an animated tick
 * loaded from the app assets into a WebView, and a continue button. onViewCreated finds and labels
 * the continue button and styles it when Constants.PRIMARY_COLOR is set. A click on it reaches
 * onContinue, which calls IDPalFragmentChannel.popUp().
 */
package com.calvirel.ui.fragment.facial;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.calvirel.R;
import com.calvirel.R2;
import com.calvirel.data.Constants;
import com.calvirel.ui.BaseFragment;
import com.calvirel.ui.fragment.IFragment;
import com.calvirel.util.DeviceInfo;
import com.calvirel.util.Utils;

public class FacialSuccessFragment extends BaseFragment implements IFragment {

    private static final String FRAGMENT_NAME = "FacialSuccess";

    @BindView(R2.id.tv_success)
    TextView tvSuccess;
    @BindView(R2.id.tv_face_verified)
    TextView tvFaceVerified;

    /**
     * These two are found by hand in onViewCreated, while tvSuccess and tvFaceVerified are set by
     * FacialSuccessFragment_ViewBinding.
     */
    Button btnContinue;
    ImageView mImgCheck;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injector().inject(this);
    }

    public static FacialSuccessFragment newInstance() {
        return new FacialSuccessFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mImgCheck = view.findViewById(R.id.imageView);

        WebView webView = view.findViewById(R.id.webView);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings settings = webView.getSettings();
        settings.setLoadsImagesAutomatically(true);
        // Overview mode together with a wide viewport zooms the page out so the image fits the
        // width of the WebView.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        webView.loadUrl("file:///android_asset/tick.gif");
        btnContinue= view.findViewById(R.id.fragment_actions_bt_continue);
        btnContinue.setText(Utils.getLocalizedString("idpal_continue"));
        // The null test comes first, and TextUtils.isEmpty also covers null, so styling applies
        // only to a non-empty colour; requireContext() is used only while the fragment is added.
        if (Constants.PRIMARY_COLOR == null || TextUtils.isEmpty(Constants.PRIMARY_COLOR)) {
            //Default render
        } else {
            if(isAdded())
            DeviceInfo.primaryButtonStyle(requireContext(),btnContinue);
            else if(!Constants.isLibraryActive)
                Crashlytics.log("FacialSuccess" + "not attached to an activity.");
        }
        // tvSuccess must already be bound here, because FacialSuccessFragment_ViewBinding sets it.
        tvSuccess.setText(Utils.getLocalizedString("idpal_success"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_facial_success;
    }

    @OnClick(R2.id.fragment_actions_bt_continue)
    public void onContinue() {
        IDPalFragmentChannel.popUp();
    }

    @Override
    public void setTitle() {

    }

    @Override
    public String getFragmentName() {
        return FRAGMENT_NAME;
    }

    @Override
    public void dispose() {

    }
}
