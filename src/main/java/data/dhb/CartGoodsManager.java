/*
 * Provides the local database layer over SugarRecord for a per-account cart of SimpleCartItem
 * rows, plus cached goods, prices, categories, clients and addresses, local orders, package items
 * and cart marks, and adds a fly-to-cart animation. Cart rows are keyed by a price id and account
 * id pair, and most cart lookups use the first match for that pair. Goods searches combine a
 * putaway filter with a brand filter, then try match strategies in a fixed order. The putaway
 * filter comes from MHomeActivity.systemInfo and MOrderValetActivity.isOrderMode, and the brand
 * filter from BrandPermission. The two animation entry points measure positions, build a quadratic
 * path and pass it to one shared animator routine, which removes the icon when the flight ends.
 */
package data.dhb;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.orm.SugarRecord;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.model.MultiUnitsBean;
import com.zenvidex.dhbplugin.collection.CollectionUtils;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import data.dhb.db.BaseCategory;
import data.dhb.db.BaseClient;
import data.dhb.db.BaseGoods;
import data.dhb.db.BaseGoodsPrice;
import data.dhb.db.CommonAddress;
import data.dhb.db.MCartMark;
import data.dhb.db.MCartitem;
import data.dhb.db.MOrderLocalBean;
import data.dhb.db.PackageItem;
import data.dhb.db.SimpleCartItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.home.activity.BrandPermission;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.order.activity.MOrderValetActivity;
import rs.dhb.manager.placeod.model.MBaseCache;

/**
 * All members are static and the class keeps no state of its own. Every call reads or writes the
 * database or the shared static settings it consults.
 */
public class CartGoodsManager {
    /**
     * Action codes for updateCartItem. ADD and SUBTRACT step by one from the number carried on the
     * passed item, and SET copies that number as it is. Any other value leaves an existing row's
     * number unchanged but still copies the unit fields.
     */
    public static final int ACTION_ADD = 1;
    public static final int ACTION_SET = 2;
    public static final int ACTION_SUBTRACT = 3;

    /**
     * Merges a change into the stored row for the item's price id and account id. Nothing happens
     * if either id is null.
     */
    public static void updateCartItem(SimpleCartItem item, int action) {
        if (item.getPriceId() != null && item.getAccountId() != null) {
            List<SimpleCartItem> q = SugarRecord.find(SimpleCartItem.class, "price_id = ? and account_id = ?", new String[] { item.getPriceId(), item.getAccountId() });
            if (q == null || q.size() == 0) {
                // On a new row only ADD changes the number: the incoming number plus one. A blank
                // or non-numeric number therefore becomes 1. SET and SUBTRACT keep the item's own
                // number here.
                if (action == ACTION_ADD) {
                    double str_num = StringUtils.isNumeric(item.getNumber()) ? Double.valueOf(item.getNumber()).doubleValue() : 0.0D;
                    double result_num = str_num + 1.0D;
                    item.setNumber(NumberUtils.formatNumber(result_num));
                }
                // A new row is stored only when its final number is numeric and above zero, so a
                // subtract on an item not yet in the cart never creates a row.
                if (StringUtils.isNumeric(item.getNumber()) && Double.valueOf(item.getNumber()).doubleValue() > 0.0D) {
                    item.save();
                }
            } else {
                // Only the first match is updated, and the step starts from the passed item's
                // number rather than the stored one. A stored 5 with an incoming "2" and ADD
                // becomes 3.
                SimpleCartItem cartItem = q.get(0);
                if (action == ACTION_ADD) {
                    double str_num = StringUtils.isNumeric(item.getNumber()) ? Double.valueOf(item.getNumber()).doubleValue() : 0.0D;
                    double result_num = str_num + 1.0D;
                    cartItem.setNumber(NumberUtils.formatNumber(result_num));
                } else if (action == ACTION_SUBTRACT) {
                    double str_num = StringUtils.isNumeric(item.getNumber()) ? Double.valueOf(item.getNumber()).doubleValue() : 0.0D;

                    // Whole steps only: 2.5 becomes 1.5, while a fraction such as 0.4 is set to
                    // "0" instead of going negative.
                    if (str_num >= 1.0D) {
                        double result_num = str_num - 1.0D;
                        cartItem.setNumber(NumberUtils.formatNumber(result_num));
                    } else {
                        if (str_num > 0.0D) {
                            cartItem.setNumber("0");
                        } else {
                            // Zero or non-numeric input returns before the unit fields are copied
                            // or anything is saved.
                            return;
                        }
                    }
                } else if (action == ACTION_SET) {
                    cartItem.setNumber(item.getNumber());
                }

                // For every action on an existing row, units, whole-price offer and conversion
                // number are taken from the incoming item.
                cartItem.setUnits(item.getUnits());
                cartItem.setOfferWholePrice(item.getOfferWholePrice());
                cartItem.setConversionNumber(item.getConversionNumber());
                // Setting the submit flag back to "F" makes the row appear again in
                // getUnsubmittedCartMaps.
                cartItem.setIsSubmit("F");
                cartItem.save();
            }
        }
    }

    /**
     * A null token gives null rather than an empty list.
     */
    public static List<SimpleCartItem> getCartItems(String authToken) {
        if (authToken == null) {
            return null;
        }
        return SugarRecord.find(SimpleCartItem.class, "account_id = ?", new String[] { authToken });
    }

