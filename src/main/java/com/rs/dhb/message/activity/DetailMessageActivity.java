/*
 * Hosts a DetailMessageListFragment under a title taken from the launching intent. onCreate reads
 * the extras "a" (passed on as the list type), "title_id" and "title", sets the title text and
 * places the fragment in dtl_msg_f_layout. The back button and the back key both just finish the
 * screen.
 */
package com.rs.dhb.message.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.umeng.analytics.MobclickAgent;

public class DetailMessageActivity extends DHBActivity
{

    /**
     * Page name sent to the analytics page-start and page-end calls in onResume and onPause.
     */
    private static final String pageName = "OrderMessageActivity";

    @BindView(R.id.dtl_msg_back)
    ImageButton backBtn;
    @BindView(R.id.dtl_msg_title)
    TextView titleV;

    private String titleId;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_msg);
        ButterKnife.bind(this);

        String type = getIntent().getStringExtra("a");
        titleId = getIntent().getStringExtra("title_id");
        title = getIntent().getStringExtra("title");

        titleV.setText(title);

        showFragment(DetailMessageListFragment.newInstance(type, titleId), true);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // The back key is consumed here; any other key returns whatever the superclass reports.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handled = true;
            back();
        }
        else {
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }

    private void back() {
        finish();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    /**
     * With replace, the fragment swaps the container's content without a back-stack entry.
     * Otherwise it is added on top with slide animations and recorded under "back", so the back
     * key pops it. onCreate uses only the replace branch.
     */
    private void showFragment(Fragment fragment, boolean replace) {
        if (replace) {
            getSupportFragmentManager().beginTransaction().replace(R.id.dtl_msg_f_layout, fragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left,
                    R.anim.in_from_left, R.anim.out_to_right).add(R.id.dtl_msg_f_layout, fragment).addToBackStack("back").commit();
        }
    }

}
