/*
 * ButterKnife binding for MHomeRankingAdapter.H: the constructor fills the holder's three text
 * views from the row view by ID, and unbind clears them.
 */
package rs.dhb.manager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MHomeRankingAdapter$H_ViewBinding implements Unbinder {
  private MHomeRankingAdapter.H target;

  @UiThread
  public MHomeRankingAdapter$H_ViewBinding(MHomeRankingAdapter.H target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the ID is missing or the view is not a TextView; the quoted
    // field name appears in that error.
    target.dateV = Utils.findRequiredViewAsType(source, R.id.l_date, "field 'dateV'", TextView.class);
    target.valueV = Utils.findRequiredViewAsType(source, R.id.l_value, "field 'valueV'", TextView.class);
    target.perV = Utils.findRequiredViewAsType(source, R.id.l_percent, "field 'perV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MHomeRankingAdapter.H target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding no longer
    // holds the holder.
    this.target = null;

    target.dateV = null;
    target.valueV = null;
    target.perV = null;
  }
}
