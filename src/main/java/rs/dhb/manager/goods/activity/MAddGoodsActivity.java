/*
 * Edits one goods' form and hands every check and network step to an injected MAddGoodsPresenter.
 * Clicks call presenter methods, and the presenter answers through the MAddGoodsView callbacks
 * below (showDefault, setCategory, setBrand, addSingleOK and the error methods). The chosen
 * category, brand, tags and translation live in fields so submit can pass them along with the text
 * fields. Sub-pages come back through onActivityResult under request codes 100 (units), 200
 * (single price), 300 (goods details or pictures) and 400 (options marked set). The saved flag,
 * set once a save succeeds, decides whether leaving reports a refresh to the caller.
 */
package rs.dhb.manager.goods.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.categry.model.CategoryResult;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.adapter.MAddGoodsImgsAdapter;
import rs.dhb.manager.adapter.MGoodsTagAdapter;
import rs.dhb.manager.goods.component.DaggerGoodsComponent;
import rs.dhb.manager.goods.model.MAddGoodsResult;
import rs.dhb.manager.goods.model.MGoodsImage;
import rs.dhb.manager.goods.model.MPictureResult;
import rs.dhb.manager.goods.model.MSinglePriceResult;
import rs.dhb.manager.goods.model.MUnitSetResult;
import rs.dhb.manager.goods.model.SideSlipBean;
import rs.dhb.manager.goods.module.GoodsActivityModule;
import rs.dhb.manager.goods.present.MAddGoodsPresenter;
import rs.dhb.manager.goods.view.MAddGoodsView;
import rs.dhb.manager.view.CommonSideslipDialog;

/**
 * Add a goods, or edit one ("goods_id" with "is_edit"): name, number, category, brand, model,
 * units (MAddUnitActivity), single price with level and stage prices (MSinglePriceAddActivity),
 * option prices (MOptionsPriceAddActivity), on-shelf state, keywords, description and pictures.
 * MAddGoodsPresenter checks and saves it (saveGoods). Returns RESULT_OK with "refresh" once saved.
 * Also the home button route /m/goods/add.
 */
@Route(path = "/m/goods/add")
public class MAddGoodsActivity extends DHBActivity implements MAddGoodsView {

    /**
     * Filled by the Dagger inject(this) call in onCreate and null until then, so nothing may call
     * it before that call runs.
     */
    public MAddGoodsPresenter presenter;

    private EditText nameV, numV, modelV, keywordsV, contentV;
    private TextView titleV, categoryV, brandV, unitsV, priceV, optionsV, putawayV, saveBtn, saveMoreBtn;
    private RecyclerView imgsV, tagsV;
    private ImageButton backBtn;

