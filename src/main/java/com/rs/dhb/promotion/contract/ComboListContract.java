/*
 * Groups the three roles of the combo list screen as nested interfaces: presenter actions for
 * refresh, paging and retry, view callbacks for each display state, and a model loader. No
 * behavior is declared.
 */
package com.rs.dhb.promotion.contract;

import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.promotion.model.ComboListResult;

import java.util.List;

public interface ComboListContract {
    interface ComboListPresenter {
        void refresh();

        void loadMore();

        void retry();
    }

    interface ComboListView {
        void showLoading();

        void hideLoading();

        void showError(String msg);

        void setRefreshing(boolean isRefreshing);

        void showEmpty();

        /**
         * A ViewCallback is passed along with the rows so that the view can report item events
         * back.
         */
        void showComboList(List<ComboListResult.DataBean.ListBean> comboList, ViewCallback callback);
    }

    interface ComboListModel {
        /**
         * The page size and page index both go to the model, so paging state is kept by the
         * caller.
         */
        void loadList(int pageSize, int pageIndex);
    }
}
