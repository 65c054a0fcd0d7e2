/*
 * Binds promotion groups into rows, where each item is a list of promotions of one type. For each
 * row it adds a local "more" image page to the end of that list and titles the row from the first
 * entry. The list is then shown in a ViewPager through HomePromotionBannerAdapter. A click on the
 * last page opens the sale list; other pages open a goods list or a sale detail screen, chosen by
 * promotion type.
 */
package com.rs.dhb.base.adapter.homefragment;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rs.push.R;
import com.rs.dhb.goods.activity.GoodsListActivity;
import com.rs.dhb.home.model.HomeMidBean;
import com.rs.dhb.sale.activity.SaleDetailActivity;
import com.rs.dhb.sale.activity.SaleListActivity;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.utils.OnPositionClickListener;
import com.rs.dhb.view.magicviewpager.BannerPageTransformer;

import java.util.List;

/**
 * Describe：促销活动 adapter
 */
public class HomePromotionAdapter extends BaseQuickAdapter{

    /**
     * Used both to build each row's pager adapter and to start activities from page clicks.
     */
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertPromotion(helper, (List<HomeMidBean.PromotionBean.PromotionListBean>) item);
    }

    public HomePromotionAdapter(@Nullable List<List<HomeMidBean.PromotionBean.PromotionListBean>> data, Context context) {
        super(R.layout.item_home_promotion, data);
        this.context = context;
    }

    protected void convertPromotion(BaseViewHolder helper, final List<HomeMidBean.PromotionBean.PromotionListBean> promotions) {
        // Bean with only an image URL set; as the last list element it marks the "more" page.
        HomeMidBean.PromotionBean.PromotionListBean addData = new HomeMidBean.PromotionBean.PromotionListBean();
        // Appends a trailing local-image page to the shared list once, so a later bind of the same
        // list reuses it. This changes the caller's list, so the list must be mutable or add throws.
        addData.setPicture_url("res://com.rs.dhb/" + R.drawable.home_promotion_more);
        // An empty list always gets the page. A list of three promotions grows to four; a second
        // bind then finds the marker URL at index 3 and adds nothing.
        if (promotions.isEmpty()
                || !addData.getPicture_url().equals(promotions.get(promotions.size() - 1).getPicture_url())) {
            promotions.add(addData);
        }
        // If the incoming list was empty, index 0 is the added page, whose type label was never
        // set.
        helper.setText(R.id.tv_name, promotions.get(0).getPromotion_type_zh());
        ViewPager vpPromotion = helper.getView(R.id.vp_image);
        // Keeps up to three pages on each side of the current one attached to the pager.
        vpPromotion.setOffscreenPageLimit(3);
        vpPromotion.setPageTransformer(false, new BannerPageTransformer(CommonUtils.getDimenPixelById(R.dimen.dimen_15_dip), 0.08f));
        vpPromotion.setAdapter(new HomePromotionBannerAdapter(
                context, new OnPositionClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent;
                // The added page is always last, so with four pages position 3 opens the sale
                // list.
                if (position == promotions.size() - 1) {
                    intent = new Intent(context, SaleListActivity.class);
                } else {
                    // Putting the constant first makes a null type fall through to the sale detail
                    // branch.
                    if ("full_gift".equals(promotions.get(position).getPromotion_type())) {
                        intent = new Intent(context, GoodsListActivity.class);
                        intent.putExtra("full_gift_id", promotions.get(position).getPromotion_id());
                    } else {
                        intent = new Intent(context, SaleDetailActivity.class);
                        intent.putExtra("promotion_id", promotions.get(position).getPromotion_id());
                    }
                }
                context.startActivity(intent);
            }
        }, promotions));
    }
}
