/*
 * Supplies the rows of a goods list to an Android list view from a list of MGoodsListItem objects.
 * getView inflates a row layout only when no recycled view is given, and keeps a ButterKnife-bound
 * Holder as the row's tag. It then fills the title, picture, spec count, unit, number, price and
 * status button from the item, and fills a horizontal strip of tag labels through addTagViews. The
 * tag lists that addTagViews builds are cached in tagCache, keyed by row position. A click on a
 * row goes to the ViewCallback with the position and the item's goods id.
 */
package rs.dhb.manager.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.utils.CommonUtils;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.goods.model.MGoodsListResult;

public class MGoodsListAdapter extends BaseAdapter {
    private Context context;   //运行上下文
    private List<MGoodsListResult.MGoodsListItem> items;
    private ViewCallback listener;
    /**
     * Tag lists for each row position, written by addTagViews. The key is the position, not the
     * goods id.
     */
    private Map<Integer, List<GoodsItem.GoodsNewType>> tagCache = new HashMap<>();

    public MGoodsListAdapter(List<MGoodsListResult.MGoodsListItem> data, Context con, ViewCallback listener) {
        super();
        context = con;
        // The list is kept by reference, so getCount and getView see any later change the caller
        // makes to it.
        items = data;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when rows before it are added or
        // removed.
        return position;
    }

    /**
     * Remembers the position a row had when it was bound. getView attaches a new listener each
     * time, so a recycled row reports its current position.
     */
    class PositionClickListener implements View.OnClickListener {
        View itemView;
        int position;

        public PositionClickListener(View itemView, int position) {
            super();
            this.itemView = itemView;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Looks up the item when the click happens and passes the position, the clicked view
            // and that item's goods id to the callback.
            listener.adapterViewClicked(position, v, items.get(position).getGoods_id());

        }
    }

    /**
     * Views of one row. ButterKnife.bind fills the fields through the generated binding, once for
     * each inflated row, and the holder is then reused through the row's tag.
     */
    class Holder {
        @BindView(R.id.goods_l_img_layout)
        RelativeLayout imgLayout;
        @BindView(R.id.goods_info_layout_layout)
        RelativeLayout noClickLayout;
        @BindView(R.id.goods_l_img)
        SimpleDraweeView photo;             //商品图像
        @BindView(R.id.goods_l_name)
        TextView title;            //商品标题
        @BindView(R.id.goods_l_price)
        TextView price;            //商品价格
        @BindView(R.id.goods_l_car)
        ImageButton shopping_car;
        @BindView(R.id.goods_l_price_l)
        LinearLayout priceLayout;
        @BindView(R.id.goods_l_car_no)
        Button shopping_car_no;
        @BindView(R.id.goods_l_dgg)
        TextView priceCount;
        @BindView(R.id.goods_l_bh)
        TextView goodsNumV;
        @BindView(R.id.goods_l_unit1)
        TextView unit;
        @BindView(R.id.tag_layout)
        HorizontalScrollView tagLayout;
        @BindView(R.id.tag_group)
        LinearLayout tagGroup;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A recycled row already carries its Holder as its tag, so the layout is inflated and
        // bound only for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_m_goodslist_layout, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        MGoodsListResult.MGoodsListItem item = items.get(position);

        if (item.isHasPicture()) {
            holder.imgLayout.setVisibility(View.VISIBLE);

            // The picture URL is stored on the image view as its tag, even when it is null or
            // empty.
            holder.photo.setTag(item.getGoods_picture());
            if (item.getGoods_picture() == null || item.getGoods_picture().equals("")) {
                holder.photo.setImageResource(R.drawable.invalid2);
            } else {
                holder.photo.setImageURI(Uri.parse(item.getGoods_picture()));
            }
            if (StringUtils.isNullOrEmpty(item.getGoods_model())) {
                holder.title.setText(item.getGoods_name());
            } else {
                // The model is appended in full-width brackets, for example name "Tea" with model
                // "500g" gives "Tea（500g）".
                holder.title.setText(item.getGoods_name() + "（" + item.getGoods_model() + "）");
            }
        } else {
            // Without a picture the image area is hidden. A non-empty goods type is then drawn
            // into the title by CommonUtils instead.
            holder.imgLayout.setVisibility(View.GONE);
            if (!StringUtils.isNullOrEmpty(item.getGoods_type())) {
                SpannableString product_title = new SpannableString(CommonUtils.buildTagSpansWithDefault(new StringBuilder(item.getGoods_name()), null, item.getGoods_type(), item.getGoods_new_type()));
                holder.title.setText(product_title);
            } else {
                holder.title.setText(item.getGoods_name());
            }
        }
        // The null and the goods type fill addTagViews' tag and new_tag parameters, in that order.
        addTagViews(position, holder.tagLayout, holder.tagGroup, null, item.getGoods_type(), item.getGoods_new_type());
        // The spec-count line appears only when options is exactly "T". An empty count shows blank
        // text, and a count such as "3" is followed by the zhongguige_nq7 string.
        if ("T".equals(item.getOptions())) {
            holder.priceCount.setVisibility(View.VISIBLE);
            if (StringUtils.isNullOrEmpty(item.getPrice_count())) {
                holder.priceCount.setText("");
            } else {
                String show = item.getPrice_count() + AppHelper.appContext.getString(R.string.zhongguige_nq7);
                holder.priceCount.setText(show);
            }
        } else {
            holder.priceCount.setVisibility(View.GONE);
        }
        holder.unit.setText(item.getBase_units());
        holder.goodsNumV.setText(AppHelper.appContext.getString(R.string.bianhao_stq) + item.getGoods_num());
        holder.price.setText(item.getWhole_price());
        // The switch on a String throws NullPointerException if getTranslation returns null. Case
        // "2" shows the text button with the yushou_avd string, and case "3" shows it with a fixed
        // label. Every other value hides both buttons.
        switch (item.getTranslation()) {
            case "2":
                holder.shopping_car_no.setVisibility(View.VISIBLE);
                holder.shopping_car.setVisibility(View.GONE);
                holder.shopping_car_no.setText(AppHelper.appContext.getString(R.string.yushou_avd));
                break;
            case "3":
                holder.shopping_car_no.setVisibility(View.VISIBLE);
                holder.shopping_car.setVisibility(View.GONE);
                holder.shopping_car_no.setText("售罄");
                break;
            default:
                holder.shopping_car_no.setVisibility(View.GONE);
                holder.shopping_car.setVisibility(View.GONE);
                break;
        }
        // The row gets a new listener on every bind, replacing the one set for its previous
        // position.
        convertView.setOnClickListener(new PositionClickListener(convertView, position));
        return convertView;
    }

