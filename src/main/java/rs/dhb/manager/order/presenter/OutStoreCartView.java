/*
 * Actions the ship cart screen calls: load data, pick a warehouse, confirm.
 */
package rs.dhb.manager.order.presenter;

public interface OutStoreCartView {

    void loadData(String client_id);

    void selectGoods(String key);

    void confirmShip(String stockId,int type);

}
