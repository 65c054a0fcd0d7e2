/*
 * Declares invite operations: loading, sharing to Weixin or QQ, handling activity results, and
 * releasing.
 */
package com.rs.dhb.me.invoice;

import android.content.Intent;

import com.rs.dhb.daggerbase.BaseView;

public interface InviteContract {

    void loadInvite();

    void shareToWeixin();

    void shareToQq();

    void handleActivityResult(BaseView view, int requestCode, int resultCode, Intent data);

    void release();
}
