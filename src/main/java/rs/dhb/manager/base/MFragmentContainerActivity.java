/*
 * Hosts one of three manager screens chosen by an int intent extra. setContainerId, an override of
 * the base hook, compares the "fragmentid" extra with the hashCode of a route string to choose and
 * add a fragment, and remembers that fragment in currentFragment. onBackPressed finishes the
 * activity when at most one fragment is attached and otherwise pops the back stack. onNewIntent
 * passes a "category" string array to the data board fragment when it is the current one.
 */
package rs.dhb.manager.base;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rs.push.R;
import com.rs.dhb.base.activity.BaseContainerActivity;

import rs.dhb.manager.home.activity.MDataBoardashFragment;
import rs.dhb.manager.me.activity.MFadeBackFragment;
import rs.dhb.manager.order.activity.MOrderFragment;

/**
 * @Name: 公共的展示详情页面
 */
@Route(path = "/m/fragment/container")
public class MFragmentContainerActivity extends BaseContainerActivity {

    Fragment currentFragment;
    public View navBar;

    @Override
    protected void setupNavBar(View navBar, TextView titleView, ImageButton backButton) {
        this.navBar = navBar;
        // The title is set only when the intent carries a "title" extra; otherwise the title view
        // keeps its existing text.
        if(getIntent()!=null && getIntent().getStringExtra("title") != null ){
            titleView.setText(getIntent().getStringExtra("title"));
        }
    }

    public void onContainerClick(View view) {
    }

    @Override
    protected void setContainerId(int containerId) {

        // Callers must pass the hashCode of one of the route strings below; any other value, or a
        // missing extra, adds no fragment and leaves currentFragment null.
        int identify = getIntent().getIntExtra("fragmentid",-1);
        MOrderFragment fragment ;

        // The order screen takes its filters from the intent extras as given, and this branch sets
        // no title.
        if (identify == "/m/order/stock".hashCode()) {
            fragment = MOrderFragment.newInstanceWithFilters(null,false,
                    getIntent().getStringExtra("order_type"),
                    getIntent().getStringExtra("pay_status"),
                    getIntent().getStringExtra("start_time"),
                    getIntent().getStringExtra("stop_time"));
            addFragment(fragment);
            currentFragment = fragment;
        } else if (identify == "/m/data/boardash".hashCode()) {
            setTitleText("【数据报表】");
            currentFragment = MDataBoardashFragment.newInstance();
            addFragment(currentFragment);
        }else if (identify == "/m/suggestion/fadeback".hashCode()) {
            setTitleText(getString(R.string.yijianfankui_hvd));
            currentFragment = MFadeBackFragment.newInstance();
            addFragment(currentFragment);
        }
    }



    @Override
    public void onBackPressed() {
        int count = 0;
        // Counts the fragments that are not null; currentFragment ends up as the last non-null one
        // in the manager's list.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null) {
                count++;
                currentFragment = fragment;
            }
        }

        // With zero or one fragment attached there is nothing to go back to inside the container,
        // so the activity closes instead of popping.
        if (count == 0 || count == 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // category is null when the new intent has no such extra, and it is passed on unchanged.
        String[] category = intent.getStringArrayExtra("category");
        if (currentFragment instanceof MDataBoardashFragment) {
            ((MDataBoardashFragment) currentFragment).onCategorySelected(category);
        }
    }
}
