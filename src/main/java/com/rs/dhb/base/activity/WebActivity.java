/*
 * Reads the "url" and "title" intent extras before super.onCreate runs, gives no header title, and
 * uses the url as the log tag.
 */
package com.rs.dhb.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

public class WebActivity extends BaseWebActivity {

    private String url;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);
    }


    @Override
    protected String getHeaderTitle() {
        return null;
    }


    @Nullable
    @Override
    protected String getLogTag() {
        return url;
    }

}
