/*
 * Works out how much a coupon, an integral (points) deduction and a rebate can each take off one
 * cart order. The constructor groups cart lines by goods id and sorts the ids into seven disjoint
 * pools by which of the three offers covers them. It stores each pool's line total (unit price
 * times quantity) in a field, plus running totals of everything integral or rebate may touch.
 * computeDiscounts then applies the coupon, then integral, then rebate, and each deduction drains
 * the pools in place, so a later offer only sees what an earlier one left and a second call works
 * on reduced pools.
 */
package com.rs.dhb.shoppingcar.cart;

import com.rs.dhb.shoppingcar.model.CheckResult;
import com.rs.dhb.shoppingcar.model.IntegralResult;
import com.rs.dhb.shoppingcar.model.RebateResult;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.g.NumberUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The flag constants are 1, 16 and 256, one distinct bit each, so adding them gives a unique code
 * per combination: 1, 16, 17, 256, 257, 272 and 273 are the codes applyDiscount and
 * computeDiscounts handle.
 */
public class DiscountCalculator {

    /**
     * 优惠券标识位
     */
    public static final int COUPON_FLAG = 0x1;
    /**
     * 积分标识位
     */
    public static final int INTEGRAL_FLAG = 0x10;
    /**
     * 返利标识位
     */
    public static final int REBATE_FLAG = 0x100;
    /**
     * 购物车中商品列表
     */
    private List<CheckResult.Goods.ListBean> goodsList;

    /**
     * Null means no coupon and collectCouponGoods adds nothing, but computeDiscounts calls
     * getValue on it for every code containing COUPON_FLAG, so those codes need a non-null coupon.
     */
    private CheckResult.CouponListBean couponBean;

    /**
     * Grouping skips it when it or its rule is null, but calcIntegralDiscount and isIntegralUsable
     * read both without checks, so codes containing INTEGRAL_FLAG need both non-null.
     */
    private IntegralResult.DataBean integralBean;

    /**
     * Grouping skips it when it or its rule is null, but calcRebateDiscount and isRebateUsable
     * read both without checks, so codes containing REBATE_FLAG need both non-null.
     */
    private RebateResult.DataBean rebateBean;
    /**
     * 按商品Id分组的商品
     */
    private Map<String, List<CheckResult.Goods.ListBean>> goodsItemsById = new
            HashMap<String, List<CheckResult.Goods.ListBean>>();

    /**
     * 订单金额
     */
    private double orderAmount;
    /**
     * 是否是积分抵扣一些金额
     */
    private boolean integralApplied = false;



    /**
     * The id lists and pool fields are declared further down but still exist before this body
     * runs, because Java runs field initialisers ahead of the constructor body; indexGoods and
     * collectEligibleGoods rely on that.
     */
    public DiscountCalculator(List<CheckResult.Goods.ListBean> goodsList, CheckResult
            .CouponListBean couponBean, IntegralResult.DataBean integralBean, RebateResult.DataBean
                                      rebateBean, double orderAmount) {
        // goodsList is iterated directly, so it must not be null; an empty list leaves every pool
        // and both totals at 0.
        this.goodsList = goodsList;
        this.couponBean = couponBean;
        this.integralBean = integralBean;
        this.rebateBean = rebateBean;
        this.orderAmount = orderAmount;

        // Must run before collectEligibleGoods, whose applyDiscount calls look amounts up in
        // goodsItemsById and would find nothing without it.
        indexGoods();
        collectEligibleGoods();
    }

    /**
     * 按商品Id分组商品（套餐商品的Id加上_package后缀以区分普通商品）
     */
    private void indexGoods() {
        // Every line is indexed, gift lines included, and lines sharing a key go into one list
        // that applyDiscount sums as a whole.
        for (CheckResult.Goods.ListBean item : goodsList) {
            String id = item.getGoods_id();
            // A null goods type leaves the id unsuffixed; a package line with id "7" is keyed
            // "7_package", so it never shares a list with a plain line "7".
            if (item.getGoods_type()!=null && item.getGoods_type().contains("package")) {
                id += "_package";
            }
            // Lists are only ever created holding one item, so this check in practice means no
            // list exists yet for the key.
            if (ListUtils.isNullOrEmpty(goodsItemsById.get(id))) {
                List<CheckResult.Goods.ListBean> list = new
                        ArrayList<CheckResult.Goods.ListBean>();
                list.add(item);
                goodsItemsById.put(id, list);
            } else {
                goodsItemsById.get(id).add(item);
            }
        }
    }

    /**
     * 优惠券可用的商品 id
     */
    private List<String> couponGoodsIds = new ArrayList<String>();
    /**
     * 积分可用的商品 id
     */
    private List<String> integralGoodsIds = new ArrayList<String>();
    /**
     * 返利可用的商品 id
     */
    private List<String> rebateGoodsIds = new ArrayList<String>();

    /**
     * 分类
     */
    private void collectEligibleGoods() {
        // The three id lists must be filled before the grouping calls below, because every group
        // method reads all three.
        collectCouponGoods(couponBean);
        collectIntegralGoods(integralBean);
        collectRebateGoods(rebateBean);

        // Each id lands in exactly one of the seven groups, according to which offers cover it,
        // and an id no offer covers lands in none. Example: an id eligible for coupon and rebate
        // but not integral goes only into the coupon-plus-rebate group. Coupon ids with the
        // "_package" suffix never equal an integral or rebate id, so package lines always end in
        // the coupon-only group.
        collectCouponGroups();
        collectIntegralGroups();
        collectRebateGroups();

    }

