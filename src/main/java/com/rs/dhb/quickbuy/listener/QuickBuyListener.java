/*
 * Declares what a host page may ask of the quick-buy goods panel: give it new goods lists and
 * events from the cart, IM and DB modules, control whether it and its per-item dialog are shown,
 * and get a list adapter built for a given source. No call order is enforced here; release is
 * documented as the full teardown of the view and event delivery.
 */
package com.rs.dhb.quickbuy.listener;

import com.rs.dhb.base.adapter.QuickBuyGoodsListAdapter;
import com.rs.dhb.goods.model.EventDBData;
import com.rs.dhb.goods.model.EventIMData;
import com.rs.dhb.goods.model.EventInfo;
import com.rs.dhb.goods.model.GoodsItem;

import java.util.List;

/**
 * 快速进货框listener
 */
public interface QuickBuyListener {

    /**
     * 更新列表数据
     */
    void updateGoods(List list);

    /**
     * 其他页面操作对于购物车的影响
     */
    void onEvent(EventInfo event);

    /**
     * IM模块所需要的事件
     */
    void onImEvent(EventIMData event);

    /**
     * DB模块所需要的事件
     */
    void onDbEvent(EventDBData event);

    /**
     * 完全释放控件视图与事件传输
     */
    void release();

    /**
     * 显示控件
     */
    void show();

    /**
     * 取消显示
     */
    void dismiss();

    /**
     * 是否显示Dialog
     */
    void showDialog(boolean isShow, String code, String weight, int position);


    /**
     * 创建适配器
     */
    QuickBuyGoodsListAdapter createAdapter(List<GoodsItem> list, String from);

    void refresh();
}
