/*
 * Shows a share dialog on top of a translucent full-screen activity, built from a string map
 * passed in the launching intent. The "isShareGoods" extra picks which of two dialog kinds is
 * built; with no map, no dialog is shown. layoutClicked dismisses any open dialog and then
 * finishes the activity.
 */
package rs.dhb.manager.me.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rs.push.R;
import com.rs.dhb.share.view.BaseShareDialog;
import com.rs.dhb.share.view.ShareDHBDialog;
import com.rs.dhb.share.view.ShareDialog;

import java.util.Map;

public class MShareActivity extends Activity {
    private BaseShareDialog shareDialog;
    private boolean shareGoods;

    @BindView(R.id.company_info_title)
    TextView titleV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout gets the translucent
        // style.
        setTheme(R.style.TranslucentFullScreenTheme);
        setContentView(R.layout.activity_m_share);
        // Unchecked cast: the "share_map" extra must be a serializable Map of strings; if it is
        // absent this is null and nothing is shown.
        Map<String, String> map = (Map<String, String>) getIntent().getSerializableExtra("share_map");
        shareGoods = getIntent().getBooleanExtra("isShareGoods",false);
        if (map != null) {
            showShareDialog(map);
        }
    }

    public void layoutClicked(View v){
        // shareDialog is still null when no map was passed.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        finish();
    }

    private void showShareDialog(Map<String, String> map) {
        if (shareGoods){
            shareDialog = new ShareDialog(this, R.style.Translucent_NoTitle,
                    this, map); //自定义对话框
        }else {
            shareDialog = new ShareDHBDialog(this, R.style.Translucent_NoTitle,
                    this, map); //自定义对话框
        }
        // The animation is applied before show so the dialog slides in from the bottom.
        shareDialog.applyWindowAnimation(com.rs.push.R.anim.abc_slide_in_bottom);
        shareDialog.show();
    }
}