    /**
     * Ids may repeat when a goods id has several cart lines or matches several deploy values, and
     * removeAll drops every copy. Copies left in a group are counted once by applyDiscount.
     */
    private void collectCouponOnly() {
        List<String> coupons = new ArrayList<String>(couponGoodsIds);//优惠券可用商品
        coupons.removeAll(integralGoodsIds);//去除和积分共有的商品
        coupons.removeAll(rebateGoodsIds);//去除和返利共有的商品
        // Debug output to standard out; every group method prints its list the same way.
        System.out.println("coupons: " + coupons);
        // couponOnly is the only pool added to neither integralTotal nor rebateTotal.
        applyDiscount(coupons, COUPON_FLAG);
    }

    /**
     * 优惠券和积分可用 并去除同时符合积分、优惠和返利商品
     */
    private void collectCouponIntegral() {
        List<String> jfRetains = new ArrayList<String>(couponGoodsIds);
        jfRetains.retainAll(integralGoodsIds);//保留优惠券和积分共有的商品
        jfRetains.removeAll(rebateGoodsIds);//去除返利商品
        System.out.println("jfRetains: " + jfRetains);
        // Code 17: applyDiscount stores this total in couponIntegral and adds it to integralTotal
        // only.
        applyDiscount(jfRetains, COUPON_FLAG + INTEGRAL_FLAG);
    }

    /**
     * Ids eligible for both the coupon and rebate but not integral; code 257 stores the total in
     * couponRebate and adds it to rebateTotal only.
     */
    private void collectCouponRebate() {
        List<String> rebateRetain = new ArrayList<String>(couponGoodsIds);
        rebateRetain.retainAll(rebateGoodsIds);//保留优惠券和返利共有的商品
        rebateRetain.removeAll(integralGoodsIds);//去除积分商品
        System.out.println("rebateRetain: " + rebateRetain);
        applyDiscount(rebateRetain, COUPON_FLAG + REBATE_FLAG);
    }

    /**
     * Ids eligible for all three offers; the total goes to allThree and into both integralTotal
     * and rebateTotal, and every deduct method draws on that pool last.
     */
    private void collectAllThree() {
        List<String> all = new ArrayList<String>(couponGoodsIds);
        all.retainAll(integralGoodsIds);//保留优惠券和积分共有的商品
        all.retainAll(rebateGoodsIds);//保留返利商品
        System.out.println("all: " + all);
        applyDiscount(all, COUPON_FLAG + INTEGRAL_FLAG + REBATE_FLAG);
    }

    /**
     * 分离出只有积分可用的商品
     */
    private void collectIntegralOnly() {
        // Code 16: the total is stored in integralOnly and added to integralTotal.
        List<String> jfs = new ArrayList<String>(integralGoodsIds);
        jfs.removeAll(couponGoodsIds);//去除优惠券商品
        jfs.removeAll(rebateGoodsIds);//去除返利商品
        System.out.println("jfs: " + jfs);
        applyDiscount(jfs, INTEGRAL_FLAG);
    }

    /**
     * Ids eligible for integral and rebate but not the coupon; code 272 adds the total to both
     * integralTotal and rebateTotal.
     */
    private void collectIntegralRebate() {
        List<String> jfAndRebate = new ArrayList<String>(integralGoodsIds);
        jfAndRebate.retainAll(rebateGoodsIds);//保留返利商品
        jfAndRebate.removeAll(couponGoodsIds);//去除优惠券商品
        System.out.println("jfAndRebate: " + jfAndRebate);
        applyDiscount(jfAndRebate, INTEGRAL_FLAG + REBATE_FLAG);
    }

    /**
     * 分离出只有返利可用的商品
     */
    private void collectRebateOnly() {
        // Code 256: the total is stored in rebateOnly and added to rebateTotal.
        List<String> rebates = new ArrayList<String>(rebateGoodsIds);
        rebates.removeAll(couponGoodsIds);//去除优惠券商品
        rebates.removeAll(integralGoodsIds);//去除积分商品
        System.out.println("rebates: " + rebates);
        applyDiscount(rebates, REBATE_FLAG);
    }

    /**
     * 分离优惠券
     */
    private void collectCouponGroups() {
        // These four cover every group that contains coupon ids; the integral and rebate group
        // methods then add the three groups without the coupon, so each combination is computed
        // once.
        collectCouponOnly();
        collectCouponIntegral();
        collectCouponRebate();
        collectAllThree();
    }
    /**
     * 分离积分
     */
    private void collectIntegralGroups() {
        collectIntegralOnly();
        collectIntegralRebate();
    }

    /**
     * Only rebate-only remains, because every other combination that includes rebate has already
     * been handled by the coupon or integral groups.
     */
    private void collectRebateGroups() {
        collectRebateOnly();
    }

