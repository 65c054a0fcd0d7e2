/*
 * Shows one page at a time in modify_container. The first page replaces the container with no back
 * stack; later pages from dispatchEvent are added on top with a back-stack entry. dispatchEvent
 * and the three save methods are the way in: each save method sets RESULT_OK, then onGoodsModified
 * finishes while the other two step back one page. back() pops the top page when there is one, and
 * otherwise finishes.
 */
package rs.dhb.manager.goods.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.callback.EventCallback;

/**
 * Changes a saved goods in pages: details and prices (MModifyFragment, updateGoodsDetail), one
 * option's prices (MOptionsModifyFragment, updateGoodsSpecDetail) and the pictures
 * (MModifyPictureFragment, updateGoodsResource). "goods_id" names the goods; "pictures" true opens
 * the pictures page first. Returns RESULT_OK once something was saved.
 */
public class MGoodsModifyActivity extends DHBActivity implements EventCallback {

    public RelativeLayout navLayout;
    public TextView addBtn;
    private TextView titleV;
    private ImageButton backBtn;
    private String goodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_goods_modify);
        navLayout = (RelativeLayout) findViewById(R.id.home_nav);
        addBtn = (TextView) findViewById(R.id.home_right);
        titleV = (TextView) findViewById(R.id.home_title);
        backBtn = (ImageButton) findViewById(R.id.ibtn_back);
        goodsId = getIntent().getStringExtra("goods_id");
        addBtn.setVisibility(View.GONE);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every pictures page held by the fragment manager gets the tap, not only the one
                // on top.
                for (Fragment f : getSupportFragmentManager().getFragments()) {
                    if (f instanceof MModifyPictureFragment) ((MModifyPictureFragment) f).showChoiseDialog();
                }
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The first page is the root: the pictures page when "pictures" is true, otherwise the
        // details page.
        if (getIntent().getBooleanExtra("pictures", false)) {
            showPage(MModifyPictureFragment.newInstance(goodsId), getString(R.string.mgoods_pictures_title), true);
        } else {
            showPage(MModifyFragment.newInstance(goodsId), getString(R.string.mgoods_modify_title), true);
        }
    }

    @Override
    public void dispatchEvent(int code, int childCode, Object obj) {
        switch (code) {
            case 100: // one option's prices; no tag (the set-all button) stays on the details page
                // Both a null obj and the text "null" are ignored.
                if (obj != null && !"null".equals(obj.toString())) {
                    showPage(MOptionsModifyFragment.newInstance(goodsId, obj.toString()), getString(R.string.mgoods_modify_title), false);
                }
                break;
            case 200: // pictures
                // The text of obj is used as the goods id for the pictures page.
                showPage(MModifyPictureFragment.newInstance(obj.toString()), getString(R.string.mgoods_pictures_title), false);
                break;
        }
    }

    private void showPage(Fragment fragment, String title, boolean root) {
        titleV.setText(title);
        // The add button shows only while a pictures page is being opened.
        addBtn.setVisibility(fragment instanceof MModifyPictureFragment ? View.VISIBLE : View.GONE);
        if (root) {
            getSupportFragmentManager().beginTransaction().replace(R.id.modify_container, fragment).commit();
        } else {
            // Sub-pages join the back stack so back() can pop them.
            getSupportFragmentManager().beginTransaction().add(R.id.modify_container, fragment).addToBackStack("back").commit();
        }
    }

    /** The details were saved. */
    public void onGoodsModified() {
        // Finishes straight away, even when a sub-page is on top.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /** An option's prices were saved: back to the details, reloaded. */
    public void refreshAfterModify() {
        setResult(Activity.RESULT_OK);
        back();
    }

    /** The pictures were saved. */
    public void onPictureModified() {
        setResult(Activity.RESULT_OK);
        back();
    }

    private void back() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // After the immediate pop, the title is set to the details title and the add button is
            // hidden, whichever page lies below.
            getSupportFragmentManager().popBackStackImmediate();
            addBtn.setVisibility(View.GONE);
            titleV.setText(getString(R.string.mgoods_modify_title));
        } else {
            // With no sub-page left the activity closes, keeping any RESULT_OK set by a save;
            // MAddGoodsActivity reloads its form on that result.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
