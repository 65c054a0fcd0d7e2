/*
 * Declares a view contract that receives loaded income and expense data or flagged request
 * results, and a presenter contract with one load method.
 */
package com.rs.dhb.integral.contract;

import com.rs.dhb.daggerbase.BaseView;
import com.rs.dhb.integral.model.IncomeAndExpenseBean;

public interface IncomeAndExpenseContract {

    interface View2 extends BaseView {
        void onDataLoaded(IncomeAndExpenseBean bean);

        void onRequestSuccess(int flag, Object data);

        void onRequestFailure(int flag, Object data);
    }

    interface Presenter extends BaseView {
        void loadData();
    }
}
