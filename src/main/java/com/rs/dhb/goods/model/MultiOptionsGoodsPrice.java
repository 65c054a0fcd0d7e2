/*
 * Plain holder for one price entry. It keeps ids, selling_price, whole_price, picture, number,
 * available_number, units and numberGou, all as strings, plus a list of OptionsPrice rows. Setters
 * store values as given and getters return them unchanged, so callers must parse any numeric text
 * themselves.
 */
package com.rs.dhb.goods.model;

import java.io.Serializable;
import java.util.List;

public class MultiOptionsGoodsPrice {

	private String price_id;
	private String options_id;
	private String selling_price;
	private String whole_price;
	private String picture;
	/**
	 * Holds the caller's list itself rather than a copy, so a change made through either reference
	 * shows through both; it is null until setNumber_price is called.
	 */
	private List<OptionsPrice> number_price;
	private String number;
	private String available_number;
	private String units;
	private String numberGou;

	public String getNumberGou() {
		return numberGou;
	}

	public void setNumberGou(String numberGou) {
		this.numberGou = numberGou;
	}

	public String getUnits() {
		return units;
	}

	public void setUnits(String units) {
		this.units = units;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getAvailable_number() {
		return available_number;
	}

	public void setAvailable_number(String available_number) {
		this.available_number = available_number;
	}

	public List<OptionsPrice> getNumber_price() {
		return number_price;
	}

	public void setNumber_price(List<OptionsPrice> number_price) {
		this.number_price = number_price;
	}

	public String getPrice_id() {
		return price_id;
	}

	public void setPrice_id(String price_id) {
		this.price_id = price_id;
	}

	public String getOptions_id() {
		return options_id;
	}

	public void setOptions_id(String options_id) {
		this.options_id = options_id;
	}

	public String getSelling_price() {
		return selling_price;
	}

	public void setSelling_price(String selling_price) {
		this.selling_price = selling_price;
	}

	public String getWhole_price() {
		return whole_price;
	}

	public void setWhole_price(String whole_price) {
		this.whole_price = whole_price;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}


	/**
	 * One row of number_price, with start, end and price kept as text. It is a non-static inner
	 * class, so each instance needs an enclosing MultiOptionsGoodsPrice to be created.
	 */
	public class OptionsPrice implements Serializable {
		private String start;
		private String end;
		private String price;

		public String getStart() {
			return start;
		}

		public void setStart(String start) {
			this.start = start;
		}

		public String getEnd() {
			return end;
		}

		public void setEnd(String end) {
			this.end = end;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}
	}
}
