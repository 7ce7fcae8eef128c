/*
 * Shows either the terms-and-conditions page or the privacy-policy page in a WebView. newInstance
 * stores a viewer flag and a URL in the arguments, and onCreate restores them from saved state or
 * from the arguments. onViewCreated then configures the WebView and asks the injected presenter to
 * load the page that matches the flag. The open callbacks of the presenter's View interface put
 * whatever URL they receive into the WebView. A progress animation runs from view creation until a
 * page finishes loading.
 */
package com.calvirel.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.crashlytics.android.Crashlytics;
import com.calvirel.R;
import com.calvirel.data.Constants;
import com.calvirel.data.util.Util;
import com.calvirel.presenter.WebViewPresenter;
import com.calvirel.ui.BaseFragment;
import com.calvirel.ui.DeepLinkActivity;
import com.calvirel.ui.HomeActivity;

import javax.inject.Inject;

public class WebFragment extends BaseFragment implements IFragment, WebViewPresenter.View {

    private static final String KEY_URL = "key_url";
    private static final String KEY_VIEWER = "key_viewer";
    private static final String FRAGMENT_NAME = "Web";

    /**
     * Restored in onCreate and written back in onSaveInstanceState. The page that is loaded takes
     * its URL from the presenter callbacks, not from this field.
     */
    private String url;
    /**
     * Each instance reads this from its arguments or saved state, so it decides which page
     * onViewCreated loads and is kept in the saved state.
     */
    private int viewer;  //0 for termandcon  1 for policy
    @Inject
    WebViewPresenter webViewPresenter;

    @BindView(R.id.webView)
    WebView webView;



    public WebFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before setView, because webViewPresenter is null until the injector
        // fills it.
        injector().inject(this);
        webViewPresenter.setView(this);
        // Saved state takes priority over the arguments, so a recreated fragment keeps the values
        // it had. When neither bundle exists, the fragment asks its channel to pop it off.
        Bundle bundle = savedInstanceState != null ? savedInstanceState : getArguments();
        if (bundle != null) {
            url = bundle.getString(KEY_URL);
            viewer = bundle.getInt(KEY_VIEWER);
        } else {
            IDPalFragmentChannel.popUp();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_URL, url);
        outState.putInt(KEY_VIEWER, viewer);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web;
    }

    /**
     * Any viewer other than 0 selects the privacy policy. For example, newInstance(1) with an
     * empty PRIVACY_POLICY stores 1 under KEY_VIEWER and the built-in privacy address under
     * KEY_URL.
     */
    public static WebFragment newInstance(int viewer) {
        WebFragment webFragment = new WebFragment();
        Bundle bundle = new Bundle();

        bundle.putInt(KEY_VIEWER, viewer);
        if (viewer == 0) {      //termsand condition
            // A null or empty configured address falls back to the built-in one, so KEY_URL always
            // gets a value.
            if (Constants.TERMS_AND_CONDITIONS != null && !Constants.TERMS_AND_CONDITIONS.isEmpty()) {
                String url = Constants.TERMS_AND_CONDITIONS;
                bundle.putString(KEY_URL, url);
            } else {
                String url = "https://www.vendor.example/tc";
                bundle.putString(KEY_URL, url);
            }
        } else {  //privacy policy
            if (Constants.PRIVACY_POLICY != null && !Constants.PRIVACY_POLICY.isEmpty()) {
                String url = Constants.PRIVACY_POLICY;
                bundle.putString(KEY_URL, url);
            } else {
                String url = "https://vendor.example/privacy-policy/";
                bundle.putString(KEY_URL, url);
            }
        }

        webFragment.setArguments(bundle);
        return webFragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Hides the host's header while the page is shown. The home activity is used only when a
        // unique user ID is set; otherwise the deep-link activity is used if both it and its
        // header exist.
        if (!Constants.setUseruniqueID.isEmpty() && HomeActivity.homeActivity != null) {
            HomeActivity.homeActivity.headerLayout.setVisibility(View.GONE);
        } else if (DeepLinkActivity.deepLinkActivity != null && DeepLinkActivity.deepLinkActivity.headerLayout != null) {
            DeepLinkActivity.deepLinkActivity.headerLayout.setVisibility(View.GONE);
        }

        // The progress animation needs an activity. When the fragment is detached the animation is
        // skipped, and the fact is logged outside library mode.
        if (isAdded()) {
            Util.showAnimatedProgress(requireActivity());
        } else {
            if (!Constants.isLibraryActive) {
                Crashlytics.log("Webnot attached to an activity.");
            }
        }

        // JavaScript is turned on for the loaded pages, while file and content URIs are refused,
        // so pages cannot read local files.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowContentAccess(false);

        // Add Client to the Webview to indicate that the page is finished loading
        webView.setWebViewClient(new WebViewClient() {
            // WebView calls this after each page load, so the hide also runs on redirects and
            // later navigation.
            public void onPageFinished(WebView view, String url) {
                // Call the hideAnimatedProgress() method when the page is finished loading
                Util.hideAnimatedProgress();
                super.onPageFinished(view, url);

            }
        });

        // Mirrors newInstance: 0 means terms, and any other value means privacy.
        if (viewer != 0)
            webViewPresenter.loadPrivacyPolicy();
        else
            webViewPresenter.loadTermsAndCondition();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void openTermsAndCondition(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void openPrivacyPolicy(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void openPdfDocument(String url) {
        // Uri.encode escapes the target address, so its own ?, & and / stay inside the url
        // parameter of the hosted viewer instead of splitting the outer query.
        webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url));
    }

    @Override
    public void dispose() {
    }

    @Override
    public String getFragmentName() {
        return FRAGMENT_NAME;
    }

    @Override
    public void setTitle() {

    }
}
