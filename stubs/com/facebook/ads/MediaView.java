/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not served here and
 * reaches an ad network that is not here: only the members the app calls; every load reports an
 * error (no fill).
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing, so no ad image or video is ever shown.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
