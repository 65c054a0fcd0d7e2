/*
 * Shows a dialog that lists several goods entries and reports what the user does with them through
 * a TimedCallback. The caller passes the list to the constructor and can set a callback and a list
 * height before the dialog is created. onCreate binds the views and builds the adapter over that
 * same list object, so updateCartItem and updateStock change shared entries and then refresh the
 * adapter. When stock checking is on, a quantity change is compared with a per-price stock value
 * from MOrderValetActivity.cacheMap. The row is then marked in or out of stock, and the change is
 * passed on only when stock is sufficient. Tapping the outer layout closes the dialog.
 */
package rs.dhb.manager.view;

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
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.adapter.MMultipleAdapter;
import rs.dhb.manager.order.activity.MOrderValetActivity;
import rs.dhb.manager.placeod.model.MPLGoodsListResult;

public class MutipleGoodsDialog extends Dialog {

    @BindView(R.id.rvGoods)
    RecyclerView mRvGoods;
    @BindView(R.id.layout)
    RelativeLayout mLayout;
    private MMultipleAdapter adapter;
    /**
     * Only the three-argument constructor sets this. The same list object is given to the adapter,
     * so edits made here appear after a notify call.
     */
    private List<MPLGoodsListResult.MPLGoodsList> goodsList;
    /**
     * Fixed list height in pixels; 0 keeps the height from the layout. It is read only in
     * initRecycler, so setListHeight must be called before the dialog is first created to take
     * effect.
     */
    private int listHeight;
    /**
     * Receives code 3 with the entry when a row is clicked, and code 1 with the entry when a
     * quantity change is accepted.
     */
    private TimedCallback callBack;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    private String keyword;

    public void setCallBack(TimedCallback callBack) {
        this.callBack = callBack;
    }

    public MutipleGoodsDialog(@NonNull Context context, @StyleRes int themeResId, List<MPLGoodsListResult.MPLGoodsList> goodsList) {
        super(context, themeResId);
        this.goodsList = goodsList;
    }

    public MutipleGoodsDialog(@NonNull Context context) {
        super(context);
    }

