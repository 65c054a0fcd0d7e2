/*
 * Holds a parsed rebate-list response with a code, a message, an action time and a data block
 * holding a count and a list of rebate entries. setShow makes one in-order pass over the entries.
 * From pay_time it derives a group title, a first-in-group flag and a show time. It classifies the
 * sign of the amount into amountType. It replaces a zero deposit balance with a resource label
 * followed by the rebate balance. Entries are changed in place and the same list is returned.
 */
package com.rs.dhb.me.bean;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.zenvidex.dhbplugin.date.DateUtils2;
import com.zenvidex.dhbplugin.g.NumberUtils;

import java.util.List;

public class RebatetListResult {

    private String code;
    private String message;
    private String action_time;
    private RebateListData data;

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

    public RebateListData getData() {
        return data;
    }

    public void setData(RebateListData data) {
        this.data = data;
    }

    public class RebateListData {
        private String count;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<RebateList> getList() {
            return list;
        }

        public void setList(List<RebateList> list) {
            this.list = list;
        }

        private List<RebateList> list;
    }

    public class RebateList {
        private String pay_time;
        private String amount;

        private String deposit_balance;
        private String rebate_balance;
        private String rebate_incexp_id;

        private String finance_rebate_id;

        /**
         * These four display fields are filled by setShow, not by the response data.
         */
        private boolean shouldShow;//是否展示头部分类标题
        private String categoryTitle;//分类标题
        private String showTime;//展示具体的入账或者出账时间
        private int amountType;//0:金额为零;1:正数;2:负数

        /**
         * Several getters here return an empty string for null, so setShow and callers can
         * concatenate or convert them without null checks; getAmount, getPay_time and
         * getCategoryTitle have no such fallback.
         */
        public String getFinance_rebate_id() {
            return finance_rebate_id == null ? "" : finance_rebate_id;
        }

        public void setFinance_rebate_id(String finance_rebate_id) {
            this.finance_rebate_id = finance_rebate_id;
        }

        public String getRebate_incexp_id() {
            return rebate_incexp_id == null ? "" : rebate_incexp_id;
        }

        public void setRebate_incexp_id(String rebate_incexp_id) {
            this.rebate_incexp_id = rebate_incexp_id;
        }

        public String getRebate_balance() {
            return rebate_balance == null ? "" : rebate_balance;
        }

        public void setRebate_balance(String rebate_balance) {
            this.rebate_balance = rebate_balance;
        }

        public String getShowTime() {
            return null == showTime ? "" : showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public int getAmountType() {
            return amountType;
        }

        public void setAmountType(int amountType) {
            this.amountType = amountType;
        }

        public String getDeposit_balance() {
            return deposit_balance == null ? "" : deposit_balance;
        }

        public void setDeposit_balance(String deposit_balance) {
            this.deposit_balance = deposit_balance;
        }

        public String getCategoryTitle() {
            return categoryTitle;
        }

        public void setCategoryTitle(String categoryTitle) {
            this.categoryTitle = categoryTitle;
        }

        public boolean isShouldShow() {
            return shouldShow;
        }

        public void setShouldShow(boolean shouldShow) {
            this.shouldShow = shouldShow;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }
    }

    /**
     * Precondition: list is non-null, each pay_time has the yyyy-MM-dd HH:mm:ss form, and each
     * amount is non-null, since getAmount returns the raw field.
     */
    public static List<RebateList> setShow(List<RebateList> list) {
        String currentCategoryTitle = null;

        for (int i = 0; i < list.size(); i++) {
            RebateList rebate = list.get(i);

            long millis = DateUtils2.parseMillis(rebate.getPay_time(), "yyyy-MM-dd HH:mm:ss");

            String categoryTitle = DateUtils2.formatMillis(millis, AppHelper.appContext.getString(R.string.yyy_f3g));
            String showTime = DateUtils2.formatMillis(millis, AppHelper.appContext.getString(R.string.MMyue_dzn));

            //如果标题一样，就不显示
            if (currentCategoryTitle == null || !currentCategoryTitle.equals(categoryTitle)) {
                // Compares only with the previous entry's title: titles A, A, B, A give shouldShow
                // true, false, true, true, so same-title entries must be adjacent to share one
                // header.
                currentCategoryTitle = categoryTitle;
                rebate.setShouldShow(true);
            } else {
                rebate.setShouldShow(false);
            }

            rebate.setCategoryTitle(categoryTitle);
            rebate.setShowTime(showTime);

            // The sign test is textual and runs before any parsing: "-3.50" gives 2, "0.00" parses
            // to 0f and gives 0, and "12.5" gives 1. An amount without '-' must parse as a float,
            // or parseFloat throws NumberFormatException.
            if (rebate.getAmount().contains("-")) {
                rebate.setAmountType(2);
            } else if (Float.parseFloat(rebate.getAmount()) == 0f) rebate.setAmountType(0);
            else rebate.setAmountType(1);

            // A deposit balance that converts to 0 is overwritten with the yue_bdy resource text
            // followed by the rebate balance. For example, a rebate balance of "8.00" yields that
            // text plus "8.00". A null rebate balance adds an empty string through its getter.
            if (NumberUtils.toDouble(rebate.getDeposit_balance()).doubleValue() == 0)
                rebate.setDeposit_balance(AppHelper.appContext.getString(R.string.yue_bdy) + rebate.getRebate_balance());

        }
        return list;
    }
}
