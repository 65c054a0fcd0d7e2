/*
 * Hosts the feedback screens in one fragment container and decides at start-up whether the user
 * sees the thread list or the new-feedback form. onCreate asks the server for page 1 of
 * msgPostList under tag 704. handleMessages shows FadeBackNewFragment when that page is empty and
 * otherwise a FadeBackListMsgFragment preloaded with it. The shared callback lets child fragments
 * switch screens: a key equal to FadeBackNewFragment.resultCode pops the form and shows a fresh
 * list, and any other key slides the form in over the list on the back stack. back() pops that
 * stack while more than one fragment is attached and closes the activity otherwise.
 */
package com.rs.dhb.message.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.EventCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.message.model.MessageFadeResult;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取在线反馈列表界面Activity
 */
public class FadeBackMessageActivity extends DHBActivity implements NetworkCallback {

    private final static String TAG = "OrderMessageActivity";

    @BindView(R.id.fdb_msg_back)
    ImageButton backBtn;

    /**
     * Page size and page counter for the start-up request. Only page 1 is ever requested from
     * here.
     */
    private int pageSize = 10;

    private int pageIndex = 0;

    public EventCallback callback = new EventCallback() {
        @Override
        public void dispatchEvent(int key, int arg2, Object arg3) {
            if (key == FadeBackNewFragment.resultCode) {
                // The form is popped first. The new list gets null rows, so it fetches page 1
                // itself rather than reusing the start-up page.
                getSupportFragmentManager().popBackStackImmediate();
                showFragment(new FadeBackListMsgFragment(callback, null), true);
            } else {
                // The form is added rather than replaced, so the list stays underneath and back()
                // can pop back to it.
                showFragment(new FadeBackNewFragment(), false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fadeback_msg);
        ButterKnife.bind(this);

        //加载第一页
        requestMessages();
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    private void handleMessages(MessageFadeResult.MessageFadeData data) {
        // A null data object is treated like an empty page and shows the form.
        if ((null == data) || (data.getMsgPost() == null) || (data.getMsgPost().size() == 0)) {
            showFragment(new FadeBackNewFragment(), true);
        } else {
            showFragment(new FadeBackListMsgFragment(callback, data.getMsgPost()), true);
        }
    }

    /**
     * 默认请求第1页
     */
    private void requestMessages() {

        //给个提示
        LoadingDialog.display(FadeBackMessageActivity.this, FadeBackMessageActivity.this.getString(R.string.jiazaizhong_kh6));
        String baseURL = C.BaseUrl;

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("skey", AppHelper.appName);
        paramMap.put("step", String.valueOf(pageSize));
        paramMap.put("page", String.valueOf(++pageIndex));

        String send1 = JsonUtils.mapToJson(paramMap);

        Map<String, String> map = new HashMap<>();
        map.put("c", "DingHuo");
        map.put("a", "msgPostList");
        map.put("val", send1);

        HttpHelper.postContext(this, baseURL, 704, map);
    }

    /**
     * 返回上一页
     */
    @SuppressLint("RestrictedApi")
    private void back() {
        int size = 0;
        // Null entries are skipped, so only attached fragments are counted. With only the root
        // fragment left, back() closes the activity.
        for (Fragment ff : getSupportFragmentManager().getFragments()) {
            if (ff != null) {
                size++;
            }
        }
        if (size > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    /**
     * 处理返回消息
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    private void showFragment(Fragment fragment, boolean replace) {
        // Replacing adds no back-stack entry, so the start-up and refreshed screens stay at the
        // bottom of the stack.
        if (replace) {
            // commitAllowingStateLoss lets the switch happen even after the activity state has
            // been saved, such as from a late network reply. In that case the change is not kept
            // in the saved state.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fdb_msg_f_layout, fragment)
                    .commitAllowingStateLoss();
        } else {
            // The four animations are enter, exit, pop-enter and pop-exit, so popping plays the
            // reverse slide.
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right)
                    .add(R.id.fdb_msg_f_layout, fragment)
                    .addToBackStack("back")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void networkSuccess(int tag, Object response) {
        MessageFadeResult result;
        switch (tag) {
            case 704:

                result = (MessageFadeResult) JsonUtils.fromJson(response.toString(), MessageFadeResult.class);

                handleMessages(result.getData());

                break;

            default:
                break;

        }
    }

    /**
     * 网络请求失败时
     */
    @Override
    public void networkFailure(int tag, Object response) {
        switch (tag) {
            default:
                break;
        }
    }

    public void onContainerClick(View view) {

    }
}
