/*
 * Shows a one-screen confirmation whose tip text is built from the "paymoney" extra of the
 * starting intent. Both on-screen buttons share one listener that returns RESULT_OK to the caller
 * and closes the screen.
 */
package rs.dhb.manager.pay;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;

/**
 * 商户端付款完成: shows the amount of the submitted payment ("type" pay or cz, "method" offline,
 * "paymoney") and closes with RESULT_OK.
 */
public class MPayFinishActivity extends DHBActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_pay_finish);
        ((TextView) findViewById(R.id.pay_choise_title)).setText(getString(R.string.m_pay_finish_title));
        ((TextView) findViewById(R.id.pay_finish_tip)).setText(getString(R.string.m_pay_finish_tip, getIntent().getStringExtra("paymoney")));
        // Because the back button and the OK button share this listener, a tap on either reports
        // RESULT_OK, never a cancel.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        };
        findViewById(R.id.pay_choise_back).setOnClickListener(close);
        findViewById(R.id.pay_finish_ok).setOnClickListener(close);
    }
}
