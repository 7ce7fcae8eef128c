/*
 * Decides which screen to show first once the stored key and the country configuration are both
 * ready. init waits for both Singles off the main thread, keeps only the key, and then routes on
 * the main thread: in library mode by a named start screen, otherwise by whether a key exists.
 * Errors from either source go to the view, and an upload in progress is treated as a screen to
 * show instead of an error. setView must be called before the results arrive, and dispose releases
 * the subscription held in disposables.
 */
package com.calvirel.presenter;

import android.text.TextUtils;

import com.calvirel.data.Constants;
import com.calvirel.data.util.RXUtil;
import com.calvirel.domain.interactor.GetKey;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.exception.UploadInProgressException;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HomePresenter implements FragmentPresenter {

    private final CacheRepository cacheRepository;
    private final GetKey getKey;
    private CompositeDisposable disposables;
    private View view;

    public HomePresenter(CacheRepository cacheRepository, GetKey getKey) {
        this.cacheRepository = cacheRepository;
        this.getKey = getKey;
    }

    /**
     * libsViewObject names the screen to open in library mode and must not be null; booleanValue
     * matters only for the region screen, where 1 means go home instead.
     */
    public void init(Single<Boolean> setCountryConfiguration, String libsViewObject, int booleanValue) {
        // Prepared through RXUtil before the new subscription is added, so that dispose can later
        // cancel it.
        disposables = RXUtil.initDisposables(disposables);


        // zip emits only after both sources succeed and fails as soon as either one fails; the
        // configuration result is dropped and only the key flows on.
        Disposable disposable = Single.zip(getKey.execute(), setCountryConfiguration, (key, aBoolean) -> key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(key -> {
                    if (Constants.isLibraryActive) {
                        // An empty name, or a name that matches no case, opens nothing.
                        if (!libsViewObject.isEmpty())
                            switch (libsViewObject) {
                                case "PHOTO_ACTION_SCREEN":
                                    view.openActionsFragment();
                                    break;
                                case "UPLOAD_DOCUMENTS":
                                    view.showUploadProgress();
                                    break;
                                case "OPEN_SUCCESS":
                                    view.openSuccess();
                                    break;
                                case "START_SCREEN":
                                    view.showHome();
                                    break;
                                case "SELECT_REGION_SCREEN":
                                    if (booleanValue == 1) {
                                        view.showHome();
                                    } else {
                                        view.openRegionFragment();
                                    }
                                    break;
                                // Driving License
                                case "DRIVING_LICENCE_SCREEN":
                                    view.openPlasticDrivingInstruction();
                                    break;
                                // Facial
                                case "LIVENESS_SCREEN":
                                    view.openFacialInstruction();
                                    break;
                                // Passport
                                case "PASSPORT":
                                    view.openPassportScreen();
                                    break;
                                // Proof Of Address
                                case "PROOF_OF_ADDRESS_SCREEN":
                                    view.openProofOfAddressScreen();
                                    break;
                                // Seamless Mode
                                case "SUBMISSION_SCREEN":
                                    // This is the only case that changes shared state: it sets
                                    // LIBRARY_FLAG before the view is called.
                                    Constants.LIBRARY_FLAG = 1;
                                    view.openUserDetail();
                                    break;
                            }
                    } else {

                        // Outside library mode, a null or empty key leads to the deep link screen
                        // and any other key opens home.
                        if (TextUtils.isEmpty(key)) {
                            view.showDeepLinkActivity();
                        } else {
                            view.showHome();
                        }
                    }
                }, throwable -> {
                    // UploadInProgressException works as a routing signal here and shows the
                    // upload progress screen instead of going to the error handler.
                    if (throwable instanceof UploadInProgressException) {
                        view.showUploadProgress();
                    } else {
                        view.handleError(throwable);
                    }
                });
        disposables.add(disposable);
    }

    public void setView(View view) {
        this.view = view;
    }

    @Override
    public void dispose() {
        RXUtil.dispose(disposables);
    }

    /**
     * Screens the presenter can ask the fragment to open.
     */
    public interface View extends FragmentPresenter.View {
        void showHome();

        void showStart();

        void showDeepLinkActivity();

        void openFacialInstruction();

        void openDrivingLicenseScreen();

        void openPassportScreen();

        void openUserDetail();

        void showUploadProgress();

        void openSuccess();

        void openProofOfAddressScreen();

        void openActionsFragment();

        void openPlasticDrivingInstruction();

        void openRegionFragment();
    }
}
