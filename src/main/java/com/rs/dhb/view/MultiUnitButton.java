/*
 * Shows a text label with a down arrow that, when tapped, opens a popup listing up to three unit
 * rows (base, middle, container), each with a name, a price and, for the middle and container
 * rows, a conversion text. Picking a row reports the matching unit-type constant to the registered
 * listener and closes the popup. setUnitData only stores the list and marks the popup stale. The
 * popup is built on first open and is rebound and remeasured on a later open once marked stale.
 * The arrow turns 180 degrees while the popup shows and turns back on dismiss. Without a listener
 * from setChangeListener, the popup never opens.
 */
package com.rs.dhb.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.goods.model.MultiUnitsBean;
import com.rs.dhb.utils.CommonUtils;

import java.util.List;

public class MultiUnitButton extends FrameLayout implements View.OnClickListener {

    /**
     * Unit-type keys: each bean's units_type is matched against them to pick its popup row, and
     * they are passed back to the listener as the selection.
     */
    public static final String BASE_UNITS = "base_units";
    public static final String MIDDLE_UNITS = "middle_units";
    public static final String CONTAINER_UNITS = "container_units";
    /**
     * Color themes for setType: they choose the arrow drawable and, when the popup is first built,
     * its background.
     */
    public static final int TYPE_ORANGE = 0;
    public static final int TYPE_BLUE = 1;

    private UnitSelectListener selectListener;
    private List<MultiUnitsBean> units;
    private String unitSuffix;
    /**
     * Popup size in pixels; popupHeight comes from an unspecified measure of the content, and
     * showPopup uses it to decide whether the popup fits below the anchor.
     */
    private int popupWidth = 0;
    private int popupHeight = 0;
    /**
     * Width for a popup holding three units; showPopup scales it by units.size() / 3.
     */
    private final int baseWidth = CommonUtils.getDimenPixelById(R.dimen.dimen_700_dip);
    private int type = TYPE_ORANGE;

    TextView contentText;
    ImageView arrowView;
    LinearLayout unitLayout;

    PopupWindow popupWindow;
    RelativeLayout smallUnitLayout;
    TextView smallUnit;
    TextView smallUnitPrice;
    RelativeLayout normalUnitLayout;
    TextView normalUnit;
    TextView normalUnitChange;
    TextView normalUnitPrice;
    TextView normalUnitLine;
    RelativeLayout bigUnitLayout;
    TextView bigUnit;
    TextView bigUnitChange;
    TextView bigUnitPrice;
    TextView bigUnitLine;

    /**
     * Set by setUnitData so that the next showPopup on an existing popup rebinds the rows and
     * remeasures the height.
     */
    private boolean needsRemeasure = false;

