/*
 * Decides whether the app may open after a deep link by saving or checking a stored key.
 * onDeepLinkSuccess saves a non-empty key through SaveKey, or otherwise reads the saved key
 * through GetKey. Each request runs on the io scheduler and delivers its result to the View on the
 * Android main thread. saveKey and getKey are set by field injection, so they must be in place
 * before onDeepLinkSuccess runs, and setView must be called before any result arrives.
 */
package com.calvirel.presenter;

import android.text.TextUtils;

import com.calvirel.data.util.RXUtil;
import com.calvirel.domain.interactor.GetKey;
import com.calvirel.domain.interactor.SaveKey;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class DeepLinkPresenter implements Presenter {

    private View view;
    private CompositeDisposable disposables;

    @Inject
    SaveKey saveKey;
    @Inject
    GetKey getKey;

    @Inject
    public DeepLinkPresenter() {
    }

    @Override
    public void dispose() {
        // This is null until onDeepLinkSuccess first runs. clear cancels pending requests but
        // keeps the container usable for later calls.
        if (disposables != null) {
            disposables.clear();
        }
    }

    public void setView(View view) {
        this.view = view;
    }

    public void onDeepLinkSuccess(final String key) {
        disposables = RXUtil.initDisposables(disposables);
        // TextUtils.isEmpty treats null and "" the same, so both fall through to checking the
        // stored key.
        if (!TextUtils.isEmpty(key)) {
            Disposable disposable = saveKey.execute(key)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> view.openApp(), error -> {
                        // A failed save does not fall back to an earlier key; the view is only
                        // told that saving failed.
                        Timber.e(error, "On SaveKey execute.");
                        view.keySaveError();
                    });
            // Kept so dispose can cancel the request if the screen goes away before the result
            // arrives.
            disposables.add(disposable);
        } else {
            Disposable disposable = getKey.execute()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(savedKey -> {
                        // A null or empty stored key blocks use, and a read error blocks as well,
                        // so the app opens only when a non-empty key is saved.
                        if (TextUtils.isEmpty(savedKey)) {
                            view.blockAppUsage();
                        } else {
                            view.openApp();
                        }
                    }, error -> {
                        Timber.e(error, "On GetKey execute.");
                        view.blockAppUsage();
                    });
            disposables.add(disposable);
        }
    }

    public void appOpenedWithoutKey() {
        view.blockAppUsage();
    }

    public void appOpenedWithoutRegister(String key) {
        view.blockAppUsageWithoutRegister(key);
    }

    public interface View extends Presenter.View {
        void openApp();

        void blockAppUsage();

        void keySaveError();

        void blockAppUsageWithoutRegister(String key);
    }
}
