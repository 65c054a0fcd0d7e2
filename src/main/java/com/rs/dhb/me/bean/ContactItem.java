package com.rs.dhb.me.bean;

/**
 * A contact row of ContactAdapter (its rows are never drawn, so it has no fields yet).
 */
public class ContactItem {
}
