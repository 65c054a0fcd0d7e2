/*
 * Holds the reply to an order-detail request: a status code, a message, a server time and one data
 * payload. The payload type, MOrderDetailData, keeps nearly every value as a raw string, covering
 * totals, consignee, dates and counts. It links to client info, invoice info, point and rebate
 * deduction records and a list of log entries. Only a few getters turn null into "" or a default,
 * so most values reach callers exactly as set, null included. MClientInfo, IntegralDeductInfo,
 * RebateDeductInfo and MOrderDetailData are inner classes, so each instance is tied to an
 * enclosing MOrderDetailResult, while MOrdersLog and MInvoiceInfo are static.
 */
package rs.dhb.manager.order.model;

import com.zenvidex.dhbplugin.util.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Call to the order interface to get data
 */
public class MOrderDetailResult implements Serializable {
	/**
	 * The status code
	 */
	private String code;
	/**
	 * Status information
	 */
	private String message;
	/**
	 * Server time
	 */
	private String action_time;
	/**
	 * Data
	 */
	private MOrderDetailData data;
	/**
	 * Returned as set, so it is null until setCode runs; callers compare it as a string, not as a
	 * number.
	 */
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

	/**
	 * Null until setData runs, so any read of order fields must check this first.
	 */
	public MOrderDetailData getData() {
		return data;
	}
	public void setData(MOrderDetailData data) {
		this.data = data;
	}

	/** 用户 */
	public class MClientInfo implements Serializable {
		/** 公司区域 */
		private String area_name;

		/** 用户ID */
		private String base_client_id;

		/** 用户名称 */
		private String client_name;
		/** 结算方式 */
		private String clearing_form;
		/** 手机号 */
		private String mobile;
		/** 类型 */
		private String type_name;

		/**
		 * Every getter in this client record returns its field unchanged, null included. Because
		 * the class is inner and the outer result is Serializable, Java serialization of one of
		 * these also writes its enclosing MOrderDetailResult.
		 */
		public String getBase_client_id() {
			return base_client_id;
		}

		public void setBase_client_id(String base_client_id) {
			this.base_client_id = base_client_id;
		}

		public String getClient_name() {
			return client_name;
		}

		public void setClient_name(String client_name) {
			this.client_name = client_name;
		}

		public String getClearing_form() {
			return clearing_form;
		}

		public void setClearing_form(String clearing_form) {
			this.clearing_form = clearing_form;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getType_name() {
			return type_name;
		}

		public void setType_name(String type_name) {
			this.type_name = type_name;
		}

		public String getArea_name() {
			return area_name;
		}

		public void setArea_name(String area_name) {
			this.area_name = area_name;
		}

	}

	/** 物流日志 */
	public static class MOrdersLog implements Serializable {

		/** 订单id */
		private String orders_id;
		/** 操作日志 */
		private String operation;

		/** 操作标题 */
		private String operation_name;

		/** 操作备注 */
		private String remark;
		/** 操作时间 */
		private String create_date;

		/** 物流商信息 */
		private String track_id;

		/**
		 * Log entries live in a static nested class, so they can be created without an outer
		 * result; each getter here returns its raw string or null.
		 */
		public String getTrack_id() {
			return track_id;
		}

		public void setTrack_id(String track_id) {
			this.track_id = track_id;
		}

		public String getOrders_id() {
			return orders_id;
		}

		public void setOrders_id(String orders_id) {
			this.orders_id = orders_id;
		}

		public String getOperation() {
			return operation;
		}

		public void setOperation(String operation) {
			this.operation = operation;
		}

		public String getOperation_name() {
			return operation_name;
		}

		public void setOperation_name(String operation_name) {
			this.operation_name = operation_name;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public String getCreate_date() {
			return create_date;
		}

		public void setCreate_date(String create_date) {
			this.create_date = create_date;
		}

	}

	/**
	 * 发票信息
	 */
	public static class MInvoiceInfo implements Serializable {
		/** ID */
		private String invoice_id;
		/** 开票类型 */
		private String invoice_type;
		/** 发票抬头 */
		private String invoice_title;
		/**
		 * Unlike its neighbours this field has no doc comment. It is separate from
		 * MOrderDetailData.invoice_tax, and nothing copies one into the other.
		 */
		private String invoice_tax;
		/** 发票内容 */
		private String invoice_content;
		/** 开户银行 */
		private String bank;
		/** 银行帐号 */
		private String bank_account;
		/** 纳税人识别号 */
		private String taxpayer_number;
		/** 开票信息注册地址*/
		private String register_address;
		/** 开票信息注册电话*/
		private String register_tel;

		/**
		 * Null is turned into "", so an address that was never set shows as blank text rather than
		 * failing string operations; other invoice getters return null as-is.
		 */
		public String getRegister_address() {
			return register_address == null ? "" : register_address;
		}

