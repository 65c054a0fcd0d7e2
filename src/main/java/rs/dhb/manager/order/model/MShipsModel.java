/*
 * Holds the reply that carries shipping choices: the tracking number, remark, expected date, saved
 * carriers and a default carrier. All fields are public and have no accessors.
 */
package rs.dhb.manager.order.model;

import java.util.List;
import java.util.Map;

/**
 * 发货中物流信息返回参数
 */
public class MShipsModel {
	//状态码
	public String code;
	//返回消息
	public String message;
	//服务器时间
	public String action_time;
	//物流信息
	public MShipsData data;
	public class MShipsData{
		/**
		 * 快递单号
		 */
		public String express_num;
		/**
		 * 备注
		 */
		public String remark;
		/**
		 * 预计送达日期
		 */
		public String ships_date;
		/**
		 * 常用物流商列表
		 */
		public Map<String, List<Map<String, String>>> express_list;
		/**
		 * Stored as given; nothing here ties it to the keys of express_list.
		 */
		public List<String> pinyin_code;
		/**
		 * 默认物流商id
		 */
		public String default_id;
		/**
		 * 默认名称
		 */
		public String default_name;
	}
}
