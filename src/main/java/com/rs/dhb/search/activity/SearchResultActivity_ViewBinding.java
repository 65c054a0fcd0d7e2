/*
 * Binds SearchResultActivity's view fields from its layout. The constructor resolves each id under
 * a root view, casts the view to the field's type and assigns it; the root is the decor view when
 * only the activity is passed. unbind nulls all of the fields and clears target. The bound views
 * include the search bar, a RecyclerView, a TwinklingRefreshLayout, a no-data panel, several count
 * and total texts, the add and button layouts, a hot-keyword TagFlowLayout, and the text views
 * comprhsvV, saleSortV, priceSortV and filterV.
 */
package com.rs.dhb.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rs.push.R;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchResultActivity_ViewBinding implements Unbinder {
    private SearchResultActivity target;

    @UiThread
    public SearchResultActivity_ViewBinding(SearchResultActivity target) {
        // The one-argument form searches the whole window, so it must run after setContentView has
        // set the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or wrong view type throws and names the field.
        // Adding, renaming or retyping a view therefore means changing this list and the layout
        // together.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mSearchGoodsSch = Utils.findRequiredViewAsType(source, R.id.search_goods_sch, "field 'mSearchGoodsSch'", ClearEditText.class);
        // search_goods_right is bound as an ImageView here, while SearchActivity binds the same id
        // as a TextView; each binding expects the type used in its own layout.
        target.mSearchGoodsRight = Utils.findRequiredViewAsType(source, R.id.search_goods_right, "field 'mSearchGoodsRight'", ImageView.class);
        target.mSearchGoodsNav = Utils.findRequiredViewAsType(source, R.id.search_goods_nav, "field 'mSearchGoodsNav'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.gds_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'mNoData'", LinearLayout.class);
        target.mCountTips = Utils.findRequiredViewAsType(source, R.id.count_tips, "field 'mCountTips'", TextView.class);
        target.mTotText = Utils.findRequiredViewAsType(source, R.id.tot_text, "field 'mTotText'", TextView.class);
        target.priceV = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceV'", TextView.class);
        target.mTotleGoods = Utils.findRequiredViewAsType(source, R.id.totle_goods, "field 'mTotleGoods'", TextView.class);
        target.mAddBtn = Utils.findRequiredViewAsType(source, R.id.addBtn, "field 'mAddBtn'", TextView.class);
        target.iconLayout = Utils.findRequiredViewAsType(source, R.id.icon_layout, "field 'iconLayout'", LinearLayout.class);
        target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
        target.mAddLayout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'mAddLayout'", RelativeLayout.class);
        target.mBtnLayout2 = Utils.findRequiredViewAsType(source, R.id.btn_layout2, "field 'mBtnLayout2'", LinearLayout.class);
        target.mBtnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'mBtnLayout'", RelativeLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
        // The hot keyword views here use ids starting with search_result_, which differ from the
        // flowlayout_hot id bound on the search screen.
        target.hotTv = Utils.findRequiredViewAsType(source, R.id.search_result_goods_hot_tv, "field 'hotTv'", TextView.class);
        target.hotFlowLayout = Utils.findRequiredViewAsType(source, R.id.search_result_flowlayout_hot, "field 'hotFlowLayout'", TagFlowLayout.class);
        target.comprhsvV = Utils.findRequiredViewAsType(source, R.id.comprhsv, "field 'comprhsvV'", TextView.class);
        target.saleSortV = Utils.findRequiredViewAsType(source, R.id.sale_num, "field 'saleSortV'", TextView.class);
        target.priceSortV = Utils.findRequiredViewAsType(source, R.id.price_sort, "field 'priceSortV'", TextView.class);
        target.filterV = Utils.findRequiredViewAsType(source, R.id.goods_order_c, "field 'filterV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResultActivity target = this.target;
        // A second unbind throws because target is nulled on the first call. The fields are
        // cleared after that, so the activity no longer holds these views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mSearchGoodsSch = null;
        target.mSearchGoodsRight = null;
        target.mSearchGoodsNav = null;
        target.mRecyclerView = null;
        target.mNoData = null;
        target.mCountTips = null;
        target.mTotText = null;
        target.priceV = null;
        target.mTotleGoods = null;
        target.mAddBtn = null;
        target.iconLayout = null;
        target.mNumber = null;
        target.mAddLayout = null;
        target.mBtnLayout2 = null;
        target.mBtnLayout = null;
        target.mRefreshLayout = null;
        target.mRootLayout = null;
        target.hotTv = null;
        target.hotFlowLayout = null;
        target.comprhsvV = null;
        target.saleSortV = null;
        target.priceSortV = null;
        target.filterV = null;
    }
}
