/*
 * Pager adapter that turns each promotion in a list into a page with a rounded image. Every page
 * except the last also gets a name and a coloured date-and-status line. This matches the lists
 * from HomePromotionAdapter, which end with an image-only "more" page. A click on any page passes
 * its position to the listener. Pages are added and removed by the adapter itself, and each page
 * view serves as its own key.
 */
package com.rs.dhb.base.adapter.homefragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.home.model.HomeMidBean;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.utils.OnPositionClickListener;

import java.util.List;

/**
 * Describe：banner adapter
 */
public class HomePromotionBannerAdapter extends PagerAdapter {
    private OnPositionClickListener clickListener;
    private LayoutInflater inflater;
    /**
     * Holds the caller's list reference, not a copy; getCount reads its current size each time.
     */
    private final List<HomeMidBean.PromotionBean.PromotionListBean> promotionList;

    @Override
    @SuppressLint("ResourceAsColor")
    public Object instantiateItem(ViewGroup container, int position) {
        return createPromotionView(container, position);
    }

    /**
     * @param clickListener :item 监听
     */
    public HomePromotionBannerAdapter(Context context, OnPositionClickListener clickListener, List<HomeMidBean.PromotionBean.PromotionListBean> promotionList) {
        this.clickListener = clickListener;
        this.promotionList = promotionList;
        inflater = LayoutInflater.from(context);
    }

    @SuppressLint("ResourceAsColor")
    public View createPromotionView(ViewGroup vp, final int position) {
        final HomeMidBean.PromotionBean.PromotionListBean promotionListBean = promotionList.get(position);
        View contentView = inflater.inflate(R.layout.item_home_promotion_viewpager, vp, false);
        SimpleDraweeView imageView = (SimpleDraweeView) contentView.findViewById(R.id.image_view);
        // Rounds all four corners using a radius read from a dimen resource, applied per page
        // through the drawee hierarchy.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(CommonUtils.getDimenPixelById(R.dimen.dimen_10_dip));
        imageView.getHierarchy().setRoundingParams(roundingParams);
        TextView tvName = (TextView) contentView.findViewById(R.id.tv_name);
        final TextView tvTime = (TextView) contentView.findViewById(R.id.time);
        // Every page except the last gets labels; the last index is treated as the image-only
        // page.
        if (position != promotionList.size() - 1) {
            CommonUtils.setVisibilityAll(View.VISIBLE, tvTime, tvName);
            // The text reads begin date, " - ", end date, two spaces, then the status string.
            tvTime.setText(promotionListBean.getBegin_date() + " - " + promotionListBean.getEnd_date() + "  " + promotionListBean.getPromotion_status());
            // Status strings must match exactly: in progress, ended, and not yet started, each
            // with its own left icon and text colour. Any other status keeps the layout's default
            // icon and colour.
            switch (promotionListBean.getPromotion_status()) {
                case "进行中":
                    CommonUtils.setLeftDrawable(tvTime, CommonUtils.getDrawableById(R.drawable.home_sales_time_underway));
                    tvTime.setTextColor(CommonUtils.getColorById(R.color.logo_color2));
                    break;
                case "已结束":
                    CommonUtils.setLeftDrawable(tvTime, CommonUtils.getDrawableById(R.drawable.home_sales_time_over));
                    tvTime.setTextColor(Color.GRAY);
                    break;
                case "未开始":
                    CommonUtils.setLeftDrawable(tvTime, CommonUtils.getDrawableById(R.drawable.home_sales_time_coming));
                    tvTime.setTextColor(CommonUtils.getColorById(R.color.new_black_text_color));
                    break;
            }

            tvName.setText(promotionListBean.getPromotion_name());
        } else {
            // INVISIBLE rather than GONE hides the labels but keeps their layout space.
            CommonUtils.setVisibilityAll(View.INVISIBLE, tvTime, tvName);
        }
        imageView.setImageURI(promotionListBean.getPicture_url());
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // For the caller, the last index means the "more" page.
                    clickListener.onClick(position);
                }
            }
        });
        vp.addView(contentView);
        return contentView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Balances the addView done in createPromotionView for the same view.
        container.removeView((View) object);
    }


    @Override
    public int getCount() {
        return promotionList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
