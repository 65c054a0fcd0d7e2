/*
 * Pages through the combo list. refresh asks ComboListModel for the current page, and the 3000
 * reply sets the page total once, appends the page to the kept list and shows it. loadMore only
 * advances while page is below the total, retry starts over from page 1 with the list cleared, and
 * a failed later page steps page back.
 */
package com.rs.dhb.promotion.presenter;

import android.view.View;

import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.promotion.activity.ComboListActivity;
import com.rs.dhb.promotion.contract.ComboListContract;
import com.rs.dhb.promotion.model.ComboListModel;
import com.rs.dhb.promotion.model.ComboListResult;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.g.NumberUtils;

import java.util.List;

public class ComboListPresenter implements
        ComboListContract.ComboListPresenter,NetworkCallback {

    ComboListActivity activity;
    ComboListContract.ComboListView view;
    ComboListModel model;
    private List<ComboListResult.DataBean.ListBean> combos;
    private int page = 1;
    private int pageSize = 30;
    /**
     * -1 means the total is not known yet. setTotalPages fills it only once, and retry does not
     * reset it.
     */
    private int totalPages = -1;

    @Override
    public void refresh(){
        model.loadList(page,pageSize);
    }


    @Override
    public void loadMore() {
        if (page<totalPages) {
            page++;
            refresh();
        }
    }

    @Override
    public void retry() {
        page = 1;
        if (combos != null) {
            combos.clear();
        }
        view.showEmpty();
        refresh();
    }

    public ComboListPresenter(ComboListActivity activity,ComboListContract.ComboListView view) {
        this.activity = activity;
        this.view = view;
        model = new ComboListModel(activity,this);
    }

    private void setTotalPages(double total) {
        if (totalPages == -1) {
            // A count of 61 with page size 30 gives 3 pages, and a count of 0 gives 0.
            totalPages = (int) Math.ceil(total/(double)pageSize); //向上取整
        }
    }


    @Override
    public void networkSuccess(int what, Object obj) {
        ComboListResult result;
        switch (what) {
            case 3000:
                result = (ComboListResult) JsonUtils
                        .fromJson(obj.toString(), ComboListResult.class);
                if (result != null && result.getData() != null) {
                    setTotalPages(NumberUtils.parseDoubleOrZero(result.getData().getCount()));
                    // Later pages are appended to the list object from the first reply, and retry
                    // clears that same list.
                    if (combos == null) {
                        combos = result.getData().getList();
                    } else {
                        combos.addAll(result.getData().getList());
                    }
                    view.showLoading();
                    view.showComboList(combos,itemListener);
                    // The flag is true only when page equals totalPages, as on page 3 of 3.
                    view.setRefreshing(page==totalPages);
                }
                break;
        }
    }

    @Override
    public void networkFailure(int what, Object obj) {
        // The failed page was not loaded, so the next loadMore asks for it again.
        if (what == 3000 && page > 1) {
            page--;
        }
        view.hideLoading();
    }



    private ViewCallback itemListener = new ViewCallback() {
        @Override
        public void adapterViewClicked(int selectedPosition, View selectedView, Object selectedParams) {
            // A click shows the item's params text through showError, or an empty string when the
            // params are null.
            view.showError(null == selectedParams?"":selectedParams.toString());
        }

        @Override
        public void valueChange(int sortType, Object value) {

        }
    };
}
