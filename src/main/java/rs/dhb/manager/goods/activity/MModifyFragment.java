/*
 * Lets a manager edit one goods record. onCreateView reads the goods id from the arguments and
 * asks MModifyGoodsPresent to load it. The presenter calls showData, which fills the banner, tags,
 * trading options and prices, and picks a price-list adapter from is_multi and the price type.
 * Edits stay in the bound views and in the loaded modifyData price list until the save button runs
 * submitModify, which packs them into an MModifyGoodsDetail for the presenter; modifySuccess then
 * tells the host activity. Save and set-all read modifyData, so they depend on showData having
 * run, and the host must be both an EventCallback and an MGoodsModifyActivity, since both casts
 * happen at runtime.
 */
package rs.dhb.manager.goods.activity;

import android.content.Context;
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.rs.push.R;
import com.rs.dhb.base.adapter.GoodsBigImgAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.EventCallback;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.view.ImagePreviewPopup;
import com.rs.dhb.view.TextBgHintView;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.sm.CaptureActivity;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.DecimalInputFilter;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.view.RealHeightListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.adapter.MDetailModifyOptionsAdapter;
import rs.dhb.manager.adapter.MModifyLevelAdapter;
import rs.dhb.manager.adapter.StagePriceAdapter;
import rs.dhb.manager.goods.model.MModifyGoodsDetail;
import rs.dhb.manager.goods.model.MModifyResult;
import rs.dhb.manager.goods.present.MModifyGoodsPresent;
import rs.dhb.manager.goods.view.MModifyGoodsView;
import rs.dhb.manager.home.activity.MHomeActivity;

/**
 * Implements MModifyGoodsView so the presenter can drive the loading dialog, the data display and
 * the success callback.
 */
public class MModifyFragment extends Fragment implements MModifyGoodsView {
    @BindView(R.id.root)
    ScrollView scrollView;
    @BindView(R.id.goods_detail_indicate_view)
    RollPagerView imgV;
    @BindView(R.id.name_d)
    TextView nameV;
    @BindView(R.id.cat_d)
    TextView categV;
    @BindView(R.id.pp_d)
    TextView brandV;
    @BindView(R.id.tag1)
    TextView tag1;
    @BindView(R.id.tag2)
    TextView tag2;
    @BindView(R.id.tag3)
    TextView tag3;
    @BindView(R.id.tag4)
    TextView tag4;
    @BindView(R.id.sj_d)
    TextView putawayV;
    @BindView(R.id.code_d)
    EditText codeV;
    @BindView(R.id.code_sch_scan)
    ImageView scanBtn;
    @BindView(R.id.limit1)
    TextView trans1V;
    @BindView(R.id.limit2)
    TextView trans2V;
    @BindView(R.id.limit3)
    TextView trans3V;
    @BindView(R.id.units_d)
    TextView convertUnitsV;
    @BindView(R.id.units_d2)
    TextView unitsV;
    @BindView(R.id.od_price_d)
    EditText wholePriceV;
    @BindView(R.id.mk_price_d)
    EditText sellingPriceV;
    @BindView(R.id.in_price_d)
    EditText purchasePriceV;
    @BindView(R.id.desc_line)
    RelativeLayout lineV;
    @BindView(R.id.desc2)
    TextView singleInfo;
    @BindView(R.id.options_d)
    TextView setAllBtn;
    @BindView(R.id.options_layout2)
    LinearLayout stageLayout;
    @BindView(R.id.stage_price_layout)
    LinearLayout levelLayout;
    @BindView(R.id.lev_price_layout)
    LinearLayout levLayout;
    @BindView(R.id.options_lv)
    RealHeightListView listV;
    @BindView(R.id.btn_ok)
    Button saveBtn;
    @BindView(R.id.op_set)
    TextView setTextV;
    @BindView(R.id.options)
    TextView optionsV;
    @BindView(R.id.modify_btn)
    ImageView modifyBtn;

