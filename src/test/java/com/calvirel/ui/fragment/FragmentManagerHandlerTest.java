package com.calvirel.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import com.calvirel.fragmentmanager.FragmentChannel;
import com.calvirel.fragmentmanager.SFMActivity;
import com.calvirel.fragmentmanager.SFMFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FragmentManagerHandlerTest {

    private static final int CONTAINER = 0x7f0affff;

    /** The smallest SFMActivity: one container, the handler reached through the host. */
    public static class Host extends SFMActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(CONTAINER);
            setContentView(container);
        }

        @Override
        protected int getFrameLayoutContainerId() {
            return CONTAINER;
        }

        FragmentManagerHandler handler() {
            return simpleFragmentManager;
        }
    }

    public static class Screen extends SFMFragment<FragmentChannel> {
        int disposed;

        @Override
        public String getFragmentName() {
            return "Screen";
        }

        @Override
        public void dispose() {
            disposed++;
        }
    }

    @Test
    public void stackFollowsReplaceAddPopAndPopAll() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        FragmentManagerHandler handler = controller.get().handler();
        Screen start = new Screen();
        Screen over = new Screen();
        Screen next = new Screen();

        handler.replaceFragment(start);
        handler.addFragment(over);
        handler.replaceFragment(next);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, handler.getFragmentStackSize());
        assertSame(next, handler.getCurrentFragment());
        handler.dispose();
        assertEquals(1, next.disposed);

        handler.popUp();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(over, handler.getCurrentFragment());
        handler.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, handler.getFragmentStackSize());
        assertSame(start, handler.getCurrentFragment());

        handler.popUpAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, handler.getFragmentStackSize());
        assertNull(handler.getCurrentFragment());
    }

    @Test
    public void stackSurvivesRecreation() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        controller.get().handler().replaceFragment(new Screen());
        controller.get().handler().replaceFragment(new Screen());
        shadowOf(Looper.getMainLooper()).idle();

        controller.recreate();
        FragmentManagerHandler restored = controller.get().handler();
        assertEquals(2, restored.getFragmentStackSize());
        assertEquals("Screen", restored.getCurrentFragment().getFragmentName());
    }
}
