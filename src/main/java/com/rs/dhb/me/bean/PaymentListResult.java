/*
 * Holds a parsed payment-list response: a code, a message, an action time and a data block with a
 * count and a list of payment entries. The static setShow makes one in-order pass over that list
 * and fills display fields on each entry. From create_date it derives a group title, a flag
 * marking where a new title group starts, and a show time. From the status text it derives a
 * numeric amountType. The entries are changed in place and the same list is returned.
 */
package com.rs.dhb.me.bean;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.zenvidex.dhbplugin.date.DateUtils2;

import java.util.List;

public class PaymentListResult {
    private String code;
    private String message;
    private String action_time;
    private PaymentListData data;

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

    public PaymentListData getData() {
        return data;
    }

    public void setData(PaymentListData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing PaymentListResult; count is
     * kept as the response text, not a number.
     */
    public class PaymentListData {
        private String count;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<PaymentList> getList() {
            return list;
        }

        public void setList(List<PaymentList> list) {
            this.list = list;
        }

        private List<PaymentList> list;


    }

    public class PaymentList {
        private String create_date;//日期
        private String status;
        private String amount;//金额
        private String incexp_id;
        private String type_id;
        private String receipts_id;

        /**
         * These four display fields are not part of the response data; setShow fills them, so
         * until it runs they hold Java defaults (false, null, null and 0, which reads as "other").
         */
        private boolean shouldShow;//是否展示头部分类标题
        private String categoryTitle;//分类标题
        private String showTime;//展示具体的入账或者出账时间
        private int amountType;//-1:无状态;0:其他;1:已确认;2:待确认

        public int getAmountType() {
            return amountType;
        }

        public void setAmountType(int amountType) {
            this.amountType = amountType;
        }

        public String getShowTime() {
            return showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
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

        public String getReceipts_id() {
            return receipts_id;
        }

        public void setReceipts_id(String receipts_id) {
            this.receipts_id = receipts_id;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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
    }

    /**
     * Precondition: list is non-null and each create_date has the yyyy-MM-dd HH:mm:ss form given
     * to parseMillis. Returns the same list instance it was given, after mutating every entry.
     */
    public static List<PaymentList> setShow(List<PaymentList> list) {
        // Null means no group seen yet, so the first entry always gets shouldShow true.
        String currentCategoryTitle = null;

        for (int i = 0; i < list.size(); i++) {
            PaymentList payment = list.get(i);

            long millis = DateUtils2.parseMillis(payment.getCreate_date(), "yyyy-MM-dd HH:mm:ss");

            // Title and show time are formatted from the same millis, with patterns read from the
            // app's string resources yyy_f3g and MMyue_dzn.
            String categoryTitle = DateUtils2.formatMillis(millis, AppHelper.appContext.getString(R.string.yyy_f3g));
            String showTime = DateUtils2.formatMillis(millis, AppHelper.appContext.getString(R.string.MMyue_dzn));

            //如果标题一样，就不显示
            if (currentCategoryTitle == null || !currentCategoryTitle.equals(categoryTitle)) {
                // Compares only with the previous entry's title, so grouping relies on same-title
                // entries being adjacent: titles A, A, B, A give shouldShow true, false, true,
                // true.
                currentCategoryTitle = categoryTitle;
                payment.setShouldShow(true);
            } else {
                payment.setShouldShow(false);
            }

            payment.setCategoryTitle(categoryTitle);
            payment.setShowTime(showTime);

            // A null status is handled before the switch, because switching on a null String
            // throws NullPointerException.
            if (payment.getStatus() == null) payment.setAmountType(-1);
            else {
                switch (payment.getStatus()) {
                    case "已确认":
                        payment.setAmountType(1);
                        break;
                    case "待确认":
                        payment.setAmountType(2);
                        break;
                    // Any status other than the two exact strings, with no trimming or case
                    // change, maps to 0.
                    default:
                        payment.setAmountType(0);
                        break;
                }
            }
        }
        return list;
    }
}
