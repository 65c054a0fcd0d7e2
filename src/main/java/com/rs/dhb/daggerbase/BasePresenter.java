package com.rs.dhb.daggerbase;

import com.zenvidex.dhbplugin.f.NetworkCallback;

/**
 * Base of the injected presenters: holds the view and routes network answers to parseData and
 * onFailed.
 */
public abstract class BasePresenter<T extends BaseView> implements NetworkCallback {

    /**
     * Nothing here assigns mActivity; a subclass must set it before using it.
     */
    protected T mActivity;

    public abstract void parseData(int requestCode, Object data);

    public abstract void onFailed(int requestCode, Object data);

    @Override
    public void networkSuccess(int requestCode, Object object) {
        parseData(requestCode, object);
    }

    @Override
    public void networkFailure(int requestCode, Object object) {
        onFailed(requestCode, object);
    }
}
