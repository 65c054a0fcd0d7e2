/*
 * Callback contract a goods-detail screen implements to receive loaded detail, option and
 * related-goods data, an event map, follow changes, quantity choices per option and price id, and
 * a finish signal.
 */
package com.rs.dhb.goods.callback;

import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.NGoodsDetailResult;
import com.rs.dhb.goods.model.NOptionsResult;

import java.util.List;
import java.util.Map;

public interface GoodsDetailListener {

    void onFollowChanged();

    void showDetail(NGoodsDetailResult.NGoodsDetailData data);

    void showOptions(NOptionsResult.NOptionsData data);

    void showGoodsInfo(String options_id, String price_id, String number);

    void showRelationGoods(List<GoodsItem> relation_data);

    void showEventMap(Map<String, String> map);

    void onFinish();

    void onGoodsAction(String options_id, String price_id, String number);

}