    /**
     * 收集用优惠券的商品
     * @param couponBean 优惠券
     */
    private void collectCouponGoods(CheckResult.CouponListBean couponBean) {
        // 优惠券不为空
        if(couponBean!=null){
            // Deploy types other than all, category, brand and goods, including null, add nothing.
            // In every branch, lines with a null goods type or a type containing "gift" are
            // skipped, and package lines get the "_package" suffix so their ids match the keys
            // indexGoods made.
            if ("all".equals(couponBean.getDeploy_type())) {// 全场
                for (CheckResult.Goods.ListBean item : goodsList) {
                    if (item.getGoods_type()!=null && !item.getGoods_type().contains("gift")) {
                        String id = item.getGoods_id();
                        if(item.getGoods_type().contains("package")){
                            id += "_package";
                        }
                        couponGoodsIds.add(id);
                    }
                }
            } else if ("category".equals(couponBean.getDeploy_type())){// 按分类
                // getDeploy_value must be non-null for the category, brand and goods types. Values
                // are split on commas without trimming, so "3, 4" yields "3" and " 4", and " 4"
                // matches no category id.
                String [] deployValues = couponBean.getDeploy_value().split(",");
                for (CheckResult.Goods.ListBean goodsListBean : goodsList) {
                    // A line is added once per deploy value it matches, so a deploy value of "3,3"
                    // adds its id twice.
                    for (String deployItem : deployValues) {
                        if(deployItem.equals(goodsListBean.getCategory_id())){
                            if (goodsListBean.getGoods_type()!=null && !goodsListBean.getGoods_type().contains("gift")) {// 非赠送
                                String id = goodsListBean.getGoods_id();
                                if (goodsListBean.getGoods_type().contains("package")) {
                                    id += "_package";
                                }
                                couponGoodsIds.add(id);
                            }
                        }
                    }
                }
            }
            else if ("brand".equals(couponBean.getDeploy_type())){// 按品牌
                // Same split and matching as the category branch, compared against the brand id
                // instead.
                String [] deployValues = couponBean.getDeploy_value().split(",");
                for (CheckResult.Goods.ListBean goodsListBean : goodsList) {
                    for (String deployItem : deployValues) {
                        if (deployItem.equals(goodsListBean.getBrand_id())) {
                            if (goodsListBean.getGoods_type() != null && !goodsListBean.getGoods_type().contains("gift")) {// 非赠送
                                String id = goodsListBean.getGoods_id();
                                if (goodsListBean.getGoods_type().contains("package")) {
                                    id += "_package";
                                }
                                couponGoodsIds.add(id);
                            }
                        }
                    }
                }
            }
            else if ("goods".equals(couponBean.getDeploy_type())) {//按商品
                // Matching uses the raw goods id before any suffix is added, so a deploy value "7"
                // selects both a plain line and a package line with id 7, recorded as "7" and
                // "7_package".
                List<String> splitList = Arrays.asList(couponBean.getDeploy_value().split(","));
                for (CheckResult.Goods.ListBean goodsListBean : goodsList) {
                    if (splitList.contains(goodsListBean.getGoods_id())) {
                        if (goodsListBean.getGoods_type() != null && !goodsListBean.getGoods_type().contains("gift")) {// 去除赠送商品
                            String id = goodsListBean.getGoods_id();
                            if (goodsListBean.getGoods_type().contains("package")) {
                                id += "_package";
                            }
                            couponGoodsIds.add(id);
                        }
                    }
                }
            }
        }
    }

    /**
     * 收集用积分的商品
     * @param integralDataBean 积分数据
     */
    private void collectIntegralGoods(IntegralResult.DataBean integralDataBean) {
        // Unlike the coupon, package lines are excluded here as well as gifts, and no suffix is
        // added, so integral ids are plain goods ids.
        if (integralDataBean != null && integralDataBean.getRule()!=null) {// 积分数据不为空 && 积分规则不为空
            IntegralResult.DataBean.RuleBean mIntegralRuleBean = integralDataBean.getRule();
            if ("all".equals(mIntegralRuleBean.getDeploy_type())) {// 全场
                for (CheckResult.Goods.ListBean goodsListBean : goodsList) {
                    if (goodsListBean.getGoods_type()!=null && !goodsListBean.getGoods_type().contains("gift") && !goodsListBean.getGoods_type().contains("package")) {//过滤赠送商品和套餐商品
                        integralGoodsIds.add(goodsListBean.getGoods_id());
                    }
                }
            } else if ("category".equals(mIntegralRuleBean.getDeploy_type())){// 按分类
                // Same comma split without trimming as the coupon; deploy_value must be non-null
                // for the category, brand and goods types.
                String [] deployValues = mIntegralRuleBean.getDeploy_value().split(",");
                for (CheckResult.Goods.ListBean goodsListBean : goodsList) {
                    for (String deployItem : deployValues) {
                        if(deployItem.equals(goodsListBean.getCategory_id())){
                            if (goodsListBean.getGoods_type()!=null && !goodsListBean.getGoods_type().contains("gift") && !goodsListBean.getGoods_type().contains("package")) {// 非赠送且非套餐
                                integralGoodsIds.add(goodsListBean.getGoods_id());
                            }
                        }
                    }
                }
            }
            else if ("brand".equals(mIntegralRuleBean.getDeploy_type())){// 按品牌
                String [] deployValues = mIntegralRuleBean.getDeploy_value().split(",");
                for (CheckResult.Goods.ListBean goodsListBean : goodsList) {
                    for (String deployItem : deployValues) {
                        if (deployItem.equals(goodsListBean.getBrand_id())) {
                            if (goodsListBean.getGoods_type()!=null && !goodsListBean.getGoods_type().contains("gift") && !goodsListBean.getGoods_type().contains("package")) {// 非赠送且非套餐
                                integralGoodsIds.add(goodsListBean.getGoods_id());
                            }
                        }
                    }
                }
            }
            else if ("goods".equals(mIntegralRuleBean.getDeploy_type())) {//按商品
                // A line matches when its goods id appears among the comma-separated values
                // exactly as written.
                List<String> splitList = Arrays.asList(mIntegralRuleBean.getDeploy_value().split(","));
                for (CheckResult.Goods.ListBean goodsListBean : goodsList) {
                    if (splitList.contains(goodsListBean.getGoods_id())) {
                        if (goodsListBean.getGoods_type()!=null && !goodsListBean.getGoods_type().contains("gift") && !goodsListBean.getGoods_type().contains("package")) {// 非赠送且非套餐
                            integralGoodsIds.add(goodsListBean.getGoods_id());
                        }
                    }
                }
            }
        }
    }

