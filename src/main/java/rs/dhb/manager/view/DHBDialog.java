/*
 * Builds a non-cancelable confirm/cancel dialog with a title, an optional icon, text or custom
 * content, and one of several button styles. Callers configure a Builder, whose create copies its
 * values into the private fields of a new dialog and applies any window animation at once. The
 * fields become views only later, in onCreate, after the layout is inflated and bound. Button taps
 * go through onClick to a DialogClickListener together with each button's tag, or just dismiss the
 * dialog when no listener is set.
 */
package rs.dhb.manager.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.app.AppCompatDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.dhb.base.app.AppHelper;
import com.rs.push.R;

public class DHBDialog extends AppCompatDialog {

    //////////////////////////////////////////////////////
    // 橘红色
    //////////////////////////////////////////////////////
    // 双按钮
    public static final int STYLE_ORANGE_DUAL = 100;
    // 单按钮 灰色背景 橘红色字
    public static final int STYLE_GRAY_CONFIRM_ONLY = 101;
    public static final int STYLE_ORANGE_CONFIRM_ONLY = 102;
    /**
     * Hides the confirm button and disables the cancel one, so neither button reaches onClick.
     */
    public static final int STYLE_NO_BUTTONS = 103;


    //////////////////////////////////////////////////////
    // 蓝色
    //////////////////////////////////////////////////////
    public static final int STYLE_PLAIN_DUAL = 200;
    /**
     * Same gray-background, confirm-only look as 101 but with another text color.
     */
    public static final int STYLE_GRAY_PLAIN_CONFIRM_ONLY = 201;
    public static final int STYLE_BLUE_CONFIRM_ONLY = 202;
    public static final int STYLE_NO_BUTTONS_PLAIN = 203;


    @BindView(R.id.dialog_tb_title)
    TextView title;

    @BindView(R.id.dialog_tb_content_tv)
    TextView content;

    @BindView(R.id.dialog_tb_cancel)
    Button cancelBtn;

    @BindView(R.id.dialog_tb_confirm)
    Button confirmBtn;

    @BindView(R.id.dialog_tb_content)
    ViewGroup contentLayout;

    // 标题
    private String titleText;
    /**
     * Resource ID of an icon drawn above the title; -1 means none, and create sets -1 unless the
     * builder was given an icon.
     */
    private int titleIconRes;
    /**
     * Used instead of titleText when non-null.
     */
    private SpannableString titleSpannable;
    // 内容
    private String contentText;
    /**
     * Content text precedence in bindContent: contentSpannable, then contentText, then
     * contentSpanned.
     */
    private SpannableString contentSpannable;
    private Spanned contentSpanned;
    // 内容的对齐方式
    private int contentGravity;

    /**
     * -1 means no custom layout; a set layout wins over customContentView.
     */
    private int customLayoutRes = -1;
    private ViewGroup customContentView;

    // 确定按钮
    private String confirmText;
    /**
     * Stored as the button's tag and handed to the listener as vtag.
     */
    private String confirmTag;

    // 取消按钮
    private String cancelText;
    private String cancelTag;

    // 按钮样式
    private int buttonStyle;

    // interact listener
    private DialogClickListener listener;

    /**
     * Private so that dialogs come only from Builder.create. With both flags false, back presses
     * and outside taps never close the dialog; only dismiss calls do.
     */
    private DHBDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private DHBDialog(@NonNull Context context) {
        this(context, R.style.MyDialog);
    }

    /**
     * @return 自定义内容视图
     */
    public View getCustomView() {
        // Returns the first child of the content container, which is the custom layout or view
        // once onCreate has run; before onCreate, contentLayout is not yet bound.
        return contentLayout.getChildAt(0);
    }

    private void setCustomLayout(@LayoutRes int layoutRes) {
        // Inflates against the container to get matching layout params without attaching, then
        // replaces whatever the container held.
        View cl = getLayoutInflater().inflate(layoutRes, contentLayout, false);
        contentLayout.removeAllViews();
        contentLayout.addView(cl);
    }

