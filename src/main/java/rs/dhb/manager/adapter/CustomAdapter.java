/*
 * Binds a list of CustomResult.Custom records to rows of list_m_custom, reusing each inflated row
 * through a CustomViewHolder kept in the view's tag. Each row shows client name, contact, mobile,
 * area, type name and status, and hides the order view when the status equals the yitingyong_i20
 * string. Clicks go to the shared ViewCallback: a tap on the row passes the record's index with
 * its base client id and client id, and a tap on the order view passes 9000 with its client id and
 * client name.
 */
package rs.dhb.manager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.ViewCallback;

import java.util.List;

import rs.dhb.manager.home.model.CustomResult;

public class CustomAdapter extends BaseAdapter {
    /**
     * Held by reference from the constructor, so changes made to this list by the caller show up
     * on the next refresh of the adapter.
     */
    private List<CustomResult.Custom> customs;
    private ViewCallback callback;

    public CustomAdapter(List<CustomResult.Custom> customs, ViewCallback callback) {
        this.customs = customs;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return customs.size();
    }

    @Override
    public Object getItem(int position) {
        return customs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow a record when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomViewHolder holder = null;
        // Inflation and the findViewById lookups happen only for a new row; a recycled row gets
        // its holder back from the tag instead.
        if (convertView == null) {
            holder = new CustomViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_m_custom, null);
            holder.companyNameView = (TextView) convertView.findViewById(R.id.c_company_name);
            holder.nameView = (TextView) convertView.findViewById(R.id.c_name);
            holder.phoneView = (TextView) convertView.findViewById(R.id.c_phone);
            holder.addrView = (TextView) convertView.findViewById(R.id.c_addr);
            holder.agentView = (TextView) convertView.findViewById(R.id.c_agent);
            holder.orderView = (TextView) convertView.findViewById(R.id.c_order);
            holder.companyStatusView = (TextView) convertView.findViewById(R.id.c_company_status);
            convertView.setTag(holder);
        } else {
            holder = (CustomViewHolder) convertView.getTag();
        }
        final CustomResult.Custom custom = customs.get(position);
        holder.companyNameView.setText(custom.getClient_name());
        holder.nameView.setText(custom.getContact());
        holder.phoneView.setText(custom.getMobile());
        holder.addrView.setText(custom.getArea_name());
        holder.agentView.setText(custom.getType_name());
        holder.companyStatusView.setText(custom.getStatus());
        // getStatus must not be null here, because equals is called on it. Both branches set
        // visibility, so a recycled row never keeps the order view hidden from an earlier record.
        if (custom.getStatus().equals(AppHelper.appContext.getString(R.string.yitingyong_i20))) {
            holder.orderView.setVisibility(View.GONE);
        } else {
            holder.orderView.setVisibility(View.VISIBLE);
        }
        // Listeners are set on every bind and replace those of the record this row showed before;
        // the final custom ties each click to the current record.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up only when the click happens, and indexOf returns the
                // first element equal to custom.
                callback.adapterViewClicked(customs.indexOf(custom), null, new String[]{custom.getBase_client_id(), custom.getClient_id()});
            }
        });
        holder.orderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fixed 9000 is passed where the row click passes a list index.
                callback.adapterViewClicked(9000, null, new String[]{custom.getClient_id(), custom.getClient_name()});
            }
        });
        return convertView;
    }

    class CustomViewHolder {
        TextView companyNameView, nameView, phoneView, addrView, agentView, orderView, companyStatusView;
    }
}
