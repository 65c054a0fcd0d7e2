/*
 * Binds MOrderCommentNewFragment's list, text field, send button and send area to the views in its
 * layout, and clears them again. The constructor uses findRequiredViewAsType, which throws when an
 * id is absent or the view has another type; unbind nulls the target and all four fields and
 * throws IllegalStateException if called twice.
 */
package rs.dhb.manager.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MOrderCommentNewFragment_ViewBinding implements Unbinder {
  private MOrderCommentNewFragment target;

  @UiThread
  public MOrderCommentNewFragment_ViewBinding(MOrderCommentNewFragment target, View source) {
    this.target = target;

    target.lvChat = Utils.findRequiredViewAsType(source, R.id.lv_chat, "field 'lvChat'", ListView.class);
    target.edtMessage = Utils.findRequiredViewAsType(source, R.id.edt_message, "field 'edtMessage'", EditText.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
    // This is the area that initViews hides while printing.
    target.sendLayout = Utils.findRequiredViewAsType(source, R.id.lay_edit, "field 'sendLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOrderCommentNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so the binding no longer refers to the fragment once unbind
    // returns.
    this.target = null;

    target.lvChat = null;
    target.edtMessage = null;
    target.btnSend = null;
    target.sendLayout = null;
  }
}
