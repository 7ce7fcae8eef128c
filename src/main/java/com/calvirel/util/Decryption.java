package com.calvirel.util;

import android.content.Context;
import android.util.Base64;

import com.crashlytics.android.Crashlytics;
import com.calvirel.data.Constants;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts in place a file that Encryption encrypted, with the file key (Base64) that Encryption
 * made.
 */
public class Decryption {

    /**
     * A null key (no key entry) leaves the file as it is. A file that does not decrypt with the
     * key is also left as it is.
     */
    public void decrypt(Context context, String fileName, String key) {
        if (key == null)
            return;
        try {
            File file = new File(Utils.getFilePath(context), fileName);
            byte[] content = new byte[(int) file.length()];
            try (DataInputStream inputStream = new DataInputStream(new FileInputStream(file))) {
                inputStream.readFully(content);
            }
            byte[] iv = Arrays.copyOfRange(content, 0, Encryption.IV_LENGTH);

            Cipher cipher = Cipher.getInstance(Encryption.TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES"),
                    new GCMParameterSpec(Encryption.TAG_LENGTH, iv));
            byte[] plain = cipher.doFinal(content, Encryption.IV_LENGTH, content.length - Encryption.IV_LENGTH);

            try (OutputStream outputStream = new FileOutputStream(file)) {
                outputStream.write(plain);
            }
        } catch (Exception e) {
            if (!Constants.isLibraryActive)
                Crashlytics.logException(e);
        }
    }
}
