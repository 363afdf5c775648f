/*
 * One fragment serves both sign-up and password reset, chosen by the first argument string:
 * MODE_REGISTER selects sign-up, and any other value, including none, selects reset. After the
 * view is bound, initView sets the header and button text, gates the send-code button on an
 * 11-character phone entry and prepares a 30-second countdown. Clicks on the send-code and submit
 * buttons pass through validData and then reach one of four ApiService calls, where result code 0
 * counts as success. The phone watcher, the countdown and the SMS callbacks all toggle the
 * send-code button, and pending requests and the countdown are cancelled when the view is
 * destroyed.
 */
package com.garrilix.newfarmer.fragment.usr;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.BaseResult;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.utils.UserUtils;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.squareup.okhttp.Request;

import java.util.Timer;

/**
 * 忘记密碼
 */
public class ForgetPasswordActivityFragment extends Fragment {

    /**
     * Argument keys written by newInstance and read back in onCreate; the value under ARG_PARAM1
     * decides the flow.
     */
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    /**
     * Only MODE_REGISTER is ever compared, so MODE_RESET and any other value both lead to the
     * reset path.
     */
    public static final String MODE_REGISTER = "MODE_REGISTER";
    public static final String MODE_RESET = "MODE_RESET";

    @BindString(R.string.nextStep) String nextStep;
    @BindString(R.string.forgetPassword_01) String title;
    @BindString(R.string.back)
    String back;


    @Bind(R.id.btnSendSMS) Button btnSendSMS;
    @Bind(R.id.etSMSCode) EditText etSMSCode;
    @Bind(R.id.etPassword) EditText etPassword;

