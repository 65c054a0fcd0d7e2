package rs.dhb.manager.goods.model;

import java.io.Serializable;

/**
 * One choice of a side-slip picker (brand, unit): id, shown name and whether it is picked.
 */
public class SideSlipBean implements Serializable {
    /**
     * Serializable so a list of choices can travel in an Intent or Bundle, which means every field
     * must stay serializable.
     */
    private String id;
    private String name;
    private boolean selected;

    public SideSlipBean(String id, String name, boolean selected) {
        this.id = id;
        this.name = name;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Selection is the only mutable field, and the picker flips it in place on the shared object.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
