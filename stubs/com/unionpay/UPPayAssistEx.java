// Stand-in for the UnionPay payment plug-in (com.unionpay.UPPayAssistEx), which no registry serves.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts a UnionPay payment. This stand-in has no payment service: it opens the given pay
 * Activity (com.unionpay.uppay.PayActivity), which answers "cancel" at once, so no payment is
 * ever made.
 */
public class UPPayAssistEx {

    /** Request code of the pay screen; the caller's onActivityResult receives its answer under it. */
    private static final int REQUEST_CODE = 10;

    public static void startPayByJAR(Activity activity, Class<?> payActivityClass, String spId,
                                     String sysProvider, String tn, String mode) {
        Intent intent = new Intent(activity, payActivityClass);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
