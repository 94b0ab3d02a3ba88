/*
 * Extends the support ViewPager with page transforms driven by scrolling. The adapter fills a map
 * from position to view. Each onPageScrolled call gives the left page -offset and the right page 1
 * - offset, and transformPage turns that distance into the selected effect plus an optional fade.
 */
package com.welrovan.phone.screen.beautiful.theme.free;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * The slideshow's pager. The adapter records each page's view with setObjectForPosition; while
 * the pager scrolls, the two pages on either side of the scroll are transformed by the chosen
 * effect and, with fade on, their alpha follows the scroll.
 */
public class JazzyViewPager extends ViewPager {

    public enum TransitionEffect {
        Standard, CubeIn, CubeOut, ZoomIn, ZoomOut
    }

    private TransitionEffect effect = TransitionEffect.Standard;
    private boolean fadeEnabled = false;
    /**
     * Keyed by page position. A second view recorded for the same position replaces the first.
     */
    private final HashMap<Integer, View> pages = new HashMap<>();

    public JazzyViewPager(Context context) {
        super(context);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        this.effect = effect;
    }

    public void setFadeEnabled(boolean enabled) {
        fadeEnabled = enabled;
    }

    public boolean getFadeEnabled() {
        return fadeEnabled;
    }

    /**
     * Records the view that the adapter made for a position.
     */
    public void setObjectForPosition(View view, int position) {
        pages.put(position, view);
    }

    /**
     * The view recorded for a position, or null.
     */
    public View findViewFromObject(int position) {
        return pages.get(position);
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        // Example: position 1 with offset 0.25 places page 1 at -0.25 and page 2 at 0.75. With
        // offset 0, page 1 is centred and page 2 is one full page to the right.
        transformPage(findViewFromObject(position), -offset);
        transformPage(findViewFromObject(position + 1), 1 - offset);
    }

    /**
     * Moves a page by where it stands: 0 is centred, -1 one page to the left, 1 one page to the
     * right.
     */
    private void transformPage(View page, float where) {
        if (page == null) {
            return;
        }
        float width = page.getWidth();
        // All effects turn or scale about the vertical middle of the page.
        page.setPivotY(page.getHeight() / 2f);
        switch (effect) {
            case CubeIn:
                // CubeIn turns the left page about its left edge and the right page about its
                // right edge. A page at 0.5 is turned -45 degrees.
                page.setPivotX(where < 0 ? 0 : width);
                page.setRotationY(-90 * where);
                break;
            case CubeOut:
                // CubeOut turns each page about the edge it shares with its neighbour. A page at
                // 0.5 is turned 90 × 0.5 = 45 degrees, which JazzyViewPagerTest checks.
                page.setPivotX(where < 0 ? width : 0);
                page.setRotationY(90 * where);
                break;
            case ZoomIn:
                page.setPivotX(width / 2f);
                // Scale shrinks linearly with distance: a centred page is full size, and a page
                // one whole page away is half size.
                page.setScaleX(1 - Math.abs(where) / 2);
                page.setScaleY(1 - Math.abs(where) / 2);
                break;
            case ZoomOut:
                page.setPivotX(width / 2f);
                // Scale grows linearly with distance: a page one whole page away is one and a half
                // times its size.
                page.setScaleX(1 + Math.abs(where) / 2);
                page.setScaleY(1 + Math.abs(where) / 2);
                break;
            // Standard changes no geometry; only the alpha line below applies.
            default:
                break;
        }
        // With fade on, alpha falls linearly with distance, so half a page away gives 0.5. With
        // fade off, alpha is set back to 1, so turning fade off restores faded pages on the next
        // scroll.
        page.setAlpha(fadeEnabled ? 1 - Math.abs(where) : 1);
    }
}
