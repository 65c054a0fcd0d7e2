package rs.dhb.manager.order.model;

import java.util.List;
import com.rs.dhb.order.model.ExtraFileResult;

/**
 * Answer of ordersPaymentContent / myFinanceContent / myPayinfoContent: one payment record and its vouchers.
 */
public class MBudgeResult {
    private String code;
    private String message;
    private MBudgeData data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public MBudgeData getData() {
        return data;
    }

    public static class MBudgeData {
        private String type_id;
        private String status;
        private String amount;
        private String orders_num;
        private String account_number;
        private String create_date;
        private String update_date;
        private String remark;
        private String bank_name;
        private String account_name;
        private List<ExtraFileResult.EXtraFile> resource;

        public String getType_id() {
            return type_id;
        }

        public String getStatus() {
            return status;
        }

        public String getAmount() {
            return amount;
        }

        public String getOrders_num() {
            return orders_num;
        }

        public String getAccount_number() {
            return account_number;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getUpdate_date() {
            return update_date;
        }

        public String getRemark() {
            return remark;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getAccount_name() {
            return account_name;
        }

        public List<ExtraFileResult.EXtraFile> getResource() {
            return resource;
        }
    }
}
