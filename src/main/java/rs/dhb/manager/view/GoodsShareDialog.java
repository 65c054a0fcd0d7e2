/*
 * A full-width dialog pinned to the bottom left for sharing a product. It shows an editable title
 * and price and reports taps to an optional callback as action codes. shareMode and the "is_diy"
 * flag decide which sections are shown. Callers read the edited values back through getShareTitle
 * and getPrice and can change them with setTexts once the dialog has been created. Every close
 * sends ACTION_DISMISS first.
 */
package rs.dhb.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.callback.TimedCallback;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.Map;

/**
 * 产品分享
 */
public class GoodsShareDialog extends Dialog {

    /**
     * Codes passed as the callback's first argument. Only ACTION_TITLE carries a value, the
     * current title text; the others pass null.
     */
    public final static int ACTION_TITLE = 1;
    public final static int ACTION_SET = 2;
    public final static int ACTION_SHARE = 3;
    public final static int ACTION_DISMISS = 4;

    /**
     * When true, the price section is made invisible, keeping its space, and lb1 is removed from
     * the layout.
     */
    private boolean shareMode;
    /**
     * True only when params maps "is_diy" to exactly "T". Otherwise the set section is hidden.
     */
    private boolean isDiy;
    private Map<String, String> params;

    TextView shareTitleView;
    EditText priceEdit;
    private TimedCallback callback;

    public GoodsShareDialog(Context context, int themeResId, boolean shareMode, Map<String, String> params) {
        super(context, themeResId);

        this.shareMode = shareMode;
        this.params = params;

        // params must contain "is_diy", because equals is called on the looked-up value.
        if (params.get("is_diy").equals("T")) {
            isDiy = true;
        }

    }

    /**
     * Optional. Each use checks for null, so with no callback the taps do nothing and dismiss just
     * closes.
     */
    public void setCallback(TimedCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_goods_share);

        // Set after setContentView so the window fills the screen width and wraps its content
        // height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initViews();
    }

    private void initViews() {
        RelativeLayout titleLayout = (RelativeLayout) this.findViewById(R.id.title_layout);
        shareTitleView = (TextView) this.findViewById(R.id.goods_name);

        RelativeLayout shareLayout = (RelativeLayout) this.findViewById(R.id.share_layout);
        priceEdit = (EditText) this.findViewById(R.id.price);

        RelativeLayout setLayoutView = (RelativeLayout) this.findViewById(R.id.set_layout);

        Button shareButton = (Button) this.findViewById(R.id.share_btn);

        RelativeLayout lb1Layout = (RelativeLayout) this.findViewById(R.id.lb1);
        RelativeLayout lb2Layout = (RelativeLayout) this.findViewById(R.id.lb2);

        if (shareMode) {
            shareLayout.setVisibility(View.INVISIBLE);
            lb1Layout.setVisibility(View.GONE);
        } else {
            // Outside share mode the price section stays visible and the share button gets the
            // orange background.
            shareButton.setBackgroundResource(R.drawable.button_p_gradient_bg_orange);
        }

        if (!isDiy) {
            // INVISIBLE keeps the section's space while GONE removes lb2 entirely.
            setLayoutView.setVisibility(View.INVISIBLE);
            lb2Layout.setVisibility(View.GONE);
        }

        shareTitleView.setText(params.get("share_title"));
        if (!StringUtils.isNullOrEmpty(params.get("price"))) {
            priceEdit.setText(params.get("price"));
            // Moves the caret to the end of the prefilled price.
            priceEdit.setSelection(params.get("price").length());
        }

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (callback != null) {
                    callback.callBack(ACTION_SHARE, null);
                }
            }
        });

        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (callback != null) {
                    callback.callBack(ACTION_TITLE, shareTitleView.getText().toString());
                }
            }
        });

        setLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (callback != null) {
                    callback.callBack(ACTION_SET, null);
                }
            }
        });
    }

    /**
     * Null or empty arguments leave the matching field unchanged. This must be called after
     * onCreate, which assigns both views.
     */
    public void setTexts(String title, String price) {
        if (!StringUtils.isNullOrEmpty(title)) {
            shareTitleView.setText(title);
        }
        if (!StringUtils.isNullOrEmpty(price)) {
            priceEdit.setText(price);
        }
    }

    public String getShareTitle() {
        return shareTitleView.getText().toString();
    }

    public String getPrice() {
        // Returns null only if the editor has no text object; otherwise it returns the current
        // text, which may be empty.
        return priceEdit.getText() == null ? null : priceEdit.getText().toString();
    }

    public void setWindowAnimation(int anim) {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Places the window at the bottom left and applies the given animation; the attributes are
        // written back unchanged.
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        window.setWindowAnimations(anim);
        window.setAttributes(lp);
    }

    @Override
    public void dismiss() {
        if (callback != null) {
            callback.callBack(ACTION_DISMISS, null);
        }
        super.dismiss();
    }
}
