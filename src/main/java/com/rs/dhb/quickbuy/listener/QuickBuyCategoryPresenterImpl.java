/*
 * Loads the quick-buy category list through the model, then turns the JSON reply into one
 * QuickBuyFragment per category and gives both the fragments and the categories to the view. The
 * sort mode chosen in loadCategories becomes the sortKey field. parseData later uses that key both
 * to build each fragment and as the preference key under which the raw reply is saved. A reply
 * therefore needs loadCategories to have run first, or the context and key are still null.
 */
package com.rs.dhb.quickbuy.listener;

import android.app.Activity;
import android.content.Context;

import com.rs.dhb.daggerbase.BasePresenter;
import com.rs.dhb.daggerbase.BaseView;
import com.rs.dhb.quickbuy.activity.QuickBuyFragment;
import com.rs.dhb.quickbuy.model.QuickBuyModel;
import com.rs.dhb.quickbuy.model.QuickBuyResult;
import com.rs.dhb.quickbuy.view.QuickBuyCategoryView;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.common.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class QuickBuyCategoryPresenterImpl extends BasePresenter implements QuickBuyCategoryPresenter {
    public QuickBuyCategoryView view;
    public QuickBuyModel model;
    private Context context;
    private String sortKey;

    @Inject
    public QuickBuyCategoryPresenterImpl(BaseView mActivity) {
        this.mActivity = mActivity;
        // The injected BaseView must also implement QuickBuyCategoryView, or this cast throws
        // ClassCastException.
        view = (QuickBuyCategoryView)mActivity;
        model = new QuickBuyModel();
    }

    @Override
    public void loadCategories(Activity activity, int sortMode, String productCode) {
        // The application context is kept so parseData can write the reply to preferences after
        // the request returns.
        this.context = activity.getApplicationContext();
        this.sortKey = sortKeyOf(sortMode);
        model.loadData(activity, this, "", this.sortKey, productCode, "1");
    }

    @Override
    public void onItemSelected(int pos, boolean isSmoothScroll) {
        // A smooth-scroll selection leaves the pager alone; only a non-smooth one calls
        // setCurrentPage.
        if (!isSmoothScroll) {
            view.setCurrentPage(pos);
        }
    }

    @Override
    public void handleCategoryResult(String result, int sortMode) {
        // -1 keeps the current sortKey, which is how parseData reuses the key chosen in
        // loadCategories.
        if (sortMode != -1) {
            this.sortKey = sortKeyOf(sortMode);
        }
        QuickBuyResult resultData = (QuickBuyResult) JsonUtils.fromJson(result, QuickBuyResult.class);
        if (resultData != null && resultData.getData() != null) {
            List<QuickBuyResult.QuickBuyCategory> categoryList = resultData.getData().getCategory_list();
            List<QuickBuyFragment> list = new ArrayList<>();
            // Fragments are built in category order, so tab i and fragment i refer to the same
            // pnum.
            for (int i = 0; i < categoryList.size(); i++) {
                String pnum = categoryList.get(i).getPnum();
                list.add(QuickBuyFragment.newInstance(this.sortKey, pnum));
            }
            view.showFragments(list);
            view.showCategories(categoryList);
        }
    }

    /**
     * 按排序规则把分类数据保存到本地
     * @param requestCode 请求code
     * @param o 数据
     */
    @Override
    public void parseData(int requestCode, Object o) {
        switch (requestCode) {
            case 400: //分类数据
                handleCategoryResult(o.toString(), -1);
                //按排序规则保存到本地
                PreferenceUtils.putString(context, this.sortKey, o.toString());
                break;
        }
    }

    @Override
    public void onFailed(int requestCode, Object msg) {}

    private String sortKeyOf(int sortMode) {
        // 0 maps to "brand", 1 to "time", and any other value, -1 included, to "count".
        return sortMode == 0 ? "brand" : (sortMode == 1 ? "time" : "count");
    }
}
