/*
 * A discount presenter that hands each load request to a CouponApi model through the
 * ActivityHandler interface, passing the view as an Activity and itself as the network callback.
 * Results come back by tag. 2012, 2011 and 2015 each parse the response JSON into their own bean
 * type and pass it to the view: onDataLoaded on success, onEmptyData on failure. Any other tag is
 * ignored.
 */
package com.rs.dhb.me.presenter;

import android.app.Activity;

import com.rs.dhb.daggerbase.BaseView;
import com.rs.dhb.me.activity.DiscountActivity;
import com.rs.dhb.me.bean.DiscountsAcceptBean;
import com.rs.dhb.me.bean.MeDiscountsBean;
import com.rs.dhb.me.bean.MeDiscountsCenterBean;
import com.rs.dhb.me.coupon.CouponApi;
import com.rs.dhb.me.bridge.ActivityHandler;
import com.rs.dhb.me.invoice.DiscountContract;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;

/**
 *  优惠券部分P层
 */

public class DiscountPresenter implements DiscountContract, NetworkCallback {
    private BaseView view;
    private ActivityHandler model;

    /**
     * Accepts only DiscountActivity but stores it as BaseView; the later casts to Activity depend
     * on it being an activity.
     */
    public DiscountPresenter(DiscountActivity view) {
        this.view = view;
        model = new CouponApi();
    }

    @Override
    public void loadDiscountCenter() {
        model.handleAlternate((Activity) view, this);
    }

    @Override
    public void loadDiscounts() {
        model.handle((Activity) view, this);
    }

    @Override
    public void loadDiscountsByType(int tag) {
        // The tag is passed on to the model unchanged.
        model.handleWithCode((Activity) view, this, tag);
    }

    @Override
    public void networkSuccess(int tag, Object data) {
        if (tag == 2012) {
            MeDiscountsCenterBean bean = (MeDiscountsCenterBean) JsonUtils.fromJson(data.toString(), MeDiscountsCenterBean.class);
            view.onDataLoaded(tag, bean);
        } else if (tag == 2011) {
            MeDiscountsBean discountsBean = (MeDiscountsBean) JsonUtils.fromJson(data.toString(), MeDiscountsBean.class);
            view.onDataLoaded(tag, discountsBean);
        } else if (tag == 2015) {
            DiscountsAcceptBean acceptBean = (DiscountsAcceptBean) JsonUtils.fromJson(data.toString(), DiscountsAcceptBean.class);
            view.onDataLoaded(tag, acceptBean);
        }
    }

    @Override
    public void networkFailure(int tag, Object data) {
        // Failure responses are parsed into the same bean types as successes, so the view can read
        // whatever fields the server returned.
        if (tag == 2012) {
            MeDiscountsCenterBean bean = (MeDiscountsCenterBean) JsonUtils.fromJson(data.toString(), MeDiscountsCenterBean.class);
            view.onEmptyData(tag, bean);
        } else if (tag == 2011) {
            MeDiscountsBean discountsBean = (MeDiscountsBean) JsonUtils.fromJson(data.toString(), MeDiscountsBean.class);
            view.onEmptyData(tag, discountsBean);
        } else if (tag == 2015) {
            DiscountsAcceptBean acceptBean = (DiscountsAcceptBean) JsonUtils.fromJson(data.toString(), DiscountsAcceptBean.class);
            view.onEmptyData(tag, acceptBean);
        }
    }
}
