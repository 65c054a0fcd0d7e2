/*
 * A minus/plus control around an editable number field, inflated from mpet_main, with an optional
 * check icon. Its input filter is fixed once at construction from the quantity precision setting.
 * The two buttons step the parsed field value and write it back with the caret at the end. Unlike
 * InputView, it keeps no item, has no listeners and sets no stock or upper limit.
 */
package com.rs.dhb.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.app.DhbApplication;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.DecimalInputFilter;

import rs.dhb.manager.home.activity.MHomeActivity;

public class MinusPlusEditView extends LinearLayout {
    public MinusPlusEditView(Context context) {
        super(context);
        initViews(context);
    }

    public MinusPlusEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MinusPlusEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    @SuppressLint("NewApi")
    public MinusPlusEditView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initViews(context);
    }

    EditText numberEdit;
    ImageView checkIcon;
    TextView minusView, plusView;
    /**
     * 最小订货数量
     */
    private double minOrder = 0;

    /**
     * A value of 0 means no minimum; any other value makes plus jump straight to it from an empty
     * or zero field.
     */
    public void setMinOrder(double minOrder) {
        this.minOrder = minOrder;
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.mpet_main, this);


        minusView = (TextView) findViewById(R.id.mpet_m);
        plusView = (TextView) findViewById(R.id.mpet_p);
        numberEdit = (EditText) findViewById(R.id.mpet_e);

        checkIcon = (ImageView) findViewById(R.id.iv_down_gou);

        // Precision is the number of decimals allowed; the systemInfo setting, when present,
        // overrides the config one, and a non-numeric setting makes parseInt throw.
        int precision = 0;

        if(DhbApplication.config != null && DhbApplication.config.getGoods_set() != null
                && !StringUtils.isEmpty(DhbApplication.config.getGoods_set().getQuantitative_accuracy())) {
            precision = Integer.parseInt(DhbApplication.config.getGoods_set().getQuantitative_accuracy());
        }

        if(MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null
                && !StringUtils.isEmpty(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy())) {
            precision = Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy());
        }

        // Integer mode limits input to 7 characters; decimal mode replaces that with
        // DecimalInputFilter and keeps the default input type.
        if(precision == 0) {
            numberEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            numberEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        } else {
            numberEdit.setFilters(new InputFilter[]{new DecimalInputFilter(precision)});
        }

        minusView.setOnClickListener(new MinusPlusButtonClickListener());
        plusView.setOnClickListener(new MinusPlusButtonClickListener());
    }

    public EditText getEditText() {
        return numberEdit == null ? null : numberEdit;
    }

    /**
     * Empty text gives null.
     */
    public String getNum() {
        return (numberEdit.getText()==null || numberEdit.getText().toString().equals("")) ? null : numberEdit.getText().toString();
    }
    /**
     * A trailing ".0" is cut before display. The caret moves to the end only if the filters kept
     * the full text, and the try block also catches the throw from a null num.
     */
    public void setNum(String num){
        if(!StringUtils.isEmpty(num) && num.length()>2 && num.substring(num.length()-2,num.length()).equals(".0")){
            num = num.replace(".0","");
        }
        numberEdit.setText(num);
        try {
            if(numberEdit.getText().length()==num.length()){
                numberEdit.setSelection(num.length());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * GONE, so the hidden icon takes no space.
     */
    public void setGouVisible(boolean visible) {
        if(visible) {
            checkIcon.setVisibility(View.VISIBLE);
        } else {
            checkIcon.setVisibility(View.GONE);
        }
    }

    private class MinusPlusButtonClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {


            // Text that fails StringUtils.isNumber counts as 0.
            double num = 0;
            if(StringUtils.isNumber(numberEdit.getText().toString())) {
                num = Double.parseDouble(numberEdit.getText().toString());
            }

            if (v == minusView) {
                // Minus never goes below 0: a value of 1 or less becomes 0, shown as "0" rather
                // than as an empty field.
                if (num > 1) {
                    num = NumberUtils.subtract(num,1);
                } else if (num <= 1) {
                    num = 0;
                }
                String mNum = String.valueOf(num);
                if(mNum.substring(mNum.length()-2,mNum.length()).equals(".0")){
                    mNum = mNum.replace(".0","");
                }
                numberEdit.setText(mNum);
                // Filters may shorten the text, so the caret is placed only when the lengths
                // match.
                if(numberEdit.getText().length()==mNum.length()){
                    numberEdit.setSelection(mNum.length());
                }
            } else if (v == plusView) {
                // From 0, the first plus jumps to minOrder (0 becomes 6 with minOrder 6);
                // otherwise it adds 1 with no upper bound.
                if(minOrder != 0 && num == 0) {
                    num = NumberUtils.add(num, minOrder);
                } else {
                    num = NumberUtils.add(num, 1);
                }
                String mNum = String.valueOf(num);
                if(mNum.substring(mNum.length()-2,mNum.length()).equals(".0")){
                    mNum = mNum.replace(".0","");
                }
                numberEdit.setText(mNum);
                if(numberEdit.getText().length()==mNum.length()){
                    numberEdit.setSelection(mNum.length());
                }
            }
        }
    }
}
