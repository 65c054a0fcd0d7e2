/*
 * Holds a parsed update-check response: a code, a message, an action time and one data block
 * describing an available app package. Every getter of the inner data class returns an empty
 * string in place of null, so callers can display or compare its fields without null checks. The
 * outer getters return their fields exactly as stored.
 */
package com.rs.dhb.me.bean;

public class UpdateDHBResult {

    private String message;
    private String code;
    private String action_time;
    private UpdateDHBData data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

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

    public UpdateDHBData getData() {
        return data;
    }

    public void setData(UpdateDHBData data) {
        this.data = data;
    }

    /**
     * Non-static inner class tied to an enclosing UpdateDHBResult. All fields are kept as strings,
     * including the force-update flag, the package size and the version code, and a missing value
     * reads as an empty string. Any numeric or boolean reading is left to the caller.
     */
    public class UpdateDHBData {
        private String about_dhb_id;//本条更新信息ID
        private String version;//版本名
        private String update_content;//更新内容
        private String package_url;//安装包下载地址
        private String update_time;//更新时间
        private String package_size;//包大小
        private String is_force_update;//是否强制更新
        private String version_code;//版本号

        public String getAbout_dhb_id() {
            return about_dhb_id == null ? "" : about_dhb_id;
        }

        public void setAbout_dhb_id(String about_dhb_id) {
            this.about_dhb_id = about_dhb_id;
        }

        public String getVersion() {
            return version == null ? "" : version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getUpdate_content() {
            return update_content == null ? "" : update_content;
        }

        public void setUpdate_content(String update_content) {
            this.update_content = update_content;
        }

        public String getPackage_url() {
            return package_url == null ? "" : package_url;
        }

        public void setPackage_url(String package_url) {
            this.package_url = package_url;
        }

        public String getUpdate_time() {
            return update_time == null ? "" : update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getPackage_size() {
            return package_size == null ? "" : package_size;
        }

        public void setPackage_size(String package_size) {
            this.package_size = package_size;
        }

        public String getIs_force_update() {
            return is_force_update == null ? "" : is_force_update;
        }

        public void setIs_force_update(String is_force_update) {
            this.is_force_update = is_force_update;
        }

        /**
         * version_code stays text, so a caller comparing it with a number must parse it and handle
         * the empty-string case first.
         */
        public String getVersion_code() {
            return version_code == null ? "" : version_code;
        }

        public void setVersion_code(String version_code) {
            this.version_code = version_code;
        }
    }
}
