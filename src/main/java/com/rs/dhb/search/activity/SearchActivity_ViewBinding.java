/*
 * Connects SearchActivity's annotated view fields to the views in its layout. The constructor
 * looks up each id under a root view, checks the view's type and stores it in the matching field.
 * In the one-argument form that root is the activity's decor view. unbind reverses this by nulling
 * every field and dropping the target, so each binding can be unbound once.
 */
package com.rs.dhb.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Searching the decor view only finds these ids after setContentView has set the layout,
        // which is why onCreate binds after it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field name when the id is missing or the
        // view has another type, so every id here must exist in the layout in use.
        target.mNoHistory = Utils.findRequiredViewAsType(source, R.id.search_no_info, "field 'mNoHistory'", TextView.class);
        target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.search_goods_right, "field 'mTvSearch'", TextView.class);
        target.et = Utils.findRequiredViewAsType(source, R.id.search_goods_sch, "field 'et'", ClearEditText.class);
        target.mHisFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout_his, "field 'mHisFlowLayout'", TagFlowLayout.class);
        target.mHotFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout_hot, "field 'mHotFlowLayout'", TagFlowLayout.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mSearchGoodsNav = Utils.findRequiredViewAsType(source, R.id.search_goods_nav, "field 'mSearchGoodsNav'", RelativeLayout.class);
        target.mSearchGoodsHotTv = Utils.findRequiredViewAsType(source, R.id.search_goods_hot_tv, "field 'mSearchGoodsHotTv'", TextView.class);
        target.mSearchGoodsHisTv = Utils.findRequiredViewAsType(source, R.id.search_goods_his_tv, "field 'mSearchGoodsHisTv'", TextView.class);
        target.mTvNoHot = Utils.findRequiredViewAsType(source, R.id.tv_no_hot, "field 'mTvNoHot'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // target is cleared first, so a second unbind throws instead of touching the activity
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNoHistory = null;
        target.mTvSearch = null;
        target.et = null;
        target.mHisFlowLayout = null;
        target.mHotFlowLayout = null;
        target.mIvBack = null;
        target.mSearchGoodsNav = null;
        target.mSearchGoodsHotTv = null;
        target.mSearchGoodsHisTv = null;
        target.mTvNoHot = null;
    }
}
