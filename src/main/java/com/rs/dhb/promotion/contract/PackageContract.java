/*
 * Defines the package detail screen's roles. ComboDetailActivity implements PackageView, the
 * presenter receives the actions listed in PackagePresenter, and the model loads details and
 * submits items.
 */
package com.rs.dhb.promotion.contract;

import com.rs.dhb.promotion.activity.ComboDetailFragment;
import com.rs.dhb.promotion.model.ComboSubmitItem;

import java.util.List;

public interface PackageContract {
    interface PackagePresenter {
        void reload();

        void selectPage(int pageIndex);

        void loadDetail(String pkgId, String goodsId, int pageIndex);

        /**
         * ComboDetailActivity passes the pager's current item as pageIndex.
         */
        void addPackage(int pageIndex);

        /**
         * The activity passes the add dialog's result as this int.
         */
        void addToCart(int opsFlag);
    }

    interface PackageView {
        /**
         * The titles and fragments feed the tab strip and the pager; the activity hides the strip
         * when the titles are null or empty.
         */
        void showPackages(int pageIndex, String[] strings, List<ComboDetailFragment> fragments);

        void showCartCount(int getCart_count);

        void setSubmitButton(boolean isEnable, String text);

        void showToast(String text);

        void onSubmitSuccess();

        void showAddDialog();

        void setDialogMessage(String msg);
    }

    interface PackageModel {
        void loadDetailData(String packageId, String goodsId);

        void submitPackage(List<ComboSubmitItem> packageAddBeanList);
    }
}
