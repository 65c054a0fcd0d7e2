/*
 * Shows a list of goods images in a RecyclerView, one SimpleDraweeView per MGoodsImage. An image
 * without a URL shows its in-memory bitmap, and one with a URL is loaded from that URI. Each tap
 * reports the row position to the ViewCallback set through setListener; until a listener is set,
 * taps do nothing.
 */
package rs.dhb.manager.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.base.callback.ViewCallback;
import com.zenvidex.dhbplugin.image.PluginImageHelper;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.List;

import rs.dhb.manager.goods.model.MGoodsImage;

public class MAddGoodsImgsAdapter extends RecyclerView.Adapter{

    private List<MGoodsImage> images;
    private ViewCallback listener;

    public MAddGoodsImgsAdapter(List<MGoodsImage> images) {
        this.images = images;
    }

    public void setListener(ViewCallback listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ImageViewHolder(inflater.inflate(R.layout.add_goods_img_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        MGoodsImage image = images.get(position);
        // A null or empty URL selects the bitmap branch, which covers images picked locally and
        // not yet uploaded.
        if (StringUtils.isNullOrEmpty(image.getUrl())) {
            imageViewHolder.image.setImageBitmap(image.getBitmap());
        } else {
            PluginImageHelper.loadImage(imageViewHolder.image, Uri.parse(image.getUrl()));
            imageViewHolder.image.setImageURI(Uri.parse(image.getUrl()));
        }
        // The position is stored on the view so the shared click logic can read which row was
        // tapped. The callback gets that index as its first argument and null for the other two.
        imageViewHolder.image.setTag(position);
        imageViewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.adapterViewClicked((Integer)v.getTag(), null, null);
                }
            }
        });
    }



    @Override
    public int getItemCount() {
        // The adapter keeps the caller's list rather than a copy, so changes to it show only after
        // the caller notifies the adapter.
        return images.size();
    }

    private class ImageViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView)itemView.findViewById(R.id.img);
        }
    }
}
