/*
 * Mirrors a reply with code, message, action_time and one data object describing a goods option:
 * its name, barcode, count, three prices, a price type and a price block. Every scalar is a
 * String, so counts and prices arrive as text that callers must parse. No getter substitutes a
 * default, so absent values come back as null.
 */
package rs.dhb.manager.goods.model;

public class MModifyOptionsResult {
	private String code;
	private String message;
	private String action_time;
	private MModifyOptionsData data;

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

	public MModifyOptionsData getData() {
		return data;
	}

	public void setData(MModifyOptionsData data) {
		this.data = data;
	}

	/**
	 * Non-static inner class, so code that builds one by hand needs an enclosing instance, as in
	 * result.new MModifyOptionsData().
	 */
	public class MModifyOptionsData {
		private String goods_name;
		private String option_name;
		private String options_barcode;
		private String options_goods_num;
		private String whole_price;
		private String selling_price;
		private String purchase_price;
		/**
		 * Kept as raw text; nothing in this class checks which values it takes.
		 */
		private String goods_price_type;
		/**
		 * Reuses the price type declared in MModifyResult, so any change to MModifyResult.MPrice
		 * also changes what this field holds.
		 */
		private MModifyResult.MPrice price;

		public String getGoods_name() {
			return goods_name;
		}

		public void setGoods_name(String goods_name) {
			this.goods_name = goods_name;
		}

		public String getOptions_barcode() {
			return options_barcode;
		}

		public void setOptions_barcode(String options_barcode) {
			this.options_barcode = options_barcode;
		}

		public String getWhole_price() {
			return whole_price;
		}

		public void setWhole_price(String whole_price) {
			this.whole_price = whole_price;
		}

		public String getSelling_price() {
			return selling_price;
		}

		public void setSelling_price(String selling_price) {
			this.selling_price = selling_price;
		}

		public String getPurchase_price() {
			return purchase_price;
		}

		public void setPurchase_price(String purchase_price) {
			this.purchase_price = purchase_price;
		}

		public String getOption_name() {
			return option_name;
		}

		public void setOption_name(String option_name) {
			this.option_name = option_name;
		}

		public String getOptions_goods_num() {
			return options_goods_num;
		}

		public void setOptions_goods_num(String options_goods_num) {
			this.options_goods_num = options_goods_num;
		}

		public String getGoods_price_type() {
			return goods_price_type;
		}

		public void setGoods_price_type(String goods_price_type) {
			this.goods_price_type = goods_price_type;
		}

		public MModifyResult.MPrice getPrice() {
			return price;
		}

		public void setPrice(MModifyResult.MPrice price) {
			this.price = price;
		}
	}
}
