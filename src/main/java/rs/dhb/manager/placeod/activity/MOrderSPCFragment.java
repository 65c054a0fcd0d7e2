/*
 * Shows the goods of an existing order for one client as a cart, lets the manager edit quantities,
 * and submits the result. requestCartList posts with request code 450, and networkSuccess then
 * fills goodsOrders, builds the adapter and shows the bottom bar. Each edit reported through
 * optionListener drops an emptied goods entry and calls updateTotal, which recomputes the total
 * and rebuilds cartList. The submit button checks every option's Min_ok and Available_ok flags
 * and, if none is "F", sends cartList with code 410. That reply either finishes the activity or
 * replaces the list with the server's flagged version.
 */
package rs.dhb.manager.placeod.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.adapter.GoodsOrderAdapter;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.placeod.model.MCartResult;
import rs.dhb.manager.placeod.model.MCheckResult;
import rs.dhb.manager.placeod.model.MOptionsResult;

/**
 * describe:商品列表fgm
 */
public class MOrderSPCFragment extends DHBFragment implements NetworkCallback{
    /**
     * Page name reported to the analytics page start and end calls in onResume and onPause.
     */
    private static final String PAGE_NAME = "MOrderSPCFragment";
    @BindView(R.id.totle_goods)
    TextView selectNumV;
    @BindView(R.id.price)
    TextView priceV;
    @BindView(com.rs.push.R.id.list_item)
    PullToRefreshListView listV;
    @BindView(R.id.addBtn)
    Button addBtn;
    @BindView(R.id.btn_layout)
    RelativeLayout btnLayout;
    @BindView(R.id.layout)
    LinearLayout layout;
    /**
     * Goods shown by the adapter. The adapter wraps this same list, so it is cleared and refilled
     * in place and never reassigned.
     */
    private List<MOptionsResult.GoodsOrder> goodsOrders = new ArrayList<>();
    /**
     * Request rows built by updateTotal, one for each option that has a quantity; empty until an
     * edit first reaches updateTotal.
     */
    private List<Map<String, String>> cartList = new ArrayList<>();
    private BaseAdapter adapter;
    View footerView;

    private String clientId;
    private String orderId;
    /**
     * Stores the ids under the keys that onCreateView reads back; a fragment created any other way
     * has no arguments and fails there.
     */
    public static MOrderSPCFragment newInstance(String clientId,String orderId) {
        MOrderSPCFragment pd = new MOrderSPCFragment();
        Bundle bundle =  new Bundle();
        bundle.putString("clientID",clientId);
        bundle.putString("orderID",orderId);
        pd.setArguments(bundle);
        return pd;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root view's layout_ attributes are not applied from a
        // container.
        View ll = inflater.inflate(R.layout.fgm_m_spc, null);
        ButterKnife.bind(this, ll);
        clientId = getArguments().getString("clientID");
        orderId = getArguments().getString("orderID");
        initViews();
        return ll;
    }

