/*
 * Forwards a profile selection and a success signal straight to its View, with no processing and
 * no background work. setView must be called first, because both methods use view directly.
 */
package com.calvirel.presenter;

import com.calvirel.data.util.RXUtil;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class BusinessProfilePresenter implements FragmentPresenter {

    private View view;
    private CompositeDisposable disposables;

    @Inject
    public BusinessProfilePresenter() {
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * The name is passed through unchanged, including null or empty values.
     */
    public void profileSelected(String profileName) {
        view.onProfileSelected(profileName);
    }

    public void responseSuccess() {
        view.onResponseSuccess();
    }

    @Override
    public void dispose() {
        RXUtil.dispose(disposables);
    }

    public interface View extends FragmentPresenter.View {
        void onProfileSelected(String profileName);
        void onResponseSuccess();
    }
}
