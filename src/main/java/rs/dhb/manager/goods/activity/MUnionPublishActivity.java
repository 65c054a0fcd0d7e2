/*
 * Lets the user publish a goods item for a chosen company, or cancel its publication, with three
 * prices and a category. onCreate takes goods_id from the Intent and requests the detail; the
 * reply fills the screen and sets action from the published flag. The switch, the company pick and
 * the category pick update the shared fields action, companyId and categoryId, and save sends
 * action with them. Requests are told apart by code, 2019 for the detail and 2018 for the rest,
 * and networkSuccess dispatches on it.
 */
package rs.dhb.manager.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.utils.CommonUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.goods.model.MUnionPublishGoodsInfoBean;
import rs.dhb.manager.goods.model.MUnionPublishResult;
import rs.dhb.manager.home.activity.MChooseCompanyActivity;

public class MUnionPublishActivity extends DHBActivity implements NetworkCallback {


    @BindView(R.id.goodsdetail_back)
    ImageButton mGoodsdetailBack;
    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.tv_tip_publish)
    TextView mTvTipPublish;
    @BindView(R.id.iv_publish)
    ImageView mIvPublish;
    @BindView(R.id.tv_tip_status)
    TextView mTvTipStatus;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_tips_category)
    TextView mTvTipsCategory;
    @BindView(R.id.tv_category)
    TextView mTvCategory;
    @BindView(R.id.iv_category)
    ImageView mIvCategory;
    @BindView(R.id.tv_price_clear)
    TextView mTvPriceClear;
    @BindView(R.id.et_price_clear)
    EditText mEtPriceClear;

    @BindView(R.id.tv_price_order)
    TextView mTvPriceOrder;
    @BindView(R.id.et_price_order)
    EditText mEtPriceOrder;
    @BindView(R.id.tv_price_common)
    TextView mTvPriceCommon;
    @BindView(R.id.et_price_common)
    EditText mEtPriceCommon;

    @BindView(R.id.tv_save)
    TextView mTvSave;

    /**
     * Server method sent on save; it starts as the cancel call and follows the publish switch, so
     * a save before the detail arrives sends a cancel.
     */
    private String action = "cancelCollaborateGoods";
    /**
     * Set by the company picker, or from the detail when it lists exactly one owner company; it is
     * null until then and goes into every request as it stands.
     */
    private String companyId;
    /**
     * Category sent with a publish; set by the category picker or from the server's goods info,
     * and reset to null when the server sends none.
     */
    private String categoryId;
    private String goodsId;
    /**
     * Last detail reply; the category picker needs its category list, and a publish takes the
     * first stock id from it.
     */
    private MUnionPublishGoodsInfoBean.DataBean goodsData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_munion_publish);
        ButterKnife.bind(this);
        goodsId = getIntent().getStringExtra("goods_id");
        requestGoods("getCollaborateGoodsDetail");
    }

    @OnClick({R.id.tv_save, R.id.goodsdetail_back, R.id.tv_name, R.id.iv_publish, R.id.tv_category})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                requestGoods(action);
                break;
            case R.id.goodsdetail_back:
                finish();
                break;
            case R.id.tv_name:
                // Request code 200 routes the company result to onActivityResult; the current
                // companyId travels with it.
                startActivityForResult(new Intent(this, MChooseCompanyActivity.class).putExtra("company_id", companyId), 200);
                break;
            case R.id.iv_publish:
                // Toggling needs a company. The switch flips between publish and cancel and
                // enables the price edits only for publish, so prices are editable only while the
                // item is set to be published.
                if (companyId != null) {
                    if ("publishCollaborateGoods".equals(action)) {
                        mIvPublish.setImageDrawable(CommonUtils.getDrawableById(R.drawable.off));
                        action = "cancelCollaborateGoods";
                        setPriceFieldsEnabled(false);
                    } else {
                        mIvPublish.setImageDrawable(CommonUtils.getDrawableById(R.drawable.on));
                        action = "publishCollaborateGoods";
                        setPriceFieldsEnabled(true);
                    }
                } else {
                    ToastUtils.show(this, getString(R.string.qingxuanze_bdp));

                }
                break;
            case R.id.tv_category:
                // The category picker opens only in publish mode and only once a detail reply has
                // brought a category list; otherwise the tap does nothing.
                if (goodsData != null && goodsData.getCategory_list() != null && "publishCollaborateGoods".equals(action))
                    startActivityForResult(new Intent(this, MUnionCategoryChooseActivity.class).putExtra("category_list", goodsData.getCategory_list()), 100);
                break;
            default:
                break;
        }
    }

    private void setPriceFieldsEnabled(boolean b) {
        mEtPriceOrder.setEnabled(b);
        mEtPriceCommon.setEnabled(b);
        mEtPriceClear.setEnabled(b);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves all state untouched, and data is read only for RESULT_OK.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 200:// 选择公司

                mTvName.setText(data.getStringExtra("company_name"));
                companyId = data.getStringExtra("company_id");
                // A new company reloads the detail for that company, and the reply can reset
                // action, the prices and categoryId.
                requestGoods("getCollaborateGoodsDetail");
                break;
            case 100: //选择分类
                mTvCategory.setText(data.getStringExtra("category"));
                categoryId = data.getStringExtra("category_id");
                break;
        }
    }

    /**
     * Builds and posts one GoodsManager call named by method. Only a publish is checked, stopping
     * with a toast when there is no company, the order price is not numeric, or no category; other
     * methods send just skey, goods_id and company_id. The params map is turned into JSON under
     * "val", next to "c" and "a".
     */
    private void requestGoods(String method) {

        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();

        if ("publishCollaborateGoods".equals(method)) {
            if (companyId == null) {
                ToastUtils.show(this, getString(R.string.qingxuanze_bdp));
                return;
            }
            // Only the order price is checked; the settle and selling prices are sent as typed,
            // even when empty.
            if (!StringUtils.isNumeric(mEtPriceOrder.getText().toString().trim())) {
                ToastUtils.show(this, getString(R.string.qingtianxie_qdk));
                return;
            }
            if (categoryId == null) {
                ToastUtils.show(this, getString(R.string.qingxuanze_etu));
                return;
            }

            params.put("whole_price", mEtPriceOrder.getText().toString().trim());
            params.put("settle_price", mEtPriceClear.getText().toString().trim());
            params.put("category_id", categoryId);
            // Only the first stock entry's id is sent; with no stock list the key is left out.
            if (goodsData != null && goodsData.getStock_list() != null && !goodsData.getStock_list().isEmpty())
                params.put("stock_id", goodsData.getStock_list().get(0).getStock_id());
            params.put("selling_price", mEtPriceCommon.getText().toString().trim());

        }
        // The loading dialog appears only after the publish checks pass, so an early return leaves
        // no dialog open.
        LoadingDialog.display(this, "");
        params.put("skey", AppHelper.deviceId);
        params.put("goods_id", goodsId);
        params.put("company_id", companyId);

        Map<String, String> val = new HashMap<>();
        val.put("c", "GoodsManager");
        val.put("a", method);
        val.put("val", JsonUtils.mapToJson(params));


        // The request code routes the reply: the detail call uses 2019, while publish and cancel
        // both use 2018.
        HttpHelper.postContext(this, url, "getCollaborateGoodsDetail".equals(method) ? 2019 : 2018, val);
    }

    @Override
    public void networkSuccess(int requestCode, Object objResult) {
        // A detail reply that fails to parse shows the error toast; one without data changes
        // nothing on screen.
        if (requestCode == 2019) {
            Gson gson = new Gson();
            MUnionPublishGoodsInfoBean result = null;
            try {
                result = gson.fromJson(objResult.toString(), MUnionPublishGoodsInfoBean.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                ToastUtils.show(this, getString(R.string.shujuyichang_n16));
            }
            if (result != null && result.getData() != null) {
                goodsData = result.getData();
                bindGoodsData();
            }
        } else {
            try {
                Gson gson = new Gson();
                MUnionPublishResult register_result = gson.fromJson(objResult.toString(), MUnionPublishResult.class);
                ToastUtils.show(this, register_result.getMessage());
                // The server's message is shown first; only code "100" closes the screen, and any
                // other code keeps it open for another try.
                if ("100".equals(register_result.getCode())) {
                    finish();
                }

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                ToastUtils.show(this, getString(R.string.shujuyichang_n16));
            }
        }
    }

    /**
     * Copies goodsData into the screen: the published flag sets action, the switch image and
     * whether prices can be edited, then the goods info fills status, prices and category.
     */
    private void bindGoodsData() {

        if (goodsData.getIs_published()) {
            action = "publishCollaborateGoods";
            mIvPublish.setImageDrawable(CommonUtils.getDrawableById(R.drawable.on));
            setPriceFieldsEnabled(true);
        } else {
            action = "cancelCollaborateGoods";
            mIvPublish.setImageDrawable(CommonUtils.getDrawableById(R.drawable.off));
            setPriceFieldsEnabled(false);
        }

        // 商品信息
        MUnionPublishGoodsInfoBean.DataBean.GoodsBean goodsBean = goodsData.getGoods();
        if (goodsBean != null) {

            mTvStatus.setText(goodsBean.getStatus());
            // A null price leaves the edit's current text as it is.
            if (goodsBean.getSettle_price() != null)
                mEtPriceClear.setText(goodsBean.getSettle_price());

            if (goodsBean.getSelling_price() != null)
                mEtPriceCommon.setText(goodsBean.getSelling_price());

            if (goodsBean.getWhole_price() != null)
                mEtPriceOrder.setText(goodsBean.getWhole_price());

            // categoryId follows the server's value; without one, an earlier pick is cleared.
            if (goodsBean.getCategory_id() != null) {
                categoryId = goodsBean.getCategory_id();
                mTvCategory.setText(goodsBean.getCategory_name());
            } else {
                categoryId = null;
                mTvCategory.setText(null);
            }

        } else {
            // Without goods info every shown field is cleared, and categoryId with them.
            categoryId = null;
            mTvStatus.setText(null);
            mEtPriceClear.setText(null);

            mEtPriceCommon.setText(null);

            mEtPriceOrder.setText(null);

            mTvCategory.setText(null);
        }


        // 拥有该商品的公司列表
        List<MUnionPublishGoodsInfoBean.DataBean.CompanyInfo> ownersList = goodsData.getCompany_list();

        // A company is chosen automatically only when exactly one owner is listed; with none or
        // several, companyId and the shown name stay as they were and the user picks one.
        if (ownersList != null && ownersList.size() == 1) {
            mTvName.setText(ownersList.get(0).getCompany_name());
            companyId = ownersList.get(0).getCompany_id();
        }


    }

    @Override
    public void networkFailure(int requestCode, Object objResult) {

    }
}
