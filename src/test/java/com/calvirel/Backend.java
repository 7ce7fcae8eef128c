package com.calvirel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.lang.reflect.Field;
import java.net.BindException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Security;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import io.branch.referral.Branch;
import keystore.AndroidKeyStoreProvider;
import org.robolectric.RuntimeEnvironment;
import server.BackendServer;

/**
 * The backend stand-in for the tests: started once on this machine's port 443 (the surefire
 * settings lead the app's host names here and trust its certificate), with Branch pointed at it,
 * and Android's key store stand-in installed.
 */
public final class Backend {

    public static final String BASE_URL = "https://client.sample-host.example/";
    /** Links in the stand-in's data/links.json. */
    public static final String BUSINESS_UUID = "6f1e2d3c-4b5a-4978-8a6b-5c4d3e2f1a0b";
    public static final String CUSTOMER_UUID = "c3a8e7d2-5f41-4b96-9e0a-7d2c1b4f8e63";

    private Backend() {
    }

    public static void start() throws Exception {
        try {
            BackendServer.start(443);
        } catch (BindException alreadyRunning) {
            // started by an earlier test class of this run
        }
        Branch.setAPIUrl(BASE_URL);
        // Branch keeps its instance in a static that outlives each test's application: make it
        // follow this test's application.
        Application app = RuntimeEnvironment.getApplication();
        Field instance = Branch.class.getDeclaredField("branchReferral_");
        Field context = Branch.class.getDeclaredField("context_");
        instance.setAccessible(true);
        context.setAccessible(true);
        if (context.get(Branch.getInstance()) != app) {
            instance.set(null, null);
            Branch.getAutoInstance(app);
        }
        // ButterKnife re-enables clicks from a main-looper post, which is dropped between tests.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        // Android's key store, which this JVM lacks (its stand-in keeps the keys in memory)
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new AndroidKeyStoreProvider());
        }
    }

    /** Where the stand-in stores what it receives. */
    public static Path store() {
        return Paths.get(System.getProperty("backend.store"));
    }

    /** Runs the main looper until the condition holds; fails after 20 seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