    /**
     * Returns null when the token is empty or the account has no cart rows at all. If rows exist
     * but every one is submitted, the result is an empty list instead.
     */
    public static List<Map<String, String>> getUnsubmittedCartMaps(String authToken) {
        List<Map<String, String>> list = null;

        if (StringUtils.isEmpty(authToken)) {
            return null;
        }
        // This count includes submitted and unsubmitted rows. That is why an account with only
        // submitted rows gets an empty list and not null.
        long count = SugarRecord.count(SimpleCartItem.class, "account_id = ?", new String[] { authToken });
        if (count == 0L) {
            return null;
        }
        list = new ArrayList<Map<String, String>>();
        List<SimpleCartItem> result = SugarRecord.find(SimpleCartItem.class, "is_submit = ? and account_id = ?", new String[] { "F", authToken });
        if (result != null) {
            for (SimpleCartItem scItem : result) {
                // Each row becomes a map keyed by column-style names. Unlike getCartItemMaps, this
                // map leaves out whole_price, conversion_number and stage_price.
                Map<String, String> map = new HashMap<String, String>();
                map.put("price_id", scItem.getPriceId());
                map.put("goods_id", scItem.getGoodsId());
                map.put("number", scItem.getNumber());
                map.put("units", scItem.getUnits());
                map.put("options_id", scItem.getOptionsId());
                map.put("is_selected", scItem.getIsSelected());
                map.put("offer_whole_price", scItem.getOfferWholePrice());
                list.add(map);
            }
        }

        return list;
    }