    private void initViews() {
        // The bottom bar stays hidden until a 450 reply brings a non-empty list.
        setBottomBarVisible(false);
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.no_more_data, null);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null);
        listV.setEmptyView(emptyView);
        // Pull to refresh only stamps the current time on the header and closes the spinner after
        // 500 ms; it does not request the cart again.
        listV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity().getApplicationContext(),
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listV.onRefreshComplete();
                    }
                }, 500L);
            }
        });

        addBtn.setText(getString(R.string.jiesuan_jas));
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    //判断购物车所有商品的可订货数量和最小购买数
                    for (MOptionsResult.GoodsOrder order : goodsOrders) {
                        for (MCartResult.MCartoption option : order.getOption_data()) {
                            // Any option with either flag set to "F" blocks the submit: all goods
                            // are expanded so the flagged option is visible, and the list jumps to
                            // its goods entry.
                            if (option.getMin_ok().equals("F") || option.getAvailable_ok().equals("F")){
                                setAllShowOptions(true);
                                scrollToFirstInvalid();
                                return;
                            }
                        }
                    }
                    // Sends cartList as updateTotal last rebuilt it, not goodsOrders itself.
                    submitOrder(cartList);
            }
        });
    }

    /**
     * Request code 450 routes the reply to the 450 branch of networkSuccess. The cart and the
     * client and order ids travel as one JSON string in val, and c and a select the server action.
     */
    public void requestCartList(List<Map<String, String>> cartList){
        LoadingDialog.display(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String,String> requestMap = new HashMap<String, String>();
        Map<String,String> paramsMap = new HashMap<String, String>();
        paramsMap.put("skey", AppHelper.deviceId);
        paramsMap.put("cart", new Gson().toJson(cartList));
        paramsMap.put("client_id",clientId);
        paramsMap.put("orders_id",orderId);

        requestMap.put("c","OrderManager");
        requestMap.put("a","cartListByOrder");
        requestMap.put("val", JsonUtils.mapToJson(paramsMap));

        HttpHelper.postFragment(this,url,450,requestMap);
    }

    public List<MOptionsResult.GoodsOrder> getGoodsOrders() {
        return goodsOrders;
    }

    /**
     * 全部展开/收起
     */
    private void setAllShowOptions(boolean click){
        if (goodsOrders==null || goodsOrders.size()==0)
            return;

        for (MOptionsResult.GoodsOrder order : goodsOrders){
            order.setShowOptions(click);
        }
        // Notifies the adapter now and again 100 ms later through a Handler on the calling
        // thread's looper; type 9999 clicks use the same double refresh.
        adapter.notifyDataSetChanged();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        }, 100L);
    }

    /**
     * 计算金额
     */
    private void updateTotal(){
        double allPrice = 0.00;
        int goodsCount = 0;
        // cartList is rebuilt from scratch on every call, so after each call it matches the
        // current quantities.
        cartList.clear();
        for (MOptionsResult.GoodsOrder order : goodsOrders){
            for (MCartResult.MCartoption option : order.getOption_data()){
                // 统计起订单位变换   number乘以容量比
                double conversion_number= 1;
                double numbers = 0;
                // Options with no quantity are neither counted nor sent. goodsCount counts
                // options, not goods, so one goods entry with two filled options adds 2.
                if (StringUtils.isNullOrEmpty(option.getNumber()))
                    continue;
                else{
                    goodsCount ++;
                }

                // Only container_units applies the order's conversion ratio; any other unit leaves
                // the factor at 1. Example: number 3 in container units with conversion 12 gives
                // msg 36.
                if (!StringUtils.isNullOrEmpty(option.getUnits())&& option.getUnits().equals("container_units")){
                    //如果起订单位与包装单位相同,用容量比*商品输入数量
                    conversion_number= Double.valueOf(order.getConversion_number()) ;
                }
                // A non-numeric quantity or ratio makes Double.valueOf throw
                // NumberFormatException, which aborts the whole total.
                numbers = Double.valueOf(option.getNumber());

                // Both branches give numbers times the factor, because the factor is 1 in the
                // first branch.
                double msg = conversion_number == 1 ? numbers : numbers * conversion_number;

                // Tiers are matched against the converted quantity, so they count base units, and
                // an empty whole price counts as 0. Example: msg 36, whole price 5, tiers 1–9 at
                // 10 and 10+ at 8 give price 8, which adds 8 × 36 = 288 to the total.
                double price = Double.valueOf(StringUtils.isNullOrEmpty(option.getWhole_price())?"0":option.getWhole_price());
                price = computePrice(price,msg,option);

                allPrice +=  (price * (numbers * conversion_number));

                // The row carries the number and units as entered, not the converted count,
                // together with the whole price before any tier.
                Map<String,String> rule = new HashMap<>();

                rule.put("price_id",option.getPrice_id());
                rule.put("offer_whole_price",option.getOffer_whole_price());
                rule.put("goods_id",order.getGoods_id());
                rule.put("number",option.getNumber());
                rule.put("units",option.getUnits());
                rule.put("price",option.getWhole_price());
                cartList.add(rule);
            }
        }
        // Decimal places come from the shared system settings and default to 2 when price_accuracy
        // is empty, so MHomeActivity.systemInfo must be loaded before this runs.
        int priceDigit = !StringUtils.isNullOrEmpty(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy())?Integer.valueOf(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy()):2;
        priceV.setText(NumberUtils.formatDecimals(allPrice,priceDigit));
        selectNumV.setText(getString(R.string.gong_djc)+goodsCount+getString(R.string.zhongshangpin_sx3));
    }

    /**
     * Returns the first tier in list order whose start ≤ msg and whose end is empty, 0 or ≥ msg. If
     * no tier matches, the given price is returned unchanged. Example: tiers 1–9 at 10 and 10–(no
     * end) at 8, with msg 24, give 8. An empty tier price throws NumberFormatException.
     */
    private double computePrice(double price, double msg, MCartResult.MCartoption cartOption) {
        if (cartOption.getNumber_price()!=null && cartOption.getNumber_price().size()>0){
            for (MOptionsResult.NumberPrice numPrice : cartOption.getNumber_price()) {
                double min = StringUtils.isNullOrEmpty(numPrice.getStart()) ? 0 : Double.valueOf(numPrice.getStart());
                double max = StringUtils.isNullOrEmpty(numPrice.getEnd()) ? 0 : Double.valueOf(numPrice.getEnd());
                if (max == 0 && msg >= min) {
                    price = Double.valueOf(numPrice.getPrice());
                    break;
                }
                if (msg >= min && msg <= max) {
                    price = Double.valueOf(numPrice.getPrice());
                    break;
                }
            }
        }
        return price;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
    }

    private void submitOrder(List<Map<String, String>> cartList){
        LoadingDialog.display(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String,String> requestMap = new HashMap<String, String>();
        Map<String,String> paramsMap = new HashMap<String, String>();
        paramsMap.put("skey", AppHelper.deviceId);
        paramsMap.put("cart", new Gson().toJson(cartList));
        paramsMap.put("client_id",clientId);
        paramsMap.put("orders_id",orderId);

        requestMap.put("c","OrderManager");
        requestMap.put("a","orderSubmitByOrder");
        requestMap.put("val", JsonUtils.mapToJson(paramsMap));

        HttpHelper.postFragment(this,url,410,requestMap);
    }

    /**
     *滚动到第一条不合规范的商品
     */
    private void scrollToFirstInvalid(){
        // Index i is the position passed to setSelection on the inner ListView. The outer loop
        // stops at the first goods entry that has any flagged option.
        for (int i=0; i<goodsOrders.size(); i++){
            MOptionsResult.GoodsOrder order = goodsOrders.get(i);
            boolean flag = false;
            for (MCartResult.MCartoption option : order.getOption_data()){
                if (option.getAvailable_ok().equals("F")|| option.getMin_ok().equals("F")) {
                    listV.getRefreshableView().setSelection(i);
                    flag=true;break;
                }
            }
            if (flag)
                break;
        }
    }

    @Override
    public void networkSuccess(int totalCount, Object result) {
        // The int parameter carries the request code given to postFragment: 410 for submit and 450
        // for the cart list.
        switch (totalCount){
            case 410:
                MCheckResult cResult = (MCheckResult) JsonUtils.fromJson(result.toString(), MCheckResult.class);
                if (cResult != null) {
                    //是否下单成功
                    if (!StringUtils.isNullOrEmpty(cResult.getData().getIs_success()) && "true".equals(cResult.getData().getIs_success())){
                        MHomeActivity.cartGoodsMap.clear();
                        getActivity().finish();
                    }else{
                        // Otherwise the server's list replaces the local one, so its Min_ok and
                        // Available_ok flags can be shown and scrolled to.
                        if (goodsOrders!=null)
                            goodsOrders.clear();
                        goodsOrders.addAll(cResult.getData().getList());
                        setAllShowOptions(true);
                        scrollToFirstInvalid();
                    }
                } else {
                    ToastUtils.show(getContext(),getString(R.string.shujucuowu_jmv));
                }
                break;
            case 450:
                MCartResult result_cart = (MCartResult) JsonUtils.fromJson(result.toString(), MCartResult.class);
                // An empty or unparsable reply leaves goodsOrders untouched and hides the bottom
                // bar.
                if (result_cart != null && result_cart.getData() != null && result_cart.getData().getList() != null && result_cart.getData().getList().size() > 0) {
                    goodsOrders.clear();
                    goodsOrders.addAll(result_cart.getData().getList());
                    // The adapter is created on the first non-empty reply and only notified after
                    // that, because it wraps the same goodsOrders list.
                    if (adapter == null) {
                        adapter = new GoodsOrderAdapter(goodsOrders, getContext(), optionListener);
                        listV.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    listV.getRefreshableView().addFooterView(footerView);
                    // Here the total comes from the server; the local calculation replaces it
                    // after the first edit.
                    priceV.setText(result_cart.getData().getTotal_price());
                    setAllShowOptions(true);
                    setBottomBarVisible(true);
                } else {
                   setBottomBarVisible(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Failed requests are ignored: no message is shown and the current list stays.
     */
    @Override
    public void networkFailure(int totalCount, Object result) {

    }
    private void setBottomBarVisible(boolean visible){
        if (visible){
            btnLayout.setVisibility(View.VISIBLE);
        }else
            btnLayout.setVisibility(View.GONE);
    }

    /**
     * Callback passed to GoodsOrderAdapter; row edits and clicks come back to this fragment
     * through it.
     */
    private ViewCallback optionListener = new ViewCallback() {
        @Override
        public void valueChange(int type, Object value) {
             // Removes at most one goods entry per call, the first with a null or empty option
             // list. The break ends the for-each right after the removal, which could otherwise
             // throw ConcurrentModificationException on the next step.
             for (MOptionsResult.GoodsOrder order : goodsOrders){
                 if (order.getOption_data()==null || order.getOption_data().size()==0) {
                     goodsOrders.remove(order);
                     adapter.notifyDataSetChanged();
                     break;
                 }

             }
            // Totals and cartList are recomputed after every value change, including one that
            // removed an entry.
            updateTotal();
            if (cartList.size()>0){}
        }

        @Override
        public void adapterViewClicked(int type, View v, Object value) {
            // Type 9999 only forces the same immediate and 100 ms delayed redraw as
            // setAllShowOptions, without changing any flags.
            if (type == 9999){
                adapter.notifyDataSetChanged();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                }, 100L);
            }
        }
    };
}
