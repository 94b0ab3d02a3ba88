/*
 * Runs the app once so its screen can be read, not to check anything. main runs the single start
 * method through JUnit so that Robolectric supplies the Android runtime, prints any failure trace
 * and exits with 0 or 1. start serves the stub catalogue, launches the launcher activity and waits
 * for rows. It then prints the visible view tree as text: buttons in brackets, text as it is,
 * pictures as a marker and the slideshow as one summary line.
 */
package com.welrovan.phone.screen.beautiful.theme.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import moreapps.MoreAppsServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: runs the app in its host, Robolectric, as a launcher starts it. It serves
 * stubs/moreapps/all.json on loopback, points the app at it, launches the manifest's MAIN/LAUNCHER
 * activity through create, start and resume, lets the loaders finish and prints what the screen
 * shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        // Runs through JUnitCore so that the Robolectric runner named on the class builds the
        // Android environment around start.
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit code is 0 only when start finished without a failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // The path is resolved against the working directory, so the run must start from the
        // folder that holds stubs.
        MoreAppsServer server = new MoreAppsServer(new String(Files.readAllBytes(Paths.get("stubs/moreapps/all.json")), StandardCharsets.UTF_8));
        // Set before launching, so the launched screen's load goes to the stub server.
        MainActivity.moreAppsUrl = server.url();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        LinearLayout rows = (LinearLayout) activity.findViewById(R.id.linear_listview);
        // Waits up to 10 seconds for the first row, idling the main looper so posted results are
        // applied. With a catalogue that yields no rows, the wait simply runs out.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && rows.getChildCount() == 0; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Twenty more rounds of 50 ms, about one second, give loads that finish after the first
        // row time to reach the screen.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println(activity.getTitle() + " (" + launch.getComponent().getShortClassName() + ", more apps from " + server.url() + ")");
        print(activity.findViewById(android.R.id.content), "");
        ((MainActivity) activity).slideTimer.cancel();
        server.stop();
    }

    private static void print(View view, String indent) {
        // A view that is not visible hides its whole subtree from the printout.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Button is tested before TextView because a Button is also a TextView.
        if (view instanceof Button) {
            System.out.println(indent + "[" + ((Button) view).getText() + "]");
        } else if (view instanceof TextView) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            System.out.println(indent + "(picture)");
        } else if (view instanceof JazzyViewPager) {
            // The slide number counts from 1, so index 1 prints as slide 2. The return skips the
            // pager's pages.
            System.out.println(indent + "slideshow: " + ((JazzyViewPager) view).getAdapter().getCount() + " slides, at slide "
                    + (((JazzyViewPager) view).getCurrentItem() + 1));
            return;
        }
        // Containers print nothing of their own and recurse into their children two spaces deeper.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