    /**
     * Also used as the analytics page name, started in onResume and ended in onPause.
     */
    private static final String TAG = "MModifyFragment";
    /**
     * Request code for the barcode scanner launched from the scan button; onActivityResult handles
     * only this code.
     */
    private static final int REQUEST_CODE = 100;

    /**
     * Host activity seen as EventCallback, set in onAttach; raises event 100 (sub page, with a row
     * tag or null) and event 200 (with the goods id).
     */
    private EventCallback callback;

    /**
     * Last record passed to showData; the padding step, the auto-calculate action and submitModify
     * all read or change its price list in place.
     */
    private MModifyResult.MModifyData modifyData;
    private MModifyGoodsPresent presenter;

    private String goodsId;

    /**
     * Set only in the two single-spec branches of showData; the multi-spec adapter is a local, so
     * submitModify and the set-all refresh never reach it through this field.
     */
    private BaseAdapter adapter;

    /**
     * Created on the first banner tap and then reused, so it keeps the image array from that first
     * tap; cleared in onDestroy.
     */
    private ImagePreviewPopup imageViewer;

    /**
     * Stores the id under "goods_id", the key onCreateView reads back, so the fragment should be
     * created through this method.
     */
    public static MModifyFragment newInstance(String goodsId) {
        MModifyFragment fragment = new MModifyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", goodsId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast needs the host activity to implement EventCallback; any other host fails here
        // with a ClassCastException.
        callback = (EventCallback) getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE:
                // Only results that carry the "ewm" bundle are handled; a cancelled scan with null
                // data leaves the barcode field unchanged.
                if (data != null && data.getExtras() != null && data.getExtras().getBundle("ewm") != null) {
                    Bundle bundle = data.getExtras().getBundle("ewm");
                    String result = bundle.getString("erweima");
                    String finalV;
                    if (result.contains(":")) {
                        // The -1 limit keeps trailing empty parts, and the second part is always
                        // taken, e.g. "a:123" gives "123" and "a:b:c" gives "b".
                        String[] vs = result.split(":", -1);
                        finalV = vs[1];
                    } else if (result.length() >= 7) {
                        // Without a colon the first 7 characters are dropped; a shorter result
                        // leaves the barcode field unchanged.
                        finalV = result.substring(7, result.length());
                    } else {
                        break;
                    }
                    // Reached only when a value was extracted, because the short no-colon case
                    // breaks out first; e.g. a 10-character result keeps its last 3 characters.
                    codeV.setText(finalV);
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Assumes arguments were set by newInstance.
        goodsId = getArguments().getString("goods_id");
        View v = inflater.inflate(R.layout.fgm_m_modify, null);
        ButterKnife.bind(this, v);
        // Number of decimal places allowed in prices, from the home activity's system settings; it
        // stays 0 when those settings or the accuracy value are missing.
        int precise = 0;
        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null &&
                !StringUtils.isNullOrEmpty(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy())) {
            precise = Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy());
        }
        // With 0 decimals the three price fields take whole numbers only, at most 7 characters (up
        // to 9999999); setFilters replaces any filters from the layout.
        if (precise == 0) {
            wholePriceV.setInputType(InputType.TYPE_CLASS_NUMBER);
            wholePriceV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            sellingPriceV.setInputType(InputType.TYPE_CLASS_NUMBER);
            sellingPriceV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            purchasePriceV.setInputType(InputType.TYPE_CLASS_NUMBER);
            purchasePriceV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        } else {
            // With, say, 2 decimals each field gets a DecimalInputFilter(2), and its input type
            // stays as the layout set it.
            wholePriceV.setFilters(new InputFilter[]{new DecimalInputFilter(precise)});
            sellingPriceV.setFilters(new InputFilter[]{new DecimalInputFilter(precise)});
            purchasePriceV.setFilters(new InputFilter[]{new DecimalInputFilter(precise)});
        }
        // Runs after ButterKnife.bind so the views exist when the presenter calls showLoding and
        // showData.
        loadData();

