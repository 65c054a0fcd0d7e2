package rs.dhb.manager.goods;

import javax.inject.Scope;

/**
 * 描述:商品
 */
@Scope
public @interface GoodsScope {
}
