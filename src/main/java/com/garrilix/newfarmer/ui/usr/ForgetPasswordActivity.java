/*
 * Hosts ForgetPasswordActivityFragment in the container and passes it the intent's ARG_PARAM1
 * extra as the first argument and "" as the second.
 */
package com.garrilix.newfarmer.ui.usr;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.fragment.usr.ForgetPasswordActivityFragment;

/**
 * 忘记密码 / 注册
 */
public class ForgetPasswordActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Only on the first creation; after a recreation the fragment manager has already restored
        // the fragment.
        if (savedInstanceState == null) {
            // "param1" is ForgetPasswordActivityFragment.MODE_REGISTER or MODE_RESET.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, ForgetPasswordActivityFragment.newInstance(
                            getIntent().getStringExtra(ForgetPasswordActivityFragment.ARG_PARAM1), ""))
                    .commit();
        }
    }
}
