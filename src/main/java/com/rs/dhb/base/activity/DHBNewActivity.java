package com.rs.dhb.base.activity;

/**
 * Base of the newer-style app activities.
 */
public class DHBNewActivity extends DHBActivity {
}
