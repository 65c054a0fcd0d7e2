/*
 * Renders the home screen's combo-package cards in a BaseQuickAdapter list. For each row, convert
 * casts the item and bindCombo fills the card. It sets the first card's left margin and rebuilds a
 * strip of up to three package pictures joined by plus icons. It writes the prices, goods count,
 * name, and a date line coloured by package status. It also attaches a click that reports the row
 * position and package id to an optional ViewCallback. The margin, pictures, texts, colours and
 * listener are all set again on each bind, so a recycled card keeps nothing from its previous row.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.home.model.HomeMidBean;
import com.rs.dhb.utils.CommonUtils;

import java.util.List;

public class HomeComboAdapter extends BaseQuickAdapter {
    /**
     * This listener is optional; clicks are ignored while it is null. It can be set or replaced at
     * any time, because the click handler reads it when the click happens rather than at bind
     * time.
     */
    private ViewCallback listener;
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every element of the data list must be a ComboListBean, otherwise this cast throws a
        // ClassCastException.
        bindCombo(helper,(HomeMidBean.PromotionBean.ComboListBean)item);
    }
    public void setListener(ViewCallback listener) {
        this.listener = listener;
    }
    public HomeComboAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }
    protected void bindCombo(final BaseViewHolder helper, final HomeMidBean.PromotionBean.ComboListBean bean) {
        applyFirstMargin(helper.getLayoutPosition(), (LinearLayout) helper.getView(R.id.root_layout));
        // Pictures in img_layout are cleared and added again on each bind, so a recycled row
        // drops its old views.
        loadImages(helper, bean.getGoods_picture());
        ((TextView) helper.getView(R.id.save_price)).setText(CommonUtils.makeSmallDecimalSpan("￥" + bean.getSave_money(), R.dimen.dimen_18_dip));
        ((TextView) helper.getView(R.id.tc_price)).setText("￥" + bean.getPackage_amount());
        ((TextView) helper.getView(R.id.goods_count)).setText(AppHelper.appContext.getString(R.string.gong_djc) + bean.getGoods_counts() + AppHelper.appContext.getString(R.string.zhongshangpin_sx3));
        ((TextView) helper.getView(R.id.tc_name)).setText(bean.getPackage_name());
        TextView time = helper.getView(R.id.time);
        // The status text is appended after the two dates. The same text then picks the colour and
        // clock icon below.
        time.setText(bean.getBegin_date() + " - " + bean.getEnd_date() + "  " + bean.getPackage_status());
        Drawable drawable;
        // The status is compared with localized strings for the two known states. Only an exact
        // match gets the orange or near-black styling. Any other status, null included, falls
        // through to the grey colour and the third icon.
        if (AppHelper.appContext.getString(R.string.jinxingzhong_kwa).equals(bean.getPackage_status())) {
            time.setTextColor(Color.parseColor("#FF6645"));
            drawable = time.getContext().getResources().getDrawable(R.drawable.tc_time);
        } else if (AppHelper.appContext.getString(R.string.weikaishi_ih9).equals(bean.getPackage_status())) {
            time.setTextColor(Color.parseColor("#191919"));
            drawable = time.getContext().getResources().getDrawable(R.drawable.tc_time2);
        } else {
            time.setTextColor(Color.parseColor("#4C4C4C"));
            drawable = time.getContext().getResources().getDrawable(R.drawable.tc_time3);
        }
        // setCompoundDrawables uses the drawable's own bounds. The drawable is therefore sized to
        // its minimum width and height first, or it would not show properly.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        time.setCompoundDrawables(drawable, null, null, null);
        // Each bind replaces the previous listener with one that captures this row's bean. The
        // position is read through getLayoutPosition at click time, so it reflects any moves made
        // after binding.
        helper.getView(R.id.root_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.adapterViewClicked(helper.getLayoutPosition(), v, bean.getPackage_id());
                }
            }
        });
    }
    /**
     * Only position 0 gets the 30dip left margin. Every other row is set back to 0, because a view
     * recycled from the first row would otherwise keep the wider margin.
     */
    private void applyFirstMargin(int position, LinearLayout root) {
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) root.getLayoutParams();
        if (position == 0) {
            mlp.leftMargin = root.getResources().getDimensionPixelOffset(R.dimen.dimen_30_dip);
        } else {
            mlp.leftMargin = 0;
        }
        root.setLayoutParams(mlp);
    }
    // Shows at most three pictures; a "more" marker follows when there are further ones.
    private void loadImages(final BaseViewHolder helper, List<String> picurls) {
        LinearLayout imgLayout = (LinearLayout) helper.getView(R.id.img_layout);
        imgLayout.removeAllViews();
        // Caps the picture count at three, and picurls must not be null. For example, 5 urls give
        // loop 3 plus a more marker, 2 urls give loop 2 and no marker, and an empty list draws
        // nothing.
        int loop = 3;
        if (picurls.size() > loop) {
            loop = 3;
        } else {
            loop = picurls.size();
        }
        for (int i=0;i<loop;i++){
            // Only the last drawn picture skips the trailing plus icon. Three pictures therefore
            // lay out as picture, plus, picture, plus, picture, followed by the marker if more
            // exist.
            boolean padding = i == (loop -1);
            addImage(imgLayout, picurls.get(i), padding);
        }
        if (picurls.size() > loop){
            Context context = imgLayout.getContext();
            int width = (int) context.getResources().getDimension(R.dimen.dimen_32_dip);
            int height = (int) context.getResources().getDimension(R.dimen.dimen_8_dip);
            int margin = (int) context.getResources().getDimension(R.dimen.dimen_15_dip);
            ImageView img  = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.leftMargin = margin;
            img.setLayoutParams(params);
            img.setImageResource(R.drawable.home_ddd);
            imgLayout.addView(img);
        }
    }
    private void addImage(LinearLayout imgLayout, String url, boolean lastImg) {
        Context context = imgLayout.getContext();
        // getDimension returns pixels as a float, and the int cast drops any fraction. The same
        // truncation applies to the spacing sizes below.
        int imgSize = (int) context.getResources().getDimension(R.dimen.dimen_135_dip);
        SimpleDraweeView sdv = new SimpleDraweeView(context);
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(2f);
        sdv.getHierarchy().setRoundingParams(roundingParams);
        sdv.getHierarchy().setPlaceholderImage(R.drawable.invalid);
        sdv.setBackgroundResource(R.drawable.img_border_gray);
        sdv.setPadding(1, 1, 1, 1);
        sdv.setLayoutParams(new LinearLayout.LayoutParams(imgSize, imgSize));
        sdv.setImageURI(Uri.parse(url));
        imgLayout.addView(sdv);
        if (!lastImg) {
            int w = (int) context.getResources().getDimension(R.dimen.dimen_17_dip);
            ImageView iv = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, w);
            lp.leftMargin = (int) context.getResources().getDimension(R.dimen.dimen_5_dip);
            lp.rightMargin = (int) context.getResources().getDimension(R.dimen.dimen_5_dip);
            iv.setLayoutParams(lp);
            iv.setImageResource(R.drawable.tc_add);
            imgLayout.addView(iv);
        }
    }
}
