/*
 * Shows the lines of one order that can be returned and lets the user pick items and quantities.
 * It keeps a running count and price total, asks the server to pre-check the return, and passes
 * the outcome to the host activity. onCreate reads the order id and number from the arguments.
 * onCreateView inflates and binds the views, takes the host activity as an EventCallback, and
 * requests the goods (request code 506). That reply fills orderLists and builds the adapter and OK
 * button. A valid OK click stores selectedList and posts a pre-submit (code 504). Its reply may
 * first show a confirmation dialog, then dispatches REQUEST_RETURN with the returned sign and
 * hides this fragment's content.
 */
package com.rs.dhb.order.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.ReturnGoodsAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.callback.EventCallback;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.dhb.order.model.ReturnSubmitItem;
import com.rs.dhb.order.model.ShipsContent;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.common.DialogFactory;
import rs.dhb.manager.view.DHBDialog;

/**
 * 申请退货
 */
public class ReturnGoodsFragment extends DHBFragment implements NetworkCallback {
    private static final String TAG = "ReturnGoodsFragment";
    /**
     * Event code sent to the host activity through EventCallback.dispatchEvent when a return is
     * confirmed.
     */
    public static final int REQUEST_RETURN = 300;

    @BindView(R.id.return_goods_ok)
    Button okBtn;
    @BindView(R.id.return_goods_item)
    ListView pullLV;
    @BindView(R.id.return_goods_count)
    TextView goodsCountV;
    @BindView(R.id.return_goods_price)
    TextView priceV;
    /**
     * Made visible only when the goods reply contains no returnable lines.
     */
    @BindView(R.id.return_goods_no_data)
    TextView noData;
    @BindView(R.id.return_goods_bar)
    RelativeLayout returnGoodsBar;

    /**
     * The host activity, cast in onCreateView; the host must implement EventCallback or that cast
     * throws.
     */
    private EventCallback callback;

    private String orderId;
    private String orderNum;
/**
 * Kept so setContentHidden can hide the whole fragment after submission.
 */
View rootView;

    private ReturnGoodsAdapter adapter;