    /**
     * 收集用返利的商品
     * @param rebateDataBean 返利数据
     */
    private void collectRebateGoods(RebateResult.DataBean rebateDataBean) {
        // Same rules as integral: gift and package lines are excluded and ids are unsuffixed, so
        // rebate and integral ids compare directly.
        if (rebateDataBean != null && rebateDataBean.getRule()!=null) {// 返利数据不为空 && 返利规则不为空
            RebateResult.DataBean.RuleBean mRebateRuleBean = rebateDataBean.getRule();
            if ("all".equals(mRebateRuleBean.getDeploy_type())) {// 全场
                for (CheckResult.Goods.ListBean goodsListBean : goodsList) {
                    if (goodsListBean.getGoods_type()!=null && !goodsListBean.getGoods_type().contains("gift") && !goodsListBean.getGoods_type().contains("package")) {
                        rebateGoodsIds.add(goodsListBean.getGoods_id());
                    }
                }
            } else if ("category".equals(mRebateRuleBean.getDeploy_type())){// 按分类
                // Values are not trimmed, so a space after a comma stops that category from
                // matching.
                String [] deployValues = mRebateRuleBean.getDeploy_value().split(",");
                for (CheckResult.Goods.ListBean goodsListBean : goodsList) {
                    for (String deployItem : deployValues) {
                        if(deployItem.equals(goodsListBean.getCategory_id())){
                            if (goodsListBean.getGoods_type()!=null && !goodsListBean.getGoods_type().contains("gift")
                                    && !goodsListBean.getGoods_type().contains("package")) {// 非套餐或赠送
                                rebateGoodsIds.add(goodsListBean.getGoods_id());
                            }
                        }
                    }
                }
            }
            else if ("brand".equals(mRebateRuleBean.getDeploy_type())){// 按品牌
                String [] deployValues = mRebateRuleBean.getDeploy_value().split(",");
                for (CheckResult.Goods.ListBean goodsListBean : goodsList) {
                    for (String deployItem : deployValues) {
                        if (deployItem.equals(goodsListBean.getBrand_id())) {
                            if (goodsListBean.getGoods_type()!=null && !goodsListBean.getGoods_type().contains("gift")
                                    && !goodsListBean.getGoods_type().contains("package")) {// 非套餐或赠送
                                rebateGoodsIds.add(goodsListBean.getGoods_id());
                            }
                        }
                    }
                }
            }
            else if ("goods".equals(mRebateRuleBean.getDeploy_type())) {//按商品
                List<String> splitList = Arrays.asList(mRebateRuleBean.getDeploy_value().split(","));
                for (CheckResult.Goods.ListBean goodsListBean : goodsList) {
                    if (splitList.contains(goodsListBean.getGoods_id())) {
                        if (goodsListBean.getGoods_type()!=null && !goodsListBean.getGoods_type().contains("gift")
                                && !goodsListBean.getGoods_type().contains("package")) {// 非套餐或赠送
                            rebateGoodsIds.add(goodsListBean.getGoods_id());
                        }
                    }
                }
            }
        }
    }

    /**
     * 根据优惠类型和商品,计算用某个可用优惠方式的商品总金额
     * @param couponAppliedGoodsList  使用某个优惠的商品
     * @param flag      优惠方式
     */
    private void applyDiscount(List<String> couponAppliedGoodsList, int flag) {
        // Sums the option lines of every cart line for the given ids. Example: one id whose
        // options are whole price "10" with number "3" and "2.5" with number "4" gives 30 + 10 =
        // 40.
        double total = 0d;
        // The LinkedHashSet keeps the first copy of each id, so an id repeated in the list is
        // summed once.
        for (String id : new LinkedHashSet<String>(couponAppliedGoodsList)) {
            List<CheckResult.Goods.ListBean> items = goodsItemsById.get(id);
            if (items != null) {
                for (CheckResult.Goods.ListBean item : items) {//累加各规格的金额
                    // getOption_data must be non-null; a line with an empty option list adds 0.
                    List<CheckResult.Goods.ListBean.OptionDataBean> optionDataBeens = item.getOption_data();
                    // The price times quantity product is plain double arithmetic; only the
                    // running sum goes through NumberUtils.add.
                    for (CheckResult.Goods.ListBean.OptionDataBean option : optionDataBeens) {
                        total = NumberUtils.add(total, NumberUtils.toDouble(option.getWhole_price
                                ()).doubleValue() * NumberUtils.toDouble(option.getNumber()).doubleValue());//总价 = 商品单价 * 数量
                    }
                }
            }
        }
        // Each pool is written once per constructor run, while integralTotal and rebateTotal
        // accumulate across calls, ending as integralTotal = integralOnly + couponIntegral +
        // integralRebate + allThree and rebateTotal = rebateOnly + couponRebate + integralRebate +
        // allThree. A code outside the seven cases stores nothing.
        switch (flag) {
            case COUPON_FLAG://只有优惠券
                couponOnly = total;
                break;
            case INTEGRAL_FLAG://只有积分
                integralOnly = total;
                integralTotal = NumberUtils.add(integralTotal, integralOnly);
                break;
            case INTEGRAL_FLAG + COUPON_FLAG://积分和优惠券
                couponIntegral = total;
                integralTotal = NumberUtils.add(integralTotal, couponIntegral);
                break;
            case REBATE_FLAG://只有返利
                rebateOnly = total;
                rebateTotal = NumberUtils.add(rebateTotal, rebateOnly);
                break;
            case REBATE_FLAG + COUPON_FLAG://返利和优惠券
                couponRebate = total;
                rebateTotal = NumberUtils.add(rebateTotal, couponRebate);
                break;
            case INTEGRAL_FLAG + REBATE_FLAG://积分和返利
                integralRebate = total;
                integralTotal = NumberUtils.add(integralTotal, integralRebate);
                rebateTotal = NumberUtils.add(rebateTotal, integralRebate);
                break;
            case COUPON_FLAG + INTEGRAL_FLAG + REBATE_FLAG:
                allThree = total;
                integralTotal = NumberUtils.add(integralTotal, allThree);
                rebateTotal = NumberUtils.add(rebateTotal, allThree);
                break;
        }
    }

