/*
 * Request body for a goods picture list: the goods id, the skey and a content list whose entries
 * each pair a resource id with a sort value. It has getters and setters only, and nothing here
 * checks, deduplicates or orders the list.
 */
package rs.dhb.manager.goods.model;

import java.util.List;

public class MModifyPicture {
	private String goods_id;
	private String skey;
	private List<MModifyContent> content;

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getSkey() {
		return skey;
	}

	public void setSkey(String skey) {
		this.skey = skey;
	}

	public List<MModifyContent> getContent() {
		return content;
	}

	public void setContent(List<MModifyContent> content) {
		this.content = content;
	}

	/**
	 * Static nested class, so entries can be created without an MModifyPicture instance; sort is
	 * text, not a number.
	 */
	public static class MModifyContent {
		private String goods_id;
		private String resource_id;
		private String sort;

		public String getGoods_id() {
			return goods_id;
		}

		public void setGoods_id(String goods_id) {
			this.goods_id = goods_id;
		}

		public String getResource_id() {
			return resource_id;
		}

		public void setResource_id(String resource_id) {
			this.resource_id = resource_id;
		}

		public String getSort() {
			return sort;
		}

		public void setSort(String sort) {
			this.sort = sort;
		}
	}

}
