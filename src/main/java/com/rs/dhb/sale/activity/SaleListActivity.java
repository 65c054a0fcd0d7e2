/*
 * Shows the promotion list in a pull-to-refresh RecyclerView and opens a promotion when its row is
 * tapped. The first load and each pull-down both go through requestSales(), and the reply comes
 * back to networkSuccess or networkFailure on this activity. networkSuccess refills the shared
 * sales list in place and calls setupAdapter(), which builds the adapter on the first reply and
 * only notifies it afterwards. The spinner is switched on at start and off after a handled reply
 * or any failure.
 */
package com.rs.dhb.sale.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.SaleListAdapterNew;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.activity.GoodsListActivity;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.sale.model.SaleResult;
import com.rs.dhb.view.HorizontalDividerItemDecoration;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaleListActivity extends DHBActivity implements NetworkCallback {
  /**
   * Page name reported to the analytics start and end calls in onResume and onPause.
   */
  private static final String TAG = "SaleListActivity";
  /**
   * Shared by reference with the adapter and never reassigned, so each reply must clear and refill
   * it rather than replace it.
   */
  private List<SaleResult.Sale> sales = new ArrayList<>();
  private SaleListAdapterNew adapter;

  @BindView(R.id.sale_list)
  RecyclerView saleListV;
  @BindView(R.id.swipeLayout)
  SwipeRefreshLayout refreshLayout;
  @BindView(R.id.ib_back)
  ImageButton ibBack;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sale_list);

    ButterKnife.bind(this);

    // Posted rather than called directly so the spinner is switched on once the view has been
    // attached; the request below then runs while it spins.
    refreshLayout.post(new Runnable() {

      @Override
      public void run() {
        refreshLayout.setRefreshing(true);
      }
    });

    requestSales();
    initViews();
  }

  private void initViews() {
    // 设置下拉进度的主题颜色
    refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
    // Pull distance in pixels needed to fire onRefresh.
    refreshLayout.setDistanceToTriggerSync(100);
    // 设置下拉刷新的按钮的大小
    refreshLayout.setSize(SwipeRefreshLayout.DEFAULT);

    // 下拉时触发SwipeRefreshLayout的下拉动画，动画完毕之后就会回调这个方法
    refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

      @Override
      public void onRefresh() {
        requestSales();
      }
    });

    ibBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    saleListV.setLayoutManager(new DHBLinearLayoutManager(this, DHBLinearLayoutManager.VERTICAL, false));
    HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(this).color(Color.parseColor("#eeeeee")).sizeResId(R.dimen.dimen_22_dip).build();
    saleListV.addItemDecoration(decoration);
  }

  private void setupAdapter() {
    // An empty list gets one blank Sale so the adapter has a row to draw; after a reply with no
    // data, the screen shows that single placeholder instead of nothing.
    if (sales.size() == 0) {
      SaleResult.Sale sale = new SaleResult.Sale();
      sales.add(sale);
    }
    if (adapter == null) {
      adapter = new SaleListAdapterNew(this, sales);
      adapter.setOnItemClickListener(new SaleListAdapterNew.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
          // Full-gift promotions open the goods list with full_gift_id; every other type,
          // including a null type, opens the detail screen with request code 0.
          if ("full_gift".equals(sales.get(position).getPromotion_type())) {
            Intent intent = new Intent(SaleListActivity.this, GoodsListActivity.class);
            intent.putExtra("full_gift_id", sales.get(position).getPromotion_id());
            startActivity(intent);
          } else {
            Intent intent = new Intent(SaleListActivity.this, SaleDetailActivity.class);
            intent.putExtra("promotion_id", sales.get(position).getPromotion_id());
            AppHelper.startActivityForResultWithAnim(intent, SaleListActivity.this, 0);
          }
        }
      });
      saleListV.setAdapter(adapter);
    } else {
      // After the first load the adapter keeps the list it was built with, and each reply
      // refills that same list, so this refresh shows the new data.
      adapter.notifyDataSetChanged();
    }
  }

  private void requestSales() {
    // Builds a two-level form: the inner map travels as a JSON string under val, beside the fixed
    // c and a fields.
    String url = C.BaseUrl;
    Map<String, String> param = new HashMap<String, String>();
    param.put("skey", AppHelper.appName);
    param.put("type", "home");

    Map<String, String> map = new HashMap<String, String>();
    map.put("c", "DingHuo");
    map.put("a", "salePromotionList");
    map.put("val", JsonUtils.mapToJson(param));

    // Request code 1024 is the only case networkSuccess handles, so it must match the case label
    // there.
    HttpHelper.postContext(this, url, 1024, map);
  }

  @Override
  public void networkSuccess(int requestCode, Object object) {
    switch (requestCode) {
      case 1024:
        // The reply is parsed from its toString() text; a null result or a result without data
        // empties the list, leaving only the placeholder row.
        SaleResult saleResult = (SaleResult) JsonUtils.fromJson(object.toString(), SaleResult.class);
        // Both branches stop the spinner once the list has been refilled.
        if (saleResult == null || saleResult.getData() == null) {
          sales.clear();
          setupAdapter();
          refreshLayout.setRefreshing(false);
        } else {
          sales.clear();
          sales.addAll(saleResult.getData().getList());
          setupAdapter();
          if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
          }
        }
        break;
    }
  }

  @Override
  public void networkFailure(int requestCode, Object object) {
    // Stops the spinner for any request code; the list and adapter keep what they held before, and
    // after a failed first load no adapter has been created yet.
    refreshLayout.setRefreshing(false);
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd(TAG);
  }

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart(TAG);
  }
}
