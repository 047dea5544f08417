// Stand-in for com.tencent.mm.opensdk.modelbase.BaseReq of the WeChat open SDK: a request the app
// hands to IWXAPI.sendReq.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    public String transaction;

    public abstract int getType();
}
