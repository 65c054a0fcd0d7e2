/*
 * Binds the five row views of MClientRankAdapter.H, including a circular image view, and releases
 * them again. The constructor finds each required view by id with a type check and keeps the
 * holder; unbind may run once and clears the holder before nulling each field.
 */
package rs.dhb.manager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.zenvidex.dhbplugin.view.CircleImageView;

public class MClientRankAdapter$H_ViewBinding implements Unbinder {
  private MClientRankAdapter.H target;

  @UiThread
  public MClientRankAdapter$H_ViewBinding(MClientRankAdapter.H target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is absent from the row layout.
    target.numV = Utils.findRequiredViewAsType(source, R.id.l_num, "field 'numV'", TextView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.l_name, "field 'nameV'", TextView.class);
    target.valueV = Utils.findRequiredViewAsType(source, R.id.l_value, "field 'valueV'", TextView.class);
    target.rankV = Utils.findRequiredViewAsType(source, R.id.l_rank, "field 'rankV'", TextView.class);
    target.imgV = Utils.findRequiredViewAsType(source, R.id.l_img, "field 'imgV'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MClientRankAdapter.H target = this.target;
    // Calling unbind twice fails here because the holder reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numV = null;
    target.nameV = null;
    target.valueV = null;
    target.rankV = null;
    target.imgV = null;
  }
}
