/*
 * Holds a parsed check answer in read-only fields, with no setters. At the top are code, message
 * and data. data carries the success flag, the goods rows typed as MOptionsResult.GoodsOrder, the
 * client's invoice details and the invoice settings.
 */
package rs.dhb.manager.placeod.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the valet cart check (cartListByOrder / orderSubmitByOrder): whether the cart passed, the goods
 * rows with their problems, and the client's invoice settings.
 */
public class MCheckResult {
    private String code;
    private String message;
    private MCheckData data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public MCheckData getData() {
        return data;
    }

    /**
     * MCheckData and its nested types are Serializable, so they can travel as Intent or Bundle
     * extras if the GoodsOrder rows are Serializable too. MCheckResult itself is not, so pass data
     * rather than the whole result.
     */
    public static class MCheckData implements Serializable {
        /**
         * is_success is a String, not a boolean. Compare its text, and expect null when the key is
         * absent.
         */
        private String is_success;
        private List<MOptionsResult.GoodsOrder> list;
        private MCheckClient client;
        private MCheckCommonSet common_set;

        public String getIs_success() {
            return is_success;
        }

        public List<MOptionsResult.GoodsOrder> getList() {
            return list;
        }

        public MCheckClient getClient() {
            return client;
        }

        public MCheckCommonSet getCommon_set() {
            return common_set;
        }
    }

    public static class MCheckClient implements Serializable {
        private String invoice_title;
        private String bank;
        private String bank_account;
        private String taxpayer_number;

        public String getInvoice_title() {
            return invoice_title;
        }

        public String getBank() {
            return bank;
        }

        public String getBank_account() {
            return bank_account;
        }

        public String getTaxpayer_number() {
            return taxpayer_number;
        }
    }

    /**
     * The four invoice settings, the two point values included, are kept as text. Convert them
     * before any arithmetic and handle null, because nothing here sets defaults.
     */
    public static class MCheckCommonSet implements Serializable {
        private String plain_invoice;
        private String plain_invoice_point;
        private String added_tax_invoice;
        private String added_tax_invoice_point;

        public String getPlain_invoice() {
            return plain_invoice;
        }

        public String getPlain_invoice_point() {
            return plain_invoice_point;
        }

        public String getAdded_tax_invoice() {
            return added_tax_invoice;
        }

        public String getAdded_tax_invoice_point() {
            return added_tax_invoice_point;
        }
    }
}
