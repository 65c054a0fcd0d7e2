/*
 * Bean for one category that, being Serializable, can travel whole in a Bundle or Intent together
 * with its child list of the same type.
 */
package com.rs.dhb.goods.model;

import java.io.Serializable;
import java.util.List;

/**
 * One goods category of a flat category list; category holds its children once the tree is built
 * from parent_id, fatherName the name of its parent.
 */
public class CategoryItem implements Serializable {
    private String category_id;
    private String category_name;
    private String parent_id;
    /**
     * Null until setCategory is called, so a node whose children were never set returns null from
     * getCategory, not an empty list.
     */
    private List<CategoryItem> category;
    private String fatherName;
    /**
     * Defaults to false; setSelect marks or unmarks this category.
     */
    private boolean select;
    /**
     * level_num and category_count are kept as Strings and have setters but no getters in this
     * class.
     */
    private String level_num;
    private String category_count;

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setLevel_num(String level_num) {
        this.level_num = level_num;
    }

    public void setCategory_count(String category_count) {
        this.category_count = category_count;
    }

    public List<CategoryItem> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryItem> category) {
        this.category = category;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
