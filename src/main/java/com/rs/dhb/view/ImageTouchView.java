/*
 * A zoomable PhotoView that reports each tap to an optional TimedCallback and loads its image with
 * Glide. While the image loads, a fixed placeholder drawable is shown. The request is tied to the
 * given fragment.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rs.push.R;
import com.rs.dhb.base.callback.TimedCallback;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageTouchView extends PhotoView {

    /**
     * May be null, in which case taps are ignored. It is read at tap time, so it can be set before
     * or after the view is created.
     */
    private TimedCallback callBack;

    public void setCallBack(TimedCallback callBack) {
        this.callBack = callBack;
    }

    public ImageTouchView(Context context) {
        super(context);
        // Both constructors attach the tap listener, so taps are reported however the view is
        // created.
        setupTapListener();
    }

    public ImageTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupTapListener();
    }

    private void setupTapListener() {
        setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (callBack != null) {
                    // Always passes 0 and the tapped view.
                    callBack.callBack(0, view);
                }
            }
        });
    }

    private RequestOptions getOptions(){
        return new RequestOptions()
                .placeholder(R.drawable.invaild_good_detail);
    }

    public void loadImage(String url, Fragment fragment){
        // Glide.with(fragment) ties the request to the fragment's lifecycle.
        Glide.with(fragment)
                .load(url)
                .apply(getOptions())
                .into(this);
    }
}
