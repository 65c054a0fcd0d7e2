package rs.dhb.manager.order.model;

import java.util.List;

/**
 * Answer of SynManager synStaffList: the staff a valet order can be placed under.
 */
public class ChooseStaffResultModel {
    private String code;
    private String message;
    private ChooseStaffResult data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ChooseStaffResult getData() {
        return data;
    }

    public static class ChooseStaffResult {
        private List<Staff> list;

        public List<Staff> getList() {
            return list;
        }
    }

    public static class Staff {
        private String staff_id;
        private String staff_name;
        private String mobile;

        public String getStaff_id() {
            return staff_id;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
