/*
 * Checks two uses of app-side encryption in place: Encryption and Decryption rewriting a file in
 * the app's files directory, and Utils.saveBaseUrlToKeystore keeping Constants.BASE_URL encrypted
 * in a CacheRepositoryData read back through KeyStoreDeCryptor. Both tests share static state in
 * Constants, which is why BASE_URL is blanked inside the test and KEYSTORE_HASHMAP is emptied
 * after each one.
 */
package com.calvirel.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.calvirel.Backend;
import com.calvirel.data.Constants;
import com.calvirel.data.repository.CacheRepositoryData;
import com.calvirel.util.keystore.KeyStoreDeCryptor;
import com.calvirel.util.keystore.KeystoreModel;
import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EncryptionTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts after Backend.start has returned.
        Backend.start();
    }

    @After
    public void forgetTheKeys() {
        // HomeActivity would read a stored base URL back on start: later tests start without one.
        Constants.KEYSTORE_HASHMAP.clear();
    }

    @Test
    public void aKeyThatIsNotTheFilesLeavesTheEncryptedFileAsItIs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getFilesDir(), "passport_video.mp4");
        // Writes 5000 zero bytes, so any change made by encryption is easy to detect.
        Files.write(file.toPath(), new byte[5000]);
        new Encryption().encryption(context, file.getName());
        byte[] encrypted = Files.readAllBytes(file.toPath());
        // The file keeps its name, so differing bytes show it was rewritten in place.
        assertFalse(Arrays.equals(new byte[5000], encrypted));

        // Decrypting with a key Encryption did not produce must leave the encrypted bytes exactly
        // as they were.
        new Decryption().decrypt(context, file.getName(), Base64.getEncoder().encodeToString(new byte[32]));
        assertArrayEquals(encrypted, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void baseUrlIsStoredEncryptedAndReadBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Mode 0 is Context.MODE_PRIVATE.
        CacheRepositoryData cache = new CacheRepositoryData(context.getSharedPreferences("cache-test", 0), new Gson());
        Constants.BASE_URL = "https://eu.sample-host.example/";
        Utils.saveBaseUrlToKeystore(cache);
        // Blanked so that the later check can only pass through the stored, encrypted copy.
        Constants.BASE_URL = "";

        KeystoreModel stored = cache.getKeystoreData().get(Constants.KEY_ALIAS_BASE_URL);
        // The whole preference dump must not contain the host, so the URL is not kept in plain
        // text.
        assertFalse(context.getSharedPreferences("cache-test", 0).getAll().toString().contains("eu.sample-host"));
        // As HomeActivity reads it back on start.
        assertEquals("https://eu.sample-host.example/", new KeyStoreDeCryptor().decryptData(stored));
    }
}
