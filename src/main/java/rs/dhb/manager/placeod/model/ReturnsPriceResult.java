/*
 * Server reply holding a list of return prices, each tied to a price id and goods id, all as
 * public Strings.
 */
package rs.dhb.manager.placeod.model;

import java.util.List;

public class ReturnsPriceResult {
	public String code;
	public String message;
	public String action_time;

	public ReturnsPriceData data;

	public class ReturnsPriceData {
		public List<ReturnsPrice> list;
	}

	public class ReturnsPrice {
		public String price_id;
		public String goods_id;
		public String return_price;
	}
}
