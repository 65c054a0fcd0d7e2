/*
 * Shows the coupons from a DiscountsModel.DataBean in a dialog and reports through a TimedCallback
 * when the get-discounts text is tapped. onCreate sets the layout and binds the views, then sizes
 * the window and fills the RecyclerView with a DiscountsAdapter. show raises the background dim to
 * 0.6 and dismiss lowers it to 0, and both share the windowParams field. Only the three-argument
 * constructor stores the data and the callback, which setupLayout and the click handler read.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rs.push.R;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.home.model.DiscountsModel;
import com.rs.dhb.utils.CommonUtils;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;

import java.util.List;

public class DiscountsDialog extends AlertDialog {

    /**
     * Callback id passed, with null data, when the button is tapped.
     */
    public static final int DISCOUNT_CALLBACK_ID = 3;
    @BindView(R.id.rv_discounts)
    RecyclerView mRvDiscounts;
    @BindView(R.id.tv_get_discounts)
    TextView mTvGetDiscounts;

    private DiscountsModel.DataBean discountData;
    private TimedCallback callback;

    public DiscountsDialog(@NonNull Context context, DiscountsModel.DataBean dataBean, TimedCallback callback) {
        super(context);
        discountData = dataBean;
        this.callback=callback;
    }

    public DiscountsDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public DiscountsDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_discounts);
        ButterKnife.bind(this);
        setupLayout();
    }

    /**
     * Setup content and layout.
     */
    private void setupLayout() {
        Display d = this.getWindow().getWindowManager().getDefaultDisplay();  //获取当前屏幕
        WindowManager.LayoutParams p = this.getWindow().getAttributes();  //获取对话框当前的参数值
        // The integer division happens first, so a 1080-pixel screen gives 180*5 = 900, and a
        // 1000-pixel one gives 166*5 = 830 rather than 833.
        p.width = d.getWidth() / 6 * 5;    //宽度设置为屏幕的0.x
        // With three or more coupons the list is capped at a fixed dimension height; with two or
        // fewer it keeps its layout height.
        if (discountData.getCount() > 2) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mRvDiscounts.getLayoutParams();
            linearParams.height = CommonUtils.getDimenPixelById(R.dimen.dimen_320_dip);
            mRvDiscounts.setLayoutParams(linearParams);
        }
        this.getWindow().setWindowAnimations(R.style.MyDialog);
        mRvDiscounts.setLayoutManager(new DHBLinearLayoutManager(getContext()));
        mRvDiscounts.setAdapter(new DiscountsAdapter(R.layout.item_discounts, discountData.getList()));
        // The width change takes effect only when the attributes are written back here.
        this.getWindow().setAttributes(p);

    }


    /**
     * Button click event.
     */
    @OnClick(R.id.tv_get_discounts)
    public void onViewClicked() {
        // Dismiss runs first, so the dim is already cleared when the callback fires.
        dismiss();
        callback.callBack(DISCOUNT_CALLBACK_ID, null);
    }

    private WindowManager.LayoutParams windowParams;

    @Override
    public void show() {
        // The dim is set after super.show, so 0.6 darkens the content behind the dialog once it is
        // showing.
        super.show();
        if (getWindow() != null) {
            windowParams = getWindow().getAttributes();
            windowParams.dimAmount = 0.6f;
            getWindow().setAttributes(windowParams);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // windowParams is assigned only in show, so dismiss expects show to have run before it.
        windowParams.dimAmount = 0f;
        if (getWindow() != null) {
            getWindow().setAttributes(windowParams);
        }
    }

    /**
     * Discounts dialog discounts list adapter.
     */
    private class DiscountsAdapter extends BaseQuickAdapter<DiscountsModel.DataBean.DiscountsList, BaseViewHolder> {

        private DiscountsAdapter(int layoutResId, List<DiscountsModel.DataBean.DiscountsList> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DiscountsModel.DataBean.DiscountsList item) {
            bindItem(helper, item);
        }

        /**
         * Bind discounts list item data.
         *
         * @param helper {@link BaseViewHolder}
         * @param item   {@link DiscountsModel.DataBean.DiscountsList}
         */
        protected void bindItem(BaseViewHolder helper, DiscountsModel.DataBean.DiscountsList item) {
            // Start and end values are joined with a single hyphen, with no spaces or formatting
            // added.
            String timePeriod = item.getStart_date() + "-" + item.getEnd_date();
            // Values go into the item's four text views as they are, except the amount, which gets
            // a ¥ prefix, so a value of 20 shows "¥20".
            helper.setText(R.id.tv_name, item.getCoupon_name())
                    .setText(R.id.tv_time, timePeriod)
                    .setText(R.id.tv_tips, item.getLimit_value())
                    .setText(R.id.tv_money, "¥" + item.getValue());
        }
    }
}
