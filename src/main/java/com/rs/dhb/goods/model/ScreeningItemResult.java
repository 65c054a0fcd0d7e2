/*
 * Nests the filter options as data, then four lists, one per filter kind; each item is an id and
 * name pair kept as Strings. Only Topic carries client-side state (show). ScreenBrand and
 * Collaborator also have setters, while ScreeningTag's fields can only be read. None of the lists
 * is initialised here, so any list missing from the reply stays null.
 */
package com.rs.dhb.goods.model;

import java.util.List;

/**
 * Response of goodsScreening: the tags, topics, brands and partner suppliers the goods list can be
 * filtered by.
 */
public class ScreeningItemResult {
    private String code;
    private String message;
    /**
     * Null when the reply has no data object; every list is reached through it.
     */
    private ScreeningData data;

    public ScreeningData getData() {
        return data;
    }

    public static class ScreeningData {
        private List<ScreeningTag> tags;
        private List<Topic> topic;
        private List<ScreenBrand> brand;
        private List<Collaborator> collaborator;

        public List<ScreeningTag> getTags() {
            return tags;
        }

        public List<Topic> getTopic() {
            return topic;
        }

        public List<ScreenBrand> getBrand() {
            return brand;
        }

        public List<Collaborator> getCollaborator() {
            return collaborator;
        }
    }

    /**
     * Has no setters or constructor arguments, so its id and name cannot be changed through this
     * class.
     */
    public static class ScreeningTag {
        private String tags_id;
        private String tags_name;

        public String getTags_id() {
            return tags_id;
        }

        public String getTags_name() {
            return tags_name;
        }
    }

    /**
     * show marks the topic chosen in the filter dialog.
     */
    public static class Topic {
        private String topic_id;
        private String topic_name;
        /**
         * Starts false and only setShow changes it. Nothing here clears the other topics when one
         * is set, so keeping a single chosen topic is up to the caller.
         */
        private boolean show;

        public String getTopic_id() {
            return topic_id;
        }

        public String getTopic_name() {
            return topic_name;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }

    /**
     * Unlike ScreeningTag, brand items can be built or edited through their setters.
     */
    public static class ScreenBrand {
        private String brand_id;
        private String brand_name;

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }
    }

    /**
     * Same id and name shape as ScreenBrand, also with setters, for the partner suppliers.
     */
    public static class Collaborator {
        private String collaborator_id;
        private String collaborator_name;

        public String getCollaborator_id() {
            return collaborator_id;
        }

        public void setCollaborator_id(String collaborator_id) {
            this.collaborator_id = collaborator_id;
        }

        public String getCollaborator_name() {
            return collaborator_name;
        }

        public void setCollaborator_name(String collaborator_name) {
            this.collaborator_name = collaborator_name;
        }
    }
}
