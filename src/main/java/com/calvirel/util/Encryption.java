package com.calvirel.util;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.crashlytics.android.Crashlytics;
import com.calvirel.data.Constants;
import com.calvirel.util.keystore.AsymmenticKeyGeneration;
import com.calvirel.util.keystore.KeystoreModel;
import com.calvirel.util.keystore.SymmentricKeyGeneration;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Encrypts a recorded file in the app's files dir in place with a new AES key. The key, itself
 * encrypted with the key store, is left in Constants.KEYSTORE_HASHMAP under
 * Constants.KEY_VIDEO_ALIAS, where PassportCaptureVideoPresenter takes it to hand to Decryption.
 * The file holds the 12-byte IV followed by the ciphertext.
 */
public class Encryption {

    static final String TRANSFORMATION = "AES/GCM/NoPadding";
    static final int IV_LENGTH = 12;
    // GCM authentication tag length in bits.
    static final int TAG_LENGTH = 128;

    /**
     * On failure the file stays as recorded and no key entry is left, so Decryption leaves it
     * alone.
     */
    public void encryption(Context context, String fileName) {
        try {
            File file = new File(Utils.getFilePath(context), fileName);

            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256);
            SecretKey fileKey = keyGenerator.generateKey();
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, fileKey, new GCMParameterSpec(TAG_LENGTH, iv));
            byte[] plainFile = new byte[(int) file.length()];
            try (DataInputStream inputStream = new DataInputStream(new FileInputStream(file))) {
                inputStream.readFully(plainFile);
            }
            byte[] encrypted = cipher.doFinal(plainFile);

            // The file key is encrypted the way Utils.saveBaseUrlToKeystore encrypts the base URL.
            String fileKeyText = Base64.encodeToString(fileKey.getEncoded(), Base64.NO_WRAP);
            KeystoreModel keystoreModel = new KeystoreModel();
            keystoreModel.setAliasName(Constants.KEY_VIDEO_ALIAS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                new SymmentricKeyGeneration().encryptkey(keystoreModel, fileKeyText);
            } else {
                AsymmenticKeyGeneration.createKeys(context, Constants.KEY_VIDEO_ALIAS);
                keystoreModel.setEncryptedData(AsymmenticKeyGeneration.encrypt(Constants.KEY_VIDEO_ALIAS, fileKeyText));
            }

            try (OutputStream outputStream = new FileOutputStream(file)) {
                outputStream.write(iv);
                outputStream.write(encrypted);
            }
            Constants.KEYSTORE_HASHMAP.put(Constants.KEY_VIDEO_ALIAS, keystoreModel);
        } catch (Exception e) {
            if (!Constants.isLibraryActive)
                Crashlytics.logException(e);
        }
    }
}
