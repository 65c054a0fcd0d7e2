/*
 * Builds the shipment rows of an order: an optional leading row for goods not yet sent out, then
 * the shipment rows, each laid out by its status text. The constructor takes the shipment list
 * from the order and may insert that leading row at index 0. getView then fills a recycled row and
 * wires its taps to the shared ViewCallback. Row taps pass the real position to the callback,
 * while the shipsBtn, okBtn and attachment controls pass the fixed codes 200, 300 and 400 in that
 * slot. setExtraVisible takes effect on the next getView, since the flag is read there.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.order.model.OrderDetailResult;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.List;

public class OutStoreAdapter extends BaseAdapter {

    private Context context;

    /**
     * Order behind the rows. The tap handlers read its goods and shipment lists again at tap time,
     * instead of using the row item.
     */
    private OrderDetailResult.OrderShips orderShips;
    /**
     * Rows in display order, including the pending row when one was inserted at index 0.
     */
    private List<OrderDetailResult.OrderShipsList> shipsList;
    private LayoutInflater inflater;

    private ViewCallback callback;

    /**
     * Decides whether each row shows the attachment area and whether tapping that area reaches the
     * callback.
     */
    private boolean extraVisible;
    private boolean enabled;

    public OutStoreAdapter(Context context, OrderDetailResult.OrderShips orderShips, ViewCallback callback) {
        this.context = context;
        this.orderShips = orderShips;
        this.callback = callback;
        // orderShips and its goods count must be non-null here, since getShipslist and equals are
        // called on them directly.
        shipsList = orderShips.getShipslist();
        // Adds a pending-outbound row at index 0 whenever the goods count string is non-empty.
        // A count of "0" still adds the row.
        if (!orderShips.getGoodscount().equals("")) {
            // The pending row is a locally built item that holds only a label and a status text
            // from string resources, not data from the order's shipments.
            OrderDetailResult.OrderShipsList item = new OrderDetailResult.OrderShipsList();
            item.setShips_num(AppHelper.appContext.getString(R.string.daichuku_p1h));
            item.setStatus(AppHelper.appContext.getString(R.string.daichuku_g3s));
            shipsList.add(0, item);
        }
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setExtraVisible(boolean extraVisible) {
        this.extraVisible = extraVisible;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int getCount() {
        return shipsList.size();
    }

    @Override
    public Object getItem(int position) {
        return shipsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // item and position are final so the listeners below can capture them. Each getView call
        // replaces the listeners, so a recycled row never fires for the row it showed before.
        final OrderDetailResult.OrderShipsList item = shipsList.get(position);
        final Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.out_store_lv_layout, null);
            holder = new Holder(convertView);

            convertView.setTag(holder);

        } else {
            holder = (Holder) convertView.getTag();
        }

        // At position 0 the header tap passes the goods list, but only when the count is non-empty
        // and not "0". For example, a count of "0" makes the tap do nothing. Other positions pass
        // that shipment's id.
        holder.clickedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position == 0) {
                    if (!StringUtils.isNullOrEmpty(orderShips.getGoodscount()) && !orderShips.getGoodscount().equals("0")) {
                        callback.adapterViewClicked(position, view, orderShips.getGoodslist());
                    }

                } else {
                    callback.adapterViewClicked(position, view, orderShips.getShipslist().get(position).getShips_id());

                }

            }
        });

        // Unlike the header, the info area at position 0 forwards the goods list with no count
        // check; the 待出库 case hides this area.
        holder.infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position == 0) {
                    callback.adapterViewClicked(position, view, orderShips.getGoodslist());
                } else {
                    callback.adapterViewClicked(position, view, orderShips.getShipslist().get(position).getShips_id());

                }

            }
        });

        holder.shipsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code 200 fills the position slot so the callback can tell this button apart
                // from row taps. The whole row item goes along as payload.
                callback.adapterViewClicked(200, view, item);
            }
        });

        holder.okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code 300 marks okBtn the same way, again with the row item.
                callback.adapterViewClicked(300, view, item);
            }
        });

        // Long-pressing copies the express number and shows a toast. It returns true even when
        // there is nothing to copy, so the press is always consumed.
        holder.shipsNumV.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (!StringUtils.isNullOrEmpty(item.getExpress_num())) {
                    StringUtils.copyToClipboard(context, item.getExpress_num());
                    ToastUtils.show(context,AppHelper.appContext.getString(R.string.fuzhichenggong_h4g));
                }
                return true;
            }
        });

        // The number text gets two leading spaces, and the status-specific left drawable is
        // attached to it below.
        holder.titleV.setText("  " + item.getShips_num());
        holder.statusV.setText(item.getStatus());
        // A Java switch on a String throws on null, so every row needs a status. The cases set
        // visibility explicitly because rows are recycled. A status matching no case leaves the
        // row as its previous use left it.
        switch (item.getStatus()) {
            case "待出库":
                holder.infoLayout.setVisibility(View.GONE);
                holder.shipsBtn.setVisibility(View.GONE);
                holder.okBtn.setVisibility(View.GONE);
                holder.btnLayout.setVisibility(View.GONE);
                // The arrow stays in place but hidden (INVISIBLE) when nothing is pending, e.g. a
                // count of "0". This matches the header tap, which does nothing in that case.
                if (StringUtils.isNullOrEmpty(orderShips.getGoodscount()) || orderShips.getGoodscount().equals("0")) {
                    holder.arrowV.setVisibility(View.INVISIBLE);
                } else {
                    holder.arrowV.setVisibility(View.VISIBLE);
                }
                // The status text is replaced by the order's goods count plus a resource suffix,
                // rather than the row's own status.
                holder.statusV.setText(orderShips.getGoodscount() + AppHelper.appContext.getString(R.string.zhong_lui));

                // setCompoundDrawables draws only within the drawable's bounds, so the bounds are
                // first set from its minimum size.
                Drawable left = context.getResources().getDrawable(R.drawable.dcksp);
                left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                holder.titleV.setCompoundDrawables(left, null, null, null);
                break;
            case "待发货":
                holder.infoLayout.setVisibility(View.VISIBLE);
                holder.shipsBtn.setVisibility(View.GONE);
                holder.okBtn.setVisibility(View.GONE);
                holder.layout2.setVisibility(View.GONE);
                holder.btnLayout.setVisibility(View.GONE);
                holder.arrowV.setVisibility(View.VISIBLE);
                // This case hides layout2 and the button row. The count comes from the shipment
                // item, not the order total.
                holder.countV.setText(item.getGoods_count() + AppHelper.appContext.getString(R.string.zhong_lui));

                Drawable left2 = context.getResources().getDrawable(R.drawable.ccrz);
                left2.setBounds(0, 0, left2.getMinimumWidth(), left2.getMinimumHeight());
                holder.titleV.setCompoundDrawables(left2, null, null, null);
                break;
            case "待收货":
                holder.infoLayout.setVisibility(View.VISIBLE);
                holder.okBtn.setVisibility(View.VISIBLE);
                holder.layout2.setVisibility(View.VISIBLE);
                holder.btnLayout.setVisibility(View.VISIBLE);
                holder.arrowV.setVisibility(View.VISIBLE);
                holder.countV.setText(item.getGoods_count() + AppHelper.appContext.getString(R.string.zhong_lui));
                holder.sendTimeV.setText(item.getShips_date());
                if (StringUtils.isNullOrEmpty(item.getLogistics_name())) {
                    holder.shipsV.setText("/");
                } else {
                    holder.shipsV.setText(item.getLogistics_name());
                }
                // With no express number, the field shows "/" and shipsBtn is hidden, while
                // btnLayout stays visible for okBtn.
                if (StringUtils.isNullOrEmpty(item.getExpress_num())) {
                    holder.shipsNumV.setText("/");
                    holder.shipsBtn.setVisibility(View.GONE);
                } else {
                    holder.shipsNumV.setText(item.getExpress_num());
                    holder.shipsBtn.setVisibility(View.VISIBLE);
                }
                Drawable left3 = context.getResources().getDrawable(R.drawable.ccrz);
                left3.setBounds(0, 0, left3.getMinimumWidth(), left3.getMinimumHeight());
                holder.titleV.setCompoundDrawables(left3, null, null, null);
                break;
            case "已收货":
                holder.infoLayout.setVisibility(View.VISIBLE);
                holder.okBtn.setVisibility(View.GONE);
                holder.layout2.setVisibility(View.VISIBLE);
                holder.arrowV.setVisibility(View.VISIBLE);
                holder.countV.setText(item.getGoods_count() + AppHelper.appContext.getString(R.string.zhong_lui));
                holder.sendTimeV.setText(item.getShips_date());
                if (StringUtils.isNullOrEmpty(item.getLogistics_name())) {
                    holder.shipsV.setText("/");
                } else {
                    holder.shipsV.setText(item.getLogistics_name());
                }
                // Here okBtn is hidden. So with no express number the whole button row is hidden
                // too; with one, only shipsBtn shows in it.
                if (StringUtils.isNullOrEmpty(item.getExpress_num())) {
                    holder.shipsNumV.setText("/");
                    holder.shipsBtn.setVisibility(View.GONE);
                    holder.btnLayout.setVisibility(View.GONE);
                } else {
                    holder.shipsNumV.setText(item.getExpress_num());
                    holder.shipsBtn.setVisibility(View.VISIBLE);
                    holder.btnLayout.setVisibility(View.VISIBLE);
                }
                Drawable left4 = context.getResources().getDrawable(R.drawable.ccrz);
                left4.setBounds(0, 0, left4.getMinimumWidth(), left4.getMinimumHeight());
                holder.titleV.setCompoundDrawables(left4, null, null, null);
                break;
            default:
                break;
        }
        // The divider is hidden on the last row only; with three rows, position 2 gets none.
        if (position == shipsList.size() - 1) {
            holder.layLine.setVisibility(View.GONE);
        } else {
            holder.layLine.setVisibility(View.VISIBLE);
        }

        holder.name1.setText(item.getCollaborator_type());
        holder.name2.setText(item.getCollaborator_name());

        // The right arrow beside the attachment count appears only while the area is shown. It is
        // cleared otherwise, so a recycled row loses it.
        if (extraVisible) {
            holder.extraLayout.setVisibility(View.VISIBLE);
            Drawable drawableRight = context.getResources().getDrawable(R.drawable.arrow);
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            holder.extraCount.setCompoundDrawables(null, null, drawableRight, null);

        } else {
            holder.extraLayout.setVisibility(View.GONE);
            holder.extraCount.setCompoundDrawables(null, null, null, null);
        }

        // An absent or empty attachment count displays 无 instead.
        String uploadCount = "无";
        if (!StringUtils.isNullOrEmpty(item.getShips_attachment_count())) {
            uploadCount = item.getShips_attachment_count();
        }
        holder.extraCount.setText(uploadCount);

        holder.extraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is checked again at tap time. The code 400 marks this control the same
                // way as the button codes.
                if (extraVisible) {
                    callback.adapterViewClicked(400, view, item);

                }
            }
        });

        return convertView;
    }

    /**
     * Fields are package-private so the generated binding class can fill them. The constructor
     * binds them from the inflated row.
     */
    class Holder {
        @BindView(R.id.out_st_num)
        TextView titleV;
        @BindView(R.id.out_st_num_status)
        TextView statusV;

        @BindView(R.id.out_st_record_layout)
        LinearLayout infoLayout;
        @BindView(R.id.out_st_record_price)
        TextView countV;
        @BindView(R.id.out_st_st_time)
        TextView outTimeV;
        @BindView(R.id.out_st_sd_time)
        TextView sendTimeV;
        @BindView(R.id.out_st_sd_layout2)
        LinearLayout layout2;
        @BindView(R.id.out_st_ships_name)
        TextView shipsV;
        @BindView(R.id.out_st_ships_num)
        TextView shipsNumV;
        @BindView(R.id.out_st_btn_layout)
        RelativeLayout btnLayout;
        @BindView(R.id.out_st_btn_wl)
        Button shipsBtn;
        @BindView(R.id.out_st_btn_ok)
        Button okBtn;
        @BindView(R.id.out_st_num_layout)
        RelativeLayout clickedLayout;
        @BindView(R.id.lay_line)
        RelativeLayout layLine;
        @BindView(R.id.out_st_num_aw)
        ImageView arrowV;
        @BindView(R.id.shop_name)
        TextView name1;
        @BindView(R.id.shop_name2)
        TextView name2;
        @BindView(R.id.extra_layout)
        RelativeLayout extraLayout;
        @BindView(R.id.extra_count)
        TextView extraCount;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