    /**
     * Unlike getUnsubmittedCartMaps, this method has no token check and returns every row whatever
     * its is_submit value, with the extra price and conversion keys filled in.
     */
    public static List<Map<String, String>> getCartItemMaps(String authToken) {
        List<SimpleCartItem> result = SugarRecord.find(SimpleCartItem.class, "account_id = ?", new String[] { authToken });
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (SimpleCartItem scItem : result) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("price_id", scItem.getPriceId());
            map.put("goods_id", scItem.getGoodsId());
            map.put("number", scItem.getNumber());
            map.put("units", scItem.getUnits());
            map.put("options_id", scItem.getOptionsId());
            map.put("whole_price", scItem.getWholePrice());
            map.put("conversion_number", scItem.getConversionNumber());
            map.put("stage_price", scItem.getStgPrice());
            map.put("is_selected", scItem.getIsSelected());
            map.put("offer_whole_price", scItem.getOfferWholePrice());
            list.add(map);
        }
        return list;
    }


    /**
     * Deletes only the first row that matches the pair. Rows of other accounts with the same price
     * id stay.
     */
    public static void removeCartItem(String authToken, String priceId) {
        List<SimpleCartItem> q = SugarRecord.find(SimpleCartItem.class, "account_id = ? and price_id = ?", new String[] { authToken, priceId });
        if (q != null && q.size() > 0) {
            SimpleCartItem cartItem = q.get(0);
            cartItem.delete();
        }
    }

    /**
     * Deletes the account's rows one at a time. On a failure the stack trace is printed and any
     * rows not yet reached remain.
     */
    public static void clearCartItems(String authToken) {
        try {
            List<SimpleCartItem> q = SugarRecord.find(SimpleCartItem.class, "account_id = ?", new String[] { authToken });
            if (q != null && q.size() > 0) {
                for (SimpleCartItem item : q) {
                    item.delete();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Writes all MCartitem records in a single transaction.
     */
    public static void saveCartItems(List<MCartitem> list) {
        SugarRecord.saveInTx(list);
    }

    /**
     * Empties the whole MCartitem table for every account, unlike clearCartItems, which removes
     * only one account's SimpleCartItem rows.
     */
    public static void clearCartItemTable() {
        deleteAllTables(new Class[] { MCartitem.class });
    }

    /**
     * Rows whose number is stored as the string "0" are left out, so rows zeroed by a subtract do
     * not count. countAccountCartItems does count them.
     */
    public static long countCartItems(String authToken) {
        return SugarRecord.count(SimpleCartItem.class, "account_id = ? and number != '0'", new String[] { authToken });
    }

    /**
     * Adds up the stored numbers of the account's rows. Each price id from getCartItemMaps is read
     * again through getCartNumber with AppHelper.authToken, and non-numeric values add nothing.
     * Rows "2", "1.5" and "x" total 3.5.
     */
    public static double totalCartNumber(String authToken) {
        double dCount = 0.0D;
        List<Map<String, String>> list = getCartItemMaps(authToken);
        for (Map<String, String> map : list) {
            String en = map.get("price_id");
            String str_num = getCartNumber(en, AppHelper.authToken);
            if (StringUtils.isNumeric(str_num)) {
                dCount += Double.valueOf(str_num).doubleValue();
            }
        }
        return dCount;
    }

    /**
     * Returns the number string of the first matching row, or null when the price id has no row
     * for this account.
     */
    public static String getCartNumber(String priceId, String authToken) {
        List<SimpleCartItem> q = SugarRecord.find(SimpleCartItem.class, "price_id = ? and account_id = ?", new String[] { priceId, authToken });
        if (q != null && q.size() != 0) {
            SimpleCartItem cartItem = q.get(0);
            return cartItem.getNumber();
        }
        return null;
    }

    /**
     * Counts the account's rows for a goods id whose number is not "0" and returns the count as a
     * string. Gives "0" when there are none and null when either argument is null.
     */
    public static String getCartLineCount(String goodsId, String authToken) {
        if (goodsId == null || authToken == null) {
            return null;
        }
        List<SimpleCartItem> q = SugarRecord.find(SimpleCartItem.class, "goods_id = ? and account_id = ? and number != '0'", new String[] { goodsId, authToken });
        if (q != null && q.size() != 0) {
            return String.valueOf(q.size());
        }
        return "0";
    }

    /**
     * Same lookup as getCartNumber but returns the whole row. Null inputs or no match give null.
     */
    public static SimpleCartItem findCartItemByPrice(String priceId, String authToken) {
        SimpleCartItem cartItem = null;
        if (priceId == null || authToken == null) {
            return null;
        }
        List<SimpleCartItem> q = SugarRecord.find(SimpleCartItem.class, "price_id = ? and account_id = ?", new String[] { priceId, authToken });
        if (q != null && q.size() != 0) {
            cartItem = q.get(0);
        }
        return cartItem;
    }

    /**
     * Returns all the account's rows for the goods, including rows whose number is "0". Returns
     * null when either argument is null.
     */
    public static List<SimpleCartItem> findCartItemsByGoods(String goodsId, String authToken) {
        if (goodsId == null || authToken == null) {
            return null;
        }
        return SugarRecord.find(SimpleCartItem.class, "goods_id = ? and account_id = ?", new String[] { goodsId, authToken });
    }

    /**
     * Returns the first cached goods row with this id, or null when the id is null or not found.
     */
    public static BaseGoods findGoodsById(String goodsId) {
        List<BaseGoods> q = null;
        if (goodsId != null) {
            q = SugarRecord.find(BaseGoods.class, "goods_id = ?", new String[] { goodsId });
        }
        return (q != null && q.size() != 0) ? q.get(0) : null;
    }

    // Flies an icon along a curve from the clicked view to the cart view.
    public static void animateAddToCart(View view, View shopcar, ViewGroup startParentView, Context context, AnimationCallback animCallback) {
        // All three positions are window coordinates. Subtracting the parent's position turns them
        // into offsets inside startParentView, where the icon is added.
        int[] parentLoc = new int[2];
        startParentView.getLocationInWindow(parentLoc);
        int[] startLoc = new int[2];
        view.getLocationInWindow(startLoc);
        int[] endLoc = new int[2];
        shopcar.getLocationInWindow(endLoc);

        // Each call adds a new 60x60 icon view to the parent, and runFlyAnimation removes it when
        // the flight ends.
        ImageView goods = new ImageView(context);
        Drawable drawable = context.getResources().getDrawable(R.drawable.addto_icon);
        goods.setImageDrawable(drawable);
        startParentView.addView(goods, new ViewGroup.LayoutParams(60, 60));

        // The flight starts at the centre of the clicked view and ends a third of the way across
        // the cart view, at its top edge. The halved widths use integer division, so a 75-pixel
        // view gives 37.
        float startX = startLoc[0] - parentLoc[0] + view.getWidth() / 2;
        float startY = startLoc[1] - parentLoc[1] + view.getHeight() / 2;
        float endX = endLoc[0] - parentLoc[0] + shopcar.getWidth() / 3;
        float endY = endLoc[1] - parentLoc[1];

        // The control point sits halfway across, at the start height, so the icon first moves
        // sideways and then bends toward the cart. For start (100, 400) and end (500, 50) the
        // control point is (300, 400).
        Path path = new Path();
        path.moveTo(startX, startY);
        path.quadTo((startX + endX) / 2, startY, endX, endY);
        // PathMeasure lets the animator turn a travelled distance into a point on the curve.
        // forceClosed is false, so the path is not joined back to its start.
        PathMeasure mPathMeasure = new PathMeasure(path, false);
        runFlyAnimation(goods, startParentView, mPathMeasure, animCallback);
    }

    /**
     * Same flight as animateAddToCart, but the end point comes from the caller's window location
     * instead of measuring the cart view. The cart view's width is still used for the one-third
     * offset, and the icon here is 50x50.
     */
    public static void animateAddToCartFrom(int[] shopcarLoc, View view, View shopcar, ViewGroup startParentView, Context context, AnimationCallback animCallback) {
        int[] parentLoc = new int[2];
        startParentView.getLocationInWindow(parentLoc);
        int[] startLoc = new int[2];
        view.getLocationInWindow(startLoc);
        // shopcarLoc must hold at least two entries: x, then y, in window coordinates.
        int[] endLoc = shopcarLoc;

        ImageView goods = new ImageView(context);
        Drawable drawable = context.getResources().getDrawable(R.drawable.addto_icon);
        goods.setImageDrawable(drawable);
        startParentView.addView(goods, new ViewGroup.LayoutParams(50, 50));

        float startX = startLoc[0] - parentLoc[0] + view.getWidth() / 2;
        float startY = startLoc[1] - parentLoc[1] + view.getHeight() / 2;
        float endX = endLoc[0] - parentLoc[0] + shopcar.getWidth() / 3;
        float endY = endLoc[1] - parentLoc[1];

        Path path = new Path();
        path.moveTo(startX, startY);
        path.quadTo((startX + endX) / 2, startY, endX, endY);
        PathMeasure mPathMeasure = new PathMeasure(path, false);
        runFlyAnimation(goods, startParentView, mPathMeasure, animCallback);
    }

    /**
     * Called once when the flight ends, before the icon is removed from its parent.
     */
    public static interface AnimationCallback {
        public void onFinished();
    }

    @SuppressLint({"NewApi"})
    private static void runFlyAnimation(final ImageView goods, final ViewGroup startParentView, final PathMeasure mPathMeasure, final AnimationCallback animCallback) {
        // The animator runs from 0 to the path length with a linear interpolator. That gives
        // constant speed along the curve over 500 ms, whatever its length.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[] { 0.0F, mPathMeasure.getLength() });
        valueAnimator.setDuration(500L);
        valueAnimator.setInterpolator(new LinearInterpolator());

        // One two-element buffer is reused by every frame to receive the point from getPosTan.
        // Tangents are not needed, so null is passed for them.
        final float[] mCurrentPosition = new float[2];
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentRange = ((Float)animation.getAnimatedValue()).floatValue();
                mPathMeasure.getPosTan(currentRange, mCurrentPosition, null);
                // The point is applied as translation, so the icon's offset from its laid-out
                // position follows the path coordinates computed in the parent's space.
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });

        valueAnimator.start();

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animCallback != null) {
                    animCallback.onFinished();
                }
                startParentView.removeView(goods);
            }

            @Override
            public void onAnimationCancel(Animator animation) {}
            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
    }

    /**
     * Wipes the cached catalogue and client data. Cart rows, local orders, package items and cart
     * marks are kept.
     */
    public static void clearAllTables() {
        Class<?>[] tables = { BaseGoods.class, BaseGoodsPrice.class, BaseCategory.class, BaseClient.class, CommonAddress.class };
        deleteAllTables(tables);
    }

    /**
     * Tries up to three searches in order and stops at the first that returns rows: the id list,
     * then the keywords, then brand plus category. Each later step runs only when the earlier
     * result is null or empty. limitStr is appended as given.
     */
    public static List<BaseGoods> searchGoods(String goodsListStr, String keyword, String brandId, String categoryId, String limitStr) {
        List<BaseGoods> goodses = null;

        String filter = null;
        // Without system settings, only goods marked putaway 'T' are shown. With settings, order
        // mode reads the order setting and other modes read the returns setting. A value of "T"
        // removes the putaway condition and anything else keeps it.
        if ((MHomeActivity.systemInfo == null) || (MHomeActivity.systemInfo.getOrder_set() == null)) {
            filter = " and putaway='T' ";
        } else if (MOrderValetActivity.isOrderMode) {
            if (!"T".equals(MHomeActivity.systemInfo.getOrder_set().getOrder_app_putaway())) {
                filter = " and putaway='T' ";
            } else {
                filter = " ";
            }
        } else if (!"T".equals(MHomeActivity.systemInfo.getOrder_set().getReturns_app_putaway())) {
            filter = " and putaway='T' ";
        } else {
            filter = " ";
        }

        // When the user may not see every brand, results are limited to the brand ids from
        // BrandPermission, inserted as an in-list.
        String filter2 = " ";
        if (!BrandPermission.isAllBrandsAllowed()) {
            filter2 = " and brand_id in (" + BrandPermission.getBrandPermission() + ") ";
        }

        if (!StringUtils.isEmpty(goodsListStr)) {
            // goodsListStr goes inside an in-list, so it must already be a comma-separated list of
            // ids. Results sort by numeric order_num, then numeric goods_id, both descending.
            goodses = SugarRecord.findWithQuery(BaseGoods.class, "select * from base_goods where goods_id in (" + goodsListStr + ") " + filter + filter2 + "order by CAST(order_num AS INTEGER) DESC, CAST(goods_id AS INTEGER) DESC limit " + limitStr);
        }

        if (CollectionUtils.isEmpty(goodses) && !StringUtils.isEmpty(keyword)) {
            // Space-separated words are joined with OR, each tested against seven columns, so a
            // row matching any word in any column is returned. Two spaces in a row give an empty
            // word, whose pattern '%%' matches any non-null value.
            String[] keywords = keyword.split(" ");
            StringBuffer sf = new StringBuffer();
            for (int i = 0; i < keywords.length; i++) {
                // Single quotes are doubled so the word fits inside a quoted SQL literal.
                String keyword_item = keywords[i].replace("'", "''");

                String escape = "";
                // Only words containing %, _ or the two-character sequence [] go through
                // escapeSqlLike, and only their LIKE clauses get ESCAPE '/'. Other words are used
                // as typed after the quotes are doubled.
                if ((keyword_item != null) && (
                        (keyword_item.contains("%")) || (keyword_item.contains("_")) || (keyword_item.contains("[]")))) {
                    keyword_item = StringUtils.escapeSqlLike(keyword_item);
                    escape = " ESCAPE '/' ";
                }

                sf.append(new StringBuilder().append("goods_name like '%").append(keyword_item).append("%' ").append(escape).append("or goods_mnemonic like '%").append(keyword_item).append("%' ").append(escape).append("or goods_num like '%").append(keyword_item).append("%' ").append(escape).append("or keywords like '%").append(keyword_item).append("%' ").append(escape).append("or base_barcode like '%").append(keyword_item).append("%' ").append(escape).append("or conversion_barcode like '%").append(keyword_item).append("%' ").append(escape).append("or middle_barcode like '%").append(keyword_item).append("%' ").append(escape).toString());
                // The joining "or" goes between words and never after the last one, so the clause
                // is complete inside its parentheses.
                if (i < keywords.length - 1) {
                    sf.append("or ");
                }
            }

            String keywordStr = sf.toString();
            if (!StringUtils.isEmpty(keywordStr)) {
                goodses = SugarRecord.findWithQuery(BaseGoods.class, "select * from base_goods where (" + keywordStr + ")" + filter + filter2 + "order by CAST(order_num AS INTEGER) DESC, CAST(goods_id AS INTEGER) DESC limit " + limitStr);
            }
        }

        if ((CollectionUtils.isEmpty(goodses)) && (!StringUtils.isEmpty(brandId)) && (!StringUtils.isEmpty(categoryId))) {
            // Brand and category are bound as parameters, and both must be non-empty for this last
            // fallback.
            goodses = SugarRecord.findWithQuery(BaseGoods.class, "select * from base_goods where brand_id=? and category_id=? " + filter + filter2 + "order by CAST(order_num AS INTEGER) DESC, CAST(goods_id AS INTEGER) DESC limit " + limitStr, brandId, categoryId);
        }

        // Null when no step ran, otherwise the last query's list, which may be empty.
        return goodses;
    }

    /**
     * Runs exactly one search, chosen by which argument is present, in this priority: category
     * path and/or keyword, then exact scanned barcode, then partial goods barcode, and finally a
     * list of all goods.
     */
    public static List<BaseGoods> searchGoodsAdvanced(String categoryPnum, String keyword, String barcode, String goodsBarcode, String limitStr) {
        List<BaseGoods> goodses = null;

        String filter = null;
        boolean isOrderAppPutAway = false;

        // The putaway setting is read as in searchGoods. Missing settings count as not allowed, so
        // putaway='T' is then required.
        if ((MHomeActivity.systemInfo != null) && (MHomeActivity.systemInfo.getOrder_set() != null)) {
            if (MOrderValetActivity.isOrderMode) {
                isOrderAppPutAway = "T".equals(MHomeActivity.systemInfo.getOrder_set().getOrder_app_putaway());
            } else {
                isOrderAppPutAway = "T".equals(MHomeActivity.systemInfo.getOrder_set().getReturns_app_putaway());
            }
        }

        if (!isOrderAppPutAway) {
            filter = " and putaway='T' ";
        } else {
            filter = " ";
        }

        String filter2 = " ";
        if (!BrandPermission.isAllBrandsAllowed()) {
            filter2 = " and brand_id in (" + BrandPermission.getBrandPermission() + ") ";
        }

        // Goods already merged from option barcodes, keyed by goods id
        Map<String, List<BaseGoods>> goodsIdListMap = new HashMap<String, List<BaseGoods>>();
        // When both category and keyword are given, they are combined with AND.
        if (!StringUtils.isEmpty(categoryPnum) || !StringUtils.isEmpty(keyword)) {
            String categoryFilter = null;
            String keywordFilter = null;
            String[] categoryArgs = new String[0];

            if (!StringUtils.isEmpty(categoryPnum)) {
                // The category path is bound as a parameter and matched anywhere, so "12" becomes
                // "%12%".
                categoryFilter = "category_pnum like ? ";
                categoryArgs = new String[] { "%" + categoryPnum + "%" };
            }

            String[] keywords = null;
            if (!StringUtils.isEmpty(keyword)) {
                // Trimming first means leading or trailing spaces create no empty words, but
                // double spaces inside the text still do.
                keyword = keyword.trim();
                keywords = keyword.split(" ");
            }

            if (keywords != null) {
                StringBuffer sf_goods_name = new StringBuffer();
                StringBuffer sf_keywords = new StringBuffer();
                StringBuffer sf_goods_mnemonic = new StringBuffer();
                // Within each of goods name, keywords and mnemonic, every word must match (AND),
                // and the three columns are joined with OR later. For "red tea" the name part is
                // goods_name like '%red%' and goods_name like '%tea%'.
                for (int i = 0; i < keywords.length; i++) {
                    String keyword_item = keywords[i].replace("'", "''");

                    String escape = "";
                    if ((keyword_item != null) && (
                            (keyword_item.contains("%")) || (keyword_item.contains("_")) || (keyword_item.contains("[]")))) {
                        keyword_item = StringUtils.escapeSqlLike(keyword_item);
                        escape = " ESCAPE '/' ";
                    }

                    if (i > 0) {
                        sf_goods_name.append(" and ");
                        sf_keywords.append(" and ");
                        sf_goods_mnemonic.append(" and ");
                    }

                    sf_goods_name.append("goods_name like '%");
                    sf_goods_name.append(keyword_item);
                    sf_goods_name.append("%'");
                    sf_goods_name.append(escape);

                    sf_keywords.append("keywords like '%");
                    sf_keywords.append(keyword_item);
                    sf_keywords.append("%'");
                    sf_keywords.append(escape);

                    sf_goods_mnemonic.append("goods_mnemonic like '%");
                    sf_goods_mnemonic.append(keyword_item);
                    sf_goods_mnemonic.append("%'");
                    sf_goods_mnemonic.append(escape);
                }
                // Parentheses keep each column's AND chain together before it is joined with OR. A
                // single word needs none.
                if (keywords.length > 1) {
                    sf_goods_name.insert(0, "(");
                    sf_goods_name.append(")");

                    sf_keywords.insert(0, "(");
                    sf_keywords.append(")");

                    sf_goods_mnemonic.insert(0, "(");
                    sf_goods_mnemonic.append(")");
                }

                // The goods number and the three barcode columns are matched against the whole
                // trimmed keyword rather than its words, so "red tea" must appear there as one
                // piece. That is why the whole keyword is escaped separately.
                String keyword_item = keyword.replace("'", "''");
                String escape_whole = "";
                if ((keyword_item != null) && (
                        (keyword_item.contains("%")) || (keyword_item.contains("_")) || (keyword_item.contains("[]")))) {
                    keyword_item = StringUtils.escapeSqlLike(keyword_item);
                    escape_whole = " ESCAPE '/' ";
                }
                String keywords_sql = sf_goods_name.toString();
                keywords_sql = new StringBuilder().append(keywords_sql).append(" or ").append(sf_goods_mnemonic.toString()).append(" or goods_num like '%").append(keyword_item).append("%'").append(escape_whole).append(" or ").append(sf_keywords.toString()).append(" or base_barcode like '%").append(keyword_item).append("%'").append(escape_whole).append(" or conversion_barcode like '%").append(keyword_item).append("%'").append(escape_whole).append(" or middle_barcode like '%").append(keyword_item).append("%'").append(escape_whole).toString();
                keywordFilter = keywords_sql;
            }

            String categoryStr = null;
            if ((!StringUtils.isEmpty(categoryPnum)) && (!StringUtils.isEmpty(keyword))) {
                // The keyword part is put in parentheses so its ORs stay grouped under the AND
                // with the category condition.
                categoryStr = new StringBuilder().append(categoryFilter).append("and (").append(keywordFilter).append(") ").toString();
            } else if (!StringUtils.isEmpty(categoryPnum)) {
                categoryStr = categoryFilter;
            } else {
                categoryStr = keywordFilter;
            }

            // categoryArgs is empty when no category was given, which matches a query with no
            // placeholder.
            goodses = SugarRecord.findWithQuery(BaseGoods.class, "select * from base_goods where " + "(" + categoryStr + ")" + filter + filter2 + "order by CAST(order_num AS INTEGER) DESC, CAST(goods_id AS INTEGER) DESC limit " + limitStr, categoryArgs);
        } else if (!StringUtils.isEmpty(barcode)) {
            // After its quotes are doubled, the scanned barcode must equal the goods' base,
            // conversion or middle barcode exactly.
            barcode = barcode.replace("'", "''");
            goodses = SugarRecord.findWithQuery(BaseGoods.class, "select * from base_goods " + "where " + "(base_barcode='" + barcode + "'" + " or conversion_barcode='" + barcode + "'" + " or middle_barcode='" + barcode + "') " + filter + filter2 + "order by CAST(order_num AS INTEGER) DESC, CAST(goods_id AS INTEGER) DESC limit " + limitStr);

            // If no goods row carries the barcode, the option-level barcodes in base_goods_price
            // are tried. The goods of each matching price are then fetched with the same putaway
            // and brand filters.
            if (CollectionUtils.isEmpty(goodses)) {
                List<BaseGoodsPrice> priceses = SugarRecord.findWithQuery(BaseGoodsPrice.class, "select * from base_goods_price where options_barcode='" + barcode + "'" + " or options_middle_barcode='" + barcode + "'" + " or options_big_barcode='" + barcode + "' order by price_id DESC limit " + limitStr);

                for (BaseGoodsPrice price : priceses) {
                    List<BaseGoods> goodsPricesses = SugarRecord.findWithQuery(BaseGoods.class, "select * from base_goods " + "where goods_id='" + price.getGoods_id() + "' " + filter + filter2 + "order by CAST(order_num AS INTEGER) DESC, CAST(goods_id AS INTEGER) DESC limit " + limitStr);

                    // goodsIdListMap records goods already added, so several prices of one goods
                    // add that goods only once. A goods whose lookup came back empty is looked up
                    // again for its next price, because the check treats an empty stored list like
                    // a missing one.
                    List<BaseGoods> mergeGds = goodsIdListMap.get(price.getGoods_id());
                    if (CollectionUtils.isEmpty(mergeGds)) {
                        goodses.addAll(goodsPricesses);
                        goodsIdListMap.put(price.getGoods_id(), goodsPricesses);
                    }
                }
            }
        } else if (!StringUtils.isEmpty(goodsBarcode)) {
            // The partial goods barcode is matched with LIKE and % on both sides against the same
            // columns. It then uses the same option-barcode fallback and merging as the exact
            // case.
            goodsBarcode = goodsBarcode.replace("'", "''");
            goodses = SugarRecord.findWithQuery(BaseGoods.class, "select * from base_goods " + "where " + "(base_barcode like '%" + goodsBarcode + "%'" + " or middle_barcode like '%" + goodsBarcode + "%'" + " or conversion_barcode like '%" + goodsBarcode + "%') " + filter + filter2 + "order by CAST(order_num AS INTEGER) DESC, CAST(goods_id AS INTEGER) DESC limit " + limitStr);

            if (CollectionUtils.isEmpty(goodses)) {
                List<BaseGoodsPrice> priceses = SugarRecord.findWithQuery(BaseGoodsPrice.class, "select * from base_goods_price where options_barcode like '%" + goodsBarcode + "%'" + " or options_middle_barcode like'%" + goodsBarcode + "%'" + " or options_big_barcode like'%" + goodsBarcode + "%' order by price_id DESC limit " + limitStr);

                for (BaseGoodsPrice price : priceses) {
                    List<BaseGoods> goodsPricesses = SugarRecord.findWithQuery(BaseGoods.class, "select * from base_goods " + "where goods_id='" + price.getGoods_id() + "' " + filter + filter2 + "order by CAST(order_num AS INTEGER) DESC, CAST(goods_id AS INTEGER) DESC limit " + limitStr);

                    List<BaseGoods> mergeGds = goodsIdListMap.get(price.getGoods_id());
                    if (CollectionUtils.isEmpty(mergeGds)) {
                        goodses.addAll(goodsPricesses);
                        goodsIdListMap.put(price.getGoods_id(), goodsPricesses);
                    }
                }
            }
        } else {
            // With no other conditions, the putaway filter must open the clause with "where"
            // instead of "and".
            if (!isOrderAppPutAway) {
                filter = "where putaway='T'";
            }

            String filter3 = filter2;
            // If the putaway filter already opened the where clause, the brand condition keeps its
            // leading "and"; otherwise it opens the clause itself. With putaway not allowed and
            // brands restricted, the query reads where putaway='T' and brand_id in (...).
            if ((!filter.contains("where")) && (!BrandPermission.isAllBrandsAllowed())) {
                filter3 = "where brand_id in (" + BrandPermission.getBrandPermission() + ") ";
            }

            goodses = SugarRecord.findWithQuery(BaseGoods.class, "select * from base_goods " + filter + filter3 + " order by CAST(order_num AS INTEGER) DESC, CAST(goods_id AS INTEGER) DESC limit " + limitStr);
        }

        return goodses;
    }

    public static void noOp() {
    }

    /**
     * Saves all goods in one transaction. The result is always true; an exception from the save is
     * thrown instead of returning false.
     */
    public static boolean saveGoods(List<BaseGoods> goodses) {
        SugarRecord.saveInTx(goodses);
        return true;
    }

    public static boolean deleteGoodsByIds(String allIds) {
        // The delete statement runs through findWithQuery and its returned list is discarded.
        // allIds must be a comma-separated list of ids. The result is always true.
        SugarRecord.findWithQuery(BaseGoods.class, "delete from base_goods where goods_id in (" + allIds + ")");
        return true;
    }

    public static void updateGoods(List<BaseGoods> goodses) {
        SugarRecord.updateInTx(goodses);
    }

    /**
     * Loads the price rows of the listed goods, ordered by order_num then price_id, and bundles
     * them with the goods list passed in, which is not reloaded. Prices whose putaway is not 'T'
     * are dropped unless ConfigHelper.needOptionPutAway() is true.
     */
    public static MBaseCache buildGoodsCache(String goodsListStr, List<BaseGoods> mGoodses) {
        String putAwayFilter = " ";
        if (!ConfigHelper.needOptionPutAway()) {
            putAwayFilter = " and putaway='T' ";
        }
        List<BaseGoodsPrice> prices = SugarRecord.findWithQuery(BaseGoodsPrice.class, "select * from base_goods_price where goods_id in (" + goodsListStr + ")" + putAwayFilter + "order by order_num, price_id");

        MBaseCache mCache = new MBaseCache();
        mCache.mGoodses = mGoodses;
        mCache.mGoodsPrices = prices;
        return mCache;
    }

    /**
     * Returns null when the goods or the price is not found. Otherwise it returns one bean per
     * unit the goods defines, base first, then middle, then container, so the list can be empty.
     */
    public static List<MultiUnitsBean> getMultiUnits(String goodsId, String priceId) {
        List<MultiUnitsBean> multiUnitsBeanList = null;
        List<BaseGoods> gs = SugarRecord.findWithQuery(BaseGoods.class, "select * from base_goods where goods_id=?", goodsId);

        List<BaseGoodsPrice> ps = SugarRecord.findWithQuery(BaseGoodsPrice.class, "select * from base_goods_price where goods_id=? and price_id=?", goodsId, priceId);
        if ((gs != null) && (ps != null) && !gs.isEmpty() && !ps.isEmpty()) {
            multiUnitsBeanList = new ArrayList();
            BaseGoods goods = gs.get(0);
            BaseGoodsPrice price = ps.get(0);
            if (!StringUtils.isEmpty(goods.getBase_units())) {
                // The base unit's rate is always "1". The middle unit uses base2middle_unit_rate
                // and the container unit uses conversion_number, each paired with the whole price
                // for that unit.
                MultiUnitsBean multiUnitsBean = buildMultiUnitsBean(goods.getBase_units(), "base_units", "1", price.getWhole_price());
                multiUnitsBeanList.add(multiUnitsBean);
            }
            if (!StringUtils.isEmpty(goods.getMiddle_units())) {
                MultiUnitsBean multiUnitsBean = buildMultiUnitsBean(goods.getMiddle_units(), "middle_units", goods.getBase2middle_unit_rate(), price.getMiddle_unit_whole_price());
                multiUnitsBeanList.add(multiUnitsBean);
            }
            if (!StringUtils.isEmpty(goods.getContainer_units())) {
                MultiUnitsBean multiUnitsBean = buildMultiUnitsBean(goods.getContainer_units(), "container_units", goods.getConversion_number(), price.getBig_unit_whole_price());
                multiUnitsBeanList.add(multiUnitsBean);
            }
        }
        return multiUnitsBeanList;
    }


    private static MultiUnitsBean buildMultiUnitsBean(String unitsName, String unitsType, String unitsRate, String wholePrice) {
        MultiUnitsBean multiUnitsBean = new MultiUnitsBean();
        multiUnitsBean.setUnits_type(unitsType);
        multiUnitsBean.setRate_number(unitsRate);
        multiUnitsBean.setUnits_name(unitsName);
        multiUnitsBean.setWhole_price(wholePrice);
        return multiUnitsBean;
    }

    public static boolean savePrices(List<BaseGoodsPrice> prices) {
        SugarRecord.saveInTx(prices);
        return true;
    }

    /**
     * Same pattern as deleteGoodsByIds: the delete runs through findWithQuery and the result is
     * always true.
     */
    public static boolean deletePricesByIds(String allIds) {
        SugarRecord.findWithQuery(BaseGoodsPrice.class, "delete from base_goods_price where price_id in (" + allIds + ")");
        return true;
    }

    public static void updatePrices(List<BaseGoodsPrice> prices) {
        SugarRecord.updateInTx(prices);
    }

    public static List<BaseCategory> getAllCategories() {
        // All-null arguments mean no where clause, grouping, order or limit, so every category row
        // is returned.
        return SugarRecord.find(BaseCategory.class, null, null, null, null, null);
    }

    public static boolean saveCategories(List<BaseCategory> categories) {
        SugarRecord.saveInTx(categories);
        return true;
    }

    public static void deleteRootCategories() {
        // Only categories whose parent_id is NULL are deleted; their children remain.
        List<BaseCategory> categories = SugarRecord.findWithQuery(BaseCategory.class, "select * from base_category where parent_id is NULL");
        SugarRecord.deleteInTx(categories);
    }

    public static List<CommonAddress> getAddressesByClient(String authToken) {
        // The authToken argument is compared with the client_id column.
        return SugarRecord.find(CommonAddress.class, "client_id=?", authToken);
    }

    public static boolean saveAddresses(List<CommonAddress> addresses) {
        SugarRecord.saveInTx(addresses);
        return true;
    }

    /**
     * An empty or null keyword lists the newest clients by numeric base_client_id. Otherwise a
     * client matches if its name, contact, phone, mobile or pinyin contains the keyword.
     */
    public static List<BaseClient> searchClients(String keyword, String limitStr) {
        List<BaseClient> clients = null;
        String escape = "";
        if (keyword != null) {
            keyword = keyword.replace("'", "''");
        }
        // Escaping works as in the goods searches: only text containing %, _ or [] gets
        // escapeSqlLike and ESCAPE '/'.
        if ((keyword != null) && ((keyword.contains("%")) || (keyword.contains("_")) || (keyword.contains("[]")))) {
            keyword = StringUtils.escapeSqlLike(keyword);
            escape = " ESCAPE '/' ";
        }
        if (StringUtils.isEmpty(keyword)) {
            clients = SugarRecord.findWithQuery(BaseClient.class, "select * from base_client order by CAST(base_client_id AS INTEGER) DESC limit " + limitStr);
        } else {
            clients = SugarRecord.findWithQuery(BaseClient.class, "select * from base_client where client_name like '%" + keyword + "%' " + escape + "or contact like '%" + keyword + "%' " + escape + "or phone like '%" + keyword + "%' " + escape + "or mobile like '%" + keyword + "%' " + escape + "or pinyin like '%" + keyword + "%' " + escape + "order by CAST(base_client_id AS INTEGER) DESC limit " + limitStr);
        }

        return clients;
    }

    public static BaseClient findClientById(String clientId) {
        // Returns the first client with that client_id, or null.
        List<BaseClient> ls = SugarRecord.find(BaseClient.class, "client_id=?", clientId);
        return CollectionUtils.isEmpty(ls) ? null : ls.get(0);
    }

    public static boolean hasClient(String clientId) {
        BaseClient baseClient = findClientById(clientId);
        return baseClient != null;
    }

    public static boolean saveClients(List<BaseClient> clients) {
        SugarRecord.saveInTx(clients);
        return true;
    }

    public static boolean deleteClientsByIds(String allIds) {
        // Deletes by base_client_id, not by the client_id that findClientById uses.
        SugarRecord.findWithQuery(BaseClient.class, "delete from base_client where base_client_id in (" + allIds + ")");
        return true;
    }

    /**
     * Removes every row of each given record class, with one deleteAll per class.
     */
    public static <T> void deleteAllTables(Class<?>... tables) {
        for (Class<?> table : tables) {
            SugarRecord.deleteAll(table);
        }
    }

    /**
     * Exceptions from the save are swallowed and reported only as a false result.
     */
    public static boolean saveOrderLocal(MOrderLocalBean orderLocalBean) {
        boolean isSuccess = false;
        try {
            orderLocalBean.save();
            isSuccess = true;
        } catch (Exception exception) {}
        return isSuccess;
    }

    /**
     * Never returns null: a failed query prints its stack trace and an empty list is returned.
     */
    public static List<MOrderLocalBean> getOrderLocals(String authToken) {
        List<MOrderLocalBean> captures = new ArrayList();
        try {
            List<MOrderLocalBean> queryResults = SugarRecord.find(MOrderLocalBean.class, "account_id = ? ", new String[] { authToken });

            captures.addAll(queryResults);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return captures;
    }


    /**
     * Returns the mark uuid of the first local order with this uuid, or null if there is none.
     */
    public static String getOrderMarkUuid(String uuid) {
        List<MOrderLocalBean> captures = SugarRecord.find(MOrderLocalBean.class, "uuid = ? ", new String[] { uuid });
        if (!CollectionUtils.isEmpty(captures)) {
            return captures.get(0).getMarkUuid();
        }
        return null;
    }

    /**
     * Unlike countCartItems, rows with number "0" are counted here, and an exception gives 0.
     */
    public static long countAccountCartItems(String authToken) {
        long count = 0L;
        try {
            count = SugarRecord.count(SimpleCartItem.class, "account_id = ? ", new String[] { authToken });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return count;
    }

    /**
     * Returns at once while the transaction runs on a background thread, so the items may not be
     * readable right after the call. The list should not change until the save finishes.
     */
    public static void savePackageItemsAsync(final List<PackageItem> pkgItems) {
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                SugarRecord.saveInTx(pkgItems);
                return true;
            }
        }.execute();
    }

    public static List<PackageItem> getPackageItems(String authToken) {
        return SugarRecord.find(PackageItem.class, "account_id = ? ", new String[] { authToken });
    }

    /**
     * Returns the account's package items for one combo id.
     */
    public static List<PackageItem> getPackageItemsByCombo(String authToken, String comboId) {
        return SugarRecord.find(PackageItem.class, "account_id = ? and combo_id = ?", new String[] { authToken, comboId });
    }

    public static void deletePackageItems(String authToken) {
        // Removes all package items of the account.
        SugarRecord.deleteAll(PackageItem.class, "account_id = ?", new String[] { authToken });
    }

    public static void saveCartMark(MCartMark mMark) {
        SugarRecord.save(mMark);
    }

    public static void saveCartMarks(List<MCartMark> markList) {
        SugarRecord.saveInTx(markList);
    }

    /**
     * With no markId, marks are found by account and uuid. Otherwise they are found by the
     * composite key uuid + authToken + markId, joined with no separator. A failed query returns
     * null.
     */
    public static List<MCartMark> findCartMarks(String authToken, String markId, String uuid) {
        List<MCartMark> markList = null;
        try {
            if (StringUtils.isEmpty(markId)) {
                markList = SugarRecord.find(MCartMark.class, "account_id = ? and uuid = ?", new String[] { authToken, uuid });
            } else {
                markList = SugarRecord.find(MCartMark.class, "mark_id = ?", new String[] { uuid + authToken + markId });
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return markList;
    }

    public static void deleteCartMarks(String authToken) {
        SugarRecord.deleteAll(MCartMark.class, "account_id = ?", new String[] { authToken });
    }

    public static void deleteCartMarksByMarkId(String authToken, String uuid, String markUuid) {
        // The composite key here is markUuid + authToken + uuid, joined with no separator.
        SugarRecord.deleteAll(MCartMark.class, "mark_id = ?", new String[] { markUuid + authToken + uuid });
    }
}
