/*
 * Supplies the Activity held by GoodsActivityModule as a Dagger Factory. get delegates to
 * provideActivity, which throws a NullPointerException with the given message if the module was
 * built with a null activity.
 */
package rs.dhb.manager.goods.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory<Activity>{
    private final GoodsActivityModule module;

    public ActivityFactory(GoodsActivityModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Activity get() {
        return provideActivity();
    }

    public Activity provideActivity(){
        return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Activity> create(GoodsActivityModule module) {
        return new ActivityFactory(module);
    }
}
