/*
 * Wires a SingleOptionViewHolder to its row layout. The constructor looks up six views by id and
 * stores them in the holder: name, code, stock, tips, pending-out count and the quantity
 * InputView. unbind nulls the same six fields, so the holder no longer points at the inflated
 * views.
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

public class MOutStockCartAdapter$SingleOptionViewHolder_ViewBinding implements Unbinder {
  private MOutStockCartAdapter.SingleOptionViewHolder target;

  @UiThread
  public MOutStockCartAdapter$SingleOptionViewHolder_ViewBinding(
      MOutStockCartAdapter.SingleOptionViewHolder target, View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameView'", TextView.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'codeView'", TextView.class);
    target.stockView = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'stockView'", TextView.class);
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tipsView'", TextView.class);
    target.willStock = Utils.findRequiredViewAsType(source, R.id.will_out, "field 'willStock'", TextView.class);
    // Each lookup throws if the id is absent or the view cannot be cast to the given class, and
    // the quoted field description is used in the message.
    target.inputView = Utils.findRequiredViewAsType(source, R.id.input, "field 'inputView'", InputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOutStockCartAdapter.SingleOptionViewHolder target = this.target;
    // target is cleared before the fields are, so any later unbind call reaches this exception
    // instead of touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.codeView = null;
    target.stockView = null;
    target.tipsView = null;
    target.willStock = null;
    target.inputView = null;
  }
}
