/*
 * Callbacks a presenter uses to push state back to the add-goods screen: a validation flag per
 * field, the chosen category and brand, picture lists and the loaded defaults. Pickers receive a
 * TimedCallback or ViewCallback so the view can hand the user's choice back.
 */
package rs.dhb.manager.goods.view;

import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.categry.model.CategoryResult;

import java.util.List;
import java.util.Map;

import rs.dhb.manager.goods.model.MAddGoodsResult;
import rs.dhb.manager.goods.model.MGoodsImage;
import rs.dhb.manager.goods.model.MPictureResult;
import rs.dhb.manager.goods.model.SideSlipBean;

/**
 * View of the add/edit goods screen (MAddGoodsActivity), driven by MAddGoodsPresenter.
 */
public interface MAddGoodsView {

    void showUnittext(String unitsText);

    void addAndChangeImgs(List<MPictureResult.MPictureData> pictures, String goodsId);

    void showImgs(List<MGoodsImage> imgs, ViewCallback callback);

    /**
     * Each show...Error method takes a flag, so one call both shows and clears the error for its
     * field.
     */
    void showNameError(boolean show);

    void showNumError(boolean show);

    void showCategoryError(boolean show);

    void showLimitedError(boolean show);

    void showPriceError(boolean show);

    void setCategory(String categoryId, String category, String parentId, String levelNum);

    void setBrand(Map<String, String> brand);

    void showCategory(CategoryResult.CategoryData data, TimedCallback callback);

    void finishPage();

    /**
     * Receives the same MAddGoodsResult.DataBean that getGoodsDefault parses, so the view fills
     * its fields from that model.
     */
    void showDefault(MAddGoodsResult.DataBean data);

    void addSingleOK(String goodsId, boolean justSave);

    void showBrandDialog(List<SideSlipBean> brands, TimedCallback callback);
}