    /**
     * When the tag group has no view tag, the tag list is rebuilt from the item and cached under
     * position. Otherwise the cached list for that position is used. An empty or missing list
     * hides the whole strip. Otherwise each entry becomes a rounded label with padding and a right
     * margin.
     */
    private void addTagViews(int position, HorizontalScrollView tagLayout, LinearLayout linearLayout, String tag, String new_tag, List<GoodsItem.GoodsNewType> tagNewList) {
        List<GoodsItem.GoodsNewType> newTypeList = tagCache.get(position);
        if (linearLayout.getTag() == null) {
            newTypeList = CommonUtils.buildTagList(tag, new_tag, tagNewList);
            tagCache.put(position, newTypeList);
        }
        // The old labels are cleared first so that a recycled row does not keep tags from its
        // previous item.
        linearLayout.removeAllViews();
        Log.d("setTags", "" + position);
        if (ListUtils.isNullOrEmpty(newTypeList)) {
            tagLayout.setVisibility(View.GONE);
            return;
        }
        if (linearLayout.getChildCount() != 0) {
            return;
        }
        tagLayout.setVisibility(View.VISIBLE);
        for (GoodsItem.GoodsNewType goodsNewType : newTypeList) {
            TextView tag_view = new TextView(context);
            tag_view.setText(goodsNewType.getTags_name());
            tag_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.dimen_18_dip));
            if (StringUtils.isNullOrEmpty(goodsNewType.getTags_color())) {
                tag_view.setTextColor(context.getResources().getColor(R.color.new_logo_text_color));
            } else {
                // A color without '#' gets one added, so "FF6600" becomes "#FF6600".
                // Color.parseColor throws IllegalArgumentException for text it cannot parse.
                String tagstextcolor = goodsNewType.getTags_color();
                if (!tagstextcolor.contains("#"))
                    tagstextcolor = "#" + tagstextcolor;
                tag_view.setTextColor(Color.parseColor(tagstextcolor));
            }
            tag_view.setBackgroundResource(R.drawable.btn_rect_orange_round);
            tag_view.setPadding(context.getResources().getDimensionPixelSize(R.dimen.theme_dimes_common_8dp), context.getResources().getDimensionPixelSize(R.dimen.dimen_4_dip), context.getResources().getDimensionPixelSize(R.dimen.theme_dimes_common_8dp), context.getResources().getDimensionPixelSize(R.dimen.dimen_4_dip));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, context.getResources().getDimensionPixelSize(R.dimen.dimen_4_dip), 0);
            tag_view.setLayoutParams(layoutParams);
            linearLayout.addView(tag_view);

        }
    }

    /**
     * Replaces every second character of nwTag, from index 0 up to length, with an icon image. "推"
     * gives the recommend drawable, "热" the selling drawable, and any other character xin. length
     * must not exceed nwTag's length, or substring throws.
     */
    private SpannableString buildTagSpans(String nwTag, int length) {
        SpannableString spannableString = new SpannableString(nwTag);
        Resources resources = context.getResources();
        Drawable drawable = null;
        // The step of 2 skips one separator. For "推 热" with length 3, indexes 0 and 2 are replaced
        // and index 1 is left as text.
        for (int i = 0; i < length; i += 2) {
            String first = nwTag.substring(i, i + 1);
            switch (first) {
                case "推":
                    drawable = resources.getDrawable(R.drawable.recommend);
                    break;
                case "热":
                    drawable = resources.getDrawable(R.drawable.selling);
                    break;
                default:
                    drawable = resources.getDrawable(R.drawable.xin);
                    break;
            }
            // ImageSpan draws the drawable within its bounds, so the bounds are set to its
            // intrinsic size before use.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), i, i + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }
}