        // The save listener is set again in showData; modifyBtn is wired only here.
        saveBtn.setOnClickListener(new ClickHandler());
        modifyBtn.setOnClickListener(new ClickHandler());
        return v;
    }

    public void loadData() {
        // The presenter is created once and reused when loadData is called again.
        if (presenter == null) {
            presenter = new MModifyGoodsPresent(this);
        }
        // The loading dialog opens before the request so it covers the whole load.
        presenter.showLoding();
        presenter.loadData(this, goodsId);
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
    public void onDestroy() {
        // Drops the popup reference so the preview does not outlive the fragment.
        releaseImageViewer();
        super.onDestroy();
    }

    private void releaseImageViewer() {
        imageViewer = null;
    }

    @Override
    public void showLoding() {
        LoadingDialog.show(getActivity(), getString(R.string.jiazaizhong_kh6));
    }

    @Override
    public void showData(MModifyResult.MModifyData data) {
        // Stored first because the padding loop, set-all and submitModify later work on this same
        // object.
        this.modifyData = data;
        // 展示Banner
        String[] imgs = data.getPicture().toArray(new String[0]);
        setupBanner(imgs);
        nameV.setText(data.getGoods_name());
        categV.setText(data.getCategory_name());
        brandV.setText(data.getBrand_name());
        bindTags(data.getTags());
        // Only an exact "T" marks the goods as on shelf; any other value, including null, leaves
        // it unselected.
        if ("T".equals(data.getPutaway())) {
            putawayV.setSelected(true);
        } else {
            putawayV.setSelected(false);
        }
        // The listeners are attached here, after the views hold data, so toggles act on loaded
        // state.
        putawayV.setOnClickListener(new ClickHandler());
        codeV.setText(data.getBase_barcode());
        scanBtn.setOnClickListener(new ClickHandler());
        bindTransTypes(data.getTranslation_type());
        convertUnitsV.setText(data.getBase_multi_name());
        unitsV.setText(data.getBase_units());
        wholePriceV.setText(data.getWhole_price());
        sellingPriceV.setText(data.getSelling_price());
        purchasePriceV.setText(data.getPurchase_price());
        setAllBtn.setOnClickListener(new ClickHandler());

        // Three layouts: multi-spec shows the options block and a per-spec list; a single spec
        // with number_price shows tiered rows; any other single-spec price type shows level rows
        // with auto-calculate.
        if ("T".equals(data.getIs_multi())) {
            lineV.setVisibility(View.VISIBLE);
            singleInfo.setVisibility(View.GONE);
            stageLayout.setVisibility(View.VISIBLE);
            levelLayout.setVisibility(View.GONE);
            levLayout.setVisibility(View.GONE);
            setAllBtn.setVisibility(View.VISIBLE);
            if ("number_price".equals(data.getGoods_price_type())) {
                setTextV.setText(getString(R.string.jietijia_dbw));
            } else {
                setTextV.setText(getString(R.string.dengjijia_br9));
            }
            // Row clicks in the multi-spec list reach optionsListener, which passes the row's user
            // object to openSubPage.
            MDetailModifyOptionsAdapter optionsAdapter = new MDetailModifyOptionsAdapter(data.getPrice().getData());
            optionsAdapter.setAdapterListener(optionsListener);
            listV.setAdapter(optionsAdapter);
        } else {
            stageLayout.setVisibility(View.GONE);
            if ("number_price".equals(data.getGoods_price_type())) {
                lineV.setVisibility(View.GONE);
                singleInfo.setVisibility(View.VISIBLE);
                setAllBtn.setVisibility(View.GONE);
                levLayout.setVisibility(View.GONE);
                levelLayout.setVisibility(View.VISIBLE);
                optionsV.setText(getString(R.string.jietijia_dbw));
                // 补全
                int count = modifyData.getPrice().getData().size();
                for (int i = 0; i < 3 - count; i++) {
                    MModifyResult.MPriceData priceData = new MModifyResult.MPriceData();
                    modifyData.getPrice().getData().add(priceData);
                }
                // The adapter gets the same list as modifyData, so rows edited there are what
                // getNumPriceMap returns at submit time.
                adapter = new StagePriceAdapter(modifyData.getPrice().getData());
                listV.setAdapter(adapter);
            } else {
                lineV.setVisibility(View.VISIBLE);
                singleInfo.setVisibility(View.GONE);
                setAllBtn.setVisibility(View.VISIBLE);
                levelLayout.setVisibility(View.GONE);
                levLayout.setVisibility(View.VISIBLE);
                // This text switches the set-all button to auto-calculate; the click handler
                // compares the button's text to choose that path, and any other text opens the sub
                // page.
                setAllBtn.setText(getString(R.string.zidongjisuan_lpj));
                optionsV.setText(getString(R.string.dengjijia_br9));
                adapter = new MModifyLevelAdapter(data.getPrice().getData());
                listV.setAdapter(adapter);
            }
        }
        saveBtn.setOnClickListener(new ClickHandler());
        // Scrolls back to the top after refilling, since the list height may have changed.
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void modifySuccess() {
        ToastUtils.showToast(getContext(), getString(R.string.xiugaichenggong_cgx));
        // The host must be an MGoodsModifyActivity; it is told to handle the finished change.
        MGoodsModifyActivity activity = (MGoodsModifyActivity) getActivity();
        activity.onGoodsModified();
    }

    /**
     * Reads the current view state back into one detail object; nothing is sent unless the
     * wholesale price is filled in.
     */
    private void submitModify() {
        String goodsId = this.goodsId;
        String whole_price = wholePriceV.getText().toString();
        if (StringUtils.isNullOrEmpty(whole_price)) {
            ToastUtils.showToast(getContext(), getString(R.string.dinghuojia_ge3));
            return;
        }
        String priceId = modifyData.getPrice().getPrice_id();
        String selling_price = sellingPriceV.getText().toString();
        String purchase_price = purchasePriceV.getText().toString();
        String barcode = codeV.getText().toString();
        // Each selected tag adds the id that bindTags stored as its view tag, in order tag1 to
        // tag4; unselected tags add nothing.
        TextView[] arrays = new TextView[]{tag1, tag2, tag3, tag4};
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < arrays.length; i++) {
            if (arrays[i].isSelected()) {
                String tagsId = arrays[i].getTag().toString();
                ids.add(tagsId);
            }
        }

        // Takes the first selected trading option, or null if none is selected; the click handler
        // keeps at most one selected.
        String translation = null;
        TextView[] transViews = new TextView[]{trans1V, trans2V, trans3V};
        for (int i = 0; i < transViews.length; i++) {
            if (transViews[i].isSelected()) {
                translation = transViews[i].getTag().toString();
                break;
            }
        }
        // Maps the putaway toggle back to the same "T"/"F" values showData read.
        String putaway = putawayV.isSelected() ? "T" : "F";

        String price_json = null;
        // 单规格商品变更
        if ("F".equals(modifyData.getIs_multi())) {
            Map<String, String> map = new HashMap<>();
            // The tiered adapter supplies its own map; otherwise each row maps its num
            // (number_price) or its type_id to its wholesale price, and a repeated key keeps the
            // last row's price.
            if (adapter != null && adapter instanceof StagePriceAdapter) {
                map = ((StagePriceAdapter) adapter).getNumPriceMap();
            } else {
                for (MModifyResult.MPriceData p : modifyData.getPrice().getData()) {
                    if ("number_price".equals(modifyData.getGoods_price_type())) {
                        map.put(p.getNum(), p.getWhole_price());
                    } else {
                        map.put(p.getType_id(), p.getWhole_price());
                    }
                }
            }
            price_json = JsonUtils.mapToJson(map);
        }
        MModifyGoodsDetail detail = new MModifyGoodsDetail();
        detail.setGoods_id(goodsId);
        detail.setPrice_id(priceId);
        detail.setTags_id(ids);
        detail.setTranslation(translation);
        detail.setSelling_price(selling_price);
        detail.setWhole_price(whole_price);
        detail.setPurchase_price(purchase_price);
        detail.setPutaway(putaway);
        detail.setBase_barcode(barcode);
        detail.setPrice_detail(price_json);
        // The presenter sends the detail; modifySuccess runs when the change succeeds.
        presenter.modify(this, detail);
    }

    private void setupBanner(final String... urls) {
        if (getContext() != null) {
            // The hint view is added only while a context exists; the adapter and click listener
            // are set in any case.
            TextBgHintView view = new TextBgHintView(getContext(), CommonUtils.getDimenPixelById(R.dimen.dimen_29_dip));
            imgV.setHintView(view);
        }
        imgV.setAdapter(new GoodsBigImgAdapter(urls, false));
        imgV.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // An empty image list shows a toast instead of opening the preview.
                if (urls == null || urls.length == 0) {
                    ToastUtils.showToast(getContext(), getString(R.string.meiyoutu_j0i));
                    return;
                }
                // 显示大图
                showBigImage(position, urls);
            }
        });
    }

    private void showBigImage(int position, String... images) {
        if (imageViewer == null) {
            imageViewer = new ImagePreviewPopup(getActivity(), images);
        }
        MGoodsModifyActivity activity = (MGoodsModifyActivity) getActivity();
        // The popup is anchored to the host activity's navLayout, which needs the host to be an
        // MGoodsModifyActivity.
        imageViewer.showAtPosition(activity.navLayout, position);
    }

    /**
     * 标签
     */
    private void bindTags(List<MModifyResult.MTags> tags) {
        // Tag i fills view i in order; views past the end of the list keep their layout state and
        // get no click listener.
        TextView[] arrays = new TextView[]{tag1, tag2, tag3, tag4};
        for (int i = 0; i < tags.size(); i++) {
            MModifyResult.MTags tag = tags.get(i);
            arrays[i].setText(tag.getTags_name());
            arrays[i].setTag(tag.getTags_id());
            String flag = tag.getFlag();
            // A flag of "1" means selected; any other value clears the selection.
            if (flag.equals("1")) {
                //选中
                arrays[i].setSelected(true);
            } else {
                //未选中
                arrays[i].setSelected(false);
            }
            arrays[i].setOnClickListener(new ClickHandler());
        }
    }

    /**
     * 交易方式
     */
    private void bindTransTypes(List<MModifyResult.MTransType> transTypes) {
        // Trading option i fills view i; its translation value becomes the view tag that
        // submitModify reads back.
        TextView[] arrays = new TextView[]{trans1V, trans2V, trans3V};
        for (int i = 0; i < transTypes.size(); i++) {
            MModifyResult.MTransType transType = transTypes.get(i);
            arrays[i].setText(transType.getTranslation_name());
            arrays[i].setTag(transType.getTranslation());
            String flag = transType.getFlag();
            if (flag.equals("1")) {
                //选中
                arrays[i].setSelected(true);
            } else {
                //未选中
                arrays[i].setSelected(false);
            }
            arrays[i].setOnClickListener(new ClickHandler());
        }
    }

    /**
     * Value changes are ignored; only row clicks do anything, each opening the sub page for that
     * row.
     */
    private ViewCallback optionsListener = new ViewCallback() {
        @Override
        public void valueChange(int position, Object obj) {

        }

        @Override
        public void adapterViewClicked(int position, View v, Object user) {
            openSubPage(user.toString());
        }
    };

    private void openSubPage(String tag) {
        // Event 100 carries a row tag from the multi-spec list, or null from the set-all button.
        callback.dispatchEvent(100, 0, tag);
    }

    /**
     * Holds no state, so each view gets its own instance and the handler branches on the clicked
     * view's id.
     */
    private class ClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tag1:
                    // Each tag toggles on its own, so any number of tags can be selected.
                    tag1.setSelected(tag1.isSelected() ? false : true);
                    break;
                case R.id.tag2:
                    tag2.setSelected(tag2.isSelected() ? false : true);
                    break;
                case R.id.tag3:
                    tag3.setSelected(tag3.isSelected() ? false : true);
                    break;
                case R.id.tag4:
                    tag4.setSelected(tag4.isSelected() ? false : true);
                    break;
                case R.id.sj_d:
                    putawayV.setSelected(putawayV.isSelected() ? false : true);
                    break;
                case R.id.limit1:
                    // The three trading options act as a radio group that can be cleared: clicking
                    // one clears the other two, then toggles itself. With limit1 on, a click on
                    // limit2 turns limit1 off and limit2 on; a second click on limit2 leaves none
                    // selected.
                    if (trans2V.isSelected() || trans3V.isSelected()) {
                        trans2V.setSelected(false);
                        trans3V.setSelected(false);
                    }
                    trans1V.setSelected(trans1V.isSelected() ? false : true);
                    break;
                case R.id.limit2:
                    if (trans1V.isSelected() || trans3V.isSelected()) {
                        trans1V.setSelected(false);
                        trans3V.setSelected(false);
                    }
                    trans2V.setSelected(trans2V.isSelected() ? false : true);
                    break;
                case R.id.limit3:
                    if (trans1V.isSelected() || trans2V.isSelected()) {
                        trans1V.setSelected(false);
                        trans2V.setSelected(false);
                    }
                    trans3V.setSelected(trans3V.isSelected() ? false : true);
                    break;
                case R.id.btn_ok:
                    submitModify();
                    break;
                case R.id.code_sch_scan:
                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                    // The scanner reports back to this fragment through onActivityResult with
                    // REQUEST_CODE.
                    AppHelper.startFragmentForResult(intent, MModifyFragment.this, REQUEST_CODE);
                    break;
                case R.id.modify_btn:
                    // Event 200 carries this fragment's goods id to the host.
                    callback.dispatchEvent(200, 0, goodsId);
                    break;
                case R.id.options_d:
                    // Set-all needs a wholesale price first, then chooses its action by the
                    // button's current text.
                    TextView modifyType = (TextView) v;
                    String whole_price = wholePriceV.getText().toString();
                    if (StringUtils.isNullOrEmpty(whole_price)) {
                        ToastUtils.showToast(getContext(), getString(R.string.dinghuojia_ge3));
                        return;
                    }
                    if (getString(R.string.zidongjisuan_lpj).equals(modifyType.getText())) {
                        List<MModifyResult.MPriceData> priceData = modifyData.getPrice().getData();
                        for (int i = 0; i < priceData.size(); i++) {
                            MModifyResult.MPriceData item = priceData.get(i);
                            String type_percent = item.getType_percent();
                            if (StringUtils.isNumeric(type_percent)) {
                                // Each row's price is its percent of the wholesale price, e.g.
                                // type_percent "80" and wholesale "50" give 0.8 * 50 = 40.0,
                                // stored as "40.0"; rows whose percent fails isNumeric keep their
                                // price.
                                double percent = Double.parseDouble(type_percent) / 100.00;
                                modifyData.getPrice().getData().get(i).setWhole_price(String.valueOf(percent * Double.parseDouble(whole_price)));
                            }
                        }
                        // The level adapter was built on this same list, so a refresh is enough to
                        // show the new prices.
                        if (adapter != null) adapter.notifyDataSetChanged();
                    } else {
                        // Any other button text opens the sub page with no row tag.
                        openSubPage(null);
                    }
                    break;
            }
        }
    }
}
