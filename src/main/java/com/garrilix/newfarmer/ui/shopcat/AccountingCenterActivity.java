package com.garrilix.newfarmer.ui.shopcat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.fragment.shopcart.AccountingCenterFragment;

/**
 * 结算中心
 */
public class AccountingCenterActivity extends FragmentActivity {

    /**
     * Request code under which the UnionPay plug-in answers (UPPayAssistEx.startPayByJAR).
     */
    private static final int REQUEST_UPPAY = 10;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accounting_center);
        if (savedInstanceState == null) {
            // "cid" is "specId|quantity" for a direct buy; the cart checkout sends none. The
            // fragment takes any value other than "" as a direct buy, so null becomes "".
            String cid = getIntent().getStringExtra("cid");
            startFragment(AccountingCenterFragment.newInstance(cid != null ? cid : "", ""));
        }
    }

    /**
     * Replaces the screen without a back-stack entry: after an order is submitted, Back must not
     * return to the checkout form.
     */
    public void startFragment(Fragment fragment) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.commit();
    }

    /**
     * UnionPay answers with the extra "pay_result" (success / fail / cancel). The result is shown
     * as in MyOrderActivity; the order has been created either way, so the checkout closes when the
     * dialog goes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_UPPAY) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (data == null) return;
        String str = "";
        String temp = data.getStringExtra("pay_result");
        if ("success".equalsIgnoreCase(temp)) {
            str = "支付成功！";
        } else if ("fail".equalsIgnoreCase(temp)) {
            str = "支付失败！";
        } else if ("cancel".equalsIgnoreCase(temp)) {
            str = "用户取消了支付";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("支付结果通知");
        builder.setMessage(str);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        builder.create().show();
    }
}
