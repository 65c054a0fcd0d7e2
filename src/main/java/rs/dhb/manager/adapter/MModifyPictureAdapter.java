/*
 * Shows a list of picture entries in a RecyclerView, each with a delete button and a drag handle.
 * Binding loads each image from a local bitmap when one is present, otherwise from its URL, with a
 * placeholder for a missing URL. Delete removes the entry from the same list object the caller
 * passed in, notifies the removal, flashes a loading dialog for one second and calls the optional
 * delete listener. Pressing the drag handle hands the row's holder to the optional drag listener.
 */
package rs.dhb.manager.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.List;

import rs.dhb.manager.goods.model.MPictureResult;

public class MModifyPictureAdapter  extends RecyclerView.Adapter{


    public interface OnDeleteListener{
        void onDelete();
    }
    public interface OnDragStartListener{
        void back(RecyclerView.ViewHolder vh);
    }
    private  OnDragStartListener dragListener;
    /**
     * Held by reference, so removals made by the delete button also change the caller's list.
     */
    private List<MPictureResult.MPictureData> pictures;
    private Context context;
    private OnDeleteListener deleteListener;

    public MModifyPictureAdapter(List<MPictureResult.MPictureData> pictures, Context context) {
        this.pictures = pictures;
        this.context = context;
    }

    public void  setDragListener(OnDragStartListener l){
        this.dragListener = l;
    }
    public void setDeleteListener(OnDeleteListener l){
        this.deleteListener = l;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // RecyclerView passes the view type in this int, not a position; createHolder ignores it.
        return createHolder(parent,position);
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((Holder) holder,position);
    }

    public void bindHolder(final Holder holder, final int position) {
        MPictureResult.MPictureData data = pictures.get(position);
        if(data.getBitmap()==null){
            holder.imgV.setTag(data.getFile_url());
            // A null or empty URL shows the invalid drawable instead of trying to load it.
            if(!StringUtils.isNullOrEmpty(data.getFile_url()))
                holder.imgV.setImageURI(Uri.parse(data.getFile_url()));
            else {
                holder.imgV.setImageResource(R.drawable.invalid);
            }

        }else {
            holder.imgV.setTag(Integer.valueOf(position));
            if((Integer)holder.imgV.getTag()==position)
                holder.imgV.setImageBitmap(data.getBitmap());
        }

        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the layout position at click time, because earlier removals shift rows
                // after binding. For example, with three rows, deleting row 0 moves a row bound at
                // 2 to layout position 1. The bounds check skips clicks while the position is -1
                // or past the list's end.
                if(pictures.size() >holder.getLayoutPosition() && holder.getLayoutPosition() >=0){
                    showLoading();
                    pictures.remove(holder.getLayoutPosition());
                    notifyItemRemoved(holder.getLayoutPosition());
                    if(deleteListener!=null)deleteListener.onDelete();
                }
            }
        });
    }


    public Holder createHolder(ViewGroup parent, int pos) {
        // Inflating with a null parent means the layout root's layout_ attributes are not applied
        // against the RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_m_pic_mdf,null);
        return new Holder(v);
    }


    public class Holder extends RecyclerView.ViewHolder{
        @BindView(R.id.imgv)SimpleDraweeView imgV;
        @BindView(R.id.mov)ImageView dragBtn;
        @BindView(R.id.delete)ImageView deleteBtn;
        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            dragBtn.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Consuming ACTION_DOWN keeps the handle's touch from going elsewhere; the
                    // listener is notified only once per press.
                    if(event.getAction()==event.ACTION_DOWN){
                        if(dragListener!=null){
                            dragListener.back(Holder.this);
                        }
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Skipped entirely when context is null; any exception from showing the dialog is printed and
     * ignored.
     */
    private void showLoading(){
        if(context!=null)
            try{
                LoadingDialog.show(context,"加载中...");
                // The Handler posts to the calling thread's Looper, here the UI thread running the
                // click, so the dismiss runs 1000 ms later on that thread.
                Handler handler=new Handler();
                Runnable runnable=new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismissCurrent();
                    }
                };
                // 延迟调用Runnable对象
                handler.postDelayed(runnable, 1*1000);
            }catch (Exception e){
                e.printStackTrace();
            }
    }

}
