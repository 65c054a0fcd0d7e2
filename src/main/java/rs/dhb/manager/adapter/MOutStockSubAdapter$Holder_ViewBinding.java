/*
 * Binds MOutStockSubAdapter.Holder to one option line. The constructor looks up five views by id
 * and assigns them to the holder, and unbind nulls them. Unlike the cart adapter's holders, this
 * one is a plain object: getView creates it and keeps it in the line view's tag.
 */
package rs.dhb.manager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.rs.dhb.view.InputView;

public class MOutStockSubAdapter$Holder_ViewBinding implements Unbinder {
  private MOutStockSubAdapter.Holder target;

  @UiThread
  public MOutStockSubAdapter$Holder_ViewBinding(MOutStockSubAdapter.Holder target, View source) {
    this.target = target;

    target.optionsName = Utils.findRequiredViewAsType(source, R.id.options_name, "field 'optionsName'", TextView.class);
    target.stockNum = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'stockNum'", TextView.class);
    target.willStockNum = Utils.findRequiredViewAsType(source, R.id.will_stock_num, "field 'willStockNum'", TextView.class);
    // The field name tipsVIew is quoted exactly as declared in the holder. The string is used only
    // in the exception message when the view is missing or of the wrong type.
    target.tipsVIew = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tipsVIew'", TextView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.input, "field 'inputView'", InputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOutStockSubAdapter.Holder target = this.target;
    // Bindings can be cleared once; a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionsName = null;
    target.stockNum = null;
    target.willStockNum = null;
    target.tipsVIew = null;
    target.inputView = null;
  }
}
