/*
 * Stand-in for the AdMob SDK (com.google.android.gms.ads), which is not served here and reaches an
 * ad network that is not here: only the members the app calls; every load reports no fill.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
