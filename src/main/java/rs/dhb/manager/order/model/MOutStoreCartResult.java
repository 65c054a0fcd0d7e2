package rs.dhb.manager.order.model;

import java.util.List;
import java.util.Map;

/**
 * Answer of orderShipList: the warehouses and, per warehouse id, the order's goods still to ship with their ordered, stock and this-time numbers.
 */
public class MOutStoreCartResult {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Every count below is a String; parse it before any arithmetic, and expect it may be absent.
     */
    public static class DataBean {
        private String error_message;
        private String inventory_control;
        private List<StockListBean> stock_list;
        /**
         * Keyed by warehouse id, which should match a stock_id in stock_list; a warehouse with
         * nothing to ship may have no entry, so a lookup can return null.
         */
        private Map<String, List<ShipGoodsBean>> ship_goods_list;

        public String getError_message() {
            return error_message;
        }

        public String getInventory_control() {
            return inventory_control;
        }

        public List<StockListBean> getStock_list() {
            return stock_list;
        }

        public Map<String, List<ShipGoodsBean>> getShip_goods_list() {
            return ship_goods_list;
        }

        public static class StockListBean {
            private String stock_id;
            private String stock_name;
            /**
             * Set on the phone to mark the chosen warehouse; the setter is there for the screen to
             * change it.
             */
            private boolean selected;

            public String getStock_id() {
                return stock_id;
            }

            public String getStock_name() {
                return stock_name;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }

        public static class ShipGoodsBean {
            private String goods_id;
            private String goods_name;
            private String goods_num;
            private String base_units;
            /**
             * options is the raw value; options_data holds the parsed rows, one per ordered
             * option.
             */
            private String options;
            private List<OptionsDataBean> options_data;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public String getBase_units() {
                return base_units;
            }

            public String getOptions() {
                return options;
            }

            public List<OptionsDataBean> getOptions_data() {
                return options_data;
            }

            public static class OptionsDataBean {
                private String orders_list_id;
                private String options_name;
                private String orders_number;
                private String stock_number;
                /**
                 * The this-time ship number. It is the only number with a setter, so it holds the
                 * user's edit; orders_number and stock_number stay as sent.
                 */
                private String cart_number;

                public String getOrders_list_id() {
                    return orders_list_id;
                }

                public String getOptions_name() {
                    return options_name;
                }

                public String getOrders_number() {
                    return orders_number;
                }

                public String getStock_number() {
                    return stock_number;
                }

                public String getCart_number() {
                    return cart_number;
                }

                public void setCart_number(String cart_number) {
                    this.cart_number = cart_number;
                }
            }
        }
    }
}
