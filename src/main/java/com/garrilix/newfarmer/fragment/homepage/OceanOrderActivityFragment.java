/*
 * A form screen for booking ocean freight space: it sets up labelled input widgets with per-field
 * validators, lets the user pick an order time, and submits the values through
 * ApiService.applyOceanOrder. Views are bound in onCreateView before any widget is configured, and
 * onViewCreated then sets the header and requests the "sea" license text shown in tvInfo. One
 * onClick handles both the time picker and submission, telling them apart by view id. Submission
 * goes ahead only when the six required widgets pass their checks and a time has been chosen;
 * success finishes the host activity and a server error shows the server's message.
 */
package com.garrilix.newfarmer.fragment.homepage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.BaseResult;
import com.garrilix.newfarmer.entity.LicenseReturn;
import com.garrilix.newfarmer.utils.AppUtils;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.utils.UserUtils;
import com.garrilix.newfarmer.widget.EditLayoutWithClearWidget;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.squareup.okhttp.Request;

import java.util.Date;

public class OceanOrderActivityFragment extends Fragment {
    /**
     * These fields are filled by the generated binder in onCreateView and set back to null in
     * onDestroyView, so they must not be used outside that window.
     */
    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.tvInfo)
    TextView tvInfo;
    @Bind(R.id.tvOrderTime)
    TextView tvOrderTime;
    @Bind(R.id.ewcName)
    EditLayoutWithClearWidget ewcName;
    @Bind(R.id.ewcPhone)
    EditLayoutWithClearWidget ewcPhone;
    @Bind(R.id.ewcCompanyName)
    EditLayoutWithClearWidget ewcCompanyName;
    @Bind(R.id.ewcSquare)
    EditLayoutWithClearWidget ewcSquare;
    @Bind(R.id.ewcMark)
    EditLayoutWithClearWidget ewcMark;
    @Bind(R.id.ewcStartAddress)
    EditLayoutWithClearWidget ewcStartAddress;
    @Bind(R.id.ewcEndAddress)
    EditLayoutWithClearWidget ewcEndAddress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_ocean_order, container, false);
        // Binding must come before the initWidget calls below, since every widget field is null
        // until this runs.
        ButterKnife.bind(this, view);

        // The checker only rejects an empty string, so a name made of spaces still passes.
        ewcName.initWidget("预订人姓名: ", "请输入预订人姓名", -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String content) {
                return !content.isEmpty();
            }
        });
        // The phone checker defers to UserUtils.isMobileNO; setInputType is chained on the value
        // initWidget returns, and TYPE_CLASS_PHONE brings up a phone keypad.
        ewcPhone.initWidget("手机号: ", "请输入手机号", -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String content) {
                return UserUtils.isMobileNO(content);
            }
        }).setInputType(InputType.TYPE_CLASS_PHONE);
        ewcCompanyName.initWidget("公司名称: ", "请输入公司名称", -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String content) {
                return !content.isEmpty();
            }
        });
        // The numeric input type limits the keyboard, but the checker itself only rejects empty
        // content, and the value is passed on as a string.
        ewcSquare.initWidget("货柜数量: ", "请输入货柜数量", -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String content) {
                return !content.isEmpty();
            }
        }).setInputType(InputType.TYPE_CLASS_NUMBER);

        ewcStartAddress.initWidget("起运地点: ", "请输入起运地点", -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String content) {
                return !content.isEmpty();
            }
        });
        ewcEndAddress.initWidget("到达地点: ", "请输入到达低点", -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String content) {
                return !content.isEmpty();
            }
        });
        // The checker always returns true, so the remark is optional; it is also left out of the
        // isChecked test in onClick, and setSingline(false) lets it span several lines.
        ewcMark.initWidget("备注: ", "说点什么...", 120, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String content) {
                return true;
            }
        }).setSingline(false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        generalHeadLayout.setTitle("海港订仓");
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the whole host activity instead of popping this fragment.
                getActivity().finish();
            }
        });
        // Puts the initial focus on the info text instead of the first input widget.
        tvInfo.requestFocus();

        // Loads the terms text for the "sea" service into tvInfo.
        getLicense("sea");
    }

    @OnClick({R.id.btnSubmit, R.id.tvOrderTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvOrderTime:
                // The picker opens at the current time and has the current time as its minimum, so
                // no past date can be chosen; the chosen date is formatted with
                // AppUtils.applyDateFormat into tvOrderTime, whose text is later sent as the order
                // time.
                new SlideDateTimePicker.Builder(getActivity().getSupportFragmentManager()).setListener(new SlideDateTimeListener() {
                    @Override
                    public void onDateTimeSet(Date date) {
                        tvOrderTime.setText(AppUtils.applyDateFormat(date));
                    }
                })
                        .setInitialDate(new Date())
                        .setMinDate(new Date())
                        .build()
                        .show();
                break;

            case R.id.btnSubmit:
                String getName=ewcName.getContent();
                String getPhone=ewcPhone.getContent();
                String getCompanyName=ewcCompanyName.getContent();
                String getSquare=ewcSquare.getContent();
                String getOrderTime=tvOrderTime.getText().toString();
                String getStartAddress=ewcStartAddress.getContent();
                String getEndAddress=ewcEndAddress.getContent();
                String getMark=ewcMark.getContent();
                // Each of the six required widgets must report isChecked; the remark is not
                // tested. If any of them fails, this method shows no message of its own.
                if(ewcName.isChecked()&&ewcPhone.isChecked()&&ewcCompanyName.isChecked()&&ewcSquare.isChecked()&&ewcStartAddress.isChecked()&&ewcEndAddress.isChecked()){
                    // The order time is a plain TextView with no checker, so empty text is the
                    // only sign that no date has been picked yet.
                    if (!"".equals(tvOrderTime.getText().toString())){
                        // Arguments follow applyOceanOrder's order: the container count goes in as
                        // quality, and the start and end addresses go in as address and
                        // endaddress.
                        oceanOrder(ewcName.getContent(),ewcPhone.getContent(),ewcCompanyName.getContent(),ewcSquare.getContent(),tvOrderTime.getText().toString(),ewcStartAddress.getContent(),ewcEndAddress.getContent(),ewcMark.getContent());
                    }else {
                        Toast.makeText(getActivity(),"请选择订舱时间.",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    private void oceanOrder(String name,String mobile,String companyName,String quality,String ordertime,String address,String endaddress,String note) {
        ApiService.applyOceanOrder(name,mobile,companyName,quality,ordertime,address,endaddress,note, new OkHttpClientManager.ResultCallback<BaseResult>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                // Any transport failure gets the same generic toast, and the form stays filled in
                // so the user can submit again.
                Toast.makeText(getActivity(),"提交失败,请检查网络后重试",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(BaseResult response) {
                // A code of 0 means the order was accepted; any other code shows the server's
                // message and keeps the form open.
                if(response.getCode()==0){
                    Toast.makeText(getActivity(),"申请成功",Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }else{
                    Toast.makeText(getActivity(),response.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        },OceanOrderActivityFragment.this);
    }

    /**
     * A failed request is ignored, so tvInfo keeps the text from the layout.
     */
    private void getLicense(String service){
        ApiService.getLicense(service, new OkHttpClientManager.ResultCallback<LicenseReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception exp) {
            }

            @Override
            public void onResponse(LicenseReturn response) {
                if (response.getCode() == 0) {
                    // On success the license content from retval replaces tvInfo's text.
                    tvInfo.setText(response.getRetval().getContent());
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        },OceanOrderActivityFragment.this);
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super nulls the view fields while the views are being torn down, so
        // later use of a field fails instead of reaching a dead view.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
