package com.rs.dhb.utils;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer that only needs onNext; errors are logged unless overridden.
 */
public abstract class SimpleObserver<T> implements Observer<T> {

    /**
     * The Disposable is not kept, so this observer cannot cancel its subscription.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        // Logs the error as a warning; override to show it or handle it.
        Log.w("SimpleObserver", e);
    }

    @Override
    public void onComplete() {
    }
}
