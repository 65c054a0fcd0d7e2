/*
 * Holds a brand-list response made of code, message and action_time strings, plus a data part that
 * wraps a list of brand id and name pairs. The getters turn null strings into "" and a null list
 * into a new empty list, so callers can iterate without null checks. getData alone may still
 * return null.
 */
package rs.dhb.manager.goods.model;

import java.util.ArrayList;
import java.util.List;

public class MBrandResult {

	private String code;
	private String message;
	private String action_time;
	private MBrandData data;

	public String getCode() {
		return code == null ? "" : code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message == null ? "" : message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getAction_time() {
		return action_time == null ? "" : action_time;
	}

	public void setAction_time(String action_time) {
		this.action_time = action_time;
	}

	public MBrandData getData() {
		return data;
	}

	public void setData(MBrandData data) {
		this.data = data;
	}


	public class MBrandData {

		private List<MBrandBean> brand_list;

		public List<MBrandBean> getBrand_list() {
			// A new empty list is returned each time the field is null. Items added to that list
			// are therefore not stored in this object.
			return brand_list == null ? new ArrayList<MBrandBean>() : brand_list;
		}

		public void setBrand_list(List<MBrandBean> brand_list) {
			this.brand_list = brand_list;
		}
	}

	public class MBrandBean {

		private String brand_id;
		private String brand_name;

		public String getBrand_id() {
			return brand_id == null ? "" : brand_id;
		}

		public void setBrand_id(String brand_id) {
			this.brand_id = brand_id;
		}

		public String getBrand_name() {
			return brand_name == null ? "" : brand_name;
		}

		public void setBrand_name(String brand_name) {
			this.brand_name = brand_name;
		}
	}

}