    public MutipleGoodsDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected MutipleGoodsDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * 更新对应规格
     *
     * @param goodsId
     * @param cart_units
     * @param cart_price
     * @param cart_num
     */
    public void updateCartItem(String goodsId, String cart_units, double cart_price, String cart_num) {
        // The adapter stays null until onCreate, so a call before the dialog is created changes
        // nothing, not even the list.
        if (adapter != null) {
            // Only the first entry whose goods_id matches is updated. For example,
            // updateCartItem(id, units, -1, "3") sets the units and the count but keeps the old
            // price, because -1 means "leave price unchanged".
            for (MPLGoodsListResult.MPLGoodsList l : goodsList) {
                if (!goodsId.equals(l.getGoods_id())) continue;
                l.setCart_units(cart_units);
                if (cart_price != -1) l.setCart_price(String.valueOf(cart_price));
                l.setCart_num(cart_num);
                break;
            }
            // Calling notifyDataSetChanged while the RecyclerView is computing layout throws an
            // IllegalStateException, so the refresh is skipped then. The data is already changed
            // and shows on the next refresh.
            if (!mRvGoods.isComputingLayout()) {
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mtp_layout);
        // Runs after setContentView so the window spans the full width and its height wraps the
        // content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binding must happen before initRecycler, which reads mRvGoods.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        initRecycler();
    }

    /**
     * Builds the list over goodsList and routes row clicks and quantity changes from the adapter
     * to callBack. It then applies listHeight if one was set.
     */
    private void initRecycler() {
        mRvGoods.setLayoutManager(new DHBLinearLayoutManager(getContext()));
        adapter = new MMultipleAdapter(R.layout.list_multiple_layout, goodsList);
        adapter.setEnableLoadMore(false);
        adapter.setListener(new ViewCallback() {
            @Override
            public void adapterViewClicked(int position, View view, Object src) {
                // Without a callback a click does nothing, and the dialog does not close. With a
                // callback, the dialog stays open when the entry's multi_id is "0" and closes
                // otherwise.
                if (callBack != null) {
                    callBack.callBack(3, goodsList.get(position));
                    if (!"0".equals(goodsList.get(position).getMulti_id())) {//选中某规格
                        dismiss();
                    }
                }
            }

            @Override
            public void valueChange(int position, Object o) {
                // o is the changed entry; a null entry or a missing callback is ignored.
                if (o != null && callBack != null) {
                    if (MOrderValetActivity.isStockCheckAvailable(getContext())) {
                        //获取代客下单库存
                        MPLGoodsListResult.MPLGoodsList l = (MPLGoodsListResult.MPLGoodsList) o;

                        // Stock is cached per price_id. It may be absent, and then it takes the
                        // non-numeric branch below.
                        String extValue = MOrderValetActivity.cacheMap.get(l.getPrice_id());

                        //单次选中数量
                        double cart_num = 0;
                        // A count that is not numeric is treated as 0.
                        if (StringUtils.isNumeric(l.getCart_num())) {
                            cart_num = Double.valueOf(l.getCart_num());
                        }

                        // Converts the count to base units before comparing it with stock. For
                        // example, 3 middle units at a rate of 4 gives 12.
                        if ("container_units".equals(l.getCart_units())) {
                            cart_num *= Double.valueOf(l.getConversion_number());
                        } else if ("middle_units".equals(l.getCart_units())) {
                            cart_num *= Double.valueOf(l.getBase2middle_unit_rate());
                        }

                        // With numeric stock, the row is short when the converted count exceeds
                        // the limit. The limit is kc when inventory control is on and the cached
                        // stock otherwise. A translation value of 2 never counts as short. For
                        // example, stock "10" and 12 base units marks the row "T" and does not
                        // call the callback.
                        if (StringUtils.isNumeric(extValue)) {
                            Double kx = Double.valueOf(extValue);
                            Double kc = 9.9999999E07;//设置库存为无限大

                            if (cart_num > (ConfigHelper.mInventoryControl() ? kc : kx) && NumberUtils.parseDoubleOrZero(l.getTranslation()).doubleValue() != 2.00) {//库存不足
                                updateStock(0, position, extValue);
                            } else {
                                // Both accepting branches mark the row "F" and forward the change
                                // with code 1; only their order differs.
                                updateStock(8, position, extValue);
                                callBack.callBack(1, o);
                            }
                        } else {
                            callBack.callBack(1, o);
                            updateStock(8, position, extValue);
                        }


                    } else {
                        // With stock checking off, the change is forwarded without touching the
                        // row's stock fields.
                        callBack.callBack(1, o);
                    }
                }
            }
        });
        mRvGoods.setAdapter(adapter);
        // Overrides the layout height only when setListHeight supplied a non-zero value.
        if (listHeight != 0) {
            ViewGroup.LayoutParams layoutParams = mRvGoods.getLayoutParams();
            layoutParams.height = listHeight;
            mRvGoods.setLayoutParams(layoutParams);
        }


    }

    public void setListHeight(int listHeight) {
        this.listHeight = listHeight;
    }

    /**
     * 获取用户商品列表和库存
     */
    private void loadGoodsStock(String clientId, String goodsId, NetworkCallback callback) {
        String url = C.BaseUrl;
        LoadingDialog.display(getContext(), "加载中...");
        Map<String, String> params = new HashMap<String, String>();
        params.put("skey", AppHelper.deviceId);
        params.put("client_id", clientId);
        params.put("goods_id", goodsId);
        Map<String, String> httpParams = new HashMap<String, String>();
        httpParams.put("c", "SynManager");
        httpParams.put("a", "getGoodsListStock");
        httpParams.put("val", JsonUtils.mapToJson(params));
        HttpHelper.postWithCallback(getContext(), callback, url, 2007,
                httpParams);
    }


    /**
     * @param status   0 缺货 其他 不缺货
     * @param position
     */
    public void updateStock(int status, int position, String stock) {
        if (adapter != null && goodsList.get(position) != null) {
            if (status == 0) {
                goodsList.get(position).setIs_out_of_stock("T");
            } else {
                goodsList.get(position).setIs_out_of_stock("F");
            }
            goodsList.get(position).setStock(stock);
            adapter.notifyItemChanged(position);
        }

    }

    /**
     * The outer layout acts as a backdrop; tapping it closes the dialog.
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
