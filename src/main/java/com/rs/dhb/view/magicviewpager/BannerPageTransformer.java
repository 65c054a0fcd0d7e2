package com.rs.dhb.view.magicviewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shows the neighbours of the current banner page shrunk by scaleGap and moved towards it by
 * pageMargin (px), so they peek in at the sides.
 */
public class BannerPageTransformer implements ViewPager.PageTransformer {
    private int pageMargin;
    private float scaleGap;

    public BannerPageTransformer(int pageMargin, float scaleGap) {
        this.pageMargin = pageMargin;
        this.scaleGap = scaleGap;
    }

    @Override
    public void transformPage(View page, float position) {
        // Positions beyond one page are clamped, so far pages keep the neighbour's look. For
        // example, a scaleGap of 0.2 at position 0.5 gives a scale of 0.9 and a shift of -0.5 ×
        // pageMargin.
        float offset = Math.max(-1f, Math.min(1f, position));
        float scale = 1f - scaleGap * Math.abs(offset);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setTranslationX(-offset * pageMargin);
    }
}
