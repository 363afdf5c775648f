/*
 * Hosts the order screens in one container: the intent's MODE extra picks either the buyer order
 * list or the seller order management fragment, and detail fragments later replace it on the back
 * stack. Child fragments and dialogs trigger actions by posting tagged EventBus events, which the
 * @Subscriber methods here receive. Each network action calls an ApiService endpoint and, after a
 * success, posts refreshOrderList and refreshOrderDetail so the list or detail on screen reloads.
 * Payment goes either through the inherited Alipay flow or through the UnionPay SDK, whose result
 * comes back in onActivityResult. The activity is registered with EventBus and passed as the tag
 * of its requests, so onDestroy must unregister it and cancel them.
 */
package com.garrilix.newfarmer.ui.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.alipay.AliPayBaseActivity;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.dialog.ApplyLogisticsTipDialog;
import com.garrilix.newfarmer.dialog.BankTipDialog;
import com.garrilix.newfarmer.dialog.LogisticsPostedDialog;
import com.garrilix.newfarmer.dialog.ModifyPriceDialog;
import com.garrilix.newfarmer.entity.BaseResult;
import com.garrilix.newfarmer.entity.MineOrderListReturn;
import com.garrilix.newfarmer.entity.OrderPayReturn;
import com.garrilix.newfarmer.fragment.mine.MyOrderDetailFragment;
import com.garrilix.newfarmer.fragment.mine.MyOrderFragment;
import com.garrilix.newfarmer.fragment.mine.seller.MyStoreOrderDetailFragment;
import com.garrilix.newfarmer.fragment.mine.seller.StoreOrderManageFragment;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.widget.LoadingDialog;
import com.squareup.okhttp.Request;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我的订单界面，这个界面涉及到支付，继承AliPayBaseActivity
 */
public class MyOrderActivity extends AliPayBaseActivity {

    /**
     * 我的订单
     */
    public static final int MODE_MY_ORDER = 1;

    /**
     * 商家订单管理
     */
    public static final int MODE_STORE_ORDER = 2;

    /**
     * Holds -1 until onCreate reads the MODE extra; any value other than MODE_MY_ORDER or
     * MODE_STORE_ORDER makes onCreate finish the activity.
     */
    private int mode = -1;

