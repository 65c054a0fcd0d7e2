/*
 * Binds the views of MyInvoiceActivity's layout to its fields and clears them again, in
 * ButterKnife's Unbinder pattern. The constructors find each view by id under a root and cast it
 * to the field's type. unbind drops the activity reference and nulls every bound field.
 */
package com.rs.dhb.me.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyInvoiceActivity_ViewBinding implements Unbinder {
	private MyInvoiceActivity activity;

	@UiThread
	public MyInvoiceActivity_ViewBinding(MyInvoiceActivity activity) {
		// With no root given, lookups start at the window's decor view, so the activity's content
		// must already be set when this runs.
		this(activity, activity.getWindow().getDecorView());
	}

	@UiThread
	public MyInvoiceActivity_ViewBinding(MyInvoiceActivity activity, View view) {
		this.activity = activity;
		activity.viewpager = Utils.findRequiredViewAsType(view, R.id.my_invoice_vip, "field 'viewpager'", ViewPager.class);
		activity.magicIndicator = Utils.findRequiredViewAsType(view, R.id.my_invoice_label, "field 'label2'", MagicIndicator.class);
		activity.backBtn = Utils.findRequiredViewAsType(view, R.id.header_back, "field 'backBtn'", ImageButton.class);
		activity.headTitle = Utils.findRequiredViewAsType(view, R.id.header_title, "field 'headTitle'", TextView.class);
		activity.headAdd = Utils.findRequiredViewAsType(view, R.id.header_feature1, "field 'headAdd'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// A second call finds the reference cleared and throws, so unbind runs at most once per
		// binding.
		MyInvoiceActivity activity = this.activity;
		if (activity == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.activity = null;
		
		activity.viewpager = null;
		activity.magicIndicator = null;
		activity.backBtn = null;
		activity.headTitle = null;
		activity.headAdd = null;
	}
}
