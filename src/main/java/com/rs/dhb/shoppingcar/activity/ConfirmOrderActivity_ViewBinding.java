/*
 * Binds the order confirmation screen's views into ConfirmOrderActivity fields and clears them
 * again. The two-argument constructor searches a given root view for each layout id, checks the
 * found view against the declared widget class and writes it into the matching activity field. The
 * one-argument form uses the window's decor view as that root. unbind forgets the activity and
 * nulls every field the constructor set, and a second call throws. Besides TextView, Button,
 * ImageButton and layout types, the fields include a ClearEditText, a plain EditText and two
 * ConstraintLayout rows, so the layout must use those classes, or subclasses of them, at those
 * ids.
 */
package com.rs.dhb.shoppingcar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.zenvidex.dhbplugin.view.ClearEditText;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is how unbind detects that it already
   * ran.
   */
  private ConfirmOrderActivity target;

  /**
   * The decor view only holds these ids once the activity's layout is set, so calling this earlier
   * makes the first required lookup throw.
   */
  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
    // Recorded before any lookup, because unbind later reads this field to reach the activity
    // whose view fields it clears.
    this.target = target;

    // A missing id or a view of another class throws with the quoted field text in the message.
    // Lookups run top to bottom, so the first failure stops the constructor, leaving later fields
    // unassigned.
    target.addr = Utils.findRequiredViewAsType(source, R.id.order_addr, "field 'addr'", RelativeLayout.class);
    target.dipatch = Utils.findRequiredViewAsType(source, R.id.order_dispatch, "field 'dipatch'", RelativeLayout.class);
    target.invoice = Utils.findRequiredViewAsType(source, R.id.order_invoice, "field 'invoice'", RelativeLayout.class);
    target.rlPromotion = Utils.findRequiredViewAsType(source, R.id.rl_promotion, "field 'rlPromotion'", RelativeLayout.class);
    target.rlTaxes = Utils.findRequiredViewAsType(source, R.id.rl_taxes, "field 'rlTaxes'", RelativeLayout.class);
    target.delivery = Utils.findRequiredViewAsType(source, R.id.order_delivery, "field 'delivery'", RelativeLayout.class);
    // The view at extra_info must be a ClearEditText or a subclass; a plain EditText there fails
    // the class check.
    target.extraInfo = Utils.findRequiredViewAsType(source, R.id.extra_info, "field 'extraInfo'", ClearEditText.class);
    target.wholePrice = Utils.findRequiredViewAsType(source, R.id.order_total_price, "field 'wholePrice'", TextView.class);
    target.orderRromotionTip = Utils.findRequiredViewAsType(source, R.id.order_promotion_tip, "field 'orderRromotionTip'", TextView.class);
    target.sdMethod = Utils.findRequiredViewAsType(source, R.id.send_method, "field 'sdMethod'", TextView.class);
    target.timeV = Utils.findRequiredViewAsType(source, R.id.delivery_time, "field 'timeV'", TextView.class);
    target.billType = Utils.findRequiredViewAsType(source, R.id.addod_gds_tax, "field 'billType'", TextView.class);
    target.realPrice = Utils.findRequiredViewAsType(source, R.id.addod_all_price_price, "field 'realPrice'", TextView.class);
    target.choisePerson = Utils.findRequiredViewAsType(source, R.id.addod_rcv_add, "field 'choisePerson'", TextView.class);
    target.personName = Utils.findRequiredViewAsType(source, R.id.addod_rcv_person_name, "field 'personName'", TextView.class);
    target.personPhone = Utils.findRequiredViewAsType(source, R.id.addod_rcv_person_phone, "field 'personPhone'", TextView.class);
    target.tvDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_discounts, "field 'tvDiscounts'", TextView.class);
    target.rlDiscounts = Utils.findRequiredViewAsType(source, R.id.rl_discounts, "field 'rlDiscounts'", RelativeLayout.class);
    target.totalCount = Utils.findRequiredViewAsType(source, R.id.tv_list_number, "field 'totalCount'", TextView.class);
    target.personAddr = Utils.findRequiredViewAsType(source, R.id.addod_gds_rcv_addr, "field 'personAddr'", TextView.class);
    target.orderTaxes = Utils.findRequiredViewAsType(source, R.id.order_taxes, "field 'orderTaxes'", TextView.class);
    target.lineTaxes = Utils.findRequiredViewAsType(source, R.id.line_taxes, "field 'lineTaxes'", TextView.class);
    target.linePromotion = Utils.findRequiredViewAsType(source, R.id.line_promotion, "field 'linePromotion'", TextView.class);
    target.lineDiscounts = Utils.findRequiredViewAsType(source, R.id.line_discounts, "field 'lineDiscounts'", TextView.class);
    target.lineFreight = Utils.findRequiredViewAsType(source, R.id.line_freight, "field 'lineFreight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPromotion = Utils.findRequiredViewAsType(source, R.id.order_promotion, "field 'tvPromotion'", TextView.class);
    // Looked up under addBtn, the same id name the cart binding uses for its submit button. Each
    // binding searches only its own root view, so the shared name does not mix the two screens.
    target.subMitBtn = Utils.findRequiredViewAsType(source, R.id.addBtn, "field 'subMitBtn'", Button.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.imgContainer = Utils.findRequiredViewAsType(source, R.id.img_container, "field 'imgContainer'", LinearLayout.class);
    target.llShowMore = Utils.findRequiredViewAsType(source, R.id.ll_show_more, "field 'llShowMore'", LinearLayout.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
    // Bound as a RelativeLayout, so code using this field sees only a container, whatever its name
    // suggests.
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'rvOrderList'", RelativeLayout.class);
    target.remarkTextV = Utils.findRequiredViewAsType(source, R.id.remark_text, "field 'remarkTextV'", TextView.class);
    target.agentShopLayout = Utils.findRequiredViewAsType(source, R.id.agent_shop, "field 'agentShopLayout'", RelativeLayout.class);
    target.shopMethodV = Utils.findRequiredViewAsType(source, R.id.shop_method, "field 'shopMethodV'", TextView.class);
    target.shopMethodV2 = Utils.findRequiredViewAsType(source, R.id.shop_method2, "field 'shopMethodV2'", TextView.class);
    target.taskMethodLayout = Utils.findRequiredViewAsType(source, R.id.task_method_layout, "field 'taskMethodLayout'", RelativeLayout.class);
    target.taskMethodV = Utils.findRequiredViewAsType(source, R.id.task_method, "field 'taskMethodV'", TextView.class);
    target.taskContent = Utils.findRequiredViewAsType(source, R.id.task_content, "field 'taskContent'", TextView.class);
    target.srLayout = Utils.findRequiredViewAsType(source, R.id.work_task_container_layout, "field 'srLayout'", LinearLayout.class);
    // Only EditText is required here, unlike extraInfo, so any EditText subclass at shouru_edt
    // passes the check.
    target.ssEdt = Utils.findRequiredViewAsType(source, R.id.shouru_edt, "field 'ssEdt'", EditText.class);
    target.mmlV = Utils.findRequiredViewAsType(source, R.id.maoll, "field 'mmlV'", TextView.class);
    target.deliveryTimeTxt = Utils.findRequiredViewAsType(source, R.id.delivery_time_txt, "field 'deliveryTimeTxt'", TextView.class);
    target.jfTipsV = Utils.findRequiredViewAsType(source, R.id.jf_tips, "field 'jfTipsV'", TextView.class);
    target.jfInfoV = Utils.findRequiredViewAsType(source, R.id.jf_totle_tips, "field 'jfInfoV'", TextView.class);
    target.yeTipsV = Utils.findRequiredViewAsType(source, R.id.ye_tips, "field 'yeTipsV'", TextView.class);
    target.yeInfoV = Utils.findRequiredViewAsType(source, R.id.ye_totle_tips, "field 'yeInfoV'", TextView.class);
    target.jfSwitch = Utils.findRequiredViewAsType(source, R.id.jf_switch, "field 'jfSwitch'", TextView.class);
    target.jfDiscount = Utils.findRequiredViewAsType(source, R.id.jf_rmb, "field 'jfDiscount'", TextView.class);
    target.yeSwitch = Utils.findRequiredViewAsType(source, R.id.ye_switch, "field 'yeSwitch'", TextView.class);
    target.yeDiscount = Utils.findRequiredViewAsType(source, R.id.ye_rmb, "field 'yeDiscount'", TextView.class);
    // Both rows must be support-library ConstraintLayout instances; a different ConstraintLayout
    // class at jf_layout or ye_layout fails the class check.
    target.jfLayout = Utils.findRequiredViewAsType(source, R.id.jf_layout, "field 'jfLayout'", ConstraintLayout.class);
    target.yeLayout = Utils.findRequiredViewAsType(source, R.id.ye_layout, "field 'yeLayout'", ConstraintLayout.class);
    target.jfLine = Utils.findRequiredViewAsType(source, R.id.jf_line_promotion, "field 'jfLine'", TextView.class);
    target.mTvFreightTip = Utils.findRequiredViewAsType(source, R.id.tv_freight_tip, "field 'mTvFreightTip'", TextView.class);
    target.mTvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'mTvFreight'", TextView.class);
    target.mRlFreight = Utils.findRequiredViewAsType(source, R.id.rl_freight, "field 'mRlFreight'", RelativeLayout.class);
    // Last lookup in the constructor, so it is assigned only if every lookup above succeeded.
    target.mRlUnFreeGoodsLayout = Utils.findRequiredViewAsType(source, R.id.rl_fare_un_free_goods, "field 'mRlUnFreeGoodsLayout'", RelativeLayout.class);
  }

  /**
   * Subclasses overriding this must call it, as the annotation requires, or every view field on
   * the activity stays set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying the reference first lets the method null the shared field before it touches any view
    // field.
    ConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before the view fields means a repeated call hits the null check above and
    // throws.
    this.target = null;

    // One line per field assigned in the constructor, in the same order; a field bound there but
    // missing here would keep its view after unbind.
    target.addr = null;
    target.dipatch = null;
    target.invoice = null;
    target.rlPromotion = null;
    target.rlTaxes = null;
    target.delivery = null;
    target.extraInfo = null;
    target.wholePrice = null;
    target.orderRromotionTip = null;
    target.sdMethod = null;
    target.timeV = null;
    target.billType = null;
    target.realPrice = null;
    target.choisePerson = null;
    target.personName = null;
    target.personPhone = null;
    target.tvDiscounts = null;
    target.rlDiscounts = null;
    target.totalCount = null;
    target.personAddr = null;
    target.orderTaxes = null;
    target.lineTaxes = null;
    target.linePromotion = null;
    target.lineDiscounts = null;
    target.lineFreight = null;
    target.tvTitle = null;
    target.tvPromotion = null;
    target.subMitBtn = null;
    target.ibBack = null;
    target.imgContainer = null;
    target.llShowMore = null;
    target.llList = null;
    target.rvOrderList = null;
    target.remarkTextV = null;
    target.agentShopLayout = null;
    target.shopMethodV = null;
    target.shopMethodV2 = null;
    target.taskMethodLayout = null;
    target.taskMethodV = null;
    target.taskContent = null;
    target.srLayout = null;
    target.ssEdt = null;
    target.mmlV = null;
    target.deliveryTimeTxt = null;
    target.jfTipsV = null;
    target.jfInfoV = null;
    target.yeTipsV = null;
    target.yeInfoV = null;
    target.jfSwitch = null;
    target.jfDiscount = null;
    target.yeSwitch = null;
    target.yeDiscount = null;
    target.jfLayout = null;
    target.yeLayout = null;
    target.jfLine = null;
    target.mTvFreightTip = null;
    target.mTvFreight = null;
    target.mRlFreight = null;
    // Views are only removed from the activity's fields, not detached or destroyed; they stay in
    // the window's view tree.
    target.mRlUnFreeGoodsLayout = null;
  }
}
