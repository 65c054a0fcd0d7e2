/*
 * Renders the offline cart as a ListView of goods rows, each with a nested options list driven by
 * MCartSubAdapter. Gift rows use goods ids ending in "_GIFT" and are linked to their base goods
 * through the static MHomeActivity.cartGoodsMap, so removal and clearing logic edits both
 * goodsList and that map. Per-goods notes are read and written in a local store through
 * CartGoodsManager, keyed by uuid, accountId and goodsId; with a null accountId no note is read or
 * saved. Instances come from Builder, and any change to goodsList is followed by
 * notifyDataSetChanged so rows rebind.
 */
package rs.dhb.manager.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.view.DHBConfirmDialog;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.RealHeightListView;

import data.dhb.CartGoodsManager;
import data.dhb.db.MCartMark;

import java.util.List;

import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.placeod.model.MCartOfflineGoodsModel;
import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;
import rs.dhb.manager.view.LimitedInputDialog;

public class MCartAdapter extends BaseAdapter {
    /**
     * Shared with the caller and edited in place by the remove methods below, so the caller sees
     * the same removals.
     */
    private List<MCartOfflineGoodsModel> goodsList; //购物车商品集合
    private Context context; //上下文
    /**
     * Receives valueChange(0, …) when a row is deleted, and is passed on to each MCartSubAdapter.
     */
    private ViewCallback valueListener;
    private String accountId;
    private String uuid;

    /**
     * Every row starts expanded, because isShowOptions is forced to true on each goods in the
     * supplied list.
     */
    private MCartAdapter(Builder builder) {
        context = builder.context;
        valueListener = builder.valueListener;
        accountId = builder.accountId;
        uuid = builder.uuid;
        goodsList = builder.goodsList;
        if (goodsList != null) {
            for (MCartOfflineGoodsModel goods : goodsList) {
                goods.isShowOptions = true;
            }
        }
    }

