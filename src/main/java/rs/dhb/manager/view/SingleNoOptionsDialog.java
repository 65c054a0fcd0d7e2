/*
 * Shows one goods entry in a one-row list, with a confirm button (mBtn) and a relation button.
 * Quantity edits in the row enable or disable both buttons through refreshButtons. Confirm checks
 * the quantity and price, passes the entry with code 1 and closes. The relation button passes code
 * 5 and leaves the dialog open. Callers can change the shared entry through incrementCartNum and
 * updateCart, or trigger confirmation with confirmSelection. show preselects the quantity text and
 * shows the dialog only for a live context.
 */
package rs.dhb.manager.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import rs.dhb.manager.adapter.MPlaceODAdapter;
import rs.dhb.manager.adapter.MSingleNoOptionsAdapter;
import rs.dhb.manager.placeod.model.MPLGoodsListResult;

public class SingleNoOptionsDialog extends Dialog {

    @BindView(R.id.rvGoods)
    RecyclerView mRvGoods;
    @BindView(R.id.btn)
    TextView mBtn;
    @BindView(R.id.btn_relation)
    TextView mBtnRelation;
    private MSingleNoOptionsAdapter adapter;
    /**
     * Only the three-argument constructor sets this. The entry is wrapped in a new one-element
     * list, so the adapter and this dialog edit the same object.
     */
    private MPLGoodsListResult.MPLGoodsList goods;
    private int listHeight;
    private TimedCallback callBack;

    public void setCallBack(TimedCallback callBack) {
        this.callBack = callBack;
    }

    private String keyword;

    public SingleNoOptionsDialog(@NonNull Context context, @StyleRes int themeResId, MPLGoodsListResult.MPLGoodsList goods) {
        super(context, themeResId);
        this.goods = goods;
    }

    public SingleNoOptionsDialog(@NonNull Context context) {
        super(context);
    }

    public SingleNoOptionsDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected SingleNoOptionsDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_singleno_layout);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        initRecycler();
    }

    private void initRecycler() {
        List<MPLGoodsListResult.MPLGoodsList> list = new ArrayList<>();
        list.add(goods);
        mRvGoods.setLayoutManager(new DHBLinearLayoutManager(getContext()));
        adapter = new MSingleNoOptionsAdapter(R.layout.item_single_no_layout, list);
        // Action 200 acts like pressing the confirm button, and action 2 recomputes the button
        // state; any other action is ignored.
        adapter.setActionListener(new MPlaceODAdapter.OnGoodsActionListener() {
            @Override
            public void onAction(int action, int position, Object extra, View parent) {
                if (action == 200) {//选中某规格
                    mBtn.performClick();
                } else if (action == 2) {//修改数量
                    refreshButtons();
                }
            }
        });

        adapter.setEnableLoadMore(false);
        mRvGoods.setAdapter(adapter);
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(getContext());
        // Overrides the layout height only when setListHeight supplied a non-zero value before
        // creation.
        if (listHeight != 0) {
            ViewGroup.LayoutParams layoutParams = mRvGoods.getLayoutParams();
            layoutParams.height = listHeight;
            mRvGoods.setLayoutParams(layoutParams);
        }
    }

    /**
     * 刷新按钮
     */
    private void refreshButtons() {
        if (!goods.isNumberOk()) {
            mBtn.setEnabled(false);
            mBtnRelation.setEnabled(false);
            mBtn.setBackgroundResource(R.color.line_listview);
            mBtn.setTextColor(getContext().getResources().getColor(R.color.new_black_text_color));
        } else {
            mBtn.setEnabled(true);
            mBtnRelation.setEnabled(true);
            mBtn.setBackgroundResource(R.color.bg_m_home_bg1);
            mBtn.setTextColor(Color.WHITE);
        }
    }

    public void setListHeight(int listHeight) {
        this.listHeight = listHeight;
    }

    /**
     * 选中商品
     */
    public void confirmSelection() {
        if (callBack != null) {
            if (goods.isNumberOk() && goods.isPriceOk() && mBtn.isEnabled()) {
                mBtn.performClick();
            } else {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    /**
     * Cart_num自增
     */
    public void incrementCartNum() {
        if (adapter != null) {
            double cartnum = 0.00;
            if (StringUtils.isNumeric(goods.getCart_num())) {
                cartnum = Double.valueOf(goods.getCart_num());
            }
            goods.setCart_num(String.valueOf(cartnum + 1));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新购物车
     *
     * @param cart_units
     * @param cart_num
     * @param cart_price
     */
    public void updateCart(String cart_units, String cart_num, String cart_price) {
        if (adapter != null) {
            goods.setCart_num(cart_num);
            goods.setCart_units(cart_units);
            goods.setCart_price(cart_price);
            adapter.notifyDataSetChanged();
        }
    }

    public String getGoodsId() {
        return goods.getGoods_id();
    }

    @OnClick({R.id.layout, R.id.btn, R.id.btn_relation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout:
                dismiss();
                break;
            case R.id.btn:
                if (callBack != null) {
                    // An invalid quantity or price shows a toast and keeps the dialog open.
                    if (!goods.isNumberOk() || !goods.isPriceOk()) {
                        ToastUtils.show(getContext(), AppHelper.appContext.getString(R.string.shulianghuo_cn9));
                        return;
                    }
                    callBack.callBack(1, goods);
                    dismiss();
                }
                break;
            case R.id.btn_relation:
                if (callBack != null) {
                    // Code 5 hands the entry over but does not close the dialog.
                    callBack.callBack(5, goods);
                }
                break;
        }
    }

    @Override
    public void show() {
        if (adapter != null) {
            EditText e = (EditText) adapter.getViewByPosition(mRvGoods, 0, R.id.mpet_e);
            if (!StringUtils.isNullOrEmpty(e.getText().toString())) {
                e.requestFocus();
                e.setSelection(0, e.getText().toString().length());//选中
            }
        }
        // Activity is checked first because it is itself a ContextThemeWrapper. A finishing
        // Activity or any other kind of context never shows the dialog, and an exception from
        // showing is printed and swallowed.
        try {
            if (getContext() != null) {
                if (this.getContext() instanceof Activity) {
                    if (!((Activity) getContext()).isFinishing()) {
                        super.show();
                    }
                } else if (this.getContext() instanceof ContextThemeWrapper) {
                    super.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
