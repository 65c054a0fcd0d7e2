package com.rs.dhb.utils;

/**
 * Click on the item at a position of a list or pager.
 */
public interface OnPositionClickListener {

    void onClick(int position);
}
