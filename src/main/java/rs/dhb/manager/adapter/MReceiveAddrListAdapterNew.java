/*
 * Shows a list of CommonAddress entries, one recycled row per address, with a selected marker on
 * the default address. getView builds the address line, sets the marker from is_default and wires
 * the row's actions. The marker and the default label both report the row to the ViewCallback and
 * post a request making that address the default. The delete button removes the entry, posts a
 * deletion and sets the static deleteSuccess flag on ReceiveAddrListActivityNew. A plain row tap
 * reports the address itself.
 */
package rs.dhb.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.rs.dhb.me.activity.ReceiveAddrListActivityNew;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import data.dhb.db.CommonAddress;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MReceiveAddrListAdapterNew extends BaseAdapter {
    private Context context;
    private ViewCallback clickListener;
    /**
     * Only the caller's list reference is kept, so deleting here also shrinks the caller's list.
     */
    private List<CommonAddress> addresses;

    public MReceiveAddrListAdapterNew(Context context, List<CommonAddress> address, ViewCallback listener) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_m_receive_addr_new, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CommonAddress address = addresses.get(position);
        // Optional parts get their separators only when present. For address "Main St", detail
        // "Room 5" and consignee "Shop A", the text is "Main St,Room 5(Shop A)"; with both empty
        // it is just "Main St".
        String address_detail = "";
        if(StringUtils.isNullOrEmpty(address.getAddress_detail())){
            address_detail = "";
        }else{
            address_detail = ","+address.getAddress_detail();
        }
        String consignee = "";
        if(StringUtils.isNullOrEmpty(address.getConsignee())){
            consignee = "";
        }else{
            consignee = "("+address.getConsignee()+")";
        }
        holder.tvAddress.setText(address.getAddress()+address_detail+consignee);
        holder.tvName.setText(address.getContact());
        holder.tvPhone.setText(address.getPhone());
        // Only the exact string "T" selects the marker; null or any other value unselects it.
        // Setting it both ways also clears any state left over from a recycled row.
        if ("T".equals(address.getIs_default())) {
            holder.checkBox.setSelected(true);
        } else {
            holder.checkBox.setSelected(false);
        }
        // The divider is hidden only under the last row.
        if (position==addresses.size()-1){
            holder.layLine.setVisibility(View.GONE);
        }else {
            holder.layLine.setVisibility(View.VISIBLE);
        }
        com.orhanobut.logger.d.c("ReceiveAdapter", String.valueOf(position));
        holder.tvDelete.setTag(address.getAddress_id());
        // A tap on an already selected marker does nothing, so the current default is not sent
        // again. Otherwise the callback receives the position, the marker view and 0.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!holder.checkBox.isSelected()) {
                    clickListener.adapterViewClicked(position, holder.checkBox, 0);
                    Map<String, String> execs = new HashMap<>();
                    execs.put("skey", AppHelper.appName);
                    // The payload sends is_default T, delete_flag F and update_default T for this
                    // address_id, the same as the default label sends below.
                    execs.put("is_default", "T");
                    execs.put("delete_flag", "F");
                    execs.put("update_default", "T");
                    execs.put("address_id", address.getAddress_id());
                    Map<String, String> pMap = new HashMap<>();
                    pMap.put("c", "DingHuo");
                    pMap.put("a", "addressSubmit");
                    pMap.put("val", JsonUtils.mapToJson(execs));
                    // All three posts in this adapter use request code 508 and the same c and a
                    // values; only the val JSON differs.
                    HttpHelper.postContext(context, C.BaseUrl,
                            508, pMap);
                }
            }
        });
        // Unlike the marker, the default label posts even when this row is already the default.
        holder.tvDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.adapterViewClicked(position, holder.checkBox, 0);
                Map<String, String> execs = new HashMap<>();
                execs.put("skey", AppHelper.appName);
                execs.put("is_default", "T");
                execs.put("delete_flag", "F");
                execs.put("update_default", "T");
                execs.put("address_id", address.getAddress_id());
                Map<String, String> pMap = new HashMap<>();
                pMap.put("c", "DingHuo");
                pMap.put("a", "addressSubmit");
                pMap.put("val", JsonUtils.mapToJson(execs));
                HttpHelper.postContext(context, C.BaseUrl,
                        508, pMap);
            }
        });

        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position was captured when this row was last bound, and remove(int) drops by
                // index. The refresh then rebinds every row, so later rows pick up their shifted
                // positions.
                addresses.remove(position);
                notifyDataSetChanged();
                // A static field, so it stays set after this adapter is gone.
                ReceiveAddrListActivityNew.deleteSuccess = true;
                Map<String, String> execs = new HashMap<>();
                execs.put("skey", AppHelper.appName);
                // The deletion payload holds just delete_flag T and the address id, with no
                // default fields.
                execs.put("delete_flag", "T");
                execs.put("address_id", address.getAddress_id());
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
                // A row tap passes the CommonAddress itself as the last argument, where the
                // default actions pass 0.
                clickListener.adapterViewClicked(position, null, address);
            }
        });
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return convertView;
    }


    class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.iv_default)
        ImageView checkBox;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.tv_edit)
        TextView tvEdit;
        @BindView(R.id.tv_default)
        TextView tvDefault;
        @BindView(R.id.lay_item)
        LinearLayout layItem;
        @BindView(R.id.line)
        RelativeLayout layLine;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
