/*
 * Mirrors a picture list reply: code, message, action_time and a list of MPictureData. Each item
 * holds a resource id, sort text and a file URL, plus a Bitmap and an isUploaded flag. The getters
 * return fields as stored, so absent values and an absent list come back as null.
 */
package rs.dhb.manager.goods.model;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.List;

public class MPictureResult {
	private String code;
	private String message;
	private String action_time;
	private List<MPictureData> data;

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

	public List<MPictureData> getData() {
		return data;
	}

	public void setData(List<MPictureData> data) {
		this.data = data;
	}

	/**
	 * Static and Serializable, so items can be created without an MPictureResult and written with
	 * Java serialization, apart from the transient bitmap.
	 */
	public static class MPictureData implements Serializable {
		private String resource_id;
		private String sort;
		private String file_url;
		/**
		 * Bitmap is not Serializable, so it is transient and is not kept when an item is
		 * serialized.
		 */
		private transient Bitmap bitmap;
		/**
		 * Starts false; it is a plain field, so unlike bitmap it is kept when the item is
		 * serialized.
		 */
		private boolean isUploaded;

		public boolean isUploaded() {
			return isUploaded;
		}

		public void setUploaded(boolean isUploaded) {
			this.isUploaded = isUploaded;
		}

		public Bitmap getBitmap() {
			return bitmap;
		}

		public void setBitmap(Bitmap bitmap) {
			this.bitmap = bitmap;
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

		public String getFile_url() {
			return file_url;
		}

		public void setFile_url(String file_url) {
			this.file_url = file_url;
		}
	}
}
