/*
 * Holds the parsed getGoodsDefault answer without any logic. The outer wrapper exposes only data.
 * DataBean carries the goods fields as strings plus nested picture, tag, unit and price models
 * taken from other result classes, so the screens that use those models can take these values
 * unchanged. Numeric and flag values such as putaway and level_num stay strings, so readers must
 * parse or compare them as text. Only a tag's is_selected can be changed after parsing, which lets
 * a tag picker edit the tag list in place.
 */
package rs.dhb.manager.goods.model;

import java.util.List;

/**
 * Answer of getGoodsDefault: the goods as saved (empty for a new one), its pictures and the tags
 * that can be set on it.
 */
public class MAddGoodsResult {
    /**
     * code and message have no getters, so callers can read only data from this class.
     */
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * None of these fields has a default, so any field missing from the answer reads as null,
     * including the nested lists.
     */
    public static class DataBean {
        private String goods_id;
        private String goods_name;
        private String goods_num;
        private String category_id;
        private String category_name;
        private String parent_id;
        private String level_num;
        private String brand_id;
        private String brand_name;
        private String goods_model;
        private String goods_type;
        private String translation;
        private String putaway;
        private String options;
        private String keywords;
        private String content;
        /**
         * Uses the MPictureResult.MPictureData type, the same type MAddGoodsView.addAndChangeImgs
         * takes, so this list can be handed to the view as is.
         */
        private List<MPictureResult.MPictureData> picture;
        private List<TagsBean> tags;
        private MUnitSetResult.DataBean units;
        /**
         * Reuses the single-price data model, so the price block is read with the same type as a
         * separate single-price answer.
         */
        private MSinglePriceResult.MSinglePriceData price;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getLevel_num() {
            return level_num;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getGoods_model() {
            return goods_model;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public String getTranslation() {
            return translation;
        }

        public String getPutaway() {
            return putaway;
        }

        public String getOptions() {
            return options;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getContent() {
            return content;
        }

        public List<MPictureResult.MPictureData> getPicture() {
            return picture;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public MUnitSetResult.DataBean getUnits() {
            return units;
        }

        public MSinglePriceResult.MSinglePriceData getPrice() {
            return price;
        }

        /**
         * is_selected is kept as a String, not a boolean, and is the only field here with a
         * setter. A picker changes it in place, so the same TagsBean list holds the current
         * choice.
         */
        public static class TagsBean {
            private String tags_id;
            private String tags_name;
            private String is_selected;

            public String getTags_id() {
                return tags_id;
            }

            public String getTags_name() {
                return tags_name;
            }

            public String getIs_selected() {
                return is_selected;
            }

            public void setIs_selected(String is_selected) {
                this.is_selected = is_selected;
            }
        }
    }
}
