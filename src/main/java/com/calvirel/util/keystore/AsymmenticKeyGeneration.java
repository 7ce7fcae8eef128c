package com.calvirel.util.keystore;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import com.crashlytics.android.Crashlytics;
import com.calvirel.data.Constants;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

/**
 * Encrypts a value with an RSA key pair kept in the Android key store under an alias (before
 * Android M, where the key store has no AES keys).
 */
public class AsymmenticKeyGeneration {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * Replaces the alias's key pair with a new one, valid for 25 years.
     */
    public static void createKeys(Context context, String alias) throws GeneralSecurityException {
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 25);
        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                .setAlias(alias)
                .setSubject(new X500Principal("CN=" + alias))
                .setSerialNumber(BigInteger.ONE)
                .setStartDate(start.getTime())
                .setEndDate(end.getTime())
                .build();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", KeyStoreDeCryptor.ANDROID_KEY_STORE);
        generator.initialize(spec);
        generator.generateKeyPair();
    }

    /**
     * Returns the value encrypted with the alias's public key, as Base64 text.
     */
    public static String encrypt(String alias, String plainText) throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance(KeyStoreDeCryptor.ANDROID_KEY_STORE);
        keyStore.load(null);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keyStore.getCertificate(alias).getPublicKey());
        return Base64.encodeToString(cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /**
     * Returns the plain value, or null when the key is missing or the data does not decrypt.
     */
    public static String decrypt(String alias, String encryptedData) {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStoreDeCryptor.ANDROID_KEY_STORE);
            keyStore.load(null);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, (PrivateKey) keyStore.getKey(alias, null));
            return new String(cipher.doFinal(Base64.decode(encryptedData, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IOException e) {
            if (!Constants.isLibraryActive)
                Crashlytics.logException(e);
            return null;
        }
    }
}
