/*
 * Holds route path strings as constants, grouped by area into nested classes; none of the classes
 * has state or methods.
 */
package rs.dhb.manager.common;

/**
 * 路由路径常量定义
 */

public class RoutePaths {

    public static class MainRoutes {

        /**
         * Every path starts with /m/ followed by an area and a page name.
         */
        public static final String FRAGMENT_CONTAINER = "/m/fragment/container";

        // 数据看板
        public static final String BOARDASH = "/m/data/boardash";


        // 我的消息
        public static class MessageRoutes {
            public static final String SYSTEM_PLACARD = "/m/message/system_placard";
            public static final String SYSTEM_DETAIL = "/m/message/system_detail";
            public static final String COMPANY_PLACARD = "/m/message/company_placard";
            public static final String IM = "/m/message/im";
        }

        // 商品铺货
        public static final String GOODS_ADD = "/m/goods/add";


        public static class ClientRoutes {

            // 添加客户
            public static final String CLIENT_ADD = "/m/client/add";

            // 邀请客户
            public static final String CLIENT_INVITE = "/m/client/invite";

        }

        /**
         * Path texts are kept as written, including spellings that differ from the constant names,
         * such as managment here and fadeback below; it is the string value, not the constant
         * name, that forms the route.
         */
        public static final String UNION_MANAGEMENT = "/m/union/managment";


        public static class OrderRoutes {


            // 代客下单
            public static final String ORDER_VALET = "/m/order/valet";

            // 代客退货
            public static final String ORDER_RECEPTS = "/m/order/recepts";

            // 查看库存
            public static final String ORDER_STOCK = "/m/order/stock";

        }

        public static final String STOCK_INVENTORY = "/m/stock/inventory";

        public static final String COMMISSION = "/m/staff/commission";

        public static final String FADEBACK = "/m/suggestion/fadeback";


    }


    public static class EmptyRoutes {

    }


}
