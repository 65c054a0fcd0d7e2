/*
 * Declares three discount loads: the center, the full list, and a list filtered by tag.
 */
package com.rs.dhb.me.invoice;

public interface DiscountContract {

    void loadDiscountCenter();

    void loadDiscounts();

    void loadDiscountsByType(int tag);

}
