/*
 * Shows the server-rendered print text for one order and, when the caller asks for it, prints that
 * text. onCreate reads the saved print size for the logged-in user and the order, company and
 * source extras, then posts a showPrint request under flag 2001. The reply's data.print_title and
 * data.print_info fill two text views, and the right button sends exactly those two strings to
 * PrinterUtils.
 */
package rs.dhb.manager.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.utils.PrinterUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import rs.dhb.manager.order.model.PrintComefromType;

/**
 * 打印预览界面
 */
public class MPrintPreviewActivity extends DHBActivity implements View.OnClickListener, NetworkCallback {

    private static final String TAG = "MPrintPreviewActivity";
    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(com.rs.push.R.id.title)
    TextView mTitle;
    @BindView(com.rs.push.R.id.content)
    TextView mContent;
    private String orderId;
    /**
     * Comes from the boolean extra visible, default false; MPrintContentSettingActivity never sets
     * it, so the print button stays hidden when opened from there.
     */
    private boolean showSaveButton;
    private String companyId;
    PrintComefromType comeFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printpreview_layout);
        ButterKnife.bind(this);
        // The print size is stored per user under "print_size" followed by the login_name
        // preference, and it is sent as print_size.
        int setting = PreferenceUtils.getInt(this, "print_size" + PreferenceUtils.getString(this, "login_name"));
        orderId = getIntent().getStringExtra("order_id");
        showSaveButton = getIntent().getBooleanExtra("visible", false);
        companyId = getIntent().getStringExtra("company_id");
        // A missing come_from falls back to Come_From_MOrder_Detail, matching
        // MPrintContentSettingActivity.
        comeFrom = getIntent().getSerializableExtra("come_from") == null ?
                PrintComefromType.Come_From_MOrder_Detail :
                (PrintComefromType) getIntent().getSerializableExtra("come_from");
        initViews();
        requestPrintPreview(setting, orderId, companyId);
    }

    private void initViews() {
        mBtnBack.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        mTvTitle.setText(getString(R.string.dayinyulan_oyz));
        if (showSaveButton) {
            mTvRight.setVisibility(View.VISIBLE);
        } else {
            mTvRight.setVisibility(View.GONE);
        }
        mTvRight.setText(getString(R.string.dayindingdan_vj5));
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

    private void requestPrintPreview(int setting, String orderId, String companyId) {
        LoadingDialog.show(this, "加载中...");
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppHelper.deviceId);
        params.put("print_size", String.valueOf(setting));
        // The id read from the order_id extra is sent under the key orders_id.
        params.put("orders_id", orderId);
        params.put("source_device", "android");
        params.put("subject", comeFrom.getDec());
        // company_id is sent only when the extra is non-empty.
        if (!StringUtils.isNullOrEmpty(companyId)) {
            params.put("company_id", companyId);
        }
        Map<String, String> method = new HashMap<>();
        method.put("c", "MyManager");
        method.put("a", "showPrint");
        method.put("val", JsonUtils.mapToJson(params));
        HttpHelper.postActivityWithCallback(this, this, C.BaseUrl, 2001, method);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.tv_right) {
            try {
                // Prints whatever the two text views hold at the moment of the click, so a tap
                // before the 2001 reply prints their earlier text; the text is encoded as GBK and
                // the byte arguments are passed as given.
                PrinterUtils.print(this, mTitle.getText().toString(), mContent.getText().toString(), "GBK", (byte) 0x11,
                        (byte) 0x00, (byte) 0x01, (byte) 0x00);
            } catch (UnsupportedEncodingException e) {
                // The exception is only logged, and the user gets no message.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void networkSuccess(int flag, Object result) {
        if (2001 == flag) {
            // Both strings are looked up inside the reply's data object, and toString() of each
            // found value becomes the displayed text.
            String s = JsonUtils.getJsonValue(result.toString(), "data", "print_info").toString();
            mContent.setText(s);
            String t = JsonUtils.getJsonValue(result.toString(), "data", "print_title").toString();
            mTitle.setText(t);
        }
    }

    @Override
    public void networkFailure(int flag, Object error) {

    }
}
