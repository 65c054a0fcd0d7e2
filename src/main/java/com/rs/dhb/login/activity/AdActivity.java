/*
 * Shows a splash screen and, after a fixed delay or a tap on skip, picks the next screen from the
 * login keys saved in preferences. One Runnable carries the timer path to goNext. It is removed
 * when skip calls goNext directly and when the activity is destroyed, so the timer does not open a
 * screen after either of those.
 */
package com.rs.dhb.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.home.activity.HomeActivity;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import rs.dhb.manager.home.activity.MHomeActivity;

/**
 * 启动广告页：显示 3 秒（可跳过）后，按保存的登录进入订货首页、管理首页或登录页。
 * The deep-link "param" is passed on to the login screen.
 */
public class AdActivity extends DHBActivity {
    private static final long SHOW_TIME = 3000L;
    /**
     * The Handler is created in a field initialiser while the activity is built on the main
     * thread, so the posted Runnable runs on the UI thread.
     */
    private final Handler handler = new Handler();
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            goNext();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        findViewById(R.id.ad_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(next);
                goNext();
            }
        });
        handler.postDelayed(next, SHOW_TIME);
    }

    private void goNext() {
        Intent intent;
        // The buyer key is checked before the manager key, so if both were saved the buyer home
        // opens.
        if (!StringUtils.isNullOrEmpty(PreferenceUtils.getString(getApplicationContext(), "p_skey"))) {
            intent = new Intent(this, HomeActivity.class);
        } else if (!StringUtils.isNullOrEmpty(PreferenceUtils.getString(getApplicationContext(), "p_mskey"))) {
            intent = new Intent(this, MHomeActivity.class);
        } else {
            intent = new Intent(this, LoginActivity.class);
            // Only the login screen gets the deep-link parameter, and it is passed under the key
            // that LoginActivity reads.
            intent.putExtra("msg.launch.appCtx", getIntent().getStringExtra("param"));
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(next);
    }
}
