/*
 * Lists the goods inside a package bundle, one row per item with picture, name, option text,
 * quantity and an out-of-stock tip. Rows reuse their views through GoodsHolder, which looks up the
 * child views once per inflated row and is stored as the view's tag.
 */
package com.rs.dhb.base.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.shoppingcar.model.OOptionsResult;

import java.util.List;

public class PackageGoodsAdapter extends BaseAdapter {

    private List<OOptionsResult.PackageGoods> goods;

    public PackageGoodsAdapter(List<OOptionsResult.PackageGoods> goods) {
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsHolder goodsHolder = null;
        if (convertView == null) {
            // Inflating against the parent with attachToRoot false keeps the layout's own layout
            // params while leaving the adding of the row to the list itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_package_layout,
                    parent, false);
            goodsHolder = new GoodsHolder(convertView);
            convertView.setTag(goodsHolder);
        } else {
            goodsHolder = (GoodsHolder) convertView.getTag();
        }
        OOptionsResult.PackageGoods item = goods.get(position);
        // Each bind sets 2-pixel rounded corners and a placeholder before the new URI, so the
        // placeholder shows while the picture loads.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(2f);
        goodsHolder.image.getHierarchy().setRoundingParams(roundingParams);
        goodsHolder.image.getHierarchy().setPlaceholderImage(R.drawable.invalid);
        goodsHolder.image.setImageURI(Uri.parse(item.getGoods_picture()));
        goodsHolder.image.setBackgroundResource(R.drawable.img_border_gray);
        goodsHolder.name.setText(item.getGoods_name());
        goodsHolder.options.setText(item.getOptions_name());
        // Joins number, base unit and a string resource with no separators; for example, 2 and
        // "box" give "2box" followed by the resource text.
        goodsHolder.count.setText(item.getGoods_number() + item.getBase_units() + AppHelper.appContext.getString(R
                .string.tao_obd));
        // Only the exact string "true" shows the tip; null, "false" or any other value hides it,
        // which also resets a recycled row.
        if ("true".equals(item.getIs_out_of_stock())) {
            goodsHolder.tips.setVisibility(View.VISIBLE);
        } else {
            goodsHolder.tips.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the five child views of one row so getView avoids repeated findViewById calls.
     */
    public class GoodsHolder {
        SimpleDraweeView image;
        TextView name;
        TextView options;
        TextView count;
        TextView tips;

        public GoodsHolder(View itemView) {
            image = (SimpleDraweeView) itemView.findViewById(R.id.img);
            name = (TextView) itemView.findViewById(R.id.name);
            options = (TextView) itemView.findViewById(R.id.options);
            count = (TextView) itemView.findViewById(R.id.count);
            tips = (TextView) itemView.findViewById(R.id.p_goods_tips);
        }
    }
}
