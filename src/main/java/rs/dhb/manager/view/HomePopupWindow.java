/*
 * A dimmed popup that shows a three-column grid of entries above the bottom bar. A tap on an entry
 * sends code 0 with the entry's position to the callback and closes the popup. A tap on the
 * background or the close button only closes it. toggle shows it at the bottom, raised by the bar
 * height, or closes it if it is already shown.
 */
package rs.dhb.manager.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.zenvidex.dhbplugin.view.DHBGridLayoutManager;
import com.rs.dhb.view.other.GridItemDecoration;

import rs.dhb.manager.adapter.MHomePopAdapter;

/**
 * 首页弹框
 */

public class HomePopupWindow extends PopupWindow {

    RecyclerView gridView;
    ImageButton closeButton;

    private Activity activity;
    private TimedCallback callback;


    public HomePopupWindow(Activity context, TimedCallback callback) {
        super(context);

        this.activity = context;
        this.callback = callback;

        View content = LayoutInflater.from(context).inflate(R.layout.pop_mhome_bg, null);

        closeButton = (ImageButton) content.findViewById(R.id.close_v);
        gridView = (RecyclerView) content.findViewById(R.id.bar_grid);


        // Screen height minus the status bar and the bottom bar. This matches the offset used in
        // toggle, so the popup fills the space above the bar.
        int nHeight = (int) (AppHelper.screenHeight - AppHelper.getStatusBarHeight(context)
                - context.getResources().getDimension(R.dimen.dimen_85_dip)); //下导航条的高

        int nWidth = AppHelper.screenWidth;
        setContentView(content);
        setWidth(nWidth);
        setHeight(nHeight);

        // Semi-transparent black used as the dimmed backdrop.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#65000000")));
        setFocusable(true);
        // Touches outside the popup close it.
        setOutsideTouchable(true);

        setAnimationStyle(R.style.AnimationFade);

        bindClickListeners();
        setupGrid();


    }

    private void bindClickListeners() {

        // Taps that land on the content view itself, not on a child that handles clicks, close the
        // popup.
        this.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();


            }
        });


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });
    }

    private void setupGrid() {

        // Three columns per row.
        DHBGridLayoutManager layoutManager = new DHBGridLayoutManager(activity, 3);
        gridView.setLayoutManager(layoutManager);

        MHomePopAdapter adapter = new MHomePopAdapter(activity);
        adapter.setListener(new MHomePopAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(View view, int position) {

                // The item position is the callback value; the popup closes right after.
                callback.callBack(0, position);
                dismiss();

            }
        });
        gridView.setAdapter(adapter);
        gridView.addItemDecoration(new GridItemDecoration());


    }


    public void toggle(View v) {
        if (isShowing() == false) {
            // Bottom-anchored, raised by the bottom bar height so the bar stays visible.
            this.showAtLocation(v, Gravity.BOTTOM, 0,
                    (int) activity.getResources().getDimension(R.dimen.dimen_85_dip));
        } else {
            dismiss();
        }
    }


}
