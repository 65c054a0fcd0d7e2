/*
 * Supplies the module's MUnitSetResult.DataBean as a Dagger Factory, with get delegating to
 * provideUnitData.
 */
package rs.dhb.manager.goods.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rs.dhb.manager.goods.model.MUnitSetResult;

public final class DataBeanFactory implements Factory<MUnitSetResult.DataBean> {

    private final GoodsActivityModule module;

    public DataBeanFactory(GoodsActivityModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public MUnitSetResult.DataBean get() {
        return provideUnitData();
    }

    public MUnitSetResult.DataBean provideUnitData(){
        // The module returns its unitData field unchanged. If the module was built with null
        // unitData, this throws a NullPointerException instead of passing null on to the
        // options-price presenter.
        return Preconditions.checkNotNull(module.provideUnitData(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MUnitSetResult.DataBean> create(GoodsActivityModule module) {
        return new DataBeanFactory(module);
    }
}
