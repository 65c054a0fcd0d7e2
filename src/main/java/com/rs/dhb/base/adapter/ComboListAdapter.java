/*
 * Shows a list of combo packages, each row with a strip of goods thumbnails joined by plus icons,
 * the savings and package prices, a goods count, the name, and a date range with a status whose
 * color and icon depend on that status. The constructor and setData copy each item's picture list
 * into a map keyed by list index. bindImages then reads that map by the holder's layout position,
 * so the map must hold every position before rows bind. Row taps go to the ViewCallback set
 * through setClickListener.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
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
import com.rs.dhb.promotion.model.ComboListResult;
import com.rs.dhb.utils.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComboListAdapter extends BaseQuickAdapter {

    private ViewCallback clickListener;
    private Map<Integer, List<String>> picturesByPosition = new HashMap<>();

    /**
     * data must be non-null here because size() is called on it, and every element is cast to
     * ListBean.
     */
    public ComboListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        for (int ii = 0; ii < data.size(); ii++) {
            ComboListResult.DataBean.ListBean listBean = (ComboListResult.DataBean.ListBean) data.get(ii);
            picturesByPosition.put(ii, listBean.getGoods_picture());
        }
    }

    public void setClickListener(ViewCallback cb) {
        this.clickListener = cb;
    }

    /**
     * Overwrites the picture lists for indices 0..n-1 with those of the given list, then asks
     * every row to rebind.
     */
    public void setData(List<ComboListResult.DataBean.ListBean> data){
        for (int ii = 0; ii < data.size(); ii++) {
            ComboListResult.DataBean.ListBean listBean = data.get(ii);
            picturesByPosition.put(ii, listBean.getGoods_picture());
        }
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ComboListResult.DataBean.ListBean data = (ComboListResult.DataBean.ListBean) item;
        bindItem(helper, data);
    }

    /**
     * 绑定 item 条目内容
     *
     * @param helper BaseViewHolder
     * @param data   ComboListResult.DataBean.ListBean
     */
    protected void bindItem(BaseViewHolder helper, ComboListResult.DataBean.ListBean data) {
        // Pictures are looked up by layout position in the map, not read from data, so they depend
        // on the map following the adapter's order.
        bindImages(helper, helper.getLayoutPosition());

        ((TextView) helper.getView(R.id.save_price)).setText(CommonUtils.makeSmallDecimalSpan("￥" + data.getSave_money(), R.dimen.dimen_22_dip));
        ((TextView) helper.getView(R.id.tc_price)).setText("￥" + data.getPackage_amount());
        ((TextView) helper.getView(R.id.goods_count)).setText(AppHelper.appContext.getString(R.string.gong_djc)+data.getGoods_counts()
                +AppHelper.appContext.getString(R.string.zhongshangpin_sx3));
        ((TextView) helper.getView(R.id.tc_name)).setText(data.getPackage_name());
        //格式化时间
        TextView time = helper.getView(R.id.time);
        time.setText(data.getBegin_date() + " - "
                + data.getEnd_date() + "  "
                + data.getPackage_status());
        Drawable drawable;
        // Three styles are possible: a status equal to the first string resource gives #FF6645
        // with tc_time, one equal to the second gives #191919 with tc_time2, and any other status,
        // null included, gives #4C4C4C with tc_time3.
        if(AppHelper.appContext.getString(R.string.jinxingzhong_kwa).equals(data.getPackage_status())) {
            time.setTextColor(Color.parseColor("#FF6645"));
            drawable = time.getContext().getResources().getDrawable(R.drawable.tc_time);
        }else if (AppHelper.appContext.getString(R.string.weikaishi_ih9).equals(data.getPackage_status())){
            time.setTextColor(Color.parseColor("#191919"));
            drawable = time.getContext().getResources().getDrawable(R.drawable.tc_time2);
        }else {
            time.setTextColor(Color.parseColor("#4C4C4C"));
            drawable = time.getContext().getResources().getDrawable(R.drawable.tc_time3);
        }
        // Bounds are needed because setCompoundDrawables draws nothing for a drawable that has no
        // bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        time.setCompoundDrawables(drawable,null,null,null);

        helper.getView(R.id.root_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null) {
                    // The position is read at tap time, so it is the row's current layout
                    // position.
                    clickListener.adapterViewClicked(helper.getLayoutPosition(), v, data.getPackage_id());
                }
            }
        });
    }

    private void bindImages(BaseViewHolder helper, int position) {
        LinearLayout layout = helper.getView(R.id.img_layout);
        // Clearing first stops a recycled row from keeping the thumbnails of its previous item.
        layout.removeAllViews();
        List<String> images = picturesByPosition.get(position);
        // Up to four pictures all show, and from five on the last one is dropped. For example, 3
        // pictures give 3 thumbnails, 5 give 4, and 6 give 5.
        int length = images.size() < 5 ? images.size() : images.size() - 1;
        boolean addAdd;
        for (int i = 0; i < length; i++) {
            // Every thumbnail except the last is followed by a plus icon, so n thumbnails get n-1
            // icons.
            if (i == (length - 1)) {
                addAdd = false;
            } else {
                addAdd = true;
            }
            addImageView(layout, images.get(i), addAdd);
        }
        ImageView ddd = (ImageView) helper.getView(R.id.ddd);
        // More than four pictures means one was left out, so ddd shows. INVISIBLE keeps its space
        // in the layout otherwise.
        if (images.size() > 4) {
            ddd.setVisibility(View.VISIBLE);
        } else {
            ddd.setVisibility(View.INVISIBLE);
        }
    }

    private void addImageView(LinearLayout layout, String image, boolean addAdd) {
        Context context = layout.getContext();
        // Each thumbnail is a dimen_135_dip square with 2px corners, a gray border showing through
        // 1px padding, and the invalid drawable until the URI loads.
        int w = (int) context.getResources().getDimension(R.dimen.dimen_135_dip);
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(2f);
        simpleDraweeView.getHierarchy().setRoundingParams(roundingParams);
        simpleDraweeView.getHierarchy().setPlaceholderImage(R.drawable.invalid);

        simpleDraweeView.setBackgroundResource(R.drawable.img_border_gray);
        simpleDraweeView.setPadding(1, 1, 1, 1);
        simpleDraweeView.setLayoutParams(new LinearLayout.LayoutParams(w, w));
        simpleDraweeView.setImageURI(Uri.parse(image));
        layout.addView(simpleDraweeView);
        if (addAdd) {
            int width = (int) context.getResources().getDimension(R.dimen.dimen_17_dip);
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
            layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.dimen_5_dip);
            layoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen.dimen_5_dip);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(R.drawable.tc_add);
            layout.addView(imageView);
        }
    }
}
