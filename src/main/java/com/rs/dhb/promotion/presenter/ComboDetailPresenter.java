/*
 * Loads the detail of a set of combo packages through ComboDetailModel, makes one
 * ComboDetailFragment per package, and drives the view's tabs, submit button, add dialog and cart
 * count. All replies arrive in one callback: 3001 fills data and the fragments, and 424 reports a
 * package submit. The usual order is loadDetail, then selectPage as tabs change, addPackage to
 * capture the chosen goods, addToCart to submit them, and reload to save the built PackageItem.
 * data, selectedIndex, number and selectedGoods carry state between these steps.
 */
package com.rs.dhb.promotion.presenter;

import android.os.AsyncTask;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.promotion.activity.ComboDetailActivity;
import com.rs.dhb.promotion.activity.ComboDetailFragment;
import com.rs.dhb.promotion.contract.PackageContract;
import com.rs.dhb.promotion.model.ComboDetailModel;
import com.rs.dhb.promotion.model.ComboDetailResult;
import com.rs.dhb.promotion.model.ComboSubmitItem;
import com.rs.dhb.utils.EventBusUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.g.NumberUtils;

import data.dhb.CartGoodsManager;
import data.dhb.db.PackageItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComboDetailPresenter implements PackageContract.PackagePresenter {

    private ComboDetailModel model;
    private PackageContract.PackageView view;
    private String packageId;
    private ComboDetailResult.DataBean data;
    private List<ComboDetailFragment> fragments;
    /**
     * Maps each goods id to its option values, and buildSubmitItem reads the price_id and
     * goods_number keys.
     */
    private Map<String,Map<String,String>> selectedGoods;
    private double number;
    /**
     * Index of the current package in data's list, used for the tabs and for the price and kind
     * that get saved.
     */
    private int selectedIndex;
    /**
     * Created only inside buildSubmitItem, so reload does nothing until a submit item has been
     * built.
     */
    private PackageItem packageItem;

    private NetworkCallback callback = new NetworkCallback() {
        @Override
        public void networkSuccess(int what, Object obj) {
            ComboDetailResult result = null;
            switch (what) {
                case 3001:
                    result = (ComboDetailResult) JsonUtils
                            .fromJsonAs(obj.toString(), ComboDetailResult.class);
                    if (result != null) {
                        if (result.getData() != null) {
                            data = result.getData();
                            // When loadDetail was given a null id, the first package in the reply
                            // becomes the current one.
                            if (packageId == null && !ListUtils.isNullOrEmpty(data.getList())) {
                                packageId = data.getList().get(0).getPackage_id();
                            }
                            view.showCartCount(NumberUtils.parseDoubleOrZero(DhbApplication.config.getCart_count()).intValue());
                            createFragments(data.getList());
                            // A count that parses to zero shows the fragments with no tab titles.
                            setupTabs(NumberUtils.parseDoubleOrZero(data.getCount()).intValue());
                        }
                    }
                    break;
                case 424:
                    if (JsonUtils.isSuccess(obj.toString())) {
                        view.onSubmitSuccess();
                    } else {
                        // A failed submit reply carries a message field, which is shown in the
                        // dialog.
                        view.setDialogMessage(JsonUtils.getJsonValue(obj.toString(), "message").toString());
                    }
                    break;
            }
        }

        @Override
        public void networkFailure(int what, Object obj) {

        }
    };

    public ComboDetailPresenter(ComboDetailActivity activity){
        view = activity;
        model = new ComboDetailModel(activity,callback);
    }

    @Override
    public void loadDetail(String id, String pid,int selected) {
        packageId = id;
        model.loadDetailData(id, pid);
        selectedIndex = selected;
    }

    private void createFragments(List<ComboDetailResult.DataBean.ListBean> data){
        fragments = new ArrayList<>();
        for (int i = 0; data != null && i < data.size(); i++) {
            fragments.add(ComboDetailFragment.newInstance(data.get(i)));
        }
    }

    private void setupTabs(int tabs){
        if (tabs == 0) {
            view.showPackages(selectedIndex,null,fragments);
        } else {
            // Each title is the taocan_z7o string plus a 1-based number, so a count of 3 gives the
            // suffixes 1, 2 and 3.
            String [] tabStrings = new String[tabs];
            for (int i = 0; i < tabs; i++) {
                tabStrings[i] = AppHelper.appContext.getString(R.string.taocan_z7o) + (i+1);
            }
            view.showPackages(selectedIndex,tabStrings,fragments);
        }
    }

    @Override
    public void selectPage(int index) {
        // Needs data from a 3001 reply, and index must lie within data's list.
        packageId = data.getList().get(index).getPackage_id();
        selectedIndex = index;
        boolean isInStock;
        if (data.getList().get(index).isIs_out_of_stock()) {
            isInStock = false;
        } else {
            isInStock = true;
        }
        String content = data.getList().get(index).getPackage_status();
        boolean canChoose = AppHelper.appContext.getString(R.string.jinxingzhong_kwa)
                .equals(data.getList().get(index).getPackage_status());
        // Out of stock replaces the status text with quehuo_w8a. Otherwise a jinxingzhong_kwa
        // status becomes jiarugou_lu7, and any other status is shown as it is.
        if (!isInStock) {
            content = AppHelper.appContext.getString(R.string.quehuo_w8a);
        }
        if (AppHelper.appContext.getString(R.string.jinxingzhong_kwa).equals(content)){
            content = AppHelper.appContext.getString(R.string.jiarugou_lu7);
        }
        // Enabled only when the package is in stock and its status is jinxingzhong_kwa, and the &
        // on booleans gives the same result as &&.
        view.setSubmitButton(isInStock&canChoose,content);
    }





    @Override
    public void addPackage(int index) {
        try{
            // An index outside fragments throws inside the try and ends the call with no view
            // update.
            if (!ListUtils.isNullOrEmpty(fragments)&&fragments.get(index)!=null) {
                Map<String,Map<String,String>> goods = fragments.get(index).getSelectedOptions();
                // A null map shows the qingxuanze_umv toast. Any other map is kept for addToCart
                // and the add dialog opens.
                if (goods == null) {
                    view.showToast(AppHelper.appContext.getString(R.string.qingxuanze_umv));
                } else {
                    selectedGoods = goods;
                    view.showAddDialog();
                }
            }
        }catch(Exception e){
        }
    }

    @Override
    public void addToCart(int number) {
        // Kept as a double for buildSubmitItem and savePackageItem, so a count of 2 reaches the
        // submit item as the string "2.0".
        this.number = number;
        // Nothing is submitted until addPackage has stored a non-empty selection.
        if (selectedGoods != null && selectedGoods.size() != 0) {
            List<ComboSubmitItem> submitItems = new ArrayList<>();
            submitItems.add(buildSubmitItem(selectedGoods));
            model.submitPackage(submitItems);
        }
    }

    @Override
    public void reload() {
        if (packageItem != null) {
            // Each reload saves the same packageItem again, until the next buildSubmitItem
            // replaces it.
            packageItem.save();
            refreshCartCount();
        }
    }

    private void refreshCartCount(){
        // Adds up the kinds of the package items for the current auth token off the main thread,
        // then posts the total and updates the cart count on the UI thread. With no token the
        // total is zero.
        new AsyncTask<Object,Integer,Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                return sumKinds(params);
            }

            @Override
            protected void onPostExecute(Integer integer) {
                onResult(integer);
            }

            protected Integer sumKinds(Object... params){
                int kinds = 0;
                if (AppHelper.authToken != null) {
                    List<PackageItem> packageItems = CartGoodsManager.getPackageItems(AppHelper.authToken);
                    for (PackageItem packageItem : packageItems) {
                        kinds += packageItem.getKind();
                    }
                }
                return kinds;
            }

            protected void onResult(Integer integer){
                super.onPostExecute(integer);
                // Items of 3 and 2 kinds post package_num 5, together with package_num_refresh set
                // to 1.
                Map<String,Object> number = new HashMap<String, Object>();
                number.put("package_num",integer);
                number.put("package_num_refresh",1);
                EventBusUtils.post(number);
                // The count shown comes from the app config, not from the total just posted.
                view.showCartCount(NumberUtils.parseDoubleOrZero(DhbApplication.config.getCart_count()).intValue());
            }
        }.execute();
    }


    private ComboSubmitItem buildSubmitItem(Map<String,Map<String,String>> goods){

        ComboSubmitItem submitItem = new ComboSubmitItem();
        submitItem.package_id = packageId;
        submitItem.number = String.valueOf(number);

        List<ComboSubmitItem.ComboItem> selected = new ArrayList<>();
        List<Integer> priceIds = new ArrayList<>();

        double amount = 0;
        // Makes one ComboItem per goods id, adds up goods_number and collects price ids as
        // integers. For example, numbers 1 and 2 with price ids 12 and 5 give amount 3 and price
        // ids 12, 5.
        for (String goodsId : goods.keySet()) {
            ComboSubmitItem.ComboItem item = new ComboSubmitItem.ComboItem();
            item.goods_id = goodsId;
            item.price_id = goods.get(goodsId).get("price_id");
            selected.add(item);
            amount += NumberUtils.parseDoubleOrZero(goods.get(goodsId).get("goods_number"));
            priceIds.add(NumberUtils.parseDoubleOrZero(item.price_id).intValue());
        }
        submitItem.packages = selected;
        // key: package id followed by the sorted price ids
        submitItem.package_key = submitItem.package_id + getPackageSuffix(priceIds);
        submitItem.goods_number = NumberUtils.stripTrailingZero(amount);

        // Building the submit item also replaces packageItem. The amount is cut to an int there,
        // so 2.5 is stored as 2.
        savePackageItem(submitItem.package_key,JsonUtils.toJson(submitItem.packages), (int) amount);

        return submitItem;
    }

    /**
     * Sorts the list in place and joins it as underscore-led pieces, so price ids 12 and 5 give
     * _5_12 whatever the map order.
     */
    private String getPackageSuffix(List<Integer> priceIds){
        Collections.sort(priceIds);
        StringBuilder sb = new StringBuilder();
        for (Integer priceId : priceIds) {
            sb.append("_").append(priceId);
        }
        return sb.toString();
    }

    /**
     * The packageId parameter is the package key and goes to comboId, while this.packageId is the
     * plain package id.
     */
    private void savePackageItem(String packageId,String packages,int acount) {
        packageItem = new PackageItem();
        packageItem.setComboId(packageId);
        // Price and kind are read at selectedIndex, which loadDetail and selectPage set.
        packageItem.setPackagePrice(NumberUtils.parseDoubleOrZero(data.getList().get(selectedIndex).getPackage_amount()));
        packageItem.setPackageId(this.packageId);
        packageItem.setNumber(number);
        packageItem.setPackages(packages);
        // Kind is the size of the package's goods_list, not how many goods were picked.
        packageItem.setKind(data.getList().get(selectedIndex).getGoods_list().size());
        packageItem.setAcount(acount);
        packageItem.setAccountId(AppHelper.authToken);
    }
}
