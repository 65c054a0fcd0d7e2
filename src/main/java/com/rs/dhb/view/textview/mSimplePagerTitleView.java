package com.rs.dhb.view.textview;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Banner indicator slot: a title view with no text; the first slot is the wrap-around placeholder
 * and never shows as selected.
 */
public class mSimplePagerTitleView extends SimplePagerTitleView {

    private boolean firstPosition;

    public mSimplePagerTitleView(Context context) {
        super(context);
    }

    public void setFirstPosition(boolean firstPosition) {
        // Set when the slot is created; only the first slot should have this set.
        this.firstPosition = firstPosition;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // The first slot ignores selection and keeps its normal look; deselection is left
        // unchanged.
        if (!firstPosition) super.onSelected(index, totalCount);
    }
}
