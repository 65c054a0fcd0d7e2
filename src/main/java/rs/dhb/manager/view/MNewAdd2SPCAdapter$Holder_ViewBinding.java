/*
 * Binds the views of one list row to the fields of MNewAdd2SPCAdapter.Holder and clears them
 * again. The constructor looks up every view under the given row view by id and stores it in the
 * matching Holder field. unbind later sets each of those fields back to null. The binding keeps
 * its Holder reference only between these two calls. That reference is also how a second unbind is
 * detected.
 */
package rs.dhb.manager.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.MultiUnitButton;

/**
 * One instance belongs to one Holder. The caller must always supply the row view, because no
 * constructor here looks up a root view by itself.
 */
public class MNewAdd2SPCAdapter$Holder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind. unbind relies on null here to mean the
     * bindings were already cleared.
     */
    private MNewAdd2SPCAdapter.Holder holder;

    @UiThread
    public MNewAdd2SPCAdapter$Holder_ViewBinding(MNewAdd2SPCAdapter.Holder target, View source) {
        // The Holder is stored before the lookups so that unbind can reach it later. Each
        // Utils.findRequiredViewAsType call needs a view with that id under source and of the
        // stated class. If either is missing, Butter Knife throws IllegalStateException, and the
        // quoted description names the field in the message. The binding therefore fails at the
        // first bad id rather than leaving a field null.
        this.holder = target;
        target.tagV = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tagV'", TextView.class);
        target.optionsNameV = Utils.findRequiredViewAsType(source, R.id.name_v, "field 'optionsNameV'", TextView.class);
        target.tipsV = Utils.findRequiredViewAsType(source, R.id.tips_v, "field 'tipsV'", TextView.class);
        target.minOrderV = Utils.findRequiredViewAsType(source, R.id.min_order_tv, "field 'minOrderV'", TextView.class);
        target.storeNumV = Utils.findRequiredViewAsType(source, R.id.storeNumV, "field 'storeNumV'", TextView.class);
        // stagePriceLayout holds five groups that share one pattern. For each n from 1 to 5,
        // stageLayoutN wraps stageNV, stageNPriceV, stageNUnitsV and stageNOldPriceV, found from
        // the ids mN_price_layout, mN_num, mN_priceV, mN_unitV and mN_oldPrice. Adding a sixth
        // group means a new block here and matching null assignments in unbind.
        target.stagePriceLayout = Utils.findRequiredViewAsType(source, R.id.m_price_layout, "field 'stagePriceLayout'", LinearLayout.class);
        target.stageLayout1 = Utils.findRequiredViewAsType(source, R.id.m1_price_layout, "field 'stageLayout1'", LinearLayout.class);
        target.stage1V = Utils.findRequiredViewAsType(source, R.id.m1_num, "field 'stage1V'", TextView.class);
        target.stage1PriceV = Utils.findRequiredViewAsType(source, R.id.m1_priceV, "field 'stage1PriceV'", TextView.class);
        target.stage1UnitsV = Utils.findRequiredViewAsType(source, R.id.m1_unitV, "field 'stage1UnitsV'", TextView.class);
        target.stage1OldPriceV = Utils.findRequiredViewAsType(source, R.id.m1_oldPrice, "field 'stage1OldPriceV'", TextView.class);
        target.stageLayout2 = Utils.findRequiredViewAsType(source, R.id.m2_price_layout, "field 'stageLayout2'", LinearLayout.class);
        target.stage2V = Utils.findRequiredViewAsType(source, R.id.m2_num, "field 'stage2V'", TextView.class);
        target.stage2PriceV = Utils.findRequiredViewAsType(source, R.id.m2_priceV, "field 'stage2PriceV'", TextView.class);
        target.stage2UnitsV = Utils.findRequiredViewAsType(source, R.id.m2_unitV, "field 'stage2UnitsV'", TextView.class);
        target.stage2OldPriceV = Utils.findRequiredViewAsType(source, R.id.m2_oldPrice, "field 'stage2OldPriceV'", TextView.class);
        target.stageLayout3 = Utils.findRequiredViewAsType(source, R.id.m3_price_layout, "field 'stageLayout3'", LinearLayout.class);
        target.stage3V = Utils.findRequiredViewAsType(source, R.id.m3_num, "field 'stage3V'", TextView.class);
        target.stage3PriceV = Utils.findRequiredViewAsType(source, R.id.m3_priceV, "field 'stage3PriceV'", TextView.class);
        target.stage3UnitsV = Utils.findRequiredViewAsType(source, R.id.m3_unitV, "field 'stage3UnitsV'", TextView.class);
        target.stage3OldPriceV = Utils.findRequiredViewAsType(source, R.id.m3_oldPrice, "field 'stage3OldPriceV'", TextView.class);
        target.stageLayout4 = Utils.findRequiredViewAsType(source, R.id.m4_price_layout, "field 'stageLayout4'", LinearLayout.class);
        target.stage4V = Utils.findRequiredViewAsType(source, R.id.m4_num, "field 'stage4V'", TextView.class);
        target.stage4PriceV = Utils.findRequiredViewAsType(source, R.id.m4_priceV, "field 'stage4PriceV'", TextView.class);
        target.stage4UnitsV = Utils.findRequiredViewAsType(source, R.id.m4_unitV, "field 'stage4UnitsV'", TextView.class);
        target.stage4OldPriceV = Utils.findRequiredViewAsType(source, R.id.m4_oldPrice, "field 'stage4OldPriceV'", TextView.class);
        target.stageLayout5 = Utils.findRequiredViewAsType(source, R.id.m5_price_layout, "field 'stageLayout5'", LinearLayout.class);
        target.stage5V = Utils.findRequiredViewAsType(source, R.id.m5_num, "field 'stage5V'", TextView.class);
        target.stage5PriceV = Utils.findRequiredViewAsType(source, R.id.m5_priceV, "field 'stage5PriceV'", TextView.class);
        target.stage5UnitsV = Utils.findRequiredViewAsType(source, R.id.m5_unitV, "field 'stage5UnitsV'", TextView.class);
        target.stage5OldPriceV = Utils.findRequiredViewAsType(source, R.id.m5_oldPrice, "field 'stage5OldPriceV'", TextView.class);
        // A separate single-price block with its own layout, price, unit and old-price views,
        // bound apart from the five groups.
        target.priceLayout = Utils.findRequiredViewAsType(source, R.id.s_price_layout, "field 'priceLayout'", LinearLayout.class);
        target.priceV = Utils.findRequiredViewAsType(source, R.id.priceV, "field 'priceV'", TextView.class);
        target.unitV = Utils.findRequiredViewAsType(source, R.id.unitV, "field 'unitV'", TextView.class);
        target.oldPriceV = Utils.findRequiredViewAsType(source, R.id.oldPrice, "field 'oldPriceV'", TextView.class);
        // These two fields use app-specific view classes. The layout must declare exactly these
        // types at these ids, or the type check in the lookup throws.
        target.orderUnitV = Utils.findRequiredViewAsType(source, R.id.goods_num_unit, "field 'orderUnitV'", MultiUnitButton.class);
        target.inputV = Utils.findRequiredViewAsType(source, R.id.n_goods_l_num_unit_l_et, "field 'inputV'", InputView.class);
        target.noGoodsV = Utils.findRequiredViewAsType(source, R.id.goods_no, "field 'noGoodsV'", TextView.class);
        target.inputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'inputLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The Holder is read into a local and holder is set to null before any field is cleared. A
        // second unbind call therefore throws IllegalStateException instead of clearing twice.
        MNewAdd2SPCAdapter.Holder target = this.holder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            // Every field assigned in the constructor is set back to null here, so the Holder
            // stops referencing the row's views. Code that reads these fields after unbind sees
            // null, and any field added to the constructor needs a matching line here.
            target.tagV = null;
            target.optionsNameV = null;
            target.tipsV = null;
            target.minOrderV = null;
            target.storeNumV = null;
            target.stagePriceLayout = null;
            target.stageLayout1 = null;
            target.stage1V = null;
            target.stage1PriceV = null;
            target.stage1UnitsV = null;
            target.stage1OldPriceV = null;
            target.stageLayout2 = null;
            target.stage2V = null;
            target.stage2PriceV = null;
            target.stage2UnitsV = null;
            target.stage2OldPriceV = null;
            target.stageLayout3 = null;
            target.stage3V = null;
            target.stage3PriceV = null;
            target.stage3UnitsV = null;
            target.stage3OldPriceV = null;
            target.stageLayout4 = null;
            target.stage4V = null;
            target.stage4PriceV = null;
            target.stage4UnitsV = null;
            target.stage4OldPriceV = null;
            target.stageLayout5 = null;
            target.stage5V = null;
            target.stage5PriceV = null;
            target.stage5UnitsV = null;
            target.stage5OldPriceV = null;
            target.priceLayout = null;
            target.priceV = null;
            target.unitV = null;
            target.oldPriceV = null;
            target.orderUnitV = null;
            target.inputV = null;
            target.noGoodsV = null;
            target.inputLayout = null;
        }
    }
}
