/*
 * Shows a goods' pictures in a ViewPager with a strip of dots laid over its bottom. A setup method
 * fills the shared pages list, and show() binds those views to a new adapter, attaches click
 * listeners and builds the dots. The page-change listener recolours the dots, while a main-thread
 * Runnable turns the page every four seconds for as long as scrolling is true. Call
 * setIndicateStyle and a setup method before show(), startAutoScroll after it, and release when
 * done.
 */
package com.rs.dhb.view.replay;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * A goods' pictures as pages that can be swiped (and turn by themselves once started), with a dot
 * a page. The pictures come as addresses or as drawable ids; a tap reports the page.
 */
public class ImageIndicatorView extends FrameLayout {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Delay in milliseconds between turns, and also before the first turn after startAutoScroll.
     */
    private static final long AUTO_SCROLL_MS = 4000;

    private final ViewPager pager;
    private final LinearLayout dots;
    /**
     * The page views the adapter hands out; the setup methods replace them, but the pager only
     * sees the new list after show() or a notifyDataSetChanged.
     */
    private final List<View> pages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnItemClickListener listener;
    private int indicateStyle;
    /**
     * Set by startAutoScroll and cleared by release; turn checks it so that a run that is already
     * posted does nothing after release.
     */
    private boolean scrolling;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // With fewer than two pages there is nothing to turn to, and since the Runnable does
            // not repost itself, turning stays off until startAutoScroll is called again.
            if (!scrolling || pages.size() < 2) return;
            // Wraps around to the start: with 3 pages, from page 2 it goes to (2 + 1) % 3 = 0.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size(), true);
            handler.postDelayed(this, AUTO_SCROLL_MS);
        }
    };

    public ImageIndicatorView(Context context) {
        this(context, null);
    }

    public ImageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        // The FrameLayout stacks the dots above the pager, centred at the bottom.
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the white dot in step with both swipes and automatic turns.
                markDot(position);
            }
        });
    }

    /** 0 shows the dots, any other style hides them. */
    public void setIndicateStyle(int style) {
        indicateStyle = style;
    }

    /**
     * Replaces the pages but leaves the pager alone, so the new pictures appear only after show().
     */
    public void setupLayoutByDrawable(Integer[] resIds) {
        pages.clear();
        for (Integer id : resIds) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setImageResource(id);
            pages.add(iv);
        }
    }

    public void setupLayoutByUrl(String[] urls) {
        pages.clear();
        for (String url : urls) {
            SimpleDraweeView iv = new SimpleDraweeView(getContext());
            // Each address is parsed into a Uri and loaded by the drawee view itself.
            iv.setImageURI(Uri.parse(url));
            pages.add(iv);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Puts the pages set up last on screen. */
    public void show() {
        for (int i = 0; i < pages.size(); i++) {
            final int position = i;
            // position is captured per page, so every page reports its own index; the listener is
            // read at click time, so it can be set after show().
            pages.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onItemClick(v, position);
                }
            });
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The same view object is added and returned, which is why isViewFromObject can
                // compare by identity.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            // After release empties pages, indexOf gives -1, so POSITION_NONE makes the pager drop
            // its views on notifyDataSetChanged.
            @Override
            public int getItemPosition(Object object) {
                int index = pages.indexOf(object);
                return index < 0 ? POSITION_NONE : index;
            }
        });
        dots.removeAllViews();
        // Dots are built only for style 0 and only when there is more than one page. Sizes are raw
        // pixels: 12×12 dots with 6 px margins and 12 px below.
        if (indicateStyle == 0 && pages.size() > 1) {
            for (int i = 0; i < pages.size(); i++) {
                View dot = new View(getContext());
                dot.setBackgroundColor(0xffcccccc);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(12, 12);
                lp.setMargins(6, 6, 6, 12);
                dots.addView(dot, lp);
            }
            // Marks the first page's dot; later changes arrive through onPageSelected.
            markDot(0);
        }
    }

    private void markDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            // The selected dot is white and the rest grey; a position with no dot, for example
            // when there are no dots at all, leaves everything grey.
            dots.getChildAt(i).setBackgroundColor(i == position ? 0xffffffff : 0xffcccccc);
        }
    }

    public void startAutoScroll() {
        scrolling = true;
        // Removing the pending run first keeps repeated calls from stacking two loops that would
        // turn the pages twice as often.
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, AUTO_SCROLL_MS);
    }

    public void start() {
        startAutoScroll();
    }

    /** Stops turning and lets the pages go. */
    public void release() {
        scrolling = false;
        handler.removeCallbacks(turn);
        // Empties pages before notifying the adapter, so its count becomes 0 and the pager lets go
        // of the views.
        pages.clear();
        if (pager.getAdapter() != null) pager.getAdapter().notifyDataSetChanged();
    }
}
