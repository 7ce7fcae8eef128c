package com.calvirel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.BindException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Security;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import com.calvirel.data.Constants;
import com.calvirel.data.api.ApiFactory;
import com.calvirel.data.di.ApiModule;
import com.calvirel.di.service.GetAppDomainURL;
import com.calvirel.di.service.GetSubmissionID;
import com.calvirel.di.service.SendRequestGetSession;
import com.calvirel.ui.ExceptionListener;
import com.calvirel.util.Utils;
import io.branch.referral.Branch;
import org.json.JSONObject;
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
        // Branch keeps its instance and its request queue in statics that outlive each test's
        // application: a request queued under an earlier test's application would open this one's
        // session before its activity. Drop both and make a new instance for this application.
        Application app = RuntimeEnvironment.getApplication();
        Field context = Branch.class.getDeclaredField("context_");
        context.setAccessible(true);
        if (context.get(Branch.getInstance()) != app) {
            Method shutDown = Class.forName("io.branch.referral.ServerRequestQueue").getDeclaredMethod("shutDown");
            shutDown.setAccessible(true);
            shutDown.invoke(null);
            Field instance = Branch.class.getDeclaredField("branchReferral_");
            instance.setAccessible(true);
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

    /**
     * The state the start chain leaves for this link (domain lookup, URLs, upload API, session,
     * submission id), asked of the stand-in through the app's own request classes.
     */
    public static void openSession(String uuid) throws Exception {
        ExceptionListener none = () -> { };
        Constants.setUseruniqueID = Constants.USER_UNIQUE_ID_SDK = uuid;
        JSONObject domain = new JSONObject(new GetAppDomainURL(uuid, "", none).execute().get());
        Constants.BASE_URL = domain.getJSONObject("app_region_settings").getString("app_domain_url");
        Utils.setURL();
        new ApiFactory(new ApiModule().provideGson(), null).createUploadApi();
        JSONObject session = new JSONObject(new SendRequestGetSession(uuid, "", none).execute().get());
        Constants.sessionClientKey = session.getString("client_key");
        Constants.sessionValue = session.getString("session_value");
        Constants.sessionDeviceType = session.getString("device_type");
        Constants.sessionDeviceOS = session.getString("device_os");
        JSONObject submission = new JSONObject(new GetSubmissionID(uuid, Constants.sessionValue, 0, none).execute().get());
        Constants.SUBMISSION_ID = submission.getLong("submission_id");
        Constants.submissionID = (int) Constants.SUBMISSION_ID;
        Constants.sessionValue = submission.getString("session_value");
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
