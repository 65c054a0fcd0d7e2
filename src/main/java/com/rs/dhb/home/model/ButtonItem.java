package com.rs.dhb.home.model;

/**
 * A button of the home grid: icon, title and the number shown on it.
 */
public class ButtonItem {
    private int imgID;
    private String name;
    /**
     * The count drawn on the button; as an int it reads 0 until set.
     */
    private int number;

    public int getImgID() {
        return imgID;
    }

    public void setImgID(int imgID) {
        this.imgID = imgID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
