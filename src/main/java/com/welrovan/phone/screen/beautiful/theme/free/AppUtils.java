/*
 * Small helpers around the more-apps list: a network test that chooses between the server and the
 * offline list, a check for an installed package through PackageManager, and an in-place sort by
 * order. The first two are static and need only a Context. sortByOrder needs an instance.
 */
package com.welrovan.phone.screen.beautiful.theme.free;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AppUtils {

    /**
     * The more-apps server is used when any network reports CONNECTED, the same test as
     * MainActivity.isNetworkConnected, so the list that is loaded agrees with useRemoteData. A
     * missing ConnectivityManager or a null array counts as offline.
     */
    public static boolean isRemoteEnabled(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networks = connectivityManager == null ? null : connectivityManager.getAllNetworkInfo();
        if (networks != null) {
            for (NetworkInfo info : networks) {
                // A single connected network of any type is enough, and the networks after it are
                // not looked at.
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isInstalled(String packageName, Context context) {
        try {
            // Only whether the lookup succeeds matters; the PackageInfo is dropped. A package that
            // is not installed raises NameNotFoundException, which becomes false.
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Sorts the list in place by "order", lowest first, and returns it.
     */
    public ArrayList<AppItem> sortByOrder(ArrayList<AppItem> apps) {
        Collections.sort(apps, new Comparator<AppItem>() {
            @Override
            public int compare(AppItem first, AppItem second) {
                // Integer.compare avoids the overflow that subtracting two orders could cause.
                // Collections.sort is stable, so items with equal orders keep their relative
                // place. For example, orders 3, 1, 2 come out as 1, 2, 3.
                return Integer.compare(first.getOrder(), second.getOrder());
            }
        });
        return apps;
    }
}
