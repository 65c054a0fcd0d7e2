package com.rs.dhb.home.model;

/**
 * Home page parts carried by HomeMultiResult; no caller reads a banner's fields.
 */
public class HomePageResult {

    /**
     * Holds no fields, so a banner here only marks that one exists.
     */
    public static class HomePageBanner {
    }
}
