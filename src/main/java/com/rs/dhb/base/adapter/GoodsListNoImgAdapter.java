/*
 * Shows the same goods rows and cart handling as GoodsListSmImgAdapter and changes only the row
 * layout: createItemHolder inflates item_goods_list_no_img into this Holder. The public setters
 * and bindCartState add no logic of their own; each forwards to the matching parent method
 * unchanged.
 */
package com.rs.dhb.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.goods.model.GoodsItem;

import java.util.List;

/**
 * 商品列表（无图模式）: the rows of GoodsListSmImgAdapter without the goods picture, in their own
 * row layout (bound by GoodsListNoImgAdapter$Holder_ViewBinding).
 */
public class GoodsListNoImgAdapter extends GoodsListSmImgAdapter {

    public GoodsListNoImgAdapter(List<GoodsItem> list) {
        super(list);
    }

    public void setBackTopEnabled(boolean showBackTop) {
        setShowBackTop(showBackTop);
    }

    public void setBigImgListener(GoodsListBigImgAdapter.ItemClickListener itemClickListener) {
        setItemClickListener(itemClickListener);
    }

    public void setSmImgListener(BackTopListener backTopListener) {
        setBackTopListener(backTopListener);
    }

    public void bindCartState(boolean fromInputView, boolean changeCallback, Holder holder, int index, String ame, double price, String changeType) {
        updateCartState(fromInputView, changeCallback, holder, index, ame, price, changeType);
    }

    @Override
    protected Holder createItemHolder(LayoutInflater inflater) {
        // Inflating with a null parent means the layout_* attributes on the row layout's root are
        // not applied; the list that hosts the row decides its size.
        return new Holder(inflater.inflate(R.layout.item_goods_list_no_img, null));
    }

    public class Holder extends GoodsListSmImgAdapter.Holder {
        TextView cvsV;

        public Holder(View v) {
            super(v);
            // Hands cvsV to the parent's cvsTextV field, so the parent's row code reads this
            // layout's view through the name it already uses.
            cvsTextV = cvsV;
        }
    }
}