    private void setCustomView(View customContentView) {
        contentLayout.removeAllViews();
        contentLayout.addView(customContentView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dhb);
        ButterKnife.bind(this);
        // bindContent reads the bound views, so it has to follow ButterKnife.bind.
        bindContent();
    }

    private void bindContent() {
        //////////////////////
        // title & content
        //////////////////////
        title.setText(titleSpannable != null ? titleSpannable : titleText);
        // The icon goes in the top slot, so it sits above the title text.
        title.setCompoundDrawablesWithIntrinsicBounds(
                null,
                titleIconRes == -1 ? null : getContext().getResources().getDrawable(titleIconRes),
                null,
                null);
        content.setText(contentSpannable != null ? contentSpannable : contentText != null ? contentText : contentSpanned);
        // Gravity 0, the Builder default, is treated as centered.
        content.setGravity(contentGravity == 0 ? Gravity.CENTER : contentGravity);

        //////////////////////
        // 左（cancel） 右（confirm）
        //////////////////////
        cancelBtn.setText(cancelText);
        cancelBtn.setTag(cancelTag);
        confirmBtn.setText(confirmText);
        confirmBtn.setTag(confirmTag);

        // Button styles are applied before any custom content is placed into the content
        // container.
        applyButtonStyle();

        applyCustomContent();
    }

    private void applyCustomContent() {
        if (customLayoutRes != -1) {
            setCustomLayout(customLayoutRes);
        } else if (customContentView != null) {
            setCustomView(customContentView);
        }
    }