		public void setRegister_address(String register_address) {
			this.register_address = register_address;
		}

		/**
		 * Same null-to-"" rule as the register address, so the two register fields can always be
		 * concatenated or displayed directly.
		 */
		public String getRegister_tel() {
			return register_tel == null ? "" : register_tel;
		}

		public void setRegister_tel(String register_tel) {
			this.register_tel = register_tel;
		}

		/**
		 * No null guard here, unlike the register getters, so an unset id comes back as null.
		 */
		public String getInvoice_id() {
			return invoice_id;
		}

		public void setInvoice_id(String invoice_id) {
			this.invoice_id = invoice_id;
		}

		public String getInvoice_type() {
			return invoice_type;
		}

		public void setInvoice_type(String invoice_type) {
			this.invoice_type = invoice_type;
		}

		public String getInvoice_title() {
			return invoice_title;
		}

		public void setInvoice_title(String invoice_title) {
			this.invoice_title = invoice_title;
		}

		public String getInvoice_tax() {
			return invoice_tax;
		}

		public void setInvoice_tax(String invoice_tax) {
			this.invoice_tax = invoice_tax;
		}

		public String getInvoice_content() {
			return invoice_content;
		}

		public void setInvoice_content(String invoice_content) {
			this.invoice_content = invoice_content;
		}

		public String getBank() {
			return bank;
		}

		public void setBank(String bank) {
			this.bank = bank;
		}

		public String getBank_account() {
			return bank_account;
		}

		public void setBank_account(String bank_account) {
			this.bank_account = bank_account;
		}

		public String getTaxpayer_number() {
			return taxpayer_number;
		}

		public void setTaxpayer_number(String taxpayer_number) {
			this.taxpayer_number = taxpayer_number;
		}
	}

	/** 积分抵扣信息 */
	public class IntegralDeductInfo implements Serializable {

		/**
		 * 使用的积分
		 */
		private String amount;

		/**
		 * 抵扣金额
		 */
		private String discounted_money;

		/**
		 * Null becomes "", so a caller that parses this must treat "" on its own;
		 * Double.parseDouble("") throws NumberFormatException.
		 */
		public String getAmount() {
			return amount == null ? "" : amount;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		/**
		 * Same "" fallback as the amount; an unset deduction reads as "" and not "0".
		 */
		public String getDiscounted_money() {
			return discounted_money == null ? "" : discounted_money;
		}

		public void setDiscounted_money(String discounted_money) {
			this.discounted_money = discounted_money;
		}
	}

	/** 返利抵扣信息 */
	public class RebateDeductInfo implements Serializable {

		/**
		 * 使用的返利
		 */
		private String amount;

		/**
		 * 抵扣金额
		 */
		private String discounted_money;

		/**
		 * Rebate records copy the point-deduction shape: null becomes "", and an empty string
		 * cannot be parsed as a number.
		 */
		public String getAmount() {
			return amount == null ? "" : amount;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public String getDiscounted_money() {
			return discounted_money == null ? "" : discounted_money;
		}

		public void setDiscounted_money(String discounted_money) {
			this.discounted_money = discounted_money;
		}
	}

	/**
	 * 订单详情返回的数据
	 */
	public class MOrderDetailData implements Serializable {

		/**
		 * 优惠券抵扣金额
		 */
		private String coupon_price;

		/**
		 * May return null when no point deduction was set; the null guards inside
		 * IntegralDeductInfo only help once the object itself exists.
		 */
		public IntegralDeductInfo getIntegral_spend() {
			return integral_spend;
		}

		public void setIntegral_spend(IntegralDeductInfo integral_spend) {
			this.integral_spend = integral_spend;
		}

		/**
		 * 积分抵扣信息
		 */
		private IntegralDeductInfo integral_spend;

		/**
		 * Null when absent, like the point deduction object, so check it before calling getAmount.
		 */
		public RebateDeductInfo getRebate_spend() {
			return rebate_spend;
		}

		public void setRebate_spend(RebateDeductInfo rebate_spend) {
			this.rebate_spend = rebate_spend;
		}

		/**
		 * 返利抵扣信息
		 */
		private RebateDeductInfo rebate_spend;

		/**
		 * 订单id
		 */
		private String orders_id;
		// 是否可以修改收货人
		private boolean can_change_consignee;
		/**
		 * 公司id
		 */
		private String company_id;

		/**
		 * 留言
		 */

		private String message;

