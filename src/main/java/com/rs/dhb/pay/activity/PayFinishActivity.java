/*
 * Shows the outcome of a payment or a recharge and routes the user onward. onCreate reads the
 * amount, method code, order number, status and optional transfer account from the launching
 * Intent and maps the method code to a label. It then picks the title, texts, image and button
 * styling by recharge versus payment and by status T, F or D. Payments in T or D broadcast the
 * paid total and, like a successful recharge, ask the server about a red pack for the order;
 * networkSuccess then arms or hides the icon and opens its popup through a delayed Handler
 * message. The back key is swallowed, so the screen is left through the buttons in onClick.
 */
package com.rs.dhb.pay.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.me.activity.MoneyAccountActivity;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.pay.model.CheckRedResult;
import com.rs.dhb.pay.model.OfflineMethodResult;
import com.rs.dhb.redpack.RedPackClickListener;
import com.rs.dhb.redpack.RedPackPopup;
import com.rs.dhb.redpack.model.RedPackReceiveSuccessResult;
import com.rs.dhb.utils.CommonUtils;
import com.zenvidex.dhbplugin.common.BroadcastHelper;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 支付结果类
 */
public class PayFinishActivity extends DHBActivity implements View.OnClickListener, NetworkCallback {
	private static final String TAG = "PayFinishActivity";
	@BindView(R.id.pay_finish_left)
	TextView buttonLeft;
	@BindView(R.id.pay_finish_right)
	TextView buttonRight;
	@BindView(R.id.pay_finish_title)
	TextView title;
	@BindView(R.id.pay_finish_desc)
	TextView descV;
	@BindView(R.id.pay_finish_czje)
	TextView priceV;
	@BindView(R.id.pay_finish_czje1)
	TextView priceV1;
	@BindView(R.id.pay_finish_tips)
	TextView tipsV;
	@BindView(R.id.pay_finish_czje_fail)
	TextView failTipsV;
	@BindView(R.id.pay_finish_tips1)
	TextView tipsV1;
	@BindView(R.id.pay_finish_yck_layout)
	LinearLayout methoddLayout;
	@BindView(R.id.ll_pay_deposit_tip)
	LinearLayout llPayDepositTip;
	@BindView(R.id.pay_finish_yck)
	TextView methodV;
	@BindView(R.id.tv_account_bank)
	TextView mTvAccountBank;
	@BindView(R.id.tv_account_bank_num)
	TextView mTvAccountBankNum;
	@BindView(R.id.tv_account_name)
	TextView mTvAccountName;
	@BindView(R.id.red_pack)
	ImageView redPack;
	@BindView(R.id.pay_finish_img)
	ImageView payFinishImg;
	@BindView(R.id.line)
	TextView tvLine;
	@BindView(R.id.ll_offline_pay_info)
	LinearLayout mLlOfflineInfo;

