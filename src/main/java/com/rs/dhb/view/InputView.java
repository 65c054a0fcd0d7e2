/*
 * A quantity stepper for one order item: a minus button, a number field and a plus button inflated
 * from input_view_layout, all sharing one click listener. putItem stores the item in a map keyed
 * by the view's tag or by the tags registered with setTag(int, Object), and every click looks it
 * up again with the same key, so tags must not change after putItem. A click acts only once a tag
 * key and a LoadCallback exist. Minus and plus then step the value within minimum, stock and limit
 * rules, while tapping the number opens an input dialog or jumps away, depending on setFlag.
 * Results reach callers through TextChangeListener or ItemChangeListener.
 */
package com.rs.dhb.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.order.activity.MOrderValetActivity;
import rs.dhb.manager.view.MEditTextDialog;

public class InputView extends LinearLayout {

    /**
     * Unlike the three-argument constructor, this one reads no InputView attributes and no dialog
     * background, so backgroundColor stays 0, editable stays true and dialogBackground stays null.
     */
    @SuppressLint("NewApi")
    public InputView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);


        // initViews must run before the two init calls below, because they set images and
        // backgrounds on the views it finds.
        initViews(context);

        initBackground(context, attrs);
        initButtonBackground(context, attrs);

    }



    /**
     * Both shorter constructors end in the three-argument one, so they read the styled attributes
     * too.
     */
    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Index 0 of the InputView styleable is the root layout colour (white if unset) and index
        // 1 is an integer where only 1 means editable; both are read before initViews, which
        // applies backgroundColor to the root layout.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.InputView, defStyle, 0);
        this.backgroundColor = ta.getColor(0, Color.WHITE);
        int editable = ta.getInteger(1, 1);
        this.editable = editable == 1;
        ta.recycle();
        initViews(context);
        initBackground(context, attrs);
        initButtonBackground(context,attrs);
        initDialogBackground(context,attrs);

    }

    public static final double UNLIMITED_STOCK = 99999999;
    /**
     * Set when plus reaches the purchase limit and swaps to the limit icon, and cleared when minus
     * leaves the limit and restores the normal icon.
     */
    private boolean added = false;
    /**
     * inputMode picks what tapping the number does (see the MODE_ constants; the default is
     * MODE_INPUT), and backgroundColor is the root layout colour taken from the styled attributes.
     */
    private int inputMode = 1, backgroundColor;

    LinearLayout rootLayout;
    ImageButton minusButton,plusButton;
    public TextView numberText;
    private boolean editable = true;
    /**
     * The last dialog opened from the number field, or null after a MODE_JUMP tap; setDialogStock
     * pushes stock updates into it.
     */
    private Dialog dialog;

    /**
     * When set, this title is passed to whichever input dialog opens next.
     */
    private String dialogTitle;


    /**
     * Read from the DialogBackground attribute and given only to the plain EditTextDialog used in
     * the default mode.
     */
    private Drawable dialogBackground;




    public void setDialogTitle(String title) {
        this.dialogTitle = title;
    }

    /**
     *  用于获取输入结果map的唯一键
     */
    private List<Integer> tagKeys = new ArrayList<>();

    /**
     * Every key set this way is recorded, duplicates included, so it becomes part of the composite
     * map key when no plain tag is set.
     */
    @Override
    public void setTag(int key, Object tag) {
        super.setTag(key, tag);
        tagKeys.add(key);
    }

    /**
     * Holds the edited item under getMapKey(); the click listener reads it back with the key that
     * is current at click time.
     */
    private Map<String, SimpleEditItem> itemMap = new HashMap<>();

    /**
     * 设置商品item
     * @param item
     * @param keys key 对应 setTag(int key, Object value)
     */
    public void putItem(SimpleEditItem item, int ... keys) {
        // The item is dropped when there is neither a plain tag nor any key passed in; keys
        // recorded only through setTag do not count here.
        if(getTag() == null && (keys == null || keys.length == 0)) {
            return;
        }

        // Passed keys join the same list as setTag keys, so each one needs a tag value set on this
        // view before getMapKey reads it.
        if(!(keys == null || keys.length == 0)) {
            for (int k : keys) {
                tagKeys.add(k);
            }
        }

        // Overwrites any item stored earlier under the same key.
        itemMap.put(getMapKey(), item);

    }

    /**
     * A plain tag wins and its toString is the key. Otherwise the tags of the recorded keys are
     * joined with commas, e.g. tags 12 and "box" give "12,box", and a key recorded twice appears
     * twice. With neither, the key is null and clicks are ignored.
     */
    private String getMapKey() {
        String key = null;

        if(getTag() != null) {
            key = getTag().toString();
        } else if(tagKeys.size() != 0) {
            StringBuffer sb = new StringBuffer();
            for (Integer k : tagKeys) {
                sb.append(getTag(k).toString());
                sb.append(",");
            }
            // Drops the trailing comma left by the loop.
            sb.deleteCharAt(sb.length() - 1);
            key = sb.toString();
        }
        return key;
    }

    /**
     * Receives the number field's text after a step or a confirmed input.
     */
    public interface TextChangeListener {
        void onValueChanged(String num);
    }

    TextChangeListener textChangeListener;
    public void setValueChanged(TextChangeListener l) {
        this.textChangeListener = l;
    }

    /**
     * This overload sets the item listener instead; the two listeners are held separately and both
     * can be set.
     */
    public void setValueChanged(ItemChangeListener l) {
        this.itemChangeListener = l;
    }

    /**
     * Plus icon from the ButtonBackground attribute, reused to restore the plus button when it
     * leaves the limit state.
     */
    private Drawable buttonBackground;

    /**
     * Carries caller data given at construction, which comes back as the last argument of
     * onItemChanged from the step buttons and is handed to the MEditTextDialog confirm callbacks.
     */
    public static abstract class ItemChangeListener {
        Object data;

        public ItemChangeListener(Object param) {
            this.data = param;

        }

        public abstract void onItemChanged(String num, String unit, String value,String price,Object param);
    }

    ItemChangeListener itemChangeListener;



    /**
     * Used instead of a dialog when inputMode is MODE_JUMP.
     */
    public interface JumpCallback {
        void onJump();
    }

    private LoadCallback loadCallback;

    /**
     * Called at the start of every click that has a map key; until one is set, clicks do nothing.
     */
    public interface LoadCallback {
        void onLoad();
    }

    JumpCallback jumpCallback;
    public void setJumpCallBack(JumpCallback callback) {
        this.jumpCallback = callback;
    }

    public void setLoadCallback(LoadCallback callback) {
        this.loadCallback = callback;
    }
    /**
     * Inflates input_view_layout into this view and gives each of the three children its own
     * instance of the click listener, which tells them apart by view id.
     */
    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.input_view_layout, this);

        minusButton = (ImageButton) findViewById(R.id.minus);
        plusButton = (ImageButton) findViewById(R.id.add);
        numberText = (TextView) findViewById(R.id.mpet_e);

        rootLayout = (LinearLayout) findViewById(R.id.root);
        // backgroundColor has already been set by the three-argument constructor when this runs.
        rootLayout.setBackgroundColor(this.backgroundColor);

        minusButton.setOnClickListener(new InputButtonClickListener());
        plusButton.setOnClickListener(new InputButtonClickListener());
        numberText.setOnClickListener(new InputButtonClickListener());


    }


    /**
     * Reads index 0 of DialogBackground, which is null when the attribute is absent.
     */
    private void initDialogBackground(Context context,AttributeSet attrs){
        TypedArray typedArray2= context.obtainStyledAttributes(attrs, R.styleable.DialogBackground);
        dialogBackground = typedArray2.getDrawable(0);
    }
    /**
     * Index 0 replaces the minus image and index 1 the plus image when present; the plus drawable
     * is also kept in buttonBackground.
     */
    private void initButtonBackground(Context context,AttributeSet attrs){
        TypedArray typedArray= context.obtainStyledAttributes(attrs, R.styleable.ButtonBackground);
        Drawable drawableMinus = typedArray.getDrawable(0);
        if(drawableMinus != null) {
            minusButton.setImageDrawable(drawableMinus);
        }
        buttonBackground = typedArray.getDrawable(1);
        if(buttonBackground != null) {
            plusButton.setImageDrawable(buttonBackground);
        }
    }

    /**
     * The number field gets index 0 of BackgroundColor as a drawable, falling back to
     * bg_new_input.
     */
    private void initBackground(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BackgroundColor);
        Drawable bgDrawable = typedArray.getDrawable(0);
        if(bgDrawable == null) {
            bgDrawable = context.getResources().getDrawable(R.drawable.bg_new_input);
        }
        numberText.setBackgroundDrawable(bgDrawable);
    }

    /**
     * Takes a colour value, as setBackgroundColor does, not a resource id.
     */
    public void setEditBackground(int colorId){
        rootLayout.setBackgroundColor(colorId);
        postInvalidate();
    }


    /**
     * An empty field gives null rather than "".
     */
    public String getNum() {
        return (numberText.getText()==null || numberText.getText().toString().equals("")) ? null : numberText.getText().toString();
    }

    /**
     * Strips a trailing ".0" ("12.0" becomes "12") and then shows only numeric input: zero clears
     * the field and any other value goes through CommonUtils.formatQuantity. Non-numeric input
     * leaves the text as it was.
     */
    public void setNum(String num) {
        if(!StringUtils.isEmpty(num) && num.length()>2 && num.substring(num.length()-2,num.length()).equals(".0")){
            num = num.replace(".0","");
        }
        if(StringUtils.isNumber(num)){
            if(Double.valueOf(num)==0){
                numberText.setText("");
            }else{
                String temp = com.rs.dhb.utils.CommonUtils.formatQuantity(num);
                numberText.setText(temp);
            }
        }
    }

    /**
     * Takes one of the MODE_ constants; any other value falls to the default EditTextDialog
     * branch.
     */
    public void setFlag(int i) {
        this.inputMode = i;
    }

    /**
     * Reaches the last dialog only when it is an MEditTextDialog.
     */
    public void setDialogStock(double stock) {
        if(dialog != null) {

            if(dialog instanceof MEditTextDialog) {
                ((MEditTextDialog)dialog).updateStockInfo(stock);
            }

        }
    }

    /**
     * True when the quantity in base units plus one reaches limitNumber and a limit is set
     * (limitNumber > 0). Example: limitNumber 10 with base units, num 9 gives 9+1 >= 10, so plus
     * goes straight to 10 and shows the limit icon.
     */
    public boolean isOverLimit(SimpleEditItem itemE, double num) {
        return toBaseQuantity(itemE, num)+1.0 >= itemE.limitNumber && itemE.limitNumber >0;
    }

    /**
     * Only when base units are both ordered and chosen does num stay as is; every other
     * combination multiplies by cvsNumber, e.g. 2 with cvsNumber 12 gives 24.
     */
    private double toBaseQuantity(SimpleEditItem itemE, double num) {

        if("base_units".equals(itemE.orderUnit)) {

            if(!"base_units".equals(itemE.chosenUnit)) {
                num *= itemE.cvsNumber;
            }

        } else {
            num *= itemE.cvsNumber;
        }

        return num;

    }

    private class InputButtonClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {


            // Clicks need both a key and a LoadCallback, and onLoad then runs before any step or
            // dialog.
            if (getMapKey() == null || loadCallback == null) {
                return;
            }
            loadCallback.onLoad();

            // The lookup uses the current key, so putItem must have stored an item under it; itemE
            // is used below without a null check.
            SimpleEditItem itemE = itemMap.get(getMapKey());

            // Text that StringUtils.isNumber rejects counts as 0.
            double num = 0;
            if(StringUtils.isNumber(numberText.getText().toString())) {
                num = Double.parseDouble(numberText.getText().toString());
            }


            // A minOrder of 0 on the item is treated as a minimum of 1.
            double minOrder = 1;
            if(itemE.minOrder != 0) {
                minOrder = itemE.minOrder;
            }

            double stock = itemE.maxStock;

            switch (view.getId()) {
                case R.id.minus:

                    // Leaving the limit state restores the normal plus icon before the value steps
                    // down.
                    if(isOverLimit(itemE,num)) {

                        added = false;
                        if(buttonBackground != null)  {
                            plusButton.setImageDrawable(buttonBackground);
                        } else {
                            plusButton.setImageResource(R.drawable.bg_add_new);
                        }

                    }

                    // At or below the minimum in the order unit, the value drops to 0: with
                    // minOrder 5 and num 5 the result is 0, not 4.
                    if(num <= minOrder && itemE.orderUnit.equals(itemE.chosenUnit)) {
                        num = 0;
                    } else {

                        // Items sold in multiples step down by the item's own minOrder in the
                        // order unit, e.g. 10 becomes 5 with minOrder 5; all other cases step down
                        // by 1 and never below 0.
                        if("1".equals(itemE.is_double_sell) && itemE.chosenUnit.equals(itemE.orderUnit)){
                            num = NumberUtils.subtract(num,itemE.minOrder);
                        }else{
                            if(num > 1) {
                                num = NumberUtils.subtract(num,1);
                            } else if(num <= 1 ) {
                                num = 0;
                            }
                        }

                    }

                    // String.valueOf always gives a decimal point, so "3.0" is cut to "3", and
                    // "0.0" becomes "0", which setNum shows as an empty field.
                    String sNum = String.valueOf(num);
                    if(sNum.substring(sNum.length()-2,sNum.length()).equals(".0")){
                        sNum = sNum.replace(".0","");
                    }

                    setNum(sNum);

                    // Both the text listener and the item listener get the displayed text, which
                    // is empty when the value is 0.
                    if(textChangeListener != null) {
                        textChangeListener.onValueChanged(numberText.getText().toString());
                    }

                    if (itemChangeListener != null) {
                        // The price follows the chosen unit: base_units uses dfPrice, middle_units
                        // uses middlePrice, container_units uses bigPrice, and any other unit
                        // gives null.
                        String price = null;
                        if("base_units".equals(itemE.chosenUnit)){
                            price = String.valueOf(itemE.dfPrice);
                        }else if("middle_units".equals(itemE.chosenUnit)){
                            price = String.valueOf(itemE.middlePrice);
                        }else if("container_units".equals(itemE.chosenUnit)){
                            price = String.valueOf(itemE.bigPrice);
                        }
                        // zsNumber and zsUnit fill the unit and value parameters, in that order.
                        itemChangeListener.onItemChanged(numberText.getText().toString(), itemE.zsNumber, itemE.zsUnit, price, itemChangeListener.data);
                    }


                    break;
                case R.id.add:

                    // At the limit, only base-unit ordering snaps the value to limitNumber;
                    // otherwise the value stays, and in both cases the plus icon switches to the
                    // limit image.
                    if(isOverLimit(itemE,num)) {

                        if("base_units".equals(itemE.orderUnit) && "base_units".equals(itemE.chosenUnit)) {
                            num = itemE.limitNumber;
                        }

                        plusButton.setImageResource(R.drawable.addtocart_single_none);
                        added = true;

                    } else if(minOrder <= stock && num < minOrder && itemE.orderUnit.equals(itemE.chosenUnit)){

                        // Below the minimum with stock to cover it, the value jumps to minOrder (0
                        // becomes 3 with minOrder 3). Only when the global min_order_all setting
                        // is "T" and the item is multiple does it step by 1 instead.
                        if(DhbApplication.config != null && DhbApplication.config.getOrder_set() != null) {
                            if("T".equals(DhbApplication.config.getOrder_set().getMin_order_all())) {
                                if(itemE.isMultiple) {
                                    num += 1;
                                } else {
                                    num = minOrder;
                                }
                            } else {
                                num = minOrder;
                            }
                        } else {
                            num = minOrder;
                        }

                    }else{

                        //按倍数销售且选中单位为订货单位时（代客下单模式），按最小订货量递增
                        if("1".equals(itemE.is_double_sell) && itemE.chosenUnit.equals(itemE.orderUnit) && MOrderValetActivity.isOrderMode == true){
                            // In valet order mode (MOrderValetActivity.isOrderMode), the item's
                            // minOrder is added with no stock check.
                            num = NumberUtils.add(num,itemE.minOrder);
                        }else{
                            // The value steps by 1 only while it stays within maxStock, so with
                            // stock 5 and num 5 it stays 5; the second branch still adds 1 when
                            // getNum() fails StringUtils.isNumber.
                            if(num + 1 <= stock ) {
                                num = NumberUtils.add(num,1);
                            } else if (!StringUtils.isNumber(getNum())) {
                                num = NumberUtils.add(num, 1);
                            }
                        }


                    }

                    // Same ".0" trimming and the same two notifications as the minus branch.
                    String sNum2 = String.valueOf(num);
                    if(sNum2.substring(sNum2.length()-2,sNum2.length()).equals(".0")){
                        sNum2 = sNum2.replace(".0","");
                    }

                    setNum(sNum2);

                    if(textChangeListener != null) {
                        textChangeListener.onValueChanged(numberText.getText().toString());
                    }

                    if (itemChangeListener != null) {
                        String price = null;
                        if("base_units".equals(itemE.chosenUnit)){
                            price = String.valueOf(itemE.dfPrice);
                        }else if("middle_units".equals(itemE.chosenUnit)){
                            price = String.valueOf(itemE.middlePrice);
                        }else if("container_units".equals(itemE.chosenUnit)){
                            price = String.valueOf(itemE.bigPrice);
                        }
                        itemChangeListener.onItemChanged(numberText.getText().toString(), itemE.zsNumber, itemE.zsUnit,price, itemChangeListener.data);
                    }

                    break;

                // Tapping the number starts the input path chosen by inputMode.
                case R.id.mpet_e: //数量输入框
                    Dialog mDialog = null;
                    if(inputMode == MODE_DIALOG) { //弹框输入模式

                        // The confirm callback carries the item listener's data, or null when
                        // there is no item listener.
                        Object data = itemChangeListener == null ? null : itemChangeListener.data;

                        mDialog = new MEditTextDialog(getContext(), R.style.InputDialog,itemE, new MEditTextDialog.ConfirmCallback(data) {

                            @Override
                            public void onConfirm(String num,String unit, String value,String price,Object param) {
                                // The field updates only when the dialog hands back a non-null
                                // param, and the item listener then gets the dialog's unit, value
                                // and price rather than the item's.
                                if(param != null) {
                                    setNum(num);
                                    if (itemChangeListener != null) {
                                        itemChangeListener.onItemChanged(numberText.getText().toString(), unit, value,price, param);
                                    }
                                }
                            }
                        });

                        if(dialogTitle != null) {
                            ((MEditTextDialog)mDialog).setDialogTitle(dialogTitle);
                        }


                    } else if(inputMode == MODE_NO_CANCEL_DIALOG) {
                        Object data = itemChangeListener == null ? null : itemChangeListener.data;

                        MEditTextDialog NewmDialog = new MEditTextDialog(getContext(), R.style.InputDialog,itemE, new MEditTextDialog.ConfirmCallback(data) {

                            @Override
                            public void onConfirm(String num,String unit, String value,String price,Object param) {
                                if(param != null) {
                                    setNum(num);
                                    if (itemChangeListener != null) {
                                        itemChangeListener.onItemChanged(numberText.getText().toString(), unit, value,price, param);
                                    }
                                }
                            }
                        });
                        // Same as MODE_DIALOG, except that the price in the dialog cannot be
                        // edited.
                        NewmDialog.setPriceEditable(false);

                        if(dialogTitle != null) {
                            NewmDialog.setDialogTitle(dialogTitle);
                        }
                        mDialog = NewmDialog;

                    } else if(inputMode == MODE_JUMP) {
                        // No dialog is opened, so dialog is set to null below.
                        if(jumpCallback != null) {
                            jumpCallback.onJump();
                        }
                    } else {

                            // Default mode, also used for any unknown inputMode: a plain numeric
                            // dialog that uses dialogBackground.
                            mDialog = new EditTextDialog(getContext(), R.style.InputDialog, itemE, dialogBackground, new EditTextDialog.TextConfirmCallback() {

                                @Override
                                public void onConfirm(String num) {


                                    setNum(num);
                                    // Listeners are told 100 ms after setNum, through the view's
                                    // message queue. Only one is called, with the text listener
                                    // taking precedence over the item listener, whereas the step
                                    // buttons call both.
                                    postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(textChangeListener != null) {

                                                textChangeListener.onValueChanged(numberText.getText().toString());



                                            } else if(itemChangeListener != null) {

                                                String price = null;
                                                if("base_units".equals(itemE.chosenUnit)){
                                                    price = String.valueOf(itemE.dfPrice);
                                                }else if("middle_units".equals(itemE.chosenUnit)){
                                                    price = String.valueOf(itemE.middlePrice);
                                                }else if("container_units".equals(itemE.chosenUnit)){
                                                    price = String.valueOf(itemE.bigPrice);
                                                }
                                                itemChangeListener.onItemChanged(numberText.getText().toString(), itemE.zsNumber, itemE.zsUnit,price, itemChangeListener.data);
                                            }
                                        }
                                    }, 100);


                                }
                            });

                            if(dialogTitle != null) {
                                ((EditTextDialog)mDialog).setDialogTitle(dialogTitle);
                            }
                    }

                    if(mDialog != null) {
                        mDialog.show();
                    }

                    // Kept so that setDialogStock can update it later.
                    dialog = mDialog;

                    break;

            }
        }
    }

    /**
     * Values for setFlag: MODE_INPUT takes the plain dialog branch, MODE_DIALOG and
     * MODE_NO_CANCEL_DIALOG open MEditTextDialog, and MODE_JUMP calls JumpCallback.
     */
    public static final int MODE_INPUT = 1;
    public static final int MODE_DIALOG = 2;
    public static final int MODE_JUMP = 3;
    public static final int MODE_NO_CANCEL_DIALOG = 4;

    public void setPlusBtnBackground(int drawable){

        plusButton.setImageResource(drawable);

    }

    public void setDefaultButtonImages(){
        minusButton.setImageResource(R.drawable.bg_minus_new_bigimg);
        plusButton.setImageResource(R.drawable.bg_add_new_bigimg);
    }

    /**
     * Locks all three controls, not just plus; setPlusEnableT undoes it.
     */
    public void setPlusDisabled(int drawable){

        plusButton.setImageResource(drawable);

        plusButton.setEnabled(false);
        numberText.setEnabled(false);
        minusButton.setEnabled(false);

    }
    /**
     * Disables only plus; minus and the number field stay usable.
     */
    public void setPlusEnableF(int drawable){
        plusButton.setImageResource(drawable);
        plusButton.setEnabled(false);
    }
    /**
     * Re-enables all three controls.
     */
    public void setPlusEnableT(int drawable){
        plusButton.setImageResource(drawable);
        plusButton.setEnabled(true);
        numberText.setEnabled(true);
        minusButton.setEnabled(true);
    }

}
