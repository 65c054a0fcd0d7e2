/*
 * Shows a list of comment messages as chat rows, each placed on either the send side or the
 * receive side. getView inflates item_me_chat only when no recycled row is offered, caches its
 * child views in a ViewHolder stored as the row's tag, then switches between the two side layouts
 * by the message's operation name. It hides the divider on the last row only. The adapter keeps
 * the caller's list reference, so the caller and the list view share one list.
 */
package rs.dhb.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rs.push.R;

import java.util.List;

import rs.dhb.manager.order.model.MCommentMessageModel;

public class CommentMessageAdapter extends BaseAdapter {

    /**
     * Kept by reference and read on every call, so changes the caller makes to this list appear
     * after the list view is told the data changed.
     */
    private List<MCommentMessageModel> messages;
    private Context context;
    public CommentMessageAdapter(Context context,List<MCommentMessageModel> messages) {
        this.messages = messages;
        this.context = context;
    }


    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when messages are inserted or removed.
        return position;
    }
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A null convertView means there is no recycled row: inflate once, look up every child,
        // and keep them in the tag so reused rows skip findViewById.
        if(convertView == null){
            holder = new ViewHolder();
            // Inflating with a null parent means the layout params declared on the XML root are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_me_chat, null);
            holder.sendTime = (TextView) convertView.findViewById(R.id.lv_time);
            holder.rcvTime = (TextView) convertView.findViewById(R.id.lv_time2);
            holder.sendLayout = (RelativeLayout) convertView.findViewById(R.id.lv_send);
            holder.sendText = (TextView) convertView.findViewById(R.id.lv_send_tv);
            holder.sendImage = (ImageView) convertView.findViewById(R.id.lv_send_img);
            holder.rcvLayout = (RelativeLayout) convertView.findViewById(R.id.lv_rcv);
            holder.rcvText = (TextView) convertView.findViewById(R.id.lv_rcv_tv);
            holder.rcvImage = (ImageView) convertView.findViewById(R.id.lv_rcv_img);
            holder.lineLayout = (RelativeLayout) convertView.findViewById(R.id.lay_line);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        final MCommentMessageModel messageModel = messages.get(position);

        // Only the exact operation name "admin" goes to the send side; any other value, including
        // null, goes to the receive side.
        if ("admin".equals(messageModel.getOperation_name())) { //管理员

            // Both layouts are set on every bind because a recycled row may still show the other
            // side from its previous message.
            holder.sendLayout.setVisibility(View.VISIBLE);
            holder.rcvLayout.setVisibility(View.GONE);
            holder.sendText.setText(messageModel.getRemark());
            holder.sendTime.setText(messageModel.getCreate_date());
        } else {
            holder.sendLayout.setVisibility(View.GONE);
            holder.rcvLayout.setVisibility(View.VISIBLE);
            holder.rcvText.setText(messageModel.getRemark());
            holder.rcvTime.setText(messageModel.getCreate_date());
        }

        // The divider shows on every row except the last; with 3 messages, positions 0 and 1 show
        // it and position 2 hides it.
        if(position != messages.size() -1){
            holder.lineLayout.setVisibility(View.VISIBLE);
        }else{
            holder.lineLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds the child views found when a row is first inflated; one instance belongs to each
     * inflated row through its tag.
     */
    class ViewHolder {
        TextView sendTime;       //发送时间
        TextView rcvTime;
        RelativeLayout sendLayout;      //发送区域
        TextView sendText;              //发送文字
        ImageView sendImage;                //发送图片
        RelativeLayout rcvLayout;          //接收区域
        TextView rcvText;           //接收文字
        ImageView rcvImage;         // 接收图片
        RelativeLayout lineLayout; //分割线
    }
}
