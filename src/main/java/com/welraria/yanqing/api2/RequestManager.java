package com.welraria.yanqing.api2;

import a.a.b.a_2;
import a.a.b.b_2;

import com.welraria.yanqing.utils.Logy;

public class RequestManager {
    
    private a_2 subscriptions = new a_2();
    
    /**
     * Every registered subscription goes into the same a_2 instance.
     */
    public void register(b_2 subscription) {
        Logy.d("register");
        subscriptions.a(subscription);
    }
    
    public void unSubscribe() {
        Logy.d("unSubscribe");
        // Acts on all of them at once.
        subscriptions.a();
    }
    
}
