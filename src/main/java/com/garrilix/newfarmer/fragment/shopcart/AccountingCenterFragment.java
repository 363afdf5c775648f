/*
 * Runs the checkout screen for either the whole shop cart or a single direct purchase. Once the
 * view exists it requests the settlement data, keeps the per-store list, and fills the list view
 * and the total. Shipping and address changes arrive as event-bus messages, which rebuild the
 * per-store shipping JSON and request the settlement data again. Submitting checks that each store
 * needing shipping has an address, sends the shipping JSON, remark, pay type and direct-buy flag,
 * and then starts Alipay or UnionPay, closes the screen, or shows offline payment. Requests are
 * tagged with the fragment and cancelled when its view is destroyed.
 */
package com.garrilix.newfarmer.fragment.shopcart;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.shopcart.AccountingCenterAdapter;
import com.garrilix.newfarmer.alipay.AliPayFragment;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.dialog.TipDialog;
import com.garrilix.newfarmer.entity.AccountingCenterReturn;
import com.garrilix.newfarmer.entity.CreateOrderReturn;
import com.garrilix.newfarmer.entity.MineAddressReturn;
import com.garrilix.newfarmer.entity.OrderPayReturn;
import com.garrilix.newfarmer.entity.ShippingEntity;
import com.garrilix.newfarmer.ui.shopcat.AccountingCenterActivity;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.garrilix.newfarmer.widget.H5Activity;
import com.garrilix.newfarmer.widget.LoadingDialog;
import com.garrilix.newfarmer.widget.PayTypeChooseWidget;
import com.squareup.okhttp.Request;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 结算中心
 */
public class AccountingCenterFragment extends AliPayFragment {
    /**
     * Bundle keys read in onCreate; the first argument decides in initView whether this is a
     * direct purchase.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.lvContent)
    ListView lvContent;
    @Bind(R.id.payTypeChooseWidget)
    PayTypeChooseWidget payTypeChooseWidget;
    @Bind(R.id.etMark)
    EditText etMark;
    @Bind(R.id.tvAgreement)
    TextView tvAgreement;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;
    @Bind(R.id.tvTotal)
    TextView tvTotal;
    /**
     * Shipping JSON that getValue builds and submitOrder sends; it is replaced with real JSON
     * whenever getValue returns true, so the starting "[" is never sent.
     */
    private String cid;
    private String mParam1;
    private String mParam2;
    private AccountingCenterAdapter accountingCenterAdapter;
    /**
     * Pay type code sent on submit and used to pick the next step afterwards; the widget callbacks
     * change it, and it starts as Alipay.
     */
    private String payType = "alipaymobile";
    /**
     * Holds the latest successful settlement response and stays null until the first one arrives;
     * chooseAddress writes the chosen address into its store list.
     */
    private AccountingCenterReturn.RetvalEntity accountCenterReturn;
    private List<AccountingCenterReturn.RetvalEntity.StoreArrEntity> storeArrEntity;
    /**
     * "1" for a direct purchase of directBuyCid and "0" for the cart; both are set in initView and
     * sent with every settlement request, and the flag is also sent on submit.
     */
    private String directBuy = "0";
    private String directBuyCid = "";
    /**
     * Built from scratch by getValue, postTypeChanged and chooseAddress, one entry per store, in
     * store order.
     */
    private List<ShippingEntity> shippingEntityList;

    /**
     * Pass an empty first argument for a cart checkout; any other value is treated as the
     * direct-buy item.
     */
    public static AccountingCenterFragment newInstance(String param1, String param2) {
        AccountingCenterFragment fragment = new AccountingCenterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public AccountingCenterFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both parameters stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_accounting_center, container, false);
        // Subscriber methods below receive messages from now until onDestroy unregisters the
        // fragment.
        EventBus.getDefault().register(this);
        // Binding has to come before initView, which uses the bound header and pay widget.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        generalHeadLayout.setTitle("结算中心");
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Each callback only records a pay type code; nothing is sent until submit.
        payTypeChooseWidget.fillData(new PayTypeChooseWidget.PayTypeChooseCallBack() {
            @Override
            public void aliPayChoosed() {
                payType = "alipaymobile";
            }

            @Override
            public void bankPayChoosed() {
                payType = "unionpaymobile";
            }

            @Override
            public void offLinePayChoosed() {
                payType = "offline";
            }

            @Override
            public void codPayChoosed() {
                payType = "cod";

            }
        });

