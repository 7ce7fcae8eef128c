/*
 * Shows the stored old paper licence bytes in its view and passes the user's acceptance back to
 * it. setView must be called before loadOldPaper or accept, because both call the view directly.
 */
package com.calvirel.presenter;

import com.calvirel.data.Constants;
import com.calvirel.data.util.RXUtil;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class OldPaperCaptureResultPresenter implements FragmentPresenter {

    private View view;

    @Inject
    public OldPaperCaptureResultPresenter() {
    }

    private CompositeDisposable disposables;

    public void setView(View view) {
        this.view = view;
    }

    public void loadOldPaper() {
        // Reads the shared static byte array on each call, so it shows whatever that field holds
        // at that moment.
        view.showOldPaperLicence(Constants.OLD_PAPER_LICENCE_SINGLE_BYTES);
    }

    // FragmentPresenter

    @Override
    public void dispose() {
        RXUtil.dispose(disposables);
    }

    public void accept() {
        view.onAccepted();
    }

    public interface View extends FragmentPresenter.View {
        void onAccepted();

        void showOldPaperLicence(byte[] bytes);
    }

}
