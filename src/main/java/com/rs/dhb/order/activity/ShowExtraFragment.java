/*
 * Shows one image, given by URL, in a zoomable view and removes itself from the back stack when
 * that view fires its callback. newInstance stores the URL in the arguments bundle under "url".
 * onCreateView binds the views, reads the URL back and starts loading. Page start and end events
 * go to analytics in onResume and onPause.
 */
package com.rs.dhb.order.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.view.ImageTouchView;
import com.umeng.analytics.MobclickAgent;

public class ShowExtraFragment extends DHBFragment {

    private static final String TAG = "ShowExtraFragment";
    @BindView(R.id.show_extra_l)
    RelativeLayout bigImgLayout;

    @BindView(R.id.show_extra_img)
    ImageTouchView bitPicture;

    View rootView;
    private String imageUrl;

    /**
     * Type and data are ignored, so any callback from the image view pops the host activity's top
     * back-stack entry.
     */
    private TimedCallback closeCallback = new TimedCallback() {
        @Override
        public void callBack(int type, Object data) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    };

    public static ShowExtraFragment newInstance(String url) {
        ShowExtraFragment fragment = new ShowExtraFragment();

        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fgm_show_extra, null);
        ButterKnife.bind(this, rootView);

        // Reads the key written by newInstance, after binding so that loadImage finds bitPicture
        // set.
        imageUrl = getArguments().getString("url");

        loadImage();

        return rootView;
    }

    /**
     * 加载图片
     */
    private void loadImage() {

        bitPicture.setCallBack(closeCallback);
        bitPicture.loadImage(imageUrl, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }
}
