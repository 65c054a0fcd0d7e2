package rs.dhb.manager.me.model;

/**
 * MyManager/myInfo data: the manager's own account.
 */
public class MMyAccountInfoModel {
    private String accounts_name;
    private String staff_type;
    private String staff_name;
    private String title;
    private String branch_name;
    private String mobile;
    private String qq;
    private String email;
    private String god_role;

    public String getAccounts_name() {
        return accounts_name;
    }

    public void setAccounts_name(String accounts_name) {
        this.accounts_name = accounts_name;
    }

    public String getStaff_type() {
        return staff_type;
    }

    public void setStaff_type(String staff_type) {
        this.staff_type = staff_type;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGod_role() {
        return god_role;
    }

    public void setGod_role(String god_role) {
        this.god_role = god_role;
    }
}