        // Any first argument other than the empty string makes this a direct purchase; this has to
        // run before onViewCreated, whose first request sends directBuy and directBuyCid.
        if (!"".equals(mParam1)) {
            directBuy = "1";
            directBuyCid = mParam1;
        } else {
            directBuy = "0";
            directBuyCid = "";
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty shipping string marks the first load, which is the only call where getOrder
        // shows the loading dialog itself.
        getOrder("");
    }

    @OnClick({R.id.tvAgreement, R.id.btnSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAgreement:
                Intent intent = new Intent(getActivity(), H5Activity.class);
                // The first argument is appended to the agreement address, escaped: a raw "|" of
                // "specId|qty" makes the request invalid.
                intent.putExtra("url", ApiService.SERVERURL + "?app=license&act=buy_license" + Uri.encode(mParam1));
                intent.putExtra("from", "购买协议");
                getActivity().startActivity(intent);
                break;
            case R.id.btnSubmit:
                // An order is sent only when getValue returns true, which also means it has just
                // refreshed cid.
                if (getValue()) {
                    submitOrder();
                }
                break;
        }
    }

    //数据校验
    private boolean getValue() {
        // Returns false without data when nothing has loaded. Otherwise it adds one entry per
        // store (store id, 1 or 0 for needs shipping, address id or "", address JSON, with a
        // missing address serialized by Gson as null) and stores the list as JSON in cid. It
        // clears the flag and shows a toast for each store that needs shipping but has no address;
        // two such stores give two toasts and a false result.
        boolean flag = true;
        cid = "[";
        Gson gson = new Gson();
        shippingEntityList = new ArrayList<>();
        if (storeArrEntity == null) {
            return false;
        }
        for (AccountingCenterReturn.RetvalEntity.StoreArrEntity storeArrEntity : storeArrEntity) {
            shippingEntityList.add(new ShippingEntity(storeArrEntity.getStoreId(), "1".equals(storeArrEntity.getNeedShipping()) ? 1 : 0,
                    storeArrEntity.getAddress() != null ? storeArrEntity.getAddress().getAddrId() : "",
                    gson.toJson(storeArrEntity.getAddress() != null ? storeArrEntity.getAddress() : null)));
            //如果需要配送，必须选择配送地址
            if ("1".equals(storeArrEntity.getNeedShipping())) {
                if (storeArrEntity.getAddress() == null || "".equals(storeArrEntity.getAddress())) {
                    flag = false;
                    Toast.makeText(getActivity(), "请选择配送地址", Toast.LENGTH_SHORT).show();
                }
            }
        }

        cid = gson.toJson(shippingEntityList);
        Log.e("shipping", gson.toJson(shippingEntityList));
        return flag;
    }

