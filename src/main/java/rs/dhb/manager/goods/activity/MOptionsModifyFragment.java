/*
 * Shows one goods option's name, option text, count, barcode and prices, and lets the user edit
 * the barcode (typed or scanned), the whole, selling and purchase prices, and a list of stage or
 * level prices before saving them. newInstance puts the goods and price ids in the arguments.
 * onCreateView reads them, limits price input by the system's quantitative accuracy and asks
 * MModifyOptionsPresent to load; the presenter answers through showData, which fills the views and
 * only then wires the set-all and save buttons. optionsData and priceAdapter, set in showData, are
 * shared by the set-all click and savePrice. A successful save ends in modifySuccess, which needs
 * the host to be MGoodsModifyActivity.
 */
package rs.dhb.manager.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.sm.CaptureActivity;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.DecimalInputFilter;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.view.RealHeightListView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import rs.dhb.manager.adapter.MModifyLevelAdapter;
import rs.dhb.manager.adapter.StagePriceAdapter;
import rs.dhb.manager.goods.model.MModifyGoodsDetail;
import rs.dhb.manager.goods.model.MModifyOptionsResult;
import rs.dhb.manager.goods.model.MModifyResult;
import rs.dhb.manager.goods.present.MModifyOptionsPresent;
import rs.dhb.manager.goods.view.MModifyOptionsView;
import rs.dhb.manager.home.activity.MHomeActivity;

public class MOptionsModifyFragment extends Fragment implements MModifyOptionsView {

    private static final String TAG = "MOptionsModifyFragment";

    /**
     * Both come from the arguments in onCreateView. An empty priceId hides rows in showData and
     * lets savePrice skip its whole price check.
     */
    private String priceId;
    private String goodsId;

    @BindView(R.id.name_d)
    TextView nameV;
    @BindView(R.id.cat_d)
    TextView optionsV;
    @BindView(R.id.num_d)
    TextView numV;
    @BindView(R.id.num_layout)
    RelativeLayout numLayout;
    @BindView(R.id.num_line)
    TextView numLine;
    @BindView(R.id.code_d)
    EditText codeV;
    @BindView(R.id.code_sch_scan)
    ImageView scanBtn;
    @BindView(R.id.code_line)
    TextView codeLine;
    @BindView(R.id.code_layout)
    RelativeLayout codeLayout;
    @BindView(R.id.price_layout)
    LinearLayout priceLayout;
    @BindView(R.id.od_price_d)
    EditText wholePriceV;
    @BindView(R.id.mk_price_d)
    EditText sellingPriceV;
    @BindView(R.id.in_price_d)
    EditText inPriceV;
    @BindView(R.id.desc2)
    TextView tipsV;
    @BindView(R.id.price_d)
    TextView setAllBtn;
    @BindView(R.id.stage_price_layout)
    LinearLayout levelLayout;
    @BindView(R.id.lev_price_layout)
    LinearLayout levLayout;
    @BindView(R.id.options_lv)
    RealHeightListView listV;
    @BindView(R.id.btn_ok)
    Button saveBtn;
    @BindView(R.id.price)
    TextView setTextV;
    /**
     * Set by showData; its price list is the same list object handed to the adapter, and set-all
     * writes into its entries.
     */
    private MModifyOptionsResult.MModifyOptionsData optionsData;
    private BaseAdapter priceAdapter;
    /**
     * Created once in loadData and reused by savePrice. savePrice only runs from the save button
     * that showData wires after loading, so the presenter is non-null there.
     */
    private MModifyOptionsPresent presenter;

    /**
     * Sent with the scanner launch in showData and matched in onActivityResult, so only the
     * scanner's result changes the barcode field.
     */
    private static final int REQUEST_CODE_SCAN = 100;

