/*
 * Plain data holder for the privileges answer, with no logic. The wrapper carries code, message
 * and action_time, and PrivilegesData holds the list of buttons the account may use. Each
 * CommonButtonModel is four strings with getters and setters, and nothing here checks or
 * interprets them.
 */
package rs.dhb.manager.home.model;

import java.util.List;

/**
 * Manager/getPrivileges: the common buttons of the home page that this account may use.
 */
public class PrivilegesModelResult {
    private String code;
    private String message;
    private String action_time;
    private PrivilegesData data;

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

    public PrivilegesData getData() {
        return data;
    }

    public void setData(PrivilegesData data) {
        this.data = data;
    }

    public static class PrivilegesData {
        /**
         * The list has no default, so an answer without it reads as null, not empty; an empty list
         * means no buttons are allowed.
         */
        private List<CommonButtonModel> hasPrivileCommonButtonList;

        public List<CommonButtonModel> getHasPrivileCommonButtonList() {
            return hasPrivileCommonButtonList;
        }

        public void setHasPrivileCommonButtonList(List<CommonButtonModel> hasPrivileCommonButtonList) {
            this.hasPrivileCommonButtonList = hasPrivileCommonButtonList;
        }
    }

    public static class CommonButtonModel {
        /**
         * All four values are plain strings, unchecked. What a button does comes only from how
         * callers read key and param.
         */
        private String alias;
        private String key;
        private String param;
        private String icon_url;

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }
    }
}
