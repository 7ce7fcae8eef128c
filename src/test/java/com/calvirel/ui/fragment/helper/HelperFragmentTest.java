/*
 * Checks the help pager opened from the start screen for a card and for a passport. openHelp calls
 * the HomeActivity help method for the chosen kind and waits for a HelperFragment in the
 * container. The tests then move the ViewPager and check that the page dots and the Retry button
 * trade visibility with the current page. Finally they check where Retry leads. The static
 * Constants fields read by this flow are set before each help screen opens, since they outlive
 * earlier tests.
 */
package com.calvirel.ui.fragment.helper;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calvirel.Backend;
import com.calvirel.R;
import com.calvirel.data.Constants;
import com.calvirel.ui.HomeActivity;
import com.calvirel.ui.fragment.StartFragment;
import com.calvirel.ui.fragment.WebFragmentTest;
import com.calvirel.ui.fragment.plasticcardlicense.PlasticDrivingLicenseInstructionsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelperFragmentTest {

    private HomeActivity home;

    @Before
    public void openStartScreen() throws Exception {
        Constants.setIsScreenshotEnabled(false);
        home = WebFragmentTest.openStartScreenFor().get();
    }

    private Fragment current() {
        return home.getSupportFragmentManager().findFragmentById(R.id.activity_home_fl_container);
    }

    /**
     * card true opens the driving-licence help, false the passport help; the returned fragment is
     * the one now in the container.
     */
    private HelperFragment openHelp(boolean card) throws Exception {
        if (card) {
            home.openDriversLicenseHelp();
        } else {
            home.openPassportHelp();
        }
        Backend.waitFor(() -> current() instanceof HelperFragment);
        return (HelperFragment) current();
    }

    /**
     * Reads the message text of one page's view. getChildAt returns null for a page whose view the
     * pager has not created, which fails the test with a NullPointerException.
     */
    private static String message(ViewPager pager, int page) {
        return ((TextView) pager.getChildAt(page).findViewById(R.id.fragment_helper_item_tv_message)).getText().toString();
    }

    @Test
    public void cardHelpPagesWithDotsThenRetryOpensTheCardInstructions() throws Exception {
        Constants.acuantCardType = 0;
        HelperFragment help = openHelp(true);
        View view = help.requireView();
        ViewPager pager = view.findViewById(R.id.fragment_helper_vp_main);
        View dots = view.findViewById(R.id.fragment_helper_cpi_main);
        View retry = view.findViewById(R.id.fragment_helper_bt_retry);
        // Three pages, so index 2 is the last page used below.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Place the card close to the camera", message(pager, 0));
        assertEquals(View.VISIBLE, dots.getVisibility());
        assertEquals(View.GONE, retry.getVisibility());

        // The last page shows Retry in place of the page dots.
        pager.setCurrentItem(2);
        assertEquals(View.GONE, dots.getVisibility());
        assertEquals(View.VISIBLE, retry.getVisibility());
        // Going back from the last page restores the dots and hides Retry, so the swap follows the
        // current page in both directions.
        pager.setCurrentItem(1);
        assertEquals(View.VISIBLE, dots.getVisibility());
        assertEquals(View.GONE, retry.getVisibility());

        // Retry is visible only on the last page, so the pager is moved there before the click.
        pager.setCurrentItem(2);
        retry.performClick();
        Backend.waitFor(() -> current() instanceof PlasticDrivingLicenseInstructionsFragment);
    }

    @Test
    public void passportHelpRetryReturnsToTheScreenBefore() throws Exception {
        // Both statics are set here because values left by earlier tests would carry over.
        Constants.acuantCardType = 2;
        Constants.isDLWrongRegion = false;
        HelperFragment help = openHelp(false);
        ViewPager pager = help.requireView().findViewById(R.id.fragment_helper_vp_main);
        assertEquals("Align the passport within the frame", message(pager, 0));
        pager.setCurrentItem(2);
        help.requireView().findViewById(R.id.fragment_helper_bt_retry).performClick();
        // For the passport, Retry returns to the start screen rather than opening an instructions
        // screen.
        Backend.waitFor(() -> current() instanceof StartFragment);
    }
}
