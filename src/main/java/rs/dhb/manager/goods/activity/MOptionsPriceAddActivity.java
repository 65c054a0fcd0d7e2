/*
 * Screen for setting prices on the option combinations of a goods item. The presenter is injected
 * in onCreate and holds the state and logic, while the activity draws whatever the presenter
 * pushes through the MOptionsPriceView callbacks. Clicks on the two option slots, the batch set
 * entry and the save button go to the presenter. Results that arrive in onActivityResult are
 * handed back to it by request code 100, 200, 300 or 400. Launch extras choose edit or add mode
 * and supply the goods id, name, number and unit data.
 */
package rs.dhb.manager.goods.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.view.HorizontalDividerItemDecoration;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;

import java.util.List;

import javax.inject.Inject;

import rs.dhb.manager.adapter.MOptionsPriceSetAdapter;
import rs.dhb.manager.goods.component.DaggerGoodsComponent;
import rs.dhb.manager.goods.model.MMultiPriceResult;
import rs.dhb.manager.goods.model.MOptionsResult;
import rs.dhb.manager.goods.model.MUnitSetResult;
import rs.dhb.manager.goods.module.GoodsActivityModule;
import rs.dhb.manager.goods.present.MOptionsPriceAddPresenter;
import rs.dhb.manager.goods.view.MOptionsPriceView;

//多规格价格添加界面
public class MOptionsPriceAddActivity extends DHBActivity implements MOptionsPriceView{


    /**
     * Built by DaggerGoodsComponent in onCreate with this activity as the view, so it is null
     * until injection and nothing may use it before then.
     */
    @Inject
    MOptionsPriceAddPresenter presenter;

    @BindView(R.id.ibtn_back) ImageButton mIbtnBack;//返回
    @BindView(R.id.home_title)  TextView mHomeTitle;//标题
    @BindView(R.id.options1) TextView mOptions1;
    @BindView(R.id.options_layout1) RelativeLayout mOptionsLayout1;
    @BindView(R.id.options2) TextView mOptions2;
    @BindView(R.id.options_layout2) RelativeLayout mOptionsLayout2;
    @BindView(R.id.options_count) TextView mOptionsCount;
    @BindView(R.id.multi_set) TextView mMultiSet;
    @BindView(R.id.options_lv)  RecyclerView mOptionsLv;
    @BindView(R.id.ok_btn)  Button mOkBtn;
    /**
     * Replaced by a new instance on every showOptions call, and notifyOptions relies on it already
     * being set.
     */
    private MOptionsPriceSetAdapter adapter;

