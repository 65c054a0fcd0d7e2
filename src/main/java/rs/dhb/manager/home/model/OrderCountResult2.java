/*
 * Uses the same envelope as OrderCountResult, but its data object holds chart points as a list of
 * lists of OrderCountResult.OrderCountPoint. Its rows still use OrderCountResult.OrderCountInfo.
 * Values are stored and returned unchanged, with no computation.
 */
package rs.dhb.manager.home.model;

import java.util.List;

public class OrderCountResult2 {
    private String code;
    private String action_time;
    private String message;
    private OrderCountData2 data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAction_time() {
        return action_time;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public OrderCountData2 getData() {
        return data;
    }

    public void setData(OrderCountData2 data) {
        this.data = data;
    }

    public class OrderCountData2 {
        private String unit;
        /**
         * The nesting allows several point lists in one response: showPicture.get(1).get(0) is the
         * first point of the second list, and either level may be null or empty.
         */
        private List<List<OrderCountResult.OrderCountPoint>> showPicture;
        private List<OrderCountResult.OrderCountInfo> showData;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public List<List<OrderCountResult.OrderCountPoint>> getShowPicture() {
            return showPicture;
        }

        public void setShowPicture(List<List<OrderCountResult.OrderCountPoint>> showPicture) {
            this.showPicture = showPicture;
        }

        public List<OrderCountResult.OrderCountInfo> getShowData() {
            return showData;
        }

        public void setShowData(List<OrderCountResult.OrderCountInfo> showData) {
            this.showData = showData;
        }
    }
}