    /**
     * Filled from the 506 reply and handed to the adapter.
     */
    private List<OrderDetailResult.OrderList> orderLists;
    /**
     * Set only when every selected line has a valid quantity; read by submitReturn and
     * submitWithSign.
     */
    private List<OrderDetailResult.OrderList> selectedList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read here, before onCreateView, because loadReturnGoods needs orderId.
        // Without a bundle, orderId stays null and is sent as a null orders_id.
        readArguments();

    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getString("orderID");
            orderNum = bundle.getString("orderNum");
        }
    }

    /**
     * Stores both ids in the argument Bundle rather than fields, so the fragment can read them
     * again in onCreate after recreation.
     */
    public static ReturnGoodsFragment newInstance(String orderID, String orderNum) {
        Bundle bundle = new Bundle();
        bundle.putString("orderID", orderID);
        bundle.putString("orderNum", orderNum);
        ReturnGoodsFragment fragment=new ReturnGoodsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Depends on rootView, so it only works after onCreateView has run.
     */
    public void setContentHidden(boolean isHidden) {

        if (isHidden) {
            rootView.setVisibility(View.GONE);

        } else {
            rootView.setVisibility(View.VISIBLE);

        }
    }

    @Nullable
    @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         // Inflated with no parent, so the layout root's own layout_* attributes are not applied.
         rootView=inflater.inflate(R.layout.fgm_return_goods,null);
        ButterKnife.bind(this,rootView);
        callback=(EventCallback)getActivity();
        // The load is started on every view creation. The list and button are only wired once the
        // 506 reply arrives.
        loadReturnGoods();
        return rootView;
    }


    /**
     * Runs from the 506 handler even when orderLists is null or empty, so the button is always
     * wired.
     */
    private void setupViews() {
        adapter = new ReturnGoodsAdapter(orderLists, getContext(), selectionCallback);
        pullLV.setAdapter(adapter);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<Integer, OrderDetailResult.OrderList> maps = adapter.getSelectedItems();
                // Nothing selected shows a prompt, and nothing is sent.
                if (maps == null || maps.size() == 0) {
                    ToastUtils.show(getContext(), getString(R.string.qingxuanze_hfc));
                } else if (adapter.isChanged()) {
                    List<OrderDetailResult.OrderList> orderLists=new ArrayList<OrderDetailResult.OrderList>();
                    Iterator<Integer> iterator=maps.keySet().iterator();
                    while (iterator.hasNext()){
                        OrderDetailResult.OrderList orderList=maps.get(iterator.next());
                        // Each selected line needs a non-empty, numeric, non-zero quantity. For
                        // example, "0" and "" stop here and "2.5" passes. The first bad line
                        // aborts the whole submit, and selectedList keeps its previous value.
                        String number=orderList.getSelCount();
                        if (number==null||"".equals(number)
                                ||!StringUtils.isNumber(number)
                                ||Double.valueOf(number)==0
                                ){
                            ToastUtils.show(getContext(),getString(R.string.qingshuru_gw5));
                            return;
                        }else{
                            orderLists.add(orderList);
                        }

                    }

                    selectedList=orderLists;
                    submitReturn();

                } else {
                    ToastUtils.show(getContext(), getString(R.string.qingshuru_gw5));
                }


            }
        });
    }

    /**
     * Builds one ReturnSubmitItem per selected line. Each carries the fragment's order number, the
     * chosen quantity (selCount) and the line's unit price (orders_price). The list is serialized
     * to JSON under "returnslist", and all params are wrapped as a JSON string in "val". Code 504
     * routes the reply to networkSuccess.
     */
    private void submitReturn() {

        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppHelper.appName);
        List<ReturnSubmitItem> returnSubmitItems=new ArrayList<>();
        for (OrderDetailResult.OrderList orderList:selectedList){
            ReturnSubmitItem returnSubmitItem=new ReturnSubmitItem();
            returnSubmitItem.setGoods_id(orderList.getGoods_id());
            returnSubmitItem.setOptions_id(orderList.getOptions_id());
            returnSubmitItem.setOrders_list_id(orderList.getOrders_list_id());
            returnSubmitItem.setOrders_num(orderNum);
            returnSubmitItem.setReturns_number(orderList.getSelCount());
            returnSubmitItem.setReturns_price(orderList.getOrders_price());
            // Each selected line's getGoods() must be non-null here, or this throws.
            returnSubmitItem.setConversion_number(orderList.getGoods().getConversion_number());
            returnSubmitItems.add(returnSubmitItem);
        }
            params.put("returnslist",new Gson().toJson(returnSubmitItems));
            params.put("source_device","android");


        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("c", "DingHuo");
        urlParams.put("a", "preReturnsGoodsSubmit");
        urlParams.put("val", JsonUtils.mapToJson(params));
        HttpHelper.postFragment(this, url, 504, urlParams);
    }

    /**
     * Asks for the returnable goods of orderId; code 506 routes the reply to the branch that fills
     * orderLists.
     */
    private void loadReturnGoods() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppHelper.appName);
        params.put("orders_id", orderId);
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("c", "DingHuo");
        urlParams.put("a", "ordersReturnGoods");
        urlParams.put("val", JsonUtils.mapToJson(params));
        HttpHelper.postFragment(this, url, 506, urlParams);
    }


    /**
     * Takes the number that NumberUtils.extractNumber finds in the text and wraps every occurrence
     * of it in an orange font tag, then appends a line break. For example, if "return 3 items"
     * yields "3", the result is "return <font color='#fe4600'>3</font> items<br/>".
     */
    private String highlightKeyword(String keyWord){
        String key=NumberUtils.extractNumber(keyWord);
        return keyWord.replace(key,"<font color='#fe4600'>"+key+"</font>")+"<br/>";
    }

    /**
     * The adapter calls this with its current selection map; the count and total price are
     * recomputed from scratch each time.
     */
    private ViewCallback selectionCallback = new ViewCallback() {
        @Override
        public void valueChange(int position, Object value) {

        }

        @Override
        public void adapterViewClicked(int position, View view, Object object) {
            if (object != null) {
                Map<Integer, OrderDetailResult.OrderList> maps = (Map<Integer, OrderDetailResult.OrderList>) object;
                goodsCountV.setText("" + maps.size());
                Iterator<Integer> itr = maps.keySet().iterator();
                double price = 0;
                while (itr.hasNext()) {
                    OrderDetailResult.OrderList orderList = maps.get(itr.next());
                    // orders_price must parse as a double, or parseDouble throws.
                    double tempPrice = Double.parseDouble(orderList.getOrders_price());
                    // An empty or non-numeric quantity counts as 0. For example, price "12.5" with
                    // quantity "2" adds 25.0, while quantity "abc" adds 0.
                    String selCount = Double.valueOf(!StringUtils.isEmpty(orderList.getSelCount())
                            && StringUtils.isNumber(orderList.getSelCount()) ? orderList.getSelCount() : "0") + "";
                    price += Double.valueOf(selCount) * tempPrice;
                }
                // Decimal places come from the goods config price_accuracy; when it is empty, the
                // total is formatted with 0 decimals.
                int accuracy = 0;
                if (!StringUtils.isEmpty(DhbApplication.config.getGoods_set().getPrice_accuracy())) {
                    accuracy = Integer.valueOf(DhbApplication.config.getGoods_set().getPrice_accuracy());
                }
                priceV.setText(NumberUtils.format(price, accuracy));
            }

        }
    };

    /**
     * Passes [orderNum, selectedList, sign] to the host with REQUEST_RETURN and argument 0. It
     * then hides this fragment, leaving the host to carry the return forward.
     */
    private void submitWithSign(String sign) {


        Object[] params = new Object[3];
        params[0] = orderNum;
        params[1] = selectedList;
        params[2] = sign;
        callback.dispatchEvent(REQUEST_RETURN, 0, params);

        setContentHidden(true);
    }


    @Override
    public void onPause() {
        super.onPause();
        // onPageEnd here and onPageStart in onResume bracket the visible period for analytics
        // under TAG.
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void networkSuccess(int requestCode, Object response) {
        switch (requestCode) {
            // If data has field1, a dialog is built from field1 and field2 (with their numbers
            // highlighted) followed by field3 as-is. Confirming submits with returnsSign, and
            // cancelling only dismisses. Without field1 but with returnsSign, it submits straight
            // away. With neither, nothing follows.
            case 504:
                if (JsonUtils.getJsonValue(response.toString(), "data") != null) {
                    if (JsonUtils.getJsonValue(response.toString(), "data", "field1") != null) {
                        // When field1 is present, field2, field3 and returnsSign are expected too;
                        // any of them missing makes toString throw.
                        StringBuffer stringBuffer=new  StringBuffer(highlightKeyword(JsonUtils.getJsonValue(response.toString(), "data", "field1").toString())).
                                append(highlightKeyword(JsonUtils.getJsonValue(response.toString(), "data", "field2").toString())).
                                append(JsonUtils.getJsonValue(response.toString(), "data", "field3").toString());
                        final String sign = JsonUtils.getJsonValue(response.toString(), "data", "returnsSign").toString();

                        DialogFactory.createSpannedDialog(getContext(), new DHBDialog.DialogClickListener() {
                            @Override
                            public void onPositiveClick(DHBDialog dialog, View view, Object arg) {
                                submitWithSign(sign);
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegativeClick(DHBDialog dialog, View view, Object arg) {

                                dialog.dismiss();
                            }
                        }, Html.fromHtml(stringBuffer.toString())).show();
                    } else if (JsonUtils.getJsonValue(response.toString(), "data", "returnsSign") != null) {
                        submitWithSign(JsonUtils.getJsonValue(response.toString(), "data", "returnsSign").toString());
                    }
                }

                break;
            case 506:
                // The reply's getData() must be non-null here.
                ShipsContent contents = (ShipsContent) JsonUtils.fromJson(response.toString(), ShipsContent.class);
                orderLists = contents.getData().getOrderslist();
                if (orderLists == null || orderLists.size() == 0) {
                    noData.setVisibility(View.VISIBLE);
                } else {
                    // The bottom bar is shown only when there are lines to return.
                    returnGoodsBar.setVisibility(View.VISIBLE);
                    returnGoodsBar.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Returning true consumes every touch on the bar, so touches there
                            // never reach the views beneath it.
                            return true;
                        }
                    });
                }
                setupViews();
                break;
            default:
                break;
        }
    }

    @Override
    public void networkFailure(int requestCode, Object error) {
        switch (requestCode) {
            default:
                break;
        }

    }

}
