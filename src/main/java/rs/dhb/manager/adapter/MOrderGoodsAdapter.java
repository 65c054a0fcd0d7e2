/*
 * Renders the goods lines of an order detail in a ListView: picture, title with promotion labels,
 * code, option names, remark, price, and quantity with unit, plus layLine on every row but the
 * last. After each row is filled, bindUnicom decides whether that row opens a collaborator block
 * showing name, contact and phone. It uses lastCollaboratorId and the per-position cache in
 * unicomVisible, and both persist across getView calls. The price column shows the orders price,
 * or the settle price when the price type is "F".
 */
package rs.dhb.manager.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.goods.model.MultiOptionsResult;
import com.rs.dhb.order.model.OrderDetailResult.OrderList;
import com.rs.dhb.utils.CommonUtils;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MOrderGoodsAdapter extends BaseAdapter {
    private Context context;
    private List<OrderList> orders;
    private LayoutInflater inflater;
    private Fragment fragment;
    /**
     * Holds the collaborator id of the last row that opened a block, in the order rows were
     * rendered; it starts as null.
     */
    private String lastCollaboratorId;
    // 用于控制联营商块的显示
    private Map<Integer, Boolean> unicomVisible = new HashMap<>();
    /**
     * Only "F" switches the price column to the settle price; any other value, null included,
     * keeps the orders price.
     */
    private String priceType;

    public MOrderGoodsAdapter(List<OrderList> odrs, Fragment fragment, String price) {
        orders = odrs;
        this.context = fragment.getActivity();
        this.fragment = fragment;
        this.priceType = price;
        // context comes from the fragment's activity, so the fragment must be attached when the
        // adapter is built. Otherwise getActivity returns null and this lookup fails.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    class Holder {
        @BindView(R.id.od_gds_l_img)
        SimpleDraweeView imgV;
        @BindView(R.id.od_gds_l_name)
        TextView textV;
        @BindView(R.id.od_gds_l_code)
        TextView textCode;
        @BindView(R.id.od_gds_l_dgg)
        TextView optionsV;
        @BindView(R.id.od_gds_l_price)
        TextView priceV;
        @BindView(R.id.od_gds_l_unit1)
        TextView unitV;
        @BindView(R.id.od_gds_l_hold)
        TextView holdV;
        @BindView(R.id.remark)
        TextView remarkV;
        @BindView(R.id.od_gds_deliver)
        RelativeLayout layLine;
        @BindView(R.id.unicom_layout)
        ConstraintLayout unicomLayout;
        @BindView(R.id.unicom_name)
        TextView unicomName;
        @BindView(R.id.unicom_contact)
        TextView unicomContact;
        @BindView(R.id.unicom_phone)
        TextView unicomPhone;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        OrderList order = orders.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.od_m_gds_lv_layout, null);
            holder = new Holder(convertView);
            // Both branches retag textV with the row's goods id, so a recycled view never keeps
            // the id of the item it showed before.
            holder.textV.setTag(order.getGoods_id());
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
            holder.textV.setTag(order.getGoods_id());
        }
        holder.imgV.setTag(order.getGoods().getGoods_picture());
        // A null or empty picture path falls back to the invalid2 drawable; imgV is tagged with
        // the path either way.
        if (order.getGoods().getGoods_picture() != null
                && !order.getGoods().getGoods_picture().equals("")) {
            holder.imgV.setImageURI(Uri.parse(order.getGoods().getGoods_picture()));
        } else {
            holder.imgV.setImageResource(R.drawable.invalid2);
        }
        if (StringUtils.isNullOrEmpty(order.getGoods().getGoods_model())) {
            holder.textV.setText(buildTitleSpan(order.getGoods().getGoods_name(), order.getGoods().getPromotion_type()));
        } else {
            // A model is appended in full-width brackets before the labels are added; for example,
            // name "Tea" and model "A1" give "Tea（A1）".
            holder.textV.setText(buildTitleSpan(order.getGoods().getGoods_name() + "（" + order.getGoods().getGoods_model() + "）", order.getGoods().getPromotion_type()));
        }
        holder.textCode.setText(AppHelper.appContext.getString(R.string.bianhao_stq) + order.getGoods().getGoods_num());
        StringBuilder builder = new StringBuilder();
        // Option names are joined with a trailing space after each, so "Red" and "XL" give "Red XL
        // ". With no options the text is emptied and the view hidden.
        if (order.getGoods().getMulti_data() != null && order.getGoods().getMulti_data().size() > 0) {
            holder.optionsV.setVisibility(View.VISIBLE);
            for (MultiOptionsResult.MultiOptions options : order.getGoods().getMulti_data()) {
                builder.append(options.getOptions_name());
                builder.append(" ");
            }
        } else {
            holder.optionsV.setVisibility(View.GONE);
        }
        holder.optionsV.setText(builder.toString());
        if (StringUtils.isNullOrEmpty(order.getRemark())){
            holder.remarkV.setVisibility(View.GONE);
        }else {
            holder.remarkV.setVisibility(View.VISIBLE);
            holder.remarkV.setText("商品备注："+order.getRemark());
        }
        String orderPrice = order.getOrders_price();
        if ("F".equals(priceType)){
            orderPrice = order.getSettle_price();
        }
        holder.priceV.setText(orderPrice);
        holder.unitV.setText(order.getOrders_units());
        String unit = order.getOrders_units();
        // The quantity is parsed as a double and formatted by NumberUtils, so a non-numeric string
        // makes Double.valueOf throw NumberFormatException. A null or empty quantity shows "0.00"
        // followed by the unit.
        if (!TextUtils.isEmpty(order.getOrders_number())) {
            holder.holdV.setText(NumberUtils.format(Double.valueOf(order.getOrders_number()).doubleValue()) + unit);
        } else {
            holder.holdV.setText("0.00" + unit);
        }
        if (position == orders.size() - 1) {
            holder.layLine.setVisibility(View.GONE);
        } else {
            holder.layLine.setVisibility(View.VISIBLE);
        }
        bindUnicom(holder, order, position);
        return convertView;
    }

    /**
     * 绑定联营商块
     */
    private void bindUnicom(Holder holder, OrderList order, int position) {
        // A row qualifies when it has a non-empty collaborator id other than "0", a collaborator
        // object, and an id different from the previous qualifying row's. Example, in first render
        // order: ids "5", "5", "7" at positions 0, 1, 2 give true, false, true.
        if (!StringUtils.isNullOrEmpty(order.getCollaborator_id()) &&
                !"0".equals(order.getCollaborator_id()) && order.getCollaborator() != null
                && !order.getCollaborator_id().equals(lastCollaboratorId)) {
            // Only the first decision for each position is stored, and later calls keep it even if
            // lastCollaboratorId has changed since. Scrolling back therefore does not change which
            // rows show the block.
            if (unicomVisible.get(position) == null) {
                unicomVisible.put(position, true);
            }
            // This runs even when the position was already cached, so rows rendered out of order
            // can still shift the comparison for positions not yet seen.
            lastCollaboratorId = order.getCollaborator_id();
        } else {
            if (unicomVisible.get(position) == null) {
                unicomVisible.put(position, false);
            }
        }
        if (unicomVisible.get(position) != null && unicomVisible.get(position)) {
            holder.unicomLayout.setVisibility(View.VISIBLE);
            // The collaborator is read without a null check; a true entry was only stored when
            // getCollaborator() was non-null for the order at this position.
            holder.unicomName.setText(String.format("联营商：%s",
                    order.getCollaborator().getCollaborator_name()));
            holder.unicomContact.setText(String.format("联系人：%s",
                    order.getCollaborator().getContact()));
            holder.unicomPhone.setText(String.format("联系电话：%s",
                    order.getCollaborator().getPhone()));
        } else {
            holder.unicomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns an empty span for a null or empty name, and the plain name when no promotion type is
     * given.
     */
    private Spanned buildTitleSpan(String goodsName, String promotionType) {
        Spanned title;
        if (StringUtils.isNullOrEmpty(goodsName)) {
            title = new SpannableString("");
        } else {
            if (StringUtils.isNullOrEmpty(promotionType)) {
                title = new SpannedString(goodsName);
            } else {
                List<String> labels = new ArrayList<>();
                // Types are split on commas and matched exactly, so a space after a comma or an
                // unknown type adds no label. For example, "special,package" gives two labels, but
                // "special, package" gives only one.
                String[] markers = promotionType.split(",");
                for (String type : markers) {
                    if (type.equals("special")) {
                        labels.add(AppHelper.appContext.getString(R.string.tejia_kpm));
                    } else if (type.equals("buy_present")) {
                        labels.add(AppHelper.appContext.getString(R.string.maizeng_z2u));
                    } else if (type.equals("group_buy")) {
                        labels.add(AppHelper.appContext.getString(R.string.tuangou_q1r));
                    } else if (type.equals("package")) {
                        labels.add(AppHelper.appContext.getString(R.string.taocan_z7o));
                    }
                }
                // If no type matched, the plain name is used rather than building a span with an
                // empty label list.
                if (ListUtils.isNullOrEmpty(labels)) {
                    title = new SpannedString(goodsName);
                } else {
                    title = CommonUtils.buildLabelSpanned(goodsName, labels, Color.parseColor("#ffffff"), Color.parseColor("#ff6645"), 0);
                }
            }
        }
        return title;
    }

    /**
     * Starts NewGoodsDetailActivity through AppHelper with request code 0, passing the given goods
     * id under the extra "goodsItemId".
     */
    private void openGoodsDetail(String tag) {
        Intent intent = new Intent(fragment.getActivity(),
                NewGoodsDetailActivity.class);
        intent.putExtra("goodsItemId", tag);
        AppHelper.startFragmentForResult(intent, fragment, 0);
    }
}
