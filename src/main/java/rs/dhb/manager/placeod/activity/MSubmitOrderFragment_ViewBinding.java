/*
 * Wires MSubmitOrderFragment's fields to views found by id under a given root view. Clicks on
 * eleven of these views are routed to the fragment's single onViewClicked handler through
 * debouncing listeners, which suppress repeated taps in quick succession. The clickable views are
 * also kept in this binder's own fields so unbind can detach their listeners. Display-only views
 * are just assigned to the fragment. Binding runs once in the constructor, and unbind may run once
 * after it; a second unbind throws.
 */
package rs.dhb.manager.placeod.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.zenvidex.dhbplugin.view.ClearEditText;

public class MSubmitOrderFragment_ViewBinding implements Unbinder {
  private MSubmitOrderFragment target;

  /**
   * This and the following View fields hold each clickable view apart from the fragment's typed
   * fields. unbind nulls the fragment's fields first and still needs these references afterwards
   * to remove the listeners.
   */
  private View orderListView;

  private View listLayoutView;

  private View orderAddrView;

  private View orderDispatchView;

  private View orderInvoiceView;

  private View orderDeliveryView;

  private View shopMethod2View;

  private View addBtnView;

  private View addLocalBtnView;

  private View taskMethodLayoutView;

  private View shopMethodView;

