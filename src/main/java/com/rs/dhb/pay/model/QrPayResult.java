/*
 * Models a QR payment response: an envelope with action time, code and message wraps a DataBean.
 * The DataBean holds transaction identifiers, response details, QR code links and content, and
 * expiry data. Getters for action_time and for the DataBean fields from bankTraceNo through amount
 * replace null with an empty string. The getters from qrcodeContent onward, and those for code,
 * message and data, return the stored value as it is.
 */
package com.rs.dhb.pay.model;

public class QrPayResult {
    private String action_time;
    private String code;
    private String message;
    private DataBean data;


    public String getAction_time() {
        // Returns an empty string rather than null, unlike getCode and getMessage, which can
        // return null.
        return action_time == null ? "" : action_time;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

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

    public DataBean getData() {
        // Can be null when no data was set, so check it before reading its fields.
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be created without an outer QrPayResult; every field is text except
     * expireTimestamp.
     */
    public static class DataBean {

        private String bankTraceNo;
        private String institutionID;
        private String orderNo;
        private String qrAuthCode;
        private String qrCodeURL;
        private String qrImageURL;
        /**
         * responseCode and responseMessage are stored apart from the envelope's code and message,
         * and are read through their own null-safe getters.
         */
        private String responseCode;
        private String responseMessage;
        private String responseTime;
        private String txSn;
        private String appID;
        private String trans_id;
        /**
         * Kept as text like the other fields; getAmount yields "" when the value is absent, so
         * check for empty before parsing.
         */
        private String amount;
        /**
         * qrcodeContent, codeUrl, qrCodeURL and qrImageURL are separate fields, and nothing here
         * derives one from another.
         */
        private String qrcodeContent;
        private String imageUrl;
        private String pay_sn;
        private String codeUrl;//支付二维码URL字符串
        private String expireTime;//交易过期时间
        private String expireTimeText;//交易过期时间文本格式
        /**
         * An int, so it defaults to 0 when never set, has no null state, and cannot exceed
         * 2147483647.
         */
        private int expireTimestamp;//过期时间戳

        public String getBankTraceNo() {
            // This getter and those through getAmount substitute "" for null, so callers can
            // compare or display the values without null checks.
            return bankTraceNo == null ? "" : bankTraceNo;
        }

        public void setBankTraceNo(String bankTraceNo) {
            this.bankTraceNo = bankTraceNo;
        }

        public String getInstitutionID() {
            return institutionID == null ? "" : institutionID;
        }

        public void setInstitutionID(String institutionID) {
            this.institutionID = institutionID;
        }

        public String getOrderNo() {
            return orderNo == null ? "" : orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getQrAuthCode() {
            return qrAuthCode == null ? "" : qrAuthCode;
        }

        public void setQrAuthCode(String qrAuthCode) {
            this.qrAuthCode = qrAuthCode;
        }

        public String getQrCodeURL() {
            return qrCodeURL == null ? "" : qrCodeURL;
        }

        public void setQrCodeURL(String qrCodeURL) {
            this.qrCodeURL = qrCodeURL;
        }

        public String getQrImageURL() {
            return qrImageURL == null ? "" : qrImageURL;
        }

        public void setQrImageURL(String qrImageURL) {
            this.qrImageURL = qrImageURL;
        }

        public String getResponseCode() {
            return responseCode == null ? "" : responseCode;
        }

        public void setResponseCode(String responseCode) {
            this.responseCode = responseCode;
        }

        public String getResponseMessage() {
            return responseMessage == null ? "" : responseMessage;
        }

        public void setResponseMessage(String responseMessage) {
            this.responseMessage = responseMessage;
        }

        public String getResponseTime() {
            return responseTime == null ? "" : responseTime;
        }

        public void setResponseTime(String responseTime) {
            this.responseTime = responseTime;
        }

        public String getTxSn() {
            return txSn == null ? "" : txSn;
        }

        public void setTxSn(String txSn) {
            this.txSn = txSn;
        }

        public String getAppID() {
            return appID == null ? "" : appID;
        }

        public void setAppID(String appID) {
            this.appID = appID;
        }

        public String getTrans_id() {
            return trans_id == null ? "" : trans_id;
        }

        public void setTrans_id(String trans_id) {
            this.trans_id = trans_id;
        }

        public String getAmount() {
            return amount == null ? "" : amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getQrcodeContent() {
            // From here on the getters return the raw field, so qrcodeContent, codeUrl, imageUrl,
            // pay_sn and the expiry strings may be null.
            return qrcodeContent;
        }

        public void setQrcodeContent(String qrcodeContent) {
            this.qrcodeContent = qrcodeContent;
        }

        public String getCodeUrl() {
            return codeUrl;
        }

        public void setCodeUrl(String codeUrl) {
            this.codeUrl = codeUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getPay_sn() {
            return pay_sn;
        }

        public void setPay_sn(String pay_sn) {
            this.pay_sn = pay_sn;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public String getExpireTimeText() {
            return expireTimeText;
        }

        public void setExpireTimeText(String expireTimeText) {
            this.expireTimeText = expireTimeText;
        }

        public int getExpireTimestamp() {
            return expireTimestamp;
        }

        public void setExpireTimestamp(int expireTimestamp) {
            this.expireTimestamp = expireTimestamp;
        }
    }
}
