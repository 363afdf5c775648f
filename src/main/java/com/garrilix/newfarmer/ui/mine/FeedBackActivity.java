/*
 * Collects feedback text and sends it through ApiService.feedBack. A submit click runs getValue,
 * which rejects empty input with a toast, and then posts the text. On a response code of 0 the
 * keyboard is hidden and the screen closes; otherwise the server's message is shown. Requests are
 * tagged with this activity so onDestroy can cancel them before the views are unbound.
 */
package com.garrilix.newfarmer.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.BaseResult;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.squareup.okhttp.Request;

/**
 * 意见反馈页面
 */
public class FeedBackActivity extends FragmentActivity {

    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.etContent)
    EditText etContent;

    /**
     * Set in initView and used in onResponse to hide the keyboard after a successful send.
     */
    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        imm= (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        generalHeadLayout.setTitle("意见反馈");
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.btnSubmit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                if (getValue()) {
                    feedBack(etContent.getText().toString());
                }
                break;
        }
    }

    /**
     * Returns false and shows a prompt toast when the field is empty. Text made only of spaces
     * passes this check.
     */
    private boolean getValue() {
        boolean flag = true;
        if (TextUtils.isEmpty(etContent.getText().toString())) {
            flag = false;
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
        }
        return flag;
    }

    private void feedBack(String content) {
        ApiService.feedBack(content, new OkHttpClientManager.ResultCallback<BaseResult>(this) {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(FeedBackActivity.this, "反馈失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(BaseResult response) {
                // A code of 0 is treated as success. Any other code leaves the screen open with
                // the server's message so the user can resend.
                if (response.getCode() == 0) {
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(etContent.getApplicationWindowToken() , 0);
                    }
                    Toast.makeText(FeedBackActivity.this, "反馈成功", Toast.LENGTH_SHORT).show();
                    FeedBackActivity.this.finish();
                } else {
                    Toast.makeText(FeedBackActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling by the tag passed to feedBack keeps a pending response from reaching the
        // views after unbind.
        OkHttpClientManager.cancelTag(this);
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