    /**
     * 各个优惠分类下可用的商品信息
     */
    private double couponOnly, couponIntegral, couponRebate, allThree,
            integralOnly, integralRebate,
            rebateOnly;
    /**
     * 商品可用的积分总和
     */
    private double integralTotal;
    /**
     * 商品可用的返利总和
     */
    private double rebateTotal;

    /**
     * 根据抵扣后的同一可用优惠方式金额清除同一优惠方式下的使用信息
     *
     * @param orderDiscountMap   优惠金额Map
     * @param discountUsedAmount 已用优惠金额
     * @return 抵扣后的金额
     */
    private double deductFromMap(Map<String, Double> orderDiscountMap, double discountUsedAmount) {
        // Takes discountUsedAmount from the map's entries in its iteration order, skipping null
        // values. An entry larger than the amount is reduced and 0 is returned, and an equal entry
        // is removed and 0 is returned. Otherwise the entry is removed and its value is subtracted
        // from the amount. Example: {a: 30} with 10 leaves {a: 20} and returns 0.
        Set<String> orderDiscountMapKeys = orderDiscountMap.keySet();
        for (String orderId : orderDiscountMapKeys) {//遍历优惠金额Map
            if (orderDiscountMap.get(orderId) == null) {
                continue;
            }
            double amount = orderDiscountMap.get(orderId);//获取商品的总金额
            if (amount > discountUsedAmount) {//使用商品总金额>已抵扣金额
                orderDiscountMap.put(orderId, NumberUtils.subtract(amount, discountUsedAmount));//重置商品的总金额为（商品总金额-已抵扣金额）
                discountUsedAmount = 0d;//已使用优惠设置为0
                return discountUsedAmount;
            } else if (amount == discountUsedAmount) {//使用商品总金额=已抵扣金额
                orderDiscountMap.remove(orderId);//清除该商品信息
                discountUsedAmount = 0d;//已使用优惠设置为0
                return discountUsedAmount;
            } else {
                orderDiscountMap.remove(orderId);//清除该商品信息
                discountUsedAmount = NumberUtils.subtract(discountUsedAmount, amount);//已抵扣金额-此商品金额
            }
        }
        return discountUsedAmount;
    }

    /**
     * 减去优惠券所使用的金额
     *
     * @param couponDiscountedAmount 优惠券所使用的金额
     * @return 优惠券可减去的金额
     */
    private double deductCoupon(double couponDiscountedAmount) {
        double discountUsedAmount;
        // Draws the coupon value from couponOnly, then couponIntegral, couponRebate and allThree,
        // so goods only the coupon can use are spent first. Each pool touched is reduced in place.
        // The full value is returned when the pools cover it; otherwise the method returns the
        // pools' combined size.
        if (couponOnly >= couponDiscountedAmount) {// 只使用优惠券
            couponOnly = NumberUtils.subtract(couponOnly, couponDiscountedAmount);
            discountUsedAmount = couponDiscountedAmount;
        } else {
            discountUsedAmount = NumberUtils.subtract(couponDiscountedAmount, couponOnly);
            couponOnly = 0d;
            if (couponIntegral >= discountUsedAmount) { //使用了优惠券和积分
                couponIntegral = NumberUtils.subtract(couponIntegral, discountUsedAmount);
                discountUsedAmount = couponDiscountedAmount;
            } else {  //优惠券和积分>现在可用的优惠券和积分值
                discountUsedAmount = NumberUtils.subtract(discountUsedAmount, couponIntegral);
                couponIntegral = 0d;
                if (couponRebate >= discountUsedAmount) { //使用了优惠券和返利
                    couponRebate = NumberUtils.subtract(couponRebate, discountUsedAmount);
                    discountUsedAmount = couponDiscountedAmount;
                } else {//优惠券,积分,返利>现在可用的优惠券,积分和返利值
                    discountUsedAmount = NumberUtils.subtract(discountUsedAmount, couponRebate);
                    couponRebate = 0d;
                    if (allThree >= discountUsedAmount) {//使用了优惠券,积分,返利
                        allThree = NumberUtils.subtract(allThree, discountUsedAmount);
                        discountUsedAmount = couponDiscountedAmount;
                    } else {
                        discountUsedAmount = NumberUtils.subtract(discountUsedAmount, allThree);
                        allThree = 0d;
                        // At this point discountUsedAmount is the uncovered remainder, so
                        // subtracting it from the coupon value gives what the pools covered.
                        // Example: coupon 50 with pools 20, 10, 0 and 5 leaves 15 uncovered and
                        // returns 35, with all four pools at 0.
                        discountUsedAmount = NumberUtils.subtract(couponDiscountedAmount, discountUsedAmount);
                    }
                }
            }
        }
        return discountUsedAmount;
    }

