package com.alipay.sdk.app;

/** For tests only: sets what the Alipay stand-in answers ("9000" paid; "6001", its default, not paid). */
public final class Alipay {
    private Alipay() {
    }

    public static void answer(String resultStatus) {
        PayTask.resultStatus = resultStatus;
    }
}
