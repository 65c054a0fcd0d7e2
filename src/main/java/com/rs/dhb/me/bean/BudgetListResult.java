/*
 * Holds a parsed list response whose data block carries a count and a list of budget records, and
 * prepares those records for display. setShow walks the list once in order and turns each pay_time
 * into a category title and a shown time. It marks the first record of each run of equal category
 * titles, classes the amount by sign and prefixes the balance with a label. It changes the records
 * in place and returns the same list.
 */
package com.rs.dhb.me.bean;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.zenvidex.dhbplugin.date.DateUtils2;

import java.util.List;

public class BudgetListResult {

    private String code;
    private String message;
    private String action_time;
    private BudgetListData data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAction_time() {
        return action_time;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public BudgetListData getData() {
        return data;
    }

    public void setData(BudgetListData data) {
        this.data = data;
    }

    // 按支付时间分组：同组只有第一条显示分类标题，并按金额正负设置账单类型
    public static List<BudgetListResult.BudgetList> setShow(List<BudgetListResult.BudgetList> budgetList) {
        // pre holds the title of the current run, so only adjacent records group: titles A, A, B,
        // A give shouldShow true, false, true, true.
        String pre = null;
        for (int i = 0; i < budgetList.size(); i++) {
            BudgetListResult.BudgetList budget = budgetList.get(i);
            // pay_time is read in the yyyy-MM-dd HH:mm:ss form. Both display strings come from the
            // same millisecond value, with patterns taken from string resources.
            long time = DateUtils2.parseMillis(budget.getPay_time(), "yyyy-MM-dd HH:mm:ss");
            String categoryTitle = DateUtils2.formatMillis(time, AppHelper.appContext.getString(R.string.yyy_f3g));
            String title = DateUtils2.formatMillis(time, AppHelper.appContext.getString(R.string.MMyue_dzn));
            boolean shouldShow;
            if (pre != null && pre.equals(categoryTitle)) {
                shouldShow = false;
            } else {
                shouldShow = true;
                pre = categoryTitle;
            }
            budget.setCategoryTitle(categoryTitle);
            budget.setShowTime(title);
            budget.setShouldShow(shouldShow);
            // The sign test is on text: any '-' gives type 2 without parsing. Otherwise the amount
            // is parsed, so "0.00" gives 0 and "15.5" gives 1. Text that Float.parseFloat cannot
            // read throws NumberFormatException and stops the loop.
            if (budget.getAmount().contains("-")) {
                budget.setAmountType(2);
            } else {
                if (Float.parseFloat(budget.getAmount()) == 0) {
                    budget.setAmountType(0);
                } else {
                    budget.setAmountType(1);
                }
            }
            // The label is prepended to the stored balance each time, so passing the same records
            // through setShow twice prefixes it twice.
            budget.setDeposit_balance(AppHelper.appContext.getString(R.string.yue_bdy) + budget.getDeposit_balance());
        }
        return budgetList;
    }

    /**
     * Inner class bound to an enclosing BudgetListResult. count stays the string from the data and
     * is kept apart from the list's size.
     */
    public class BudgetListData {

        private String count;
        private List<BudgetListResult.BudgetList> list;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<BudgetListResult.BudgetList> getList() {
            return list;
        }

        public void setList(List<BudgetListResult.BudgetList> list) {
            this.list = list;
        }
    }

    /**
     * One record: shouldShow, categoryTitle, amountType and showTime are filled by setShow, and
     * the other fields hold the strings of the record as received.
     */
    public class BudgetList {

        private boolean shouldShow; // 是否需要展示分类
        private String categoryTitle; // 分类名称
        private int amountType; // 账单类型：0 金额为零，1 正数，2 负数
        private String showTime;
        private String deposit_id;
        private String amount;
        private String incexp_id;
        private String type_id;
        private String pay_time;
        private String deposit_balance;

        public int getAmountType() {
            return amountType;
        }

        public void setAmountType(int amountType) {
            this.amountType = amountType;
        }

        public String getCategoryTitle() {
            return categoryTitle;
        }

        public void setCategoryTitle(String categoryTitle) {
            this.categoryTitle = categoryTitle;
        }

        public String getShowTime() {
            return showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public boolean isShouldShow() {
            return shouldShow;
        }

        public void setShouldShow(boolean shouldShow) {
            this.shouldShow = shouldShow;
        }

        public String getDeposit_id() {
            return deposit_id;
        }

        public void setDeposit_id(String deposit_id) {
            this.deposit_id = deposit_id;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getIncexp_id() {
            return incexp_id;
        }

        public void setIncexp_id(String incexp_id) {
            this.incexp_id = incexp_id;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getDeposit_balance() {
            return deposit_balance;
        }

        public void setDeposit_balance(String deposit_balance) {
            this.deposit_balance = deposit_balance;
        }
    }
}
