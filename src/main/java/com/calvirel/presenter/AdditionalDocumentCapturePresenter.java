/*
 * correctImageOrientation runs Utils.getRotatedBytes on an IO thread and switches to the main
 * thread for the result. There it updates shared Constants flags and the cache repository, puts
 * the decoded image into Constants.imageData as the front image, and records the bytes in
 * HASH_MAP_ADDITIONAL before showing them. setView must be called before any capture, because
 * view::handleError is bound when subscribing and view is used in the callbacks. Each subscription
 * is added to disposables so dispose() can cancel it.
 */
package com.calvirel.presenter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calvirel.IdpalAndroidSdk;
import com.calvirel.data.Constants;
import com.calvirel.data.util.RXUtil;
import com.calvirel.domain.model.PictureType;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Rotates a captured additional document, stores it under "ADDDOC" (slot 0) or "ADDDOC" plus the
 * slot, and, when the library is active, passes it to the SDK result callback.
 */
public class AdditionalDocumentCapturePresenter implements FragmentPresenter {

    PictureType pName;
    /**
     * view - fragment view
     */
    private View view;
    private Bitmap bmp;
    private CompositeDisposable disposables;
    private final Resources resources;
    @Inject
    CacheRepository cacheRepository;
    private IdpalAndroidSdk idpalAndroidSdk;
    private static int capture = 0;

    @Inject
    public AdditionalDocumentCapturePresenter(Resources resources) {
        this.resources = resources;
    }

    @Override
    public void dispose() {
        RXUtil.dispose(disposables);
    }

    /**
     * correctImageOrientation - fixes the orientation of the captured image and stores it as the additional document
     *
     * @param file - captured image bytes
     */
    public void correctImageOrientation(byte[] file) {

        // Set up on every capture so the subscription can be added to disposables at the end.
        disposables = RXUtil.initDisposables(disposables);
        Disposable disposable = Utils.getRotatedBytes(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable1 -> {
                    // Runs on subscription, before rotation finishes. hideProgress is called only
                    // on success, and an error goes straight to view.handleError.
                    view.showProgress();
                })
                .subscribe(bytes -> {
                    // Below the limit, the skip flag becomes true if submit is 0, USER_APP is 1 or
                    // DOCUMENT_FLAG is 0. For example, submit 1, USER_APP 0 and DOCUMENT_FLAG 1
                    // gives false. At or above the limit, the skip flag is left unchanged and the
                    // document flag is cleared in both Constants and the cache.
                    if (Constants.pName < Constants.MAX_DOC_LIMIT) {
                        Constants.ADDITIONAL_DOCUMENT_SKIP = Constants.submit == 0 || Constants.USER_APP == 1 || Constants.DOCUMENT_FLAG == 0 ? true : false;
                    } else {
                        Constants.DOCUMENT_FLAG = 0;
                        cacheRepository.setFlag(0);

                    }
                    // Runs on every capture, whichever branch above was taken.
                    cacheRepository.sethashCaptureSize(Constants.hm);



                    // Only the front image key holds the decoded capture; the five other image
                    // keys written here are set to null before the map goes to the SDK.
                    Constants.imageData.put(Constants.frontImage, BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                    Constants.imageData.put(Constants.frontCropImage, null);
                    Constants.imageData.put(Constants.backImage, null);
                    Constants.imageData.put(Constants.backCropImage, null);
                    Constants.imageData.put(Constants.signatureImage, null);
                    Constants.imageData.put(Constants.faceImage, null);
                    if (Constants.isLibraryActive) {
                        idpalAndroidSdk = new IdpalAndroidSdk();
                        idpalAndroidSdk.didCompleteResult("NOCHECKS", "Success", Constants.submissionID, null, Constants.imageData, false);
                    }
                    // pName 0 gives the key "ADDDOC" and pName 2 gives "ADDDOC2"; a later capture
                    // with the same key replaces the earlier bytes.
                    Constants.HASH_MAP_ADDITIONAL.put(Constants.pName == 0 ? "ADDDOC" : "ADDDOC" + Constants.pName, bytes);
                    view.showResults(bytes);
                    view.hideProgress();
                }, view::handleError);

        // Kept so dispose() can cancel a rotation that has not finished.
        disposables.add(disposable);
    }


    /**
     * setView - set the fragment view
     *
     * @param view - fragment view
     */
    public void setView(View view) {
        this.view = view;
    }


    public interface View extends FragmentPresenter.View {

        void showResults(byte[] file);

        void showProgress();

        void hideProgress();

    }
}
