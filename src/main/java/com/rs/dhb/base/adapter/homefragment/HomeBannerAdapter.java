/*
 * Pager adapter for a home-screen banner that shows either local drawable resources or remote
 * image URLs, one inflated image item per page. Each constructor chooses the source once by
 * setting useLocalBanners. getCount and createBannerView both read that flag, so the page count
 * and the array being indexed always come from the same source. A click on an image passes that
 * page's position to the listener.
 */
package com.rs.dhb.base.adapter.homefragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.utils.OnPositionClickListener;

/**
 * Describe：banner adapter
 */
public class HomeBannerAdapter extends PagerAdapter {
    private OnPositionClickListener clickListener;
    /**
     * Single default page, kept when the URL constructor gets a null or empty array, so the pager
     * still has one local image to show.
     */
    private int[] bannerResIds = {getDefaultBannerRes()};
    private String[] bannerUrls;
    private LayoutInflater inflater;
    /**
     * False only when a non-empty URL array was given; it picks which array supplies both the
     * count and the images.
     */
    private boolean useLocalBanners;

    @Override
    @SuppressLint("ResourceAsColor")
    public Object instantiateItem(ViewGroup container, int position) {
        return createBannerView(container, position);
    }

    /**
     * @param clickListener :item 监听
     * @param bannerResIds  :本地图片
     */
    public HomeBannerAdapter(Context context, OnPositionClickListener clickListener, int[] bannerResIds) {
        this.clickListener = clickListener;
        this.bannerResIds = bannerResIds;
        useLocalBanners = true;
        inflater = LayoutInflater.from(context);
    }


    /**
     * @param clickListener :item 监听
     * @param bannerUrls    :网络图片
     */
    public HomeBannerAdapter(Context context, OnPositionClickListener clickListener, String[] bannerUrls) {
        this.clickListener = clickListener;
        this.bannerUrls = bannerUrls;
        // A null or empty URL array falls back to the default local banner, so an empty array
        // gives getCount of 1, not 0.
        if (bannerUrls == null || bannerUrls.length == 0) {
            useLocalBanners = true;
        }
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return useLocalBanners ? bannerResIds.length : bannerUrls.length;
    }

    @SuppressLint("ResourceAsColor")
    public View createBannerView(ViewGroup vp, final int position) {
        View contentView = inflater.inflate(getItemLayoutId(), vp, false);
        SimpleDraweeView imageView = (SimpleDraweeView) contentView.findViewById(R.id.image_view);
        if (useLocalBanners) {
            // Builds a Fresco resource URI from the package name and the resource id, so local
            // images load through the same SimpleDraweeView as remote ones.
            imageView.setImageURI("res://com.rs.dhb" + "/" + bannerResIds[position]);
        } else {
            imageView.setImageURI(bannerUrls[position]);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {

                    // position is captured as final when the page is built, so each page keeps
                    // reporting its own index.
                    clickListener.onClick(position);

                }
            }
        });
        // The page adds itself to the container. The same view is returned as the key that
        // isViewFromObject compares by identity and destroyItem removes.
        vp.addView(contentView);
        return contentView;
    }

    private int getItemLayoutId() {
        return R.layout.item_home_viewpager_custom;
    }

    private int getDefaultBannerRes() {
        return R.drawable.main_banner_custom;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
