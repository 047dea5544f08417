// Stand-in for com.tencent.mm.opensdk.modelpay.PayResp of the WeChat open SDK: WeChat's answer to a
// payment request (errCode 0 paid, -1 failed, -2 cancelled), as IWXAPI.handleIntent delivers it.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }
}
