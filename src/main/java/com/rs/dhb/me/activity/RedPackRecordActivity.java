/*
 * Shows the user's red-pack records fetched from the server. onCreate binds the views and
 * listeners, then posts one request. networkSuccess parses the reply into the records list, and
 * refreshList either builds the adapter over that list or tells the adapter the data changed, then
 * switches between the list and the empty-state layout. The back button closes the page, and the
 * right-hand button only shows a toast.
 */
package com.rs.dhb.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.RedPackListAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.RedPackRecordResult2;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 红包记录页
 * 
 */
public class RedPackRecordActivity extends DHBActivity implements
        View.OnClickListener, NetworkCallback {

    /**
     * 页面标题
     */
    @BindView(R.id.red_pack_page_title)
    TextView pageTitle;

    /**
     * 返回按钮
     */
    @BindView(R.id.red_pack_page_back)
    ImageButton pageBack;

    /**
     * 列表
     */
    @BindView(R.id.red_pack_lv)
    ListView lv;

    /**
     * 自定义的红包 adapter
     */
    private BaseAdapter adapter;

    /**
     * 无数据提示
     */
    @BindView(R.id.load_f_tips)
    TextView failureTipsV;

    /**
     * 无数据布局
     */
    @BindView(R.id.red_pack_no_data)
    LinearLayout noData;

    /**
     * 红包列表数据
     */
    private List<RedPackRecordResult2.RedPackRecordItem> records;

    /**
     * 右边按钮
     */
    @BindView(R.id.red_pack_right)
    TextView pageRightButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_red_pack_record);

        // Views must be bound before bindListeners runs, because the listeners are set on these
        // bound fields.
        ButterKnife.bind(this);

        // 绑定监听器
        bindListeners();

        // 请求红包列表
        requestRedPackList();
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        pageBack.setOnClickListener(this);
        pageRightButton.setOnClickListener(this);
    }

    /**
     * 请求 red pack list
     */
    private void requestRedPackList() {
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));

        // url地址
        String url = C.BaseUrl;

        // 请求参数
        Map<String, String> param = new HashMap<String, String>();

        // skey
        param.put("skey", AppHelper.appName);

        // 接口请求
        Map<String, String> requestMap = new HashMap<String, String>();

        requestMap.put("c", "DingHuo");
        requestMap.put("a", "getRedList");
        // val carries the parameter map serialised to JSON, next to the c and a fields that pick
        // the server call.
        requestMap.put("val", JsonUtils.mapToJson(param));

        // 请求
        HttpHelper.postContext(this, url, 521,
                requestMap);
    }

    @Override
    public void networkSuccess(final int requestCode, final Object response) {

        switch (requestCode) {

        // 521 is the request code passed to HttpHelper.postContext in requestRedPackList; the two
        // must match, or the reply is ignored by the default branch.
        case 521: {

            // The response is turned into text and parsed into RedPackRecordResult2, whose data
            // list feeds records.
            RedPackRecordResult2 result = (RedPackRecordResult2) JsonUtils.fromJson(
                    response.toString(), RedPackRecordResult2.class);

            // Once records exists, it is cleared and refilled in place, not replaced, because the
            // adapter made in refreshList keeps the list object it was built with. On the first
            // reply records is null, so it takes the parsed list itself.
            if (records != null) {
                records.clear();

                records.addAll(result.getData());
            } else {
                records = result.getData();
            }

            refreshList();

            break;

        }

        default:
            break;

        }
    }

    @Override
    public void networkFailure(final int requestCode, final Object response) {
        switch (requestCode) {

        default:
            break;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        // 页面返回
        case R.id.red_pack_page_back:
            finish();
            break;

        // 页面顶部右边按钮的事件
        case R.id.red_pack_right:

            // Only a toast with a resource string is shown; no other action follows.
            ToastUtils.showToast(this, getString(R.string.shaixuan_y5v));

            break;

        default:
            break;
        }
    }

    /**
     * 刷新 red pack list， 即 刷新适配器
     */
    private void refreshList() {
        // The adapter is created once over records; later calls only notify it, which relies on
        // records staying the same list object.
        if (adapter == null) {
            adapter = new RedPackListAdapter(getApplicationContext(), records);
            lv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // For example, a reply with zero items hides the list, shows the no-data layout and sets
        // its tip text; a null list takes the same path.
        if (records == null || records.size() == 0) {
            lv.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);

            // 无相关记录
            failureTipsV.setText(this.getString(R.string.wuxiangguan_vrk));
            return;
        } else {
            lv.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        }
    }
}