    /**
     * 减去积分所使用的金额
     *
     * @param integralDiscountedAmount 积分所使用的金额
     * @return 积分可减去的金额
     */
    private double deductIntegral(double integralDiscountedAmount) {
        double discountUsedAmount;
        // Same draining scheme as deductCoupon, over integralOnly, couponIntegral, integralRebate
        // and allThree. When run after deductCoupon it sees couponIntegral and allThree already
        // reduced by the coupon, and what it takes from integralRebate and allThree is no longer
        // there for rebate.
        if (integralOnly >= integralDiscountedAmount) {
            integralOnly = NumberUtils.subtract(integralOnly, integralDiscountedAmount);
            discountUsedAmount = integralDiscountedAmount;
        } else {//积分商品总金额<积分抵扣金额
            discountUsedAmount = NumberUtils.subtract(integralDiscountedAmount, integralOnly);//需要使用其他优惠
            integralOnly = 0d;
            if (couponIntegral >= discountUsedAmount) {//积分和优惠券抵扣金额-已经抵扣的金额
                couponIntegral = NumberUtils.subtract(couponIntegral, discountUsedAmount);
                discountUsedAmount = integralDiscountedAmount;
            } else {
                discountUsedAmount = NumberUtils.subtract(discountUsedAmount, couponIntegral);
                couponIntegral = 0d;
                if (integralRebate >= discountUsedAmount) {
                    integralRebate = NumberUtils.subtract(integralRebate, discountUsedAmount);
                    discountUsedAmount = integralDiscountedAmount;
                } else {
                    discountUsedAmount = NumberUtils.subtract(discountUsedAmount, integralRebate);
                    integralRebate = 0d;
                    if (allThree >= discountUsedAmount) {
                        allThree = NumberUtils.subtract(allThree, discountUsedAmount);
                        discountUsedAmount = integralDiscountedAmount;
                    } else {
                        discountUsedAmount = NumberUtils.subtract(discountUsedAmount, allThree);
                        allThree = 0d;
                        discountUsedAmount = NumberUtils.subtract(integralDiscountedAmount, discountUsedAmount);
                        // Only this shortfall path rounds, with 0 places; when a pool covers the
                        // request, the input is returned as given, already rounded by
                        // calcIntegralDiscount.
                        discountUsedAmount = NumberUtils.round(discountUsedAmount,0);
                    }
                }
            }
        }
        return discountUsedAmount;
    }

    /**
     * 减去返利所使用的金额
     *
     * @param rebateDiscountedAmount 返利所使用的金额
     * @return 返利可减去的金额
     */
    private double deductRebate(double rebateDiscountedAmount) {
        double discountUsedAmount;
        // Drains rebateOnly, couponRebate, integralRebate and allThree in that order; in
        // computeDiscounts it runs last, after the coupon and integral have taken their share of
        // the shared pools.
        if (rebateOnly >= rebateDiscountedAmount) {
            rebateOnly = NumberUtils.subtract(rebateOnly, rebateDiscountedAmount);
            discountUsedAmount = rebateDiscountedAmount;
        } else {
            discountUsedAmount = NumberUtils.subtract(rebateDiscountedAmount, rebateOnly);
            rebateOnly = 0d;
            if (couponRebate >= discountUsedAmount) {
                couponRebate = NumberUtils.subtract(couponRebate, discountUsedAmount);
                discountUsedAmount = rebateDiscountedAmount;
            } else {
                discountUsedAmount = NumberUtils.subtract(discountUsedAmount, couponRebate);
                couponRebate = 0d;
                if (integralRebate >= discountUsedAmount) {
                    integralRebate = NumberUtils.subtract(integralRebate, discountUsedAmount);
                    discountUsedAmount = rebateDiscountedAmount;
                } else {
                    discountUsedAmount = NumberUtils.subtract(discountUsedAmount, integralRebate);
                    integralRebate = 0d;
                    if (allThree >= discountUsedAmount) {
                        allThree = NumberUtils.subtract(allThree, discountUsedAmount);
                        discountUsedAmount = rebateDiscountedAmount;
                    } else {
                        discountUsedAmount = NumberUtils.subtract(discountUsedAmount, allThree);
                        allThree = 0d;
                        discountUsedAmount = NumberUtils.subtract(rebateDiscountedAmount, discountUsedAmount);
                        // The shortfall is rounded with 0 places only once integral has been
                        // applied on this instance; otherwise the uncovered sum is returned
                        // unrounded.
                        discountUsedAmount = integralApplied ? NumberUtils.round(discountUsedAmount,0):discountUsedAmount;
                    }
                }
            }
        }
        return discountUsedAmount;
    }

