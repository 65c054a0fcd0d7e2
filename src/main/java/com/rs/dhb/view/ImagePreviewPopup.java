/*
 * Shows image URLs as a full-screen, swipeable popup gallery with a page counter and a button that
 * saves the current image. The constructor inflates the layout and wires the pager, the counter
 * and the download button. Pages are built only when showAtPosition opens the popup, and dismiss
 * removes them again, so each opening rebuilds them from urls. The page total is passed from
 * loadPhotos to the page listener as a tag on pageText.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rs.push.R;
import com.rs.dhb.base.adapter.BigImgPagerAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.view.viewpager.CatchViewPager;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen pager for large images.
 */
public class ImagePreviewPopup extends PopupWindow {

    private Context context;
    private CatchViewPager viewPager;
    ImageView downloadButton;
    private String[] urls;
    TextView pageText;
    /**
     * Holds one PhotoView per URL. loadPhotos fills it, dismiss empties it, and the pager adapter
     * displays it.
     */
    private List<PhotoView> photoViews = new ArrayList<>();


    public ImagePreviewPopup(Context context, String... urls) {
        this.context = context;
        this.urls = urls;
        View view = LayoutInflater.from(context).inflate(R.layout.full_pic_pop_layout, null);
        // Uses the screen size cached in AppHelper, so the popup covers the whole display.
        int h = AppHelper.screenHeight;
        int w = AppHelper.screenWidth;
        // 设置弹出窗体的View
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(w);
        // 设置弹出窗体的高
        this.setHeight(h);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(
                context.getResources().getColor(R.color.text_black)));
        this.setFocusable(true);
        // Outside touches do not close the popup; tapping an image (see loadPhotos) or calling
        // showAtPosition again does.
        this.setOutsideTouchable(false);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.anim.slide_in_from_bottom);
        bindViews(view, urls);

    }

    private void bindViews(View view, final String... urls) {
        viewPager = (CatchViewPager) view.findViewById(R.id.pager);
        pageText = (TextView) view.findViewById(R.id.pagev);
        downloadButton = (ImageView) view.findViewById(R.id.iv_download);
        // Keeps three pages on each side alive, so swiping back and forth does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Shows a 1-based index over the total stored in the tag; for example, position 0
                // of 5 images reads 1/5.
                pageText.setText(position + 1 + "/" + pageText.getTag().toString());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no URLs there is nothing to save, so the first tap hides the button.
                if (urls.length <= 0) {
                    downloadButton.setVisibility(View.GONE);
                } else if (!StringUtils.isEmpty(urls[viewPager.getCurrentItem()])) {
                    OkHttpUtils

                            .get()
                            .url(urls[viewPager.getCurrentItem()])
                            .build()
                            .execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath()+"/dhb", System.currentTimeMillis() + ".jpeg") {
                                @Override
                                public void onResponse(File response, int id) {
                                    saveImage(response, id);
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    ToastUtils.show(context, AppHelper.appContext.getString(R.string.xiazaishibai_tz9));
                                }
                                // Has the media scanner index the new JPEG so it appears to other
                                // apps, then shows a success toast.
                                public void saveImage(File file, int id) {
                                    MediaScannerConnection.scanFile(context,
                                            new String[]{file.getAbsolutePath()},
                                            new String[]{"image/jpeg"}, null);
                                    ToastUtils.show(context, AppHelper.appContext.getString(R.string.xiazaichenggong_frq));
                                }

                            });
                }
            }
        });
    }

    /**
     * Builds one zoomable PhotoView per URL, and a tap on any of them closes the popup. An empty
     * URL gets the placeholder directly; other URLs load through Glide, which shows that
     * placeholder until the image arrives.
     */
    private void loadPhotos() {

        if (urls.length > 0) {
            for (int i = 0; i < urls.length; i++) {
                PhotoView imageView = new PhotoView(context);
                imageView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                    @Override
                    public void onViewTap(View v, float x, float y) {
                        dismiss();
                    }
                });
                if (!StringUtils.isEmpty(urls[i])) {
                    com.bumptech.glide.request.RequestOptions glide = new com.bumptech.glide.request.RequestOptions()
                            .placeholder(R.drawable.big_bmp);
                    Glide.with(context)
                            .load(urls[i])

                            .apply(glide).into(imageView);
                } else {
                    imageView.setImageResource(R.drawable.big_bmp);
                }
                photoViews.add(imageView);
            }
        }
        // Stores the page total for onPageSelected. With no URLs it is 0 and the adapter gets an
        // empty list.
        pageText.setTag(photoViews.size());
        BigImgPagerAdapter adapter = new BigImgPagerAdapter(photoViews);
        viewPager.setAdapter(adapter);
    }


    @Override
    public void dismiss() {
        // Clears the pager's children and the photo list before closing, so the next loadPhotos
        // starts empty instead of appending a second set of pages.
        viewPager.removeAllViews();
        photoViews.removeAll(photoViews);
        super.dismiss();
    }

    /**
     * Toggles the popup. When hidden, it builds the pages, shows the popup centered, jumps to
     * position and sets the counter directly, because onPageSelected does not fire when position
     * is already the current page. When showing, it closes the popup.
     */
    public void showAtPosition(View v, int position) {
        if (!this.isShowing()) {
            loadPhotos();
            this.showAtLocation(v, Gravity.CENTER, 0, 0);
            viewPager.setCurrentItem(position);
            pageText.setText(position + 1 + "/" + photoViews.size());
        } else {
            this.dismiss();
        }

    }

}
