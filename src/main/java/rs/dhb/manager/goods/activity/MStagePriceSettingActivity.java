/*
 * Lets the user edit up to five quantity-based price tiers for one item and returns them to the
 * caller. onCreate reads the incoming tier list and base unit from the intent. setupViews sets
 * input rules from the static system settings and wires the buttons, and fillData copies the list
 * into the five rows. On OK, saveAndFinish rebuilds the list slot by slot from the fields, checks
 * each filled row with getErrorCode and the quantity order with isLadderIncreasing, drops
 * incomplete tiers and returns the list with RESULT_OK. The numberPrices list is the state shared
 * by loading and saving; the first row has no quantity field and is stored with quantity 0.
 */
package rs.dhb.manager.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.DecimalInputFilter;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rs.dhb.manager.goods.model.MSinglePriceResult;
import rs.dhb.manager.home.activity.MHomeActivity;

/**
 * 阶梯价格设置界面
 */
public class MStagePriceSettingActivity extends DHBActivity {
    /**
     * Name under which this screen is reported to MobclickAgent in onResume and onPause.
     */
    private static final String PAGE_NAME = "MLevelPriceActivity";

    @BindView(R.id.ibtn_back)
    ImageButton backBtn;

    @BindView(R.id.clearn_all_btn)
    TextView clearnBtn;
    // 订货价格
    @BindView(R.id.edt_order_price)
    EditText orderPriceEdit1;
    @BindView(R.id.edt_order_price2)
    EditText orderPriceEdit2;
    @BindView(R.id.edt_order_price3)
    EditText orderPriceEdit3;
    @BindView(R.id.edt_order_price4)
    EditText orderPriceEdit4;
    @BindView(R.id.edt_order_price5)
    EditText orderPriceEdit5;

    /**
     * Unit labels beside the five price fields; fillData gives all five the same base unit.
     */
    @BindView(R.id.price_base_unit)
    TextView unit0V;
    @BindView(R.id.price_base_unit2)
    TextView unit1V;
    @BindView(R.id.price_base_unit3)
    TextView unit2V;
    @BindView(R.id.price_base_unit4)
    TextView unit3V;
    @BindView(R.id.price_base_unit5)
    TextView unit4V;

    // 阶梯数
    @BindView(R.id.stage_edt2)
    EditText numberEdit2;
    @BindView(R.id.stage_edt3)
    EditText numberEdit3;
    @BindView(R.id.stage_edt4)
    EditText numberEdit4;
    @BindView(R.id.stage_edt5)
    EditText numberEdit5;

    // 保存
    @BindView(R.id.ok_btn)
    Button okBtn;

