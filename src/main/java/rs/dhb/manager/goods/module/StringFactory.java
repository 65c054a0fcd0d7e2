/*
 * Supplies the goods id from GoodsActivityModule as a Dagger Factory of String, with get
 * delegating to provideString.
 */
package rs.dhb.manager.goods.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringFactory implements Factory<String>{
    private final GoodsActivityModule module;

    public StringFactory(GoodsActivityModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public String get() {
        return provideString();
    }

    public String provideString(){
        // provideGoodsId maps a null id to "", so this check passes for any module. An unset id
        // therefore reaches the presenters as an empty string.
        return Preconditions.checkNotNull(module.provideGoodsId(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(GoodsActivityModule module) {
        return new StringFactory(module);
    }
}
