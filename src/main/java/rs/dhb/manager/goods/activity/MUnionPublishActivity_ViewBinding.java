/*
 * Attaches MUnionPublishActivity's sixteen view fields to its layout and routes clicks on five of
 * them, the back button, company name, publish switch, category and save, to the activity's
 * onViewClicked(View). Views with a click handler are found untyped, cast for the field and kept
 * in a private field here, so unbind can detach each listener after nulling the activity's fields.
 * Plain views are found and cast in one step. The binding must be built after setContentView and
 * unbound only once.
 */
package rs.dhb.manager.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MUnionPublishActivity_ViewBinding implements Unbinder {
  private MUnionPublishActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners; the activity's own fields are
   * already null by then.
   */
  private View goodsdetailBackView;

  private View nameView;

  private View publishView;

  private View categoryView;

  private View saveView;

  @UiThread
  public MUnionPublishActivity_ViewBinding(MUnionPublishActivity target) {
    // The one-argument form searches the window's decor view, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MUnionPublishActivity_ViewBinding(final MUnionPublishActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.goodsdetail_back, "field 'mGoodsdetailBack' and method 'onViewClicked'");
    target.mGoodsdetailBack = Utils.castView(view, R.id.goodsdetail_back, "field 'mGoodsdetailBack'", ImageButton.class);
    goodsdetailBackView = view;
    // Every listener passes the clicked view on, so the activity tells the five sources apart by
    // id in one switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onViewClicked'");
    target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A missing view or one of another type makes Utils throw with the field named in the message,
    // at bind time rather than on first use.
    target.mTvTipPublish = Utils.findRequiredViewAsType(source, R.id.tv_tip_publish, "field 'mTvTipPublish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_publish, "field 'mIvPublish' and method 'onViewClicked'");
    target.mIvPublish = Utils.castView(view, R.id.iv_publish, "field 'mIvPublish'", ImageView.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTipStatus = Utils.findRequiredViewAsType(source, R.id.tv_tip_status, "field 'mTvTipStatus'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvTipsCategory = Utils.findRequiredViewAsType(source, R.id.tv_tips_category, "field 'mTvTipsCategory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'mTvCategory' and method 'onViewClicked'");
    target.mTvCategory = Utils.castView(view, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    categoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvCategory = Utils.findRequiredViewAsType(source, R.id.iv_category, "field 'mIvCategory'", ImageView.class);
    target.mTvPriceClear = Utils.findRequiredViewAsType(source, R.id.tv_price_clear, "field 'mTvPriceClear'", TextView.class);
    target.mEtPriceClear = Utils.findRequiredViewAsType(source, R.id.et_price_clear, "field 'mEtPriceClear'", EditText.class);
    target.mTvPriceOrder = Utils.findRequiredViewAsType(source, R.id.tv_price_order, "field 'mTvPriceOrder'", TextView.class);
    target.mEtPriceOrder = Utils.findRequiredViewAsType(source, R.id.et_price_order, "field 'mEtPriceOrder'", EditText.class);
    target.mTvPriceCommon = Utils.findRequiredViewAsType(source, R.id.tv_price_common, "field 'mTvPriceCommon'", TextView.class);
    target.mEtPriceCommon = Utils.findRequiredViewAsType(source, R.id.et_price_common, "field 'mEtPriceCommon'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MUnionPublishActivity target = this.target;
    // The null target marks the bindings as cleared, so a second unbind throws instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsdetailBack = null;
    target.mTvName = null;
    target.mTvTipPublish = null;
    target.mIvPublish = null;
    target.mTvTipStatus = null;
    target.mTvStatus = null;
    target.mTvTipsCategory = null;
    target.mTvCategory = null;
    target.mIvCategory = null;
    target.mTvPriceClear = null;
    target.mEtPriceClear = null;
    target.mTvPriceOrder = null;
    target.mEtPriceOrder = null;
    target.mTvPriceCommon = null;
    target.mEtPriceCommon = null;
    target.mTvSave = null;

    // Each listener holds the target captured at construction, so without this step a click after
    // unbind would still reach the activity with its fields nulled.
    goodsdetailBackView.setOnClickListener(null);
    goodsdetailBackView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    publishView.setOnClickListener(null);
    publishView = null;
    categoryView.setOnClickListener(null);
    categoryView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
