/*
 * Plain data holder for a response that carries a status code, a message, an action time and a
 * nested page of BaseGoods records. Every scalar value is kept as a String and passes through
 * getters and setters without parsing or checks, so callers must interpret the values themselves.
 */
package rs.dhb.manager.home.model;

import data.dhb.db.BaseGoods;

import java.util.List;

public class SynDataResult {

	private String code;
	private String message;
	private String action_time;
	private BaseGoodsResult data;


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
	public BaseGoodsResult getData() {
		return data;
	}
	public void setData(BaseGoodsResult data) {
		this.data = data;
	}

	
	/**
	 * A non-static inner class, so each instance is tied to an enclosing SynDataResult instance.
	 */
	public class BaseGoodsResult{
		private String count;
		/**
		 * Unlike the other fields this has package access, and it stays null until set.
		 */
		List<BaseGoods> list;
		private String delete_str;
		/**
		 * The end-of-data flag and the page number are strings, not boolean or int, so callers
		 * must compare or parse them.
		 */
		private String is_end;
		private String cpage;
		
		
		public String getDelete_str() {
			return delete_str;
		}
		public void setDelete_str(String delete_str) {
			this.delete_str = delete_str;
		}
		public String getCount() {
			return count;
		}
		public void setCount(String count) {
			this.count = count;
		}
		public String getIs_end() {
			return is_end;
		}
		public void setIs_end(String is_end) {
			this.is_end = is_end;
		}
		public String getCpage() {
			return cpage;
		}
		public void setCpage(String cpage) {
			this.cpage = cpage;
		}
		public List<BaseGoods> getList() {
			return list;
		}
		public void setList(List<BaseGoods> list) {
			this.list = list;
		}
		
		
	}
}
