/*
 * A FrameLayout with only the constructor used from code, so it can be created in code but not
 * inflated from XML.
 */
package com.welrovan.phone.screen.beautiful.theme.free;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A layout that wraps one page of a pager; its first child is the page itself.
 */
public class PagerItemLayout extends FrameLayout {
    public PagerItemLayout(Context context) {
        super(context);
    }
}
