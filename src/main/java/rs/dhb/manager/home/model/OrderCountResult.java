/*
 * Holds an order-statistics response: an envelope of code, action_time and message around
 * OrderCountData. That object has a unit string, a list of OrderCountPoint entries and a list of
 * OrderCountInfo entries. An OrderCountPoint is a pair of X and Y strings, and an OrderCountInfo
 * is a row of date, count, amount and order figures. Nothing is computed or checked, so a caller
 * that plots the points or totals the rows must parse them. OrderCountResult2 reuses
 * OrderCountPoint and OrderCountInfo, so changing them affects both responses.
 */
package rs.dhb.manager.home.model;

import java.util.List;

public class OrderCountResult {
    private String code;
    private String action_time;
    private String message;
    private OrderCountData data;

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

    public OrderCountData getData() {
        return data;
    }

    public void setData(OrderCountData data) {
        this.data = data;
    }

    public class OrderCountData {
        /**
         * unit is a free string, and no conversion of amounts by unit happens here.
         */
        private String unit;
        /**
         * Both lists are returned as the same objects they were set to, and are null when unset.
         */
        private List<OrderCountPoint> showPicture;
        private List<OrderCountInfo> showData;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public List<OrderCountPoint> getShowPicture() {
            return showPicture;
        }

        public void setShowPicture(List<OrderCountPoint> showPicture) {
            this.showPicture = showPicture;
        }

        public List<OrderCountInfo> getShowData() {
            return showData;
        }

        public void setShowData(List<OrderCountInfo> showData) {
            this.showData = showData;
        }
    }

    public class OrderCountPoint {
        /**
         * X and Y are both Strings: a Y of "250.50" must be parsed by the caller before plotting,
         * and a non-numeric Y fails there rather than here.
         */
        private String X;
        private String Y;

        public String getX() {
            return X;
        }

        public void setX(String x) {
            X = x;
        }

        public String getY() {
            return Y;
        }

        public void setY(String y) {
            Y = y;
        }
    }

    public class OrderCountInfo {
        private String date;
        private String count;
        private String amount;
        /**
         * amount/amountUn and orderCnt/orderUncnt form two pairs set independently, and nothing
         * here checks that count, orderCnt and orderUncnt agree.
         */
        private String amountUn;
        private String orderCnt;
        private String orderUncnt;
        private String change;

        public String getAmountUn() {
            return amountUn;
        }

        public void setAmountUn(String amountUn) {
            this.amountUn = amountUn;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getOrderCnt() {
            return orderCnt;
        }

        public void setOrderCnt(String orderCnt) {
            this.orderCnt = orderCnt;
        }

        public String getOrderUncnt() {
            return orderUncnt;
        }

        public void setOrderUncnt(String orderUncnt) {
            this.orderUncnt = orderUncnt;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getChange() {
            return change;
        }

        public void setChange(String change) {
            this.change = change;
        }
    }

}
