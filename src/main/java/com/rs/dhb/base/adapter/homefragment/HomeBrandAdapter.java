/*
 * List adapter that binds each brand entry's name into an item_home_brand row. convert casts each
 * untyped item to the brand bean, so the data list must hold only those beans.
 */
package com.rs.dhb.base.adapter.homefragment;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rs.push.R;
import com.rs.dhb.home.model.HomeTopBean;

import java.util.List;

/**
 * Describe：品牌专区 adapter
 */
public class HomeBrandAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertBrand(helper, (HomeTopBean.HomeTopData.BrandListBean) item);
    }

    public HomeBrandAdapter(@Nullable List data) {
        super(R.layout.item_home_brand, data);
    }

    protected void convertBrand(BaseViewHolder helper, HomeTopBean.HomeTopData.BrandListBean item) {
        helper.setText(R.id.tv_name, item.getBrand_name());
    }


}