  @UiThread
  public MSubmitOrderFragment_ViewBinding(final MSubmitOrderFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: find it as a plain View, cast it for the fragment field,
    // keep it for unbind, then attach the listener.
    View view;
    target.mTvListNumber = Utils.findRequiredViewAsType(source, R.id.tv_list_number, "field 'mTvListNumber'", TextView.class);
    target.mLlListNumber = Utils.findRequiredViewAsType(source, R.id.ll_list_number, "field 'mLlListNumber'", LinearLayout.class);
    // Uses findRequiredView plus castView instead of findRequiredViewAsType, because the uncast
    // view is also needed here to hold the listener.
    view = Utils.findRequiredView(source, R.id.order_list, "field 'mOrderList' and method 'onViewClicked'");
    target.mOrderList = Utils.castView(view, R.id.order_list, "field 'mOrderList'", RelativeLayout.class);
    orderListView = view;
    // Every clickable view gets a listener that calls the same onViewClicked with the clicked
    // view, so the fragment tells sources apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mImgContainer = Utils.findRequiredViewAsType(source, R.id.img_container, "field 'mImgContainer'", LinearLayout.class);
    target.mLlShowMore = Utils.findRequiredViewAsType(source, R.id.ll_show_more, "field 'mLlShowMore'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_list, "field 'mLlList' and method 'onViewClicked'");
    target.mLlList = Utils.castView(view, R.id.ll_list, "field 'mLlList'", LinearLayout.class);
    listLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The receiver name, phone and address fields get no listener; only the order_addr row bound
    // below is clickable.
    target.mAddodRcvPersonName = Utils.findRequiredViewAsType(source, R.id.addod_rcv_person_name, "field 'mAddodRcvPersonName'", TextView.class);
    target.mAddodRcvPersonPhone = Utils.findRequiredViewAsType(source, R.id.addod_rcv_person_phone, "field 'mAddodRcvPersonPhone'", TextView.class);
    target.mAddodRcvAdd = Utils.findRequiredViewAsType(source, R.id.addod_rcv_add, "field 'mAddodRcvAdd'", TextView.class);
    target.mAddodGdsRcvAddr = Utils.findRequiredViewAsType(source, R.id.addod_gds_rcv_addr, "field 'mAddodGdsRcvAddr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_addr, "field 'mOrderAddr' and method 'onViewClicked'");
    target.mOrderAddr = Utils.castView(view, R.id.order_addr, "field 'mOrderAddr'", RelativeLayout.class);
    orderAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Display-only; clicks go to the order_dispatch row bound next.
    target.mSendMethod = Utils.findRequiredViewAsType(source, R.id.send_method, "field 'mSendMethod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_dispatch, "field 'mOrderDispatch' and method 'onViewClicked'");
    target.mOrderDispatch = Utils.castView(view, R.id.order_dispatch, "field 'mOrderDispatch'", RelativeLayout.class);
    orderDispatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mAddodGdsTax = Utils.findRequiredViewAsType(source, R.id.addod_gds_tax, "field 'mAddodGdsTax'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_invoice, "field 'mOrderInvoice' and method 'onViewClicked'");
    target.mOrderInvoice = Utils.castView(view, R.id.order_invoice, "field 'mOrderInvoice'", RelativeLayout.class);
    orderInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These text views carry no listeners; of this group, only the order_delivery row reacts to
    // clicks.
    target.mDeliveryTime = Utils.findRequiredViewAsType(source, R.id.delivery_time, "field 'mDeliveryTime'", TextView.class);
    target.mCommunicationInfoTitle = Utils.findRequiredViewAsType(source, R.id.communication_info_title, "field 'mCommunicationInfoTitle'", TextView.class);
    target.mExtraInfoTitle = Utils.findRequiredViewAsType(source, R.id.extra_info_title, "field 'mExtraInfoTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_delivery, "field 'mOrderDelivery' and method 'onViewClicked'");
    target.mOrderDelivery = Utils.castView(view, R.id.order_delivery, "field 'mOrderDelivery'", RelativeLayout.class);
    orderDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Both inputs must be ClearEditText instances in the layout, otherwise the typed lookup
    // throws.
    target.mExtraInfo = Utils.findRequiredViewAsType(source, R.id.extra_info, "field 'mExtraInfo'", ClearEditText.class);
    target.mCommunicationInfo = Utils.findRequiredViewAsType(source, R.id.communication_info, "field 'mCommunicationInfo'", ClearEditText.class);
    target.mOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.order_total_price, "field 'mOrderTotalPrice'", TextView.class);
    target.mOrderTaxes = Utils.findRequiredViewAsType(source, R.id.order_taxes, "field 'mOrderTaxes'", TextView.class);
    target.mRlTaxes = Utils.findRequiredViewAsType(source, R.id.rl_taxes, "field 'mRlTaxes'", RelativeLayout.class);
    // The fragment's field type must match exactly, here ScrollView, or binding fails.
    target.mShoppingcarFLayout = Utils.findRequiredViewAsType(source, R.id.shoppingcar_f_layout, "field 'mShoppingcarFLayout'", ScrollView.class);
    target.mImgPrice = Utils.findRequiredViewAsType(source, R.id.img_price, "field 'mImgPrice'", TextView.class);
    target.mRealTotalPrice = Utils.findRequiredViewAsType(source, R.id.addod_all_price_price, "field 'mRealTotalPrice'", TextView.class);
    // The two buttons go through the same handler as the rows above, so onViewClicked decides
    // their actions by id.
    view = Utils.findRequiredView(source, R.id.addBtn, "field 'mAddBtn' and method 'onViewClicked'");
    target.mAddBtn = Utils.castView(view, R.id.addBtn, "field 'mAddBtn'", Button.class);
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.addLocalBtn, "field 'mAddLocalBtn' and method 'onViewClicked'");
    target.mAddLocalBtn = Utils.castView(view, R.id.addLocalBtn, "field 'mAddLocalBtn'", Button.class);
    addLocalBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mBtnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'mBtnLayout'", LinearLayout.class);
    // The freight input and its edit marker and tip get no listener here.
    target.mEtFreight = Utils.findRequiredViewAsType(source, R.id.et_freight, "field 'mEtFreight'", EditText.class);
    target.mIvFreightEdit = Utils.findRequiredViewAsType(source, R.id.iv_freight_edit, "field 'mIvFreightEdit'", TextView.class);
    target.mTvFreightTip = Utils.findRequiredViewAsType(source, R.id.tv_freight_tip, "field 'mTvFreightTip'", TextView.class);
    target.mRlFreight = Utils.findRequiredViewAsType(source, R.id.rl_freight, "field 'mRlFreight'", RelativeLayout.class);
    target.mLineCommunication = Utils.findRequiredViewAsType(source, R.id.line_communication, "field 'mLineCommunication'", RelativeLayout.class);
    target.needFareGoodsListLayout = Utils.findRequiredViewAsType(source, R.id.rl_fare_un_free_goods, "field 'needFareGoodsListLayout'", RelativeLayout.class);
    target.mLlBuyInfo = Utils.findRequiredViewAsType(source, R.id.ll_buy_info, "field 'mLlBuyInfo'", LinearLayout.class);
    target.mTvClientName = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'mTvClientName'", TextView.class);
    target.mTvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'mTvPayMethod'", TextView.class);
    target.mTvAddrTitle = Utils.findRequiredViewAsType(source, R.id.tv_addr_title, "field 'mTvAddrTitle'", TextView.class);
    target.agentShopLayout = Utils.findRequiredViewAsType(source, R.id.agent_shop, "field 'agentShopLayout'", RelativeLayout.class);
    // shop_method and shop_method2 are separate text views, each with its own listener and its own
    // field kept for unbind.
    view = Utils.findRequiredView(source, R.id.shop_method, "field 'shopMethodV' and method 'onViewClicked'");
    target.shopMethodV = Utils.castView(view, R.id.shop_method, "field 'shopMethodV'", TextView.class);
    shopMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_method2, "field 'shopMethodV2' and method 'onViewClicked'");
    target.shopMethodV2 = Utils.castView(view, R.id.shop_method2, "field 'shopMethodV2'", TextView.class);
    shopMethod2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The task_method_layout row takes the click; the task_method and task_content text views
    // bound next get no listeners.
    view = Utils.findRequiredView(source, R.id.task_method_layout, "field 'taskMethodLayout' and method 'onViewClicked'");
    target.taskMethodLayout = Utils.castView(view, R.id.task_method_layout, "field 'taskMethodLayout'", RelativeLayout.class);
    taskMethodLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.taskMethodV = Utils.findRequiredViewAsType(source, R.id.task_method, "field 'taskMethodV'", TextView.class);
    target.taskContent = Utils.findRequiredViewAsType(source, R.id.task_content, "field 'taskContent'", TextView.class);
    target.srLayout = Utils.findRequiredViewAsType(source, R.id.work_task_container_layout, "field 'srLayout'", LinearLayout.class);
    // A plain EditText with no listener attached by this binder.
    target.ssEdt = Utils.findRequiredViewAsType(source, R.id.shouru_edt, "field 'ssEdt'", EditText.class);
    target.mmlV = Utils.findRequiredViewAsType(source, R.id.maoll, "field 'mmlV'", TextView.class);
    target.deliveryTimeTxt = Utils.findRequiredViewAsType(source, R.id.delivery_time_txt, "field 'deliveryTimeTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fragment's fields be cleared after this.target is nulled, and nulling
    // it first is what makes a repeat call fail the check.
    MSubmitOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any fragment code that touches these fields sees null instead of a view.
    target.mTvListNumber = null;
    target.mLlListNumber = null;
    target.mOrderList = null;
    target.mImgContainer = null;
    target.mLlShowMore = null;
    target.mLlList = null;
    target.mAddodRcvPersonName = null;
    target.mAddodRcvPersonPhone = null;
    target.mAddodRcvAdd = null;
    target.mAddodGdsRcvAddr = null;
    target.mOrderAddr = null;
    target.mSendMethod = null;
    target.mOrderDispatch = null;
    target.mAddodGdsTax = null;
    target.mOrderInvoice = null;
    target.mDeliveryTime = null;
    target.mCommunicationInfoTitle = null;
    target.mExtraInfoTitle = null;
    target.mOrderDelivery = null;
    target.mExtraInfo = null;
    target.mCommunicationInfo = null;
    target.mOrderTotalPrice = null;
    target.mOrderTaxes = null;
    target.mRlTaxes = null;
    target.mShoppingcarFLayout = null;
    target.mImgPrice = null;
    target.mRealTotalPrice = null;
    target.mAddBtn = null;
    target.mAddLocalBtn = null;
    target.mBtnLayout = null;
    target.mEtFreight = null;
    target.mIvFreightEdit = null;
    target.mTvFreightTip = null;
    target.mRlFreight = null;
    target.mLineCommunication = null;
    target.needFareGoodsListLayout = null;
    target.mLlBuyInfo = null;
    target.mTvClientName = null;
    target.mTvPayMethod = null;
    target.mTvAddrTitle = null;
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

    // Each anonymous listener holds the fragment, so detaching it stops the views from keeping the
    // fragment reachable; the binder's own reference is dropped next.
    orderListView.setOnClickListener(null);
    orderListView = null;
    listLayoutView.setOnClickListener(null);
    listLayoutView = null;
    orderAddrView.setOnClickListener(null);
    orderAddrView = null;
    orderDispatchView.setOnClickListener(null);
    orderDispatchView = null;
    orderInvoiceView.setOnClickListener(null);
    orderInvoiceView = null;
    orderDeliveryView.setOnClickListener(null);
    orderDeliveryView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;
    addLocalBtnView.setOnClickListener(null);
    addLocalBtnView = null;
    shopMethodView.setOnClickListener(null);
    shopMethodView = null;
    shopMethod2View.setOnClickListener(null);
    shopMethod2View = null;
    taskMethodLayoutView.setOnClickListener(null);
    taskMethodLayoutView = null;
  }
}
