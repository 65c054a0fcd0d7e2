/*
 * Shows an order's shipments as list rows, and puts an extra row at the top for goods not yet
 * shipped when the order's goods count is not empty. The constructor takes the row list from
 * orderShips and may insert that row at index 0. getView inflates or reuses a row view and binds
 * it through Holder. It then attaches click handlers that pass a row position or an action code to
 * ViewCallback.adapterViewClicked, and sets texts and visibility from the row's status, the
 * adapter's type and the readOnly, expanded and cancelVisible flags. Those flags are read each
 * time getView runs, so a setter call only changes rows bound after it.
 */
package rs.dhb.manager.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.ViewCallback;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.List;

public class MOutStoreAdapter extends BaseAdapter {

    /**
     * Receives every click from the rows. Its first argument is either a row position (from the
     * title or info areas) or one of the action codes 100, 101, 200, 300, 301 or 400 used below.
     */
    private ViewCallback callback;
    /**
     * Row data for the list; when the constructor inserts the pending row, that row sits at index
     * 0.
     */
    private List<OrderDetailResult.OrderShipsList> shipsList;
    private Context context;
    private OrderDetailResult.OrderShips orderShips;
    private LayoutInflater inflater;
    /**
     * When true, okBtn is hidden on every row; the check runs after the status rules, so it
     * overrides them.
     */
    private boolean readOnly = false;
    /**
     * Defaults to true. When true, cancelBtn shows as the status rules chose; when false, it is
     * hidden on every row except for type 1.
     */
    private boolean cancelVisible=true;
    /**
     * Fixed at construction. It picks the label of the pending row and which cancel and update
     * buttons each status shows; type 0 and type 1 have their own branches, and any other value
     * takes the else branches.
     */
    private int type;
    /**
     * Starts false. It controls whether the attachment section is shown and whether a click on it
     * reports code 400.
     */
    private boolean expanded;

    /**
     * Applies to rows bound after this call; the setter does not ask the list to redraw.
     */
    public void setExpanded(boolean expanded){
        this.expanded = expanded;
    }

    public void setCancelVisible(boolean cancelVisible) {
        this.cancelVisible = cancelVisible;
    }

    /**
     * orderShips must not be null, and neither may its getGoodscount(), because equals is called
     * on that value below.
     */
    public MOutStoreAdapter(Context context, OrderDetailResult.OrderShips orderShips,
                            ViewCallback callback, int type, boolean readOnly) {
        this.context = context;
        this.orderShips = orderShips;
        this.callback = callback;
        this.readOnly = readOnly;
        this.type = type;
        // The insertion below goes into the list object returned here.
        shipsList = orderShips.getShipslist();
        // the first row stands for the goods still waiting to leave the store; a count of "0"
        // still adds it
        if (!orderShips.getGoodscount().equals("")){
            OrderDetailResult.OrderShipsList shipsList = new OrderDetailResult.OrderShipsList();
            // The label joins three string resources; the middle one depends on type, with
            // fahuo_uzi for type 0 and chuku_on7 for any other type.
            shipsList.setShips_num(AppHelper.appContext.getString(R.string.dai_ahg)+(type==0? AppHelper.appContext.getString(R.string.fahuo_uzi):AppHelper.appContext.getString(R.string.chuku_on7))
                    + AppHelper.appContext.getString(R.string.shangpin_ym5));
            shipsList.setStatus(AppHelper.appContext.getString(R.string.daichuku_g3s));
            // Adding at index 0 moves every existing entry of the list up by one index.
            this.shipsList.add(0,shipsList);
        }
        // The inflater is fetched once and reused for every new row view.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        // The count includes the pending row when it was inserted.
        return shipsList.size();
    }

