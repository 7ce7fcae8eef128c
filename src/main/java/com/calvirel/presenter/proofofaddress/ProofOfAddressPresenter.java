/*
 * Runs Utils.getRotatedBytes on a captured image on the io scheduler and delivers the result to a
 * view on the main thread. It then records the capture size and decoded image in shared Constants
 * state. setView must be called before correctImageOrientation, since the progress, result and
 * error callbacks all go through the view field. cacheRepository is filled by field injection
 * after construction, and each subscription is kept in a CompositeDisposable that dispose
 * releases.
 */
package com.calvirel.presenter.proofofaddress;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

import com.calvirel.IdpalAndroidSdk;
import com.calvirel.data.Constants;
import com.calvirel.data.util.RXUtil;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.FragmentPresenter;
import com.calvirel.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ProofOfAddressPresenter implements FragmentPresenter {
    private final Resources resources;
    private View view;

    @Inject
    CacheRepository cacheRepository;
    private IdpalAndroidSdk idpalAndroidSdk;

    @Inject
    public ProofOfAddressPresenter(Resources resources) {
        this.resources = resources;
    }

    @Override
    public void dispose() {
        RXUtil.dispose(disposables);
    }

    public interface View extends FragmentPresenter.View{

        void showResults(byte[] result);

        void showProgress();
        void hideProgress();
    }

    /**
     * Holds the orientation subscriptions so dispose can cancel any that are still running when
     * the screen goes away.
     */
    private CompositeDisposable disposables;


    public void correctImageOrientation(byte[] bytes) {
        // Created or reused through RXUtil before the new subscription is added at the end of this
        // method.
        disposables = RXUtil.initDisposables(disposables);

        Disposable disposable=      Utils.getRotatedBytes(bytes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable1 -> view.showProgress())
                .subscribe(result -> {
                    view.showResults(result);
                    // The size stored is the length of the input bytes, not the rotated result,
                    // under a key chosen by the current document status; the whole shared map is
                    // then passed to the cache.
                    if (Constants.DOCUMENT_STATUS.equals(Constants.KEY_PROOF_OF_ADDRESS)){
                        Constants.hm.put("ProofOfAddressCapture",bytes.length);
                        cacheRepository.sethashCaptureSize(Constants.hm);
                    }else{
                        Constants.hm.put("AdditioanlDocCapture",bytes.length);
                        cacheRepository.sethashCaptureSize(Constants.hm);
                    }
                    // Only the front image is set, from the rotated result. The other slots are
                    // cleared so images from an earlier capture are not reported with this one.
                    Constants.imageData.put(Constants.frontImage,BitmapFactory.decodeByteArray(result, 0, result.length));
                    Constants.imageData.put(Constants.frontCropImage,null);
                    Constants.imageData.put(Constants.backImage,null);
                    Constants.imageData.put(Constants.backCropImage,null);
                    Constants.imageData.put(Constants.signatureImage,null);
                    Constants.imageData.put(Constants.faceImage,null);

                    // The SDK callback runs only when the library flag is set, passing the shared
                    // submission ID and the image map filled above.
                    if(Constants.isLibraryActive){
                        idpalAndroidSdk = new IdpalAndroidSdk();
                        idpalAndroidSdk.didCompleteResult("NOCHECKS","Success", Constants.submissionID,null,Constants.imageData,false);
                    }
                    view.hideProgress();
                }, view::handleError);

        disposables.add(disposable);
    }



    public void setView(View view) {
        this.view = view;
    }
}
