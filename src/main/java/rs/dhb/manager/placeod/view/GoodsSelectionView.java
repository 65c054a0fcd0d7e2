/*
 * Display callbacks a goods-selection screen implements so its caller can push counts, per-SKU
 * quantities, option data, goods with their prices, parameters and loading or enabled state into
 * it; isEmpty is its only query.
 */
package rs.dhb.manager.placeod.view;

import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.goods.model.NOptionsResult;

import data.dhb.db.BaseGoods;
import data.dhb.db.BaseGoodsPrice;

import java.util.List;
import java.util.Map;

public interface GoodsSelectionView {
    void showCount(int count);

    void showQuantity(int position, int quantity, String skuId);

    void showOptions(int count, Map<String, Map<String, String>> data);

    void showOptionsData(NOptionsResult.NOptionsData result, TimedCallback callback);

    void setValues(String price, String bin);

    void showGoods(List<BaseGoods> goodss, List<BaseGoodsPrice> priceSet);

    void showParams(Map<String, String> params);

    void updateValues(String price, String bin);

    void setLoading(boolean flag);

    boolean isEmpty();

    void onLoadStarted();

    void setEnabled(boolean enabled);
}
