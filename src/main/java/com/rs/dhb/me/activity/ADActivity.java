package com.rs.dhb.me.activity;

import com.rs.dhb.base.activity.BaseWebActivity;

/**
 * An H5 page from the Me tab (闪速贷, 我的拉新): shows the address passed as the "adUrl" extra.
 */
public class ADActivity extends BaseWebActivity {

    @Override
    protected String getHeaderTitle() {
        String title = getIntent().getStringExtra("title");
        // A missing title shows empty rather than the text "null".
        return title == null ? "" : title;
    }

    @Override
    protected String getUrl() {
        // Returns the extra as given, null included.
        return getIntent().getStringExtra("adUrl");
    }
}
