/*
 * Checks ProductListActivity's image views: each one starts a VIEW intent for its own URI. When no
 * activity can handle a link, no intent is recorded and a toast appears instead.
 */
package com.group.identme.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.group.identme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductListActivityTest {

    @Test
    public void eachImageOpensItsOwnLink() {
        ProductListActivity activity = Robolectric.buildActivity(ProductListActivity.class).setup().get();

        activity.findViewById(R.id.iv_core).performClick();
        // getNextStartedActivity removes the intent it returns, so the later call sees only the
        // notarise intent.
        Intent core = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, core.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.coreapp"), core.getData());

        activity.findViewById(R.id.iv_notarise).performClick();
        assertEquals(Uri.parse("https://sign.example/partner"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void aLinkNothingHandlesShowsAToast() {
        ProductListActivity activity = Robolectric.buildActivity(ProductListActivity.class).setup().get();
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent no
        // activity resolves.
        shadowOf(activity.getApplication()).checkActivities(true);

        // The vault image's link resolves to no activity, so starting it fails.
        activity.findViewById(R.id.iv_vault).performClick();

        // Nothing is recorded as started, and the failure appears as a toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
