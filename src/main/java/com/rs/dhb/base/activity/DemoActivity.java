/*
 * Inflates activity_m_share_set, binds its views with ButterKnife, and reports page start and end
 * plus resume and pause to Umeng analytics.
 */
package com.rs.dhb.base.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.rs.push.R;
import com.umeng.analytics.MobclickAgent;

public class DemoActivity extends DHBActivity {

    private static final String TAG = "DemoActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_share_set);
        ButterKnife.bind(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same TAG so the two calls pair up as
        // one page view.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

}
