/*
 * Holds one node of the category tree plus its expand flag. After construction only is_selected,
 * children and expand can change; the other fields are fixed by the constructor.
 */
package com.rs.dhb.categry.model;

import java.util.List;

/**
 * One row of the expandable category tree: uuid tells rows apart, treeDepth is 1 to 5, children
 * holds the rows shown under it while it is expanded.
 */
public class ItemData {
    private String uuid;
    private String category_id;
    private String category_name;
    /**
     * Selection is stored as a String, not a boolean, and holds whatever value the caller passes
     * in.
     */
    private String is_selected;
    private int treeDepth;
    private String parent_id;
    /**
     * The constructor stores the list as given and setChildren replaces it. getChildren returns
     * that same list, so edits made through it change this node's children.
     */
    private List<ItemData> children;
    /**
     * Not set by the constructor, so every new row starts collapsed (false).
     */
    private boolean expand;

    public ItemData(String uuid, String category_id, String category_name, String is_selected, int treeDepth,
                    String parent_id, List<ItemData> children) {
        this.uuid = uuid;
        this.category_id = category_id;
        this.category_name = category_name;
        this.is_selected = is_selected;
        this.treeDepth = treeDepth;
        this.parent_id = parent_id;
        this.children = children;
    }

    public String getUuid() {
        return uuid;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getIs_selected() {
        return is_selected;
    }

    public void setIs_selected(String is_selected) {
        this.is_selected = is_selected;
    }

    public int getTreeDepth() {
        return treeDepth;
    }

    public String getParent_id() {
        return parent_id;
    }

    public List<ItemData> getChildren() {
        return children;
    }

    public void setChildren(List<ItemData> children) {
        this.children = children;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