    //提交订单
    private void submitOrder() {
        // Sends the shipping JSON, the remark text, the pay type and the direct-buy flag, tagged
        // with this fragment; the error callback does nothing.
        ApiService.accountCenterSubmit(cid, etMark.getText().toString(), payType, directBuy, new OkHttpClientManager.ResultCallback<CreateOrderReturn>(getActivity()) {

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(CreateOrderReturn response) {
                // On success the cart refresh is posted before branching. The returned pid goes to
                // the Alipay flow in AliPayFragment or to the UnionPay flow. Cash on delivery closes
                // this screen right away; offline shows the bank accounts in its place.
                if (response.getCode() == 0) {
                    EventBus.getDefault().post(true, "shopcartRefresh");
                    if (payType.equals("alipaymobile"))
                        payOrder(response.getRetval().getPid());
                    else if (payType.equals("unionpaymobile"))
                        payOrderUpay(response.getRetval().getPid());
                    else if (payType.equals("cod")) {
                        EventBus.getDefault().post(true, "shopcartRefresh");
                        Toast.makeText(getActivity(), "订单提交成功！", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    } else if (payType.equals("offline")) {
                        EventBus.getDefault().post(true, "shopcartRefresh");
                        ((AccountingCenterActivity) getActivity()).startFragment(PayByOfflineFragment.newInstance("", ""));
                    }
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }


    //银联支付
    public void payOrderUpay(String orderSn) {
        // Asks the server for payment parameters for the given order id and gives its transaction
        // number to the UnionPay SDK pay screen, or shows the server's message on a nonzero code.
        ApiService.payOrder(orderSn, new OkHttpClientManager.ResultCallback<OrderPayReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(getActivity(), "支付请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(OrderPayReturn response) {
                if (response.getCode() == 0) {
                    UPPayAssistEx.startPayByJAR(getActivity(), PayActivity.class, null, null, response.getRetval().getParams().getTn(), "00");
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

        }, this);
    }

    //获取结算中心
    private void getOrder(String shipping) {
        // postTypeChanged shows the dialog before calling, while chooseAddress reloads without
        // one; onAfter dismisses it on every path.
        if ("".equals(shipping))
            LoadingDialog.getInstance().show(getActivity());
        ApiService.accountCenter(shipping, directBuy, directBuyCid, new OkHttpClientManager.ResultCallback<AccountingCenterReturn>(getActivity()) {

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(AccountingCenterReturn response) {
                if (response.getCode() == 0) {
                    if (response.getRetval() != null) {
                        // Only a zero code with a non-null result replaces the stored data, so a
                        // failed reload leaves the previous stores, list and total in place.
                        accountCenterReturn = response.getRetval();
                        storeArrEntity = accountCenterReturn.getStoreArr();
                        // Setting the adapter to null first drops the old rows before the adapter
                        // built from the new data is set.
                        lvContent.setAdapter(null);

                        accountingCenterAdapter = new AccountingCenterAdapter(getActivity(), accountCenterReturn);
                        lvContent.setAdapter(accountingCenterAdapter);

                        // The total is shown exactly as the server formats it.
                        tvTotal.setText(accountCenterReturn.getAllAmount());
                    }
                }else if (response.getCode()==1115){
                    TipDialog dialog = new TipDialog(getActivity(), response.getMessage(), "我知道了!", "", new TipDialog.TipDialogListener() {
                        @Override
                        public void submit() {
                            getActivity().onBackPressed();
                        }
                        @Override
                        public void cancel() {
                        }
                    });
                    // With cancel hidden, the confirm button and the back key are the only ways
                    // out, and both go back.
                    dialog.getBtnCancel().setVisibility(View.GONE);
                    dialog.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode,
                                             KeyEvent event) {
                            // Back is handled here so it both closes the dialog and leaves the
                            // screen, rather than only closing the dialog.
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                dialog.dismiss();
                                getActivity().onBackPressed();
                                return true;
                            } else {
                                return false;//默认返回 false
                            }
                        }
                    });
                    dialog.show();
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Dismisses the dialog whichever caller showed it.
                LoadingDialog.getInstance().dismiss();
            }

        }, this);
    }

    /**
     * Runs when a store's shipping choice changes, and the message content is not read. It
     * rebuilds the shipping list from the stores as they stand, using "" when there is no address,
     * and reloads the settlement data with it under the loading dialog. Settlement data must
     * already be loaded, because it iterates storeArrEntity.
     */
    @Subscriber(tag = "needShipping")
    public void postTypeChanged(ShippingEntity shippingEntity) {
        LoadingDialog.getInstance().show(getActivity());
        Gson gson = new Gson();
        shippingEntityList = new ArrayList<>();
        for (AccountingCenterReturn.RetvalEntity.StoreArrEntity item : storeArrEntity) {
            shippingEntityList.add(new ShippingEntity(item.getStoreId(), "1".equals(item.getNeedShipping()) ? 1 : 0,
                    item.getAddress() != null ? item.getAddress().getAddrId() : "",
                    item.getAddress() != null && !"".equals(item.getAddress()) ? gson.toJson(item.getAddress()) : ""));
        }
        Log.e("shipping", gson.toJson(shippingEntityList));
        getOrder(gson.toJson(shippingEntityList));
    }

    /**
     * Expects an Integer "position" in the store list and a MineAddressReturn.Address "address".
     * Position 1, for example, sets the second store's address, after which the shipping list is
     * rebuilt from all stores and the settlement data is reloaded without the loading dialog.
     */
    @Subscriber(tag = "chooseAddress")
    public void chooseAddress(Map<String, Object> contentMap) {
        int position = (int) contentMap.get("position");
        MineAddressReturn.Address address = (MineAddressReturn.Address) contentMap.get("address");
        accountCenterReturn.getStoreArr().get(position).setAddress(address);
        shippingEntityList = new ArrayList<>();
        Gson gson = new Gson();
        for (AccountingCenterReturn.RetvalEntity.StoreArrEntity item : storeArrEntity) {
            shippingEntityList.add(new ShippingEntity(item.getStoreId(), "1".equals(item.getNeedShipping()) ? 1 : 0,
                    item.getAddress() != null ? item.getAddress().getAddrId() : "",
                    gson.toJson(item.getAddress() != null ? item.getAddress() : "")));
        }
        getOrder(gson.toJson(shippingEntityList));
    }


    /**
     * Posted when Alipay completes; the flag is ignored and the screen closes.
     */
    @Subscriber(tag = "alipayFinished")
    public void alipayFinished(boolean bln) {
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        // Requests were tagged with this fragment, so cancelling by tag here targets them before
        // unbind clears the views their callbacks use.
        OkHttpClientManager.cancelTag(this);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration made in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
