/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not served here and
 * reaches an ad network that is not here: only the members the app calls; every load reports an
 * error (no fill).
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
