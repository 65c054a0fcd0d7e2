// Stand-in for RollViewPager 1.4.x (com.jude.rollviewpager) RollPagerView, which is not served: own code
// written from the app's calls. A ViewPager showing the adapter's pages with a hint view at the bottom that
// follows the current page; a tap on a page reaches the OnItemClickListener with its position.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Unlike the library, which can roll to the next page on a timer, this stub never changes pages by
 * itself.
 */
public class RollPagerView extends RelativeLayout {

    private final ViewPager mViewPager;
    private PagerAdapter mAdapter;
    private HintView mHintView;
    private OnItemClickListener mOnItemClickListener;
    private final GestureDetector mGestureDetector;
    /**
     * The hint gravity is fixed at 2, so the marks always sit to the right; the library reads it
     * from a layout attribute.
     */
    private final int gravity = 2;

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollPagerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mHintView != null) {
                    mHintView.setCurrent(position);
                }
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mOnItemClickListener != null && mAdapter != null && mAdapter.getCount() > 0) {
                    mOnItemClickListener.onItemClick(mViewPager.getCurrentItem());
                }
                return super.onSingleTapUp(e);
            }
        });
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setAdapter(PagerAdapter adapter) {
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                initHint();
            }
        });
        initHint();
    }

    public void setHintView(HintView hintview) {
        if (mHintView instanceof View) {
            removeView((View) mHintView);
        }
        mHintView = hintview;
        if (hintview instanceof View) {
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            View hint = (View) hintview;
            int padding = Util.dip2px(getContext(), 8);
            hint.setPadding(padding, padding, padding, padding);
            addView(hint, lp);
        }
        initHint();
    }

    private void initHint() {
        if (mHintView != null && mAdapter != null) {
            mHintView.initView(mAdapter.getCount(), gravity);
            mHintView.setCurrent(mViewPager.getCurrentItem());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
