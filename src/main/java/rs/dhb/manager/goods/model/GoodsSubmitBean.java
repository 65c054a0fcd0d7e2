/*
 * Carries the goods form sent to the saveGoods action. MAddGoodsModel.submit turns the whole
 * object into JSON, so these field names serve as the request keys.
 */
package rs.dhb.manager.goods.model;

import java.util.List;

public class GoodsSubmitBean {

	public String goods_id;
	/**
	 * submit does not add the device id itself, so the caller must fill skey before submitting.
	 */
	public String skey;
	public String brand_id;
	public String goods_name;
	public String goods_model;
	public String goods_num;
	public String category_id;
	public String keywords;
	public String content;
	public String goods_type;
	public String enable_type_price;
	public String enable_number_price;
	public String options;
	public MUnitSetResult.DataBean units;
	public MSinglePriceResult.MSinglePriceData price;
	public String translation;
	public String putaway;

	public List<MPictureResult.MPictureData> picture;


}
