/*
 * Callbacks through which the option price screen receives its option lists, the two option names,
 * the option rows together with a callback for row events, a request to redraw after the rows
 * change, and the success signal with an isEdit flag.
 */
package rs.dhb.manager.goods.view;

import com.rs.dhb.base.callback.ViewCallback;

import java.util.List;

import rs.dhb.manager.goods.model.MMultiPriceResult;

/**
 * View of the option prices page (MOptionsPriceAddActivity), driven by MOptionsPriceAddPresenter.
 */
public interface MOptionsPriceView {

	void showDefault(List<MMultiPriceResult.MMultiList> multi_id_list);

	void showMulti1(String multi_name1);

	void showMulti2(String multi_name2);

	void showOptions(List<MMultiPriceResult.MOptionsList> goods_multi_option, ViewCallback viewCallback);

	void notifyOptions();

	void showSuccess(boolean isEdit);
}
