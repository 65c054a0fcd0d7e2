/*
 * Shows the invitation reward page. An InvitePresenter loads the invite data and calls showData on
 * success or onLoadFailed on failure. showData keeps the data, hides the QQ and QR options the
 * server marks "F", and fills the tip and total texts with styled figures. Clicks reach
 * onViewClicked, which hands sharing to the presenter, shows a QR dialog built from the loaded
 * data, or opens InviteRewardActivity. Activity results are forwarded to the presenter, and the
 * presenter is released on destroy.
 */
package com.rs.dhb.me.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.image.ImageHelper;
import com.rs.dhb.daggerbase.BaseView;
import com.rs.dhb.me.bean.InviteBean;
import com.rs.dhb.me.invoice.InviteContract;
import com.rs.dhb.me.presenter.InvitePresenter;
import com.rs.dhb.utils.CommonUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.image.PluginImageHelper;

public class InviteActivity extends DHBActivity implements BaseView {

    @BindView(R.id.ib_back)
    ImageButton mIbBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_title_bar)
    RelativeLayout mRlTitleBar;
    @BindView(R.id.tv_tips1)
    TextView mTvTips1;
    @BindView(R.id.tv_tips2)
    TextView mTvTips2;
    @BindView(R.id.tv_tips3)
    TextView mTvTips3;
    @BindView(R.id.iv_wx)
    TextView mIvWx;
    @BindView(R.id.iv_qq)
    TextView mIvQq;
    @BindView(R.id.iv_face)
    TextView mIvFace;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    private InviteBean.InviteDataBean inviteData;
    private InviteContract presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        ButterKnife.bind(this);
        // The presenter gets this activity as its BaseView. It must exist before loadInviteData
        // runs and lives until onDestroy releases it.
        presenter = new InvitePresenter(this);
        // Both start hidden. showData only ever sets views to GONE and never makes one visible.
        mIvQq.setVisibility(View.GONE);
        mIvWx.setVisibility(View.GONE);

        loadInviteData();
    }

    private void loadInviteData() {
        presenter.loadInvite();
    }

    @Override
    public void showData(int requestCode, Object data) {
        inviteData = (InviteBean.InviteDataBean) data;
        // 判断 QQ 是否显示
        if ("F".equals(inviteData.getShare_qq())) {
            mIvQq.setVisibility(View.GONE);
        }
        // 判断 微信 是否显示
        if ("F".equals(inviteData.getShare_wechat())) {
        }
        // 判断 二维码 是否显示
        if ("F".equals(inviteData.getQr_code())) {
            mIvFace.setVisibility(View.GONE);
        }

        // Tip 1 is a plain concatenation with the company name. Tip 2 below styles the span from
        // index 4 to 4 plus the condition's length, so a condition "100" styles indices 4 to 7.
        mTvTips1.setText(getString(R.string.haoyoushi_a4h) + DhbApplication.config.getCompany_name() + getString(R.string.houT_euy) + inviteData.getHis_count()
                + getString(R.string.zhangyouhui_ws5) + inviteData.getHis_money() + "。");
        // 更换字体样式
        mTvTips2.setText(CommonUtils.styleRange(getString(R.string.TAshouci_t42) + inviteData.getCondition() + getString(R.string.hounin_gao)
                + inviteData.getYour_count() + getString(R.string.zhangyouhui_ws5) + inviteData.getYour_money() + "。", 4, 4 + inviteData.getCondition().length(), R.color.opacity_5_red, R.dimen.dimen_29_dip));
        // The styled span starts at index 2 and runs for the reward's length, so reward "15"
        // covers 2 to 4.
        mTvMoney.setText(CommonUtils.styleRange(getString(R.string.huode_dio) + inviteData.getTotal_reward() + getString(R.string.yuanjiangli_p0d), 2, 2 + inviteData.getTotal_reward().length(), R.color.opacity_5_red, R.dimen.dimen_29_dip));


    }

    @Override
    public void onLoadFailed(int loaderId, Object msg) {
        // 账户未开通
        ToastUtils.show(this, getString(R.string.weikaitong_qtl));
        // 向首页发送通知，更新返利信息
        Intent intent = new Intent("com.me.change.discounts");
        intent.putExtra("discount_account", true);
        sendBroadcast(intent);
        // Closes only after the broadcast is sent, so listeners hear about the unopened account
        // even though this page never shows data.
        finish();
    }

    @OnClick({R.id.ib_back, R.id.iv_wx, R.id.iv_qq, R.id.iv_face, R.id.tv_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.iv_wx:
                presenter.shareToWeixin();

                break;
            case R.id.iv_qq:
                presenter.shareToQq();

                break;
            case R.id.iv_face:
                showQrCodeDialog();

                break;
            case R.id.tv_detail:
                startActivity(new Intent(this, InviteRewardActivity.class));
                break;
        }
    }

    /**
     * Needs inviteData to be loaded; a tap before showData has run does nothing.
     */
    private void showQrCodeDialog() {
        if (inviteData == null) {
            return;
        }
        final Dialog dialog = new Dialog(this, R.style.HomeDialog);

        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.dialog_invite_qr_code, null);
        ImageView ivQrCode = (ImageView) v.findViewById(R.id.iv_qr_code);
        // Encodes getQrcode as a 400dip-square QR image with the launcher icon bitmap passed in,
        // then rounds its corners using the 8dip dimension.
        ivQrCode.setImageBitmap(ImageHelper.roundBitmapCorners(
                PluginImageHelper.createQrCode(inviteData.getQrcode(), CommonUtils.getDimenPixelById(R.dimen.dimen_400_dip),
                        CommonUtils.getDimenPixelById(R.dimen.dimen_400_dip), PluginImageHelper.drawableToBitmap(CommonUtils.getDrawableById(R.drawable.ic_launcher))), CommonUtils.getDimenPixelById(R.dimen.dimen_8_dip), 12)); // 显示出二维码
        v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(
                    View arg0
            ) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(v);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the base handling, so the presenter sees every result this activity
        // receives.
        presenter.handleActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the base teardown. Nothing uses it after this point.
        presenter.release();
    }
}
