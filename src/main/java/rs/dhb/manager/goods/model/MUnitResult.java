/*
 * Holds the parsed reply for a unit list: a result code, message and time with a MUnitData payload
 * listing the units. The String getters return "" for null, and the list getter returns an empty
 * list rather than null.
 */
package rs.dhb.manager.goods.model;

import java.util.ArrayList;
import java.util.List;

public class MUnitResult {

    private String code;
    private String message;

    private MUnitData data;
    private String action_time;

    public MUnitData getData() {
        return data;
    }

    public void setData(MUnitData data) {
        this.data = data;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAction_time() {
        return action_time == null ? "" : action_time;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    /**
     * Inner, non-static classes, so each instance is tied to an enclosing MUnitResult object.
     */
    public class MUnitData {
        private List<MUnitItem> units_list;

        public List<MUnitItem> getUnits_list() {
            // When no list was set, a new empty list is returned each time and not stored, so
            // additions to it are lost.
            return units_list == null ? new ArrayList<MUnitItem>() : units_list;
        }

        public void setUnits_list(List<MUnitItem> units_list) {
            this.units_list = units_list;
        }
    }

    public class MUnitItem {
        private String units_id;
        private String units_name;
        /**
         * A plain boolean defaulting to false, so a unit is unselected until setSelected(true) is
         * called.
         */
        private boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getUnits_name() {
            return units_name == null ? "" : units_name;
        }

        public void setUnits_name(String units_name) {
            this.units_name = units_name;
        }

        public String getUnits_id() {
            return units_id == null ? "" : units_id;
        }

        public void setUnits_id(String units_id) {
            this.units_id = units_id;
        }
    }

}
