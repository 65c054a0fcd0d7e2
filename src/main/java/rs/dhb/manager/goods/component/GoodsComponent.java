/*
 * Declares the two activity injection entry points, which are served by GoodsActivityModule under
 * GoodsScope. DaggerGoodsComponent implements this interface and is built through its Builder.
 */
package rs.dhb.manager.goods.component;

import dagger.Component;

import rs.dhb.manager.goods.GoodsScope;
import rs.dhb.manager.goods.activity.MAddGoodsActivity;
import rs.dhb.manager.goods.activity.MOptionsPriceAddActivity;
import rs.dhb.manager.goods.module.GoodsActivityModule;

@GoodsScope
@Component(modules = GoodsActivityModule.class)
public interface GoodsComponent {

    void inject(MAddGoodsActivity activity);

    void inject(MOptionsPriceAddActivity activity);
}