    public static MOptionsModifyFragment newInstance(String goodsId, String priceId) {
        MOptionsModifyFragment fragment = new MOptionsModifyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("goods_id",goodsId);
        bundle.putString("price_id",priceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN) {
            // The scanned text is read from the bundle under "ewm", key "erweima"; if any level is
            // missing, the barcode stays unchanged.
            if (data != null && data.getExtras() != null && data.getExtras().getBundle("ewm") != null) {
                String code = data.getExtras().getBundle("ewm").getString("erweima");
                // When the result has a colon, the part between the first and second colon is
                // kept; "a:123:b" gives "123". A result shorter than seven characters without a
                // colon leaves the field unchanged.
                if(code.contains(":")){
                    // The limit of -1 keeps empty pieces, so "a:" gives "" and clears the field.
                    code = code.split(":", -1)[1];
                }else if (code.length() < 7) {
                    return;
                }else {
                    // drop the 7-character prefix of the scan result
                    code = code.substring(7,code.length());
                }
                codeV.setText(code);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_m_options_mdf, null);
        ButterKnife.bind(this, view);
        // getArguments is dereferenced directly, so the fragment must be created through
        // newInstance.
        priceId = getArguments().getString("price_id");
        goodsId = getArguments().getString("goods_id");
        // Stays 0 when the system info, its goods settings or the accuracy text is missing; a
        // non-integer accuracy makes parseInt throw.
        int accuracy = 0;
        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null && !StringUtils.isNullOrEmpty(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy())) {
            accuracy = Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy());
        }
        // With accuracy 0 the three price fields take digits only, up to 7 characters. Otherwise
        // each gets a DecimalInputFilter with that accuracy, for example 2, and keeps the input
        // type from the layout. setFilters replaces the fields' existing filters in both branches.
        if(accuracy == 0){
            wholePriceV.setInputType(InputType.TYPE_CLASS_NUMBER);
            wholePriceV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            sellingPriceV.setInputType(InputType.TYPE_CLASS_NUMBER);
            sellingPriceV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            inPriceV.setInputType(InputType.TYPE_CLASS_NUMBER);
            inPriceV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        }else {
            wholePriceV.setFilters(new InputFilter[]{new DecimalInputFilter(accuracy)});
            sellingPriceV.setFilters(new InputFilter[]{new DecimalInputFilter(accuracy)});
            inPriceV.setFilters(new InputFilter[]{new DecimalInputFilter(accuracy)});
        }

