/*
 * Models a screening response: the top level carries code, message, action_time and an
 * MScreenningData block. That block groups option lists of MNameValue pairs for status, type,
 * settle_status and pay_status, along with area entries in three tiers. The first tier is a flat
 * list of MSArea1, while the second and third tiers are maps from a String key to MSArea1 lists.
 * MNameValue and MSArea1 are static nested classes, so the clear, custom and staff result models
 * reuse MNameValue directly. All fields are stored as given, and only MSArea1.isChild computes a
 * value.
 */
package rs.dhb.manager.custom.model;

import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * desc: 客户筛选实体
 */
public class MCustomScreenningResult {

    private String code;
    private String message;
    private String action_time;
    private MScreenningData data;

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

    public MScreenningData getData() {
        return data;
    }

    public void setData(MScreenningData data) {
        this.data = data;
    }

    /**
     * This inner class is non-static, so it can only be instantiated through an enclosing
     * MCustomScreenningResult instance, unlike the two static nested classes below.
     */
    public class MScreenningData {
        private List<MNameValue> status;
        private List<MNameValue> type;
        /**
         * The three area tiers differ in shape: first_area is one list, while second_area and
         * third_area group MSArea1 lists under String keys. A lookup in the later tiers with a key
         * that was never put in the map returns null, not an empty list.
         */
        private List<MSArea1> first_area;
        private Map<String, java.util.List<MSArea1>> second_area;
        private Map<String, List<MSArea1>> third_area;

        private List<MNameValue> settle_status;
        private List<MNameValue> pay_status;

        public List<MNameValue> getSettle_status() {
            return settle_status;
        }

        public void setSettle_status(List<MNameValue> settle_status) {
            this.settle_status = settle_status;
        }

        public List<MNameValue> getPay_status() {
            return pay_status;
        }

        public void setPay_status(List<MNameValue> pay_status) {
            this.pay_status = pay_status;
        }


        public List<MNameValue> getStatus() {
            return status;
        }

        public void setStatus(List<MNameValue> status) {
            this.status = status;
        }

        public List<MNameValue> getType() {
            return type;
        }

        public void setType(List<MNameValue> type) {
            this.type = type;
        }

        public List<MSArea1> getFirst_area() {
            return first_area;
        }

        public void setFirst_area(List<MSArea1> first_area) {
            this.first_area = first_area;
        }

        public Map<String, java.util.List<MSArea1>> getSecond_area() {
            return second_area;
        }

        public void setSecond_area(Map<String, java.util.List<MSArea1>> second_area) {
            this.second_area = second_area;
        }

        public Map<String, List<MSArea1>> getThird_area() {
            return third_area;
        }

        public void setThird_area(Map<String, List<MSArea1>> third_area) {
            this.third_area = third_area;
        }

    }

    /**
     * This class is static, so it can be created and referenced from other classes without an
     * outer instance. Both of its fields are raw strings with no validation.
     */
    public static class MNameValue {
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

    /**
     * Holds one area entry. Every attribute except selected and child is kept as a String, so
     * numeric-looking values such as level_num are never parsed here.
     */
    public static class MSArea1 {

        private String area_id;
        private String parent_id;
        private String level_num;
        private String has_child;
        private String pinyin;
        private String area_name;
        private String area_pnum;
        /**
         * The selected flag is plain mutable state, read and written only through isSelected and
         * setSelected.
         */
        private boolean selected;
        private boolean child;

        /**
         * The result is computed from has_child on each call: null or empty gives false, exactly
         * "T" gives true, and anything else, such as "t" or "F", gives false.
         */
        public boolean isChild() {
            if (StringUtils.isNullOrEmpty(getHas_child()))
                return false;
            // The comparison is case-sensitive and calls equals on the literal, so it would stay
            // null-safe even without the check above.
            if ("T".equals(getHas_child()))
                return true;

            return false;
        }

        public void setChild(boolean child) {
            this.child = child;
        }

        public String getHas_child() {
            return has_child;
        }

        public void setHas_child(String has_child) {
            this.has_child = has_child;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getArea_pnum() {
            return area_pnum;
        }

        public void setArea_pnum(String area_pnum) {
            this.area_pnum = area_pnum;
        }

        public String getLevel_num() {
            return level_num;
        }

        public void setLevel_num(String level_num) {
            this.level_num = level_num;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }
    }

}
