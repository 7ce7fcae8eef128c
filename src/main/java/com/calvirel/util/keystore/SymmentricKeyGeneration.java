package com.calvirel.util.keystore;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Encrypts a value with a new AES key kept in the key store under the model's alias (Android M
 * and later). KeyStoreDeCryptor reads it back.
 */
public class SymmentricKeyGeneration {

    /**
     * Replaces the alias's key with a new one and fills the model's encryptedData and iv.
     */
    public void encryptkey(KeystoreModel keystoreModel, String plainText) throws GeneralSecurityException {
        // Generated inside the platform key store, which keeps it under the alias.
        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES,
                KeyStoreDeCryptor.ANDROID_KEY_STORE);
        keyGenerator.init(new KeyGenParameterSpec.Builder(keystoreModel.getAliasName(),
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        SecretKey secretKey = keyGenerator.generateKey();
        // The cipher picks a fresh random IV, which decryption needs back.
        Cipher cipher = Cipher.getInstance(KeyStoreDeCryptor.TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        keystoreModel.setIv(Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP));
        keystoreModel.setEncryptedData(Base64.encodeToString(
                cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP));
    }
}
