/*
 * Shows the goods of one order grouped by stock and lets the user confirm the outbound shipment.
 * onCreateView reads the arguments, creates OutStoreCartPresenter and asks it to load the order.
 * The presenter answers through the ShipCartView methods, which fill the stock tab row, the goods
 * list and the summary text. Choosing a stock tab marks it selected and asks the presenter for
 * that stock's goods, and the confirm button hands the order id and type back to the presenter.
 */
package rs.dhb.manager.order.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.view.HorizontalDividerItemDecoration;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rs.dhb.manager.adapter.MOutStockCartAdapter;
import rs.dhb.manager.adapter.MStockNameAdapter;
import rs.dhb.manager.order.model.MOutStoreCartResult;
import rs.dhb.manager.order.presenter.OutStoreCartPresenter;
import rs.dhb.manager.order.presenter.OutStoreCartView;
import rs.dhb.manager.order.view.ShipCartView;

public class MOutStoreGoodsFragment extends DHBFragment implements ShipCartView {

    private static final String TAG = "MOutStoreGoodsFragment";
    @BindView(R.id.store_layout)
    RecyclerView mStoreTab;
    @BindView(R.id.cart_list)
    RecyclerView mCartList;
    @BindView(R.id.store_name)
    TextView mStoreName;
    @BindView(R.id.btn_ok)
    TextView mBtnOk;
    Unbinder unbinder;
    /**
     * Declared as OutStoreCartView but holds an OutStoreCartPresenter; all loading and confirming
     * goes through it.
     */
    private OutStoreCartView presenter;
    //是否是联采
    private boolean isUnion;
    private int type;

    public static MOutStoreGoodsFragment newInstance(String orderID, int type, boolean isUnion) {
        Bundle b = new Bundle();
        b.putString("orderId", orderID);
        b.putInt("type", type);
        b.putBoolean("isUnion", isUnion);
        MOutStoreGoodsFragment floorFragment = new MOutStoreGoodsFragment();
        floorFragment.setArguments(b);
        return floorFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fmg_m_out_store_cart_layout, null);
        unbinder = ButterKnife.bind(this, view);
        isUnion = getArguments().getBoolean("isUnion");
        type = getArguments().getInt("type");
        // Built with the host activity, this fragment as its view, and the union flag. It must
        // exist before loadData runs and before the confirm button can be clicked.
        presenter = new OutStoreCartPresenter(getActivity(), this, isUnion);
        String orderId = getArguments().getString("orderId");
        presenter.loadData(orderId);
        // The confirm listener captures orderId here, while type is read from the field when the
        // click happens.
        setupCartList(orderId);
        return view;
    }

    private void setupCartList(final String orderId) {
        mCartList.setLayoutManager(new DHBLinearLayoutManager(getContext()));
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder
                (getContext())
                .color(Color.parseColor("#cccccc")).sizeResId(R.dimen.dimen_0_5_dip).build();
        mCartList.addItemDecoration(itemDecoration);
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.confirmShip(orderId, type);
            }
        });
        // Union orders of type 0 label the button with R.string.querenfahuo_gp4, and all other
        // orders use R.string.querenchuku_w4o.
        if (isUnion && type == 0) {
            mBtnOk.setText(getString(R.string.querenfahuo_gp4));
        } else
            mBtnOk.setText(getString(R.string.querenchuku_w4o));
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void showProgress() {
        LoadingDialog.show(getContext(), "加载中...");
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String error) {
        // Errors go to the host detail screen with a true flag; on any other host they are
        // dropped.
        if (getActivity() != null && getActivity() instanceof MOrderDetailActivity)
            ((MOrderDetailActivity) getActivity()).refreshDetail(error, true);
    }

    @Override
    public void showStockList(final List<MOutStoreCartResult.DataBean.StockListBean> stockList) {
        mStoreTab.setLayoutManager(new DHBLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        MStockNameAdapter adapter = new MStockNameAdapter(R.layout.item_sotck_layout, stockList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Exactly one stock stays selected: the clicked index i is set and all others are
                // cleared. Clicking index 2 of 4 leaves only entry 2 selected.
                for (int j = 0; j < stockList.size(); j++) {
                    MOutStoreCartResult.DataBean.StockListBean stockListBean = stockList.get(j);
                    if (j == i) {
                        stockListBean.setSelected(true);
                    } else
                        stockListBean.setSelected(false);
                }
                baseQuickAdapter.notifyDataSetChanged();
                presenter.selectGoods(stockList.get(i).getStock_id());
            }
        });
        adapter.bindToRecyclerView(mStoreTab);
        presenter.selectGoods(stockList.get(0).getStock_id());
    }

    @Override
    public void showShipGoods(List<MOutStoreCartResult.DataBean.ShipGoodsBean> goodsBeanList, boolean
            isMustBarcode) {
        // Each call replaces the list with a new adapter and passes isMustBarcode through to it.
        MOutStockCartAdapter adapter = new MOutStockCartAdapter(goodsBeanList, isMustBarcode);
        mCartList.setAdapter(adapter);
    }

    @Override
    public void showMessage(String message) {
        // The message is appended after the R.string.bencichu_zpe prefix.
        mStoreName.setText(getString(R.string.bencichu_zpe) + message);
    }

}
