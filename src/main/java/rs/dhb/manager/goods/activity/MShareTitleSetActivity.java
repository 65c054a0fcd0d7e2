/*
 * Lets the user edit a title passed in the "title" extra and returns it to the caller. The text
 * box is filled from the extra with the cursor at the end. The OK button returns the text under
 * "title" with result code 100 only if it is non-empty; otherwise it shows a toast and stays open.
 * The back button closes without setting a result.
 */
package rs.dhb.manager.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class MShareTitleSetActivity extends DHBActivity {

    private static final String TAG = "MShareTitleSetActivity";
    @BindView(R.id.fd_msg_remak)
    EditText contentE;
    @BindView(R.id.fd_msg_ok)
    Button okBtn;
    @BindView(R.id.ibtn_back)
    ImageButton backbtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_share_title);
        ButterKnife.bind(this);
        String content = getIntent().getStringExtra("title");
        contentE.setText(content);
        // The length is read only for non-empty content, so a missing extra never reaches
        // content.length().
        if (!StringUtils.isNullOrEmpty(content))
            contentE.setSelection(content.length());
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input is refused with a toast, so the caller never receives an empty
                // title.
                if (contentE.getText() != null && !StringUtils.isNullOrEmpty(contentE.getText().toString())) {
                    Intent intent = new Intent();
                    intent.putExtra("title", contentE.getText().toString());
                    // Result code 100 plus the "title" extra is what the calling screen receives
                    // when a title is accepted.
                    setResult(100, intent);
                    finish();
                } else {
                    ToastUtils.show(MShareTitleSetActivity.this, getString(R.string.qingshuru_thn));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page and duration tracking start here and stop in onPause.
        MobclickAgent.onPageStart(TAG); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }
}
