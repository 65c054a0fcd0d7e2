/*
 * Offers static null-guarded reads of the client settings in DhbApplication.config and of the
 * manager settings in MHomeActivity.systemInfo, plus guest-mode handling that shows a prompt and
 * routes to login. Group accessors return null when either level is missing, except the
 * company-feature one, which falls back to an empty object so its flag checks read false. The
 * boolean helpers reduce "T"/"F" text to true or false, each with its own default when data is
 * absent.
 */
package com.rs.dhb.config;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rs.push.R;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.login.activity.LoginActivity;
import com.zenvidex.dhbplugin.common.PreferenceUtils;

import rs.dhb.manager.common.DialogFactory;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.home.model.ManagerSystemInfoResult;
import rs.dhb.manager.view.DHBDialog;

/**
 * 类的作用描述 配置文件帮助类
 */

public class ConfigHelper {
	/**
	 * True for any value other than "F". Because getSmall_units_price maps null to "", an unset
	 * field also counts as on, while a missing config or goods group gives false.
	 */
	public static boolean showSmallUnitPrice() {
		return null != DhbApplication.config && null != DhbApplication.config.getGoods_set()&& null!= DhbApplication.config.getGoods_set().getSmall_units_price()&&!"F".equals(DhbApplication.config.getGoods_set().getSmall_units_price());
	}

	/**
	 * Confirm runs go2Login before dismissing, so the dialog closes after navigation has started;
	 * cancel only dismisses.
	 */
	public static void showVisitor(final Context context){
		DialogFactory.createTextDialog(context, new DHBDialog.DialogClickListener() {
			@Override
			public void onPositiveClick(DHBDialog alertDialog, View contentView, Object data) {
				go2Login(context);
				alertDialog.dismiss();
			}

			@Override
			public void onNegativeClick(DHBDialog alertDialog, View contentView, Object data) {
				alertDialog.dismiss();
			}
		}, context.getString(R.string.visitor_tips), context.getString(R.string.queding),context.getString(R.string.quxiao)).show();
	}

	/**
	 * Reads the "is_guest" preference from the application context rather than from config, so it
	 * does not depend on config; only exact "T" counts.
	 */
	public static boolean isVisitor(){
		String visitor = PreferenceUtils.getString(DhbApplication.appCtx,"is_guest");
		return "T".equals(visitor);
	}

	/**
	 * From HomeActivity or MHomeActivity it opens LoginActivity and closes the current screen.
	 * From any other context it starts HomeActivity with the extra "login" set to true and leaves
	 * the caller open.
	 */
	public static void go2Login(Context context) {
		if (context instanceof HomeActivity ) {
			Intent intent = new Intent(context, LoginActivity.class);
			context.startActivity(intent);
			((HomeActivity) context).finishDirectly();
		}else if (context instanceof MHomeActivity){
			Intent intent = new Intent(context, LoginActivity.class);
			context.startActivity(intent);
			((MHomeActivity) context).finish();
		} else {
			Intent intent = new Intent(context, HomeActivity.class);
			intent.putExtra("login", true);
			context.startActivity(intent);
		}
	}

	public static APPConfigResult.APPOpenSet clientOpenSet() {
		return null != DhbApplication.config && null != DhbApplication.config.getOpen_set()
				? DhbApplication.config.getOpen_set()
				: null;
	}

	public static APPConfigResult.APPGoodsSet clientGoodsSet() {
		return null != DhbApplication.config && null != DhbApplication.config.getGoods_set()
				? DhbApplication.config.getGoods_set()
				: null;
	}

	public static APPConfigResult.APPOrderSet clientOrderSet() {
		return null != DhbApplication.config && null != DhbApplication.config.getOrder_set()
				? DhbApplication.config.getOrder_set()
				: null;
	}

	public static APPConfigResult.APPInventorySet clientInventorySet() {
		return null != DhbApplication.config && null != DhbApplication.config.getInventory_set()
				? DhbApplication.config.getInventory_set()
				: null;
	}

	public static APPConfigResult.IMSet clientImSet() {
		return null != DhbApplication.config && null != DhbApplication.config.getIm_set()
				? DhbApplication.config.getIm_set()
				: null;
	}

	public static APPConfigResult.AppSet clientAppSet() {
		return null != DhbApplication.config && null != DhbApplication.config.getApp_set()
				? DhbApplication.config.getApp_set()
				: null;
	}

	/**
	 * Never returns null: with no config or feature group it returns a fresh empty CompanyFeature
	 * whose getters all give "", so every "T" check made on it is false.
	 */
	public static APPConfigResult.CompanyFeature clientCompanyFeature() {
		return null != DhbApplication.config && null != DhbApplication.config.getCompany_feature() ? DhbApplication.config.getCompany_feature()
				: new APPConfigResult.CompanyFeature();
	}
    public static boolean getNewClientRebate(){
        return "T".equals(clientCompanyFeature().getEnabled_client_invite_new_client_rebate());
    }

	public static APPConfigResult.APPConfigData clientConfigData() {
		return null != DhbApplication.config ? DhbApplication.config
				: null;
	}

    /**
     * False when the config or rebate group is missing; otherwise true only for exact "T".
     */
    public static boolean getClientRebate(){
        if(null != clientConfigData() && null != clientConfigData().getClient_rebate()){
            return "T".equals(clientConfigData().getClient_rebate().getFinance_rebate_recharge());
        }else {
            return false;
        }
    }

	public static boolean openIntegral(){
		return clientCompanyFeature()!=null?"T".equals(clientCompanyFeature().getOrder_integral_pay()):false;
	}

	public static boolean openRebate(){
		return clientCompanyFeature()!=null?"T".equals(clientCompanyFeature().getOrder_rebate_pay()):false;
	}
	/**
	 * Manager-side settings come from MHomeActivity.systemInfo, a separate source from the
	 * DhbApplication.config used by the client helpers above.
	 */
	public static ManagerSystemInfoResult.InventorySet mInventorySet(){
		return null != MHomeActivity.systemInfo && null != MHomeActivity.systemInfo.getInventory_set() ? MHomeActivity.systemInfo.getInventory_set() : null;
	}

	public static ManagerSystemInfoResult.OrderSet mOrderSet(){
		return null != MHomeActivity.systemInfo && null != MHomeActivity.systemInfo.getOrder_set() ? MHomeActivity.systemInfo.getOrder_set() : null;
	}

	public static boolean mInventoryControl() {
		ManagerSystemInfoResult.InventorySet orderSet =  mInventorySet();
		if (orderSet == null) return false;
		return "T".equals(orderSet.getInventory_control());
	}

	/**
	 * Defaults to true when the manager order settings are missing, the opposite of
	 * mInventoryControl, which defaults to false.
	 */
	public static boolean needOptionPutAway() {
		ManagerSystemInfoResult.OrderSet orderSet =  mOrderSet();
		if (orderSet == null) return true;
		return "T".equals(orderSet.getOrder_app_putaway());
	}
}
