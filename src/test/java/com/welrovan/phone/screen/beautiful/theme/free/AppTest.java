/*
 * Base class for the app's Robolectric tests. Before each test it clears MainActivity's pending
 * app, makes AsyncTask work run on the calling thread, and serves an empty catalogue whose
 * loopback address replaces MainActivity.moreAppsUrl. After each test it cancels the slideshow
 * timer and stops the server. launch goes through the manifest's launcher intent, so the tests
 * follow whichever activity the manifest names.
 */
package com.welrovan.phone.screen.beautiful.theme.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.LinearLayout;

import moreapps.MoreAppsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app as a launcher does: the MAIN/LAUNCHER activity of the manifest. The device is
 * online with an empty more-apps catalogue on loopback unless a test serves its own or goes offline.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Package of the launcher that applying the theme depends on. The tests install it at chosen
     * version codes.
     */
    static final String LAUNCHER = "com.welrovan.phone.screen.theme.boost.wallpapers.free";
    /**
     * One of this app's own drawables, used as the banner and image of catalogue items so that
     * images load without the network.
     */
    static final String IMAGE = "android.resource://com.welrovan.phone.screen.beautiful.theme.free/drawable/image1";
    final Application app = RuntimeEnvironment.getApplication();
    ActivityController<? extends Activity> controller;
    MainActivity activity;
    MoreAppsServer server;

    @Before
    public void emptyCatalogue() throws Exception {
        // Static fields keep their values from one test to the next in the same process, so they
        // are cleared first.
        MainActivity.pendingAppName = null;
        MainActivity.pendingAppPackage = null;
        // Background tasks run in line; one that throws would end the app, so it fails the test.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                throw new AssertionError("a background task failed", e);
            }
        });
        // An empty JSON array means an online launch loads no server items unless the test calls
        // serve again.
        serve("[]");
    }

    @After
    public void stop() {
        // activity stays null when a test never launched, and then there is no timer to cancel.
        if (activity != null) {
            activity.slideTimer.cancel();
        }
        server.stop();
    }

    void serve(String json) throws Exception {
        // Stops the earlier server, so only one is running and MainActivity.moreAppsUrl always
        // names the latest one.
        if (server != null) {
            server.stop();
        }
        server = new MoreAppsServer(json);
        MainActivity.moreAppsUrl = server.url();
    }

    void offline() {
        // Marks every reported network as disconnected. This makes AppUtils.isRemoteEnabled return
        // false and selects the offline list.
        for (NetworkInfo network : ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
    }

    MainActivity launch() throws Exception {
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup drives the activity through create, start and resume, the way a launcher start
        // does.
        controller = Robolectric.buildActivity(Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class), start).setup();
        // Runs the work the loaders posted to the main looper, so rows and labels are in place
        // before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast throws ClassCastException if the manifest's launcher activity is not a
        // MainActivity.
        activity = (MainActivity) controller.get();
        return activity;
    }

    void install(String packageName, int versionCode) {
        PackageInfo installed = new PackageInfo();
        installed.packageName = packageName;
        // The version code decides between offering an update and applying. In MainScreenTest, 8
        // gets the update dialog and 9 gets the apply action.
        installed.versionCode = versionCode;
        shadowOf(app.getPackageManager()).installPackage(installed);
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    LinearLayout rows() {
        return (LinearLayout) activity.findViewById(R.id.linear_listview);
    }

    /** The address of the next activity started, such as a store page. */
    String nextStarted() {
        // Idles the main looper first, so an activity start that was posted is recorded before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity().getDataString();
    }
}
