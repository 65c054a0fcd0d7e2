/*
 * Shows a single goods item as a one-row list so its quantity, units and price can be edited, then
 * reports through a TimedCallback. Code 1 carries the goods when it is submitted and code 5 when
 * the relation button is tapped. The goods object from the constructor is the row's data, so
 * increaseCartNum and updateCart change it in place and refresh the row. Adapter actions either
 * submit at once or recompute which buttons are enabled. setListHeight must be called before
 * onCreate, and the methods that use the goods need the constructor that supplies it.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.base.adapter.ClientSingleNoOptionsAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import rs.dhb.manager.adapter.MPlaceODAdapter;
import rs.dhb.manager.placeod.model.MPLGoodsListResult;

public class ClientSingleNoOptionsDialog extends Dialog {

    @BindView(R.id.btn_relation)
    TextView mBtnRelation;
    @BindView(R.id.rvGoods)
    RecyclerView mRvGoods;
    @BindView(R.id.btn)
    TextView mBtn;
    /**
     * The single item shown and submitted; it is null unless the goods constructor was used, and
     * then getGoodsId and the validity checks would throw NullPointerException.
     */
    private MPLGoodsListResult.MPLGoodsList mGoods;
    private ClientSingleNoOptionsAdapter mAdapter;
    private TimedCallback mCallback;
    /**
     * Zero keeps the RecyclerView height from the layout; it is read once, in initRecyclerView.
     */
    private int mListHeight;

    public void setCallback(TimedCallback callback) {
        mCallback = callback;
    }

    public ClientSingleNoOptionsDialog(@NonNull Context context, @StyleRes int themeResId, MPLGoodsListResult.MPLGoodsList goods) {
        super(context, themeResId);
        mGoods = goods;
    }

    public ClientSingleNoOptionsDialog(@NonNull Context context) {
        super(context);
    }

    public ClientSingleNoOptionsDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected ClientSingleNoOptionsDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_client_singleno_layout);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The new list holds only mGoods, so the adapter's one row and this dialog share the same
        // goods object.
        List<MPLGoodsListResult.MPLGoodsList> goodsList = new ArrayList<MPLGoodsListResult.MPLGoodsList>();
        goodsList.add(mGoods);
        mRvGoods.setLayoutManager(new DHBLinearLayoutManager(getContext()));
        mAdapter = new ClientSingleNoOptionsAdapter(R.layout.item_single_no_layout, goodsList);
        mAdapter.setListener(new MPlaceODAdapter.OnGoodsActionListener() {
            @Override
            public void onAction(int what, int position, Object obj, View view) {
                // 200 submits right away, anything else only refreshes the buttons
                if (what == 200) {
                    // performClick goes through the button's click listener into onClick, so the
                    // same number and price checks apply as for a real tap.
                    mBtn.performClick();
                } else {
                    updateButtonState();
                }
            }
        });
        mAdapter.setEnableLoadMore(false);
        mRvGoods.setAdapter(mAdapter);

        SimpleDraweeView goodsImage = new SimpleDraweeView(getContext());

        // A non-zero height set through setListHeight replaces the layout height; if it is set
        // after onCreate it has no effect.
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
     * Reports code 1 through the button only when a callback is set, both number and price are
     * valid and the button is enabled. Every other case closes the dialog without reporting
     * anything.
     */
    public void checkAndSubmit() {
        if(mCallback!=null) {
            if (mGoods.isNumberOk()&&mGoods.isPriceOk()&&mBtn.isEnabled()) {
                mBtn.performClick();
            } else {
                dismiss();
            }
        } else {
            dismiss();
        }

    }

    /**
     * A cart number that StringUtils does not accept as numeric counts as 0. Example: "2" parses
     * to 2.0, plus 1 gives 3.0, which is stored as "3.0"; an empty value becomes "1.0".
     */
    public void increaseCartNum() {

        if(mAdapter!=null){
            double num;

            if (StringUtils.isNumeric(mGoods.getCart_num())) {
                num = Double.valueOf(mGoods.getCart_num());
            } else {
                num = 0;
            }
            num = num + 1;
            mGoods.setCart_num(String.valueOf(num));
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces all three cart values without checking them, then refreshes the row; before
     * onCreate this does nothing.
     */
    public void updateCart(String units, String num, String price) {
        if(mAdapter!=null){
            mGoods.setCart_num(num);
            mGoods.setCart_units(units);
            mGoods.setCart_price(price);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Lets callers check whether an update is meant for the goods this dialog is showing.
     */
    public String getGoodsId() {

        return mGoods.getGoods_id();

    }

    /**
     * Only number validity decides here; price is checked at submit time instead. Both buttons are
     * enabled or disabled together, and the submit button's colours change with its state.
     */
    private void updateButtonState() {

        if (!mGoods.isNumberOk()) {
            mBtn.setEnabled(false);
            mBtnRelation.setEnabled(false);
            mBtn.setBackgroundResource(R.color.line_listview);
            mBtn.setTextColor(getContext().getResources().getColor(R.color.new_black_text_color));
        } else {
            mBtn.setEnabled(true);
            mBtnRelation.setEnabled(true);
            mBtn.setBackgroundResource(R.color.new_logo_text_color);
            mBtn.setTextColor(Color.WHITE);
        }


    }

    /**
     * Tapping the root layout closes the dialog, and the relation button reports code 5 while
     * leaving it open. The submit button reports code 1 and closes only when number and price are
     * both valid; otherwise it shows a toast and stays open. With no callback set, neither button
     * does anything.
     */
    @OnClick({R.id.btn, R.id.layout, R.id.btn_relation})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.layout:
                dismiss();
                break;
            case R.id.btn:
                if (mCallback != null) {
                    if (mGoods.isNumberOk() && mGoods.isPriceOk()) {
                        mCallback.callBack(1, mGoods);
                        dismiss();
                    } else {
                        ToastUtils.show(getContext(), AppHelper.appContext.getString(R.string.shuliangwuxiao_z7f));
                    }
                }
                break;

            case R.id.btn_relation:
                if (mCallback!=null){
                    mCallback.callBack(5,mGoods);
                }
        }
    }

    /**
     * Before the dialog appears, the row's EditText is focused and all its text selected, so
     * typing replaces the value. On the first show onCreate has not run yet, so mAdapter is null
     * and this step only happens on later shows.
     */
    @Override
    public void show() {

        if (mAdapter != null) {
            EditText editText = (EditText) mAdapter.getViewByPosition(mRvGoods, 0, R.id.mpet_e);
            // Does nothing when the row view cannot be found or its text is empty.
            if (editText != null && !StringUtils.isNullOrEmpty(editText.getText().toString())) {
                editText.requestFocus();
                editText.setSelection(0, editText.getText().toString().length());
            }
        }
        super.show();
    }
}
