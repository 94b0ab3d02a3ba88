/*
 * Stand-in for the AdMob SDK (com.google.android.gms.ads), which is not served here and reaches an
 * ad network that is not here: only the members the app calls; every load reports no fill.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The banner slot: it stays empty. */
public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No fill; the app sets no listener on its banner. */
    public void loadAd(AdRequest request) {
    }
}
