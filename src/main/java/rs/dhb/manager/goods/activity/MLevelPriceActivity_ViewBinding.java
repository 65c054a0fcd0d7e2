/*
 * Connects MLevelPriceActivity's back button, list and OK button fields to their layout views, and
 * clears them again. The one-argument constructor searches the activity window's decor view, while
 * the other accepts any root view. unbind nulls the three fields and throws IllegalStateException
 * if the bindings were already cleared.
 */
package rs.dhb.manager.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MLevelPriceActivity_ViewBinding implements Unbinder {
	private MLevelPriceActivity target;
	
	@UiThread
	public MLevelPriceActivity_ViewBinding(MLevelPriceActivity target) {
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public MLevelPriceActivity_ViewBinding(MLevelPriceActivity target, View source) {
		this.target = target;
		
		target.backBtn = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'backBtn'", ImageButton.class);
		target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
		target.okBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'okBtn'", Button.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		MLevelPriceActivity target = this.target;
		if(target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulling target first makes any later unbind fail the check above.
		this.target = null;
		
		target.backBtn = null;
		target.rv = null;
		target.okBtn = null;
	}
}
