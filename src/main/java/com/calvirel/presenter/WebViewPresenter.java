/*
 * Chooses which address or document the view opens for the terms and for the privacy policy,
 * reading both addresses from static fields in Constants. Both load methods check in the same
 * order: an address ending in .pdf goes to openPdfDocument, and an address ending in a slash is
 * trimmed and opened. Any other address is swapped for a fixed fallback when
 * Constants.setUseruniqueID is empty. setView must be called before either load method.
 */
package com.calvirel.presenter;

import com.calvirel.data.Constants;

import javax.inject.Inject;

public class WebViewPresenter implements FragmentPresenter {
    private View view;

    @Inject
    public WebViewPresenter() {
    }

    public interface View extends FragmentPresenter.View {
        void openPrivacyPolicy(String privacyPolicy);
        void openTermsAndCondition(String termsAndCondition);
        void openPdfDocument(String link);
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    @Override
    public void dispose() {}

    /**
     * This method used for setting the terms and condition screen.
     */
    public void loadTermsAndCondition() {
        if(!Constants.TERMS_AND_CONDITIONS.endsWith(".pdf")) {
            if(Constants.TERMS_AND_CONDITIONS.endsWith("/")){
                // The trimmed value is written back into Constants, so the change lasts beyond
                // this call. For an address ending in "/terms/", the first call opens ".../terms"
                // whatever setUseruniqueID holds. A later call with an empty setUseruniqueID opens
                // the fallback instead. Only one trailing slash is removed per call.
                Constants.TERMS_AND_CONDITIONS = Constants.TERMS_AND_CONDITIONS.substring(0, Constants.TERMS_AND_CONDITIONS.length() - 1);
                view.openTermsAndCondition(Constants.TERMS_AND_CONDITIONS);
            }else {
                if (Constants.setUseruniqueID.isEmpty()) {
                    view.openTermsAndCondition("https://www.vendor.example/tc");
                } else {
                    view.openTermsAndCondition(Constants.TERMS_AND_CONDITIONS);
                }
            }
        } else {
            view.openPdfDocument(Constants.TERMS_AND_CONDITIONS);
        }
    }

    /**
     * This method used for setting the privacy policy screen.
     */
    public void loadPrivacyPolicy() {
        if(!Constants.PRIVACY_POLICY.endsWith(".pdf")) {
            if(Constants.PRIVACY_POLICY.endsWith("/")){
                Constants.PRIVACY_POLICY = Constants.PRIVACY_POLICY.substring(0, Constants.PRIVACY_POLICY.length() - 1);
                view.openPrivacyPolicy(Constants.PRIVACY_POLICY);
            }else {
                if (Constants.setUseruniqueID.isEmpty()) {
                    view.openPrivacyPolicy("https://vendor.example/privacy-policy/");
                } else {
                    view.openPrivacyPolicy(Constants.PRIVACY_POLICY);
                }
            }
        } else {
            view.openPdfDocument(Constants.PRIVACY_POLICY);
        }
    }

}