    /**
     * Read from the is_edit extra (false when absent) and passed into the Dagger module.
     */
    private boolean isEdit;//是编辑商品 还是添加商品
    /**
     * Never null after onCreate, because an empty DataBean replaces a missing extra.
     */
    private MUnitSetResult.DataBean unitData ;//单位初始化数据
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Each case ignores any result other than RESULT_OK, so a cancelled screen leaves the
    // presenter state unchanged.
    switch (requestCode){
      case 100:
        if(resultCode== Activity.RESULT_OK){
          // A RESULT_OK reply with no select_options list clears slot one by passing null for both
          // the list and its name.
          if(data.getSerializableExtra("select_options") != null){
            presenter.setMultiId1((List<MOptionsResult.MOptionsItem>)data.getSerializableExtra("select_options"),data.getStringExtra("multi_name"));
          }else{
            presenter.setMultiId1(null,null);
          }
        }
        break;
      case 200:
        if(resultCode== Activity.RESULT_OK){
          if(data.getSerializableExtra("select_options") != null){
            // Same handling as case 100, but for the second option slot.
            presenter.setMultiId2((List<MOptionsResult.MOptionsItem>)data.getSerializableExtra("select_options"),data.getStringExtra("multi_name"));
          }else{
            presenter.setMultiId2(null,null);
          }
        }
        break;
      case 300://单独设置
        if(resultCode== Activity.RESULT_OK){
          String jsonStr = data.getStringExtra("finish_data");
          // A missing finish_data extra arrives here as null, which is the same call that case 400
          // makes.
          presenter.setOptionPrice(jsonStr);
        }
        break;
      case 400:// 全部设置是清楚单独设置
        if(resultCode== Activity.RESULT_OK){
          presenter.setOptionPrice(null);
        }
        break;
    }
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_mulyi_price_layout);
    ButterKnife.bind(this);

    isEdit = getIntent().getBooleanExtra("is_edit",false);
    String goods_id = getIntent().getStringExtra("goods_id");
    String goods_num = getIntent().getStringExtra("goods_num");
    String goods_name = getIntent().getStringExtra("goods_name");
    // 初始化单位数据 没有传入时为空数据
    if(getIntent().getSerializableExtra("unit_data") != null){
      unitData =  (MUnitSetResult.DataBean) getIntent().getSerializableExtra("unit_data");
    }
    // Ensures the module never receives null unit data.
    if(unitData == null){
      unitData = new MUnitSetResult.DataBean();
    }
    // Must run before loadDefaultData and before any click, because both use the injected
    // presenter. goods_id is null when that extra is absent.
    DaggerGoodsComponent.newBuilder().goodsModule(new GoodsActivityModule(this,goods_id,isEdit,unitData)).build().inject(this);

    initViews();

    presenter.loadDefaultData(goods_name,goods_num);//为显示默认数据
  }

    private void initViews() {
        mHomeTitle.setText(getString(R.string.shangpinjiage_b7e));

        mOptionsLv.setLayoutManager(new DHBLinearLayoutManager(this));
        HorizontalDividerItemDecoration decor = new HorizontalDividerItemDecoration
                .Builder(this).color(Color.parseColor("#dcdcdc")).sizeResId(R.dimen.dimen_0_5_dip).build();
        mOptionsLv.addItemDecoration(decor);
    }

    @OnClick({R.id.ibtn_back, R.id.ok_btn,R.id.options_layout1,R.id.options_layout2,R.id.multi_set})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.ok_btn:
                presenter.saveMultiOptions();//保存多规格价格
                break;
            case R.id.options_layout1:
                // 100 and 200 are the request codes that onActivityResult maps to slot one and
                // slot two.
                presenter.jump2OptionsSet(100);
                break;
            case R.id.options_layout2:
                presenter.jump2OptionsSet(200);
                break;
            case R.id.multi_set:
                presenter.jump2OptionsPriceSet();//跳转多规格价格设置
                break;
        }
    }

    @Override
    public void showDefault(List<MMultiPriceResult.MMultiList> multi_id_list) {
        // Only lists of exactly one or two entries are shown. A null, empty or longer list leaves
        // both labels as they are. The tag keeps each slot's multi_id next to its display name.
        if(!ListUtils.isNullOrEmpty(multi_id_list)){
            if(multi_id_list.size() == 1){//单规格
              mOptions1.setText(multi_id_list.get(0).getMulti_name());
              mOptions1.setTag(multi_id_list.get(0).getMulti_id());
            }else if(multi_id_list.size() == 2){//双规格
              mOptions1.setText(multi_id_list.get(0).getMulti_name());
              mOptions1.setTag(multi_id_list.get(0).getMulti_id());
              mOptions2.setText(multi_id_list.get(1).getMulti_name());
              mOptions2.setTag(multi_id_list.get(1).getMulti_id());
            }
        }
    }

  @Override
  public void showMulti1(String multi_name1) {
    // A null or empty name shows the not-set placeholder string instead.
    mOptions1.setText(StringUtils.isNullOrEmpty(multi_name1) ? getString(R.string.weishezhi_sqx):multi_name1);
  }

  @Override
  public void showMulti2(String multi_name2) {
    mOptions2.setText(StringUtils.isNullOrEmpty(multi_name2) ? getString(R.string.weishezhi_sqx):multi_name2);
  }

  @Override
    public void showOptions(List<MMultiPriceResult.MOptionsList> goods_multi_option, ViewCallback viewCallback) {
        // A null list counts as 0. For 3 options the label reads the prefix string, then 3, then
        // the suffix string.
        int total = ListUtils.isNullOrEmpty(goods_multi_option)? 0:goods_multi_option.size();
        mOptionsCount.setText(getString(R.string.gong_djc)+total+getString(R.string.zhongguige_nq7));

        // A new adapter replaces any earlier one, and row events go to the callback given by the
        // caller.
        adapter = new MOptionsPriceSetAdapter(goods_multi_option);
        adapter.setListener(viewCallback);
        mOptionsLv.setAdapter(adapter);
    }

    @Override
    public void notifyOptions() {
        // Requires showOptions to have run first, because the adapter is assigned only there.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSuccess(boolean isEdit) {
        // The parameter, not the field, picks the branch. Edit mode returns RESULT_OK with ok=true
        // and closes the screen. Add mode only shows a toast and keeps the screen open.
        if(isEdit){
            ToastUtils.show(this,getString(R.string.shangpinduo_rgt));
            Intent i = new Intent();
            i.putExtra("ok",true);
            setResult(Activity.RESULT_OK,i);
            finish();
        }else{
            ToastUtils.show(this,getString(R.string.shangpinduo_zdn));
        }

    }
}
