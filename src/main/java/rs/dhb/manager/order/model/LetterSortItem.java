package rs.dhb.manager.order.model;

/**
 * A row of the letter-sorted list: the letter of its group (only on the first row of a group, else
 * null), the shown name and its id.
 */
public class LetterSortItem {
    public String type;
    public String name;
    public String id;

    public LetterSortItem(String type, String name, String id) {
        this.type = type;
        this.name = name;
        this.id = id;
    }
}
