/*
 * Binds the views of an MShipsInfoFragment layout to the fragment's fields and clears them again
 * on unbind. The constructor finds the ship list, the no-info label and the four shipment text
 * views under the given source view. The binding holds its target until unbind, which may run only
 * once.
 */
package rs.dhb.manager.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MShipsInfoFragment_ViewBinding implements Unbinder {
  private MShipsInfoFragment target;

  @UiThread
  public MShipsInfoFragment_ViewBinding(MShipsInfoFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws, and the message
    // names the quoted field.
    target.shipsLV = Utils.findRequiredViewAsType(source, R.id.shipsinfo_lv, "field 'shipsLV'", ListView.class);
    target.noInfo = Utils.findRequiredViewAsType(source, R.id.shipsinfo_no, "field 'noInfo'", TextView.class);
    target.statusV = Utils.findRequiredViewAsType(source, R.id.shipsinfo_sd_status, "field 'statusV'", TextView.class);
    target.shipsTimeV = Utils.findRequiredViewAsType(source, R.id.shipsinfo_sd_time, "field 'shipsTimeV'", TextView.class);
    target.shipsNameV = Utils.findRequiredViewAsType(source, R.id.shipsinfo_ships_info, "field 'shipsNameV'", TextView.class);
    target.shipsNoV = Utils.findRequiredViewAsType(source, R.id.shipsinfo_ships_num, "field 'shipsNoV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MShipsInfoFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields of a
    // fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shipsLV = null;
    target.noInfo = null;
    target.statusV = null;
    target.shipsTimeV = null;
    target.shipsNameV = null;
    target.shipsNoV = null;
  }
}