    // 数据
    private List<MSinglePriceResult.MSingleNumberPrice> numberPrices;
    /**
     * Replaced in onCreate by the base_unit extra, which is null if the caller sent none.
     */
    private String baseUnit = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_stage_price_setting);
        ButterKnife.bind(this);

        // 接收阶梯价格数据
        if(getIntent().getSerializableExtra("number_price") != null) {
            // The extra is cast unchecked to a list of tier models, so the caller must send such a
            // list under number_price. When it is absent, numberPrices stays null and
            // saveAndFinish creates a new list.
            numberPrices = (List<MSinglePriceResult.MSingleNumberPrice>) getIntent().getSerializableExtra("number_price");
        }
        baseUnit = getIntent().getStringExtra("base_unit");

        // setupViews runs first so the input filters already exist when fillData sets the text.
        setupViews();
        fillData();
    }

    private void setupViews() {
        // Both accuracies default to 0 (whole numbers) when the system info, its goods settings or
        // the setting string is missing; a non-numeric setting makes Integer.parseInt throw.
        int price_accuracy = 0;
        int quantitative_accuracy = 0;
        if(MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null && !StringUtils.isNullOrEmpty(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy())) {
            price_accuracy = Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy());
        }
        if(MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null && !StringUtils.isNullOrEmpty(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy())) {
            quantitative_accuracy = Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy());
        }
        // With accuracy 0 the price fields switch to a digits-only keyboard capped at 7
        // characters. Otherwise they get a DecimalInputFilter built with that accuracy, for
        // example 2, and keep the input type from the layout. setFilters replaces earlier filters,
        // so the two branches never combine.
        if(price_accuracy == 0) { // 无小数
            orderPriceEdit1.setInputType(InputType.TYPE_CLASS_NUMBER);
            orderPriceEdit1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            orderPriceEdit2.setInputType(InputType.TYPE_CLASS_NUMBER);
            orderPriceEdit2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            orderPriceEdit3.setInputType(InputType.TYPE_CLASS_NUMBER);
            orderPriceEdit3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            orderPriceEdit4.setInputType(InputType.TYPE_CLASS_NUMBER);
            orderPriceEdit4.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            orderPriceEdit5.setInputType(InputType.TYPE_CLASS_NUMBER);
            orderPriceEdit5.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        } else { // 有小数
            orderPriceEdit1.setFilters(new InputFilter[]{new DecimalInputFilter(price_accuracy)});
            orderPriceEdit2.setFilters(new InputFilter[]{new DecimalInputFilter(price_accuracy)});
            orderPriceEdit3.setFilters(new InputFilter[]{new DecimalInputFilter(price_accuracy)});
            orderPriceEdit4.setFilters(new InputFilter[]{new DecimalInputFilter(price_accuracy)});
            orderPriceEdit5.setFilters(new InputFilter[]{new DecimalInputFilter(price_accuracy)});
        }

        // The four quantity fields follow the same rule, driven by the quantity accuracy instead
        // of the price accuracy.
        if(quantitative_accuracy == 0) { // 无小数
            numberEdit2.setInputType(InputType.TYPE_CLASS_NUMBER);
            numberEdit2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            numberEdit3.setInputType(InputType.TYPE_CLASS_NUMBER);
            numberEdit3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            numberEdit4.setInputType(InputType.TYPE_CLASS_NUMBER);
            numberEdit4.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            numberEdit5.setInputType(InputType.TYPE_CLASS_NUMBER);
            numberEdit5.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        } else { // 有小数
            numberEdit2.setFilters(new InputFilter[]{new DecimalInputFilter(quantitative_accuracy)});
            numberEdit3.setFilters(new InputFilter[]{new DecimalInputFilter(quantitative_accuracy)});
            numberEdit4.setFilters(new InputFilter[]{new DecimalInputFilter(quantitative_accuracy)});
            numberEdit5.setFilters(new InputFilter[]{new DecimalInputFilter(quantitative_accuracy)});
        }

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveAndFinish();
            }
        });

        // Back closes without calling setResult, so the caller receives RESULT_CANCELED and no
        // list.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Clearing only empties the fields. numberPrices keeps its old entries until the next save
        // rebuilds slots 0 to 4 from the now empty fields.
        clearnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderPriceEdit1.setText("");
                orderPriceEdit2.setText("");
                orderPriceEdit3.setText("");
                orderPriceEdit4.setText("");
                orderPriceEdit5.setText("");

                numberEdit2.setText("");
                numberEdit3.setText("");
                numberEdit4.setText("");
                numberEdit5.setText("");
            }
        });

    }

    private void fillData() {
        // 根据基础单位的不同来显示单位价格
        unit0V.setText("元/"+baseUnit);
        unit1V.setText("元/"+baseUnit);
        unit2V.setText("元/"+baseUnit);
        unit3V.setText("元/"+baseUnit);
        unit4V.setText("元/"+baseUnit);

        // List index i fills screen row i+1. Index 0 sets only the first price because that row
        // has no quantity field, indexes 1 to 4 set quantity (from level) and price, and entries
        // past index 4 are not shown.
        if(numberPrices != null) {
            for (int i = 0; i < numberPrices.size(); i++) {
                String level = numberPrices.get(i).getLevel();
                String price = numberPrices.get(i).getPrice();
                switch (i) {
                    case 0:
                        orderPriceEdit1.setText(price);
                        break;
                    case 1:
                        numberEdit2.setText(level);
                        orderPriceEdit2.setText(price);
                        break;
                    case 2:
                        numberEdit3.setText(level);
                        orderPriceEdit3.setText(price);
                        break;
                    case 3:
                        numberEdit4.setText(level);
                        orderPriceEdit4.setText(price);
                        break;
                    case 4:
                        numberEdit5.setText(level);
                        orderPriceEdit5.setText(price);
                        break;

                }
            }
        }
    }

    /**
     * The page start and resume calls here pair with the page end and pause calls in onPause, so
     * the agent can time this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
        MobclickAgent.onPause(this);
    }

    /**
     * 创建阶梯价格Model
     */
    private MSinglePriceResult.MSingleNumberPrice createNumberPrice(String stair, String price) {
        // The same quantity string is stored as level, number and start; fillData reads it back
        // from level and removeInvalidStages tests start.
        MSinglePriceResult.MSingleNumberPrice numberPrice = new MSinglePriceResult.MSingleNumberPrice();
        numberPrice.setLevel(stair);
        numberPrice.setNumber(stair);
        numberPrice.setStart(stair);
        numberPrice.setPrice(price);
        return numberPrice;
    }

    private void saveAndFinish() {
        if(numberPrices == null) {
            numberPrices = new ArrayList<>();
        }

        // 订货价格
        if(numberPrices.size() > 0)
            numberPrices.remove(0);
        // Slot 0 is always rewritten with quantity 0 and the first price, without validation; if
        // that price is empty, removeInvalidStages drops the entry later.
        numberPrices.add(0, createNumberPrice("0", orderPriceEdit1.getText().toString()));

        // 如果数量或价格任意一个不为空，则必须两者都填
        if((!StringUtils.isNullOrEmpty(numberEdit2.getText().toString()) || !StringUtils.isNullOrEmpty(orderPriceEdit2.getText().toString())) && hasInputError(1))
            return;
        // Remove-then-add at index 1 needs slot 0 to exist, which the step above guarantees, and
        // each later slot depends on the one before it, so the rows must be handled in order.
        // Because slots are replaced rather than appended, a save retried after a toast overwrites
        // the same slots, and incoming entries past index 4 stay in place.
        if(numberPrices.size() > 1)
            numberPrices.remove(1);
        numberPrices.add(1, createNumberPrice(numberEdit2.getText().toString(), orderPriceEdit2.getText().toString()));

        if((!StringUtils.isNullOrEmpty(numberEdit3.getText().toString()) || !StringUtils.isNullOrEmpty(orderPriceEdit3.getText().toString())) && hasInputError(2))
            return;
        if(numberPrices.size() > 2)
            numberPrices.remove(2);
        numberPrices.add(2, createNumberPrice(numberEdit3.getText().toString(), orderPriceEdit3.getText().toString()));

        if((!StringUtils.isNullOrEmpty(numberEdit4.getText().toString()) || !StringUtils.isNullOrEmpty(orderPriceEdit4.getText().toString())) && hasInputError(3))
            return;
        if(numberPrices.size() > 3)
            numberPrices.remove(3);
        numberPrices.add(3, createNumberPrice(numberEdit4.getText().toString(), orderPriceEdit4.getText().toString()));

        if((!StringUtils.isNullOrEmpty(numberEdit5.getText().toString()) || !StringUtils.isNullOrEmpty(orderPriceEdit5.getText().toString())) && hasInputError(4))
            return;
        if(numberPrices.size() > 4)
            numberPrices.remove(4);
        numberPrices.add(4, createNumberPrice(numberEdit5.getText().toString(), orderPriceEdit5.getText().toString()));

        // Runs only after every filled row has passed validation, and reads the quantity fields
        // rather than the list.
        if(!isLadderIncreasing()) {
            ToastUtils.show(this, "后一个阶梯数量必须\n大于前一个阶梯数量");
            return;
        }
        // Incomplete entries are dropped only now, just before returning, so blank rows and an
        // empty first price never reach the caller.
        removeInvalidStages();

        Intent result = new Intent();
        // The caller reads the tiers under stage_price_list.
        result.putExtra("stage_price_list", (Serializable) numberPrices);
        setResult(RESULT_OK, result);
        finish();

    }

    /**
     * 去掉无效的阶梯（阶梯价格或阶梯数量为空）
     */
    private void removeInvalidStages() {
        MSinglePriceResult.MSingleNumberPrice numberPrice;
        // Walks from the end so that removing an entry does not shift the entries still to be
        // checked. For example, slots quantity:price of 0:5, 10:4 and three blank pairs lose the
        // three blank slots, leaving two tiers.
        for (int i = numberPrices.size() - 1; i >= 0; i--) {
            numberPrice = numberPrices.get(i);
            if(StringUtils.isNullOrEmpty(numberPrice.getPrice()) || StringUtils.isNullOrEmpty(numberPrice.getStart()))
                numberPrices.remove(numberPrice);
        }
    }

    /**
     * 判断是否有输入错误
     * @param index 行号
     * @return 若有输入错误，则返回true
     */
    private boolean hasInputError(int index) {
        // Maps the code to a toast: code 2 asks for a price, and any other non-zero code asks for
        // a quantity.
        int status = getErrorCode(index);
        if(status != 0) {
            if(status == 2)
                ToastUtils.show(this, "请填写购买价格");
            else
                ToastUtils.show(this, "请填写购买数量");
            return true;
        }
        return false;
    }

    /**
     * 获取错误代码
     * @param index 行号
     * @return 0-无错误，1-阶梯数量为空，2-阶梯价格为空
     */
    private int getErrorCode(int index) {
        // A row whose quantity is filled also returns code 2 when an earlier row has an error,
        // found by recursing down to row 0, which checks only the first price. Example: row 1 left
        // fully blank while row 2 has quantity 20 and price 8. getErrorCode(1) returns 1, so row 2
        // returns 2 and the user is asked for a price. Indexes outside 0 to 4 return 0.
        switch (index) {
            case 0:
                if(StringUtils.isNullOrEmpty(orderPriceEdit1.getText().toString()))
                    return 2;
                break;
            case 1:
                if(StringUtils.isNullOrEmpty(numberEdit2.getText().toString()))
                    return 1;
                else if(getErrorCode(0) != 0 || StringUtils.isNullOrEmpty(orderPriceEdit2.getText().toString()))
                    return 2;
                break;
            case 2:
                if(StringUtils.isNullOrEmpty(numberEdit3.getText().toString()))
                    return 1;
                else if(getErrorCode(1) != 0 || StringUtils.isNullOrEmpty(orderPriceEdit3.getText().toString()))
                    return 2;
                break;
            case 3:
                if(StringUtils.isNullOrEmpty(numberEdit4.getText().toString()))
                    return 1;
                else if(getErrorCode(2) != 0 || StringUtils.isNullOrEmpty(orderPriceEdit4.getText().toString()))
                    return 2;
                break;
            case 4:
                if(StringUtils.isNullOrEmpty(numberEdit5.getText().toString()))
                    return 1;
                else if(getErrorCode(3) != 0 || StringUtils.isNullOrEmpty(orderPriceEdit5.getText().toString()))
                    return 2;
                break;
        }
        return 0;
    }


    /**
     * 阶梯值递增
     */
    private boolean isLadderIncreasing() {
        // Starts from 0 for the first row, so the first filled quantity must be above 0, and blank
        // fields are skipped, so gaps are allowed. Each value is compared with every later one,
        // which makes this a strict increase check. Example: quantities 5, blank, 10, 20 give [0,
        // 5, 10, 20] and pass; 10 then 5 fails because 10 >= 5.
        List<Double> numberList = new ArrayList<>();
        numberList.add(0d);
        if(!StringUtils.isNullOrEmpty(numberEdit2.getText().toString()))
            numberList.add(NumberUtils.toDouble(numberEdit2.getText().toString()));
        if(!StringUtils.isNullOrEmpty(numberEdit3.getText().toString()))
            numberList.add(NumberUtils.toDouble(numberEdit3.getText().toString()));
        if(!StringUtils.isNullOrEmpty(numberEdit4.getText().toString()))
            numberList.add(NumberUtils.toDouble(numberEdit4.getText().toString()));
        if(!StringUtils.isNullOrEmpty(numberEdit5.getText().toString()))
            numberList.add(NumberUtils.toDouble(numberEdit5.getText().toString()));

        for (int i = 0; i < numberList.size() - 1; i++) {
            Double small = numberList.get(i);
            for (int j = i + 1; j < numberList.size(); j++) {
                if(small >= numberList.get(j))
                    return false;
            }
        }

        return true;
    }
}