		/**
		 * 与我沟通或备注的数量
		 */
		private String message_count;
		/**
		 * 订单单号
		 */
		private String orders_num;
		/**
		 * 订单类型
		 */
		private String orders_type;
		/**
		 * 付款状态
		 */
		private String pay_status;
		/**
		 * 优惠金额
		 */
		private String discount_total;
		/**
		 * 申请优惠
		 */
		private String apply_total;
		/**
		 * 下单时间
		 */
		private String create_date;
		/**
		 * 支付总金额
		 */
		private String orders_total;
		/**
		 * 发票金额
		 */
		private String invoice_price;
		/**
		 * 开票税率(%)
		 */
		private String invoice_tax;
		/**
		 * 运费
		 */
		private String freight;
		/**
		 * 订单备注
		 */
		private String remark;
		/**
		 * 预计发货时间
		 */
		private String delivery_date;
		/**
		 * 内部申请信息
		 */
		private String internal_comtion;
		/**
		 * 订单状态
		 */
		private String status;
		/**
		 * 用户选择的收货人
		 */
		private String consignee;
		/**
		 * 用户对应收货人电话
		 */
		private String consignee_phone;
		/**
		 * 用户选择的收货联系人
		 */
		private String consignee_contact;
		/**
		 * 用户选择的收货地址
		 */
		private String consignee_address;
		/**
		 * 待收货金额
		 */
		private String pend_receipt_price;

		/**
		 * 仓库模式
		 */
		private String warehouse_mode;
		/**
		 * 用户信息
		 */
		private MClientInfo client_info;
		/**
		 * 发票信息
		 */
		private MInvoiceInfo invoice;

		/**
		 * 物流日志
		 */
		private List<MOrdersLog> log_orders;
		/**
		 * Held apart from client_info.base_client_id; the two are set independently and nothing
		 * keeps them equal.
		 */
		private String client_id;
		/**
		 * The count is kept as text and must be parsed before any arithmetic.
		 */
		private String goods_count;
		// 已付款金额
		private String account_paid;
		// 未付款金额
		private String account_notpaid;
		/**
		 * Stored and returned unchanged, with no default.
		 */
		private String price_right;
		// 配送方式
		private String distrib_mode;
		// 发货单发货数量
		private String shipscount;
		// 附件数量
		private String attcount;

		// 商品价格整单优惠
		private String whole_price_status;

		/**
		 * One of the few payload getters that maps null to "", so callers can compare it with
		 * equals without a null check.
		 */
		public String getWhole_price_status() {
			return whole_price_status == null ? "" : whole_price_status;
		}

		public void setWhole_price_status(String whole_price_status) {
			this.whole_price_status = whole_price_status;
		}

		// 二次议价金额
		private String settle_total;

		/**
		 * Null reads as "", so an order with no settled total yields an empty string rather than
		 * null.
		 */
		public String getSettle_total() {
			return settle_total == null ? "" : settle_total;
		}

		public void setSettle_total(String settle_total) {
			this.settle_total = settle_total;
		}

		/**
		 * A primitive boolean, so it is false whenever the value was never set.
		 */
		public boolean isCan_change_consignee() {
			return can_change_consignee;
		}

		public void setCan_change_consignee(boolean can_change_consignee) {
			this.can_change_consignee = can_change_consignee;
		}

		/**
		 * The stored value is returned only if StringUtils.isNumeric accepts it; any value it
		 * rejects comes back as "-1". For example, "2" passes through unchanged when accepted. The
		 * accessor is named "model" though the field is warehouse_mode.
		 */
		public String getWarehouse_model() {
			return StringUtils.isNumeric(warehouse_mode) ? warehouse_mode : "-1";
		}

		/**
		 * Returned as the raw string, possibly null; no "" fallback like the settle total.
		 */
		public String getPend_receipt_price() {
			return pend_receipt_price;
		}

		public void setPend_receipt_price(String pend_receipt_price) {
			this.pend_receipt_price = pend_receipt_price;
		}

		/**
		 * Writes warehouse_mode without any check; the "-1" fallback happens only on read, in
		 * getWarehouse_model.
		 */
		public void setWarehouse_model(String warehouse_model) {
			this.warehouse_mode = warehouse_model;
		}

		public String getCompany_id() {
			return company_id;
		}

		public void setCompany_id(String company_id) {
			this.company_id = company_id;
		}

		/**
		 * A coupon amount kept as text, returned unchanged and null when unset.
		 */
		public String getCoupon_price() {
			return coupon_price;
		}

		public void setCoupon_price(String coupon_price) {
			this.coupon_price = coupon_price;
		}

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public String getMessage_count() {
			return message_count;
		}

		public void setMessage_count(String message_count) {
			this.message_count = message_count;
		}

		/**
		 * A separate value from MInvoiceInfo.invoice_tax; setting one leaves the other unchanged.
		 */
		public String getInvoice_tax() {
			return invoice_tax;
		}