    /**
     * Only constructors taking an AttributeSet exist, so the view is built from layout XML or with
     * explicit attributes.
     */
    public MultiUnitButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public MultiUnitButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_multi_unit_button, this);
        contentText = findViewById(R.id.multi_unit_content);
        arrowView = findViewById(R.id.multi_unit_arrow);
        unitLayout = findViewById(R.id.multi_unit_layout);

        // Taps on the label area open or close the popup; with no listener set nothing happens, so
        // no row can be picked.
        unitLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectListener == null) return;
                showPopup();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void setUnitData(List<MultiUnitsBean> data, String endText) {
        units = data;
        unitSuffix = endText;
        needsRemeasure = true;
    }

    /**
     * Values other than the two TYPE constants are stored but change no drawable.
     */
    public void setType(int t) {
        type = t;
        switch (type) {
            case TYPE_ORANGE:
                arrowView.setImageResource(R.drawable.orange_arrow_down);
                break;
            case TYPE_BLUE:
                arrowView.setImageResource(R.drawable.blue_arrow_down);
                break;
        }
    }

    private void showPopup() {
        //单位至少有两个
        if (units == null || units.size() <= 1) return;
        // The popup is created once, and its background color is chosen only here, so later
        // setType calls change only the arrow.
        if (popupWindow == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_multi_unit_layout,
                    null);
            bindPopupViews(view);
            // Measuring with UNSPECIFIED gives the content's natural height, which is needed
            // before showing to choose placement above or below.
            view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            popupHeight = view.getMeasuredHeight();
            // The last argument makes the popup focusable; outside touches are enabled below so
            // that touching elsewhere dismisses it.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    arrowView.animate().rotation(0);
                }
            });
            switch (type) {
                case TYPE_ORANGE:
                    view.setBackgroundResource(R.drawable.multiunit_popbg);
                    break;
                case TYPE_BLUE:
                    view.setBackgroundResource(R.drawable.multiunit_popbg_blue);
                    break;
            }
        } else if (needsRemeasure){
            needsRemeasure = false;
            View view = popupWindow.getContentView();
            bindPopupViews(view);
            view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            popupHeight = view.getMeasuredHeight();
        }
        // Width scales with the unit count, and multiplying before dividing keeps integer
        // precision: with a baseWidth of 900 px, two units give 900*2/3 = 600 px and three give
        // 900 px.
        popupWindow.setWidth(baseWidth * units.size() / 3);
        popupWidth = popupWindow.getWidth();
        // Acts as a toggle: a call while the popup shows closes it instead.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            int[] s = new int[2];
            unitLayout.getLocationOnScreen(s);
            // Above N the popup is placed relative to the anchor, and the x offset anchorWidth/2 -
            // popupWidth/2 centers it: an anchor of 200 px and a popup of 600 px give -200. If the
            // space from the anchor's bottom to the screen bottom exceeds popupHeight, the popup
            // drops below; otherwise the y offset -(anchorHeight + popupHeight) lifts it to just
            // above the anchor.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                if (CommonUtils.getScreenHeight(getContext()) - s[1] - unitLayout.getHeight() > popupHeight) {
                    popupWindow.showAsDropDown(unitLayout, unitLayout.getWidth() / 2 - popupWidth / 2, 0);
                } else {
                    popupWindow.showAsDropDown(unitLayout, unitLayout.getWidth() / 2 - popupWidth / 2
                            , -(unitLayout.getHeight() + popupHeight));
                }
            } else {
                // Older versions place it by screen position: centered horizontally, with its top
                // at the anchor's vertical midpoint.
                popupWindow.showAtLocation(unitLayout, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0
                        , s[1] + unitLayout.getHeight() / 2);
            }
            // The dismiss listener resets this to 0, whether the popup closed by a row pick, a
            // toggle or an outside touch.
            arrowView.animate().rotation(180);
        }
    }

    /**
     * Every row and separator is hidden first, then shown again only for the unit types present
     * in units.
     */
    private void bindPopupViews(View view) {
        smallUnitLayout = view.findViewById(R.id.pop_small_unit_layout);
        smallUnit = view.findViewById(R.id.pop_small_unit);
        smallUnitPrice = view.findViewById(R.id.pop_small_unit_price);
        normalUnitLayout = view.findViewById(R.id.pop_normal_unit_layout);
        normalUnit = view.findViewById(R.id.pop_normal_unit);
        normalUnitChange = view.findViewById(R.id.pop_normal_unit_change);
        normalUnitPrice = view.findViewById(R.id.pop_normal_unit_price);
        normalUnitLine = view.findViewById(R.id.pop_normal_unit_line);
        bigUnitLayout = view.findViewById(R.id.pop_big_unit_layout);
        bigUnit = view.findViewById(R.id.pop_big_unit);
        bigUnitChange = view.findViewById(R.id.pop_big_unit_change);
        bigUnitPrice = view.findViewById(R.id.pop_big_unit_price);
        bigUnitLine = view.findViewById(R.id.pop_big_unit_line);


        // Rows report to this view's onClick, which maps their IDs to unit types.
        smallUnitLayout.setOnClickListener(this);
        bigUnitLayout.setOnClickListener(this);
        normalUnitLayout.setOnClickListener(this);

        smallUnitLayout.setVisibility(GONE);
        normalUnitLayout.setVisibility(GONE);
        normalUnitLine.setVisibility(GONE);
        bigUnitLayout.setVisibility(GONE);
        bigUnitLine.setVisibility(GONE);

        // Unrecognised types are skipped, and if two beans share a type the later one's text wins.
        // The conversion text joins "=", the rate and unitSuffix; a rate of 12 with the suffix
        // "pcs" gives "=12pcs".
        for (MultiUnitsBean bean : units) {
            if (BASE_UNITS.equals(bean.getUnits_type())) {
                smallUnitLayout.setVisibility(VISIBLE);
                smallUnit.setText(bean.getUnits_name());
                smallUnitPrice.setText(bean.getWhole_price());
            } else if (MIDDLE_UNITS.equals(bean.getUnits_type())) {
                normalUnitLayout.setVisibility(VISIBLE);
                normalUnit.setText(bean.getUnits_name());
                normalUnitPrice.setText(bean.getWhole_price());
                normalUnitChange.setText("=" + bean.getRate_number() + unitSuffix);
            } else if (CONTAINER_UNITS.equals(bean.getUnits_type())) {
                bigUnitLayout.setVisibility(VISIBLE);
                bigUnit.setText(bean.getUnits_name());
                bigUnitPrice.setText(bean.getWhole_price());
                bigUnitChange.setText("=" + bean.getRate_number() + unitSuffix);
            }
        }
        // The middle row's separator shows only when a base row is shown with it; the container
        // row's separator shows whenever that row does.
        if (normalUnitLayout.getVisibility() == VISIBLE && smallUnitLayout.getVisibility() == VISIBLE) {
            normalUnitLine.setVisibility(VISIBLE);
        }
        if (bigUnitLayout.getVisibility() == VISIBLE) {
            bigUnitLine.setVisibility(VISIBLE);
        }
    }

    public void setText(String s) {
        contentText.setText(s);
    }

    public CharSequence getText() {
        return contentText.getText();
    }

    /**
     * Null hides the arrow but keeps its space (INVISIBLE), so the label does not shift.
     */
    public void setBackgroundProxy(Drawable drawable) {
        unitLayout.setBackground(drawable);
        arrowView.setVisibility(drawable == null ? INVISIBLE : VISIBLE);
    }

    /**
     * Setting a resource ID always shows the arrow.
     */
    public void setBackgroundProxy(@DrawableRes int resId) {
        unitLayout.setBackgroundResource(resId);
        arrowView.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Maps the tapped row to its unit-type constant; the popup then closes if it is showing.
        switch (v.getId()) {
            case R.id.pop_small_unit_layout:
                selectListener.onUnitSelected(this, BASE_UNITS);
                break;
            case R.id.pop_normal_unit_layout:
                selectListener.onUnitSelected(this, MIDDLE_UNITS);
                break;
            case R.id.pop_big_unit_layout:
                selectListener.onUnitSelected(this, CONTAINER_UNITS);
                break;
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setChangeListener(UnitSelectListener listener) {
        selectListener = listener;
    }

    /**
     * Receives the button that was used and one of BASE_UNITS, MIDDLE_UNITS or CONTAINER_UNITS.
     */
    public interface UnitSelectListener {
        void onUnitSelected(MultiUnitButton view, String unitType);
    }
}