	/**
	 * Result codes: T success, F failure, D a third state that the payment branch groups with T
	 * but gives its own texts and image.
	 */
	private static final String STATUS_TRUE = "T";
	private static final String STATUS_FALSE = "F";
	private static final String STATUS_DEPOSIT = "D";
	private String payStatus;
	private String payType;//cz 充值
	private String orderNum;
	private OfflineMethodResult.OfflineMethods offlineMethod;
	/**
	 * Starts true, so the delayed popup opens unless a 419 response explicitly reports no red
	 * pack.
	 */
	private boolean redPackVisible = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_finish);
		// Binding must follow setContentView, since the @BindView fields are looked up in the
		// content just set.
		ButterKnife.bind(this);

		// May be null; setOfflineInfoVisible then shows the account panel without filling in its
		// texts.
		offlineMethod = (OfflineMethodResult.OfflineMethods) getIntent().getSerializableExtra("offlineInfo");
		payType = getIntent().getStringExtra("type");
		String money = getIntent().getStringExtra("paymoney");
		String method = getIntent().getStringExtra("method");// offline 支付宝：ALIPAY 微信：WECHAT
		orderNum = getIntent().getStringExtra("orderNum");
		payStatus = getIntent().getStringExtra("new_pay_status");
		// Fallback when new_pay_status is absent: the boolean maps true to T and false to F, never
		// to D, and a missing boolean counts as true.
		if (StringUtils.isNull(payStatus)) {
			boolean isOk = getIntent().getBooleanExtra("pay_status", true);
			payStatus = isOk ? STATUS_TRUE : STATUS_FALSE;
		}

		// 支付方式
		String pym = "";
		// Maps the method code to a display label; a null, empty or unrecognised code leaves the
		// label empty. Matching is case-sensitive, so ALIPAY and alipay pick different strings.
		if (!StringUtils.isNullOrEmpty(method)) {
			switch (method) {
				case "delivery":
					pym = getString(R.string.huodaofukuan_rgr);
					break;
				case "depositpay":
					pym = getString(R.string.yucunkuan_ggf);
					break;
				case "Zhongjin":
					pym = getString(R.string.yinliankuaijie_gqo);
					break;
				case "WECHAT":
					pym = getString(R.string.weixinsao_tu9);
					break;
				case "ALIPAY":
					pym = getString(R.string.zhifubao_u47);
					break;
				case "ALIH5PAY":
					pym = getString(R.string.zhifubao_u48);
					break;
				case "quick":
					pym = getString(R.string.kuaijiezhifu_e8l);
					break;
				case "offline":
					pym = getString(R.string.zhuanzhangzhifu_ze3);
					break;
				case "wxPay":
					pym = getString(R.string.weixinzhifu_bie);
					break;

				case "alipay":
					pym = getString(R.string.zhifubao_nqj);
					break;
			}
		}
		methodV.setText(pym);
		// paymoney must hold numeric text here, because Double.valueOf throws on null or
		// non-numeric input.
		priceV.setText(CommonUtils.formatPrice(Double.valueOf(money)));

		// Transfer is detected by comparing the chosen label with the offline label rather than by
		// the raw method code.
		boolean isTransfer = (getString(R.string.zhuanzhangzhifu_ze3).equals(pym));
		// Runs before the status branches, which may afterwards re-show, hide or retext tipsV and
		// tipsV1.
		setOfflineInfoVisible(isTransfer);

		// 如果是充值
		if ("cz".equals(payType)) {
			// Recharge branch: the left button is hidden, so only the right button leaves the
			// screen.
			title.setText(getString(R.string.chongzhijieguo_pft));
			descV.setText(getString(R.string.chongzhijine_a53));
			buttonLeft.setVisibility(View.GONE);
			if (STATUS_TRUE.equals(payStatus)) {
				tipsV.setVisibility(View.GONE);
				tipsV1.setText(getString(R.string.zhengzainu_oyx));
				buttonRight.setText(getString(R.string.queding_mqj));
				// Only a successful recharge asks about red packs; F and D recharges skip
				// checkRedPack.
				checkRedPack();
			} else if (STATUS_FALSE.equals(payStatus)) {
				payFinishImg.setImageResource(R.drawable.pay_fail);
				buttonRight.setTextColor(Color.WHITE);
				buttonRight.setBackgroundResource(R.drawable.btn_pay_finish_fail);
				tipsV.setText(getString(R.string.chongzhishibai_j3a));
				tipsV1.setVisibility(View.GONE);
				buttonRight.setVisibility(View.VISIBLE);
				buttonRight.setText(getString(R.string.zhongxinchongzhi_s1p));
			} else if (STATUS_DEPOSIT.equals(payStatus)) {
				tipsV.setVisibility(View.GONE);
				tipsV1.setText(getString(R.string.zhifuchu_an3));
				buttonRight.setText(getString(R.string.queding_mqj));
			}
		} else {
			title.setText(getString(R.string.fukuanjieguo_vng));
			descV.setText(getString(R.string.zhifujine_kmj));

			// T and D payments: for a group order the stored deposit amount is shown and added to
			// money in the broadcast. For example, a deposit of 20 and money of 80 broadcast
			// 100.0, provided both strings pass isNumeric.
			if (STATUS_TRUE.equals(payStatus) || STATUS_DEPOSIT.equals(payStatus)) {
				if (C.isGroup) {
					llPayDepositTip.setVisibility(View.VISIBLE);
					failTipsV.setVisibility(View.VISIBLE);
					priceV1.setText(CommonUtils.formatPrice(C.groupDepositMoney));
					sendPayBroadcast(String.valueOf(C.groupDepositMoney), money);

					// Zeroed right after use so a later result screen does not show or broadcast
					// the same deposit again; the broadcast above must read it first.
					C.groupDepositMoney = 0;
					// The success note appears for every method except delivery, which hides it.
					if (!getString(R.string.huodaofukuan_rgr).equals(pym)) {
						failTipsV.setText(getString(R.string.chenggong_nvf));
						failTipsV.setTextColor(Color.parseColor("#0ba62c"));
					} else {
						failTipsV.setVisibility(View.GONE);
					}
				} else {
					sendPayBroadcast(String.valueOf(0), money);
				}

				// Delivery hides the first tip, transfer leaves it invisible as
				// setOfflineInfoVisible made it, and every other method shows the success text.
				if (getString(R.string.huodaofukuan_rgr).equals(pym)) {
					tipsV.setVisibility(View.GONE);
				} else if (!isTransfer) {
					tipsV.setVisibility(View.VISIBLE);
					tipsV.setText(getString(R.string.fukuanchenggong_hma));
				}
				if (STATUS_FALSE.equals(payStatus)) {
					tipsV1.setText(getString(R.string.huopinsong_yx4));
				} else if (STATUS_DEPOSIT.equals(payStatus)) {
					// D overrides both tips and swaps the image; for a transfer tipsV stays
					// invisible, so only its text changes.
					tipsV1.setText(getString(R.string.zhifuchu_an3));
					tipsV.setText(getString(R.string.zhifuchu_uyk));
					payFinishImg.setImageResource(R.drawable.pay_image_deal);
				}
				buttonRight.setVisibility(View.VISIBLE);
				// Payments in T or D ask about red packs, whatever the method.
				checkRedPack();
			} else if (STATUS_FALSE.equals(payStatus)) {
				// Raises the static refreshOnResume flag of PayMethodChoiceFragment before the
				// failure state is drawn.
				PayMethodChoiceFragment.refreshOnResume = true;
				tipsV.setText(getString(R.string.fukuanshibai_tjl));
				tipsV1.setVisibility(View.GONE);
				payFinishImg.setImageResource(R.drawable.pay_fail);

				buttonRight.setVisibility(View.VISIBLE);
				buttonRight.setText(getString(R.string.zhongxinfukuan_su5));
				buttonRight.setTextColor(Color.WHITE);
				buttonRight.setBackgroundResource(R.drawable.btn_pay_finish_fail);

				// As on success, a group order shows the deposit amount and then zeroes it, but no
				// broadcast is sent here; delivery hides the failure note.
				if (C.isGroup) {
					llPayDepositTip.setVisibility(View.VISIBLE);
					priceV1.setText(CommonUtils.formatPrice(C.groupDepositMoney));
					C.groupDepositMoney = 0;
					if (getString(R.string.huodaofukuan_rgr).equals(pym)) {
						failTipsV.setVisibility(View.GONE);
					} else {
						failTipsV.setVisibility(View.VISIBLE);
						failTipsV.setText(getString(R.string.shibai_pqi));
						failTipsV.setTextColor(Color.parseColor("#ff6645"));
					}
				}
			}
		}

		buttonLeft.setOnClickListener(this);
		buttonRight.setOnClickListener(this);
	}

    /**
     * Created in a field initializer while the activity is built on the main thread, so it runs on
     * the main looper. It only opens the red-pack popup, and it reads redPackVisible when the
     * message is handled, not when it is sent.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (redPackVisible) {
                RedPackPopup.create().showPopup(redPack, PayFinishActivity.this, orderNum);
            }
        }
    };

    /**
     * 检查红包列表
     */
    private void checkRedPack() {
        // Without an order number nothing is sent, so no 419 response arrives and no popup
        // follows. Request code 419 is the value networkSuccess and networkFailure switch on.
        if (!StringUtils.isNullOrEmpty(orderNum)) {
            Map<String, String> map1 = new HashMap<>();
            map1.put("skey", AppHelper.appName);
            map1.put("orders_num", orderNum);

            Map<String, String> params = new HashMap<>();
            params.put("c", "DingHuo");
            params.put("a", "afterPayRed");
            // The inner map, holding the app key and the order number, travels as one JSON string
            // under val.
            params.put("val", JsonUtils.mapToJson(map1));
            HttpHelper.postContext(this, C.BaseUrl, 419, params);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing is paired: onPageStart here and onPageEnd in onPause use the same TAG.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    public void networkSuccess(int requestCode, Object obj) {
        switch (requestCode) {
            case 419://检查红包
                {
                    // A response that parses to no data changes neither the icon nor the flag.
                    CheckRedResult result = JsonUtils.fromJson(obj.toString(), CheckRedResult.class);
                    if (result != null && result.getData() != null) {
                        CheckRedResult.RedCheck data = result.getData();
                        if (data != null && data.isRed()) {
                            // A red pack exists: the icon gets a claim listener and the flag stays
                            // true.
                            redPack.setOnClickListener(new RedPackClickListener(PayFinishActivity.this, orderNum, redPack));
                            redPackVisible = true;
                        } else {
                            redPack.setVisibility(View.GONE);
                            redPackVisible = false;
                        }
                    }
                    // Sent after every 419 success, whatever the parse gave; whether the popup
                    // appears depends only on redPackVisible when the message is handled about 100
                    // ms later.
                    messageHandler.sendEmptyMessageDelayed(0, 100);
                }
                break;
            case 414://领取红包
                {
                    // Code 414 is a red-pack claim result; the loading dialog is closed first, on
                    // both success and failure.
                    LoadingDialog.dismissCurrent();
                    RedPackReceiveSuccessResult result = JsonUtils.fromJson(obj.toString(), RedPackReceiveSuccessResult.class);
                    // Is_follow F means the user has to follow first: the follow page opens, a
                    // toast explains, and break skips the success popup and leaves the icon
                    // visible.
                    if (result != null && result.getData() != null && result.getData().getIs_follow().equals("F")) {
                        RedPackPopup.create().openFollowUsPage(PayFinishActivity.this);
                        ToastUtils.showToast(this, getString(R.string.qingxianguan_b43));
                        break;
                    }
                    // Without a nickname the success popup uses a fixed string; after either popup
                    // the icon is hidden.
                    if (result != null && result.getData() != null && result.getData().getNickname() != null) {
                        RedPackPopup.create().showSuccessPopup(redPack, PayFinishActivity.this, result.getData().getNickname(), orderNum);
                    } else {
                        RedPackPopup.create().showSuccessPopup(redPack, PayFinishActivity.this, getString(R.string.nindewei_znb), orderNum);
                    }
                    redPack.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void networkFailure(int requestCode, Object obj) {
        switch (requestCode) {
            // A failed red-pack check is only logged; no Handler message is sent, so the popup
            // never opens.
            case 419:
                Log.d(TAG, getString(R.string.che_grr));
                break;
            case 414://领取红包
                LoadingDialog.dismissCurrent();
                ToastUtils.showToast(PayFinishActivity.this, getString(R.string.hongbaoling_csi));
                break;
        }
    }

    /**
     * Swallows the back key without calling super, so the screen stays until a button leaves or
     * closes it.
     */
    @Override
	public void onBackPressed() {
	}

	@Override
	public void onClick(View v) {
		// Built up front; used by the left button and by a non-failed payment on the right button.
		Intent intent = new Intent(PayFinishActivity.this, HomeActivity.class);
		switch (v.getId()) {
			case R.id.pay_finish_left:
				// Left button, reachable only for payments because recharge hides it: sets the
				// debug flag, sends two broadcasts and goes home without calling finish().
				AppHelper.debugMode = true;
				BroadcastHelper.sendBroadcast(getApplicationContext(), null, "shoppingcar.to.oderok");
				BroadcastHelper.sendBroadcast(getApplicationContext(), null, "com.home.loadDiscounts");
				AppHelper.startActivityWithRightSlide(intent, PayFinishActivity.this);
				break;
			case R.id.pay_finish_right:
				// A non-failed recharge opens the money account and a non-failed payment goes
				// home. On F nothing is launched, and in every case finish() then closes this
				// screen.
				if ("cz".equals(payType)) {
					// 充值，返回账户余额
					if (!STATUS_FALSE.equals(payStatus)) {
						AppHelper.startActivityWithRightSlide(new Intent(PayFinishActivity.this, MoneyAccountActivity.class), PayFinishActivity.this);
					}
				} else {
					// 支付，返回首页
					if (!STATUS_FALSE.equals(payStatus)) {
						AppHelper.firstLaunch = true;
						BroadcastHelper.sendBroadcast(getApplicationContext(), null, "com.home.loadDiscounts");
						AppHelper.startActivityWithRightSlide(intent, PayFinishActivity.this);
					}
				}

				finish();
				break;
		}
	}

	/**
	 * INVISIBLE rather than GONE keeps the hidden views' space in the layout. When visible is
	 * true, the result image, both tips and the divider are hidden, and the bank account panel is
	 * filled from offlineMethod when it is set.
	 */
	private void setOfflineInfoVisible(boolean visible) {
		if (visible) {
			payFinishImg.setVisibility(View.INVISIBLE);
			tipsV.setVisibility(View.INVISIBLE);
			tipsV1.setVisibility(View.INVISIBLE);
			tvLine.setVisibility(View.INVISIBLE);
			mLlOfflineInfo.setVisibility(View.VISIBLE);
			if (offlineMethod != null) {
				mTvAccountBank.setText(offlineMethod.getBank_name());
				mTvAccountBankNum.setText(offlineMethod.getAccount_number());
				mTvAccountName.setText(offlineMethod.getAccount_name());
			}
		} else {
			payFinishImg.setVisibility(View.VISIBLE);
			tipsV.setVisibility(View.VISIBLE);
			tipsV1.setVisibility(View.VISIBLE);
			tvLine.setVisibility(View.VISIBLE);
			mLlOfflineInfo.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 发送支付完成广播
	 * @param groupDepositMoney 预存款支付金额
	 * @param payMoney 实际支付金额
	 */
	private void sendPayBroadcast(String groupDepositMoney, String payMoney) {
		// Starts at 0 and adds each argument only if isNumeric accepts it, so a bad string counts
		// as 0 instead of throwing.
		double totalMoney = 0;
		if (StringUtils.isNumeric(groupDepositMoney)) {
			totalMoney = Double.valueOf(groupDepositMoney);
		}
		if (StringUtils.isNumeric(payMoney)) {
			totalMoney += Double.valueOf(payMoney);
		}
		Intent intent = new Intent("com.dhb.orders.pay");
		intent.putExtra("pay_money", String.valueOf(totalMoney));
		// The label is taken from methodV, which onCreate sets before calling this, so the
		// broadcast carries the display text rather than the method code.
		intent.putExtra("pay_method", methodV.getText().toString());
		getApplicationContext().sendBroadcast(intent);
	}
}
