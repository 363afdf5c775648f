/*
 * Shows a withdrawal form. On each view creation it sets up the header and five input widgets,
 * each with its own validator, and asks the server for the current account balance to show in
 * tvAccountMoney. The submit button runs getValue, which checks the widgets in order; only if all
 * pass are the five contents sent to ApiService.applyCashMoney. A success response leaves the
 * screen through the activity's back handling and shows a toast, while any other code shows the
 * server message. Requests carry the fragment as tag and are cancelled in onDestroyView before the
 * views are unbound.
 */
package com.garrilix.newfarmer.fragment.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.AccountMoneyReturn;
import com.garrilix.newfarmer.entity.BaseResult;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.widget.EditLayoutWithClearWidget;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.squareup.okhttp.Request;

public class ApplyCashMoneyFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.tvInfo)
    TextView tvInfo;
    @Bind(R.id.llInfo)
    LinearLayout llInfo;
    @Bind(R.id.ewcCompanyName)
    EditLayoutWithClearWidget ewcCompanyName;
    @Bind(R.id.ewcIDCard)
    EditLayoutWithClearWidget ewcIDCard;
    @Bind(R.id.ewcBank)
    EditLayoutWithClearWidget ewcBank;
    @Bind(R.id.ewcAccount)
    EditLayoutWithClearWidget ewcAccount;
    @Bind(R.id.ewcCashMoney)
    EditLayoutWithClearWidget ewcCashMoney;
    @Bind(R.id.tvAccountMoney)
    TextView tvAccountMoney;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;

    private String mParam1;
    private String mParam2;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ApplyCashMoneyFragment.
     */
    public static ApplyCashMoneyFragment newInstance(String param1, String param2) {
        ApplyCashMoneyFragment fragment = new ApplyCashMoneyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ApplyCashMoneyFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_apply_cash_money, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // The balance is fetched after initView, and again each time the view is re-created,
        // because the label it fills belongs to the new view.
        getAccountMoney();
    }

    private void initView() {
        generalHeadLayout.setTitle("提现");
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike finish, onBackPressed lets the activity pop this screen if it sits on a
                // back stack.
                getActivity().onBackPressed();
            }
        });

        // Each of the first four validators accepts any non-empty text, so a value of only spaces
        // counts as filled.
        ewcCompanyName.initWidget("联系人: ", "请输入联系人", -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String value) {
                return !value.isEmpty();
            }
        });

        ewcIDCard.initWidget("身份证: ", "请输入身份证号码", -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String value) {
                return !value.isEmpty();
            }
        });

        ewcBank.initWidget("开户银行: ", "请输入银行名称或支付宝", -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String value) {
                return !value.isEmpty();
            }
        });

        ewcAccount.initWidget("卡号/账号: ", "请输入银行卡号或支付宝账号", -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String value) {
                return !value.isEmpty();
            }
        });

        // Accepts amounts from 100 to 20000 inclusive: "100" and "20000" pass, while "99.5" and
        // "20000.01" fail. Text that Double.valueOf cannot parse, such as "12a", is caught and
        // fails. Double.valueOf also takes forms like "1e3", which passes as 1000. The widget is
        // then set to a decimal number keyboard.
        ewcCashMoney.initWidget("提现金额: ", "请输入提现金额(100-20000)", -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String value) {
                boolean res = false;
                try {
                    if (!value.isEmpty() && Double.valueOf(value) >= 100 && Double.valueOf(value) <= 20000) {
                        res = true;
                    }
                } catch (NumberFormatException nfe) {
                    res = false;
                }
                return res;
            }
        }).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    @OnClick(R.id.btnSubmit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // Nothing is sent unless every field passes.
                if (getValue()) {
                    appplyCashMoney();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in screen order and stop at the first failure: with the ID card empty, bank,
     * account and amount are not checked at all. getContent is always called on a widget just
     * before its isChecked.
     */
    private boolean getValue() {
        boolean res = false;
        ewcCompanyName.getContent();
        if (ewcCompanyName.isChecked()) {
            ewcIDCard.getContent();
            if (ewcIDCard.isChecked()) {
                ewcBank.getContent();
                if (ewcBank.isChecked()) {
                    ewcAccount.getContent();
                    if (ewcAccount.isChecked()) {
                        ewcCashMoney.getContent();
                        if (ewcCashMoney.isChecked()) {
                            res = true;
                        }
                    }
                }
            }
        }
        return res;
    }

    private void getAccountMoney() {
        // A network error is ignored, leaving tvAccountMoney with whatever the layout shows; a
        // non-zero code shows the server message instead of a balance.
        ApiService.myAccountMoney(0, new OkHttpClientManager.ResultCallback<AccountMoneyReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(AccountMoneyReturn response) {
                if (response.getCode() == 0) {
                    tvAccountMoney.setText(response.getRetval().getMoney());
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    private void appplyCashMoney() {
        // The contents are read again here, at send time, rather than taken from getValue.
        ApiService.applyCashMoney(ewcCompanyName.getContent(), ewcIDCard.getContent(), ewcBank.getContent(), ewcAccount.getContent(), ewcCashMoney.getContent(), new OkHttpClientManager.ResultCallback<BaseResult>(getActivity()) {
            // Network failures are reported with a toast.
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(getActivity(), "提现申请失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(BaseResult response) {
                if (response.getCode() == 0) {
                    // On success the form is left before the toast is shown; any other code keeps
                    // the form filled so the user can correct it.
                    getActivity().onBackPressed();
                    Toast.makeText(getActivity(), "提现成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    @Override
    public void onDestroyView() {
        // Cancelling comes before unbind because the balance callback writes tvAccountMoney, which
        // unbind sets to null.
        OkHttpClientManager.cancelTag(this);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
