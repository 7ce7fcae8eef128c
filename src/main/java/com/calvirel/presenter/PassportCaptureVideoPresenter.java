/*
 * Drives a short passport video capture. startRecording tells the view to start and, four seconds
 * later, to stop. saveVideo then runs a key decryption step, records the file size in a shared
 * map, reads the file into memory, deletes it and hands the bytes to the view. Key material comes
 * from the static KEYSTORE_HASHMAP under KEY_VIDEO_ALIAS and is removed once used. The view must
 * be set before either method runs.
 */
package com.calvirel.presenter;

import android.content.Context;
import android.os.Build;

import com.crashlytics.android.Crashlytics;
import com.calvirel.data.Constants;
import com.calvirel.data.util.RXUtil;
import com.calvirel.domain.model.VideoType;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.util.Decryption;
import com.calvirel.util.Utils;
import com.calvirel.util.keystore.AsymmenticKeyGeneration;
import com.calvirel.util.keystore.KeyStoreDeCryptor;
import com.calvirel.util.keystore.SymmentricKeyGeneration;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.inject.Inject;

public class PassportCaptureVideoPresenter implements FragmentPresenter {

    /**
     * Set by field injection after construction, so it is null until the factory or members
     * injector has run; saveVideo relies on it.
     */
    @Inject
    CacheRepository cacheRepository;

    private SymmentricKeyGeneration symmentricKeyGeneration;

    /**
     * Created again on every saveVideo call and read later in that same call by getKeyStoreKey.
     */
    private KeyStoreDeCryptor keyStoreDeCryptor;

    private View view;

    @Inject
    public PassportCaptureVideoPresenter() {
    }

    private CompositeDisposable disposables;

    public void setView(View view) {
        this.view = view;
    }

    // FragmentPresenter

    @Override
    public void dispose() {
        RXUtil.dispose(disposables);
    }

    public void startRecording() {

        // Reassigned from RXUtil.initDisposables so that the subscription below lands in the same
        // field that dispose passes to RXUtil.dispose.
        disposables = RXUtil.initDisposables(disposables);

        // Emits true immediately to start recording, then false after 4 seconds to stop it
        Disposable disposable = Flowable.merge(Flowable.just(true),
                Flowable.timer(4L, TimeUnit.SECONDS).map(l -> false))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recording -> {
                    // The timer runs on the computation scheduler, but each value is delivered on
                    // the main thread. The view therefore sees start at 0 s and stop at 4 s, and
                    // any error goes to handleError.
                    if (recording)
                        view.startRecording();
                    else view.stopRecording();
                }, view::handleError);

        disposables.add(disposable);
    }

    public void saveVideo(File mFile, Context context) {

        try {
            // An exception from either constructor goes to Crashlytics only when isLibraryActive
            // is false; otherwise it is dropped and saving carries on.
            keyStoreDeCryptor = new KeyStoreDeCryptor();
            symmentricKeyGeneration = new SymmentricKeyGeneration();
        } catch (Exception ex) {
            if (!Constants.isLibraryActive)
                Crashlytics.logException(ex);
        }

        Decryption decryption = new Decryption();
        // On API 23 (Android 6.0) and above, the key comes from the keystore decryptor through
        // getKeyStoreKey. Older versions decrypt the stored entry with the asymmetric helper
        // instead.
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.M) {

            decryption.decrypt(context, VideoType.PASSPORT.getTypeName(), getKeyStoreKey());
        } else {
            if (Constants.KEYSTORE_HASHMAP.containsKey(Constants.KEY_VIDEO_ALIAS)) {
                decryption.decrypt(context, VideoType.PASSPORT.getTypeName(),
                            AsymmenticKeyGeneration.decrypt(Constants.KEY_VIDEO_ALIAS,
                            Constants.KEYSTORE_HASHMAP.get(Constants.KEY_VIDEO_ALIAS).getEncryptedData()));
                        // Removing the entry makes it single-use: a later save on these versions
                        // finds no entry and skips the decrypt call.
                        Constants.KEYSTORE_HASHMAP.remove(Constants.KEY_VIDEO_ALIAS);
            }

        }

        view.showProgress();

        // The length is cast to int and stored under the PassportVideo key of the shared
        // Constants.hm map, and the whole map is then passed to the cache repository.
        int file_size = (int) mFile.length();
        Constants.hm.put("PassportVideo", file_size);
        cacheRepository.sethashCaptureSize(Constants.hm);

        // If the read throws, the error goes to the view and close is not called.
        byte[] bytes = new byte[(int) mFile.length()];
        try (FileInputStream inputStream = new FileInputStream(mFile)) {
            inputStream.read(bytes);
        } catch (Exception ex) {
            view.hideProgress();
            if (!Constants.isLibraryActive)
                Crashlytics.log(ex.getMessage());
            Utils.deleteFile(mFile);
            view.handleError(ex);
            return;
        }

        // The file is deleted on both the success and the failure path, so after this method the
        // capture exists only as the byte array given to close.
        Utils.deleteFile(mFile);

        view.hideProgress();
        view.close(bytes);
    }

    /**
     * Returns null when there is no KEY_VIDEO_ALIAS entry or decryption throws. Keystore, IO and
     * crypto errors are logged only outside library mode.
     */
    private String getKeyStoreKey() {

        String encryptKeyStr = null;
        try {

            if (Constants.KEYSTORE_HASHMAP.containsKey(Constants.KEY_VIDEO_ALIAS)) {
                encryptKeyStr =  keyStoreDeCryptor.decryptData(Constants.KEYSTORE_HASHMAP.get(Constants.KEY_VIDEO_ALIAS));
                // Removing the alias after a successful decrypt means any later call finds no
                // entry and returns null.
                Constants.KEYSTORE_HASHMAP.remove(Constants.KEY_VIDEO_ALIAS);
            }

        } catch (UnrecoverableEntryException | NoSuchAlgorithmException | KeyStoreException | NoSuchPaddingException | NoSuchProviderException | IOException | InvalidKeyException e) {
            if (!Constants.isLibraryActive)
                Crashlytics.logException(e);
        } catch (BadPaddingException | IllegalBlockSizeException | InvalidAlgorithmParameterException e) {
            if (!Constants.isLibraryActive)
                Crashlytics.logException(e);
        }
        return encryptKeyStr;
    }

    /**
     * Callbacks the fragment implements: start and stop of recording, progress display around
     * saving, and close, which receives the video bytes.
     */
    public interface View extends FragmentPresenter.View {
        void startRecording();

        void stopRecording();

        void close(byte[] bytes);

        void showProgress();

        void hideProgress();
    }

}
