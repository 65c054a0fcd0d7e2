/*
 * Holds a parsed response of code, message, action time and a data block with four lists of
 * name/value filter options. Each list getter returns the stored list with a default option, the
 * R.string.quanbu_jps text, at its head. The getter inserts that option when it is missing, so
 * later calls find it and leave the list alone. Because the getters change the stored lists, a
 * list passed to a setter may be modified by the next get.
 */
package com.rs.dhb.me.bean;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class BudgetFilterResult {

    private String code;
    private String message;
    private String action_time;
    private BudgetFilterData data;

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

    public BudgetFilterData getData() {
        return data;
    }

    public void setData(BudgetFilterData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing BudgetFilterResult, and the
     * default items it creates are tied to that same outer instance.
     */
    public class BudgetFilterData {

        private List<BudgetFilterType> incexp_id;
        private List<BudgetFilterType> type_id;

        private List<BudgetFilterType> rebate_incexp_id;

        private List<BudgetFilterType> rebate_record_status;

        // 首项名称不同时，在列表头部插入一个默认选项
        public List<BudgetFilterType> getRebate_record_status() {
            // The fresh list is not kept in the field and gets no default item. A null field
            // therefore reads as empty on every call.
            if (rebate_record_status == null) {
                return new ArrayList<>();
            }
            // An empty list also gets the default item. The
            // default item carries a name only, and its value stays null.
            if (rebate_record_status.isEmpty() || !rebate_record_status.get(0).getName().equals(AppHelper.appContext.getString(R.string.quanbu_jps))) {
                BudgetFilterType type = new BudgetFilterType();
                type.setName(AppHelper.appContext.getString(R.string.quanbu_jps));
                rebate_record_status.add(0, type);
            }
            return rebate_record_status;
        }

        public void setRebate_record_status(List<BudgetFilterType> rebate_record_status) {
            this.rebate_record_status = rebate_record_status;
        }

        /**
         * Same rule as above. For example, a stored list [A, B] whose first name is not the
         * default text becomes [default, A, B] on the first call. A second call sees the default
         * at index 0 and returns the same three items.
         */
        public List<BudgetFilterType> getRebate_incexp_id() {
            if (rebate_incexp_id == null) {
                return new ArrayList<>();
            }
            if (rebate_incexp_id.isEmpty() || !rebate_incexp_id.get(0).getName().equals(AppHelper.appContext.getString(R.string.quanbu_jps))) {
                BudgetFilterType type = new BudgetFilterType();
                type.setName(AppHelper.appContext.getString(R.string.quanbu_jps));
                rebate_incexp_id.add(0, type);
            }
            return rebate_incexp_id;
        }

        public void setRebate_incexp_id(List<BudgetFilterType> rebate_incexp_id) {
            this.rebate_incexp_id = rebate_incexp_id;
        }

        public List<BudgetFilterType> getIncexp_id() {
            // As in the two getters above, a missing list yields a fresh empty list.
            if (incexp_id == null) {
                return new ArrayList<>();
            }
            if (incexp_id.isEmpty() || !incexp_id.get(0).getName().equals(AppHelper.appContext.getString(R.string.quanbu_jps))) {
                BudgetFilterType type = new BudgetFilterType();
                type.setName(AppHelper.appContext.getString(R.string.quanbu_jps));
                incexp_id.add(0, type);
            }
            return incexp_id;
        }

        public void setIncexp_id(List<BudgetFilterType> incexp_id) {
            this.incexp_id = incexp_id;
        }

        public List<BudgetFilterType> getType_id() {
            // As with incexp_id, a null list yields a fresh empty list, and the default option is
            // put into the stored list, an empty one too.
            if (type_id == null) {
                return new ArrayList<>();
            }
            if (type_id.isEmpty() || !type_id.get(0).getName().equals(AppHelper.appContext.getString(R.string.quanbu_jps))) {
                BudgetFilterType type = new BudgetFilterType();
                type.setName(AppHelper.appContext.getString(R.string.quanbu_jps));
                type_id.add(0, type);
            }
            return type_id;
        }

        public void setType_id(List<BudgetFilterType> type_id) {
            this.type_id = type_id;
        }
    }

    /**
     * A name/value pair. The getters above look only at name, so if the first option from the data
     * already carries the default text, no item is inserted and that option keeps its own value.
     */
    public class BudgetFilterType {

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