    private void applyButtonStyle() {
        // The dialog's default style 0 matches no case, so both buttons keep their layout look;
        // only the confirm-only styles hide the cancel button.
        switch (buttonStyle) {
            case STYLE_ORANGE_DUAL:
                confirmBtn.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.button_gradient_right_bottom_round_bg_orange));
                break;
            case STYLE_ORANGE_CONFIRM_ONLY:
                confirmBtn.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.button_gradient_bottom_round_bg_orange));
                cancelBtn.setVisibility(View.GONE);
                break;
            // 隐藏确定按钮，禁用取消按钮
            case STYLE_NO_BUTTONS:
            case STYLE_NO_BUTTONS_PLAIN:
                confirmBtn.setVisibility(View.GONE);
                cancelBtn.setEnabled(false);
                break;

            case STYLE_GRAY_CONFIRM_ONLY:
                confirmBtn.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_bottom_gray_corner));
                confirmBtn.setTextColor(getContext().getResources().getColor(R.color.orange2));
                cancelBtn.setVisibility(View.GONE);
                break;
            case STYLE_GRAY_PLAIN_CONFIRM_ONLY:
                confirmBtn.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_bottom_gray_corner));
                confirmBtn.setTextColor(getContext().getResources().getColor(R.color.bg_m_home_bg1));
                cancelBtn.setVisibility(View.GONE);
                break;
            case STYLE_BLUE_CONFIRM_ONLY:
                confirmBtn.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.button_bottom_round_bg_blue));
                cancelBtn.setVisibility(View.GONE);
                break;

            case STYLE_PLAIN_DUAL:
                confirmBtn.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_right_bottom_corner));
                break;
        }
    }

    @OnClick({R.id.dialog_tb_cancel, R.id.dialog_tb_confirm})
    public void onClick(View v) {
        // With a listener set, neither button dismisses the dialog by itself, and the listener
        // decides. Without one, both buttons just dismiss.
        switch (v.getId()) {
            case R.id.dialog_tb_cancel:
                if (listener != null)
                    listener.onNegativeClick(this, v, v.getTag());
                else
                    dismiss();
                break;
            case R.id.dialog_tb_confirm:
                if (listener != null)
                    listener.onPositiveClick(this, v, v.getTag());
                else
                    dismiss();
                break;

            default:
                break;
        }
    }

    /**
     * Called from create before the dialog is shown. The window already exists after construction,
     * so the animation style is in place for the first show.
     */
    private void applyWindowAnimation(int animationResId) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(animationResId);
        window.setAttributes(params);
    }

    public void setOnButtonClickListener(DialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * Collects settings with sentinel defaults: -1 for icon, layout, style and animation, and null
     * for texts. create turns them into dialog fields, and one Builder can create several dialogs
     * with the same settings.
     */
    public static class Builder {

        private String title;
        private SpannableString titleSpannable;
        private int titleIconRes = -1;
        private String contentText;
        private SpannableString contentSpannable;
        private Spanned contentSpanned;
        private int contentGravity;

        private String confirmText;
        private String confirmTag;

        private int customLayoutRes = -1;
        private ViewGroup customContentView;

        private String cancelText;
        private String cancelTag;

        private int buttonStyle = -1;

        private DialogClickListener listener;

        private int animationStyle = -1;

        public Builder() {
        }

        /**
         * 设置content文本的对齐方式
         * @param contentGravity 例如 Gravity.CENTER_HORIZONTAL
         * @return builder
         */
        public Builder setContentGravity(int contentGravity) {
            this.contentGravity = contentGravity;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleSpannable(SpannableString titleSpannable) {
            this.titleSpannable = titleSpannable;
            return this;
        }

        public Builder setTitleIcon(@DrawableRes int iconRes) {
            this.titleIconRes = iconRes;
            return this;
        }

        public Builder setAnimationStyle(@StyleRes int animationStyleRes) {
            this.animationStyle = animationStyleRes;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setCustomLayout(@LayoutRes int customLayoutRes) {
            this.customLayoutRes = customLayoutRes;
            return this;
        }

        public Builder setContentSpannable(SpannableString contentSpannable) {
            this.contentSpannable = contentSpannable;
            return this;
        }

        public Builder setContentSpanned(Spanned contentSpanned) {
            this.contentSpanned = contentSpanned;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setConfirmTag(String confirmTag) {
            this.confirmTag = confirmTag;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setCancelTag(String cancelTag) {
            this.cancelTag = cancelTag;
            return this;
        }

        public Builder setCustomView(ViewGroup customView) {
            this.customContentView = customView;
            return this;
        }

        public Builder setListener(DialogClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setButtonStyle(int buttonStyle) {
            this.buttonStyle = buttonStyle;
            return this;
        }

        /**
         * Null title, confirm and cancel texts fall back to string resources. The listener is
         * copied, so changing it on the Builder afterwards does not affect this dialog.
         */
        public DHBDialog create(Context context) {
            DHBDialog dialog = new DHBDialog(context);
            //监听器
            dialog.setOnButtonClickListener(listener);
            //标题
            dialog.titleText = title == null ? AppHelper.appContext.getString(R.string.tishi_yvm) : title;
            dialog.titleSpannable = titleSpannable;
            dialog.titleIconRes = titleIconRes;
            //内容
            dialog.contentText = contentText;
            dialog.contentSpannable = contentSpannable;
            dialog.contentSpanned = contentSpanned;
            //确认按钮
            dialog.confirmText = confirmText == null ? AppHelper.appContext.getString(R.string.queding_mqj) : confirmText;
            dialog.confirmTag = confirmTag;
            //取消按钮
            dialog.cancelText = cancelText == null ? AppHelper.appContext.getString(R.string.quxiao_yiv) : cancelText;
            dialog.cancelTag = cancelTag;

            // 自定义布局
            dialog.customLayoutRes = customLayoutRes;
            dialog.customContentView = customContentView;

            // content 布局的对齐方式
            dialog.contentGravity = contentGravity;

            // Leaving the style unset keeps the dialog field at 0, which applyButtonStyle treats
            // as no style.
            if (buttonStyle != -1)
                dialog.buttonStyle = buttonStyle;
            // This is the only step that touches the window before show; every other field takes
            // effect in onCreate.
            if (animationStyle != -1)
                dialog.applyWindowAnimation(animationStyle);
            return dialog;
        }
    }

    /**
     * Both callbacks receive the dialog, so the listener can dismiss it, along with the clicked
     * button and that button's tag.
     */
    public interface DialogClickListener {
        void onPositiveClick(DHBDialog dialog, View view, Object vtag);
        void onNegativeClick(DHBDialog dialog, View view, Object vtag);
    }

}
