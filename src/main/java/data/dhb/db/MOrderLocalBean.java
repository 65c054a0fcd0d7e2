/*
 * Stores one locally kept order as a Sugar ORM row, keyed uniquely by the uuid column. Order
 * totals, counts, dates, the cart goods map and request parameters are all single text columns, so
 * structured data has to be encoded into a string by the caller. Only getMarkUuid maps null to an
 * empty string; the other getters return fields as stored, and isReturn is a primitive that
 * defaults to false.
 */
package data.dhb.db;

import com.orm.SugarRecord;

public class MOrderLocalBean extends SugarRecord{
 /**
  * The Java field UUID is stored in a column named uuid, which must be unique across stored
  * orders.
  */
 @com.orm.dsl.Column(name = "uuid", unique = true)
 private String UUID;
 ///uuid是mark在本地数据库的唯一id，用来查询每条item对应的mark
 private String markUuid;
 @com.orm.dsl.Column(name = "local_orders_number")
 private String local_orders_number;
 @com.orm.dsl.Column(name = "account_id")
 private String accountId;
 /**
  * Column names in this class mix snake_case and camelCase, so queries must use the exact names
  * given in these annotations.
  */
 @com.orm.dsl.Column(name = "CartOfflineGoodsMap")
 private String CartOfflineGoodsMap;
 @com.orm.dsl.Column(name = "orderName")
 private String orderName;
 @com.orm.dsl.Column(name = "date")
 private String date;
 @com.orm.dsl.Column(name = "clientId")
 private String clientId;
 @com.orm.dsl.Column(name = "status")
 private String status;
 @com.orm.dsl.Column(name = "time")
 private String time;
 @com.orm.dsl.Column(name = "clientName")
 private String clientName;
 @com.orm.dsl.Column(name = "orderGoodsCount")
 private String orderGoodsCount;
 @com.orm.dsl.Column(name = "orderPrice")
 private String orderPrice;
 /**
  * A primitive boolean, so an order that never had setReturn called is stored and read as false.
  */
 @com.orm.dsl.Column(name = "isReturn")
 private boolean isReturn;
 @com.orm.dsl.Column(name = "params")
 private String params;
 /**
  * markUuid has no Column annotation, so its column name comes from the ORM's default naming; this
  * getter returns an empty string when it is unset.
  */
 public String getMarkUuid() {
  return markUuid == null ? "" : markUuid;
 }
 public void setMarkUuid(String markUuid) {
  this.markUuid = markUuid;
 }
 public String getLocal_orders_number() {
  return local_orders_number;
 }

 public void setLocal_orders_number(String local_orders_number) {
   this.local_orders_number = local_orders_number;
 }

 public String getCartOfflineGoodsMap() {
  return CartOfflineGoodsMap;
 }
 public void setCartOfflineGoodsMap(String cartOfflineGoodsMap) {
  // The parameter differs from the field only in case, so the assignment needs no this qualifier.
  CartOfflineGoodsMap = cartOfflineGoodsMap;
 }

 public String getOrderName() {
  return orderName;
 }
 public void setOrderName(String orderName) {
  this.orderName = orderName;
 }
 public String getDate() {
  return date;
 }
 public void setDate(String date) {
  this.date = date;
 }
 public String getClientId() {
  return clientId;
 }
 public void setClientId(String clientId) {
  this.clientId = clientId;
 }
 public String getStatus() {
  return status;
 }
 public void setStatus(String status) {
  this.status = status;
 }
 public String getTime() {
  return time;
 }
 public void setTime(String time) {
  this.time = time;
 }
 public String getClientName() {
  return clientName;
 }
 public void setClientName(String clientName) {
  this.clientName = clientName;
 }
 public String getOrderGoodsCount() {
  return orderGoodsCount;
 }
 public void setOrderGoodsCount(String orderGoodsCount) {
  this.orderGoodsCount = orderGoodsCount;
 }
 public String getOrderPrice() {
  return orderPrice;
 }
 public void setOrderPrice(String orderPrice) {
  this.orderPrice = orderPrice;
 }

 public String getAccountId() {
  return accountId;
 }

 public void setAccountId(String accountId) {
  this.accountId = accountId;
 }

 public boolean isReturn() {
  return isReturn;
 }

 public void setReturn(boolean aReturn) {
  isReturn = aReturn;
 }

 public String getUUID() {
  return UUID;
 }

 public void setUUID(String UUID) {
  this.UUID = UUID;
 }

 public String getParams() {
  return params;
 }

 public void setParams(String params) {
  this.params = params;
 }
}