    private String goodsId;
    private boolean isEdit;
    /**
     * Current category choice. parentId and levelNum only go to the category dialog as params,
     * while categoryId is also sent by submit. All stay null until setCategory gets a non-empty
     * id.
     */
    private String categoryId, categoryName, parentId, levelNum;
    private String brandId, brandName;
    /**
     * Rebuilt by submit from the selected tags just before each save, so the starting empty string
     * is never sent.
     */
    private String goodsType = "";
    /**
     * Sent with every submit. It stays 1 unless showDefault receives a numeric translation.
     */
    private int translation = 1;
    /**
     * Becomes true in addSingleOK and never returns to false; back() then answers RESULT_OK with
     * "refresh".
     */
    private boolean saved;
    /**
     * The list from showDefault, also given to MGoodsTagAdapter. submit reads is_selected from
     * these same objects. It is null until showDefault runs.
     */
    private List<MAddGoodsResult.DataBean.TagsBean> tags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_add_goods);
        goodsId = getIntent().getStringExtra("goods_id");
        isEdit = getIntent().getBooleanExtra("is_edit", false);
        // Injection must come before the listeners and getDefaultData below, since both use
        // presenter. The module receives goodsId and isEdit as they stand at this moment.
        DaggerGoodsComponent.newBuilder().goodsModule(new GoodsActivityModule(this, goodsId, isEdit, null)).build().inject(this);
        backBtn = (ImageButton) findViewById(R.id.ibtn_back);
        titleV = (TextView) findViewById(R.id.home_title);
        nameV = (EditText) findViewById(R.id.goods_name);
        numV = (EditText) findViewById(R.id.goods_num);
        modelV = (EditText) findViewById(R.id.goods_model);
        keywordsV = (EditText) findViewById(R.id.goods_keywords);
        contentV = (EditText) findViewById(R.id.goods_content);
        categoryV = (TextView) findViewById(R.id.goods_category);
        brandV = (TextView) findViewById(R.id.goods_brand);
        unitsV = (TextView) findViewById(R.id.goods_units);
        priceV = (TextView) findViewById(R.id.goods_price);
        optionsV = (TextView) findViewById(R.id.goods_options_price);
        putawayV = (TextView) findViewById(R.id.goods_putaway);
        saveBtn = (TextView) findViewById(R.id.btn_save);
        saveMoreBtn = (TextView) findViewById(R.id.btn_save_more);
        imgsV = (RecyclerView) findViewById(R.id.goods_imgs);
        tagsV = (RecyclerView) findViewById(R.id.goods_tags);
        imgsV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tagsV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        titleV.setText(getString(isEdit ? R.string.mgoods_edit_title : R.string.mgoods_add_title));
        // A new goods starts on shelf; showDefault overwrites this from the loaded data.
        putawayV.setSelected(true);

        // One listener serves every clickable view and picks the action by view id.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.ibtn_back) {
                    back();
                } else if (id == R.id.goods_category) {
                    presenter.loadCategoryData();
                } else if (id == R.id.goods_brand) {
                    presenter.loadBrand();
                } else if (id == R.id.goods_units) {
                    presenter.jump2SetUnit();
                } else if (id == R.id.goods_price) {
                    presenter.jump2SetSinglePrice(false);
                } else if (id == R.id.goods_options_price) {
                    // Option prices need a saved goods. goodsId comes from the intent, or from
                    // addSingleOK after the first save.
                    if (StringUtils.isNullOrEmpty(goodsId)) {
                        ToastUtils.show(MAddGoodsActivity.this, getString(R.string.mgoods_save_first));
                    } else {
                        presenter.jump2OptionsSet(text(nameV), text(numV), goodsId);
                    }
                } else if (id == R.id.goods_putaway) {
                    putawayV.setSelected(!putawayV.isSelected());
                } else if (id == R.id.btn_save) {
                    submit(true);
                } else if (id == R.id.btn_save_more) {
                    submit(false);
                }
            }
        };
        for (View v : new View[]{backBtn, categoryV, brandV, unitsV, priceV, optionsV, putawayV, saveBtn, saveMoreBtn}) {
            v.setOnClickListener(click);
        }
        // Loads the defaults, or the goods being edited; the presenter answers through
        // showDefault.
        presenter.getDefaultData();
    }

    /**
     * Returns trimmed text, or an empty string when getText() is null, so submit never passes null
     * for a text field.
     */
    private static String text(TextView v) {
        return v.getText() == null ? "" : v.getText().toString().trim();
    }

    /**
     * Builds goodsType as the comma-joined ids of the tags whose is_selected is "T". For example,
     * tags 3 (T), 5 (F) and 7 (T) give "3,7"; a comma is added only once the builder already holds
     * an id. The putaway value becomes "T" or "F" from putawayV's selected state.
     */
    private void submit(boolean justSave) {
        StringBuilder selectedTags = new StringBuilder();
        if (tags != null) {
            for (MAddGoodsResult.DataBean.TagsBean tag : tags) {
                if ("T".equals(tag.getIs_selected())) selectedTags.append(selectedTags.length() > 0 ? "," : "").append(tag.getTags_id());
            }
        }
        goodsType = selectedTags.toString();
        presenter.submit(justSave, text(nameV), text(numV), categoryId, brandId, text(modelV), goodsType,
                translation, putawayV.isSelected() ? "T" : "F", null, text(keywordsV), text(contentV));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Most results carry "finish_data", so a missing Intent or a non-OK code ends here.
        // Request 300 is the exception: MGoodsModifyActivity answers RESULT_OK with no Intent, and
        // that alone reloads the form.
        if (resultCode != Activity.RESULT_OK || data == null) {
            if (requestCode == 300 && resultCode == Activity.RESULT_OK) presenter.getDefaultData();
            return;
        }
        switch (requestCode) {
            case 100:
                // 100 is the unit page; the chosen units go straight to the presenter.
                presenter.setUnitBean((MUnitSetResult.DataBean) data.getSerializableExtra("finish_data"));
                break;
            case 200: {
                MSinglePriceResult.MSinglePriceData price = (MSinglePriceResult.MSinglePriceData) data.getSerializableExtra("finish_data");
                presenter.setSinglePriceData(price);
                // A null price clears the shown whole price, and the presenter still receives the
                // null.
                priceV.setText(price == null ? "" : price.getWhole_price());
                break;
            }
            case 300:
                // 300 with an Intent also reloads, since the goods' details or pictures may have
                // changed.
                presenter.getDefaultData();
                break;
            case 400:
                // 400 only marks option prices as set; nothing is reloaded.
                optionsV.setSelected(true);
                break;
        }
    }

    private void back() {
        // Without a successful save no result is set, so the caller gets the default result and no
        // refresh.
        if (saved) {
            setResult(Activity.RESULT_OK, new Intent().putExtra("refresh", true));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    // ---------- MAddGoodsView ----------

    @Override
    public void showUnittext(String unitsText) {
        unitsV.setText(unitsText);
    }

    /**
     * Pictures are changed on the goods' pictures page, once the goods is saved; an edited goods
     * opens its details page first (its pictures, prices and options).
     */
    @Override
    public void addAndChangeImgs(List<MPictureResult.MPictureData> pictures, String goodsId) {
        // Pictures need a saved goods id. "pictures" is !isEdit: a new goods opens the pictures
        // page first, an edited one opens the details page first. Either way the return arrives as
        // request 300 and reloads the form.
        if (StringUtils.isNullOrEmpty(goodsId)) {
            ToastUtils.show(this, getString(R.string.mgoods_save_first));
            return;
        }
        Intent intent = new Intent(this, MGoodsModifyActivity.class);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("pictures", !isEdit);
        AppHelper.startActivityForResultWithAnim(intent, this, 300);
    }

    @Override
    public void showImgs(List<MGoodsImage> imgs, ViewCallback callback) {
        MAddGoodsImgsAdapter adapter = new MAddGoodsImgsAdapter(imgs);
        adapter.setListener(callback);
        imgsV.setAdapter(adapter);
    }

    @Override
    public void showNameError(boolean show) {
        // setError(null) removes an earlier error mark, and the toast shows only when the error is
        // on.
        nameV.setError(show ? getString(R.string.mgoods_name_error) : null);
        if (show) ToastUtils.show(this, getString(R.string.mgoods_name_error));
    }

    @Override
    public void showNumError(boolean show) {
        numV.setError(show ? getString(R.string.mgoods_num_error) : null);
        if (show) ToastUtils.show(this, getString(R.string.mgoods_num_error));
    }

    @Override
    public void showCategoryError(boolean show) {
        if (show) ToastUtils.show(this, getString(R.string.mgoods_category_error));
    }

    @Override
    public void showLimitedError(boolean show) {
        if (show) ToastUtils.show(this, getString(R.string.mgoods_limited_error));
    }

    @Override
    public void showPriceError(boolean show) {
        if (show) ToastUtils.show(this, getString(R.string.mgoods_price_error));
    }

    @Override
    public void setCategory(String categoryId, String category, String parentId, String levelNum) {
        // An empty id is ignored, so a load without a category keeps the current choice instead of
        // clearing it.
        if (StringUtils.isNullOrEmpty(categoryId)) return;
        this.categoryId = categoryId;
        this.categoryName = category;
        this.parentId = parentId;
        this.levelNum = levelNum;
        categoryV.setText(category);
    }

    @Override
    public void setBrand(Map<String, String> brand) {
        // Ignored when no brand_id is given, so the earlier brand stays.
        if (brand == null || StringUtils.isNullOrEmpty(brand.get("brand_id"))) return;
        brandId = brand.get("brand_id");
        brandName = brand.get("brand_name");
        brandV.setText(brandName);
    }

    @Override
    public void showCategory(CategoryResult.CategoryData data, TimedCallback callback) {
        // The current choice goes to the dialog as params; before any choice these values are
        // null.
        Map<String, String> params = new HashMap<>();
        params.put("category_id", categoryId);
        params.put("parent_id", parentId);
        params.put("level_num", levelNum);
        new CommonSideslipDialog.Builder(this).setData(data).setCallback(callback)
                .setDialogType(CommonSideslipDialog.SideslipDialogType.CATEGORY_SET).setParams(params)
                .setTitleText(getString(R.string.mgoods_category)).build().show();
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void showDefault(MAddGoodsResult.DataBean data) {
        nameV.setText(data.getGoods_name());
        numV.setText(data.getGoods_num());
        modelV.setText(data.getGoods_model());
        keywordsV.setText(data.getKeywords());
        contentV.setText(data.getContent());
        // The category goes through setCategory, so an empty category keeps the old one. The brand
        // fields are set directly, so an empty brand from the load clears the shown brand.
        setCategory(data.getCategory_id(), data.getCategory_name(), data.getParent_id(), data.getLevel_num());
        brandId = data.getBrand_id();
        brandName = data.getBrand_name();
        brandV.setText(brandName);
        // An empty or non-numeric translation keeps the current value, which starts at 1.
        if (!StringUtils.isNullOrEmpty(data.getTranslation()) && StringUtils.isNumeric(data.getTranslation())) {
            translation = Integer.parseInt(data.getTranslation());
        }
        // Only "F" means off shelf; null or any other value shows on shelf. Options, by contrast,
        // count as set only for "T".
        putawayV.setSelected(!"F".equals(data.getPutaway()));
        optionsV.setSelected("T".equals(data.getOptions()));
        // tags is overwritten even with null, while the adapter is only replaced when a list comes
        // back; with null, submit sends no tags.
        tags = data.getTags();
        if (tags != null) tagsV.setAdapter(new MGoodsTagAdapter(tags));
        if (data.getUnits() != null) presenter.setUnitBean(data.getUnits());
        if (data.getPrice() != null) {
            presenter.setSinglePriceData(data.getPrice());
            priceV.setText(data.getPrice().getWhole_price());
        }
    }

    @Override
    public void addSingleOK(String goodsId, boolean justSave) {
        // Keeping the new id unlocks option prices and pictures for the rest of this screen.
        this.goodsId = goodsId;
        saved = true;
        ToastUtils.show(this, getString(R.string.baocunchenggong_r9r));
        // With justSave false the page stays open after the toast.
        if (justSave) {
            back();
        }
    }

    @Override
    public void showBrandDialog(List<SideSlipBean> brands, TimedCallback callback) {
        Map<String, String> params = new HashMap<>();
        // brandId is null until a brand is chosen or loaded.
        params.put("brand_id", brandId);
        new CommonSideslipDialog.Builder(this).setData(brands).setCallback(callback)
                .setDialogType(CommonSideslipDialog.SideslipDialogType.BRAND_SET).setParams(params)
                .setTitleText(getString(R.string.mgoods_brand)).build().show();
    }
}
