/*
 * Shows a questionnaire web page with a fixed address and a resource title through
 * BaseWebActivity, and records when it is answered. The first user-initiated POST seen by the web
 * client writes "true" into the questionnaire preferences under the account id from
 * MHomeActivity.systemInfo.
 */
package rs.dhb.manager.home.activity;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.just.agentweb.WebViewClient;
import com.rs.push.R;
import com.rs.dhb.base.activity.BaseWebActivity;

public class QuestionnaireActivity extends BaseWebActivity {

    @Override
    protected String getHeaderTitle() {
        return getString(R.string.questionnaire_with_gift);
    }

    @Nullable
    @Override
    protected String getUrl() {
        return "https://www.wenjuan.com/s/uA3ENrU/";
    }

    @NonNull
    @Override
    protected WebViewClient createAgentWebClient() {
        return new WebViewClient() {
            // Kept per client instance; once set, later requests skip the check.
            private boolean submitted = false;

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // shouldInterceptRequest runs off the UI thread and can run for several requests
                // at once, so the flag is read and set under this lock.
                synchronized (this) {
                    //SDK5.0以上才有
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !submitted) {
                        // hasGesture requires a user action, so script-made POSTs and plain page
                        // loads do not mark the questionnaire done.
                        if (request.hasGesture() && "POST".equals(request.getMethod())) {
                            submitted = true;//标记已提交，防止一直检测
                            getSharedPreferences("questionnaire", Context.MODE_PRIVATE).edit().
                                    putString(MHomeActivity.systemInfo.getAccounts_id(), "true").apply();
                        }
                    }
                }
                // Returns the default result so the request itself proceeds unchanged.
                return super.shouldInterceptRequest(view, request);
            }
        };
    }
}
