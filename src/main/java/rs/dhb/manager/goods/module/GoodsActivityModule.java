/*
 * Holds the activity, goods id, edit flag and unit data given at construction, and exposes each
 * one as a Dagger binding. It also builds the two goods presenters. The factories in this package
 * call these methods. The presenter methods get their arguments from the other bindings rather
 * than reading the fields directly.
 */
package rs.dhb.manager.goods.module;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

import rs.dhb.manager.goods.GoodsScope;
import rs.dhb.manager.goods.activity.MAddGoodsActivity;
import rs.dhb.manager.goods.activity.MOptionsPriceAddActivity;
import rs.dhb.manager.goods.model.MUnitSetResult;
import rs.dhb.manager.goods.present.MAddGoodsPresenter;
import rs.dhb.manager.goods.present.MOptionsPriceAddPresenter;

@GoodsScope
@Module
public class GoodsActivityModule {

    private Activity activity;
    private String goodsId;
    private boolean editMode;
    private MUnitSetResult.DataBean unitData;

    public GoodsActivityModule(Activity activity, String goodsId, boolean editMode, MUnitSetResult.DataBean unitData) {
        super();
        this.goodsId = goodsId;
        this.activity = activity;
        this.unitData = unitData;
        this.editMode = editMode;
    }

    @Provides
    public String provideGoodsId() {
        // Null is replaced by "" and stored back into the field, so StringFactory's null check
        // never fails.
        if (null == goodsId)
            goodsId = "";
        return this.goodsId;
    }

    @Provides
    public boolean provideEditMode() {
        return this.editMode;
    }

    @Provides
    public Activity provideActivity() {
        return this.activity;
    }

    @Provides
    public MUnitSetResult.DataBean provideUnitData() {
        return this.unitData;
    }

    @Provides
    public MAddGoodsPresenter provideAddGoodsPresenter(Activity activity, String goodsId, boolean editMode) {
        // The cast throws ClassCastException unless the module was built with a MAddGoodsActivity.
        // The options-price method likewise needs a MOptionsPriceAddActivity, so a single module
        // instance can serve only one of the two presenters.
        return new MAddGoodsPresenter((MAddGoodsActivity) activity, goodsId, editMode);
    }

    @Provides
    public MOptionsPriceAddPresenter provideOptionsPriceAddPresenter(Activity activity, String goodsId, boolean editMode , MUnitSetResult.DataBean unitData) {
        return new MOptionsPriceAddPresenter((MOptionsPriceAddActivity) activity, goodsId, editMode, unitData);
    }

}
