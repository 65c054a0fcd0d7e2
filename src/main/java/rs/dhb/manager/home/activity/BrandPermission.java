/*
 * Restricts lists of goods to the brands the current user may handle. The permission string is
 * stored in preferences under a key built from the user name, and a static field caches it.
 * getBrandPermission loads the cache lazily, while setBrandPermission and clearBrandPermission
 * change the cache and the preference together. Each filter method first asks isAllBrandsAllowed
 * and returns the input untouched when it is true. Otherwise it tests each goods id through
 * isGoodsAllowed, which looks the goods up and matches its brand id against the split permission
 * string.
 */
package rs.dhb.manager.home.activity;

import com.rs.dhb.base.app.AppHelper;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import data.dhb.CartGoodsManager;
import data.dhb.db.BaseGoods;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.order.model.MSubmitReturnModel;
import rs.dhb.manager.placeod.model.MCartOfflineGoodsModel;

public class BrandPermission {

    private static String brandPermission; // 缓存的品牌权限，"all" 或为空表示不限制品牌
    public static String getBrandPermission() {
        // The cache is not keyed by user, so after a user switch the old value stays until
        // setBrandPermission overwrites it or clearBrandPermission resets it.
        if (StringUtils.isNullOrEmpty(brandPermission)) {
            // Runs whenever the cached value is null or empty, so an empty stored value is read
            // from preferences again on every call; for user name "u1" the key is
            // "brand_permissionu1".
            brandPermission = PreferenceUtils.getString(AppHelper.appContext, "brand_permission" + AppHelper.userName);
        }
        return brandPermission;
    }

    public static void setBrandPermission(String permission) {
        brandPermission = permission;
        PreferenceUtils.saveString(AppHelper.appContext, "brand_permission" + AppHelper.userName, permission);
    }

    /**
     * Clears both the stored preference and the static cache.
     */
    public static void clearBrandPermission() {
        brandPermission = null;
        // Only the key for the current user name is cleared; values saved under other user names
        // stay.
        PreferenceUtils.saveString(AppHelper.appContext, "brand_permission" + AppHelper.userName, null);
    }

    public static boolean isAllBrandsAllowed() {
        return "all".equals(getBrandPermission()) || StringUtils.isNullOrEmpty(getBrandPermission());
    }

    // 找不到的商品视为允许
    public static boolean isGoodsAllowed(String goodsId) {
        // The permission string must be non-empty when this is reached; the filter methods below
        // ensure that by checking isAllBrandsAllowed first.
        BaseGoods byid = CartGoodsManager.findGoodsById(goodsId);
        if (byid != null) {
            // The permission string is split into whole ids, so brand "1" does not match a list
            // holding only "12".
            return containsBrand(getBrandPermission(), byid.getBrand_id());
        }
        return true;
    }

    private static boolean containsBrand(String permission, String brandId) {
        // Splits on runs of non-word characters: "3, 17;42" gives 3, 17 and 42, so brandId "17"
        // matches, while a null brandId never matches.
        for (String id : permission.split("\\W+")) {
            if (id.equals(brandId)) {
                return true;
            }
        }
        return false;
    }

    public static void filterReturnCarts(List<MSubmitReturnModel.ReturnCart> tuihuoList) {
        if (!isAllBrandsAllowed()) {
            // Removals are gathered first and applied after the loop, because removing inside the
            // for-each would make standard JDK lists throw ConcurrentModificationException.
            List<MSubmitReturnModel.ReturnCart> removeList = new ArrayList<>();
            for (MSubmitReturnModel.ReturnCart val : tuihuoList) {
                if (!isGoodsAllowed(val.getGoods_id())) {
                    removeList.add(val);
                }
            }
            tuihuoList.removeAll(removeList);
        }
    }

    public static void filterReturnBeans(List<MSubmitReturnModel.DataBean.ListBean> list1) {
        if (!isAllBrandsAllowed()) {
            List<MSubmitReturnModel.DataBean.ListBean> removeList = new ArrayList<>();
            for (MSubmitReturnModel.DataBean.ListBean val : list1) {
                if (!isGoodsAllowed(val.getGoods_id())) {
                    removeList.add(val);
                }
            }
            list1.removeAll(removeList);
        }

    }

    /**
     * Mutates and returns the same map; keys are goods ids, and removing through the key set
     * iterator drops the whole entry from the map.
     */
    public static Map<String, MCartOfflineGoodsModel> filterOfflineCarts(Map<String, MCartOfflineGoodsModel> allGoods) {
        if (!isAllBrandsAllowed()) {
            java.util.Set<String> keys = allGoods.keySet();
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                String its = iterator.next();
                if (!isGoodsAllowed(its)) {
                    iterator.remove();
                }
            }
        }
        return allGoods;
    }
}
