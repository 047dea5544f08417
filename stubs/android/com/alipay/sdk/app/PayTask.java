// Stand-in for com.alipay.sdk.app.PayTask of the Alipay SDK. Alipay is not present here: payV2
// returns at once with resultStatus "6001" (not paid, cancelled by the user). Only a test may
// change the answer, through the package-private field resultStatus (e.g. "9000" = paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    static volatile String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
