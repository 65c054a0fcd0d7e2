/*
 * A ListView that keeps receiving its own scroll events while still passing them on to a listener
 * set by the caller. Each scroll records the adapter index of the top row and an estimated scroll
 * distance, then requests a redraw. dispatchDraw uses both to paint a white band across the top
 * holding that row's category name, but only once the estimate reaches the band's height.
 */
package com.rs.dhb.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.rs.push.R;
import com.rs.dhb.categry.model.CategoryResult;

public class GroupListView extends ListView implements AbsListView.OnScrollListener{

    /**
     * Listener set by callers; the override below stores it here, so the view's own registration
     * with the base class is never replaced.
     */
    private AbsListView.OnScrollListener scrollListener;
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public GroupListView(Context context) {
        super(context);
        // Registers through super so the override does not store this view in scrollListener,
        // which would make onScroll call itself endlessly.
        super.setOnScrollListener(this);
    }

    public GroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public GroupListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    @SuppressLint("NewApi")
    public GroupListView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        super.setOnScrollListener(this);
    }

    /**
     * Kept so onScroll and dispatchDraw can read the item count and items; it is only set through
     * setAdapter.
     */
    private ListAdapter adapter;
    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        this.adapter = adapter;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null){
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * Written only in onScroll and read in dispatchDraw; when onScroll returns early, both fields
     * keep their previous values.
     */
    private int firstVisible;
    private int scrollHeight;
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null){
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        if (adapter== null || adapter.getCount() == 0 || firstVisibleItem < getHeaderViewsCount()){
            return;
        }

        // Turns a list position into an index of the caller's adapter: with one header row and
        // firstVisibleItem 5, firstVisible is 4.
        firstVisible = firstVisibleItem - getHeaderViewsCount();
        scrollHeight = getScrollH();
        invalidate();
    }

    //计算从listview顶端到顶端item  之间 显示的高度摘要
    private int getScrollH() {
        // Assumes every row above has the same height as the top child. Example: position 3, row
        // height 100, child top -40 gives 3*100+40 = 340.
        int scrollY = 0;
        View c = getChildAt(0);//注意,getChildAt用下标取出的孩子数只是屏幕中显示的孩子个数

        if(c != null){//c当然就是屏幕中,在listView最顶部的孩子!把他的头部drop..了
            int firstVisiblePosition = getFirstVisiblePosition();//取出它的下标
            int top = -c.getTop();//所以要取负
            int itemHeight = c.getHeight();//他的高度

            int skipHeight = firstVisiblePosition * itemHeight + top;//所以 y = 它的下标*它的高度+他的头没见..
            scrollY = skipHeight;
        }
        return scrollY;
    }

    //计算从listview顶端到顶端item  之间 显示的高度摘要
    public int getScrollH2() {
        // Same estimate with the position raised by one, so it is one row height larger: the
        // example above gives 4*100+40 = 440.
        int scrollY = 0;
        View c = getChildAt(0);//注意,getChildAt用下标取出的孩子数只是屏幕中显示的孩子个数

        if(c != null){//c当然就是屏幕中,在listView最顶部的孩子!把他的头部drop..了
            int firstVisiblePosition = getFirstVisiblePosition() + 1;//取出它的下标
            int top = -c.getTop();//所以要取负
            int itemHeight = c.getHeight();//他的高度

            int skipHeight = firstVisiblePosition * itemHeight + top;//所以 y = 它的下标*它的高度+他的头没见..
            scrollY = skipHeight;
        }
        return scrollY;
    }



    @SuppressLint("NewApi")
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Below the band height of dimen_90_dip nothing extra is drawn, so the band shows only
        // after about one band height of scrolling.
        if (adapter== null || (scrollHeight < getResources().getDimension(R.dimen.dimen_90_dip))){
            return;
        }

        int save = canvas.save();//保存画布,防止  drawColor(白色)  盖住所有其他的孩子

        canvas.clipRect(0, 0, getWidth(), getResources().getDimension(R.dimen.dimen_90_dip));//要显示的范围
        canvas.drawColor(Color.WHITE);//填充颜色,覆盖上面范围的所有区域
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(getResources().getDimension(R.dimen.dimen_30_dip));


        // firstVisible is an adapter position; the item must be a CategoryResult.CategoryItem or
        // the cast throws.
        CategoryResult.CategoryItem item = (CategoryResult.CategoryItem) adapter.getItem(firstVisible);
        Rect bounds = measureText(paint, item.category_name);
        // Centres the text: width 1080 and text width 200 give x = 440. The baseline is half the
        // band height plus half the text height, which roughly centres it vertically.
        canvas.drawText(item.category_name,(int)((getWidth() - bounds.width()) * .5)
                , getResources().getDimension(R.dimen.dimen_45_dip) + (int)(bounds.height() * .5), paint);

        //恢复画布
        canvas.restoreToCount(save);
    }

    /**
     * Returns the tight pixel bounds of the whole string; used only to centre the title.
     */
    private Rect measureText(Paint pFont, String text) {
        Rect rect = new Rect();
        pFont.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }

}
