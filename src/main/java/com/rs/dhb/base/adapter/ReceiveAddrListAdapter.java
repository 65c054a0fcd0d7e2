/*
 * Lists delivery addresses and lets the user open, edit or delete one. getView reuses rows through
 * a ViewHolder tag, writes the contact, phone and a combined address line, and shows or hides the
 * default badge, delete circle, edit icon and divider from the adapter's flags. Deleting takes two
 * taps. The circle slides the row to reveal a delete text and remembers it in swipedDeleteView and
 * swipedItemLayout; tapping that text removes the entry locally and posts a delete request. Every
 * handler calls closeSwipeMenu first, so at most one row stays revealed.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.me.activity.ReceiveAddrAddActivityNew;
import com.rs.dhb.me.bean.AddressModel;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.anim.AnimationUtils2;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ReceiveAddrListAdapter extends BaseAdapter {

    private Context context;
    /**
     * These flags are read only inside getView, so after a setter the list must be redrawn, for
     * example with notifyDataSetChanged, before visible rows change.
     */
    private boolean editMode;
    private boolean deleteMode;
    private boolean editable = true;
    private ViewCallback listener;
    private List<AddressModel> addressList;


    public ReceiveAddrListAdapter(Context context, List<AddressModel> addressList, ViewCallback listener) {
        this.context = context;
        this.listener = listener;
        this.addressList = addressList;
    }

    @Override
    public int getCount() {
        return addressList.size();
    }

    @Override
    public Object getItem(int i) {
        return addressList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder clickHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_receive_addr, null);
            clickHolder = new ViewHolder(convertView);
            convertView.setTag(clickHolder);
        } else {
            clickHolder = (ViewHolder) convertView.getTag();
        }


        final AddressModel model = addressList.get(i);
        // The detail and the consignee are added only when non-empty. For example, address "A",
        // detail "B" and consignee "C" give "A,B(C)"; with an empty detail the line is "A(C)".
        String address_deatil = StringUtils.isNullOrEmpty(model.getAddress_detail()) ? "" : "," + model.getAddress_detail();
        String consignee = StringUtils.isNullOrEmpty(model.getConsignee()) ? "" : "(" + model.getConsignee() + ")";
        clickHolder.tvAddress.setText(model.getAddress() + address_deatil + consignee);

        clickHolder.tvName.setText(model.getContact());
        clickHolder.tvPhone.setText(model.getPhone());
        // Only the exact value "T" shows the badge; any other value hides it.
        if (model.getIs_default().equals("T")) {
            clickHolder.tvDefault.setText(AppHelper.appContext.getString(R.string.moren_p3y));
            clickHolder.tvDefault.setVisibility(View.VISIBLE);
        } else {
            clickHolder.tvDefault.setVisibility(View.GONE);
        }

        // If this recycled row's delete text is the one currently revealed, the reveal is closed
        // so it does not carry over to the different address now bound to the row.
        if (swipedDeleteView == clickHolder.tvDelete) {
            closeSwipeMenu();
        }

        if (deleteMode) {
            clickHolder.ivDeleteCircle.setVisibility(View.VISIBLE);
        } else {
            clickHolder.ivDeleteCircle.setVisibility(View.GONE);
        }

        if (editMode) {
            clickHolder.ivEdit.setVisibility(View.VISIBLE);
            clickHolder.ivEdit.setImageResource(R.drawable.edit);
        }

        if (editable) {
            clickHolder.ivEdit.setVisibility(View.VISIBLE);
        } else {
            clickHolder.ivEdit.setVisibility(View.GONE);
        }

        // The divider is hidden only under the last row.
        if (i == addressList.size() - 1) {
            clickHolder.layLine.setVisibility(View.GONE);
        } else {
            clickHolder.layLine.setVisibility(View.VISIBLE);
        }

        com.orhanobut.logger.d.c("ReceiveAdapter", String.valueOf(i));
        // The tags carry row data to the listeners. tvDelete holds the address id, and the circle
        // holds the delete text, the row layout and the position under three tag keys, so each
        // click handler works from the view it receives.
        clickHolder.tvDelete.setTag(model.getAddress_id());
        clickHolder.ivDeleteCircle.setTag(R.id.tag_first, clickHolder.tvDelete);
        clickHolder.ivDeleteCircle.setTag(R.id.tag_second, clickHolder.layItem);
        clickHolder.ivDeleteCircle.setTag(R.id.tag_third, i);
        final ViewHolder finalClickHolder = clickHolder;
        clickHolder.ivDeleteCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeSwipeMenu();
                swipedItemLayout = (LinearLayout) view.getTag(R.id.tag_second);
                // scrollTo(100, 0) shifts the row content 100 pixels to uncover the delete text,
                // and closeSwipeMenu undoes it with scrollTo(0, 0).
                swipedItemLayout.scrollTo(100, 0);//显示DELETE按钮
                //将DELETE TextView展示出来
                swipedDeleteView = (TextView) view.getTag(R.id.tag_first);
                AnimationSet amplitudeAnimation = AnimationUtils2.combineAnimations(AnimationUtils2.createTranslateAnimation(100f, 0f, 0f, 0f, 300L, 0));
                swipedDeleteView.startAnimation(amplitudeAnimation);
                swipedDeleteView.setVisibility(View.VISIBLE);
            }
        });

        clickHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeSwipeMenu();
                // The position is read from the circle's tag at click time, which is the value
                // written by this row's latest bind.
                int index = (int) finalClickHolder.ivDeleteCircle.getTag(R.id.tag_third);
                // The entry leaves the local list and the view refreshes before the request is
                // sent, so the row disappears whatever the server answers.
                addressList.remove(index);
                notifyDataSetChanged();

                // The val parameter carries a JSON object with skey, delete_flag "T" and the
                // address id, and the request is posted with the identifier 508.
                Map<String, String> val_map = new HashMap<>();
                val_map.put("skey", AppHelper.appName);
                val_map.put("delete_flag", "T");
                val_map.put("address_id", model.getAddress_id());

                Map<String, String> params = new HashMap<>();
                params.put("c", "DingHuo");
                params.put("a", "addressSubmit");
                params.put("val", JsonUtils.mapToJson(val_map));

                HttpHelper.postContext(context, C.BaseUrl, 508, params);
            }
        });

        // A tap on the row closes any open reveal, then passes the tagged position and this row's
        // AddressModel to the callback.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeSwipeMenu();
                listener.adapterViewClicked((int) finalClickHolder.ivDeleteCircle.getTag(R.id.tag_third), null, model);
            }
        });
        //这里跳转到编辑界面
        clickHolder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The model goes in the extra "addressmodel" and the mode in "type"; putExtra
                // accepts it only because AddressModel is Serializable or Parcelable.
                Intent intent = new Intent(context, ReceiveAddrAddActivityNew.class);
                //传递数据
                intent.putExtra("addressmodel", model);
                intent.putExtra("type", ReceiveAddrAddActivityNew.AddrAddMode.Edit);
                //跳转到编辑界面
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * These track the single revealed row. Both are null until the first reveal and are always set
     * together in the circle's handler.
     */
    TextView swipedDeleteView;
    LinearLayout swipedItemLayout;

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * This acts only while a delete text is visible. swipedItemLayout is assigned alongside
     * swipedDeleteView, so a non-null view implies a layout to scroll back.
     */
    private void closeSwipeMenu() {
        if (swipedDeleteView != null && swipedDeleteView.getVisibility() == View.VISIBLE) {
            swipedDeleteView.setVisibility(View.GONE);
            swipedItemLayout.scrollTo(0, 0);
        }
    }

    /**
     * ButterKnife.bind fills these fields through ReceiveAddrListAdapter$ViewHolder_ViewBinding,
     * matching each field to its annotated id.
     */
    class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_default)
        TextView tvDefault;
        @BindView(R.id.iv_delete_circle)
        ImageView ivDeleteCircle;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.iv_edit)
        ImageView ivEdit;
        @BindView(R.id.lay_item)
        LinearLayout layItem;
        @BindView(R.id.line)
        RelativeLayout layLine;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
