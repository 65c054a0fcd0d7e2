/*
 * Mirrors an options reply: code, message, time and one MOptionsData holding a string-keyed map of
 * MOptionsItem lists plus a list of MOptionsMultiItem. The string getters and the multi_list
 * getter return "" or a new empty list for null, while getData and the map getter return the field
 * as stored. Both item types carry a boolean selected flag that starts false unless something sets
 * it.
 */
package rs.dhb.manager.goods.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MOptionsResult {
	private String code;
	private String message;
	private String time;
	private MOptionsData data;

	public String getCode() {
		return code != null ? code : "";
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getTime() {
		return time != null ? time : "";
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getMessage() {
		return message != null ? message : "";
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public MOptionsData getData() {
		return data;
	}

	public void setData(MOptionsData data) {
		this.data = data;
	}

	public class MOptionsData {
		private Map<String, List<MOptionsItem>> options_list;
		private List<MOptionsMultiItem> multi_list;

		public List<MOptionsMultiItem> getMulti_list() {
			// A null field yields a new empty list on each call that is not stored, so additions
			// to it are lost.
			return multi_list != null ? multi_list : new ArrayList<MOptionsMultiItem>();
		}

		public void setMulti_list(List<MOptionsMultiItem> multi_list) {
			this.multi_list = multi_list;
		}

		/**
		 * Named for options_id but reads and writes the options_list field; a parser that binds
		 * fields still uses the key options_list.
		 */
		public Map<String, List<MOptionsItem>> getOptions_id() {
			return options_list;
		}

		public void setOptions_id(Map<String, List<MOptionsItem>> options_list) {
			this.options_list = options_list;
		}
	}

	public static class MOptionsMultiItem {
		private String multi_id;
		private String multi_name;
		private boolean selected;

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}

		public String getMulti_id() {
			return multi_id != null ? multi_id : "";
		}

		public void setMulti_id(String multi_id) {
			this.multi_id = multi_id;
		}

		public String getMulti_name() {
			return multi_name != null ? multi_name : "";
		}

		public void setMulti_name(String multi_name) {
			this.multi_name = multi_name;
		}
	}

	/**
	 * Static and Serializable, and MMultiPriceResult's map holds this same type; its fields are
	 * Strings and a boolean, so Java serialization needs nothing extra.
	 */
	public static class MOptionsItem implements Serializable {
		private String multi_id;
		private String options_name;
		private String options_id;
		private String options_num;
		private boolean selected;

		public String getMulti_id() {
			return multi_id != null ? multi_id : "";
		}

		public void setMulti_id(String multi_id) {
			this.multi_id = multi_id;
		}

		public String getOptions_num() {
			return options_num != null ? options_num : "";
		}

		public void setOptions_num(String options_num) {
			this.options_num = options_num;
		}

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}

		public String getOptions_id() {
			return options_id != null ? options_id : "";
		}

		public void setOptions_id(String options_id) {
			this.options_id = options_id;
		}

		public String getOptions_name() {
			return options_name != null ? options_name : "";
		}

		public void setOptions_name(String options_name) {
			this.options_name = options_name;
		}
	}

}
