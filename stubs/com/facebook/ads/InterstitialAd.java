/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not served here and
 * reaches an ad network that is not here: only the members the app calls; every load reports an
 * error (no fill).
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    /**
     * Ignores both arguments; no request is ever made.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdError.reportNoFill(this, listener);
    }

    /** Nothing is loaded, so nothing shows. */
    public boolean show() {
        return false;
    }
}
