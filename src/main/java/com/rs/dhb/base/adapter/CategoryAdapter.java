/*
 * A ListView adapter for category rows whose layout and selection styling depend on a type code
 * from 0 to 4. getView inflates one of four row layouts and binds it through the ButterKnife
 * Holder, reusing holders stored in the view tag. Types 0, 1 and 3 then pass a pair of background
 * colours to bindSelection, which highlights selected items. Every layout must contain the four
 * category1_lv_* ids, because the same Holder binds all of them.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.goods.model.CategoryItem;

import java.util.List;

/**
 * 分类adapter
 */
public class CategoryAdapter extends BaseAdapter {

    private Context context;
    private List<CategoryItem> items;
    private int type; //显示的列表类型
    private int grayColor;      //普通的灰色
    private int lightGrayColor; //浅灰色
    private int whiteColor;     //白色

    /**
     * The colours are parsed once here, so each bindSelection call only indexes into a two-element
     * array.
     */
    public CategoryAdapter(Context context,List<CategoryItem> items,int type){
        this.context=context;
        this.items=items;
        this.type=type;

        grayColor = Color.parseColor("#f0f0f0");
        lightGrayColor = Color.parseColor("#f8f8f8");
        whiteColor = Color.parseColor("#ffffff");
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
        // The row id is just the position, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;

        // A recycled convertView already carries its Holder in the tag, so inflation and binding
        // only happen for new rows.
        if(convertView==null){
            View view;
            switch (type){
                case 0:
                    // Inflating with a null parent drops the layout's own root layout params.
                    view= LayoutInflater.from(context).inflate(R.layout.category1_lv_layout,null);
                    break;
                case 1:
                case 2:
                    view=LayoutInflater.from(context).inflate(R.layout.category2_lv_layout,null);
                    break;
                case 3:
                    view=LayoutInflater.from(context).inflate(R.layout.category3_lv_layout,null);
                    break;
                case 4:
                    view=LayoutInflater.from(context).inflate(R.layout.category4_lv_layout,null);
                    break;
                default:
                    view=LayoutInflater.from(context).inflate(R.layout.category1_lv_layout,null);
            }
            holder = new Holder(view);
            view.setTag(holder);
            convertView = view;
        }else{
            holder=(Holder) convertView.getTag();
        }

        CategoryItem item=items.get(position);
        holder.title.setText(item.getCategory_name());

        // The arrow appears only when the item has a non-empty sub-category list.
        if(item.getCategory()==null || item.getCategory().size()==0){
            holder.arrow.setVisibility(View.GONE);
        }else{
            holder.arrow.setVisibility(View.VISIBLE);
        }

        if(type==2){
           holder.sign.setVisibility(View.GONE);
        }else{
           holder.sign.setVisibility(View.VISIBLE);
        }

        // Types 2 and 4 get no selection styling, so their sign keeps the visibility set above and
        // their background is left unchanged.
        switch (type){
            case 0:
                bindSelection(holder,item,convertView,new int[]{grayColor,lightGrayColor},position);
                break;
            case 1:
                bindSelection(holder,item,convertView,new int[]{lightGrayColor,whiteColor},position);
                break;
            case 3:
                bindSelection(holder,item,convertView,new int[]{lightGrayColor,whiteColor},position);
                break;
        }
        return convertView;
    }

    /**
     * Index 0 of the colour pair is the unselected background and index 1 the selected one; for
     * type 0 a selected row becomes #f8f8f8 and an unselected one #f0f0f0. Selection shows the
     * sign and hides the right border, overriding the sign visibility set in getView.
     */
    private void bindSelection(Holder holder, CategoryItem item,View convertView,int[] mamage,int position){
        //设置是否有高亮显示
        if(item.isSelect()){
            holder.sign.setVisibility(View.VISIBLE);
            holder.line_rt.setVisibility(View.GONE);
            convertView.setBackgroundColor(mamage[1]);
        }else{
            holder.sign.setVisibility(View.GONE);
            holder.line_rt.setVisibility(View.VISIBLE);
            convertView.setBackgroundColor(mamage[0]);
        }
    }

    /**
     * Stored in each row's tag so later getView calls skip the id lookups.
     */
    class Holder{
        @BindView(R.id.category1_lv_sign)
        TextView sign;       //高亮标志
        @BindView(R.id.category1_lv_line_rt)
        TextView line_rt;    //右边线框
        @BindView(R.id.category1_lv_title)
        TextView title;      //标题
        @BindView(R.id.category1_lv_arrow)
        ImageView arrow;     //右边箭头

        public Holder(View view){
            // Binding through ButterKnife requires every row layout to have all four annotated
            // ids.
            ButterKnife.bind(this,view);
        }
    }
}