		public void setInvoice_tax(String invoice_tax) {
			this.invoice_tax = invoice_tax;
		}

		public String getClient_id() {
			return client_id;
		}

		public void setClient_id(String client_id) {
			this.client_id = client_id;
		}

		/**
		 * The status is a string code with no null fallback; compare it with equals rather than by
		 * parsing.
		 */
		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getPrice_right() {
			return price_right;
		}

		public void setPrice_right(String price_right) {
			this.price_right = price_right;
		}

		public String getOrders_id() {
			return orders_id;
		}

		public void setOrders_id(String orders_id) {
			this.orders_id = orders_id;
		}

		public String getOrders_num() {
			return orders_num;
		}

		public void setOrders_num(String orders_num) {
			this.orders_num = orders_num;
		}

		public String getOrders_type() {
			return orders_type;
		}

		public void setOrders_type(String orders_type) {
			this.orders_type = orders_type;
		}

		public String getPay_status() {
			return pay_status;
		}

		public void setPay_status(String pay_status) {
			this.pay_status = pay_status;
		}

		public String getDiscount_total() {
			return discount_total;
		}

		public void setDiscount_total(String discount_total) {
			this.discount_total = discount_total;
		}

		public String getApply_total() {
			return apply_total;
		}

		public void setApply_total(String apply_total) {
			this.apply_total = apply_total;
		}

		public String getCreate_date() {
			return create_date;
		}

		public void setCreate_date(String create_date) {
			this.create_date = create_date;
		}

		/**
		 * An amount kept as text; parse it before doing any arithmetic with freight or discounts.
		 */
		public String getOrders_total() {
			return orders_total;
		}

		public void setOrders_total(String orders_total) {
			this.orders_total = orders_total;
		}

		public String getInvoice_price() {
			return invoice_price;
		}

		public void setInvoice_price(String invoice_price) {
			this.invoice_price = invoice_price;
		}

		public String getFreight() {
			return freight;
		}

		public void setFreight(String freight) {
			this.freight = freight;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public String getDelivery_date() {
			return delivery_date;
		}

		public void setDelivery_date(String delivery_date) {
			this.delivery_date = delivery_date;
		}

		public String getInternal_comtion() {
			return internal_comtion;
		}

		public void setInternal_comtion(String internal_comtion) {
			this.internal_comtion = internal_comtion;
		}

		public String getConsignee() {
			return consignee;
		}

		public void setConsignee(String consignee) {
			this.consignee = consignee;
		}

		public String getConsignee_contact() {
			return consignee_contact;
		}

		public void setConsignee_contact(String consignee_contact) {
			this.consignee_contact = consignee_contact;
		}

		public String getConsignee_phone() {
			return consignee_phone;
		}

		public void setConsignee_phone(String consignee_phone) {
			this.consignee_phone = consignee_phone;
		}

		public String getConsignee_address() {
			return consignee_address;
		}

		public void setConsignee_address(String consignee_address) {
			this.consignee_address = consignee_address;
		}

		public MClientInfo getClient_info() {
			return client_info;
		}

		public void setClient_info(MClientInfo client_info) {
			this.client_info = client_info;
		}

		public String getGoods_count() {
			return goods_count;
		}

		public void setGoods_count(String goods_count) {
			this.goods_count = goods_count;
		}

		/**
		 * Paid and unpaid amounts are separate strings. Nothing here checks that they add up to
		 * orders_total.
		 */
		public String getAccount_paid() {
			return account_paid;
		}

		public void setAccount_paid(String account_paid) {
			this.account_paid = account_paid;
		}

		public String getAccount_notpaid() {
			return account_notpaid;
		}

		public void setAccount_notpaid(String account_notpaid) {
			this.account_notpaid = account_notpaid;
		}

		public String getDistrib_mode() {
			return distrib_mode;
		}

		public void setDistrib_mode(String distrib_mode) {
			this.distrib_mode = distrib_mode;
		}

		public MInvoiceInfo getInvoice() {
			return invoice;
		}

		public void setInvoice(MInvoiceInfo invoice) {
			this.invoice = invoice;
		}

		/**
		 * Returns the stored list itself, so a caller that edits it edits this payload too; null
		 * when never set.
		 */
		public List<MOrdersLog> getLog_orders() {
			return log_orders;
		}

		public void setLog_orders(List<MOrdersLog> log_orders) {
			this.log_orders = log_orders;
		}

		/**
		 * Shipment and attachment counts are strings, returned unchanged and null when unset.
		 */
		public String getShipscount() {
			return shipscount;
		}

		public void setShipscount(String shipscount) {
			this.shipscount = shipscount;
		}

		public String getAttcount() {
			return attcount;
		}

		public void setAttcount(String attcount) {
			this.attcount = attcount;
		}

	}
}
