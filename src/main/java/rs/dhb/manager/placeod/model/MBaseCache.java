/*
 * Groups one BaseClient with lists of BaseGoods and BaseGoodsPrice in public mutable fields; it
 * has no logic and every field starts null.
 */
package rs.dhb.manager.placeod.model;

import data.dhb.db.BaseClient;
import data.dhb.db.BaseGoods;
import data.dhb.db.BaseGoodsPrice;

import java.util.List;

/**
 * 基础数据同步实体缓存：商品基础信息、商品价格基础信息
 */
public class MBaseCache {
	public BaseClient mBaseClient;
	public List<BaseGoods> mGoodses;
	public List<BaseGoodsPrice> mGoodsPrices;
}
