/*
 * Turns a captured paper document image upright and stores it as the front image of the current
 * capture. correctImageOrientation rotates the bytes off the main thread; then, on the main
 * thread, it shows the result, records its size in the cache repository and resets the shared
 * image slots. setView must be called first, and cacheRepository must be injected before a capture
 * arrives.
 */
package com.calvirel.presenter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calvirel.data.Constants;
import com.calvirel.data.util.RXUtil;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class OldPaperCapturePresenter implements FragmentPresenter {

    private final Resources resources;
    private CompositeDisposable disposables;
    private View view;
    /**
     * Keeps the last decoded bitmap; the same object is also placed in the shared image map.
     */
    private Bitmap bmp;
    @Inject
    CacheRepository cacheRepository;

    @Inject
    public OldPaperCapturePresenter(Resources resources) {
        this.resources = resources;
    }

    @Override
    public void dispose() {
        RXUtil.dispose(disposables);
    }

    public void correctImageOrientation(byte[] imageData) {

        disposables = RXUtil.initDisposables(disposables);
        // doOnSubscribe runs when subscribe is called, so the progress shows before the rotation
        // starts on the io scheduler.
        Disposable disposable = Utils.getRotatedBytes(imageData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable1 -> {
                    view.showProgress();
                })
                .subscribe(bytes -> {
                            view.showResults(bytes);
                            bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            //Stores the capture size so it is cached in the repository
                            Constants.hm.put("OldPaperCapture", bytes.length);
                            // The whole shared size map is handed to the repository, not only this
                            // entry.
                            cacheRepository.sethashCaptureSize(Constants.hm);
                            // Captured Document Image Front will be stored in this Method
                            Constants.imageData.put(Constants.frontImage, bmp);
                            // Every other slot is set to null, so images left over from an earlier
                            // capture don't travel with this one.
                            Constants.imageData.put(Constants.frontCropImage, null);
                            Constants.imageData.put(Constants.backImage, null);
                            Constants.imageData.put(Constants.backCropImage, null);
                            Constants.imageData.put(Constants.signatureImage, null);
                            Constants.imageData.put(Constants.faceImage, null);

                            view.hideProgress();
                        },

                        view::handleError
                );
        disposables.add(disposable);
    }

    public void setView(View view) {
        this.view = view;
    }

    public interface View extends FragmentPresenter.View {
        void showResults(byte[] bytes);

        void showProgress();

        void hideProgress();
    }
}
