/*
 * Hosts one message list screen. onCreate reads the intent extras, shows the title, and places an
 * MDetailMessageListFragment in the container, passing on the list type and title id. Both the
 * back button and the hardware back key finish the activity. Page start and end are reported to
 * MobclickAgent on resume and pause.
 */
package rs.dhb.manager.message.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 系统公告 Activity
 */
@Route(path = "/m/message/system_placard")
public class MDetailMessageActivity extends DHBActivity {
    private static final String pageName = "OrderMessageActivity";

    @BindView(R.id.dtl_msg_back)
    ImageButton backBtn;
    @BindView(R.id.dtl_msg_title)
    TextView titleV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_detail_msg);
        ButterKnife.bind(this);
        // The extra "a" is the list type that the fragment compares against "system" and "custom".
        // "title_id" is passed on as the custom list's filter, and "title" is used only for the
        // header text.
        String type = getIntent().getStringExtra("a");
        String title = getIntent().getStringExtra("title_id");
        String action = getIntent().getStringExtra("title");
        titleV.setText(action);
        // Passing true replaces the container's content with no animation and no back-stack entry.
        switchFragment(MDetailMessageListFragment.newInstance(type, title), true);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every back-key release is consumed here and ends the activity; other keys fall through
        // to the default handling.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            result = true;
        } else {
            result = super.onKeyUp(keyCode, event);
        }
        return result;
    }



    private void back() {
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    /**
     * 切换Fragment
     */
    private void switchFragment(Fragment f, boolean isReset) {
        FragmentTransaction ft;
        if (isReset) {
            ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.dtl_msg_f_layout, f).commit();
        } else {
            ft = getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right);
            ft.add(R.id.dtl_msg_f_layout, f).addToBackStack("back").commit();
        }
    }
}
