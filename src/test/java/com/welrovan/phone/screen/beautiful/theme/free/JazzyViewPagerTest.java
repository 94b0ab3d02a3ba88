/*
 * Checks the main screen's slideshow pager. It advances by itself, wraps after the fourth slide
 * and stops its timer on destroy. The first menu item toggles fade. Every effect item swaps in a
 * new adapter, returns to slide index 1 and, except for Standard, transforms the next page on a
 * half scroll.
 */
package com.welrovan.phone.screen.beautiful.theme.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.view.MenuItem;
import android.view.View;

import java.util.TimerTask;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;

public class JazzyViewPagerTest extends AppTest {

    private JazzyViewPager pager() {
        return (JazzyViewPager) activity.findViewById(R.id.jazzy_pager);
    }

    @Test
    public void slideshowAdvancesByItselfAndWrapsAfterTheFourthSlide() throws Exception {
        launch();
        // The screen starts on the second slide, at index 1.
        assertEquals(1, pager().getCurrentItem());
        // Waits up to 6 seconds of real time for the timer to move the pager, idling the main
        // looper so the change it posts takes effect.
        for (long end = System.currentTimeMillis() + 6000; pager().getCurrentItem() == 1 && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The first timer tick lands on index 0. After that, each run of slideRunnable steps one
        // forward and wraps from 3 back to 0.
        assertEquals(0, pager().getCurrentItem());
        for (int expected : new int[] {1, 2, 3, 0}) {
            activity.slideRunnable.run();
            assertEquals(expected, pager().getCurrentItem());
        }
        controller.pause().stop().destroy();
        // Timer.schedule throws IllegalStateException on a cancelled timer, which shows that
        // destroying the activity cancelled it.
        assertThrows("the slideshow's timer is cancelled", IllegalStateException.class,
                () -> activity.slideTimer.schedule(new TimerTask() {
                    public void run() {
                    }
                }, 0));
    }

    private RoboMenu menu() {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    @Test
    public void toggleFadeFlipsTheFade() throws Exception {
        launch();
        MenuItem toggle = menu().getItem(0);
        activity.onOptionsItemSelected(toggle);
        assertTrue(pager().getFadeEnabled());
        activity.onOptionsItemSelected(toggle);
        assertFalse(pager().getFadeEnabled());
    }

    @Test
    public void everyEffectOfTheMenuRebuildsThePagerAndMovesTheNextPageOnScroll() throws Exception {
        launch();
        RoboMenu menu = menu();
        // There is one extra item because the fade toggle at index 0 comes before one item per
        // effect name.
        assertEquals(getEffects().length + 1, menu.size());
        for (int i = 1; i < menu.size(); i++) {
            String effect = menu.getItem(i).getTitle().toString();
            // Starting at slide 3 makes the reset to index 1 visible after the effect changes.
            pager().setCurrentItem(3);
            PagerAdapter before = pager().getAdapter();
            activity.onOptionsItemSelected(menu.getItem(i));
            assertNotSame(before, pager().getAdapter());
            assertEquals(1, pager().getCurrentItem());
            shadowOf(Looper.getMainLooper()).idle();
            // When scrolling from position 1, the page at index 2 is the right-hand page.
            View next = pager().findViewFromObject(2);
            // Position 1 with offset 0.5 puts page 2 at 1 - 0.5 = 0.5, so CubeOut turns it 45
            // degrees.
            pager().onPageScrolled(1, 0.5f, 0);
            // Any rotation or scale other than the identity counts as moved, and Standard must
            // leave both alone.
            boolean moved = next.getRotationY() != 0 || next.getScaleX() != 1;
            assertEquals(effect, !effect.equals("Standard"), moved);
            if (effect.equals("CubeOut")) {
                assertEquals(45f, next.getRotationY(), 0.01f);
            }
        }
    }

    private String[] getEffects() {
        return activity.getResources().getStringArray(R.array.jazzy_effects);
    }
}
