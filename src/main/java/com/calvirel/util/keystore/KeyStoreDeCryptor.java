/*
 * Turns a KeystoreModel back into its plain text. The constructor loads the platform key store
 * once. decryptData then fetches the AES key stored under the model's alias, rebuilds the GCM
 * parameters from the model's Base64 IV, and decodes the decrypted Base64 ciphertext as UTF-8. The
 * constants are shared with the package's key generation classes, so encryption and decryption
 * agree on cipher and tag length.
 */
package com.calvirel.util.keystore;

import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Decrypts a KeystoreModel filled by SymmentricKeyGeneration (Android M and later).
 */
public class KeyStoreDeCryptor {

    // The platform key store: its keys never leave it.
    static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    /**
     * SymmentricKeyGeneration encrypts with this same constant, so the two stay in step.
     */
    static final String TRANSFORMATION = "AES/GCM/NoPadding";
    // GCM authentication tag length in bits.
    static final int TAG_LENGTH = 128;

    private final KeyStore keyStore;

    public KeyStoreDeCryptor() throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException {
        keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
        // The Android key store must be loaded, with no input stream, before any key can be read
        // from it.
        keyStore.load(null);
    }

    public String decryptData(KeystoreModel keystoreModel) throws UnrecoverableEntryException,
            NoSuchAlgorithmException, KeyStoreException, NoSuchPaddingException, NoSuchProviderException,
            IOException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException,
            InvalidAlgorithmParameterException {
        Key secretKey = keyStore.getKey(keystoreModel.getAliasName(), null);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, secretKey,
                new GCMParameterSpec(TAG_LENGTH, Base64.decode(keystoreModel.getIv(), Base64.NO_WRAP)));
        // GCM checks the tag while decrypting, so a wrong key or IV, or altered data, throws here
        // rather than returning text.
        byte[] plain = cipher.doFinal(Base64.decode(keystoreModel.getEncryptedData(), Base64.NO_WRAP));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
