package com.welraria.yanqing.alipay;

import java.util.Map;

/**
 * The result map that the Alipay SDK's payV2 returns: resultStatus (for example "9000" paid,
 * "8000" processing, "6001" cancelled), result and memo.
 */
public class PayResult {
    private Map<String, String> rawResult;
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
        parseResult();
    }

    /**
     * Reads the three values out of the map again. A missing key leaves its value null.
     */
    public void parseResult() {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
