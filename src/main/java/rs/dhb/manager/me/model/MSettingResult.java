/*
 * Holds a print-settings reply. code, message and action_time wrap a DataBean, which carries a
 * success flag and a PrintBean; the PrintBean splits the settings into head, body and bottom lists
 * of SettingContentBean. The classes only store values: getters return fields as they were set and
 * setters overwrite them, with no checks and no defaults beyond Java's null, false and 0.
 */
package rs.dhb.manager.me.model;

import java.util.List;

public class MSettingResult {

    private String code;
    private String message;
    /**
     * Kept as an int, while code is kept as a string.
     */
    private int action_time;
    private DataBean data;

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

    public int getAction_time() {
        return action_time;
    }

    public void setAction_time(int action_time) {
        this.action_time = action_time;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload of the reply; print stays null until setPrint is called, and isIs_success reads
     * false until it is set.
     */
    public static class DataBean {

        private boolean is_success;
        private PrintBean print;

        public boolean isIs_success() {
            return is_success;
        }

        public void setIs_success(boolean is_success) {
            this.is_success = is_success;
        }

        public PrintBean getPrint() {
            return print;
        }

        public void setPrint(PrintBean print) {
            this.print = print;
        }

        /**
         * The three lists hold separate groups of the same SettingContentBean type, which
         * MPrintSettingContent also wraps, so each group can be placed under its own header row in
         * one sectioned list.
         */
        public static class PrintBean {

            private String print_order;
            /**
             * Lists are stored and returned by reference, so a caller that edits a returned list
             * changes the data held by this bean as well.
             */
            private List<SettingContentBean> head;
            private List<SettingContentBean> body;
            private List<SettingContentBean> bottom;

            public List<SettingContentBean> getHead() {
                return head;
            }

            public void setHead(List<SettingContentBean> head) {
                this.head = head;
            }

            public List<SettingContentBean> getBody() {
                return body;
            }

            public void setBody(List<SettingContentBean> body) {
                this.body = body;
            }

            public List<SettingContentBean> getBottom() {
                return bottom;
            }

            public void setBottom(List<SettingContentBean> bottom) {
                this.bottom = bottom;
            }

            public String getPrint_order() {
                return print_order;
            }

            public void setPrint_order(String print_order) {
                this.print_order = print_order;
            }

            /**
             * One setting entry. is_selected, is_setvalue and is_readonly are strings rather than
             * booleans, so callers compare them against the text the reply uses instead of testing
             * them as flags.
             */
            public static class SettingContentBean {

                private String set_name;
                private String is_selected;
                private String name_value;
                private String is_setvalue;
                private String is_readonly;

                public String getIs_selected() {
                    return is_selected;
                }

                public void setIs_selected(String is_selected) {
                    this.is_selected = is_selected;
                }

                public String getSet_name() {
                    return set_name;
                }

                public void setSet_name(String set_name) {
                    this.set_name = set_name;
                }

                public String getName_value() {
                    return name_value;
                }

                public void setName_value(String name_value) {
                    this.name_value = name_value;
                }

                public String getIs_setvalue() {
                    return is_setvalue;
                }

                public void setIs_setvalue(String is_setvalue) {
                    this.is_setvalue = is_setvalue;
                }

                public String getIs_readonly() {
                    return is_readonly;
                }

                public void setIs_readonly(String is_readonly) {
                    this.is_readonly = is_readonly;
                }
            }
        }
    }
}
