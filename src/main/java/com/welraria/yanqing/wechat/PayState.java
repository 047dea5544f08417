package com.welraria.yanqing.wechat;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.utils.Logy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts a WeChat payment and carries its outcome back to the paying screen.
 */
public class PayState {
    /**
     * Set by WXPayEntryActivity: 1 paid, 2 cancelled, -1 failed. The paying screen reads it in
     * onResume and sets it back to 0.
     */
    public static int state = 0;

    /**
     * payInfo is the server's prepay JSON with the PayReq fields: appid, partnerid, prepayid,
     * package, noncestr, timestamp and sign. The request goes out through YQApp's IWXAPI.
     */
    public static void pay(String payInfo) {
        try {
            JSONObject json = new JSONObject(payInfo);
            PayReq req = new PayReq();
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.packageValue = json.getString("package");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.sign = json.getString("sign");
            YQApp.mWxApi.sendReq(req);
        } catch (JSONException e) {
            Logy.e("微信支付参数错误:" + e.toString());
        }
    }
}
