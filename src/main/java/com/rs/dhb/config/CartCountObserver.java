/*
 * Keeps a badge button in step with the cart count announced by an Observable, adding
 * AppHelper.pendingRequestCode to the parsed number.
 */
package com.rs.dhb.config;

import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.view.BadgeButton;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.Observable;
import java.util.Observer;

/**
 * 类的作用描述 购物车信息数据更新监听器
 */
public class CartCountObserver implements Observer {
	BadgeButton badgeButton;

	public CartCountObserver(BadgeButton badgeButton) {
		this.badgeButton = badgeButton;
	}

	@Override
	public void update(Observable observable, Object data) {
		// Null or non-numeric values leave the badge unchanged.
		if (data != null && StringUtils.isNumeric(data.toString()))
			badgeButton.setNum(Double.valueOf(data.toString()) + AppHelper.pendingRequestCode);
	}
}
