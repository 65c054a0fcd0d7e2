package com.rs.dhb.utils;

import android.os.Handler;
import android.os.Looper;

import com.orm.SugarRecord;
import com.orm.SugarTransactionHelper;
import com.zenvidex.dhbplugin.g.NumberUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import data.dhb.CartGoodsManager;
import data.dhb.db.BaseCategory;
import data.dhb.db.BaseClient;
import data.dhb.db.BaseGoods;
import data.dhb.db.CommonAddress;
import data.dhb.db.MCartMark;
import data.dhb.db.MCartitem;
import data.dhb.db.MOrderLocalBean;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rs.dhb.manager.placeod.model.MBaseCache;
import rs.dhb.manager.placeod.model.MCartOfflineGoodsModel;
import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;

/**
 * The manager's offline data (the local database and the cart in memory) read and written off the
 * main thread. Observables run one after another on one background thread (so their answers, such
 * as two cart totals asked in a row, arrive in the order asked) and deliver on the main thread; the goods
 * searches answer a Handler: what=1 with an MBaseCache when goods were found, what=0 when none,
 * then what=2 when the search has finished.
 */
public class RequestService {

    private static final RequestService INSTANCE = new RequestService();

    public static RequestService getInstance() {
        return INSTANCE;
    }

    /**
     * Schedulers.single is one shared thread, so everything made here runs one at a time in
     * subscription order. Nothing runs until it is subscribed.
     */
    private static <T> Observable<T> background(Callable<T> callable) {
        return Observable.fromCallable(callable)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This does not go through background. It runs on the io pool, so it may overlap the others,
     * and it answers on the caller's scheduler.
     */
    public Observable<List<BaseCategory>> getLocalCategories(Scheduler observeOn) {
        return Observable.fromCallable(new Callable<List<BaseCategory>>() {
            @Override
            public List<BaseCategory> call() {
                return CartGoodsManager.getAllCategories();
            }
        }).subscribeOn(Schedulers.io()).observeOn(observeOn);
    }

    /** Fails (onError) when no client of that id is stored. */
    public static Observable<BaseClient> loadClient(final String clientId) {
        return background(new Callable<BaseClient>() {
            @Override
            public BaseClient call() {
                BaseClient client = CartGoodsManager.findClientById(clientId);
                // Thrown inside fromCallable, so subscribers receive it as onError.
                if (client == null) {
                    throw new IllegalStateException("no local client " + clientId);
                }
                return client;
            }
        });
    }

    public static Observable<List<CommonAddress>> loadClientAddresses(final String clientId) {
        return background(new Callable<List<CommonAddress>>() {
            @Override
            public List<CommonAddress> call() {
                return CartGoodsManager.getAddressesByClient(clientId);
            }
        });
    }

    /** limit is SQL's "offset,count". */
    public static Observable<List<BaseClient>> searchClients(final String keyword, final String limit) {
        return background(new Callable<List<BaseClient>>() {
            @Override
            public List<BaseClient> call() {
                List<BaseClient> clients = CartGoodsManager.searchClients(keyword, limit);
                // Never null: no match gives an empty list.
                return clients != null ? clients : new ArrayList<BaseClient>();
            }
        });
    }

    /**
     * Rows of the table whose fields equal the values, in the same order.
     */
    public static <T> Observable<List<T>> queryByFields(final Class<T> table, final String[] fields, final String... values) {
        return background(new Callable<List<T>>() {
            @Override
            public List<T> call() {
                StringBuilder where = new StringBuilder();
                for (int i = 0; i < fields.length; i++) {
                    if (i > 0) {
                        where.append(" and ");
                    }
                    where.append(fields[i]).append(" = ?");
                }
                // Field names are written into the SQL and values are bound to the ? marks in
                // order, so both arrays must have the same length.
                return SugarRecord.find(table, where.toString(), values);
            }
        });
    }

    public static <T> Observable<List<T>> queryList(Class<T> table, String[] fields, String... values) {
        return queryByFields(table, fields, values);
    }

    /**
     * Local orders of the account (args[0]) whose status is not args[1] (the "synced" status).
     */
    public static Observable<Long> countOrders(final String[] args) {
        return background(new Callable<Long>() {
            @Override
            public Long call() {
                // args must hold exactly two values. An order with no status counts as not synced.
                return SugarRecord.count(MOrderLocalBean.class, "account_id = ? and (status is null or status != ?)", args);
            }
        });
    }

    public static Observable<Boolean> saveOrderLocalBean(final MOrderLocalBean bean) {
        return background(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return CartGoodsManager.saveOrderLocal(bean);
            }
        });
    }

    public static Observable<Boolean> saveRecord(final SugarRecord record) {
        return background(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // save answers the row id, and above zero means the row was stored.
                return record.save() > 0;
            }
        });
    }

    public static Observable<Boolean> deleteRecord(final SugarRecord record) {
        return background(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return record.delete();
            }
        });
    }

    public static Observable<Boolean> deleteOrderLocalBean(MOrderLocalBean bean) {
        return deleteRecord(bean);
    }

    public static Observable<Boolean> deleteLocalOrder(MOrderLocalBean bean) {
        return deleteRecord(bean);
    }

    /**
     * Stores a cart line of the offline order (one row per price id); a line whose quantity is
     * not above zero is removed instead.
     */
    public static Observable<Boolean> saveCartItem(final MCartitem item) {
        return background(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // one transaction, so no reader sees the line gone between the delete and the save
                SugarTransactionHelper.doInTransaction(new SugarTransactionHelper.Callback() {
                    @Override
                    public void manipulateInTransaction() {
                        // Deleting every row of this price id first keeps one row per price id,
                        // whether the item is new or already stored.
                        SugarRecord.deleteAll(MCartitem.class, "price_id = ?", item.priceId);
                        if (NumberUtils.toDouble(item.number) > 0) {
                            item.save();
                        }
                    }
                });
                return true;
            }
        });
    }

    public static Observable<Boolean> saveCartItemToDb(MCartitem item) {
        return saveCartItem(item);
    }

    public static Observable<Boolean> saveItem(MCartitem item) {
        return saveCartItem(item);
    }

    /**
     * Marks each goods of the cart that has a remark stored (hasMark), then answers true.
     */
    public static Observable<Boolean> observeGoods(final Collection<MCartOfflineGoodsModel> goods) {
        // The collection is copied when this is called, not when subscribed. The goods objects are
        // shared, and hasMark is written on the background thread.
        final List<MCartOfflineGoodsModel> copy = new ArrayList<MCartOfflineGoodsModel>(goods);
        return background(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (MCartOfflineGoodsModel g : copy) {
                    g.hasMark = SugarRecord.count(MCartMark.class, "goods_id = ?", new String[]{g.goods_id}) > 0;
                }
                return true;
            }
        });
    }

    /**
     * {kinds, quantity}: the goods with a quantity above zero and the sum of all quantities.
     */
    public static Observable<double[]> countTotal(Map<String, MCartOfflineGoodsModel> cart) {
        // The map's values are taken now, but the option counts are read later on the background
        // thread from the same objects.
        final List<MCartOfflineGoodsModel> goods = snapshot(cart);
        return background(new Callable<double[]>() {
            @Override
            public double[] call() {
                // kinds is a count, kept as a double to share the array. Options "2" and "1.5"
                // give q = 3.5: one kind and quantity 3.5.
                double kinds = 0;
                double quantity = 0;
                for (MCartOfflineGoodsModel g : goods) {
                    double q = 0;
                    if (g.optionsList != null) {
                        for (MCartOfflineOptionsModel o : g.optionsList) {
                            q = NumberUtils.add(q, NumberUtils.toDouble(o.options_count));
                        }
                    }
                    // A goods whose options add up to zero or less counts neither as a kind nor in
                    // the quantity.
                    if (q > 0) {
                        kinds++;
                        quantity = NumberUtils.add(quantity, q);
                    }
                }
                return new double[]{kinds, quantity};
            }
        });
    }

    public static Observable<double[]> countCartGoods(Map<String, MCartOfflineGoodsModel> cart) {
        return countTotal(cart);
    }

    public static Observable<double[]> summarize(Map<String, MCartOfflineGoodsModel> cart) {
        return countTotal(cart);
    }

    /**
     * The cart total: each line's quantity times the price of the unit it was ordered in, as the
     * cart's line shows it (MCartOfflineOptionsModel.getPrice).
     */
    public static Observable<Double> calculateCartPrice(Map<String, MCartOfflineGoodsModel> cart) {
        final List<MCartOfflineGoodsModel> goods = snapshot(cart);
        return background(new Callable<Double>() {
            @Override
            public Double call() {
                double total = 0;
                for (MCartOfflineGoodsModel g : goods) {
                    // A goods without options adds nothing.
                    if (g.optionsList == null) {
                        continue;
                    }
                    for (MCartOfflineOptionsModel o : g.optionsList) {
                        // Each line adds its unit price times its count, so 3 at 2.5 adds 7.5.
                        double price = o.getPrice(g.conversion_number, g.base2middle_unit_rate, null);
                        total = NumberUtils.add(total, NumberUtils.multiply(price, NumberUtils.toDouble(o.options_count)));
                    }
                }
                return total;
            }
        });
    }

    public static Observable<Double> sumTotalPrice(Map<String, MCartOfflineGoodsModel> cart) {
        return calculateCartPrice(cart);
    }

    private static List<MCartOfflineGoodsModel> snapshot(Map<String, MCartOfflineGoodsModel> cart) {
        return cart == null ? new ArrayList<MCartOfflineGoodsModel>() : new ArrayList<MCartOfflineGoodsModel>(cart.values());
    }

    /**
     * Goods of the related-goods id list, else matching the keyword, else of the brand and
     * category (CartGoodsManager.searchGoods), with their prices.
     */
    public static void searchGoods(final String goodsListStr, final String keyword, final String brandId,
                                   final String categoryId, final String limit, final Handler handler) {
        runSearch(handler, new Callable<List<BaseGoods>>() {
            @Override
            public List<BaseGoods> call() {
                return CartGoodsManager.searchGoods(goodsListStr, keyword, brandId, categoryId, limit);
            }
        });
    }

    /**
     * Goods of the category and/or keyword, else of the exact barcode, else of the partial
     * barcode, else all (CartGoodsManager.searchGoodsAdvanced), with their prices. The flag
     * (false at every caller) does not change the search.
     */
    public static void queryGoods(final String categoryPnum, final String keyword, final String barcode,
                                  final String goodsBarcode, final String limit, Handler handler, boolean flag) {
        runSearch(handler, new Callable<List<BaseGoods>>() {
            @Override
            public List<BaseGoods> call() {
                return CartGoodsManager.searchGoodsAdvanced(categoryPnum, keyword, barcode, goodsBarcode, limit);
            }
        });
    }

    public static void searchGoods(String categoryPnum, String keyword, String barcode, String goodsBarcode,
                                   String limit, Handler handler, boolean flag) {
        queryGoods(categoryPnum, keyword, barcode, goodsBarcode, limit, handler, flag);
    }

    public static void loadGoods(String categoryPnum, String keyword, String barcode, String goodsBarcode,
                                 String limit, Handler handler, boolean flag) {
        queryGoods(categoryPnum, keyword, barcode, goodsBarcode, limit, handler, flag);
    }

    private static void runSearch(final Handler handler, final Callable<List<BaseGoods>> search) {
        // Results are posted to the main thread, not to the handler's thread directly.
        final Handler main = new Handler(Looper.getMainLooper());
        // Searches run on the io pool, not the single thread, so they may overlap each other and
        // the observables, and their answers are not ordered.
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                MBaseCache cache = null;
                try {
                    List<BaseGoods> goods = search.call();
                    if (goods != null && !goods.isEmpty()) {
                        StringBuilder ids = new StringBuilder();
                        for (BaseGoods g : goods) {
                            if (ids.length() > 0) {
                                ids.append(',');
                            }
                            // Ids go into an SQL list as quoted literals with each ' doubled, so
                            // a'b becomes 'a''b'.
                            ids.append('\'').append(g.getGoods_id().replace("'", "''")).append('\'');
                        }
                        cache = CartGoodsManager.buildGoodsCache(ids.toString(), goods);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final MBaseCache result = cache;
                // One Runnable sends both messages, so what=1 or 0 always comes before what=2.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            handler.obtainMessage(1, result).sendToTarget();
                        } else {
                            handler.sendEmptyMessage(0);
                        }
                        handler.sendEmptyMessage(2);
                    }
                });
            }
        });
    }
}
