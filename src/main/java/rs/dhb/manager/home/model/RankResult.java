/*
 * Holds one ranking answer with no logic: a unit string, the ranked rows in showData and the chart
 * points in showPicture. The chart points reuse OrderCountResult's point type, so ranking charts
 * use the same point model as order counts. Every value in a row is a string as sent, apart from a
 * boolean show flag that belongs to the row's display state rather than to the answer.
 */
package rs.dhb.manager.home.model;

import java.util.List;

/**
 * HomeManager rankings (clientRanking, goodsRanking, areaRanking, staffRanking): the ranked rows and the chart points.
 */
public class RankResult {
    private String code;
    private String message;
    private String action_time;
    private RankData data;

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

    public RankData getData() {
        return data;
    }

    public void setData(RankData data) {
        this.data = data;
    }

    public static class RankData {
        /**
         * unit is a single string for the whole answer, not one per row.
         */
        private String unit;
        private List<RankInfo> showData;
        /**
         * showPicture uses the OrderCountPoint type, so these points can go to the same chart code
         * as order-count points.
         */
        private List<OrderCountResult.OrderCountPoint> showPicture;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public List<RankInfo> getShowData() {
            return showData;
        }

        public void setShowData(List<RankInfo> showData) {
            this.showData = showData;
        }

        public List<OrderCountResult.OrderCountPoint> getShowPicture() {
            return showPicture;
        }

        public void setShowPicture(List<OrderCountResult.OrderCountPoint> showPicture) {
            this.showPicture = showPicture;
        }
    }

    public static class RankInfo {
        /**
         * rank_num, amount and change are strings, so ordering or summing rows needs parsing;
         * sorting them as text would put "10" before "9".
         */
        private String rank_num;
        private String value_id;
        private String value_name;
        private String amount;
        private String change;
        private String self;

        public String getRank_num() {
            return rank_num;
        }

        public void setRank_num(String rank_num) {
            this.rank_num = rank_num;
        }

        public String getValue_id() {
            return value_id;
        }

        public void setValue_id(String value_id) {
            this.value_id = value_id;
        }

        public String getValue_name() {
            return value_name;
        }

        public void setValue_name(String value_name) {
            this.value_name = value_name;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getChange() {
            return change;
        }

        public void setChange(String change) {
            this.change = change;
        }

        public String getSelf() {
            return self;
        }

        public void setSelf(String self) {
            this.self = self;
        }

        /**
         * show is a boolean, so it reads false on every parsed row unless the answer carries it.
         * Callers can set it afterwards to track per-row display state.
         */
        private boolean show;

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
