// Stand-in for the Alipay payment SDK (com.alipay.sdk.app.PayTask), a billing library that no registry serves.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Pays nothing: every payment is answered as cancelled by the user (resultStatus 6001), in the
 * SDK's result form, so no order is ever paid through it. Like the real call, pay() is meant to run
 * off the main thread.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
