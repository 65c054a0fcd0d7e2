/*
 * Binds the three view fields of MModifyPictureAdapter.Holder to views looked up by id in a row
 * layout, and releases them on unbind. The constructor fetches each required view with a type
 * cast. unbind drops the stored holder first, then nulls every field.
 */
package rs.dhb.manager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;

public class MModifyPictureAdapter$Holder_ViewBinding implements Unbinder {
  private MModifyPictureAdapter.Holder holder;
  @UiThread public MModifyPictureAdapter$Holder_ViewBinding(MModifyPictureAdapter.Holder holder,
      View source) {
    this.holder = holder;
    holder.deleteBtn = Utils.findRequiredViewAsType(source, R.id.delete, "field 'deleteBtn'", ImageView.class);
    holder.imgV = Utils.findRequiredViewAsType(source, R.id.imgv, "field 'imgV'", SimpleDraweeView.class);
    holder.dragBtn = Utils.findRequiredViewAsType(source, R.id.mov, "field 'dragBtn'", ImageView.class);
  }

  @Override @CallSuper public void unbind() {
    MModifyPictureAdapter.Holder holder = this.holder;
    // The holder reference was nulled on the first unbind, so a second call fails loudly here
    // instead of silently doing nothing.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.deleteBtn = null;
    holder.imgV = null;
    holder.dragBtn = null;
  }
}
