/*
 * Abstract activity hosting an mListFragment. It picks one of two layouts by the current process
 * name, binds the header, then adds the fragment into list_container. Once its activity exists,
 * the fragment calls loadData and onFragmentReady here and forwards network successes to
 * onNetworkSuccess, so subclasses supply loading and result handling. The header back button
 * finishes the activity.
 */
package com.rs.dhb.base.activity.listActivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.utils.CommonUtils;

public abstract class ListActivity extends DHBActivity {

    public static final int STYLE_PC = 1;
    public static final int STYLE_MOBILE = 2;
    /**
     * STYLE_PC when the process name matches the single string below, otherwise STYLE_MOBILE;
     * subclasses can branch on it.
     */
    protected int layoutStyle;

    @BindView(R.id.header_title)
    TextView headTitle;

    protected mListFragment listFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String processName = CommonUtils.getProcessNameFromProc();
        if ("com.rs.jiwu3c.com".equals(processName)) {
            setContentView(R.layout.activity_list);
            layoutStyle=STYLE_PC;
        } else {
            setContentView(R.layout.activity_m_list);
            layoutStyle=STYLE_MOBILE;
        }
        // Bound after setContentView and before setupFragment, which reads headTitle.
        ButterKnife.bind(this);
        setupFragment();
    }

    private void setupFragment() {
        headTitle.setText(getHeaderTitle());
        listFragment = new mListFragment();
        // setActivity must come before the add, since the fragment's onActivityCreated calls back
        // through this reference.
        listFragment.setActivity(this);
        getSupportFragmentManager().beginTransaction().add(R.id.list_container, listFragment).commit();
    }

    protected abstract String getHeaderTitle();

    protected abstract void onNetworkSuccess(int index, Object returnObj);

    protected abstract void onFragmentReady(Fragment fragment);

    protected abstract void loadData();

    /**
     * Forwards to the fragment, which is assigned in onCreate; a call before then hits a null
     * listFragment.
     */
    protected void setRefreshLoadEnabled(boolean refresh, boolean eneLoad) {
        listFragment.setRefreshLoadEnabled(refresh, eneLoad);
    }

    @OnClick({R.id.header_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            default:
                break;
        }
    }
}
