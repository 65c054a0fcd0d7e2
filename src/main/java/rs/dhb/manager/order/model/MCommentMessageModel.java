package rs.dhb.manager.order.model;

/**
 * One comment on an order (ordersMessage): its text, time and who wrote it ("admin" for the manager side).
 */
public class MCommentMessageModel {
    /**
     * Plain text as the server sends it.
     */
    private String remark;
    /**
     * Kept as the server's date string; nothing here parses it, so sorting or comparing needs
     * parsing first.
     */
    private String create_date;
    private String operation_name;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getOperation_name() {
        return operation_name;
    }

    public void setOperation_name(String operation_name) {
        this.operation_name = operation_name;
    }
}
