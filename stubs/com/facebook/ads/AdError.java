/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not served here and
 * reaches an ad network that is not here: only the members the app calls; every load reports an
 * error (no fill).
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdError {
    /**
     * Has no error code or message here, unlike the SDK's NO_FILL.
     */
    public static final AdError NO_FILL = new AdError();

    /** Tells the listener, on the main thread, that no ad was found. */
    static void reportNoFill(final Ad ad, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(ad, NO_FILL);
                }
            }
        });
    }
}
