/*
 * Carries the data for the top of the buyer home page as five lists inside HomeTopData: banners,
 * notices, topics, categories and brands. Each list element is a small nested class holding only
 * text fields. Every member is exposed through a getter with no setter, so the objects are filled
 * from the response and then only read.
 */
package com.rs.dhb.home.model;

import java.util.List;

/**
 * Response of getIndexPageTop: banners, notices, goods tags (the tabs of the goods section),
 * categories and brands of the buyer home page.
 */
public class HomeTopBean {
    private String code;
    private String message;
    private HomeTopData data;

    public HomeTopData getData() {
        return data;
    }

    public static class HomeTopData {
        /**
         * No list field is initialised here, so each one is null until the response fills it.
         */
        private List<BannerBean> banner;
        private List<MsgListBean> msg_list;
        private List<TagsBean> tags;
        private List<CategoryListBean> category_list;
        private List<BrandListBean> brand_list;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<MsgListBean> getMsg_list() {
            return msg_list;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public List<CategoryListBean> getCategory_list() {
            return category_list;
        }

        public List<BrandListBean> getBrand_list() {
            return brand_list;
        }

        /**
         * A banner picture; goods_id, when set, is the goods the banner opens.
         */
        public static class BannerBean {
            private String picture;
            private String goods_id;

            public String getPicture() {
                return picture;
            }

            public String getGoods_id() {
                return goods_id;
            }
        }

        /**
         * A store notice shown in the flipper.
         */
        public static class MsgListBean {
            /**
             * id identifies the notice and title is the line that is shown; both are text.
             */
            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * A goods topic: its id is the topic_id of getIndexTopicGoods.
         */
        public static class TagsBean {
            private String topic_id;
            private String topic_name;

            public String getTopic_id() {
                return topic_id;
            }

            public String getTopic_name() {
                return topic_name;
            }
        }

        /**
         * A category entry made of an id, a display name and category_url, all kept as text.
         */
        public static class CategoryListBean {
            private String category_id;
            private String category_name;
            private String category_url;

            public String getCategory_id() {
                return category_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public String getCategory_url() {
                return category_url;
            }
        }

        /**
         * A brand entry with only an id and a display name, both text.
         */
        public static class BrandListBean {
            private String brand_id;
            private String brand_name;

            public String getBrand_id() {
                return brand_id;
            }

            public String getBrand_name() {
                return brand_name;
            }
        }
    }
}