    /**
     * 计算积分抵扣的金额
     *
     * @param mIntegralBean 积分数据
     * @return 积分抵扣的金额（取整）
     */
    private double calcIntegralDiscount(IntegralResult.DataBean mIntegralBean) {
        double integral;//积分值
        // This is what is left of the integral-eligible goods after any coupon deduction, and it
        // feeds only the at-least-1 check in isIntegralUsable; the cap below uses integralTotal,
        // the amount before any deduction.
        double integralCurrent//当前积分和
                = NumberUtils.sum(this.integralOnly,//当前只有积分可用商品的金额
                this.couponIntegral,//当前有积分有优惠券可用商品的金额
                this.integralRebate,//当前有积分有返利券可用商品的金额
                this.allThree//当前有积分有优惠券,返利可用商品的金额
        ); // 当前积分可用
        if (isIntegralUsable(mIntegralBean, integralCurrent, orderAmount)) {//订单金额>积分规则订单门槛金额
            // Example: integralTotal 200 with a max rate of 10 gives a cap of 20; a balance of
            // 1500 at an exchange value of 100 converts to 15, which is lower and becomes the
            // result.
            integral = integralTotal * mIntegralBean.getRule().getMax_rate() / 100;//积分规则此订单可设置的使用积分点数最大值
            double convertSumLimit = mIntegralBean.getIntegral_balance() / mIntegralBean
                    .getRule().getExchange_value(); //用户可兑人民币金额
            // The conversion limit replaces the rate cap whenever it is not above it, so the
            // result is the smaller of the two.
            if (!(convertSumLimit > integral))
                integral = convertSumLimit;
        } else {
            integral = 0d;
        }
        // Returns 0 when integral is not usable; deductIntegral may still lower the rounded result
        // to what the pools hold.
        return NumberUtils.round(integral,0);
    }

    /**
     * 积分 是否合法
     *
     * @param integralDataBean 积分数据
     * @param jfCurrent        当前积分可用商品的金额
     * @param orderAmount      订单金额
     * @return 是否可用积分
     */
    public static Boolean isIntegralUsable(IntegralResult.DataBean integralDataBean, double jfCurrent, double orderAmount) {
        // Every condition must hold. App enable, client status and rule status must be exactly
        // "T", so null or any other text fails. The order amount must reach the rule's threshold,
        // the balance must reach the balance threshold, and at least 1 of integral-eligible amount
        // must remain. The bean and its rule must be non-null.
        return "T".equals(integralDataBean.getApp_enable())
                && "T".equals(integralDataBean.getClient_integral_status())
                && "T".equals(integralDataBean.getRule().getStatus())
                && orderAmount >= NumberUtils.toDouble(integralDataBean.getRule().getOrder_threshold_value())
                && integralDataBean.getIntegral_balance() >= integralDataBean.getRule()
                .getBalance_threshold_value()
                && jfCurrent >= 1;
    }

    /**
     * 计算返利抵扣的金额
     * @param rebateDataBean 返利数据
     * @return 返利抵扣的金额（保留两位小数）
     */
    private double calcRebateDiscount(RebateResult.DataBean rebateDataBean) {
        double rebateRuleMaxPrice = 0;
        // When integral has been applied and no integral-only amount remains, the shared
        // integral-and-rebate pool is rounded with 0 places for this sum only; the field itself
        // keeps its value.
        double integralRebateNow = integralRebate;
        if(!(integralOnly != 0) && integralApplied){
            integralRebateNow = NumberUtils.round(integralRebateNow,0);
        }
        // The rebate-eligible goods still left after the coupon and integral steps have drained
        // the shared pools.
        double currentRebate = NumberUtils.sum(
                this.rebateOnly,//仅返利可用的商品金额
                this.couponRebate,//返利和优惠券同时可用的商品金额
                integralRebateNow,//积分和返利同时可用的商品金额
                this.allThree//积分,返利,优惠券同时可用的商品金额
        );
        if (isRebateUsable(rebateDataBean, currentRebate, orderAmount)) {//此订单可以  订单金额>规则订单金额门槛
            // Example: rebateTotal 300 at a max rate of 20 gives 60. A balance of 100 is above
            // that, so the cap falls to the 45 still eligible, if lower, giving 45. A balance of
            // 50 would be taken as it is without comparing it to the pools, leaving deductRebate
            // to limit it.
            rebateRuleMaxPrice = rebateTotal * rebateDataBean.getRule().getMax_rate() / 100;//规则设置的订单最大可抵扣金额
            double rebateBalance = rebateDataBean.getRebate_balance();//返利余额
            if (rebateBalance <= rebateRuleMaxPrice)// 规则设置的订单最大可抵扣金额>=可使用的返利点数
                rebateRuleMaxPrice = rebateBalance;
            else {
                if (!(currentRebate > rebateRuleMaxPrice))
                    rebateRuleMaxPrice = currentRebate;
            }
        }
        // Returns 0 when rebate is not usable; otherwise the amount is rounded to 2 places.
        return NumberUtils.round(rebateRuleMaxPrice,2);
    }

    /**
     * 返利 是否合法
     *
     * @param rebateDataBean 返利数据
     * @param rebateCurrent  当前返利可用商品的金额
     * @param orderAmount    订单金额
     * @return 是否可用返利
     */
    public static boolean isRebateUsable(RebateResult.DataBean rebateDataBean, double rebateCurrent, double orderAmount) {
        // App enable and rule status must be exactly "T", the order amount must reach the rule's
        // threshold, and the balance must reach the balance threshold; the bean and its rule must
        // be non-null.
        return "T".equals(rebateDataBean.getApp_enable()) //用户可以使用
                && "T".equals(rebateDataBean.getRule().getStatus()) //返利规则可用
                && orderAmount >= NumberUtils.toDouble(rebateDataBean.getRule().getOrder_threshold_value())//订单金额 >= 订单门槛金额
                && rebateDataBean.getRebate_balance() >= rebateDataBean.getRule().getBalance_threshold_value();//返利金额 >= 最小返利金额
    }

