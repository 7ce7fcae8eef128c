package com.calvirel.util.keystore;

import android.util.Base64;

import com.calvirel.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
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
    // Where the platform has no AndroidKeyStore provider (a plain JVM such as Robolectric), the
    // keys are kept in this PKCS12 file in the app's private files dir instead.
    static final String KEY_STORE_FILE = "idpal_keystore.p12";
    static final char[] KEY_STORE_PASSWORD = "idpal_keystore".toCharArray();
    static final String TRANSFORMATION = "AES/GCM/NoPadding";
    // GCM authentication tag length in bits.
    static final int TAG_LENGTH = 128;

    private final KeyStore keyStore;

    public KeyStoreDeCryptor() throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException {
        keyStore = loadKeyStore();
    }

    public String decryptData(KeystoreModel keystoreModel) throws UnrecoverableEntryException,
            NoSuchAlgorithmException, KeyStoreException, NoSuchPaddingException, NoSuchProviderException,
            IOException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException,
            InvalidAlgorithmParameterException {
        Key secretKey = keyStore.getKey(keystoreModel.getAliasName(), password(keyStore));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, secretKey,
                new GCMParameterSpec(TAG_LENGTH, Base64.decode(keystoreModel.getIv(), Base64.NO_WRAP)));
        byte[] plain = cipher.doFinal(Base64.decode(keystoreModel.getEncryptedData(), Base64.NO_WRAP));
        return new String(plain, StandardCharsets.UTF_8);
    }

    static KeyStore loadKeyStore() throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException {
        try {
            KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            keyStore.load(null);
            return keyStore;
        } catch (KeyStoreException noAndroidKeyStore) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            File file = new File(MyApplication.getInstance().getFilesDir(), KEY_STORE_FILE);
            if (file.exists()) {
                try (InputStream inputStream = new FileInputStream(file)) {
                    keyStore.load(inputStream, KEY_STORE_PASSWORD);
                }
            } else {
                keyStore.load(null, KEY_STORE_PASSWORD);
            }
            return keyStore;
        }
    }

    // AndroidKeyStore entries take no password; the file's entries take the file's password.
    static char[] password(KeyStore keyStore) {
        return ANDROID_KEY_STORE.equals(keyStore.getType()) ? null : KEY_STORE_PASSWORD;
    }
}
