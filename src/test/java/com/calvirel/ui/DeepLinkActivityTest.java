/*
 * Checks, under Robolectric, how a link and a start with no stored key each reach
 * DeepLinkActivity. One test resolves browsable links through the package manager, then opens the
 * key screen from a key link and reads what it saved. The other starts HomeActivity with nothing
 * stored and follows the activity it hands over to. setUp resets static Constants fields before
 * each test, because other tests change them. resolve and current read the intent resolution and
 * the fragment in the deep link container.
 */
package com.calvirel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.calvirel.Backend;
import com.calvirel.R;
import com.calvirel.data.Constants;
import com.calvirel.ui.fragment.StartFragment;
import com.calvirel.ui.fragment.WebFragmentTest;
import com.group.identme.ui.MainActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkActivityTest {

    @Before
    public void setUp() throws Exception {
        // Shared device setup runs first, so the flag assignments after it win over any value it
        // sets.
        WebFragmentTest.startDevice();
        // The app on its own (not opened by a host through the SDK), in a fresh process.
        Constants.isLibraryActive = false;
        Constants.CLIENT_KEY = "";
    }

    /** The one activity Android starts for a link opened from a browser or a message. */
    private static String resolve(String link) {
        // MATCH_DEFAULT_ONLY plus the BROWSABLE category is what a link tap needs, so only
        // activities whose filters declare both DEFAULT and BROWSABLE match.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE),
                PackageManager.MATCH_DEFAULT_ONLY);
        // Exactly one match is required: zero means no handler, and two would make Android show a
        // chooser. Either case fails here before get(0).
        assertEquals(1, found.size());
        return found.get(0).activityInfo.name;
    }

    private static Fragment current(DeepLinkActivity activity) {
        // Null when the container holds no fragment, which the blocked test relies on.
        return activity.getSupportFragmentManager().findFragmentById(R.id.activity_deep_link_fl_container);
    }

    @Test
    public void keyLinkOpensTheKeyScreenAloneWhichSavesTheKey() throws Exception {
        String link = Backend.BASE_URL + "key?uuid=" + Backend.CUSTOMER_UUID;
        // Android hands activation links to the host app and key links to the key screen, each alone.
        assertEquals(MainActivity.class.getName(), resolve(Backend.BASE_URL + "activate?uuid=" + Backend.BUSINESS_UUID));
        assertEquals(DeepLinkActivity.class.getName(), resolve(link));
        // setup() takes the activity through create, start and resume, with the key link as its
        // intent data.
        DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        // The fragment is placed after setup, so the test waits before checking what was stored.
        Backend.waitFor(() -> current(activity) instanceof StartFragment);
        // The uuid from the link must be saved under key_key in skit_pref; the empty default makes
        // a missing write fail the comparison.
        assertEquals(Backend.CUSTOMER_UUID, activity.getSharedPreferences("skit_pref", Context.MODE_PRIVATE)
                .getString("key_key", ""));
        // With a key present, the block message stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_block_message).getVisibility());
    }

    @Test
    public void withoutAKeyTheAppIsBlocked() throws Exception {
        // The app started with no key stored goes to the key screen, which blocks it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        // HomeActivity finishes once it has handed over, so after this the intent it started can
        // be read.
        Backend.waitFor(home::isFinishing);
        // Robolectric records started intents instead of launching them, so the test builds the
        // next activity itself from this intent.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(DeepLinkActivity.class.getName(), next.getComponent().getClassName());
        DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class, next).setup().get();
        View blocked = activity.findViewById(R.id.tv_block_message);
        // A blocked start shows the message and leaves the container empty, which the null check
        // after it confirms.
        Backend.waitFor(() -> blocked.getVisibility() == View.VISIBLE);
        assertNull(current(activity));
    }
}
