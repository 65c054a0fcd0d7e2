/*
 * Result holder with code, message and action_time strings plus a MultiOptionsData payload. The
 * payload carries a goods record's fields as strings, a list of MultiOptionsGoodsPrice entries and
 * a list of MultiData groups. Each group holds MultiOptions entries that carry two selection
 * flags. No method here validates entries or relates price entries to options by options_id; that
 * is left to callers.
 */
package com.rs.dhb.goods.model;

import java.io.Serializable;
import java.util.List;

public class MultiOptionsResult {

	private String code;
	private String message;
	private String action_time;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getAction_time() {
		return action_time;
	}

	public void setAction_time(String action_time) {
		this.action_time = action_time;
	}


	/**
	 * Null until setData is called, so any code reading getData must allow for a missing payload.
	 */
	private MultiOptionsData data;

	public MultiOptionsData getData() {
		return data;
	}

	public void setData(MultiOptionsData data) {
		this.data = data;
	}

	/**
	 * A non-static inner class, so building one needs an enclosing MultiOptionsResult instance.
	 * goods_num, min_order, max_order and conversion_number are held as text, and none of them is
	 * parsed or range-checked here.
	 */
	public class MultiOptionsData {
		private String goods_id;
		private String multi_id;
		private String goods_name;
		private String goods_model;
		private String is_follow;
		private String goods_num;
		private String goods_picture;
		private String min_order;
		private String max_order;
		private String price_id;
		private String order_units;
		private String base_units;
		private String container_units;
		private String conversion_number;
		
		public String getGoods_model() {
			return goods_model;
		}

		public void setGoods_model(String goods_model) {
			this.goods_model = goods_model;
		}

		public String getIs_follow() {
			return is_follow;
		}

		public void setIs_follow(String is_follow) {
			this.is_follow = is_follow;
		}

		public String getPrice_id() {
			return price_id;
		}

		public void setPrice_id(String price_id) {
			this.price_id = price_id;
		}

		/**
		 * Returns the same list as getGoods_price, since both accessor pairs read and write the
		 * one options_data field.
		 */
		public List<MultiOptionsGoodsPrice> getOptions_data() {
			return options_data;
		}

		public void setOptions_data(List<MultiOptionsGoodsPrice> options_data) {
			this.options_data = options_data;
		}

		public List<MultiData> getMulti_data() {
			return multi_data;
		}

		public void setMulti_data(List<MultiData> multi_data) {
			this.multi_data = multi_data;
		}

		/**
		 * Backing field shared by the options_data and goods_price accessors. A call to
		 * setGoods_price replaces what getOptions_data returns, and the reverse, so only the last
		 * call to either setter counts.
		 */
		private List<MultiOptionsGoodsPrice> options_data;

		private List<MultiData> multi_data;

		public String getGoods_id() {
			return goods_id;
		}

		public void setGoods_id(String goods_id) {
			this.goods_id = goods_id;
		}

		public String getMulti_id() {
			return multi_id;
		}

		public void setMulti_id(String multi_id) {
			this.multi_id = multi_id;
		}

		public String getGoods_name() {
			return goods_name;
		}

		public void setGoods_name(String goods_name) {
			this.goods_name = goods_name;
		}

		public String getGoods_num() {
			return goods_num;
		}

		public void setGoods_num(String goods_num) {
			this.goods_num = goods_num;
		}

		public String getGoods_picture() {
			return goods_picture;
		}

		public void setGoods_picture(String goods_picture) {
			this.goods_picture = goods_picture;
		}

		public String getMin_order() {
			return min_order;
		}

		public void setMin_order(String min_order) {
			this.min_order = min_order;
		}

		public String getMax_order() {
			return max_order;
		}

		public void setMax_order(String max_order) {
			this.max_order = max_order;
		}

		public String getOrder_units() {
			return order_units;
		}

		public void setOrder_units(String order_units) {
			this.order_units = order_units;
		}

		public String getBase_units() {
			return base_units;
		}

		public void setBase_units(String base_units) {
			this.base_units = base_units;
		}

		public String getContainer_units() {
			return container_units;
		}

		public void setContainer_units(String container_units) {
			this.container_units = container_units;
		}

		public String getConversion_number() {
			return conversion_number;
		}

		public void setConversion_number(String conversion_number) {
			this.conversion_number = conversion_number;
		}

		/**
		 * Alias of getOptions_data with no field of its own.
		 */
		public List<MultiOptionsGoodsPrice> getGoods_price() {
			return options_data;
		}

		/**
		 * Overwrites options_data. For example, setOptions_data(a) followed by setGoods_price(b)
		 * leaves both getters returning b.
		 */
		public void setGoods_price(List<MultiOptionsGoodsPrice> goods_price) {
			this.options_data = goods_price;
		}
	}

	/**
	 * A static nested class, so it can be created without a MultiOptionsResult. It groups a list
	 * of MultiOptions under one multi_id and name, and the list is stored by reference.
	 */
	public static class MultiData {
		private String multi_id;
		private String name;
		private List<MultiOptions> options;

		public String getMulti_id() {
			return multi_id;
		}

		public void setMulti_id(String multi_id) {
			this.multi_id = multi_id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public List<MultiOptions> getOptions() {
			return options;
		}

		public void setOptions(List<MultiOptions> options) {
			this.options = options;
		}
	}

	/**
	 * One option entry with an id, a name and two independent boolean flags, both false until set.
	 * Nothing here stops both flags from being true at once.
	 */
	public static class MultiOptions implements Serializable{
		private String options_id;
		private String options_name;
		private boolean canNotChoise;
		private boolean isChoise;

		/**
		 * Under JavaBeans naming, isChoise() with setChoise() exposes a property named choise, not
		 * isChoise.
		 */
		public boolean isChoise() {
			return isChoise;
		}

		public void setChoise(boolean isChoise) {
			this.isChoise = isChoise;
		}

		public boolean isCanNotChoise() {
			return canNotChoise;
		}

		public void setCanNotChoise(boolean canNotChoise) {
			this.canNotChoise = canNotChoise;
		}

		public String getOptions_id() {
			return options_id;
		}

		public void setOptions_id(String options_id) {
			this.options_id = options_id;
		}

		public String getOptions_name() {
			return options_name;
		}

		public void setOptions_name(String options_name) {
			this.options_name = options_name;
		}
	}
}
