// Stand-in for the UnionPay payment plug-in screen (com.unionpay.uppay.PayActivity), which no registry serves.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Pay screen that pays nothing: it finishes at once with "pay_result" = "cancel". */
public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("pay_result", "cancel");
        setResult(RESULT_CANCELED, data);
        finish();
    }
}
