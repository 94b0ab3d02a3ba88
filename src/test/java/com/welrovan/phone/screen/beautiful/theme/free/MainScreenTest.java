/*
 * Checks the main screen at start, the apply button against the launcher's install state, the
 * developer links and the permission request. If the launcher is absent or below version 9, apply
 * shows a dialog whose positive button opens the launcher's store page. At version 9 it sends the
 * launcher's theme action with this app's package and shows a toast.
 */
package com.welrovan.phone.screen.beautiful.theme.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTest {

    @Test
    public void startShowsTheSlidesIconsLabelAndNativeAdFallback() throws Exception {
        launch();
        assertEquals("Download", ((Button) activity.findViewById(R.id.btn)).getText().toString());
        assertEquals(4, ((JazzyViewPager) activity.findViewById(R.id.jazzy_pager)).getAdapter().getCount());
        LinearLayout nativeAds = (LinearLayout) activity.findViewById(R.id.native_ad_container);
        // With no ad loaded, the native ad container still holds a layout that includes the
        // call-to-action view.
        assertNotNull(nativeAds.findViewById(R.id.native_ad_call_to_action));
    }

    private void applyOpensTheLauncherStorePageThrough(String dialogTitle) throws Exception {
        launch();
        click(R.id.btn);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(dialogTitle, shadowOf(dialog).getTitle().toString());
        // The positive button is the one that leads to the store page; its title is checked first.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("market://details?id=" + LAUNCHER, nextStarted());
    }

    @Test
    public void applyWithoutTheLauncherOffersItsDownload() throws Exception {
        applyOpensTheLauncherStorePageThrough("Download Launcher App");
    }

    @Test
    public void applyWithALauncherBelowVersion9OffersTheUpdate() throws Exception {
        install(LAUNCHER, 8);
        applyOpensTheLauncherStorePageThrough("Update Launcher App");
    }

    @Test
    public void applyWithLauncher9StartsItsThemeAction() throws Exception {
        install(LAUNCHER, 9);
        launch();
        click(R.id.btn);
        Intent apply = shadowOf(app).getNextStartedActivity();
        assertEquals(LAUNCHER + ".Launcher.action", apply.getAction());
        assertEquals(LAUNCHER, apply.getPackage());
        // The launcher learns which theme to apply from the data extra, which carries this app's
        // package name.
        assertEquals(app.getPackageName(), apply.getStringExtra("data"));
        assertEquals("Theme Applied Successfully.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resumeTurnsTheLabelToApplyOnceTheLauncherIsInstalled() throws Exception {
        launch();
        install(LAUNCHER, 9);
        // Pausing and resuming makes the screen read the install state again, so the label changes
        // without a restart.
        controller.pause().resume();
        assertEquals("Apply", ((Button) activity.findViewById(R.id.btn)).getText().toString());
    }

    @Test
    public void developerLinksOpenTheStoreSearchElseTheWebPage() throws Exception {
        // With checkActivities on, a start fails unless some activity resolves the intent, which
        // lets the test choose which schemes can open.
        shadowOf(app).checkActivities(true);
        // At first only https can open, so the developer link falls back to the web page. Once
        // market is added, the store search is chosen.
        addViewer("https");
        launch();
        click(R.id.b4);
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", nextStarted());
        addViewer("market");
        click(R.id.more);
        assertEquals("market://search?q=pub:Example+Studio", nextStarted());
    }

    private void addViewer(String scheme) {
        ComponentName viewer = new ComponentName("viewer." + scheme, "viewer.View");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    @Test
    public void startRequestsThePermissionsNotYetGranted() throws Exception {
        // Storage is granted up front, so only the two location permissions should appear in the
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        launch();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                request.requestedPermissions);
    }
}
