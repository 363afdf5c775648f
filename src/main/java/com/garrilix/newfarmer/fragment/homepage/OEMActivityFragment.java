/*
 * Collects an OEM processing booking and submits it to the server. onCreateView inflates and binds
 * the layout, then configures the four input widgets with a label, hint, a number and a validator
 * each; onViewCreated sets the header title and a back button that closes the host activity.
 * Pressing submit checks the three required widgets and the quantity box, then sends all five
 * values through ApiService.oem. On success the host activity is finished; otherwise a toast
 * reports the problem.
 */
package com.garrilix.newfarmer.fragment.homepage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.BaseResult;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.utils.UserUtils;
import com.garrilix.newfarmer.widget.EditLayoutWithClearWidget;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.squareup.okhttp.Request;

public class OEMActivityFragment extends Fragment {
    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.tvInfo)
    TextView tvInfo;
    @Bind(R.id.ewcName)
    EditLayoutWithClearWidget ewcName;
    @Bind(R.id.ewcPhone)
    EditLayoutWithClearWidget ewcPhone;
    @Bind(R.id.ewcCompanyName)
    EditLayoutWithClearWidget ewcCompanyName;
    @Bind(R.id.tvKind)
    TextView tvKind;
    @Bind(R.id.tvNum)
    EditText tvNum;
    @Bind(R.id.ewcMark)
    EditLayoutWithClearWidget ewcMark;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_oem, container, false);
        ButterKnife.bind(this, view);
        ewcName.initWidget("预订人姓名: ", "请输入预订人姓名", -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String str) {
                // Name and company only have to be non-empty, while the phone must pass
                // UserUtils.isMobileNO.
                return !str.isEmpty();
            }
        });
        ewcPhone.initWidget("手机号: ", "请输入手机号", -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String str) {
                return UserUtils.isMobileNO(str);
            }
        }).setInputType(InputType.TYPE_CLASS_PHONE);
        ewcCompanyName.initWidget("公司名称: ", "请输入公司名称", -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String str) {
                return !str.isEmpty();
            }
        });
        ewcMark.initWidget("备注: ", "说点什么...", 120, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String str) {
                // The remark always passes, so it never blocks submission.
                return true;
            }
        }).setSingline(false);
        return view;
    }

    @OnClick(R.id.btnSubmit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                ewcName.getContent();
                ewcPhone.getContent();
                ewcCompanyName.getContent();
                ewcMark.getContent();
                // Only the name, phone and company validators gate submission; if any fails this
                // method just returns with no toast of its own.
                if (ewcName.isChecked() && ewcPhone.isChecked() && ewcCompanyName.isChecked()) {
                    // The quantity is sent as raw text, and only emptiness is checked here; for
                    // example "12" is sent while "" shows the quantity prompt instead.
                    if (!tvNum.getText().toString().isEmpty()) {
                        submitOEM(ewcName.getContent(), ewcPhone.getContent(), ewcCompanyName.getContent(),
                                tvNum.getText().toString(), ewcMark.getContent());
                    } else {
                        Toast.makeText(getActivity(), "请输入加工数量", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header is set up here because the bound views exist only once onCreateView has
        // returned.
        generalHeadLayout.setTitle("OEM代加工");
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the whole host activity rather than popping this fragment.
                getActivity().finish();
            }
        });
    }


    private void submitOEM(String name, String phone, String company, String num, String mark) {
        ApiService.oem(name, phone, company, num, mark, new OkHttpClientManager.ResultCallback<BaseResult>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                // Network or parsing failure keeps the form open so the user can retry.
                Toast.makeText(getActivity(),"提交失败,请检查网络后重试",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(BaseResult response) {
                // Code 0 means the booking was accepted: a toast confirms it and the host activity
                // closes; any other code shows the server's message and leaves the form filled in.
                if (response.getCode() == 0) {
                    Toast.makeText(getActivity(), "预订成功", Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);

    }


}
