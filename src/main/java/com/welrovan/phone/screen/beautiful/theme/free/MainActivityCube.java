/*
 * Shows the four slide drawables in a JazzyViewPager that turns with CubeOut. The adapter creates
 * one ImageView per position, adds it to the pager and records it with setObjectForPosition, so
 * the pager can find and transform the view while scrolling. destroyItem removes the view found
 * under the same position.
 */
package com.welrovan.phone.screen.beautiful.theme.free;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The theme's preview: its four pictures full screen in a JazzyViewPager with a cube effect.
 */
public class MainActivityCube extends Activity {
    /**
     * The array order sets the page order, and getCount follows its length, so one more entry adds
     * one more page.
     */
    Integer[] slideImages = {R.drawable.image1, R.drawable.image2, R.drawable.image3, R.drawable.image4};
    private JazzyViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_cube);
        pager = (JazzyViewPager) findViewById(R.id.jazzy_pager);
        pager.setTransitionEffect(JazzyViewPager.TransitionEffect.CubeOut);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return slideImages.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView v = new ImageView(MainActivityCube.this);
                v.setScaleType(ImageView.ScaleType.CENTER_CROP);
                v.setImageResource(slideImages[position]);
                // The page is added at full width and height, so the cube turns whole screens.
                container.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Without this record, onPageScrolled would find null for this position and the
                // page would scroll flat.
                pager.setObjectForPosition(v, position);
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The view is looked up by position, not taken from the object argument.
                container.removeView(pager.findViewFromObject(position));
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the key, so an identity check is the
                // match.
                return view == object;
            }
        });
    }
}
