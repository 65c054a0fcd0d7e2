/*
 * Presents a list of goods orders as an expandable list in which every order is a group and the
 * entries of its option data are its children. Each group is drawn with one of two layouts picked
 * by getGroupType: orders whose type is "package" show the package name, how many goods it holds
 * and its quantity, while all others show name, picture and, while collapsed, a reason. Children
 * show an option name and a number followed by a unit taken from the parent order. Rows are
 * recycled through a holder stored in the view tag, and the holders get their views through
 * ButterKnife.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.shoppingcar.model.OCartResult;
import com.rs.dhb.shoppingcar.model.OOptionsResult;

import java.util.List;

public class CartInvalidAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Kept by reference as passed in; every count and lookup reads it live, so changes to it show
     * only after the adapter is told its data changed.
     */
    private List<OOptionsResult.GoodsOrder> goodsOrders;

    public CartInvalidAdapter(Context context, List<OOptionsResult.GoodsOrder> goodsOrders) {
        this.context = context;
        this.goodsOrders = goodsOrders;
    }

    @Override
    public int getGroupCount() {
        return goodsOrders.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Null option data counts as zero children, so such a group has nothing to expand and
        // getChild, which does not check for null, is never asked for it.
        return goodsOrders.get(groupPosition).getOption_data() == null ? 0 : goodsOrders.get(groupPosition).getOption_data().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return goodsOrders.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return goodsOrders.get(groupPosition).getOption_data().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final OOptionsResult.GoodsOrder group = goodsOrders.get(groupPosition);
        InvalidGroupHolder groupHolder = null;
        InvalidPackageHolder packageHolder = null;
        // Type 0 is a package order, type 1 any other order.
        if (getGroupType(groupPosition) == 0) {//套装商品
            if (convertView == null) {
                // Inflated without a parent, so the attach flag has no effect and the new row
                // itself is returned.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_package_footerview_layout, null, true);
                packageHolder = new InvalidPackageHolder(convertView);
                convertView.setTag(packageHolder);
            } else {
                // The cast holds because the list hands back a recycled group view only for a
                // position of the same type, given the two types declared below.
                packageHolder = (InvalidPackageHolder) convertView.getTag();
            }
            packageHolder.packageName.setText(group.getPackage_name());
            // For a package of three goods this reads "3" followed by the localized suffix string;
            // package goods must not be null.
            packageHolder.packageInfo.setText(group.getPackage_goods().size() + AppHelper.appContext.getString(R.string.zhongshangpin_n8d));
            // A quantity of 2 displays as "×2".
            packageHolder.packageCount.setText("×" + group.getNumber());
        } else {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_cart_footerview_layout, null, true);
                groupHolder = new InvalidGroupHolder(convertView);
                convertView.setTag(groupHolder);
            } else {
                groupHolder = (InvalidGroupHolder) convertView.getTag();
            }

            groupHolder.nameV.setText(group.getGoods_name());
            if (group.getGoods_picture() != null) {
                groupHolder.imgV.setImageURI(Uri.parse(group.getGoods_picture()));
            }
            // The reason line is hidden while the group is open and shows the order's reason while
            // it is closed.
            if (isExpanded) {
                groupHolder.reasonV.setVisibility(View.GONE);
            } else {
                groupHolder.reasonV.setVisibility(View.VISIBLE);
                groupHolder.reasonV.setText(group.getReason());
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        InvalidChildHolder childHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cart_child2_layout, null, true);
            childHolder = new InvalidChildHolder(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (InvalidChildHolder) convertView.getTag();
        }
        OOptionsResult.GoodsOrder group = goodsOrders.get(groupPosition);
        OCartResult.OCartoption child = group.getOption_data().get(childPosition);
        childHolder.nameV.setText(child.getOptions_name());
        String unit = "";
        // Option units equal to "base_units" pick the order's base unit, any other value the
        // container unit; units must be non-null. A number of 5 with base unit "pcs" shows "5pcs".
        if (child.getUnits().equals("base_units")) {
            unit = group.getBase_units();
        } else {
            unit = group.getContainer_units();
        }
        childHolder.numV.setText(child.getNumber() + unit);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are display-only and never report as selectable.
        return false;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // Comparing from the literal keeps a null type safe from a crash; it falls into type 1.
        return "package".equals(goodsOrders.get(groupPosition).getType()) ? 0 : 1;
    }

    @Override
    public int getGroupTypeCount() {
        // Must equal the number of distinct values getGroupType returns, 0 and 1, or recycled
        // views could reach the wrong branch.
        return 2;
    }


    /**
     * Fields stay package-private so the generated binding class can assign them; the constructor
     * fills them all from the given row.
     */
    class InvalidPackageHolder {
        @BindView(R.id.package_name)
        TextView packageName;
        @BindView(R.id.package_info)
        TextView packageInfo;
        @BindView(R.id.package_count)
        TextView packageCount;

        public InvalidPackageHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class InvalidGroupHolder {
        @BindView(R.id.reason)
        TextView reasonV;
        @BindView(R.id.gds_name)
        TextView nameV;
        @BindView(R.id.my_image_view)
        SimpleDraweeView imgV;

        public InvalidGroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    class InvalidChildHolder {
        @BindView(R.id.name_v)
        TextView nameV;
        @BindView(R.id.numv)
        TextView numV;

        public InvalidChildHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
