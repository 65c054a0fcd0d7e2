/*
 * Lets the user choose which print fields appear in the head, body and bottom sections and how
 * items are ordered, and saves those choices to the server. onCreate posts a save with a null
 * setting. That flag-2000 reply arrives with neither closeAfterSubmit nor previewRequested set, so
 * it is parsed by fillContents into one flat list of section-header rows and field rows, and that
 * list backs the adapter. Back, the preview button and sort changes rebuild a PrintBean from that
 * list with buildPrintSetting and post it through submitPrintSetting. The two flags decide whether
 * a success closes the screen, opens MPrintPreviewActivity or reloads the list.
 */
package rs.dhb.manager.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.adapter.MPrintSettingAdapter;
import rs.dhb.manager.me.model.MPrintSettingContent;
import rs.dhb.manager.me.model.MSettingResult;
import rs.dhb.manager.order.model.PrintComefromType;

public class MPrintContentSettingActivity extends DHBActivity implements View.OnClickListener, NetworkCallback {

    private static final String TAG = "MPrintContentSettingActivity";
    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton mIbtnRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rv_print_devices)
    RecyclerView mRvPrintDevices;

    private MPrintSettingAdapter adapter;
    /**
     * Flat list shared with the adapter, holding for each section one header row followed by its
     * field rows; fillContents clears and refills this same object, so the adapter keeps seeing
     * it.
     */
    private List<MPrintSettingContent> contents = new ArrayList<>();

    /**
     * Set by back actions; makes the next flag-2000 success, or an empty setting, finish the
     * screen instead of reloading the list.
     */
    private boolean closeAfterSubmit;
    /**
     * Set by the preview button and cleared by sort changes or a failure; makes the next success
     * open the preview screen.
     */
    private boolean previewRequested;
    PrintComefromType comeFrom;
    /**
     * Sort mode sent inside the PrintBean as print_order, either "default" or "category", taken
     * from the server reply and from the sort radio group.
     */
    private String printOrder = "default";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printcontent_setting);
        ButterKnife.bind(this);
        // A missing come_from extra falls back to Come_From_MOrder_Detail; its getDec() is sent as
        // subject in every request.
        comeFrom = getIntent().getSerializableExtra("come_from") == null ? PrintComefromType.Come_From_MOrder_Detail : (PrintComefromType) getIntent().getSerializableExtra("come_from");
        initViews();
        // A null setting with both flags false skips the early-exit branch, so this posts the
        // request whose reply is used to fill the list.
        submitPrintSetting((MSettingResult.DataBean.PrintBean) null);
    }

    private void initViews() {
        mBtnBack.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        mTvTitle.setText(getString(R.string.shezhida_s3h));
        mIbtnRight.setVisibility(View.GONE);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(getString(R.string.yulan_ynr));
        mRvPrintDevices.setLayoutManager(new DHBLinearLayoutManager(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                closeAfterSubmit = true;
                // The current selections are saved first; the screen closes only after the server
                // confirms, or at once if there is nothing to save.
                submitPrintSetting(buildPrintSetting());
                break;
            case R.id.tv_right:
                previewRequested = true;
                submitPrintSetting(buildPrintSetting());
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling without calling super, so the activity closes only
        // through finish() in submitPrintSetting or networkSuccess.
        closeAfterSubmit = true;
        submitPrintSetting(buildPrintSetting());
    }

    /**
     * Sorts each row's SettingContentBean by the row's header text; rows matching neither the
     * first nor the middle section string, which includes the bottom ones, go to bottom.
     */
    private MSettingResult.DataBean.PrintBean buildPrintSetting() {
        MSettingResult.DataBean.PrintBean print = new MSettingResult.DataBean.PrintBean();
        List<MSettingResult.DataBean.PrintBean.SettingContentBean> head = new ArrayList<>();
        List<MSettingResult.DataBean.PrintBean.SettingContentBean> body = new ArrayList<>();
        List<MSettingResult.DataBean.PrintBean.SettingContentBean> bottom = new ArrayList<>();
        for (MPrintSettingContent mPrintSettingContent : contents) {
            MSettingResult.DataBean.PrintBean.SettingContentBean model = mPrintSettingContent.t;
            if (mPrintSettingContent.header.equals(getString(R.string.dingbu_wd8))) {
                head.add(model);
            } else if (mPrintSettingContent.header.equals(getString(R.string.zhongbu_s7z))) {
                body.add(model);
            } else {
                bottom.add(model);
            }
        }
        print.setPrint_order(printOrder);
        // List.remove(null) removes only the first null in each list, which covers the single
        // header row per section that fillContents leaves without a t.
        head.remove(null);
        print.setHead(head);
        body.remove(null);
        print.setBody(body);
        bottom.remove(null);
        print.setBottom(bottom);
        return print;
    }

    /**
     * The early exit applies when the setting is null or all three lists are null or empty:
     * closing finishes at once, and preview opens without a save. Every other case posts the
     * setting as JSON under flag 2000 and leaves the outcome to networkSuccess.
     */
    public void submitPrintSetting(MSettingResult.DataBean.PrintBean model) {
        if (model == null // 设置为空
                || (ListUtils.isNullOrEmpty(model.getBottom())
                && ListUtils.isNullOrEmpty(model.getHead())
                && ListUtils.isNullOrEmpty(model.getBody()))
                ) {
            if (closeAfterSubmit) {
                // 退出界面
                finish();
                return;
            } else if (previewRequested) {
                // 打印预览
                Intent intent = new Intent(this, MPrintPreviewActivity.class);
                // Forwards the orders_id extra this screen received under the key order_id, which
                // is the key the preview reads.
                intent.putExtra("company_id", getIntent().getStringExtra("company_id"));
                intent.putExtra("come_from", comeFrom);
                intent.putExtra("order_id", getIntent().getStringExtra("orders_id"));
                AppHelper.startActivityWithRightSlide(intent, this);
                return;
            }
        }
        LoadingDialog.show(this, "加载中...");
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppHelper.deviceId);
        params.put("print", JsonUtils.toJson(model));
        params.put("subject", comeFrom.getDec());
        Map<String, String> method = new HashMap<>();
        method.put("c", "MyManager");
        method.put("a", "setPrintInfo");
        // All parameters travel as one JSON string under val, with the server call named by c and
        // a.
        method.put("val", JsonUtils.mapToJson(params));
        HttpHelper.postActivityWithCallback(this, this, C.BaseUrl, 2000, method);
    }

    @Override
    public void networkSuccess(int flag, Object result) {
        // Flags are checked in the same order as in submitPrintSetting, so closing wins over
        // preview, and only when neither is set is the reply parsed as an MSettingResult.
        if (flag == 2000) {
            if (closeAfterSubmit) {
                finish();
            } else if (previewRequested) {
                Intent intent = new Intent(this, MPrintPreviewActivity.class);
                intent.putExtra("company_id", getIntent().getStringExtra("company_id"));
                intent.putExtra("order_id", getIntent().getStringExtra("orders_id"));
                intent.putExtra("come_from", comeFrom);
                AppHelper.startActivityWithRightSlide(intent, this);
            } else {
                MSettingResult data = (MSettingResult) JsonUtils.fromJson(result.toString(), MSettingResult.class);
                if (data != null && data.getData() != null) {
                    fillContents(data);
                    // The first reply builds the adapter and sort header once; later replies only
                    // refresh, because contents is the same list object.
                    if (adapter == null) {
                        adapter = new MPrintSettingAdapter(R.layout.item_printsetting_layout, R.layout.item_printsetting_head_layout, contents);
                        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                MPrintSettingContent tempContent = contents.get(position);
                                // Toggles the field between "T" and "F" locally only; the change
                                // reaches the server with the next save from back, preview or a
                                // sort change.
                                if (tempContent.t.getIs_selected().equals("T")) {
                                    tempContent.t.setIs_selected("F");
                                } else {
                                    tempContent.t.setIs_selected("T");
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });
                        View header = createSortHeader();
                        // check() runs the listener set in createSortHeader, which already sets
                        // printOrder and posts a save; that reply has both flags false and takes
                        // the notifyDataSetChanged branch. Any other print_order value leaves no
                        // button checked and printOrder unchanged.
                        if ("default".equals(data.getData().getPrint().getPrint_order())) {//默认排序
                            ((RadioGroup) header.findViewById(R.id.printsetting_sort_rg)).check(R.id.printsetting_sort_order_rb);
                            printOrder = "default";
                        } else if ("category".equals(data.getData().getPrint().getPrint_order())) {
                            ((RadioGroup) header.findViewById(R.id.printsetting_sort_rg)).check(R.id.printsetting_sort_category_rb);
                            printOrder = "category";
                        }
                        adapter.addHeaderView(header);
                        mRvPrintDevices.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    private View createSortHeader() {
        // Inflated against the RecyclerView without attaching, so it joins the list only through
        // addHeaderView.
        View header = getLayoutInflater().inflate(R.layout.item_printsetting_sort_layout, mRvPrintDevices, false);
        RadioGroup group = (RadioGroup) header.findViewById(R.id.printsetting_sort_rg);
        // Every sort change saves at once with previewRequested cleared, so its reply reloads the
        // list unless a back action has set closeAfterSubmit.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.printsetting_sort_order_rb:
                        printOrder = "default";
                        Log.e("sortStyle", "onCheckedChanged: order");
                        break;
                    case R.id.printsetting_sort_category_rb:
                        printOrder = "category";
                        Log.e("sortStyle", "onCheckedChanged: category");
                        break;
                }
                previewRequested = false;
                submitPrintSetting(buildPrintSetting());
            }
        });
        return header;
    }

    /**
     * Inserts a null at index 0 of each response list, and the loops turn index 0 into a
     * section-header row and the rest into field rows. For example, a head list of two fields
     * yields three rows: the header with the first section string, then two rows whose t is each
     * field. The inserts change the response lists themselves.
     */
    private void fillContents(MSettingResult data) {
        contents.clear();
        data.getData().getPrint().getHead().add(0, null);
        data.getData().getPrint().getBody().add(0, null);
        data.getData().getPrint().getBottom().add(0, null);
        for (int i = 0; i < data.getData().getPrint().getHead().size(); i++) {
            MSettingResult.DataBean.PrintBean.SettingContentBean temp = data.getData().getPrint().getHead().get(i);
            MPrintSettingContent content;
            if (i == 0) {
                content = new MPrintSettingContent(true, getString(R.string.dingbu_wd8));
            } else {
                content = new MPrintSettingContent(false, getString(R.string.dingbu_wd8));
                content.t = temp;
            }
            contents.add(content);
        }
        for (int i = 0; i < data.getData().getPrint().getBody().size(); i++) {
            MSettingResult.DataBean.PrintBean.SettingContentBean temp = data.getData().getPrint().getBody().get(i);
            MPrintSettingContent content;
            if (i == 0) {
                content = new MPrintSettingContent(true, getString(R.string.zhongbu_s7z));
            } else {
                content = new MPrintSettingContent(false, getString(R.string.zhongbu_s7z));
                content.t = temp;
            }
            contents.add(content);
        }
        for (int i = 0; i < data.getData().getPrint().getBottom().size(); i++) {
            MSettingResult.DataBean.PrintBean.SettingContentBean temp = data.getData().getPrint().getBottom().get(i);
            MPrintSettingContent content;
            if (i == 0) {
                content = new MPrintSettingContent(true, getString(R.string.dibu_f9s));
            } else {
                content = new MPrintSettingContent(false, getString(R.string.dibu_f9s));
                content.t = temp;
            }
            contents.add(content);
        }
    }

    @Override
    public void networkFailure(int flag, Object error) {
        // Clearing both flags after a failed save keeps the screen open and makes the next success
        // reload the list rather than close or preview.
        if (flag == 2000) {
            closeAfterSubmit = false;
            previewRequested = false;
        }

    }
}
