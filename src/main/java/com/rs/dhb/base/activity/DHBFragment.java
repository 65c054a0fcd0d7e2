package com.rs.dhb.base.activity;

import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments (both buyer and manager screens).
 */
public class DHBFragment extends Fragment {
}
