/*
 * Supplies a fixed list of five order tags, each with a label from string resources and an id from
 * tag1 to tag5, built fresh by getTagItems. Setters are private, so that method is the only way
 * entries get filled. Three of the labels reuse the resource strings that OrderStatus uses for
 * pending order states.
 */
package com.rs.dhb.order.model;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;

import java.util.ArrayList;
import java.util.List;

class OrderTagItem {

	private String tagName;
	private String tagId;

	/**
	 * Reads AppHelper.appContext once per label, so the context must be available before the call.
	 * The list order and the ids tag1 to tag5 line up one to one.
	 */
	public static List<OrderTagItem> getTagItems() {
		List<OrderTagItem> list = new ArrayList<OrderTagItem>();
		OrderTagItem tagItem = new OrderTagItem();
		tagItem.setTagId("tag1");
		tagItem.setTagName(AppHelper.appContext.getString(R.string.shoucangde_b2s));
		list.add(tagItem);
		tagItem = new OrderTagItem();
		tagItem.setTagId("tag2");
		tagItem.setTagName(AppHelper.appContext.getString(R.string.yifahuo_onp));
		list.add(tagItem);
		tagItem = new OrderTagItem();
		tagItem.setTagId("tag3");
		tagItem.setTagName(AppHelper.appContext.getString(R.string.daishenhe_rjk));
		list.add(tagItem);
		tagItem = new OrderTagItem();
		tagItem.setTagId("tag4");
		tagItem.setTagName(AppHelper.appContext.getString(R.string.daichuku_g3s));
		list.add(tagItem);
		tagItem = new OrderTagItem();
		tagItem.setTagId("tag5");
		tagItem.setTagName(AppHelper.appContext.getString(R.string.daifahuo_niu));
		list.add(tagItem);
		return list;
	}

	public String getTagName() {
		return tagName;
	}

	private void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public String getTagId() {
		return tagId;
	}

	private void setTagId(String tagId) {
		this.tagId = tagId;
	}
}
