/*
 * Robolectric tests of the Main splash. It must show the main_bg image and start List only after
 * at least 5 s, then finish itself. Pressing back and destroying it during the wait must keep List
 * from being started. Both tests wait in real time, sleeping and idling the main looper.
 */
package com.ralderio.irisihandceltic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Test
    public void splashShowsItsImageThenOpensList() throws Exception {
        long start = System.currentTimeMillis();
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        ImageView image = (ImageView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(R.drawable.main_bg, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertNull(shadowOf(main).getNextStartedActivity());

        Intent next = null;
        // Polls for up to 10 s of wall time for the started intent.
        while (next == null && System.currentTimeMillis() - start < 10000) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(main).getNextStartedActivity();
        }
        // The next screen must not come before 5000 ms have passed.
        assertTrue(System.currentTimeMillis() - start >= 5000);
        assertEquals(List.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void backDuringTheSplashKeepsListClosed() throws Exception {
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        Main main = controller.get();
        main.onBackPressed();
        controller.pause().stop().destroy();
        // Sleeps past the 5 s splash window so that any late start would show up.
        Thread.sleep(5500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
