/*
 * Declares what a home-screen presenter calls on its view: loading and refresh state, messages and
 * warnings, each top, middle and bottom section, discounts, update and configuration data, and
 * dialog dismissal. Implementations receive the model objects directly, so they inherit those
 * models' null rules.
 */
package com.rs.dhb.home.view;

import android.graphics.Bitmap;

import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.config.APPConfigResult;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.home.model.DiscountsModel;
import com.rs.dhb.home.model.HomeBottomBean;
import com.rs.dhb.home.model.HomeMidBean;
import com.rs.dhb.home.model.HomeMultiResult;
import com.rs.dhb.home.model.HomeTopBean;
import com.rs.dhb.me.bean.UpdateDHBResult;

import java.util.List;

public interface HomeView {
    void resetState();
    void showTags(List<HomeTopBean.HomeTopData.TagsBean> tags);
    void showMessage(String message);
    void showWarning(String message);
    void showCategories(List<HomeTopBean.HomeTopData.CategoryListBean> categoryListBeen);
    void showDiscounts(DiscountsModel.DataBean discounts);
    void showCartPackages(List<HomeBottomBean.HomeBottomData.CartPackage> cartPackages);
    void showCartGoods(List<HomeBottomBean.HomeBottomData.CartGoods> cartGoods);
    void showUpdate(UpdateDHBResult.UpdateDHBData data);
    void showBottomData(HomeBottomBean.HomeBottomData bottomData);
    void showMessages(List<HomeTopBean.HomeTopData.MsgListBean> messages);
    void showEmptyView();
    void setLoading(boolean loading);
    void hideLoading();
    void showAppConfig(APPConfigResult.APPConfigData appConfigData);
    void showBanners(List<HomeTopBean.HomeTopData.BannerBean> bannerList);
    /**
     * The advert and its image arrive separately, so the Bitmap is already decoded when this is
     * called.
     */
    void showAdvert(HomeMultiResult.HomeMultiData.Advert advert, Bitmap bitmap);
    void showOptions(NOptionsResult.NOptionsData options);

    void reload();

    void showBrands(List<HomeTopBean.HomeTopData.BrandListBean> brands);

    /**
     * Besides the combos, the view gets a ViewCallback through which it can report actions on them
     * back.
     */
    void showCombos(List<HomeMidBean.PromotionBean.ComboListBean> combos, ViewCallback callback);

    /**
     * Each inner list holds PromotionListBean items, the same element type as PromotionBean's four
     * promotion lists.
     */
    void showPromotions(List<List<HomeMidBean.PromotionBean.PromotionListBean>> promotions);

    void finishRefresh();

    void dismissDialog();
}
