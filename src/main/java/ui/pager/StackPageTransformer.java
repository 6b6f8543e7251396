package ui.pager;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class StackPageTransformer implements ViewPager2.PageTransformer {
    private static final float MIN_SCALE = 0.75F;

    @Override
    public final void transformPage(View view, float position) {
        int pageWidth = view.getWidth();

        // Position is measured in page widths from the current page: 0 is centred, -1 one page
        // left, 1 one page right.
        if (position < -1.0F) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0.0F);
        } else if (position <= 0.0F) { // [-1,0]
            // Use the default slide transition when moving to the left page
            view.setAlpha(1.0F);
            // Pages are reused, so reset every property a page may keep from the right-hand
            // branch.
            view.setTranslationX(0.0F);
            view.setTranslationZ(0.0F);
            view.setScaleX(1.0F);
            view.setScaleY(1.0F);
        } else if (position <= 1.0F) { // (0,1]
            // Fade the page out.
            float one = 1;
            view.setAlpha(one - position);

            // Counteract the default slide transition
            view.setTranslationX(pageWidth * -position);
            // Move it behind the left page
            view.setTranslationZ(-1.0F);

            // Scale the page down (between MIN_SCALE and 1)
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (one - Math.abs(position));
            // At position 0.5: alpha 0.5, scale 0.75 + 0.25 × 0.5 = 0.875, shifted left by half a
            // page.
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0.0F);
        }
    }
}