        // 请求网络，获取数据
        loadData();
        return view;
    }

    private void loadData() {
        // Built once and reused; the loading dialog is shown before the request starts.
        if (presenter == null) {
            presenter = new MModifyOptionsPresent(this);
        }
        presenter.showLoding();
        presenter.loadData(this, goodsId, priceId);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same page name, so analytics time each
        // visible period.
        MobclickAgent.onPageEnd("MOptionsModifyFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MOptionsModifyFragment");
    }

    @Override
    public void showLoding() {
        LoadingDialog.show(getActivity(),getString(R.string.jiazaizhong_kh6));
    }

    @Override
    public void showData(MModifyOptionsResult.MModifyOptionsData data) {
        optionsData = data;
        // An empty price id hides the count, code and price rows; the name, options and price list
        // stay visible.
        if (StringUtils.isNullOrEmpty(priceId)) {
            numLayout.setVisibility(View.GONE);
            numLine.setVisibility(View.GONE);
            codeLayout.setVisibility(View.GONE);
            codeLine.setVisibility(View.GONE);
            priceLayout.setVisibility(View.GONE);
        }
        nameV.setText(data.getGoods_name());
        optionsV.setText(data.getOption_name());
        numV.setText(data.getOptions_goods_num());
        codeV.setText(data.getOptions_barcode());
        // Opens CaptureActivity for a result under REQUEST_CODE_SCAN; the scanned code arrives in
        // onActivityResult.
        scanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.startFragmentForResult(new Intent(getActivity(), CaptureActivity.class), MOptionsModifyFragment.this, REQUEST_CODE_SCAN);
            }
        });
        wholePriceV.setText(data.getWhole_price());
        sellingPriceV.setText(data.getSelling_price());
        inPriceV.setText(data.getPurchase_price());
        // Stage prices hide set-all, show the stage header and use StagePriceAdapter; any other
        // type shows level prices with MModifyLevelAdapter.
        if("number_price".equals(data.getGoods_price_type())){
            setTextV.setText(getString(R.string.jietijia_dbw));
            setAllBtn.setVisibility(View.GONE);
            levelLayout.setVisibility(View.VISIBLE);
            levLayout.setVisibility(View.GONE);
            // Pads the stage list in place to three rows with empty entries: one stage from the
            // server gets two added, and three or more get none. The padding stays in optionsData.
            int stageConut = data.getPrice().getData().size();
            for(int i = 0; i < 3 - stageConut; i++){
                MModifyResult.MPriceData newData = new MModifyResult.MPriceData();
                data.getPrice().getData().add(newData);
            }
            priceAdapter = new StagePriceAdapter(data.getPrice().getData());
            listV.setAdapter(priceAdapter);
        }else {
            tipsV.setText(getString(R.string.butongke_iac));
            setTextV.setText(getString(R.string.dengjijia_br9));
            levelLayout.setVisibility(View.GONE);
            levLayout.setVisibility(View.VISIBLE);
            // The level adapter gets the same list object that set-all later edits, which is why
            // set-all notifies it after changing entries.
            priceAdapter = new MModifyLevelAdapter(data.getPrice().getData());
            listV.setAdapter(priceAdapter);
        }
        // Fills every level price from its percentage of the whole price in the field. With a
        // percent of 90 and a whole price of 50, the level price is 45.0. An empty whole price
        // stops with a toast, as the save does; any other non-numeric one makes parseDouble throw.
        setAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String wholePrice = wholePriceV.getText().toString();
                if(StringUtils.isNullOrEmpty(wholePrice)){
                    ToastUtils.show(getContext(),getString(R.string.dinghuojia_ge3));
                    return;
                }
                for (MModifyResult.MPriceData priceData : optionsData.getPrice().getData()) {
                    // Entries whose type_percent is not numeric keep their current price.
                    if(StringUtils.isNumeric(priceData.getType_percent())){
                        priceData.setWhole_price(String.valueOf(Double.parseDouble(priceData.getType_percent()) / 100.0 * Double.parseDouble(wholePrice)));
                    }
                }
                if(priceAdapter != null){
                    priceAdapter.notifyDataSetChanged();
                }
            }
        });
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePrice();
            }
        });
    }

    @Override
    public void modifySuccess() {
        // The host cast throws ClassCastException, after the toast has shown, if the fragment sits
        // in any activity other than MGoodsModifyActivity.
        ToastUtils.show(getContext(), getString(R.string.xiugaichenggong_cgx));
        ((MGoodsModifyActivity) getActivity()).refreshAfterModify();
    }

    private void savePrice(){
        String wholePrice = wholePriceV.getText().toString();
        // An empty whole price is rejected only when a price id is given; an empty price id hides
        // the whole price row, so it is not asked for.
        if(StringUtils.isNullOrEmpty(wholePrice) && !StringUtils.isNullOrEmpty(priceId)){
            ToastUtils.show(getContext(),getString(R.string.dinghuojia_ge3));
            return;
        }
        // Ends up as a JSON object of price keys to whole prices, sent as the detail's
        // price_detail.
        Map<String,String>priceMap = new HashMap<>();
        // StagePriceAdapter builds its own map from its rows. Otherwise the map is built from
        // optionsData, keyed by num for number_price and by type_id for other types, with each
        // entry's whole price as the value. Entries sharing a key overwrite each other, so with
        // two entries of type_id "3" only the later price is sent.
        if(priceAdapter != null && priceAdapter instanceof StagePriceAdapter){
            priceMap = ((StagePriceAdapter) priceAdapter).getNumPriceMap();
        }else {
            for (MModifyResult.MPriceData modifyPriceData : optionsData.getPrice().getData()) {
                if("number_price".equals(optionsData.getGoods_price_type())){
                    priceMap.put(modifyPriceData.getNum(),modifyPriceData.getWhole_price());
                }else {
                    priceMap.put(modifyPriceData.getType_id(),modifyPriceData.getWhole_price());
                }
            }
        }
        String priceString = JsonUtils.mapToJson(priceMap);
        MModifyGoodsDetail detail = new MModifyGoodsDetail();
        detail.setGoods_id(goodsId);
        detail.setPrice_id(priceId);
        // Empty selling, whole and purchase prices and an empty barcode are sent as null, not as
        // empty text.
        detail.setSelling_price(StringUtils.isNullOrEmpty(sellingPriceV.getText().toString()) ? null : sellingPriceV.getText().toString());
        detail.setWhole_price(StringUtils.isNullOrEmpty(wholePrice) ? null : wholePrice);
        detail.setPurchase_price(StringUtils.isNullOrEmpty(inPriceV.getText().toString()) ? null : inPriceV.getText().toString());
        detail.setBase_barcode(!StringUtils.isNullOrEmpty(codeV.getText().toString()) ? codeV.getText().toString() : null);
        detail.setPrice_detail(priceString);
        // The presenter sends the detail; success comes back through modifySuccess.
        presenter.modify(MOptionsModifyFragment.this,detail);
    }
}
