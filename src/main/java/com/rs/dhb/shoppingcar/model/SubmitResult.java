/*
 * Carries the server's reply to an order submission: a code, a message and an action time at the
 * top level, with the order details in a nested ResultData. Only ResultData and the empty
 * cartDataGoods implement Serializable; the outer class does not.
 */
package com.rs.dhb.shoppingcar.model;

import java.io.Serializable;

public class SubmitResult {
    private String code,message,action_time;
  /**
   * Stays null until set, so callers reading order numbers or the is_red flag must check it first.
   */
  private ResultData data;
    private cartDataGoods cartDataGoods;

    public SubmitResult.cartDataGoods getCartDataGoods() {
        return cartDataGoods;
    }

    public void setCartDataGoods(SubmitResult.cartDataGoods cartDataGoods) {
        this.cartDataGoods = cartDataGoods;
    }

    public static class ResultData implements Serializable {
      private String orders_num;//订单号，如果有多个订单，用-拼接
      private String discount_total;
        private String is_red;
        private String red_describle;

        /**
         * 获取是否有红包
         */
        public boolean isRed(){
           // The literal is on the left, so a null is_red yields false instead of throwing; any
           // value other than exactly "T", lowercase "t" included, also gives false.
           return "T".equals(is_red);
        }

        public String getOrders_num() {
            return orders_num;
        }

        public void setOrders_num(String orders_num) {
            this.orders_num = orders_num;
        }

        public String getDiscount_total() {
            return discount_total;
        }

        public void setDiscount_total(String discount_total) {
            this.discount_total = discount_total;
        }

       /**
        * Returns the raw stored flag, possibly null, whereas isRed reduces it to a boolean.
        */
       public String getIsRed() {
           return is_red;
       }

       public void setIsRed(String is_red) {
           this.is_red = is_red;
       }
       
       public String getRedDescrible() {
           return red_describle;
       }

       public void setRedDescrible(String red_describle) {
           this.red_describle = red_describle;
       }
    }

    /**
     * Declares no members, so an instance carries no data of its own.
     */
    public static class cartDataGoods implements Serializable {

    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAction_time() {
        return action_time;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public ResultData getData() {
        return data;
    }

    public void setData(ResultData data) {
        this.data = data;
    }
}
