/*
 * Checks the screens reached from the main one. Touching a slide opens MainActivityCube with four
 * pages. Back while online with a pending app opens NativeFullScreen, whose buttons open the store
 * page and finish. With no pending app, that screen shows only its exit button, and back while
 * offline finishes the main screen.
 */
package com.welrovan.phone.screen.beautiful.theme.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ScreensTest extends AppTest {

    private Intent nextStartedIntent() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void touchingASlideOpensTheCubePreviewOfTheFourPictures() throws Exception {
        launch();
        JazzyViewPager pager = (JazzyViewPager) activity.findViewById(R.id.jazzy_pager);
        // A bare ACTION_DOWN on the recorded view of slide 1 is enough to start the preview.
        pager.findViewFromObject(1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Intent preview = nextStartedIntent();
        assertEquals(MainActivityCube.class.getName(), preview.getComponent().getClassName());
        // The preview is built from the very intent the main screen started.
        MainActivityCube cube = Robolectric.buildActivity(MainActivityCube.class, preview).setup().get();
        assertEquals(4, ((JazzyViewPager) cube.findViewById(R.id.jazzy_pager)).getAdapter().getCount());
    }

    @Test
    public void backOnlineOpensTheExitScreenOfThePendingApp() throws Exception {
        // A lone FULL SCREEN ADS item becomes the pending app.
        serve("[" + MoreAppsTest.category("FULL SCREEN ADS", MoreAppsTest.item("Night Clock", "full.clock", 1)) + "]");
        launch();
        activity.onBackPressed();
        Intent exit = nextStartedIntent();
        assertEquals(NativeFullScreen.class.getName(), exit.getComponent().getClassName());
        NativeFullScreen screen = Robolectric.buildActivity(NativeFullScreen.class, exit).setup().get();
        assertEquals("Night Clock", ((TextView) screen.findViewById(R.id.pending_app_name)).getText().toString());
        screen.findViewById(R.id.install).performClick();
        assertEquals("market://details?id=full.clock", nextStarted());
        screen.findViewById(R.id.exit).performClick();
        // finishAffinity marks the exit screen as finishing.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void exitScreenWithNoPendingAppShowsOnlyTheWayOut() {
        // The pending fields were cleared by AppTest before this test, so there is no pending app.
        NativeFullScreen screen = Robolectric.buildActivity(NativeFullScreen.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.install).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.exit).getVisibility());
    }

    @Test
    public void backOfflineFinishes() throws Exception {
        offline();
        launch();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
