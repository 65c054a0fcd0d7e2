/*
 * Shows the unpaid orders matched by a filter from the launching intent and lets the user choose
 * which ones to pay together. The filter supplies the count and amount of all unpaid orders, and
 * these become the default selection. Orders then arrive page by page from the presenter through
 * showOrderItem into a shared list that backs the adapter. Selection totals are running sums,
 * adjusted by updateSelection whenever an item or the select-all button changes. Tapping pay asks
 * the presenter for combined statistics, and showCombinePay then opens PayMethodChoiceActivity;
 * onCreate binds views before parsing arguments because updateSelection writes to them.
 */
package com.rs.dhb.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.orhanobut.logger.d;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.daggerbase.ActivityComponent;
import com.rs.dhb.daggerbase.BasePresenterActivity;
import com.rs.dhb.order.adapter.CombinePayListAdapter;
import com.rs.dhb.order.combinepay.CombinePayView;
import com.rs.dhb.order.model.OrderFilterBean;
import com.rs.dhb.order.model.SimpleOrderItem;
import com.rs.dhb.order.presenter.OrderPresenter;
import com.rs.dhb.pay.activity.PayMethodChoiceActivity;
import com.rs.dhb.utils.CommonUtils;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OrderCombinePayActivity extends BasePresenterActivity implements View.OnClickListener, CombinePayView {

    public static final String TAG = "OrderCombinePayActivity";

    @Inject
    public OrderPresenter presenter;

    @BindView(R.id.header_back)
    ImageButton backBtn;
    @BindView(R.id.header_title)
    TextView titleTv;
    @BindView(R.id.order_combine_pay_select_all)
    ImageButton selectAll;
    @BindView(R.id.order_combine_pay_select_num)
    TextView selectNumTv;
    @BindView(R.id.order_combine_pay_select_price)
    TextView selectPriceTv;
    @BindView(R.id.order_combine_pay_ll1)
    LinearLayout selectAllLayout;
    @BindView(R.id.order_combine_pay_ll2)
    LinearLayout toPayLayout;
    @BindView(R.id.no_data_layout)
    LinearLayout nodata;

    @BindView(R.id.order_combine_pay_refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.order_combine_pay_recycler)
    RecyclerView recyclerView;

    /**
     * One-based page number sent with each request; it is raised before a load-more and lowered
     * again if that load fails.
     */
    private int pageIndex = 1;
    /**
     * 列表选中的订单个数
     */
    private int selectedCount = 0;
    /**
     * 列表选中的订单总金额
     */
    private double selectedPrice = 0;

    /**
     * Count and amount of every unpaid order given by the filter, not only the loaded ones;
     * select-all restores the selection to these values.
     */
    private int totalCount = 0;

    private double totalPrice = 0;

    /**
     * Accumulates every loaded page and is the adapter's backing list; it stays null until a
     * non-empty first page arrives.
     */
    private List<SimpleOrderItem.OrderData> orderList;

    private CombinePayListAdapter adapter;
    private OrderFilterBean filter;
    /**
     * 是否选择全部进行合并支付
     */
    private boolean isAllSelected = true;
    /**
     * 是否加载了全部的未支付订单
     * 如果是，则全选时等同于点选“全部”
     * 如果否，则全选时以列表中选中项为准
     */
    private boolean isLoadedAll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_combine_pay);
        ButterKnife.bind(this);

        initViews();
        parseArguments();
    }

    private void parseArguments() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            // filter is used without a null check by every later request, so callers must put an
            // OrderFilterBean under this key.
            filter = extras.getParcelable("orders_filter");

            //获取所有的未支付订单数量和总金额，以此作为默认选择项
            String count = filter.getOrderNum();
            // Integer.parseInt throws NumberFormatException unless the count is a plain integer
            // string.
            totalCount = Integer.parseInt(count);

            String price = filter.getOrderPrice();
            // Thousands separators are stripped before parsing, e.g. "1,234.50" becomes 1234.5.
            totalPrice = Double.parseDouble(price.replace(",", ""));

            // Both running sums start at zero, so adding the totals makes the whole set selected
            // by default.
            updateSelection(totalCount, totalPrice);

            requestOrders();
        }
    }

    private void initViews() {
        backBtn.setOnClickListener(this);
        toPayLayout.setOnClickListener(this);
        selectAll.setSelected(isAllSelected);
        selectAll.setOnClickListener(this);
        titleTv.setText(getString(R.string.order_combine_pay_title));
        refreshLayout.setBottomView(new LoadingView(this));
        // Pull-to-refresh is turned off, so the gesture can only reach load-more for the next
        // page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                reloadFirstPage();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadNextPage();
            }
        });
        // Clearing the header is deferred through post so it runs on the UI thread after the
        // current setup pass.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setHeaderView(null);
            }
        });
        recyclerView.setLayoutManager(new DHBLinearLayoutManager(this, OrientationHelper.VERTICAL, false));
    }

    /**
     * 按给定的增量更新页面上的选中订单数量和总金额
     */
    public void updateSelection(int count, double price) {
        selectedCount += count;
        selectedPrice = NumberUtils.add(selectedPrice, price);

        selectNumTv.setText(String.format(getString(R.string.order_count), "" + selectedCount));

        CharSequence rmb = CommonUtils.makeSmallDecimalSpan("¥ " + selectedPrice, R.dimen.dimen_18_dip);
        selectPriceTv.setText(rmb);

        // The pay button is disabled and greyed whenever the summed amount is zero or below, even
        // if the count is still positive.
        if (selectedPrice <= 0) {
            toPayLayout.setEnabled(false);
            toPayLayout.setBackgroundColor(getResources().getColor(R.color.gray1));
        } else {
            toPayLayout.setEnabled(true);
            toPayLayout.setBackgroundResource(R.drawable.button_gradient_bg_orange);

        }
    }

    private void loadNextPage() {
        // Incremented before requesting; showFailed steps it back if the request fails.
        pageIndex += 1;
        requestOrders();
    }

    private void reloadFirstPage() {
        // Drops the list and adapter so the next page-1 result rebuilds both from scratch.
        orderList.clear();
        orderList = null;
        adapter = null;
        pageIndex = 1;

        requestOrders();
    }

    private void requestOrders() {
        presenter.loadUnpaidOrders(filter.getP_map(), filter.getScContent(), pageIndex);
    }

    @Override
    public void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onSuccess(int what, Object result) {

    }

    @Override
    public void showFailed(int what, Object result) {
        switch (what) {
            // On failure 428 the load-more indicator is stopped and the page number is restored,
            // so the next load-more asks for the same page again.
            case 428:
                refreshLayout.finishLoadmore();
                if (pageIndex > 1) {
                    pageIndex -= 1;
                }
                ToastUtils.show(this, getString(R.string.request_fail));
                break;
            case 429:
                // Closes any loading dialog currently showing before reporting the failure.
                LoadingDialog.dismissCurrent();
                ToastUtils.show(this, getString(R.string.request_fail));

                break;
            default:

                break;
        }
        if (d.a) {
            Log.e(TAG, "netWorkRequestFailed: " + result.toString());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;

            case R.id.order_combine_pay_ll2:

                // In all mode the list yields the orders to leave out (type "2"), otherwise the
                // orders to include (type "1"). For example, all selected with A, B, C loaded and
                // B unchecked sends "2" and "B"; with no differing orders the type is sent as an
                // empty string.
                String payType = isAllSelected ? "2" : "1";
                String orderNums = getCheckedOrderNums();
                if ("".equals(orderNums)) {
                    payType = "";
                }
                LoadingDialog.show(this, "");
                presenter.loadCombinedStatistics(filter.getScContent(), filter.getP_map(), payType, orderNums);

                break;

            case R.id.order_combine_pay_select_all:
                // The new mode is the inverse of the button's selected state, which an item
                // uncheck may have cleared while isAllSelected stayed true.
                boolean isAllSeleted = !selectAll.isSelected();
                isAllSelected = isAllSeleted;
                setAllChecked(isAllSeleted);
                // adapter is null before any page has loaded, in which case only the totals
                // change.
                if (adapter != null) {
                    adapter.setAllChecked(isAllSeleted);
                }

                break;
        }
    }

    /**
     * 获取订单列表中选中状态与全选状态不同的订单号，以逗号分割。
     * 注：当全选订单支付时，获取的是不需要支付的订单 反之，获取的是需要支付的订单
     */
    private String getCheckedOrderNums() {
        StringBuilder sb = new StringBuilder();
        // Before any page has loaded orderList is null and no order numbers are collected.
        for (int i = 0; orderList != null && i < orderList.size(); i++) {
            // Only orders whose check state differs from the current mode are collected.
            if (orderList.get(i).is_Checked() != isAllSelected) {
                sb.append(orderList.get(i).getOrders_num());
                sb.append(",");
            }
        }
        // Removes the trailing separator, turning "A,B," into "A,B"; an empty builder is left as
        // is.
        if (sb.lastIndexOf(",") != -1) {
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        return sb.toString();
    }

    /**
     * 点击全选按钮调用此方法
     */
    private void setAllChecked(boolean isAllSeleted) {
        selectAll.setSelected(isAllSeleted);
        if (isAllSeleted) {
            // Resetting first and then adding the filter totals selects every unpaid order,
            // including pages not yet loaded.
            selectedCount = 0;
            selectedPrice = 0;
            updateSelection(totalCount, totalPrice);
        } else {
            // Subtracting the current sums brings both to exactly zero.
            updateSelection(-selectedCount, -selectedPrice);
        }
    }

    @Override
    public void showOrderItem(SimpleOrderItem.OrderItem item) {
        List<SimpleOrderItem.OrderData> tempList = item.getList();

        // New items take the current mode's check state before they are shown, so freshly loaded
        // rows match select-all.
        setOrdersChecked(tempList);

        if (pageIndex == 1) {
            // An empty first page shows the empty view and returns before finishLoadmore and the
            // end-of-list handling.
            if (tempList.size() == 0) {
                showEmptyView();
                return;
            }
            orderList = item.getList();
            adapter = new CombinePayListAdapter(orderList);
            adapter.setListener(new CombinePayListAdapter.OnSelectionChangeListener() {
                @Override
                public void onItemChecked(boolean isChecked, int position) {

                    // The amount comes from the item's account_notpaid string; parseDouble throws
                    // if it is not numeric.
                    double notPaidAccount = Double.parseDouble(orderList.get(position).getAccount_notpaid());
                    if (isChecked) {
                        updateSelection(1, notPaidAccount);
                    } else {
                        updateSelection(-1, -notPaidAccount);
                        //取消选中某项时取消全选状态
                        selectAll.setSelected(isChecked);
                    }
                }

                @Override
                public void onAllChecked() {
                    // A fully checked list restores the filter totals only in all mode or once
                    // every page is loaded, since only then do the checked rows cover all unpaid
                    // orders.
                    if (isAllSelected || isLoadedAll) {
                        setAllChecked(true);
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            if (tempList.size() == 0) {
                //没有更多数据
            } else {
                if (orderList == null) {
                    orderList = new ArrayList<>();
                    adapter = new CombinePayListAdapter(orderList);
                }
                // The old size is the insertion start, so only the appended rows are bound.
                int start = orderList.size();
                orderList.addAll(item.getList());
                adapter.notifyItemRangeInserted(start, tempList.size());
            }
        }
        refreshLayout.finishLoadmore();
        // Once the last page arrives, load-more is disabled and isLoadedAll lets onAllChecked
        // restore the full totals; the toast appears only when a later page was the end.
        if (item.getIs_end()) {
            isLoadedAll = true;
            refreshLayout.setEnableLoadmore(false);
            if (pageIndex > 1) {
                ToastUtils.show(this, getString(R.string.no_more_data));
            }
        }
    }

    @Override
    public void showCombinePay(String unPaidCount, String price, String orderNum) {
        LoadingDialog.dismissCurrent();
        Intent intent = new Intent(this, PayMethodChoiceActivity.class);
        intent.putExtra("from", TAG);
        intent.putExtra("type", "pay");
        intent.putExtra("unPayOrderCount", unPaidCount);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("price", price);
        AppHelper.startActivityWithRightSlide(intent,this);

    }

    private void setOrdersChecked(List<SimpleOrderItem.OrderData> list) {
        if (list != null && list.size() != 0) {
            for (SimpleOrderItem.OrderData id : list) {
                id.setChecked(isAllSelected);
            }
        }
    }

    private void showEmptyView() {
        // Hides both the selection bar and the pay bar so nothing can be paid from an empty list.
        selectAllLayout.setVisibility(View.GONE);
        toPayLayout.setVisibility(View.GONE);
        nodata.setVisibility(View.VISIBLE);
    }

}