    @Bind(R.id.generalHeadLayout) GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.ivLogo) ImageView ivLogo;
    @Bind(R.id.etPhone) EditText etPhone;
    @Bind(R.id.ll_01) LinearLayout ll01;
    @Bind(R.id.btnRegister) Button btnRegister;

    private String mParam1;
    private String mParam2;

    /**
     * Created in initView on each view creation, started only after a successful SMS request,
     * cancelled in onDestroyView.
     */
    private CountDownTimer countDownTimer;

    /**
     * Extra condition the phone watcher checks before enabling the send-code button.
     */
    private boolean canSend = true;

    private Timer tim;

    /**
     * Arguments persist across fragment recreation, and onCreate copies them into mParam1 and
     * mParam2.
     */
    public static ForgetPasswordActivityFragment newInstance(String param1, String param2) {
        ForgetPasswordActivityFragment fragment = new ForgetPasswordActivityFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ForgetPasswordActivityFragment() {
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
        View containerView = inflater.inflate(R.layout.fragment_forget_password, container, false);
        // Binding has to finish before onViewCreated, because initView uses the bound views
        // directly.
        ButterKnife.bind(this, containerView);
        return containerView;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView(){
        // The back button closes the whole host activity, not just this fragment.
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        if (MODE_REGISTER.equals(mParam1)){
            generalHeadLayout.setTitle("注册");
            btnRegister.setText("注册");
        }else {
            generalHeadLayout.setTitle("重置密码");
            btnRegister.setText("提交");
        }
        // Starts disabled; the watcher below turns it on once the phone field holds exactly 11
        // characters, so 10 keeps it off and an eleventh character enables it.
        btnSendSMS.setEnabled(false);
        btnSendSMS.setClickable(false);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is tested here; the number format is checked later by validData.
                if (s.toString().length() == 11 && canSend){
                    btnSendSMS.setEnabled(true);
                    btnSendSMS.setClickable(true);
                }else {
                    btnSendSMS.setEnabled(false);
                    btnSendSMS.setClickable(false);
                }
            }
        });
        // Runs for 30000 ms and ticks every 1000 ms.
        countDownTimer = new CountDownTimer(1000 * 30, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 15400 ms left shows 15. Disabling on every tick
                // also overrides the watcher if an edit re-enables the button mid-countdown.
                btnSendSMS.setText(millisUntilFinished / 1000 + "秒后重发");
                btnSendSMS.setEnabled(false);
                btnSendSMS.setClickable(false);
            }

            @Override
            public void onFinish() {
                // Re-enables the button whatever the phone field now holds.
                btnSendSMS.setEnabled(true);
                btnSendSMS.setClickable(true);
                btnSendSMS.setText("重新发送");
            }
        };
    }

    /**
     * Checks the phone, then the code and password, and returns false if any check fails. errorMsg
     * keeps the last failing message, so an empty code together with an empty password toasts only
     * the password message.
     */
    private boolean validData(boolean isCheckCode){
        String errorMsg = "";
        boolean rightData = true;
        String phoneNum = etPhone.getText().toString();
        String smsCode = etSMSCode.getText().toString();
        String password = etPassword.getText().toString();

        if(TextUtils.isEmpty(phoneNum)){
            rightData = false;
            errorMsg = "请输入手机号";
        }else if (!(rightData = UserUtils.isMobileNO(phoneNum))){
            errorMsg = "请输入正确的手机号";
        }

        // The code and password are checked only for submit; the send-code click passes false.
        if (isCheckCode){
            if(TextUtils.isEmpty(smsCode)){
                rightData = false;
                errorMsg = "请输入验证码";
            }
            if (TextUtils.isEmpty(password)){
                rightData = false;
                errorMsg = "请输入密码";
            }

        }

        if (!rightData){
            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_LONG).show();
        }

        return rightData;
    }

    /**
     * Both buttons arrive here through the binder, and the view id picks the branch.
     */
    @OnClick({R.id.btnSendSMS,R.id.btnRegister})
    public void _onClick(View v){
        if (v.getId() == R.id.btnSendSMS){
            if (validData(false)){
                // The button is disabled before the request so it cannot be sent twice. The
                // callbacks re-enable it on failure, and on success the countdown takes over.
                btnSendSMS.setEnabled(false);
                btnSendSMS.setClickable(false);
                // Any text set here is replaced by the countdown text once a send succeeds.
                btnSendSMS.setText("重新发送");
                if (MODE_REGISTER.equals(mParam1)){
                    getSMSCode();
                }else {
                    getReSetSMSCOde();
                }
            }
        }else if (v.getId() == R.id.btnRegister){
            if (validData(true)){
                if (MODE_REGISTER.equals(mParam1)){
                    regist();
                }else {
                    resetPwd();
                }
            }
        }
    }

    private void getReSetSMSCOde() {
        // Passing this as the last argument ties the request to the tag that onDestroyView
        // cancels.
        ApiService.getResetSMSCode(etPhone.getText().toString().trim(), new OkHttpClientManager.ResultCallback<BaseResult>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                btnSendSMS.setEnabled(true);
                btnSendSMS.setClickable(true);
                Toast.makeText(getActivity(),e.getMessage(),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(BaseResult s) {


                // A nonzero code counts as failure; its server message is shown and the button is
                // re-enabled for another try.
                if(s.getCode() == 0){
                    countDownTimer.start();
                    Toast.makeText(getActivity(),"发送成功",Toast.LENGTH_SHORT).show();
                }else {
                    btnSendSMS.setEnabled(true);
                    btnSendSMS.setClickable(true);
                    Toast.makeText(getActivity(),s.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        },this);
    }

    /**
     * On success the activity is closed. On error or a nonzero code the screen stays open, so the
     * user can correct the input and submit again.
     */
    private void regist(){
        ApiService.regist(etPhone.getText().toString().trim(), etPassword.getText().toString().trim(),
                etSMSCode.getText().toString().trim(), new OkHttpClientManager.ResultCallback<BaseResult>(getActivity()) {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(getActivity(),e.getMessage(),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(BaseResult s) {

                        if(s.getCode() == 0){
                            Toast.makeText(getActivity(),"注册成功",Toast.LENGTH_SHORT).show();
                            getActivity().finish();
                        }else {
                            Toast.makeText(getActivity(),s.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }
                },this);

    }

    /**
     * Same flow as regist, but it calls the reset endpoint with the same three trimmed values.
     */
    private void resetPwd(){
        ApiService.resetPwd(etPhone.getText().toString().trim(), etPassword.getText().toString().trim(),
                etSMSCode.getText().toString().trim(), new OkHttpClientManager.ResultCallback<BaseResult>(getActivity()) {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(getActivity(),e.getMessage(),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(BaseResult s) {

                        if(s.getCode() == 0){
                            Toast.makeText(getActivity(),"重置成功",Toast.LENGTH_SHORT).show();
                            getActivity().finish();
                        }else {
                            Toast.makeText(getActivity(),s.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }
                },this);

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tim != null){
            tim.cancel();
            tim = null;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // cancelTag(this) matches the tag passed to every ApiService call here. Cancelling the
        // countdown stops onTick from touching the button after the view is gone.
        OkHttpClientManager.cancelTag(this);
        countDownTimer.cancel();
    }

    /**
     * Registration counterpart of getReSetSMSCOde, with the same enable, countdown and toast
     * handling.
     */
    private void getSMSCode(){
        ApiService.getSMSCode(etPhone.getText().toString().trim(), new OkHttpClientManager.ResultCallback<BaseResult>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                btnSendSMS.setEnabled(true);
                btnSendSMS.setClickable(true);
                Toast.makeText(getActivity(),e.getMessage(),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(BaseResult s) {


                if(s.getCode() == 0){

                    countDownTimer.start();
                    Toast.makeText(getActivity(),"发送成功",Toast.LENGTH_SHORT).show();
                }else {
                    btnSendSMS.setEnabled(true);
                    btnSendSMS.setClickable(true);
                    Toast.makeText(getActivity(),s.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        },this);
    }
}
