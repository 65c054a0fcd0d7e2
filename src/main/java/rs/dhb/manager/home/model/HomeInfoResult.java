/*
 * Data holder for an envelope of code, action_time and message around HomeInfoData, which carries
 * one HomeInfo each for day, week and month. Each HomeInfo holds six string figures, and nothing
 * is computed or validated. Any of day, week or month is null if never set. Both nested types are
 * non-static inner classes, so building one by hand needs an enclosing HomeInfoResult, as in
 * result.new HomeInfo().
 */
package rs.dhb.manager.home.model;

public class HomeInfoResult {
    private String code;
    private String action_time;
    private String message;
    private HomeInfoData data;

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

    public HomeInfoData getData() {
        return data;
    }

    public void setData(HomeInfoData data) {
        this.data = data;
    }

    public class HomeInfoData {
        /**
         * The three periods share one HomeInfo type, so the same getters serve day, week and
         * month, and a caller picks the period by choosing the field.
         */
        private HomeInfo day;
        private HomeInfo week;
        private HomeInfo month;

        public HomeInfo getDay() {
            return day;
        }

        public void setDay(HomeInfo day) {
            this.day = day;
        }

        public HomeInfo getWeek() {
            return week;
        }

        public void setWeek(HomeInfo week) {
            this.week = week;
        }

        public HomeInfo getMonth() {
            return month;
        }

        public void setMonth(HomeInfo month) {
            this.month = month;
        }
    }

    public class HomeInfo {
        private String receiptsC;
        private String orderC;
        /**
         * Four of the figures come as today/yesterday pairs. Any difference or percentage between
         * them has to be parsed and computed by the caller, since all are Strings.
         */
        private String sumReToday;
        private String sumReYesterday;
        private String sumYesterday;
        private String sumToday;

        public String getSumToday() {
            return sumToday;
        }

        public void setSumToday(String sumToday) {
            this.sumToday = sumToday;
        }

        public String getSumYesterday() {
            return sumYesterday;
        }

        public void setSumYesterday(String sumYesterday) {
            this.sumYesterday = sumYesterday;
        }

        public String getOrderC() {
            return orderC;
        }

        public void setOrderC(String orderC) {
            this.orderC = orderC;
        }

        public String getSumReToday() {
            return sumReToday;
        }

        public void setSumReToday(String sumReToday) {
            this.sumReToday = sumReToday;
        }

        public String getSumReYesterday() {
            return sumReYesterday;
        }

        public void setSumReYesterday(String sumReYesterday) {
            this.sumReYesterday = sumReYesterday;
        }

        public String getReceiptsC() {
            return receiptsC;
        }

        public void setReceiptsC(String receiptsC) {
            this.receiptsC = receiptsC;
        }
    }
}
