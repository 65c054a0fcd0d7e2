/*
 * Connects MGoodsShareActivity's annotated view fields to views in its layout, and clears them
 * again. The one-argument constructor looks the views up in the activity window's decor view,
 * while the two-argument one accepts any root view. Each lookup pairs a layout id with a field and
 * an expected type, and the quoted field name appears in the error when the view is missing or of
 * the wrong type. unbind nulls every field and works only once; a second call throws.
 */
package rs.dhb.manager.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.zenvidex.dhbplugin.view.ClearEditText;

public class MGoodsShareActivity_ViewBinding implements Unbinder {
	private MGoodsShareActivity target;
	
	@UiThread
	public MGoodsShareActivity_ViewBinding(MGoodsShareActivity target) {
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public MGoodsShareActivity_ViewBinding(MGoodsShareActivity target, View source) {
		this.target = target;
		
		target.backBtn = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'backBtn'", ImageButton.class);
		target.shopNameV = Utils.findRequiredViewAsType(source, R.id.edt_old_password, "field 'shopNameV'", ClearEditText.class);
		target.contactV = Utils.findRequiredViewAsType(source, R.id.edt_new_password, "field 'contactV'", ClearEditText.class);
		target.phoneV = Utils.findRequiredViewAsType(source, R.id.edt_confirm_password, "field 'phoneV'", ClearEditText.class);
		target.descV = Utils.findRequiredViewAsType(source, R.id.join, "field 'descV'", ClearEditText.class);
		target.okBtn = Utils.findRequiredViewAsType(source, R.id.logout_btn, "field 'okBtn'", Button.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		MGoodsShareActivity target = this.target;
		// target is nulled before the fields are cleared, so a repeated unbind hits this check
		// instead of clearing twice.
		if(target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.backBtn = null;
		target.shopNameV = null;
		target.contactV = null;
		target.phoneV = null;
		target.descV = null;
		target.okBtn = null;
	}
}
