/*
 * Shows the bank account entries used for offline payment. onViewCreated sets up the header and
 * then calls getBankInfo. getBankInfo shows the shared loading dialog, requests the account list,
 * fills the ListView on code 0 or shows a toast otherwise, and hides the dialog in onAfter.
 * onDestroyView cancels the tagged request and hides the dialog, in case the view goes away before
 * the reply arrives.
 */
package com.garrilix.newfarmer.fragment.shopcart;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.shopcart.PayOfflineBankItemAdapter;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.BankInfoReturn;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.garrilix.newfarmer.widget.LoadingDialog;
import com.squareup.okhttp.Request;

/**
 * 线下支付：订单提交后显示商家对公账户
 */
public class PayByOfflineFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.lvContent)
    ListView lvContent;
    private String mParam1;
    private String mParam2;

    /**
     * Both strings are stored as arguments so they survive re-creation of the fragment.
     */
    public static PayByOfflineFragment newInstance(String param1, String param2) {
        PayByOfflineFragment fragment = new PayByOfflineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public PayByOfflineFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both parameters stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_by_offline, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        generalHeadLayout.setTitle("线下支付");
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // The request starts only after the header is set up and lvContent is bound, because the
        // response writes into lvContent.
        getBankInfo();
    }

    /**
     * 获取银行帐号列表
     */
    private void getBankInfo() {
        // LoadingDialog is reached through getInstance, so this show and the dismiss calls below
        // act on one shared dialog.
        LoadingDialog.getInstance().show(getActivity());
        ApiService.getBankInfoList(new OkHttpClientManager.ResultCallback<BankInfoReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                // Some exceptions have a null message, so the toast falls back to toString to
                // always show some text.
                Toast.makeText(getActivity(), e.getMessage() != null ? e.getMessage() : e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(BankInfoReturn response) {
                if (response.getCode() == 0) {
                    // A new adapter replaces the list contents from response.getRetval() on each
                    // successful call.
                    lvContent.setAdapter(new PayOfflineBankItemAdapter(getActivity(), response.getRetval()));
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Dismissing in onAfter hides the dialog for both a response and an error.
                LoadingDialog.getInstance().dismiss();
            }
        }, this);
    }

    @Override
    public void onDestroyView() {
        OkHttpClientManager.cancelTag(this);
        // The dialog is also dismissed here, because a cancelled request may never reach onAfter.
        LoadingDialog.getInstance().dismiss();
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
