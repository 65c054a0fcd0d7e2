package com.rs.dhb.utils;

import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.MultiUnitsBean;
import com.rs.dhb.goods.model.NOptionsResult;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import data.dhb.db.BaseGoods;
import data.dhb.db.BaseGoodsPrice;
import rs.dhb.manager.placeod.model.MPLGoodsListResult;

/**
 * Copies goods between the local tables and the list and option models of the order screens:
 * every property the target can be set with (setX) and the source can be read with (getX/isX) of
 * the same type is copied when it is not null; a list whose elements are of another class is
 * copied entry by entry into new elements of the target's class. Client prices are applied
 * afterwards by the callers, so the client id is not needed here.
 */
public class GoodsMapper {

    public static void copyGoodsItemToList(GoodsItem source, MPLGoodsListResult.MPLGoodsList target) {
        copyProperties(source, target);
    }

    public static void copyGoodsToList(String clientId, BaseGoods source, MPLGoodsListResult.MPLGoodsList target,
                                       List<BaseGoodsPrice> prices) {
        copyProperties(source, target);
        // Prices are applied after the copy, so price_count and the ids set there replace what was
        // copied.
        applyPrices(target, prices);
    }

    public static void copyListToOrder(String clientId, MPLGoodsListResult.MPLGoodsList source,
                                       NOptionsResult.GoodsOrder target, List<BaseGoodsPrice> prices) {
        copyProperties(source, target);
    }

    public static void copyPriceToOptions(BaseGoodsPrice price, NOptionsResult.GoodsOrder goods,
                                          NOptionsResult.NOptions target) {
        // Goods first, then price, so where both have a non-null value the price's value stays.
        copyProperties(goods, target);
        copyProperties(price, target);
    }

    /** The packing units of a list row: base, then middle and container when the goods has them. */
    public static List<MultiUnitsBean> buildMultiUnits(MPLGoodsListResult.MPLGoodsList item) {
        return units(item.getBase_units(), item.getWhole_price(), item.getMiddle_units(), item.getBase2middle_unit_rate(),
                item.getMiddle_unit_whole_price(), item.getContainer_units(), item.getConversion_number(), item.getBig_unit_whole_price());
    }

    /** The packing units of one option of a goods, priced with the option's prices. */
    public static List<MultiUnitsBean> buildMultiUnitsForOption(MPLGoodsListResult.MPLGoodsList goods, NOptionsResult.NOptions options) {
        return units(goods.getBase_units(), options.getWhole_price(), goods.getMiddle_units(), goods.getBase2middle_unit_rate(),
                options.getMiddle_unit_whole_price(), goods.getContainer_units(), goods.getConversion_number(), options.getBig_unit_whole_price());
    }

    private static List<MultiUnitsBean> units(String base, String basePrice, String middle, String middleRate, String middlePrice,
                                              String container, String containerRate, String containerPrice) {
        List<MultiUnitsBean> list = new ArrayList<>();
        // The base unit's rate is always "1". Other rates pass as they come. A null or empty name
        // leaves its unit out, so a goods with only base and container units gives two entries,
        // base first.
        if (base != null && !base.isEmpty()) list.add(unit(base, "base_units", "1", basePrice));
        if (middle != null && !middle.isEmpty()) list.add(unit(middle, "middle_units", middleRate, middlePrice));
        if (container != null && !container.isEmpty()) list.add(unit(container, "container_units", containerRate, containerPrice));
        return list;
    }

    private static MultiUnitsBean unit(String name, String type, String rate, String price) {
        MultiUnitsBean u = new MultiUnitsBean();
        u.setUnits_name(name);
        u.setUnits_type(type);
        u.setRate_number(rate);
        u.setWhole_price(price);
        return u;
    }

    /**
     * The goods' own price rows (those with its goods id) give price_count, and a goods with a
     * single row takes that row's price and option ids.
     */
    private static void applyPrices(MPLGoodsListResult.MPLGoodsList target, List<BaseGoodsPrice> prices) {
        if (prices == null) {
            return;
        }
        BaseGoodsPrice only = null;
        int count = 0;
        for (BaseGoodsPrice p : prices) {
            // Rows of other goods are skipped, and a row without a goods id never matches.
            if (p.getGoods_id() != null && p.getGoods_id().equals(target.getGoods_id())) {
                count++;
                only = p;
            }
        }
        set(target, "setPrice_count", String.valueOf(count));
        // With zero or several rows the ids keep whatever the copy put there. For example, three
        // matching rows only set price_count to "3".
        if (count == 1) {
            set(target, "setPrice_id", only.getPrice_id());
            set(target, "setOptions_id", only.getOptions_id());
        }
    }

    private static void set(Object target, String setter, String value) {
        try {
            // getMethod finds only a public setter taking exactly one String.
            target.getClass().getMethod(setter, String.class).invoke(target, value);
        } catch (Exception ignored) {
            // the target has no such String property
        }
    }

    static void copyProperties(Object source, Object target) {
        // getMethods lists public methods, inherited ones included, so each overload of a setter
        // is tried on its own.
        for (Method setter : target.getClass().getMethods()) {
            if (!setter.getName().startsWith("set") || setter.getParameterTypes().length != 1) {
                continue;
            }
            String property = setter.getName().substring(3);
            Class<?> type = setter.getParameterTypes()[0];
            Method getter = getter(source.getClass(), property, type);
            if (getter == null) {
                continue;
            }
            try {
                Object value = getter.invoke(source);
                Type to = setter.getGenericParameterTypes()[0];
                // A list of the same declared type is passed as it is, so the target and the
                // source then share one list object.
                if (value instanceof List && !to.equals(getter.getGenericReturnType())) {
                    value = copyList((List<?>) value, (Class<?>) ((ParameterizedType) to).getActualTypeArguments()[0]);
                }
                if (value != null) {
                    setter.invoke(target, value);
                }
            } catch (Exception e) {
                // a getter that fails, or list elements that can't be made, leave the target's value as it was
            }
        }
    }

    /** The entries as new elements of that class, each with the properties it shares with its entry (null for null). */
    public static <T> List<T> copyList(List<?> source, Class<T> type) {
        if (source == null) {
            return null;
        }
        List<T> list = new ArrayList<>();
        for (Object item : source) {
            try {
                T copy = type.newInstance();
                copyProperties(item, copy);
                list.add(copy);
            } catch (ReflectiveOperationException e) {
                // Inside copyProperties this exception is caught, and the target's list stays as
                // it was.
                throw new IllegalArgumentException(type + " has no public no-argument constructor", e);
            }
        }
        return list;
    }

    private static Method getter(Class<?> cls, String property, Class<?> type) {
        // "get" is tried before "is", and the first whose return type fits the setter wins.
        for (String prefix : new String[]{"get", "is"}) {
            try {
                Method m = cls.getMethod(prefix + property);
                // A primitive never matches its boxed type either way (int and Integer), so such a
                // property is not copied.
                if (type.isAssignableFrom(m.getReturnType())
                        || (type.isPrimitive() && m.getReturnType() == type)) {
                    return m;
                }
            } catch (NoSuchMethodException ignored) {
            }
        }
        return null;
    }
}
