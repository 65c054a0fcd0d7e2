/*
 * Supplies the module's edit-mode flag as a Dagger Factory of Boolean, with get delegating to
 * provideBoolean.
 */
package rs.dhb.manager.goods.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BooleanFactory implements Factory<Boolean>{
    private final GoodsActivityModule module;

    public BooleanFactory(GoodsActivityModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Boolean get() {
        return provideBoolean();
    }

    public Boolean provideBoolean(){
        // provideEditMode returns a primitive boolean, which autoboxes to a non-null Boolean, so
        // this null check cannot fail.
        return Preconditions.checkNotNull(module.provideEditMode(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Boolean> create(GoodsActivityModule module) {
        return new BooleanFactory(module);
    }
}
