package com.rs.dhb.login.model;

import java.util.List;

/**
 * Answer of getAllCompanyInfo: the companies the logged-in account can order from.
 */
public class ProviderItemResult {
    private String code;
    private String message;
    private ProviderItemData data;

    /**
     * code and message have getters here, so callers can read an answer's status and text.
     */
    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ProviderItemData getData() {
        return data;
    }

    public static class ProviderItemData {
        private List<ProviderItem> company;

        public List<ProviderItem> getCompany() {
            return company;
        }
    }

    /**
     * Server fields plus two device-side flags; only the flags have setters.
     */
    public static class ProviderItem {
        private String company_id;
        private String name;
        private String logo_url;
        private String about;
        /** "T" when the account may log in to this company; otherwise message says why not. */
        private String is_login;
        private String message;
        /** Marks the company the account belongs to (set on the device, not sent). */
        private boolean show;
        /** The chosen company (set on the device, not sent). */
        private boolean selected;

        public String getCompany_id() {
            return company_id;
        }

        public String getName() {
            return name;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public String getAbout() {
            return about;
        }

        public String getIs_login() {
            return is_login;
        }

        public String getMessage() {
            return message;
        }

        public boolean isShow() {
            return show;
        }

        /**
         * Both flags are plain booleans, false on every newly parsed item until set.
         */
        public void setShow(boolean show) {
            this.show = show;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Setting one item does not clear the others; keeping a single selection is up to the
         * caller.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
