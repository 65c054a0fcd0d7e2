/*
 * Connects the home screen's view to its model. Public methods forward requests to HomeModel, and
 * one NetworkCallback receives every reply and turns it into view updates according to an action
 * code. A top-data reply requests the middle data, and a middle-data reply requests the first page
 * of bottom data, so one loadHomeTopData call fetches all three sections in order. After any
 * successful reply the current loading dialog is dismissed.
 */
package com.rs.dhb.home.presenter;

import android.support.v4.app.Fragment;
import android.view.View;

import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.config.APPConfigResult;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.home.model.DiscountsModel;
import com.rs.dhb.home.model.HomeBottomBean;
import com.rs.dhb.home.model.HomeMidBean;
import com.rs.dhb.home.model.HomeModel;
import com.rs.dhb.home.model.HomeTopBean;
import com.rs.dhb.home.view.HomeView;
import com.rs.dhb.me.bean.UpdateDHBResult;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomePresenter {

    /**
     * Built once in the constructor and used by every forwarding method.
     */
    private HomeModel model;
    private HomeView view;

    public HomePresenter(HomeView view) {
        this.view = view;
        // The view is cast to Fragment, so a HomeView that is not a Fragment fails here.
        // networkCallback is declared below but is already set, because field initializers run
        // before the constructor body.
        this.model = new HomeModel((Fragment) view, networkCallback);
    }

    /**
     * Routes each reply by action code. Codes not listed fall through to the final dismiss with no
     * view update.
     */
    private NetworkCallback networkCallback = new NetworkCallback() {
        @Override
        public void networkSuccess(int action, Object response) {
            switch (action) {
                case 2010:{
                    DiscountsModel discountsModel = JsonUtils.fromJson(response.toString(), DiscountsModel.class);
                    if (discountsModel != null && discountsModel.getData() != null) {
                        view.showDiscounts(discountsModel.getData());
                    }
                    break;
                }
                case 902:
                    view.hideLoading();
                    break;
                case 404:
                    NOptionsResult tc_options = JsonUtils.fromJson(response.toString(), NOptionsResult.class);
                    if (tc_options != null && tc_options.getData() != null) {
                        view.showOptions(tc_options.getData());
                    }
                    break;
                case 608: {
                    UpdateDHBResult update = JsonUtils.fromJson(response.toString(), UpdateDHBResult.class);
                    if (update != null && update.getData() != null)
                        view.showUpdate(update.getData());
                    break;
                }
                case 100:
                    APPConfigResult appConfig = JsonUtils.fromJson(response.toString(), APPConfigResult.class);
                    if (appConfig != null && appConfig.getData() != null) {
                        view.showAppConfig(appConfig.getData());
                        view.setLoading(appConfig.getData().isIs_noread());
                        // When the config flag equals "T", the view is asked to reload after the
                        // config has been shown and the loading state set.
                        if (appConfig.getData().getNeed_verificate().equals("T")) {
                            view.reload();
                        }
                    }
                    break;
                case 2021: {
                    // The middle-data request is sent before this reply is parsed, so the chain
                    // continues even when the top payload is empty or fails to parse.
                    loadHomeMidData();
                    HomeTopBean bean = JsonUtils.fromJson(response.toString(), HomeTopBean.class);
                    if (bean != null && bean.getData() != null) {
                        HomeTopBean.HomeTopData data = bean.getData();
                        view.showBanners(data.getBanner());
                        view.showMessages(data.getMsg_list());
                        view.showTags(data.getTags());
                        view.showCategories(data.getCategory_list());
                        view.showBrands(data.getBrand_list());
                    } else {
                        // The raw List cast picks the List overload of showBanners, and null is
                        // passed when the top payload is missing.
                        view.showBanners((List) null);
                    }
                    break;
                }
                case 2020: {
                    // The bottom data is requested with a null type and page 1, which starts the
                    // bottom list from its first page.
                    loadHomeBottomData(null, 1);
                    HomeMidBean midBean = JsonUtils.fromJson(response.toString(), HomeMidBean.class);
                    if (midBean != null && midBean.getData() != null) {
                        HomeMidBean.PromotionBean data = midBean.getData();
                        // Only non-empty lists are added, in the order group, special, buy, full,
                        // so a position in this list does not identify the promotion kind. For
                        // example, if group is empty, special has 2 items and full has 1, the
                        // result is [special, full] with size 2.
                        List<List<HomeMidBean.PromotionBean.PromotionListBean>> promotions = new ArrayList<>();
                        if (data.getPromotion_group_list() != null && data.getPromotion_group_list().size() > 0) {
                            promotions.add(data.getPromotion_group_list());
                        }
                        if (data.getPromotion_special_list() != null && data.getPromotion_special_list().size() > 0) {
                            promotions.add(data.getPromotion_special_list());
                        }
                        if (data.getPromotion_buy_list() != null && data.getPromotion_buy_list().size() > 0) {
                            promotions.add(data.getPromotion_buy_list());
                        }
                        if (data.getPromotion_full_list() != null && data.getPromotion_full_list().size() > 0) {
                            promotions.add(data.getPromotion_full_list());
                        }
                        view.showPromotions(promotions);
                        // Combos are shown only when the package list has entries, and the
                        // presenter's click callback is passed along with them. Otherwise the
                        // empty view is shown. If the middle payload was null, neither method
                        // runs.
                        if (!ListUtils.isNullOrEmpty(data.getPromotion_package_list())) {
                            view.showCombos(data.getPromotion_package_list(), callback);
                        } else {
                            view.showEmptyView();
                        }
                    }
                    break;
                }
                case 2022:
                    // Unlike the other cases, this one passes the data to the view even when
                    // getData() returns null.
                    HomeBottomBean homeBottomBean = JsonUtils.fromJson(response.toString(), HomeBottomBean.class);
                    if (homeBottomBean != null) {
                        view.showBottomData(homeBottomBean.getData());
                    }
                    break;

                case 407:
                    view.finishRefresh();
                    break;
                case 423:
                    view.showMessage(response.toString());
                    break;
                case 424:
                    view.resetState();
                    break;
            }
            // Runs after every successful reply, including codes with no case of their own.
            LoadingDialog.dismissCurrent();
        }

        @Override
        public void networkFailure(int action, Object response) {
            // A failure only calls the view's dismissDialog, whatever the action code, and it does
            // not call LoadingDialog.dismissCurrent.
            view.dismissDialog();
        }
    };

    public void logout(){
        model.logout();
    }

    public void loadHomeTopData(){
        model.loadHomeTopData();
    }

    public void loadMultiOptions(String categories) {
        model.loadMultiOptions(categories);
    }

    public void loadVersion() {
        model.loadVersion();
    }

    public void loadSystemSet() {
        model.loadSystemSet();
    }

    public void openPush() {
        model.openPush();
    }

    public void submitCart(List<Map<String, String>> list) {
        // Null or empty lists and visitor sessions return without contacting the model, and the
        // caller gets no signal that nothing was sent.
        if (list == null || list.size() == 0) {
            return;
        }
        if (ConfigHelper.isVisitor()) {
            return;
        }
        model.submitCart(list);
    }

    public void submit(List<Map<String, String>> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        if (ConfigHelper.isVisitor()) {
            return;
        }
        model.submit(list);
    }

    public void loadHomeMidData(){
        model.loadHomeMidData();
    }

    public void loadHomeBottomData(String type, int page){
        model.loadHomeBottomData(type, page);
    }

    public void loadDiscounts() {
        model.loadDiscounts();
    }

    private ViewCallback callback = new ViewCallback() {
        @Override
        public void adapterViewClicked(int position, View view, Object value) {
            // The qualified HomePresenter.this.view is needed because the parameter named view
            // hides the field. A null value shows an empty warning.
            HomePresenter.this.view.showWarning(value != null ? value.toString() : "");
        }

        @Override
        public void valueChange(int position, Object value) {

        }
    };
}
