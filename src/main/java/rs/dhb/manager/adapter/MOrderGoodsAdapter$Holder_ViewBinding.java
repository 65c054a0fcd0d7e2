/*
 * Connects the thirteen fields of MOrderGoodsAdapter.Holder to the views with matching IDs in an
 * order goods row, and releases them on unbind. Each lookup fails at once when its ID is missing
 * from the row or its view has another type. The row layout must therefore provide every one of
 * them, the unicom block's views included.
 */
package rs.dhb.manager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;

public class MOrderGoodsAdapter$Holder_ViewBinding implements Unbinder {
    private MOrderGoodsAdapter.Holder target;

    @UiThread
    public MOrderGoodsAdapter$Holder_ViewBinding(MOrderGoodsAdapter.Holder target, View source) {
        this.target = target;

        // The field name in each description string is what appears in the error message when that
        // lookup fails.
        target.imgV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_img, "field 'imgV'", SimpleDraweeView.class);
        target.textV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_name, "field 'textV'", TextView.class);
        target.textCode = Utils.findRequiredViewAsType(source, R.id.od_gds_l_code, "field 'textCode'", TextView.class);
        target.optionsV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_dgg, "field 'optionsV'", TextView.class);
        target.priceV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_price, "field 'priceV'", TextView.class);
        target.unitV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_unit1, "field 'unitV'", TextView.class);
        target.holdV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_hold, "field 'holdV'", TextView.class);
        target.remarkV = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remarkV'", TextView.class);
        target.layLine = Utils.findRequiredViewAsType(source, R.id.od_gds_deliver, "field 'layLine'", RelativeLayout.class);
        target.unicomLayout = Utils.findRequiredViewAsType(source, R.id.unicom_layout, "field 'unicomLayout'", ConstraintLayout.class);
        target.unicomName = Utils.findRequiredViewAsType(source, R.id.unicom_name, "field 'unicomName'", TextView.class);
        target.unicomContact = Utils.findRequiredViewAsType(source, R.id.unicom_contact, "field 'unicomContact'", TextView.class);
        target.unicomPhone = Utils.findRequiredViewAsType(source, R.id.unicom_phone, "field 'unicomPhone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MOrderGoodsAdapter.Holder target = this.target;
        // Clearing target first makes a second unbind throw, rather than nulling the fields of a
        // holder that has already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, every view field of the holder is null, so any later use of the holder would
        // reach null views.
        target.imgV = null;
        target.textV = null;
        target.textCode = null;
        target.optionsV = null;
        target.priceV = null;
        target.unitV = null;
        target.holdV = null;
        target.remarkV = null;
        target.layLine = null;
        target.unicomLayout = null;
        target.unicomName = null;
        target.unicomContact = null;
        target.unicomPhone = null;
    }
}
