/*
 * Pays an order through the Alipay SDK and reports the outcome. pay builds the order string and
 * runs the blocking PayTask on a new thread. It then posts back to the main looper, where it
 * parses the status, shows a toast and calls the listener with whether the order was paid.
 * payOrder and AliPayFragment.payOrder both go through pay and differ only in the events their
 * listeners post.
 */
package com.garrilix.newfarmer.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import org.simple.eventbus.EventBus;

/**
 * 支付宝支付：需要支付宝支付的界面继承此Activity
 */
public class AliPayBaseActivity extends FragmentActivity {

    /**
     * resultStatus of a paid order; every other status leaves the order unpaid.
     */
    static final String RESULT_PAID = "9000";

    /**
     * 支付宝支付订单，结果在主线程提示；支付成功后刷新订单
     *
     * @param orderSn 订单编号
     */
    public void payOrder(String orderSn) {
        pay(this, orderSn, new PayListener() {
            @Override
            public void onPayFinished(boolean paid) {
                if (paid) {
                    // These events are posted only for a paid result, so after a cancelled or
                    // failed payment the shown orders stay as they are.
                    EventBus.getDefault().post(true, "refreshOrderList");
                    EventBus.getDefault().post(true, "refreshOrderDetail");
                }
            }
        });
    }

    interface PayListener {
        void onPayFinished(boolean paid);
    }

    /**
     * Runs PayTask off the main thread (as the SDK requires), then shows the result on the main
     * thread and hands over whether the order was paid.
     */
    static void pay(final Activity activity, String orderId, final PayListener listener) {
        // orderId is put between quotes as it is, both as out_trade_no and inside the body text.
        final String orderInfo = "out_trade_no=\"" + orderId + "\"&subject=\"新农夫订单\"&body=\"订单" + orderId + "\"";
        // The handler is bound to the main looper, so the posted runnable runs on the UI thread
        // even though it is posted from the worker thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until the payment screen finishes, which is why it runs on
                // this thread and not the main one.
                final String result = new PayTask(activity).pay(orderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        String status = getResultStatus(result);
                        boolean paid = RESULT_PAID.equals(status);
                        String message;
                        if (paid) {
                            message = "支付成功！";
                        } else if ("6001".equals(status)) {
                            message = "用户取消了支付，订单未付款";
                        } else {
                            message = "支付未完成，订单未付款";
                        }
                        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        // The listener runs after the toast, on the main thread, for every
                        // outcome.
                        listener.onPayFinished(paid);
                    }
                });
            }
        }).start();
    }

    /**
     * Reads the status from a result of the form "resultStatus={9000};memo={...};result={...}".
     */
    static String getResultStatus(String result) {
        // A null result gives "", which matches no known status and so is shown as not completed.
        if (result == null) return "";
        for (String part : result.split(";")) {
            if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                // For example, "resultStatus={6001};memo={}" splits into "resultStatus={6001}" and
                // "memo={}". The first part passes both tests, and dropping the prefix and the
                // final brace leaves "6001".
                return part.substring("resultStatus={".length(), part.length() - 1);
            }
        }
        // Also "" when no part has the full resultStatus={...} form.
        return "";
    }
}
