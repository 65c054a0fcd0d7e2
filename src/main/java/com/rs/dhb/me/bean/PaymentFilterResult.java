/*
 * Holds a parsed payment filter response: code, message, action time and two lists of name/value
 * options. Each list getter puts a default option, the R.string.quanbu_jps text, at the head of
 * the stored list when the list is empty or its first name differs. It then returns that stored
 * list, so the change is kept and seen by later calls.
 */
package com.rs.dhb.me.bean;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class PaymentFilterResult {

    private String code;
    private String message;
    private String action_time;
    private PaymentFilterData data;

    public PaymentFilterData getData() {
        return data;
    }

    public void setData(PaymentFilterData data) {
        this.data = data;
    }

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

    /**
     * Inner class tied to an enclosing PaymentFilterResult, and the default options it creates
     * belong to that same outer instance.
     */
    public class PaymentFilterData {

        private List<PaymentFilterType> status_id;
        private List<PaymentFilterType> type_id;

        // 首项名称不同时，在列表头部插入一个默认选项
        public List<PaymentFilterType> getStatus_id() {
            // A missing list is replaced by an empty one. The default is added to the stored list
            // when it is empty or the first name differs, so repeated calls do not
            // add it again.
            if (status_id == null) {
                status_id = new ArrayList<PaymentFilterType>();
            }
            // An empty list, including the one just made, gets the default. For example, []
            // becomes [default] and [A, B] becomes [default, A, B].
            if (status_id.isEmpty() || !status_id.get(0).getName().equals(AppHelper.appContext.getString(R.string.quanbu_jps))) {
                PaymentFilterType paymentFilterType = new PaymentFilterType();
                paymentFilterType.setName(AppHelper.appContext.getString(R.string.quanbu_jps));
                status_id.add(0, paymentFilterType);
            }
            return status_id;
        }

        public void setStatus_id(List<PaymentFilterType> status_id) {
            this.status_id = status_id;
        }

        /**
         * Uses the same head test as getStatus_id on the stored list. The inserted option has a
         * name but a null value.
         */
        public List<PaymentFilterType> getType_id() {
            if (type_id.isEmpty() || !type_id.get(0).getName().equals(AppHelper.appContext.getString(R.string.quanbu_jps))) {
                PaymentFilterType paymentFilterType = new PaymentFilterType();
                paymentFilterType.setName(AppHelper.appContext.getString(R.string.quanbu_jps));
                type_id.add(0, paymentFilterType);
            }
            return type_id;
        }

        public void setType_id(List<PaymentFilterType> type_id) {
            this.type_id = type_id;
        }
    }

    /**
     * A name/value pair, and only name is read by the getters above.
     */
    public class PaymentFilterType {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
