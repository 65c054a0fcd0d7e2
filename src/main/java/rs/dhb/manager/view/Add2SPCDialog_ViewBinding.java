/*
 * Binds the dialog's annotated view fields by looking each id up in a source view and casting it
 * to the field's type, and clears them again on unbind. The one-argument constructor searches the
 * dialog window's decor view, so it works only after the content view has been set, as onCreate
 * does before binding. findRequiredViewAsType is given the field name for its error text when an
 * id is missing or has the wrong type. The binding keeps the dialog as its target until unbind.
 */
package rs.dhb.manager.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.zenvidex.dhbplugin.view.RealHeightListView;

public class Add2SPCDialog_ViewBinding implements Unbinder {
    private Add2SPCDialog target;

    @UiThread
    public Add2SPCDialog_ViewBinding(Add2SPCDialog target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Add2SPCDialog_ViewBinding(Add2SPCDialog target, View source) {
        this.target = target;

        // Each required view is looked up by its id and cast to the type of the field it fills.
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_sub_v, "field 'listView'", RealHeightListView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.order_filter_layout, "field 'layout'", RelativeLayout.class);
        target.content_layout = Utils.findRequiredViewAsType(source, R.id.order_filter_layout2, "field 'content_layout'", RelativeLayout.class);
        target.goodsImgV = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImgV'", SimpleDraweeView.class);
        target.goodsNameV = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsNameV'", TextView.class);
        target.goodsNumV = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'goodsNumV'", TextView.class);
        target.goodsStartNumUnitV = Utils.findRequiredViewAsType(source, R.id.order_num_unit, "field 'goodsStartNumUnitV'", TextView.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", HorizontalScrollView.class);
        target.priceV = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceV'", TextView.class);
        target.selectNumV = Utils.findRequiredViewAsType(source, R.id.totle_goods, "field 'selectNumV'", TextView.class);
        target.addBtn = Utils.findRequiredViewAsType(source, R.id.addBtn, "field 'addBtn'", Button.class);
        target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", RelativeLayout.class);
        target.cartonImg = Utils.findRequiredViewAsType(source, R.id.gds_dtl_cart_anim_icon, "field 'cartonImg'", ImageView.class);
        target.suggestV = Utils.findRequiredViewAsType(source, R.id.goods_l_tj, "field 'suggestV'", TextView.class);
        target.hotV = Utils.findRequiredViewAsType(source, R.id.goods_l_rx, "field 'hotV'", TextView.class);
        target.newV = Utils.findRequiredViewAsType(source, R.id.goods_l_xp, "field 'newV'", TextView.class);
        target.zengV = Utils.findRequiredViewAsType(source, R.id.goods_l_zs, "field 'zengV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Add2SPCDialog target = this.target;
        // A second unbind finds target already null and throws, so unbinding can happen only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is reset to null, so any dialog code that reads these views after
        // unbind will fail.
        target.listView = null;
        target.layout = null;
        target.content_layout = null;
        target.goodsImgV = null;
        target.goodsNameV = null;
        target.goodsNumV = null;
        target.goodsStartNumUnitV = null;
        target.scrollview = null;
        target.priceV = null;
        target.selectNumV = null;
        target.addBtn = null;
        target.btnLayout = null;
        target.cartonImg = null;
        target.suggestV = null;
        target.hotV = null;
        target.newV = null;
        target.zengV = null;
    }
}
