/*
 * Drives MainActivity through Robolectric after Backend.start, covering four cases: an activation
 * link, a plain launch, an offline start and relaunches with a stored UUID. Results are read from
 * the latest toast or dialog, the activity's next started intent and the PrefManager keys
 * "is_activated" and "UUID". These are the same keys activate() seeds to mimic an earlier link.
 * Each check on a toast, dialog or started activity waits in Backend.waitFor first, because the
 * outcome appears after setup returns.
 */
package com.group.identme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.TextView;

import com.calvirel.Backend;
import com.group.identme.helper.PrefManager;
import com.group.identme.ui.MainActivity;
import com.group.identme.ui.ProductListActivity;



import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void activationLinkStoresTheUuidAndTheLicenceRefusalReachesTheHost() throws Exception {
        // A VIEW intent on BASE_URL plus "activate?uuid=" and the business UUID, as an activation
        // link would arrive.
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse(Backend.BASE_URL + "activate?uuid=" + Backend.BUSINESS_UUID));
        Robolectric.buildActivity(MainActivity.class, link).setup();

        PrefManager prefs = new PrefManager(RuntimeEnvironment.getApplication());
        // The preferences are read only after the toast appears, when the link handling has
        // finished.
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("true", prefs.getData("is_activated"));
        assertEquals(Backend.BUSINESS_UUID, prefs.getData("UUID"));
        assertEquals("Invalid licence key", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void launchWithoutALinkShowsTheClosingAlert() throws Exception {
        // The launcher intent carries no data, so there is no UUID to activate with.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("Please click on the unique link you were sent via text or email to open the Ident Me app. "
                        + "If you have not yet received this access link then please request it from the business agent.",
                ((TextView) alert.findViewById(R.id.tv_message)).getText().toString());
        // Here the tv_dismiss button closes the activity.
        alert.findViewById(R.id.tv_dismiss).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineShowsTheRetryAlertWhichRerunsTheLoad() throws Exception {
        activate();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same connection can be restored before retrying.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A Wi-Fi network in the DISCONNECTED state makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // No intent is given: the load relies on the UUID stored by activate().
        Robolectric.buildActivity(MainActivity.class).setup();

        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("No Internet. Please check connection and retry",
                ((TextView) alert.findViewById(R.id.tv_message)).getText().toString());
        // The same tv_dismiss view, labelled Retry here, reruns the load instead of closing.
        TextView retry = alert.findViewById(R.id.tv_dismiss);
        assertEquals("Retry", retry.getText().toString());

        // The network is restored before the click, so the rerun load gets as far as the licence
        // refusal toast.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        retry.performClick();
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid licence key", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void relaunchWithAStoredUuidLoadsAgainAndAfterABoardingPassOpensTheProductList() throws Exception {
        activate();
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid licence key", ShadowToast.getTextOfLatestToast());
        // After the refusal no other activity is started.
        assertNull(shadowOf(first).peekNextStartedActivity());

        // Reports a completed result with the arguments the next launch treats as a boarding pass.
        first.didComplete("PASS", "done", 1, null, null, true);
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The next launch starts ProductListActivity rather than showing a toast, so the wait is
        // on a started intent.
        Backend.waitFor(() -> shadowOf(next).peekNextStartedActivity() != null);
        assertEquals(ProductListActivity.class.getName(),
                shadowOf(next).getNextStartedActivity().getComponent().getClassName());

        // The flag is consumed: the load after that asks the SDK again.
        ShadowToast.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid licence key", ShadowToast.getTextOfLatestToast());
    }

    /** What an earlier activation link left in the app's preferences. */
    private static void activate() {
        // Writes the same two keys the activation-link test asserts on.
        PrefManager prefs = new PrefManager(RuntimeEnvironment.getApplication());
        prefs.setData("is_activated", "true");
        prefs.setData("UUID", Backend.BUSINESS_UUID);
    }
}