    @Override
    public Object getItem(int i) {
        return shipsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id; rows carry no id of their own.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final Holder holder;
        final int position = i;
        final OrderDetailResult.OrderShipsList shipsList = this.shipsList.get(position);
        // A new row view is inflated and bound once, and its Holder is kept in the view's tag. A
        // recycled view gets its holder back from the tag, so every text and visibility below must
        // be set again for the row now being shown.
        if (view == null) {
            view = inflater.inflate(R.layout.m_out_store_lv_layout, null);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        // Listeners are replaced on every bind so that they capture this bind's position and row,
        // not those of a row the recycled view showed before.
        holder.clickedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On row 0 the goods list is passed only when the goods count is non-empty and not
                // "0"; with a count of "0" the click does nothing. Other rows pass the ships_id
                // found at the same position in orderShips.getShipslist().
                if (position == 0){
                    if (!StringUtils.isNullOrEmpty(orderShips.getGoodscount()) && !orderShips.getGoodscount().equals("0")){
                        callback.adapterViewClicked(position, view, orderShips.getGoodslist());
                    }
                }else {
                    callback.adapterViewClicked(position, view, orderShips.getShipslist().get(position).getShips_id());
                }

            }
        });
        holder.infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the title area, the info area on row 0 reports the goods list without
                // checking the goods count.
                if (position == 0){
                    callback.adapterViewClicked(position, view, orderShips.getGoodslist());

                }else {
                    callback.adapterViewClicked(position, view, orderShips.getShipslist().get(position).getShips_id());

                }

            }
        });
        holder.shipsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 200 passes the whole row object to the callback, not just its id.
                callback.adapterViewClicked(200, view, shipsList);
            }
        });
        holder.okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.adapterViewClicked(301, view, shipsList);
            }
        });
        holder.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action code follows the row's status, compared with two string resources:
                // daifahuo_niu gives 100 and daishouhuo_mjk gives 101. Any other status makes no
                // callback.
                if (AppHelper.appContext.getString(R.string.daifahuo_niu).equals( shipsList.getStatus()))
                    callback.adapterViewClicked(100, view, shipsList.getShips_id());
                else if (AppHelper.appContext.getString(R.string.daishouhuo_mjk).equals( shipsList.getStatus())){
                    callback.adapterViewClicked(101, view, shipsList.getShips_id());}
            }
        });
        holder.updateInfoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 300 passes only the row's ships_id.
                callback.adapterViewClicked(300, view, shipsList.getShips_id());
            }
        });
        // A long press copies the express number to the clipboard and shows a toast. Returning
        // true consumes the long click.
        holder.shipsNumV.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                StringUtils.copyToClipboard(context,shipsList.getExpress_num());
                ToastUtils.showToast(context, AppHelper.appContext.getString(R.string.fuzhichenggong_h4g));
                return true;
            }
        });

        // fill holder
        holder.titleV.setText("  "+shipsList.getShips_num());
        // The pending-status case below replaces this text with the goods count.
        holder.statusV.setText(shipsList.getStatus());



        // Because type never changes after construction, no row in a type-1 adapter needs to show
        // this frame again.
        if (type == 1) {
            holder.flUpdateInfoBtn.setVisibility(View.GONE);
        }


        // The switch compares the literal status text; a null status throws NullPointerException.
        // A status matching none of the cases leaves the views as inflated or as an earlier bind
        // left them.
        switch (shipsList.getStatus()) {
            // The pending case hides the info area and all four buttons. The arrow is VISIBLE when
            // the goods count is non-empty and not "0", otherwise INVISIBLE, which keeps its space
            // in the layout.
            case "待出库":
                holder.infoLayout.setVisibility(View.GONE);
                holder.shipsBtn.setVisibility(View.GONE);
                holder.okBtn.setVisibility(View.GONE);
                holder.updateInfoBtn.setVisibility(View.GONE);
                holder.cancelBtn.setVisibility(View.GONE);

                if (!StringUtils.isNullOrEmpty(orderShips.getGoodscount()) && !orderShips.getGoodscount().equals("0")){
                    holder.arrowV.setVisibility(View.VISIBLE);

                }else{
                    holder.arrowV.setVisibility(View.INVISIBLE);
                }
                // On row 0 the whole button bar is hidden. Any other row with this status keeps
                // the bar visible, with its buttons already hidden above.
                if (position==0){
                    holder.llBtnLayout.setVisibility(View.GONE);
                    holder.infoLayout.setVisibility(View.GONE);

                }else {
                    holder.llBtnLayout.setVisibility(View.VISIBLE);
                }
                // Shows the order's goods count followed by the zhong_lui text; for example, a
                // count of "5" becomes "5" plus that suffix.
                holder.statusV.setText(orderShips.getGoodscount()+AppHelper.appContext.getString(R.string.zhong_lui));
                // setCompoundDrawables draws the drawable within its own bounds, so the bounds are
                // set to its minimum size first; without them it would have no size on screen.
                Drawable rightdraw = this.context.getResources().getDrawable(R.drawable.wait);
                rightdraw.setBounds(0, 0, rightdraw.getMinimumWidth(), rightdraw.getMinimumHeight());
                holder.titleV.setCompoundDrawables(rightdraw, null, null, null);
                holder.titleV.setTextColor(this.context.getResources().getColor(R.color.manager_text_blue));
                break;
            case "待发货":
                // shipsBtn is made visible and then hidden again at the GONE call further down, so
                // this status ends with it hidden. The logistics name and code rows are hidden,
                // and the date label uses chukushijian_z75.
                holder.llBtnLayout.setVisibility(View.VISIBLE);
                holder.infoLayout.setVisibility(View.VISIBLE);
                holder.shipsBtn.setVisibility(View.VISIBLE);
                holder.okBtn.setVisibility(View.GONE);
                holder.dateLayout.setVisibility(View.VISIBLE);
                holder.wlNameLayout.setVisibility(View.GONE);
                holder.wlCodeLayout.setVisibility(View.GONE);
                holder.arrowV.setVisibility(View.VISIBLE);
                holder.shipsBtn.setVisibility(View.GONE);
                holder.sendTimeV.setText(shipsList.getShips_date());
                holder.sendTimeName.setText(AppHelper.appContext.getString(R.string.chukushijian_z75));
                // Type 1 shows only cancel, with the quxiaochuku_xsv text. Type 0 shows only
                // update. Any other type shows both, and the cancel text is not set in that
                // branch.
                if (type == 1) {
                    holder.updateInfoBtn.setVisibility(View.GONE);
                    holder.cancelBtn.setVisibility(View.VISIBLE);
                    holder.cancelBtn.setText(AppHelper.appContext.getString(R.string.quxiaochuku_xsv));
                } else if (type == 0) {
                    holder.updateInfoBtn.setVisibility(View.VISIBLE);
                    holder.cancelBtn.setVisibility(View.GONE);
                } else {
                    holder.cancelBtn.setVisibility(View.VISIBLE);
                    holder.updateInfoBtn.setVisibility(View.VISIBLE);
                }
                holder.countV.setText(shipsList.getGoods_count()+ AppHelper.appContext.getString(R.string.zhong_lui));
                Drawable rchtdraw = this.context.getResources().getDrawable(R.drawable.ccrz);
                rchtdraw.setBounds(0, 0, rchtdraw.getMinimumWidth(), rchtdraw.getMinimumHeight());
                holder.titleV.setCompoundDrawables(rchtdraw, null, null, null);
                holder.titleV.setTextColor(this.context.getResources().getColor(R.color.mng_long_btn_bl_bg));
                break;
            case "待收货":
                holder.llBtnLayout.setVisibility(View.VISIBLE);
                holder.infoLayout.setVisibility(View.VISIBLE);
                holder.okBtn.setVisibility(View.VISIBLE);
                holder.dateLayout.setVisibility(View.VISIBLE);
                holder.wlNameLayout.setVisibility(View.VISIBLE);
                holder.wlCodeLayout.setVisibility(View.VISIBLE);
                holder.arrowV.setVisibility(View.VISIBLE);
                holder.shipsBtn.setVisibility(View.VISIBLE);
                // Type 1 hides ok, cancel and update. Type 0 and every other type both show
                // cancel, with the quxiaofahuo_wog text, together with update.
                if (type == 1) {
                    holder.okBtn.setVisibility(View.GONE);
                    holder.cancelBtn.setVisibility(View.GONE);
                    holder.updateInfoBtn.setVisibility(View.GONE);
                } else if (type == 0) {
                    holder.cancelBtn.setVisibility(View.VISIBLE);
                    holder.cancelBtn.setText(AppHelper.appContext.getString(R.string.quxiaofahuo_wog));
                    holder.updateInfoBtn.setVisibility(View.VISIBLE);
                } else {
                    holder.cancelBtn.setVisibility(View.VISIBLE);
                    holder.cancelBtn.setText(AppHelper.appContext.getString(R.string.quxiaofahuo_wog));
                    holder.updateInfoBtn.setVisibility(View.VISIBLE);
                }
                holder.sendTimeName.setText(AppHelper.appContext.getString(R.string.fahuoshijian_d49));
                holder.countV.setText(shipsList.getGoods_count()+ AppHelper.appContext.getString(R.string.zhong_lui));
                holder.sendTimeV.setText(shipsList.getShips_date());
                // An empty logistics name is shown as "/".
                if (StringUtils.isNullOrEmpty(shipsList.getLogistics_name()))
                    holder.shipsV.setText("/");
                else holder.shipsV.setText(shipsList.getLogistics_name());
                // This replaces the earlier VISIBLE on shipsBtn: the button stays only when an
                // express number exists, and a missing number shows "/".
                if (StringUtils.isNullOrEmpty(shipsList.getExpress_num())) {
                    holder.shipsNumV.setText("/");
                    holder.shipsBtn.setVisibility(View.GONE);
                } else {
                    holder.shipsNumV.setText(shipsList.getExpress_num());
                    holder.shipsBtn.setVisibility(View.VISIBLE);
                }
                Drawable rcbtdraw = this.context.getResources().getDrawable(R.drawable.ccrz);
                rcbtdraw.setBounds(0, 0, rcbtdraw.getMinimumWidth(), rcbtdraw.getMinimumHeight());
                holder.titleV.setCompoundDrawables(rcbtdraw, null, null, null);
                holder.titleV.setTextColor(this.context.getResources().getColor(R.color.mng_long_btn_bl_bg));
                break;
            case "已收货":

                // Same logistics display as the previous case, but cancel, update and ok are all
                // hidden.
                holder.llBtnLayout.setVisibility(View.VISIBLE);
                holder.infoLayout.setVisibility(View.VISIBLE);
                holder.okBtn.setVisibility(View.GONE);
                holder.dateLayout.setVisibility(View.VISIBLE);
                holder.wlNameLayout.setVisibility(View.VISIBLE);
                holder.wlCodeLayout.setVisibility(View.VISIBLE);
                holder.arrowV.setVisibility(View.VISIBLE);

                holder.shipsBtn.setVisibility(View.VISIBLE);

                holder.cancelBtn.setVisibility(View.GONE);
                holder.updateInfoBtn.setVisibility(View.GONE);
                holder.sendTimeName.setText(AppHelper.appContext.getString(R.string.fahuoshijian_d49));
                holder.countV.setText(shipsList.getGoods_count()+ AppHelper.appContext.getString(R.string.zhong_lui));
                holder.sendTimeV.setText(shipsList.getShips_date());
                if (StringUtils.isNullOrEmpty(shipsList.getLogistics_name()))
                    holder.shipsV.setText("/");
                else holder.shipsV.setText(shipsList.getLogistics_name());
                if (StringUtils.isNullOrEmpty(shipsList.getExpress_num())) {
                    holder.shipsNumV.setText("/");
                    holder.shipsBtn.setVisibility(View.GONE);
                } else {
                    holder.shipsNumV.setText(shipsList.getExpress_num());
                    holder.shipsBtn.setVisibility(View.VISIBLE);
                }
                Drawable rbtdraw = this.context.getResources().getDrawable(R.drawable.ccrz);
                rbtdraw.setBounds(0, 0, rbtdraw.getMinimumWidth(), rbtdraw.getMinimumHeight());
                holder.titleV.setCompoundDrawables(rbtdraw, null, null, null);
                holder.titleV.setTextColor(this.context.getResources().getColor(R.color.mng_long_btn_bl_bg));
                break;
        }

        // The divider is hidden only on the last row of a list with more than one row. With 3 rows
        // it is hidden at position 2; with a single row it stays visible at position 0.
        if (position == this.shipsList.size() - 1 && position != 0)
            holder.layLine.setVisibility(View.GONE);
        else holder.layLine.setVisibility(View.VISIBLE);
        // Runs after the switch, so it also hides the okBtn that the awaiting-receipt status
        // showed.
        if (readOnly)
            holder.okBtn.setVisibility(View.GONE);


            // When expanded, the attachment section is shown with an arrow at the right of the
            // count. Otherwise it is hidden and the drawables are cleared, so a recycled view does
            // not keep the arrow.
            if(expanded){
                holder.extraLayout.setVisibility(View.VISIBLE);
                Drawable rrtdraw = this.context.getResources().getDrawable(R.drawable.arrow);
                rrtdraw.setBounds(0, 0, rrtdraw.getMinimumWidth(), rrtdraw.getMinimumHeight());
                holder.extraCount.setCompoundDrawables(null,null,rrtdraw,null);
            } else {
                holder.extraLayout.setVisibility(View.GONE);
                holder.extraCount.setCompoundDrawables(null,null,null,null);
            }

            // When cancelVisible is true, or for type 1, cancel keeps the state its status branch
            // chose. Otherwise cancel is hidden.
            if (!cancelVisible && type != 1){
                holder.cancelBtn.setVisibility(View.GONE);
            }


        // Used as the attachment text when the row's attachment count is null or empty.
        String extraCount = "无";
        if(!StringUtils.isNullOrEmpty(shipsList.getShips_attachment_count())){
            extraCount = shipsList.getShips_attachment_count();
        }
        holder.extraCount.setText(extraCount);
        // expanded is read when the click happens, not when the row is bound, so calling
        // setExpanded(false) stops code 400 even for a row still on screen.
        holder.extraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(expanded) {
                    callback.adapterViewClicked(400, view, shipsList);
                }
            }
        });

        return view;
    }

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
        @BindView(R.id.out_st_ships_name)
        TextView shipsV;
        @BindView(R.id.out_st_ships_num)
        TextView shipsNumV;
        @BindView(R.id.out_st_btn_wl)
        TextView shipsBtn;
        @BindView(R.id.out_st_btn_ok)
        Button okBtn;
        @BindView(R.id.confirm_received)
        Button updateInfoBtn;
        @BindView(R.id.cancel_out_st_btn)
        Button cancelBtn;
        @BindView(R.id.out_st_num_layout)
        RelativeLayout clickedLayout;
        @BindView(R.id.lay_line)
        RelativeLayout layLine;
        @BindView(R.id.out_st_num_aw)
        ImageView arrowV;
        @BindView(R.id.date_layout)
        RelativeLayout dateLayout;
        @BindView(R.id.wl_name_layout)
        RelativeLayout wlNameLayout;
        @BindView(R.id.wl_code_layout)
        RelativeLayout wlCodeLayout;
        @BindView(R.id.send_time_name)
        TextView sendTimeName;
        @BindView(R.id.fl_out_st_btn_update)
        FrameLayout flUpdateInfoBtn;
        @BindView(R.id.out_st_btn_layout)
        LinearLayout llBtnLayout;
        @BindView(R.id.extra_layout)
        RelativeLayout extraLayout;
        @BindView(R.id.extra_count)
        TextView extraCount;
        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
