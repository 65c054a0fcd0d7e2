/*
 * Backs a list of MOrderAddressModel receiving addresses, one row per entry, and reuses row views
 * through a ViewHolder kept in each row's tag. getView fills the contact, phone and address text,
 * and sets the delete circle and edit icon from three flags. It also hides the divider under the
 * last row. Tapping the delete circle slides that row aside and shows its delete button, and
 * openItemLayout and openDeleteView remember this single open row so any later tap closes it
 * first. Pressing delete removes the entry from the list, refreshes, and posts a deletion, while
 * tapping a row reports it to the ViewCallback.
 */
package rs.dhb.manager.adapter;

import android.content.Context;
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
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.anim.AnimationUtils2;
import com.zenvidex.dhbplugin.json.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.order.model.MOrderAddressModel;

public class MReceiveAddrListAdapter extends BaseAdapter {
    private Context context;
    private ViewCallback clickListener;
    /**
     * Only the caller's list reference is kept, so removals made here change the caller's list,
     * and getCount follows it.
     */
    private List<MOrderAddressModel> addresses;

    /**
     * These flags are read on every getView call, so rows already on screen change only after
     * notifyDataSetChanged follows a setter.
     */
    private boolean showDeleteCircle;
    private boolean showEdit;
    private boolean editEnabled = true;

    public MReceiveAddrListAdapter(Context context, List<MOrderAddressModel> address, ViewCallback listener) {
        this.context = context;
        this.clickListener = listener;
        this.addresses = address;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int i) {
        return addresses.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_receive_addr, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MOrderAddressModel address = addresses.get(position);
        holder.tvAddress.setText(address.getConsignee_address());
        holder.tvName.setText(address.getConsignee_contact());
        holder.tvPhone.setText(address.getConsignee_phone());
        // The default label is hidden on every row, whatever the data says.
        holder.tvDefault.setVisibility(View.GONE);
        if (showDeleteCircle) {
            holder.ivDeleteCircle.setVisibility(View.VISIBLE);
        } else {
            holder.ivDeleteCircle.setVisibility(View.GONE);
        }
        if (showEdit) {
            holder.ivEdit.setVisibility(View.VISIBLE);
            holder.ivEdit.setImageResource(R.drawable.edit);
        }
        // This check runs after the showEdit block, so editEnabled alone decides whether the edit
        // icon is visible; showEdit only sets its drawable.
        if(editEnabled){
            holder.ivEdit.setVisibility(View.VISIBLE);
        }else{
            holder.ivEdit.setVisibility(View.GONE);
        }

        // Only the last row drops its divider. With a single address, row 0 is the last row and
        // shows none.
        if (position==addresses.size()-1){
            holder.layLine.setVisibility(View.GONE);
        }else {
            holder.layLine.setVisibility(View.VISIBLE);
        }
        // A recycled row that was opened for another address is closed before it is rebound.
        if (holder.tvDelete.getTag() != null && !holder.tvDelete.getTag().equals(address.getConsignee())) {
            holder.tvDelete.setVisibility(View.GONE);
            holder.layItem.scrollTo(0, 0);
        }
        // The consignee stored here is what the check above compares against when this view is
        // next rebound.
        holder.tvDelete.setTag(address.getConsignee());
        // The delete circle carries its row's delete view, item layout and position under three
        // tag keys, so the handlers can reach them from the clicked view alone.
        holder.ivDeleteCircle.setTag(R.id.tag_first,holder.tvDelete);
        holder.ivDeleteCircle.setTag(R.id.tag_second,holder.layItem);
        holder.ivDeleteCircle.setTag(R.id.tag_third,position);

        holder.ivDeleteCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // slide the item aside and reveal its delete button
                resetOpenItem();
                // resetOpenItem has already closed any earlier row. These two fields now point at
                // this one, so there is only ever one open row. scrollTo(100, 0) shifts the
                // content 100 pixels left to make room for the delete view.
                openItemLayout = (LinearLayout) view.getTag(R.id.tag_second);
                openItemLayout.scrollTo(100, 0);
                openDeleteView = (TextView) view.getTag(R.id.tag_first);
                AnimationSet set = AnimationUtils2.combineAnimations(
                        AnimationUtils2.createTranslateAnimation(100, 0, 0, 0, 300, 0));
                openDeleteView.startAnimation(set);
                openDeleteView.setVisibility(View.VISIBLE);
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetOpenItem();
                // The position comes from the tag written by the latest getView. The cast unboxes
                // it to int, so remove drops the entry by index, not by object.
                int tag = (int) holder.ivDeleteCircle.getTag(R.id.tag_third);
                // The local list is changed and the view refreshed before the request below is
                // sent, and whatever the request's outcome.
                addresses.remove(tag);
                notifyDataSetChanged();
                // The address id and delete_flag T are put into execs, which is turned into JSON
                // and sent as the val parameter along with the fixed c and a values.
                Map<String, String> execs = new HashMap<>();
                execs.put("skey", AppHelper.appName);
                execs.put("delete_flag", "T");
                execs.put("address_id", address.getConsignee());
                Map<String, String> pMap = new HashMap<>();
                pMap.put("c", "DingHuo");
                pMap.put("a", "addressSubmit");
                pMap.put("val", JsonUtils.mapToJson(execs));

                HttpHelper.postContext(context, C.BaseUrl,
                        508, pMap);
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetOpenItem();
                // A row tap sends the stored position, a null view and the address model to the
                // callback.
                clickListener.adapterViewClicked((int)holder.ivDeleteCircle.getTag(R.id.tag_third),null, address);
            }
        });
        return convertView;
    }

    public void setShowEdit(boolean edit) {
        showEdit = edit;
    }

    public void setShowDeleteCircle(boolean show) {
        showDeleteCircle = show;
    }

    /**
     * editEnabled starts as true, so the edit icon shows unless it is switched off.
     */
    public boolean getEditEnabled() {
        return editEnabled;
    }

    public void setEditEnabled(boolean editEnabled) {
        this.editEnabled = editEnabled;
    }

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

    /**
     * The row that is currently slid open, shared by all rows. It stays null until the first
     * delete-circle tap.
     */
    LinearLayout openItemLayout;
    TextView openDeleteView;


    /**
     * Acts only while the open row's delete view is still visible, so calling it again after
     * closing does nothing.
     */
    private void resetOpenItem() {
        if (openDeleteView != null && openDeleteView.getVisibility() == View.VISIBLE) {
            openDeleteView.setVisibility(View.GONE);
            openItemLayout.scrollTo(0, 0);
        }
    }
}
