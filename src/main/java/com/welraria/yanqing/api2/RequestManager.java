/*
 * Collects Disposables in one CompositeDisposable so that a single unSubscribe call disposes all
 * of them together. Both methods log before they act.
 */
package com.welraria.yanqing.api2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.welraria.yanqing.utils.Logy;

public class RequestManager {
    
    private CompositeDisposable subscriptions = new CompositeDisposable();
    
    /**
     * Every registered subscription goes into the same CompositeDisposable instance.
     */
    public void add(Disposable subscription) {
        Logy.d("register");
        subscriptions.add(subscription);
    }
    
    public void unSubscribe() {
        Logy.d("unSubscribe");
        // dispose, unlike clear, leaves the container disposed. Any Disposable added later through
        // add is disposed at once by CompositeDisposable.
        subscriptions.dispose();
    }
    
}
