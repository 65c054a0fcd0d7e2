/*
 * Sugar ORM record for one goods category. Each field is mapped to a column of the same snake_case
 * name, and every value, including level and count, is stored as a string.
 */
package data.dhb.db;

import com.orm.SugarRecord;

/**
 * Goods category cached for offline ordering.
 */
public class BaseCategory extends SugarRecord {
    /**
     * category_id is a separate column from the id that SugarRecord itself manages and assigns.
     */
    @com.orm.dsl.Column(name = "category_id")
    private String category_id;
    @com.orm.dsl.Column(name = "parent_id")
    private String parent_id;
    @com.orm.dsl.Column(name = "category_name")
    private String category_name;
    /**
     * level_num and category_count are text, so callers must parse them before any numeric
     * comparison or arithmetic.
     */
    @com.orm.dsl.Column(name = "level_num")
    private String level_num;
    @com.orm.dsl.Column(name = "category_count")
    private String category_count;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getLevel_num() {
        return level_num;
    }

    public void setLevel_num(String level_num) {
        this.level_num = level_num;
    }

    public String getCategory_count() {
        return category_count;
    }

    public void setCategory_count(String category_count) {
        this.category_count = category_count;
    }

}
