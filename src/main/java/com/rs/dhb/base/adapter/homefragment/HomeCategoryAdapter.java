/*
 * List adapter for business-category rows that writes each category's name and loads its image URL
 * into the row's SimpleDraweeView. convert casts each item to the category bean, so the list must
 * contain only that type.
 */
package com.rs.dhb.base.adapter.homefragment;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.home.model.HomeTopBean;
import com.zenvidex.dhbplugin.image.PluginImageHelper;

import java.util.List;

/**
 * Describe：经营品类 adapter
 */
public class HomeCategoryAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertCategory(helper, (HomeTopBean.HomeTopData.CategoryListBean) item);
    }

    public HomeCategoryAdapter(@Nullable List data) {
        super(R.layout.item_home_category, data);
    }

    protected void convertCategory(BaseViewHolder helper, HomeTopBean.HomeTopData.CategoryListBean item) {
        helper.setText(R.id.tv_name, item.getCategory_name());
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.image_view);
        // Uri.parse throws on a null string, so each category bean needs a non-null image URL.
        PluginImageHelper.loadImage(simpleDraweeView, Uri.parse(item.getCategory_url()));
        simpleDraweeView.setImageURI(item.getCategory_url());
    }
}
