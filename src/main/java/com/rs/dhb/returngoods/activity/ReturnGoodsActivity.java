/*
 * Hosts the returns screens in one container. onCreate puts the root screen in with replace and no
 * back-stack entry, and every later screen arrives through dispatchEvent, which child fragments
 * reach with an event code. showFragment stacks each child screen onto the back stack with add.
 * onBackPressed pops them and resets the title, the right-hand submit button and methodFragment.
 * The title bar is the activity's own TextView, so each step that changes the visible screen also
 * sets the title.
 */
package com.rs.dhb.returngoods.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.callback.EventCallback;
import com.rs.dhb.order.activity.OperateLogFragment;
import com.rs.dhb.order.activity.OrderExtraFileFragment;
import com.rs.dhb.returngoods.model.ReturnContentResult;

import java.util.List;

/**
 * 退货单: the returns list (ReturnGoodsListFragment) or, when opened with a return id ("orderid",
 * from a message or a push), that return's detail; the detail's rows stack its status, goods,
 * send-back method, attachments and operation log over it.
 */
public class ReturnGoodsActivity extends DHBActivity implements EventCallback {

    private TextView titleV;
    private TextView rightV;
    /**
     * Set only while the send-back method screen is on top. The right-hand button submits through
     * it, and every pop clears it.
     */
    private ReturnMethodFragment methodFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_goods);
        titleV = (TextView) findViewById(R.id.return_goods_title);
        rightV = (TextView) findViewById(R.id.return_goods_right);
        // Routed through onBackPressed so the toolbar back arrow pops child screens the same way
        // as the system back key.
        findViewById(R.id.return_goods_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rightV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (methodFragment != null) methodFragment.submitReturnMethod();
            }
        });
        String returnId = getIntent().getStringExtra("orderid");
        if (returnId != null) {
            titleV.setText(getString(R.string.xiangqing_uqu));
            // The root goes in with replace and no back-stack entry, so pressing back on it finds
            // an empty stack and finishes the activity.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.return_goods_layout, ReturnGoodsDetailFragment.newInstance(returnId)).commit();
        } else {
            titleV.setText(getString(R.string.return_goods_list_title));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.return_goods_layout, new ReturnGoodsListFragment()).commit();
        }
    }

    private void showFragment(Fragment fg, String title) {
        titleV.setText(title);
        // add keeps the screen beneath alive, and the back-stack entry lets onBackPressed pop back
        // to it.
        getSupportFragmentManager().beginTransaction().add(R.id.return_goods_layout, fg).addToBackStack("back").commit();
    }

    @Override
    public void dispatchEvent(int eventCode, int childCode, Object obj) {
        // Event codes not listed here are ignored.
        switch (eventCode) {
            case ReturnGoodsListFragment.DEFAULT_REQUEST_CODE:
                showFragment(ReturnGoodsDetailFragment.newInstance(obj.toString()), getString(R.string.xiangqing_uqu));
                break;
            case ReturnGoodsDetailFragment.STATUS_CODE:
                showFragment(ReturnGoodsStatusFragment.newInstance((String[]) obj), getString(R.string.return_status_title));
                break;
            case ReturnGoodsDetailFragment.GOODS_CODE:
                showFragment(ReturnListFragment.newInstance(obj.toString()), getString(R.string.shangpinqingdan_awi));
                break;
            case ReturnGoodsDetailFragment.SHIPS_CODE:
                // from the list the value is the return id, from the detail the whole return
                if (obj instanceof ReturnContentResult.ReturnContent) {
                    ReturnContentResult.ReturnContent content = (ReturnContentResult.ReturnContent) obj;
                    // childCode 1 passes "T" and any other value passes "F". The branch below, for
                    // a bare return id, always passes "T" and no content.
                    methodFragment = ReturnMethodFragment.newInstance(content, content.getReturns_id(), childCode == 1 ? "T" : "F");
                } else {
                    methodFragment = ReturnMethodFragment.newInstance(null, obj.toString(), "T");
                }
                rightV.setVisibility(View.VISIBLE);
                showFragment(methodFragment, getString(R.string.return_method_title));
                break;
            case ReturnGoodsDetailFragment.EXTRA_CODE:
                showFragment(OrderExtraFileFragment.newInstance(obj.toString(), null, true), getString(R.string.fujian_bm0));
                break;
            case ReturnGoodsDetailFragment.OPERATE_CODE:
                OperateLogFragment logFragment = new OperateLogFragment();
                // The value is cast to a raw List; a value of another type throws
                // ClassCastException here.
                logFragment.setLogs((List) obj);
                showFragment(logFragment, getString(R.string.caozuorizhi_wnq));
                break;
            case ReturnGoodsDetailFragment.BACK_CODE:
                onBackPressed();
                break;
        }
    }

    /** The send-back method was submitted. */
    public void hideRightButton() {
        rightV.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            // Any pop hides the submit button and drops methodFragment, whichever screen was on
            // top, so the right button does nothing until a new method screen is shown.
            hideRightButton();
            methodFragment = null;
            // popBackStack is asynchronous, so the count read here is still the count before the
            // pop. Opened as the list, two entries (status over detail) leave the detail, so the
            // detail title is set, while one entry leaves the list. Opened with a return id, the
            // root is a detail, so the detail title is kept.
            titleV.setText(getSupportFragmentManager().getBackStackEntryCount() > 1 || getIntent().getStringExtra("orderid") != null
                    ? getString(R.string.xiangqing_uqu) : getString(R.string.return_goods_list_title));
        } else {
            finish();
        }
    }
}
