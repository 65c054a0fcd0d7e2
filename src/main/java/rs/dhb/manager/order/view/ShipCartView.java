/*
 * A view contract for the ship screen, covering the progress indicator, messages, errors, stock
 * lists and goods lists.
 */
package rs.dhb.manager.order.view;

import java.util.List;

import rs.dhb.manager.order.model.MOutStoreCartResult;

public interface ShipCartView {

	void showProgress();
	void showMessage(String message);
	void showStockList(List<MOutStoreCartResult.DataBean.StockListBean> pd);
	void showShipGoods(List<MOutStoreCartResult.DataBean.ShipGoodsBean> pd, boolean warehouseModel);
	void hideProgress();
	void showError(String message);
}
