/*
 * Lets a fragment start an Alipay payment through AliPayBaseActivity.pay, using its host activity.
 * It posts an alipayFinished event carrying true or false, so subscribers hear about unpaid
 * outcomes as well as paid ones.
 */
package com.garrilix.newfarmer.alipay;

import android.support.v4.app.Fragment;

import org.simple.eventbus.EventBus;

/**
 * 支付宝支付：需要支付宝支付的Fragment继承此Fragment
 */
public class AliPayFragment extends Fragment {

    /**
     * 支付宝支付，支付结束后发送 "alipayFinished"（是否已支付）
     *
     * @param pid 支付单号
     */
    public void payOrder(String pid) {
        AliPayBaseActivity.pay(getActivity(), pid, new AliPayBaseActivity.PayListener() {
            @Override
            public void onPayFinished(boolean paid) {
                EventBus.getDefault().post(paid, "alipayFinished");
            }
        });
    }
}
