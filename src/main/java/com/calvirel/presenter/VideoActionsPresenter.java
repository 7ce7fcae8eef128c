/*
 * Keeps the video step's screen and the stored completion flag in line with whether
 * Constants.PASSPORT_VIDEO_BYTES holds data. Both handle methods call the view without a null
 * check, so setView must come first. Each method writes its flag to both
 * Constants.passportVideoCompleted and cacheRepository, so the two stay equal.
 */
package com.calvirel.presenter;

import com.calvirel.data.Constants;
import com.calvirel.data.util.RXUtil;
import com.calvirel.domain.repository.CacheRepository;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class VideoActionsPresenter implements FragmentPresenter {
    private View view;

    @Inject
    CacheRepository cacheRepository;

    private CompositeDisposable disposables;

    @Inject
    public VideoActionsPresenter() {
    }

    public interface View extends FragmentPresenter.View {
        void close();
        void enableContinuing();
        void disableContinuing();
        void setPassportAsUnchecked();
        void showStartScreen();
        void Alert();
        void showProgress(int progress);
        void setPassportAsChecked();
        void hideProgress();
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    @Override
    public void dispose() {
        RXUtil.dispose(disposables);
    }

    public void handlePassportStatus() {
        // Only the missing-video branch changes state here; a present video updates the view but
        // leaves the flags to handleContinuingStatus.
        if (Constants.PASSPORT_VIDEO_BYTES != null)
            view.setPassportAsChecked();
        else {
            view.setPassportAsUnchecked();
            Constants.passportVideoCompleted = false;
            cacheRepository.setPassportVideoStatus(false);
        }
    }

    public void handleContinuingStatus() {
        // Mirror image of handlePassportStatus: only the present-video branch writes the flags,
        // and it sets them to true.
        if(Constants.PASSPORT_VIDEO_BYTES != null) {
            view.enableContinuing();
            Constants.passportVideoCompleted = true;
            cacheRepository.setPassportVideoStatus(true);
        }
        else
            view.disableContinuing();
    }
}
