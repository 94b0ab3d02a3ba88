/*
 * Checks where the more-apps rows, the top icons and the pending app come from. Offline they come
 * from banners.json and online from the server's categories. A failed fetch gives no rows, and a
 * broken item gives a partial parse. category and item build the server's JSON by hand, with each
 * item carrying every key.
 */
package com.welrovan.phone.screen.beautiful.theme.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;

public class MoreAppsTest extends AppTest {

    static String category(String name, String... items) {
        return "{\"name\":\"" + name + "\",\"items\":[" + String.join(",", items) + "]}";
    }

    static String item(String name, String packageName, int order) {
        // Every key is present. Dropping any one of them makes the item unparseable, as the last
        // test does with url.
        return "{\"name\":\"" + name + "\",\"banner\":\"" + IMAGE + "\",\"category\":\"c\",\"app\":\"a\",\"desc\":\"d\","
                + "\"downloads\":\"1\",\"id\":\"1\",\"image\":\"" + IMAGE + "\",\"is_web\":false,\"order\":" + order
                + ",\"package_name\":\"" + packageName + "\",\"rating\":\"4\",\"tracking_url\":\"\",\"url\":\"\"}";
    }

    private String rowName(int row) {
        return ((TextView) rows().getChildAt(row).findViewById(R.id.wallpapername)).getText().toString();
    }

    @Test
    public void offlineRowsComeFromBannersJson() throws Exception {
        offline();
        launch();
        // Three offline rows; index 1 is the second tool entry.
        assertEquals(3, rows().getChildCount());
        assertEquals("GPS Route Finder", rowName(1));
        Button install = (Button) rows().getChildAt(1).findViewById(R.id.btn);
        assertEquals("INSTALL NOW", install.getText().toString());
        install.performClick();
        assertEquals("market://details?id=com.examplestudio.gpsroutefinder", nextStarted());
        // The third top icon offline opens a fixed store page from the offline list.
        click(R.id.app3);
        assertEquals("market://details?id=com.examplestudio.flowerphotoframes", nextStarted());
    }

    @Test
    public void onlineListsTopIconsAndPendingAppComeFromTheServer() throws Exception {
        // Items are listed out of order so that sorting by order shows: TOP3 gives top.a, top.b
        // and top.c to app1 through app3, and BANNERS gives the two rows.
        serve("[" + category("TOP3", item("Third", "top.c", 3), item("First", "top.a", 1), item("Second", "top.b", 2))
                + "," + category("FULL SCREEN ADS", item("Later", "full.later", 2), item("Installed", "full.installed", 1),
                        item("Latest", "full.latest", 3))
                + "," + category("FULL", item("Full", "full.app", 1))
                + "," + category("BANNERS", item("Banner One", "banner.one", 1), item("Banner Two", "banner.two", 2)) + "]");
        // full.installed has the lowest order but is installed, so the pending app becomes the
        // next by order, Later, and not Latest.
        install("full.installed", 1);
        launch();
        assertEquals(2, rows().getChildCount());
        assertEquals("Banner Two", rowName(1));
        rows().getChildAt(1).performClick();
        assertEquals("market://details?id=banner.two", nextStarted());
        click(R.id.app1);
        assertEquals("market://details?id=top.a", nextStarted());
        click(R.id.app3);
        assertEquals("market://details?id=top.c", nextStarted());
        assertEquals("Later", MainActivity.pendingAppName);
        assertEquals("full.later", MainActivity.pendingAppPackage);
    }

    @Test
    public void failedFetchLeavesTheScreenUpWithNoRows() throws Exception {
        // Stopping the server before launch makes the fetch fail while the device still reports a
        // network.
        server.stop();
        launch();
        assertFalse(activity.isFinishing());
        assertEquals(0, rows().getChildCount());
        assertEquals("Download", ((Button) activity.findViewById(R.id.btn)).getText().toString());
        click(R.id.app1);
        // The top icon then keeps its built-in offline target.
        assertEquals("market://details?id=com.examplestudio.callernameannouncer", nextStarted());
    }

    @Test
    public void itemMissingAKeyStopsTheParseAndKeepsTheItemsBeforeIt() throws Exception {
        // Removing the url key breaks the second TOP3 item. First, which was parsed before it,
        // still fills app1, while the BANNERS rows and the pending app are never set.
        serve("[" + category("TOP3", item("First", "top.a", 1), item("Broken", "top.b", 2).replace(",\"url\":\"\"", ""))
                + "," + category("BANNERS", item("Banner One", "banner.one", 1)) + "]");
        launch();
        assertEquals(0, rows().getChildCount());
        click(R.id.app1);
        assertEquals("market://details?id=top.a", nextStarted());
        assertNull(MainActivity.pendingAppName);
    }
}
