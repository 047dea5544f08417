/*
 * An IntentService that pre-initialises the Tencent X5 (TBS) web core on its worker thread for
 * each intent it handles, unless that core is already initialised.
 */
package com.welraria.yanqing.service;

import android.app.IntentService;
import android.content.Intent;

import com.welraria.yanqing.utils.Logy;
import com.tencent.smtt.sdk.QbSdk;

public class X5NetService extends IntentService {

    public X5NetService() {
        this("");
    }

    public X5NetService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        initTbs();
    }

    //初始化 X5 内核
    private void initTbs(){
        if(!QbSdk.isTbsCoreInited()) {
            Logy.d("TBS 服务初始化..");
            QbSdk.preInit(getApplicationContext(), null);
        }
    }
}
