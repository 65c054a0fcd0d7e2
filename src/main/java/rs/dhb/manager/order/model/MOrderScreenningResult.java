/*
 * Holds the reply to a filter-options request: a status code, message, server time and a payload
 * of choices. The payload lists order statuses and order types as name/value pairs, plus areas on
 * three levels. The first level is a plain list, while the second and third levels are maps from a
 * string key to lists of areas. Each area carries a selected flag that callers can set, and a
 * child check worked out from its has_child text.
 */
package rs.dhb.manager.order.model;

import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * Call to the order interface to get data
 */
public class MOrderScreenningResult {
	/**
	 * The status code
	 */
	private String code;
	/**
	 * Status information
	 */
	private String message;
	/**
	 * Server time
	 */
	private String action_time;
	/**
	 * Data
	 */
	private MScreenningData data;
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
	 * Null until setData runs; the lists and maps inside can also be null on their own.
	 */
	public MScreenningData getData() {
		return data;
	}
	public void setData(MScreenningData data) {
		this.data = data;
	}
	
	/**
	 * 筛选返回的数据
	 */
	public class MScreenningData{
		/**
		 * 订单状态
		 */
		private List<MNameValue> status;
		/**
		 * 订单类型
		 */
		private List<MNameValue> type;
		/**
		 * 一级区域
		 */
		private List<MSArea1> first_area;
		/**
		 * 二级区域
		 */
		private java.util.Map<String, List<MSArea1>> second_area;
		/**
		 * 三级区域
		 */
		private java.util.Map<String, List<MSArea1>> third_area;
		public List<MNameValue> getStatus() {
			return status;
		}
		public void setStatus(List<MNameValue> status) {
			this.status = status;
		}
		public List<MNameValue> getType() {
			return type;
		}
		public void setType(List<MNameValue> type) {
			this.type = type;
		}
		public List<MSArea1> getFirst_area() {
			return first_area;
		}
		public void setFirst_area(List<MSArea1> first_area) {
			this.first_area = first_area;
		}
		/**
		 * Each key maps to the areas listed under it; looking up a key with no entry gives null
		 * from the Map, not an empty list.
		 */
		public Map<String, List<MSArea1>> getSecond_area() {
			return second_area;
		}
		public void setSecond_area(Map<String, List<MSArea1>> second_area) {
			this.second_area = second_area;
		}
		public Map<String, List<MSArea1>> getThird_area() {
			return third_area;
		}
		public void setThird_area(Map<String, List<MSArea1>> third_area) {
			this.third_area = third_area;
		}
	}
	
	/**
	 * One selectable area entry, used at all three area levels.
	 */
	public static class MSArea1{
		/** ID */
		private String area_id;
		/** 公司上级区域ID */
		private String parent_id;
		/** 公司区域名称 */
		private String area_name;
		/** 公司区域级别地区数目 */
		private String area_pnum;
		/** 公司区域级别 */
		private String level_num;
		/**
		 * The answer comes from has_child alone: true only when StringUtils.isNullOrEmpty rejects
		 * the value and it equals "T" exactly. For example, "T" gives true, while "t" or "F" give
		 * false. The empty check runs first, so equals is reached only for a value that passed it.
		 */
		public boolean isChild() {
			return !StringUtils.isNullOrEmpty(getHas_child()) && getHas_child().equals("T") ? true : false;
		}
		public void setChild(boolean child) {
			this.child = child;
		}
		private String has_child;
		public String getHas_child() {
			return has_child;
		}
		public void setHas_child(String has_child) {
			this.has_child = has_child;
		}
		/**
		 * Plain mutable state, starting false; setSelected is the only thing that changes it.
		 */
		public boolean isSelected() {
			return selected;
		}
		public void setSelected(boolean selected) {
			this.selected = selected;
		}
		private boolean child;
		private boolean selected;
		/** 首字母拼音 */
		private String pinyin;
		public String getArea_id() {
			return area_id;
		}
		public void setArea_id(String area_id) {
			this.area_id = area_id;
		}
		public String getParent_id() {
			return parent_id;
		}
		public void setParent_id(String parent_id) {
			this.parent_id = parent_id;
		}
		public String getArea_name() {
			return area_name;
		}
		public void setArea_name(String area_name) {
			this.area_name = area_name;
		}
		public String getArea_pnum() {
			return area_pnum;
		}
		public void setArea_pnum(String area_pnum) {
			this.area_pnum = area_pnum;
		}
		public String getLevel_num() {
			return level_num;
		}
		public void setLevel_num(String level_num) {
			this.level_num = level_num;
		}
		public String getPinyin() {
			return pinyin;
		}
		public void setPinyin(String pinyin) {
			this.pinyin = pinyin;
		}
		
	}
	/**
	 * A display name paired with the value it stands for, both as strings, as used in the status
	 * and type lists.
	 */
	public static class MNameValue{
		/**
		 * 名称
		 */
		private String name;
		/**
		 * 数值
		 */
		private String value;
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getValue() {
			return value;
		}
		public void setValue(String value) {
			this.value = value;
		}
	}
}
