/*
 * Shows a list of goods in a dialog and reports what the user does through a TimedCallback: code 3
 * with the tapped goods item, and code 1 with the object the adapter reports when a value changes.
 * The list given to the three-argument constructor is handed to the adapter as the same object, so
 * updateCartItem can edit its entries in place and then refresh the rows. onCreate builds the
 * adapter, and until then updateCartItem does nothing. setListHeight takes effect only if it is
 * called before onCreate runs, because the height is read once while the list is set up.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.push.R;
import com.rs.dhb.base.adapter.ClientMultipleAdapter;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.base.callback.ViewCallback;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;

import java.util.List;

import rs.dhb.manager.placeod.model.MPLGoodsListResult;

public class ClientMutipleGoodsDialog extends Dialog {
    @BindView(R.id.rvGoods)
    RecyclerView mRvGoods;
    @BindView(R.id.layout)
    RelativeLayout mLayout;

    /**
     * Stays null until onCreate has run, and updateCartItem uses that null check to skip its work
     * before the views exist.
     */
    private ClientMultipleAdapter mAdapter;

    /**
     * Only the three-argument constructor sets this; the other constructors leave it null and the
     * adapter then receives null.
     */
    private List<MPLGoodsListResult.MPLGoodsList> mGoodsList;
    private TimedCallback mCallback;
    /**
     * Zero means the RecyclerView keeps the height from the layout file; any other value replaces
     * that height in pixels.
     */
    private int mListHeight;

    public void setCallback(TimedCallback callback) {
        mCallback = callback;
    }

    public ClientMutipleGoodsDialog(@NonNull Context context, @StyleRes int themeResId, List<MPLGoodsListResult.MPLGoodsList> goodsList) {
        super(context, themeResId);
        mGoodsList = goodsList;
    }

    public ClientMutipleGoodsDialog(@NonNull Context context) {
        super(context);
    }

    public ClientMutipleGoodsDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected ClientMutipleGoodsDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Overwrites units and num on the first item whose goods id equals id, then refreshes the list
     * even when nothing matched. id must not be null because equals is called on it. Example:
     * price 12.5 is stored as "12.5", while price -1 leaves the stored price as it was.
     */
    public void updateCartItem(String id, String units, double price, String num) {
        if (mAdapter != null) {
            for (MPLGoodsListResult.MPLGoodsList l : mGoodsList) {
                if (id.equals(l.getGoods_id())) {
                    l.setCart_units(units);
                    // -1 keeps the current price
                    if (price != -1) {
                        l.setCart_price(String.valueOf(price));
                    }
                    l.setCart_num(num);
                    break;
                }
            }
            // RecyclerView throws if it is notified while it is computing a layout, so the refresh
            // is skipped then and the edited data appears the next time the rows are bound.
            if (!mRvGoods.isComputingLayout()) {
                mAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mtp_layout);
        // Makes the window span the full width and fit its content in height; this is done after
        // setContentView so it applies to the inflated content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binding has to follow setContentView so the views can be found, and it has to come
        // before initRecyclerView, which uses mRvGoods.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRvGoods.setLayoutManager(new DHBLinearLayoutManager(getContext()));
        mAdapter = new ClientMultipleAdapter(R.layout.list_multiple_layout, mGoodsList);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setAdapterCallback(new ViewCallback() {
            @Override
            public void adapterViewClicked(int position, View view, Object obj) {
                if (mCallback != null) {
                    // Code 3 carries the tapped item, and the dialog closes unless that item's
                    // multi id is "0", in which case it stays open. With no callback set the tap
                    // does nothing, not even close the dialog.
                    mCallback.callBack(3, mGoodsList.get(position));
                    if (!"0".equals(mGoodsList.get(position).getMulti_id())) {
                        dismiss();
                    }
                }

            }

            @Override
            public void valueChange(int position, Object obj) {
                // A null object or a missing callback drops the change without reporting it.
                if (obj != null && mCallback != null) {
                    mCallback.callBack(1, obj);
                }
            }
        });
        mRvGoods.setAdapter(mAdapter);
        if (mListHeight != 0) {
            ViewGroup.LayoutParams layoutParams = mRvGoods.getLayoutParams();
            layoutParams.height = mListHeight;
            mRvGoods.setLayoutParams(layoutParams);
        }

    }


    public void setListHeight(int listHeight) {
        mListHeight = listHeight;
    }

    /**
     * Tapping the root layout closes the dialog.
     */
    @OnClick(R.id.layout)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout:
                dismiss();
                break;
        }
    }
}
