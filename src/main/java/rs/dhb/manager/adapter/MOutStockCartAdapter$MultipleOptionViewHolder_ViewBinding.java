/*
 * Connects a MultipleOptionViewHolder to its row layout. ButterKnife.bind finds this class by its
 * name, and the constructor looks up the name, code and option-list views by id and stores them in
 * the holder's fields. unbind reverses this, and it can do so only once.
 */
package rs.dhb.manager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.zenvidex.dhbplugin.view.RealHeightListView;

public class MOutStockCartAdapter$MultipleOptionViewHolder_ViewBinding implements Unbinder {
  private MOutStockCartAdapter.MultipleOptionViewHolder target;

  @UiThread
  public MOutStockCartAdapter$MultipleOptionViewHolder_ViewBinding(
      MOutStockCartAdapter.MultipleOptionViewHolder target, View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameView'", TextView.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'codeView'", TextView.class);
    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing or
    // the view is of another type, so a layout without options_list fails at bind time.
    target.listView = Utils.findRequiredViewAsType(source, R.id.options_list, "field 'listView'", RealHeightListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOutStockCartAdapter.MultipleOptionViewHolder target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.codeView = null;
    target.listView = null;
  }
}
