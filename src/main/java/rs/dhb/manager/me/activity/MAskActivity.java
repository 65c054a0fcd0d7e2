/*
 * Invitation-registration screen that shows an invite code, a count sentence and the image in the
 * barcode view, and can open MShareActivity with the invite details. onCreate hands the loading
 * work to MAskedPresent, which reports back through the MAskedRegistView methods implemented here.
 * showData stores the share link and image that share() later reads.
 */
package rs.dhb.manager.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import rs.dhb.manager.me.present.MAskedPresent;
import rs.dhb.manager.me.view.MAskedRegistView;

/**
 * 邀请注册
 */
@Route(path = "/m/client/invite")
public class MAskActivity extends DHBActivity implements MAskedRegistView {

    private static final String TAG = "MAskActivity";
    @BindView(R.id.barcode)
    SimpleDraweeView codeImgV;
    @BindView(R.id.code_d)
    TextView codeV;

    @BindView(R.id.count)
    TextView countV;
    @BindView(R.id.share_btn)
    TextView moreBtn;

    private String shareUrl;

    private String shareImg;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        // The content view and the bindings must be in place before the presenter receives
        // codeImgV.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fgm_m_ask);
        ButterKnife.bind(this);

        //初始化Presenter
        MAskedPresent present = new MAskedPresent(this);
        // 显示加载框
        present.showLoding();
        // 请求数据
        present.loadData(this);
        // 展示图片
        present.showPicture(getApplicationContext(), codeImgV);

        // The share button starts hidden; its listener still routes taps to share().
        moreBtn.setVisibility(View.GONE);

        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }


        });

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void showLoding() {
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
    }

    @Override
    public void showData(String code, String count, String shareUrl, String shareImg) {
        // 显示邀请码
        codeV.setText(code);
        // The count is placed between two string resources.
        countV.setText(getString(R.string.tongguogai_uam) + count + getString(R.string.renchengwei_xme));

        this.shareUrl = shareUrl;
        this.shareImg = shareImg;
    }

    /**
     * Builds the four share_ entries and replaces any null with an empty string, for example a
     * null shareUrl when showData has not yet run. The HashMap goes into the intent as a
     * Serializable extra, together with isShareGoods set to true.
     */
    private void share() {

        String title = getString(R.string.yaoqingzhuce_s5c);
        String content = getString(R.string.tianxieyao_k19) + codeV.getText().toString() + getString(R.string.jikezhu_fpv);

        String url = this.shareUrl;
        String img = this.shareImg;

        if (title == null)
            title = "";
        if (content == null)
            content = "";
        if (url == null)
            url = "";
        if (img == null)
            img = "";
        Map<String, String> map = new HashMap<>();
        map.put("share_title", title);
        map.put("share_content", content);
        map.put("share_url", url);
        map.put("share_img", img);
        Intent intent = new Intent(this, MShareActivity.class);
        intent.putExtra("share_map", (Serializable) map);
        intent.putExtra("isShareGoods", true);
        AppHelper.startActivityWithRightSlide(intent, this);

    }
}
