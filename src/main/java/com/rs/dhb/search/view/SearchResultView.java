package com.rs.dhb.search.view;

import com.rs.dhb.daggerbase.BaseView;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.ScreeningItemResult;

/**
 * What SearchResultPresenter drives on the search result screen besides the BaseView answers.
 */
public interface SearchResultView extends BaseView {
    void onPendingAction();

    /**
     * Takes only the data part of the options result.
     */
    void showOptionsDialog(NOptionsResult.NOptionsData data);

    /**
     * Likewise takes only the screening data.
     */
    void showScreeningDialog(ScreeningItemResult.ScreeningData screeningData);
}
