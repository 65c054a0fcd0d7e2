/*
 * Holds the two contact lists of the contact page, staffList and serviceList, each made of Contact
 * rows. Contact implements MultiItemEntity, so a multi-type adapter can draw headings and contacts
 * from one mixed list. setTitle lets code turn a row into a heading.
 */
package com.rs.dhb.me.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 联系供货商(DingHuo customServiceList): the buyer's own salesmen and the supplier's other contacts.
 */
public class ServiceListModel {

    private ServiceContacts data;

    public ServiceContacts getData() {
        return data;
    }

    public static class ServiceContacts {
        private List<Contact> staffList;
        private List<Contact> serviceList;

        public List<Contact> getStaffList() {
            return staffList;
        }

        public List<Contact> getServiceList() {
            return serviceList;
        }

        /**
         * One contact row; a row that has only a title is a section heading (item type 1).
         */
        public static class Contact implements MultiItemEntity {
            private String title;
            private String service_name;
            private String service_type;
            private String service_number;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getService_name() {
                return service_name;
            }

            public String getService_type() {
                return service_type;
            }

            public String getService_number() {
                return service_number;
            }

            @Override
            public int getItemType() {
                // Any non-null title makes the row type 1, even when its name, type and number are
                // also set. Only a row whose title is null is type 2.
                return title != null ? 1 : 2;
            }
        }
    }
}
