package com.garrilix.newfarmer.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.fragment.mine.AccountCenterFragment;

/**
 * 账户中心
 */
public class AccountCenterActivity extends FragmentActivity {

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_center);
        // After a recreation the fragment manager has already restored the screens.
        if (savedInstanceState == null) {
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container, AccountCenterFragment.newInstance(getIntent().getStringExtra("userHead"), ""));
            fragmentTransaction.commit();
        }
    }

    /**
     * Opens a sub screen of the account centre. It is put on the back stack, so Back (and the
     * fragments' own onBackPressed) returns to the screen before, whose view is created again.
     */
    public void addFragment(Fragment fragment) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
        fragmentTransaction.commit();
    }

    /**
     * super routes the results of requests started by a fragment (the head image picker) back to
     * that fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