    /**
     * 针对订单，按照优惠券、积分、返利的顺序计算相应抵扣金额
     *
     * @param discountCode 优惠方式标识位的组合
     * @return 各优惠方式的抵扣金额及总额
     */
    public Map<String, Double> computeDiscounts(int discountCode) {
        // discountCode is a sum of flags. Any value outside the seven handled codes, such as 0,
        // matches no case and yields coupon, integral, rebate and total all at 0.
        double discountUsedAmount;
        Map<String, Double> discountMap = new HashMap<String, Double>();
        switch (discountCode) {
            case (COUPON_FLAG):
                discountUsedAmount = deductCoupon(couponBean.getValue());
                discountMap.put("coupon", discountUsedAmount);
                break;
            case (INTEGRAL_FLAG):
                // Set before any integral or rebate step, because deductRebate and
                // calcRebateDiscount read it; nothing resets it, so later calls on this instance
                // keep it true.
                integralApplied = true;
                discountUsedAmount = calcIntegralDiscount(integralBean);
                discountUsedAmount = deductIntegral(discountUsedAmount);
                discountMap.put("integral", discountUsedAmount);
                break;
            case (COUPON_FLAG + INTEGRAL_FLAG):
                integralApplied = true;
                // The coupon goes first; it lowers couponIntegral and allThree, which the integral
                // check and deductIntegral read next.
                discountUsedAmount = deductCoupon(couponBean.getValue());
                double discountUsedCouponAmount = discountUsedAmount;

                discountUsedAmount = calcIntegralDiscount(integralBean);
                discountUsedAmount = deductIntegral(discountUsedAmount);
                double discountUsedIntegralAmount = discountUsedAmount;

                discountMap.put("coupon", discountUsedCouponAmount);
                discountMap.put("integral", discountUsedIntegralAmount);
                break;
            case (REBATE_FLAG):
                discountUsedAmount = calcRebateDiscount(rebateBean);
                discountUsedAmount = deductRebate(discountUsedAmount);
                discountMap.put("rebate", discountUsedAmount);
                break;
            case (COUPON_FLAG + REBATE_FLAG):
                discountUsedAmount = deductCoupon(couponBean.getValue());
                double discountUsedCouponAmount2 = discountUsedAmount;

                // calcRebateDiscount reads the pools left after the coupon, so the coupon's use of
                // couponRebate and allThree is already taken out here.
                discountUsedAmount = calcRebateDiscount(rebateBean);
                discountUsedAmount = deductRebate(discountUsedAmount);
                double discountUsedRebateAmount = discountUsedAmount;

                discountMap.put("coupon", discountUsedCouponAmount2);
                discountMap.put("rebate", discountUsedRebateAmount);
                break;
            case (INTEGRAL_FLAG + REBATE_FLAG):
                integralApplied = true;
                // Integral runs before rebate; deductIntegral lowers integralRebate and allThree,
                // which calcRebateDiscount and deductRebate then read.
                discountUsedAmount = calcIntegralDiscount(integralBean);
                discountUsedAmount = deductIntegral(discountUsedAmount);
                double discountUsedIntegralAmount2 = discountUsedAmount;

                discountUsedAmount = calcRebateDiscount(rebateBean);
                discountUsedAmount = deductRebate(discountUsedAmount);
                double discountUsedRebateAmount2 = discountUsedAmount;

                discountMap.put("integral", discountUsedIntegralAmount2);
                discountMap.put("rebate", discountUsedRebateAmount2);
                break;
            case (COUPON_FLAG + INTEGRAL_FLAG + REBATE_FLAG):
                integralApplied = true;
                discountUsedAmount = deductCoupon(couponBean.getValue());
                // These locals are declared in the coupon-plus-integral case; a switch body is one
                // scope in Java, and each is assigned here before it is read.
                discountUsedCouponAmount = discountUsedAmount;

                discountUsedAmount = calcIntegralDiscount(integralBean);
                discountUsedAmount = deductIntegral(discountUsedAmount);
                discountUsedIntegralAmount = discountUsedAmount;

                discountUsedAmount = calcRebateDiscount(rebateBean);
                discountUsedAmount = deductRebate(discountUsedAmount);
                discountUsedRebateAmount = discountUsedAmount;

                discountMap.put("coupon", discountUsedCouponAmount);
                discountMap.put("integral", discountUsedIntegralAmount);
                discountMap.put("rebate", discountUsedRebateAmount);
                break;
        }
        // Offers absent from the map get an explicit 0, so every result holds coupon, integral,
        // rebate and total keys. Example: code 257 with a coupon of 10 and a rebate of 4.5 gives
        // total 14.5 and integral 0.
        double discountSum = 0d;

        if (discountMap.get("coupon") != null) {
            // Plain assignment is enough because the sum is still 0 at this point.
            discountSum = discountMap.get("coupon");
        } else {
            discountMap.put("coupon", 0d);
        }
        if (discountMap.get("integral") != null) {
            discountSum = NumberUtils.add(discountSum, discountMap.get("integral"));
        } else {
            discountMap.put("integral", 0d);
        }
        if (discountMap.get("rebate") != null) {
            discountSum = NumberUtils.add(discountSum, discountMap.get("rebate"));
        } else {
            discountMap.put("rebate", 0d);
        }
        discountMap.put("total", discountSum);
        return discountMap;
    }
}
