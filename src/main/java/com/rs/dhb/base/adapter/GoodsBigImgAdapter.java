/*
 * Supplies the pages of a rolling image pager, one page per goods image URL, each view built by
 * ImageHelper. An empty URL array switches to the placeholders array, so a single fallback page
 * still appears.
 */
package com.rs.dhb.base.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.adapter.DynamicPagerAdapter;
import com.rs.push.R;
import com.rs.dhb.image.ImageHelper;

public class GoodsBigImgAdapter extends DynamicPagerAdapter {

    private String[] imageUrls;
    private boolean isFixedSize;
    private boolean isEmpty;
    private int[] placeholders = {R.drawable.invaild_good_detail};

    public GoodsBigImgAdapter(String[] urls,boolean isFixedSize){
        this.isFixedSize = isFixedSize;
        imageUrls = urls;
        // isEmpty is fixed at construction and decides what both getCount and getView use.
        if (imageUrls.length == 0){
            isEmpty = true;
        }
    }

    @Override
    public View getView(ViewGroup container,int position) {

        View root;
        if (isEmpty){
            ImageView placeHolder = new ImageView(container.getContext());
            placeHolder.setImageResource(placeholders[position]);
            placeHolder.setScaleType(ImageView.ScaleType.CENTER_CROP);
            placeHolder.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            root = placeHolder;
        }else {
            // isFixedSize chooses between ImageHelper argument 0 with -1 and argument 1 with the
            // invaild_good_detail drawable.
            if (isFixedSize){
                root = ImageHelper.loadImageViewInGroup(imageUrls[position],container.getContext(),container,0,-1);
            }else {
                root = ImageHelper.loadImageViewInGroup(imageUrls[position], container.getContext(), container,1,R.drawable.invaild_good_detail);
            }
        }

        return root;
    }

    @Override
    public int getCount() {
        // Empty input gives placeholders.length pages, which is 1, so placeholders[position] in
        // getView stays in range.
        return isEmpty?placeholders.length:imageUrls.length;
    }
}
