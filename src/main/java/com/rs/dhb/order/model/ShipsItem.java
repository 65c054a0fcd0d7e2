/*
 * Converts records from four sources into uniform timeline rows, each with a title, time, remark
 * and hasDid flag. The sources are express tracking data, order logs, return logs and manager
 * order logs. getShipsItem returns null for null or empty input, and it flags every row after the
 * first as true. The three log methods copy the remark as well, return an empty list for empty
 * input, and set the flag only on row 0, to false. Because false is the field's default, every row
 * they build ends up with hasDid false.
 */
package com.rs.dhb.order.model;

import com.rs.dhb.returngoods.model.ReturnContentResult;

import java.util.ArrayList;
import java.util.List;

import rs.dhb.manager.order.model.MOrderDetailResult;

public class ShipsItem {

	private String title;
	private String time;
	private String remark;
	/**
	 * Defaults to false, and only getShipsItem ever sets it to true.
	 */
	private boolean hasDid;

	/**
	 * Example: three tracking entries give rows with hasDid false, true and true, in input order,
	 * and remark is left null in every row. Null or empty input gives null rather than an empty
	 * list, so callers must check for null.
	 */
	public static List<ShipsItem> getShipsItem(List<ExpressResult.ExpressData> contentList) {
		List<ShipsItem> shipsList = null;
		if (contentList != null && contentList.size() > 0) {
			shipsList = new ArrayList<ShipsItem>();
			int i = 0;
			for (ExpressResult.ExpressData content : contentList) {
				ShipsItem item = new ShipsItem();
				if (i == 0)
					item.setHasDid(false);
				else
					item.setHasDid(true);
				item.setTitle(content.getContext());
				item.setTime(content.getTime());
				shipsList.add(item);
				i++;
			}
		}
		return shipsList;
	}

	/**
	 * Calls size() on the input directly, so a null list throws NullPointerException. An empty
	 * list gives an empty result. Each row keeps the log's operation as its title, its create date
	 * as the time, and its remark.
	 */
	public static List<ShipsItem> getOperateLogs(List<OrderDetailResult.OrderLog> contentList) {
		List<ShipsItem> shipsList = new ArrayList<ShipsItem>();
		for (int i = 0; i < contentList.size(); i++) {
			OrderDetailResult.OrderLog orderLog = contentList.get(i);
			ShipsItem item = new ShipsItem();
			if (i == 0) {
				item.setHasDid(false);
			}
			item.setTitle(orderLog.getOperation());
			item.setTime(orderLog.getCreate_date());
			item.setRemark(orderLog.getRemark());
			shipsList.add(item);
		}
		return shipsList;
	}


	/**
	 * Same mapping as getOperateLogs, applied to return-order logs, with the same null and empty
	 * behavior.
	 */
	public static List<ShipsItem> getRTOperateLogs(List<ReturnContentResult.ReturnsLog> contentList) {
		List<ShipsItem> shipsList = new ArrayList<ShipsItem>();
		for (int i = 0; i < contentList.size(); i++) {
			ReturnContentResult.ReturnsLog orderLog = contentList.get(i);
			ShipsItem item = new ShipsItem();
			if (i == 0) {
				item.setHasDid(false);
			}
			item.setTitle(orderLog.getOperation());
			item.setTime(orderLog.getCreate_date());
			item.setRemark(orderLog.getRemark());
			shipsList.add(item);
		}
		return shipsList;
	}



	/**
	 * Same mapping as getOperateLogs, applied to manager order logs.
	 */
	public static List<ShipsItem> getMOperateLogs(List<MOrderDetailResult.MOrdersLog> contentList) {
		List<ShipsItem> shipsList = new ArrayList<ShipsItem>();
		for (int i = 0; i < contentList.size(); i++) {
			MOrderDetailResult.MOrdersLog orderLog = contentList.get(i);
			ShipsItem item = new ShipsItem();
			if (i == 0) {
				item.setHasDid(false);
			}
			item.setTitle(orderLog.getOperation());
			item.setTime(orderLog.getCreate_date());
			item.setRemark(orderLog.getRemark());
			shipsList.add(item);
		}
		return shipsList;
	}

	public String getTitle() {
		return title;
	}

	private void setTitle(String title) {
		this.title = title;
	}

	public String getTime() {
		return time;
	}

	private void setTime(String time) {
		this.time = time;
	}

	public boolean isHasDid() {
		return hasDid;
	}

	private void setHasDid(boolean hasDid) {
		this.hasDid = hasDid;
	}

	public String getRemark() {
		return remark;
	}

	private void setRemark(String remark) {
		this.remark = remark;
	}
}
