/*
 * Shows the goods of an order in a vertical RecyclerView. onCreate inflates the layout, binds the
 * views, then reads a serialized CheckResult.Goods from the launching Intent under the key "goods"
 * and passes its list to an OrderGoodsListAdapter. If that extra is absent, a toast is shown and
 * the list gets no adapter. The back button only finishes the activity, and onResume and onPause
 * mark the page for Umeng analytics under the class tag.
 */
package com.rs.dhb.order.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.OrderGoodsListAdapter;
import com.rs.dhb.shoppingcar.model.CheckResult;
import com.rs.dhb.view.HorizontalDividerItemDecoration;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 订单商品清单
 */

public class OrderGoodsActivity extends DHBActivity {

    /**
     * Page name given to MobclickAgent so that onPageStart and onPageEnd pair up for this screen.
     */
    private static final String TAG = "OrderGoodsActivity";

    private List<CheckResult.Goods.ListBean> goodsList;

    private String remark;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ib_back)
    ImageButton ibBack;

    private OrderGoodsListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_goods);
        // Binding has to follow setContentView, because it looks up recyclerView and ibBack in the
        // inflated layout, and setupGoodsList and the click listener below use both fields.
        ButterKnife.bind(this);
        setupGoodsList();

        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** 获取商品信息 */
    private void setupGoodsList() {
        // The extra must have been put as a Serializable CheckResult.Goods; a null result takes
        // the toast branch instead of building the list.
        CheckResult.Goods goods = (CheckResult.Goods) getIntent().getSerializableExtra("goods");
        if (goods != null) {
            goodsList = goods.getGoodsList();
            adapter = new OrderGoodsListAdapter(this, goodsList);

            HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                    .color(Color.parseColor("#cccccc"))
                    .sizeResId(R.dimen.dimen_0_5_dip)
                    .build();
            recyclerView.addItemDecoration(itemDecoration);
            recyclerView.setLayoutManager(new DHBLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
        } else {
            ToastUtils.show(OrderGoodsActivity.this, getString(R.string.qingqiushibai_gts));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }
}
