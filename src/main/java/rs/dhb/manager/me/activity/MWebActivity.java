/*
 * Web screen, registered under a router path, that takes its page URL and header title from intent
 * extras and returns them to BaseWebActivity through its two overrides.
 */
package rs.dhb.manager.me.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rs.dhb.base.activity.BaseWebActivity;

@Route(path = "/m/staff/commission")
public class MWebActivity extends BaseWebActivity{
    private String url;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so both values are already set if the base class calls getUrl
        // or getHeaderTitle while it is being created.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getHeaderTitle() {
        return title;
    }

    @Nullable
    @Override
    protected String getUrl() {
        return url;
    }
}
