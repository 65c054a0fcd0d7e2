/*
 * Hosts the order message list by inflating its layout, binding the back button and placing a new
 * OrderMessageListFragment in the container on creation. Both the on-screen back button and the
 * back key call back, which finishes the activity. onResume and onPause report page start and end
 * to Umeng analytics under the fixed TAG.
 */
package com.rs.dhb.message.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.umeng.analytics.MobclickAgent;

public class OrderMessageActivity extends DHBActivity {
    private static final String TAG = "OrderMessageActivity";
    @BindView(R.id.od_msg_back)
    ImageButton backBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_msg);
        // Binding must come after setContentView because backBtn is looked up in the inflated
        // layout; otherwise the next line hits a null field.
        ButterKnife.bind(this);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        showFragment(new OrderMessageListFragment(), true);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        }
        // Returning true marks every key release as handled, not only the back key.
        return true;
    }

    private void back() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG); // 统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    private void showFragment(Fragment fragment, boolean isNew) {
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        android.support.v4.app.FragmentTransaction tran = fm.beginTransaction();

        // A new fragment replaces whatever the container holds and adds no back-stack entry.
        // Otherwise the fragment is layered on top with slide animations and pushed onto the back
        // stack, so back removes it.
        if (isNew) {
            tran.replace(R.id.od_msg_f_layout, fragment).commit();
        } else {
            tran.setCustomAnimations(R.anim.in_from_right,
                    R.anim.out_to_left, R.anim.in_from_left,
                    R.anim.out_to_right);
            tran.add(R.id.od_msg_f_layout, fragment)
                    .addToBackStack("back").commit();
        }
    }
}
