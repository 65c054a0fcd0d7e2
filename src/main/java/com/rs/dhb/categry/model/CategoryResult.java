/*
 * Response shape for the category tree, parsed from JSON by the presenter. data holds the level
 * count as a string, the first-level list, and string-keyed maps of lists for the deeper levels.
 * Item fields stay strings as sent, except child_num and isSelected, which hold 0 and false unless
 * set.
 */
package com.rs.dhb.categry.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CategoryResult {
    public class CategoryData implements Serializable {
        /**
         * The presenter parses this with Integer.valueOf, so it must be a decimal integer string.
         */
        public String level_num;
        public List<CategoryItem> first_category;
        public Map<String, List<CategoryItem>> second_category;
        public Map<String, List<CategoryItem>> five_category;
        public Map<String, List<CategoryItem>> third_category;
        public Map<String, List<CategoryItem>> four_category;

        public CategoryData() {
            super();
        }
    }

    public class CategoryItem implements Serializable{
        public String company_id;
        public String category_id;
        public String category_pnum;
        public String has_child;
        public String parent_id;
        public String category_name;
        public String category_num;
        public String level_num;
        public String explanation;
        public String category_count;
        public String goods_count;
        public String order_num;
        public String is_default;
        public String is_selected;
        public String full_gift_name;
        public String goods_picture;
        public String full_gift_id;
        public int child_num;
        public boolean isSelected;

        public CategoryItem() {
            super();
        }
    }

    public CategoryResult() {
        super();
    }

    public CategoryData data;
}