    /**
     * Both fields are reassigned on every showFragment call, because a committed transaction
     * cannot be reused and each swap needs a new one.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    /**
     * Only the fragment matching the mode is created; the other one stays null for the life of the
     * activity.
     */
    private MyOrderFragment myOrderFragment;
    private StoreOrderManageFragment storeOrderManageFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        // Tagged posts from the child fragments and dialogs reach the @Subscriber methods below
        // only while this registration lasts, and onDestroy removes it.
        EventBus.getDefault().register(this);
        // Bundle.getInt returns 0 when MODE is absent, and 0 matches neither mode constant, so
        // such an intent falls through to finish().
        mode = getIntent().getExtras().getInt("MODE");
        switch (mode) {
            case MODE_MY_ORDER:
                myOrderFragment = MyOrderFragment.newInstance("", mode);
                // The first fragment is shown without a back stack entry, so pressing back on the
                // list leaves the activity.
                showFragment(myOrderFragment);
                break;
            case MODE_STORE_ORDER:
                storeOrderManageFragment = StoreOrderManageFragment.newInstance("", mode);
                showFragment(storeOrderManageFragment);
                break;
            default:
                finish();
                break;
        }

    }

    /**
     * Replaces whatever is in R.id.container without a back stack entry, so the replaced fragment
     * cannot be returned to with back.
     */
    public void showFragment(Fragment nowFragment) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, nowFragment);
        fragmentTransaction.commit();
    }

    /**
     * Same replace as above, but with isNeedAddToBackStack true the entry is named by the
     * fragment's simple class name, e.g. "MyOrderDetailFragment", so back pops the detail and
     * restores the list.
     */
    public void showFragment(Fragment nowFragment, boolean isNeedAddToBackStack) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, nowFragment);
        if (isNeedAddToBackStack) {
            fragmentTransaction.addToBackStack(nowFragment.getClass().getSimpleName());
        }
        fragmentTransaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request code is handled; results for any other code are ignored here.
        if (requestCode == 10) {   //requestCode对应着Activity的startActivityForResult的第二个参数
            if (data == null) return;   //data为空直接返回
            String str = "";
            String temp = data.getExtras().getString("pay_result");
            // The three recognised pay_result values map to success, failure and cancellation
            // messages; any other value leaves str empty, and the dialog opens with no message
            // text.
            if (temp.equalsIgnoreCase("success")) {
                str = "支付成功！";
            } else if (temp.equalsIgnoreCase("fail")) {
                str = "支付失败！";
            } else if (temp.equalsIgnoreCase("cancel")) {
                str = "用户取消了支付";
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("支付结果通知");
            builder.setMessage(str);
            builder.setInverseBackgroundForced(true);
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
            // The refresh is posted whatever the outcome, cancellation included, so a showing
            // order detail reloads its state from the server.
            EventBus.getDefault().post(true, "refreshOrderDetail");
        }
    }

    @Subscriber(tag = "confirmOrder")
    private void confirmOrder(String orderId) {
        // A response code of 0 means success: both refresh tags are posted and a confirmation
        // toast appears; any other code shows the server's message instead.
        ApiService.confirmOrder(orderId, new OkHttpClientManager.ResultCallback<BaseResult>(this) {
            @Override
            public void onError(Request request, Exception e) {  //加载失败

            }

            @Override
            public void onResponse(BaseResult response) { //加载成功
                if (response.getCode() == 0) {
                    EventBus.getDefault().post(true, "refreshOrderDetail");
                    EventBus.getDefault().post(true, "refreshOrderList");
                    Toast.makeText(MyOrderActivity.this, "确认成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MyOrderActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    /**
     * 根据订单的支付方式支付订单
     *
     * @param mineOrder
     */
    @Subscriber(tag = "toPay")
    public void toPay(MineOrderListReturn.MineOrder mineOrder) {
        // The order's payment code picks the channel: "alipaymobile" hands the order serial to the
        // inherited payOrder, "unionpaymobile" goes to payOrderUpay, and any other code does
        // nothing.
        String code = mineOrder.getPaymentCode();
        if (code.equals("alipaymobile")) payOrder(mineOrder.getOrderSn());
        else if (code.equals("unionpaymobile")) payOrderUpay(mineOrder.getOrderSn());
    }

    @Subscriber(tag = "showBank")
    public void showBank(boolean b) {
        BankTipDialog bankTipDialog = new BankTipDialog(this);
        bankTipDialog.show();
    }

    /**
     * 银联支付
     */
    public void payOrderUpay(String orderSn) {
        // The server call returns a transaction number at retval.params.tn, which is passed to
        // UPPayAssistEx.startPayByJAR to launch the UnionPay PayActivity; its result comes back
        // through onActivityResult.
        ApiService.payOrder(orderSn, new OkHttpClientManager.ResultCallback<OrderPayReturn>(this) {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(MyOrderActivity.this, "支付请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(OrderPayReturn response) {
                if (response.getCode() == 0)
                    UPPayAssistEx.startPayByJAR(MyOrderActivity.this, PayActivity.class, null, null, response.getRetval().getParams().getTn(), "00");
                else Toast.makeText(MyOrderActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, this);

    }

    @Subscriber(tag = "toComment")
    public void toComment(String orderId) {
        // Opens MineActivity in its goods comment mode, passing the order id for the comment
        // screen.
        Intent intent = new Intent(this, MineActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("MODE", MineActivity.ORDER_GOODS_COMMENT);
        startActivity(intent);
    }

    @Subscriber(tag = "mineOrderToOrderDetail")
    public void toOrderDetail(String orderId) {
        MyOrderDetailFragment myOrderDetailFragment = MyOrderDetailFragment.newInstance(orderId, "");
        // Added to the back stack, so back returns to the order list that was showing.
        showFragment(myOrderDetailFragment, true);
    }

    @Subscriber(tag = "cancelOrder")
    public void cancleOrder(String orderId) {
        // Buyer cancellation; on success both the list and the detail are refreshed, since either
        // may be on screen.
        ApiService.cancelOrder(orderId, new OkHttpClientManager.ResultCallback<BaseResult>(this) {
            @Override
            public void onError(Request request, Exception e) {  //加载失败

            }

            @Override
            public void onResponse(BaseResult response) { //加载成功
                if (response.getCode() == 0) {
                    EventBus.getDefault().post(true, "refreshOrderList");
                    EventBus.getDefault().post(true, "refreshOrderDetail");
                    Toast.makeText(MyOrderActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MyOrderActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    @Subscriber(tag = "toCommentStore")
    public void toCommentStore(String ordeId) {


    }

    @Subscriber(tag = "storeOrderToOrderDetail")
    public void toStoreOrderDetail(String orderId) {
        // Seller-side detail, pushed onto the back stack the same way as the buyer detail.
        MyStoreOrderDetailFragment myStoreOrderDetailFragment = MyStoreOrderDetailFragment.newInstance(orderId, "");
        showFragment(myStoreOrderDetailFragment, true);
    }

    @Subscriber(tag = "cancelStoreOrder")
    public void cancleStoreOrder(String orderId) {
        // Uses the seller cancellation endpoint, while the buyer path above uses cancelOrder; the
        // response handling is the same.
        ApiService.cancelSellerOrder(orderId, new OkHttpClientManager.ResultCallback<BaseResult>(this) {
            @Override
            public void onError(Request request, Exception e) {  //加载失败

            }

            @Override
            public void onResponse(BaseResult response) { //加载成功
                if (response.getCode() == 0) {
                    EventBus.getDefault().post(true, "refreshOrderList");
                    EventBus.getDefault().post(true, "refreshOrderDetail");
                    Toast.makeText(MyOrderActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MyOrderActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    @Subscriber(tag = "storeApplyPost")
    public void storeApplyPost(final MineOrderListReturn.MineOrder mineOrder) {
        // The prompt is HTML with the order's shipping fee shown in a coloured font; only the
        // submit button starts distributionApply, while cancel just closes the dialog.
        ApplyLogisticsTipDialog tipDialog = new ApplyLogisticsTipDialog(this, "需要支付运费<font color=\"#ff8400\">￥" + mineOrder.getShippingFee() + "</font>,配送完成后扣除,确定申请配送吗?", "确定", "取消", new ApplyLogisticsTipDialog.TipDialogListener() {
            @Override
            public void submit() {
                distributionApply(mineOrder.getOrderId());
            }

            @Override
            public void cancel() {

            }

        });
        tipDialog.show();

    }

    @Subscriber(tag = "cancelApplyPost")
    public void cancelDistributionApply(final MineOrderListReturn.MineOrder mineOrder) {
        ApplyLogisticsTipDialog tipDialog = new ApplyLogisticsTipDialog(this, "是否取消申请物流配送?", "确定", "取消", new ApplyLogisticsTipDialog.TipDialogListener() {
            @Override
            public void submit() {
                // The call passes a String, so Java resolves it to the private
                // cancelDistributionApply(String) overload rather than to this method again.
                cancelDistributionApply(mineOrder.getOrderId());
            }

            @Override
            public void cancel() {

            }

        });
        tipDialog.show();

    }

    /**
     * 申请物流配送
     *
     * @param orderId
     */
    private void distributionApply(String orderId) {
        // The loading dialog stays up while the request runs and is dismissed in the onAfter
        // override below.
        LoadingDialog.getInstance().show(this);
        ApiService.distributionApply(orderId, new OkHttpClientManager.ResultCallback<BaseResult>(this) {
            @Override
            public void onError(Request request, Exception e) {  //加载失败

            }

            @Override
            public void onResponse(BaseResult response) { //加载成功
                if (response.getCode() == 0) {
                    EventBus.getDefault().post(true, "refreshOrderList");
                    EventBus.getDefault().post(true, "refreshOrderDetail");
                    Toast.makeText(MyOrderActivity.this, "申请成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MyOrderActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                LoadingDialog.getInstance().dismiss();
            }
        }, this);
    }

    /**
     * 取消申请物流配送
     *
     * @param orderId
     */
    private void cancelDistributionApply(String orderId) {
        ApiService.cancelDistributionApply(orderId, new OkHttpClientManager.ResultCallback<BaseResult>(this) {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseResult response) {
                // Unlike the other actions, the refresh events below are posted after failure as
                // well as success, so the screens reload either way.
                if (response.getCode() == 0)
                    Toast.makeText(MyOrderActivity.this, "取消申请成功", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(MyOrderActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(true, "refreshOrderList");
                EventBus.getDefault().post(true, "refreshOrderDetail");
            }
        }, this);
    }

    @Subscriber(tag = "postProducts")
    public void post(final MineOrderListReturn.MineOrder mineOrder) {
        // The dialog's click listener reads the entered values from the clicked view's tags: the
        // R.id.groupPosition tag is passed as code and the R.id.childPosition tag as info.
        LogisticsPostedDialog logisticsPostedDialog = new LogisticsPostedDialog(this, 1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // posted takes (orderId, code, info) but sends them to sellerPosted as (orderId,
                // info, code); the order of its parameters must be kept in line with this call.
                posted(mineOrder.getOrderId(), (String) v.getTag(R.id.groupPosition), (String) v.getTag(R.id.childPosition));
            }
        });
        logisticsPostedDialog.show();
    }

    @Subscriber(tag = "modifyLogistics")
    public void modifyLogistics(final String orderId) {
        LogisticsPostedDialog logisticsPostedDialog = new LogisticsPostedDialog(this, 1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shipping details are changed through the same tag reading and the same
                // sellerPosted endpoint as first posting; only the success toast differs.
                modifyLogisticsInfo(orderId, (String) v.getTag(R.id.groupPosition), (String) v.getTag(R.id.childPosition));
            }
        });
        logisticsPostedDialog.show();
    }

    private void modifyLogisticsInfo(String orderId, String code, String info) {
        ApiService.sellerPosted(orderId, info, code, new OkHttpClientManager.ResultCallback<BaseResult>(this) {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseResult response) {
                if (response.getCode() == 0) {
                    EventBus.getDefault().post(true, "refreshOrderList");
                    EventBus.getDefault().post(true, "refreshOrderDetail");
                    Toast.makeText(MyOrderActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MyOrderActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    @Subscriber(tag = "changePrice")
    public void changePrice(final MineOrderListReturn.MineOrder mineOrder) {
        // ModifyPriceDialog returns the new price as a string in the clicked view's
        // R.id.groupPosition tag.
        ModifyPriceDialog modifyPriceDialog = new ModifyPriceDialog(this, 1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two-String call resolves to the private changePrice(String, String)
                // overload, which sends the request.
                changePrice(mineOrder.getOrderId(), (String) v.getTag(R.id.groupPosition));
            }
        });
        modifyPriceDialog.show();
    }

    private void changePrice(String orderId, String price) {
        ApiService.changePrice(orderId, price, new OkHttpClientManager.ResultCallback<BaseResult>(this) {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseResult response) {
                if (response.getCode() == 0) {
                    EventBus.getDefault().post(true, "refreshOrderList");
                    EventBus.getDefault().post(true, "refreshOrderDetail");
                    Toast.makeText(MyOrderActivity.this, "改价成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MyOrderActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    private void posted(String orderId, String code, String info) {
        ApiService.sellerPosted(orderId, info, code, new OkHttpClientManager.ResultCallback<BaseResult>(this) {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseResult response) {
                if (response.getCode() == 0) {
                    EventBus.getDefault().post(true, "refreshOrderList");
                    EventBus.getDefault().post(true, "refreshOrderDetail");
                    Toast.makeText(MyOrderActivity.this, "发货成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MyOrderActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    @Override
    protected void onDestroy() {
        // Pending requests tagged with this activity are cancelled first, so their callbacks do
        // not post events or show toasts for a destroyed activity.
        OkHttpClientManager.cancelTag(this);
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