    /**
     * 更新指定pos的可订库存
     * @param pos
     * @param optionsPos
     * @param avaNum
     */
    public void updateAvailableNumber(int pos, int optionsPos, String avaNum) {
        // Both indexes must be valid for goodsList and that goods' optionsList. The whole list is
        // then refreshed, not just the one row.
        goodsList.get(pos).optionsList.get(optionsPos).available_number = avaNum;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int i) {
        return goodsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids are not stable once rows are removed.
        return i;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Standard view-holder reuse: the views are looked up once per inflated row and cached in
        // the tag, then fetched from the tag when convertView is recycled.
        final GoodsViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_m_spc_layout, parent, false);
            holder = new GoodsViewHolder();
            holder.goodsImage = (SimpleDraweeView) convertView.findViewById(R.id.goods_l_img);
            holder.goodsOptions = (TextView) convertView.findViewById(R.id.goods_options);
            holder.goodsName = (TextView) convertView.findViewById(R.id.od_gds_l_name);
            holder.goodsCode = (TextView) convertView.findViewById(R.id.od_gds_l_code);
            holder.goodsUnit = (TextView) convertView.findViewById(R.id.od_gds_l_unit1);
            holder.optionsNum = (TextView) convertView.findViewById(R.id.tv_options_num);
            holder.goodsHold = (TextView) convertView.findViewById(R.id.od_gds_l_hold);
            holder.subList = (RealHeightListView) convertView.findViewById(R.id.list_sub_v);
            holder.infoLayout = (RelativeLayout) convertView.findViewById(R.id.info_layout);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_delete);
            holder.groupLayout = (RelativeLayout) convertView.findViewById(R.id.grp_layout);
            holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
            holder.markButton = (ImageView) convertView.findViewById(R.id.mark_btn);
            convertView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }
        final MCartOfflineGoodsModel goods = goodsList.get(position);

        // The image view is tagged with the picture URL. A missing picture falls back to the
        // invalid2 drawable.
        holder.goodsImage.setTag(goods.goods_picture);
        if (!StringUtils.isNullOrEmpty(goods.goods_picture)) {
            holder.goodsImage.setImageURI(Uri.parse(goods.goods_picture));
        } else {
            holder.goodsImage.setImageResource(R.drawable.invalid2);
        }

        // A new listener is set on each bind, so it captures this bind's position and goods rather
        // than those of an earlier row shown in the recycled view.
        holder.markButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadMark(position,goods.goods_id,(ImageView) view);
            }
        });
        setMarkIcon(holder.markButton,goods.hasMark);

        if (StringUtils.isNullOrEmpty(goods.goods_model)) {
            holder.goodsName.setText(goods.goods_name);
        } else {
            // A model is shown in full-width parentheses after the name, so name "Tea" with model
            // "500g" reads "Tea（500g）".
            holder.goodsName.setText(goods.goods_name + "（" + goods.goods_model + "）");
        }

        // With no goods number the code view is left empty.
        holder.goodsCode.setText("");
        // The code text is the localized label plus the number, and the row position is kept as
        // the view's tag.
        if (!StringUtils.isNullOrEmpty(goods.goods_num)) {
            holder.goodsCode.setText(AppHelper.appContext.getString(R.string.bianhao_stq) + goods.goods_num);
            holder.goodsCode.setTag(position);
        }

        // The unit line is set only when this holds; otherwise it is left empty.
        holder.goodsUnit.setText("");
        if (goods.min_order != null) {
            // The minimum-order line shows when the global min-order setting is "T" or the goods
            // has exactly one option. The unit comes from order_units; for example, min_order "5"
            // with order_units "middle_units" and middle_units "box" gives "5box" plus the
            // double-sell or plain minimum-order suffix. Any other order_units value keeps
            // base_units.
            if ("T".equals(MHomeActivity.systemInfo.getOrder_set().getMin_order_all()) || (goods.optionsList != null && goods.optionsList.size() == 1)) {
                String units = goods.base_units;
                switch (goods.order_units) {
                    case "base_units":
                        units = goods.base_units;
                        break;
                    case "middle_units":
                        units = goods.middle_units;
                        break;
                    case "container_units":
                        units = goods.container_units;
                        break;
                }
                holder.goodsUnit.setText(goods.min_order + units +
                        ("1".equals(goods.is_double_sell) ? AppHelper.appContext.getString(R.string.double_at_least_buy) : AppHelper.appContext.getString(R.string.qiding_zli)));
            }
        }

        // Expanded rows show the options sub-list. Collapsed rows hide it and show a single summed
        // quantity instead.
        if (goods.isShowOptions) {
            holder.subList.setVisibility(View.VISIBLE);
            holder.optionsNum.setVisibility(View.GONE);
        } else {
            holder.subList.setVisibility(View.GONE);
            holder.optionsNum.setVisibility(View.VISIBLE);
            holder.optionsNum.setText(buildQuantityText(goods));
        }

        holder.infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new state comes from whether the sub-list is on screen now, not from the
                // stored flag, and the full refresh then applies it.
                goods.isShowOptions = !holder.subList.isShown();
                notifyDataSetChanged();
            }
        });

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.subList.getLayoutParams();
        // A negative top margin of the 45dip dimension pulls the sub-list upward in its
        // LinearLayout parent.
        params.topMargin = -CommonUtils.getDimenPixelById(R.dimen.dimen_45_dip);
        holder.subList.setLayoutParams(params);
        // A new sub-adapter is built on every bind for this goods. It gets the row position and
        // forwards removals through the listener below.
        MCartSubAdapter adapter = new MCartSubAdapter(goods, context, valueListener, position);
        adapter.setCallback(new MCartSubAdapter.OnRemoveListener() {
            @Override
            public void onRemoveGoods(String goodsId) {
                removeGoods(goodsId);
            }

            @Override
            public void onRemoveOption(String goodsId, String priceId) {
                clearZsNum(goodsId, priceId);
            }

            @Override
            public void onRemoveGift(String goodsId, String priceId) {
                // The label lets the search leave both loops once the goods itself is removed.
                // Otherwise only the inner loop ends after the matching option is dropped. Each
                // break comes right after a remove, so neither for-each iterator is advanced over
                // a list it just changed.
                goodsLoop:
                for (MCartOfflineGoodsModel item : goodsList) {
                    if (item.goods_id.equals(goodsId)) {
                        for (MCartOfflineOptionsModel option : item.optionsList) {
                            if (option.price_id.equals(priceId)) {
                                item.optionsList.remove(option);
                                if (item.optionsList.isEmpty()) {
                                    goodsList.remove(item);
                                    break goodsLoop;
                                }
                                break;
                            }
                        }
                    }
                }
                notifyDataSetChanged();
            }
        });
        holder.subList.setAdapter(adapter);
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On confirm, the row is removed first and then the listener gets code 0. A gift
                // sends its base id with "_GIFT" stripped as a four-item array ending in "0",
                // while normal goods send a three-item array with "0" second.
                new DHBConfirmDialog(context, R.style.MyDialog, AppHelper.appContext.getString(R.string.yaoshanchu_eab), AppHelper.appContext.getString(R.string.quxiao_yiv), AppHelper.appContext.getString(R.string.shanchu_dkc), new DHBConfirmDialog.ActionListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        removeGoods(goods.goods_id);
                        if (goods.isGift) {
                            String goodsId = goods.goods_id.replace("_GIFT", "");
                            valueListener.valueChange(0, new String[]{goodsId, null, null,"0"});
                        } else {
                            valueListener.valueChange(0, new String[]{goods.goods_id, "0", null});
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
        //显示赠品分组
        if (goods.isGift) {
            // The gift group header shows only on the first gift of a run: at position 0, or when
            // the row above is not a gift. For rows [normal, gift, gift], only index 1 gets the
            // header.
            if (position == 0) {
                holder.groupLayout.setVisibility(View.VISIBLE);
            } else {
                if (!goodsList.get(position - 1).isGift) {
                    holder.groupLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.groupLayout.setVisibility(View.GONE);
                }
            }
        } else {
            holder.groupLayout.setVisibility(View.GONE);
        }

        if (goods.isGift) {
            // Gift rows are always shown. For normal goods, the row is hidden when every option's
            // options_count parses to zero.
            holder.rootLayout.setVisibility(View.VISIBLE);
        } else {
            //普通商品：过滤商品总数量为0的商品
            int count = 0;
            for (MCartOfflineOptionsModel option : goods.optionsList) {
                if (NumberUtils.toDecimal(option.options_count).doubleValue() != 0) {
                    count++;
                }
            }
            if (count != 0) {
                holder.rootLayout.setVisibility(View.VISIBLE);
            } else {
                holder.rootLayout.setVisibility(View.GONE);
            }
        }
        final View row = convertView ;
        // With a single row, a layout pass is requested again after the current one. The view is
        // captured in a final local so the Runnable can reach it.
        if (goodsList != null && goodsList.size() == 1) {
            convertView.post(new Runnable() {
                @Override
                public void run() {
                    row.requestLayout();
                }
            });
        }

        return convertView;
    }



    //mark
    private void showMarkDialog(final int position, final String goodsId, String markInfo, final ImageView markButton) {
        // The dialog opens with any existing note. Its callback does nothing but show a tip when
        // accountId is null. Otherwise it stores the entered text, and it marks the icon as noted
        // only when the text is non-null and non-empty.
        new LimitedInputDialog(context, R.style.Translucent_NoTitle, context.getString(R.string.shangpinbeizhu_h3w), markInfo, context.getString(R.string.tianjiamark), context.getString(R.string.tianjiamark), false, new TimedCallback() {
            @Override
            public void callBack(int pos, Object value) {
                if(accountId == null){
                    ToastUtils.showToast(context,context.getString(R.string.mark_tips));
                }else {
                    saveMark(goodsId, value == null ? null : value.toString());
                    applyMark(position, markButton, value != null && !"".equals(value.toString()));
                }
            }
        }, 1, 0, 80).show();
    }

    private void saveMark(String goodsId, String markInfo){
        // An empty or null note deletes the stored mark for this account, goods and uuid instead
        // of saving a blank one.
        if(StringUtils.isNullOrEmpty(markInfo)){
            CartGoodsManager.deleteCartMarksByMarkId(accountId,goodsId,uuid);
            ToastUtils.showToast(context,context.getString(R.string.request_success));
        }else {
            MCartMark cartMark = new MCartMark();
            // The mark id joins uuid, accountId and goodsId with no separator, so "u1", "a2" and
            // "g3" give "u1a2g3".
            cartMark.markId = uuid+accountId+goodsId;
            cartMark.accountId = accountId;
            cartMark.goodsId = goodsId;
            cartMark.uuid = uuid;
            cartMark.content = markInfo;
            CartGoodsManager.saveCartMark(cartMark);
            ToastUtils.showToast(context,context.getString(R.string.add_mark_ok));
        }
    }

    /**
     * Picks the marked or un_marked drawable from the flag.
     */
    private void setMarkIcon(ImageView markButton, boolean hasMark) {
        if (hasMark) {
            markButton.setImageResource(R.drawable.marked);
        } else {
            markButton.setImageResource(R.drawable.un_marked);
        }
    }
    /**
     * The flag is also written to the model, so later rebinds through setMarkIcon in getView keep
     * the same icon.
     */
    private void applyMark(int position, ImageView markButton, boolean hasMark) {
        setMarkIcon(markButton,hasMark);
        goodsList.get(position).hasMark = hasMark;
    }


    /**
     * The stored note is looked up on a background thread, and the dialog is opened from
     * onPostExecute on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    private void loadMark(final int position, final String goodsId, final ImageView imageView) {
        new AsyncTask<String, Integer, String[]>() {
            @Override
            protected String[] doInBackground(String[] params) {
                return resolveMark(params);
            }

            @Override
            protected void onPostExecute(String[] datas) {
                applyResult(datas);
            }

            // Returns a one-item array holding just the goods id when there is no account or no
            // stored mark. When a mark is found, it returns a two-item array of the mark's goodsId
            // and content, taken from the first match only.
            protected String[] resolveMark(String... params) {
                String[] markDatas = null;
                if(accountId == null){
                    return new String[]{params[0]};
                }

                List<MCartMark> marks = CartGoodsManager.findCartMarks(accountId,params[0],uuid);
                if(!ListUtils.isNullOrEmpty(marks)){
                    markDatas = new String[]{marks.get(0).goodsId,marks.get(0).content};
                }else {
                    markDatas = new String[]{params[0]};
                }
                return markDatas;
            }

            // The array length tells whether a note exists: length 2 passes its content to the
            // dialog, and length 1 opens it with null.
            protected void applyResult(String[] datas) {
                super.onPostExecute(datas);
                String goodsId = datas[0];
                String markInfo = null;
                if (datas.length == 2) {
                    markInfo = datas[1];
                }
                showMarkDialog(position, goodsId, markInfo, imageView);
            }
        }.execute(goodsId);
    }

    /**
     * 构建数量文本
     *
     * @param goods
     */
    private String buildQuantityText(MCartOfflineGoodsModel goods) {
        // Normal goods add up options_count and gift goods add up zsNum across all options. Counts
        // "2" and "3.5" total 5.5, which is passed to formatQuantity as "5.5" and prefixed with "x
        // ".
        double total = 0;
        for (MCartOfflineOptionsModel option : goods.optionsList) {
            if (!goods.isGift) {
                total += NumberUtils.toDecimal(option.options_count).doubleValue();
            } else {
                total += NumberUtils.toDecimal(option.zsNum).doubleValue();
            }
        }
        return "x " + CommonUtils.formatQuantity(String.valueOf(total));
    }

    /**
     * 清空对应规格的ZsNum
     *
     * @param goodsId
     * @param priceId
     */
    private void clearZsNum(String goodsId, String priceId) {
        // This only runs when goodsId is not a key in the map, meaning it is a gift id. It strips
        // "_GIFT" to find the base goods, then clears zsNum on the first option whose price_id
        // matches.
        if (goodsId != null && priceId != null && MHomeActivity.cartGoodsMap.get(goodsId) == null) {
            String id = goodsId.replace("_GIFT", "");
            MCartOfflineGoodsModel goods = MHomeActivity.cartGoodsMap.get(id);
            if (goods != null) {
                for (MCartOfflineOptionsModel item : goods.optionsList) {
                    if (item.price_id.equals(priceId)) {
                        item.zsNum = null;
                        break;
                    }
                }
            }
        }
    }

    /**
     * 移除指定的商品
     *
     * @param goodsId
     */
    private void removeGoods(String goodsId) {
        //普通商品
        if (MHomeActivity.cartGoodsMap.get(goodsId) != null) {
            // A normal goods id is a key in the map. That map entry's model object is removed from
            // goodsList, then from the map, and then any gift row whose id is this id plus "_GIFT"
            // is removed as well.
            goodsList.remove(MHomeActivity.cartGoodsMap.get(goodsId));
            MHomeActivity.cartGoodsMap.remove(goodsId);
            //同时需要删除已经存在的赠品数据
            for (MCartOfflineGoodsModel item : goodsList) {
                if (item.goods_id.equals(goodsId + "_GIFT")) {
                    goodsList.remove(item);
                    break;
                }
            }
        } else { //赠品
            // Any other id is handled as a gift. Its row is removed, and the zsNum of every option
            // on the base goods (the id without "_GIFT") is cleared, so no gift quantity stays
            // linked to it.
            for (MCartOfflineGoodsModel item : goodsList) {
                if (item.goods_id.equals(goodsId)) {
                    goodsList.remove(item);
                    //找到在map中对应的goods,将关联的赠品数量置空
                    String id = goodsId.replace("_GIFT", "");
                    MCartOfflineGoodsModel mapGoods = MHomeActivity.cartGoodsMap.get(id);
                    if (mapGoods != null) {
                        for (MCartOfflineOptionsModel option : mapGoods.optionsList) {
                            option.zsNum = null;
                        }
                    }
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 全部展开明细或全部合拢明细
     * @param isShowOptions 是否显示展开明细
     */
    public void setAllShowOptions(boolean isShowOptions) {
        // With a null or empty list, the method returns without notifying.
        if (!ListUtils.isNullOrEmpty(goodsList)) {
            for (MCartOfflineGoodsModel item : goodsList) {
                item.isShowOptions = isShowOptions;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Each setter returns the builder for chaining. Any value not set stays null in the adapter.
     */
    public static class Builder {
        private Context context;
        private List<MCartOfflineGoodsModel> goodsList;
        private String accountId;
        private ViewCallback valueListener;
        private String uuid;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setValueListener(ViewCallback valueListener) {
            this.valueListener = valueListener;
            return this;
        }

        public Builder setGoodsList(List<MCartOfflineGoodsModel> goodsList) {
            this.goodsList = goodsList;
            return this;
        }

        public Builder setAccountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public MCartAdapter build() {
            return new MCartAdapter(this);
        }
    }

    /**
     * Caches the row's child views, looked up once when the row is first inflated in getView.
     */
    private class GoodsViewHolder {
        SimpleDraweeView goodsImage;
        TextView goodsOptions;
        TextView goodsName;
        TextView goodsCode;
        TextView goodsUnit;
        TextView goodsHold;
        TextView optionsNum;
        RealHeightListView subList;
        RelativeLayout infoLayout;
        ImageView deleteButton;
        RelativeLayout groupLayout;
        LinearLayout rootLayout;
        ImageView markButton;
    }
}
