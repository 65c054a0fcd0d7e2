package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.push.R;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

/**
 * The number dialog an InputView opens for typing a quantity. It starts with the item's number and
 * confirms only a number that meets the item's rules: above 0, at least the minimum order, not
 * beyond the stock, and, for goods sold in multiples (is_double_sell "1"), a multiple of the
 * minimum order. Numbers in another unit than the base unit count times the unit rate.
 */
public class EditTextDialog extends Dialog implements View.OnClickListener {
    private SimpleEditItem item;
    private Drawable background;
    private TextConfirmCallback callback;
    private String title;
    private EditText inputView;

    public EditTextDialog(Context context, int theme, SimpleEditItem item, Drawable background, TextConfirmCallback callback) {
        super(context, theme);
        this.item = item;
        this.background = background;
        this.callback = callback;
    }

    public void setDialogTitle(String title) {
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_text_input);
        inputView = (EditText) findViewById(R.id.edt);
        // Digits and a decimal point only; check() still turns anything StringUtils does not
        // accept as numeric into 0.
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        if (background != null) {
            inputView.setBackgroundDrawable(background);
        }
        // The cursor is placed at the end so typing continues after the starting number.
        if (item != null && item.inputNumber != null) {
            inputView.setText(item.inputNumber);
            inputView.setSelection(inputView.getText().length());
        }
        if (title != null) {
            ((TextView) findViewById(R.id.title)).setText(title);
        }
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            dismiss();
            return;
        }
        String input = inputView.getText().toString().trim();
        String error = check(input);
        if (error != null) {
            ToastUtils.showToast(getContext(), error);
            return;
        }
        // The callback gets the trimmed text as typed, not the number converted to base units.
        if (callback != null) {
            callback.onConfirm(input);
        }
        dismiss();
    }

    /** The message of the rule the input breaks, or null when it may be confirmed. */
    private String check(String input) {
        // Input that is not numeric counts as 0, so it fails the above-0 rule.
        double number = StringUtils.isNumeric(input) ? NumberUtils.parseDouble(input) : 0;
        if (number <= 0) {
            return AppHelper.appContext.getString(R.string.qingshuru_z7f);
        }
        if (item == null) {
            return null;
        }
        // A unit rate of 0 or less is treated as 1.
        double rate = item.cvsNumber > 0 ? item.cvsNumber : 1;
        double base = number;
        double minOrder = item.minOrder;
        // All rules compare in base units. If the order unit is not the base unit, both the input
        // and the minimum are scaled: rate 12, input 2 and minimum 1 give 24 against 12. If the
        // order unit is the base unit but another unit is chosen, only the input is scaled.
        if (!"base_units".equals(item.orderUnit)) {
            base = number * rate;
            minOrder = minOrder * rate;
        } else if (item.chosenUnit != null && !"base_units".equals(item.chosenUnit)) {
            base = number * rate;
        }
        if (base < minOrder) {
            return AppHelper.appContext.getString(R.string.qidingliang_nzs);
        }
        // A stock of 0 or less means the stock limit is not checked.
        if (item.maxStock > 0 && base > item.maxStock) {
            return AppHelper.appContext.getString(R.string.kucunbuzu_qn7);
        }
        // The multiple rule uses the scaled minimum, but the message shows the unscaled one.
        // minOrder > 0 avoids a remainder by zero.
        if ("1".equals(item.is_double_sell) && minOrder > 0 && NumberUtils.remainder(base, minOrder) != 0) {
            return AppHelper.appContext.getString(R.string.goods_need_double_num, String.valueOf(item.minOrder));
        }
        return null;
    }

    public interface TextConfirmCallback {
        void onConfirm(String num);
    }
}
