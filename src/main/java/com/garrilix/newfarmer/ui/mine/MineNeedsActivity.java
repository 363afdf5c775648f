/*
 * Shows MineNeedsFragment in R.id.container and passes the int extra "MODE" as its key. key stays
 * 0 when the intent has no extras, so this screen opens even without a mode instead of closing.
 */
package com.garrilix.newfarmer.ui.mine;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.fragment.mine.MineNeedsFragment;

/**
 * 我的需求相关
 */
public class MineNeedsActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_needs);
        int key = 0;
        if (getIntent().getExtras() != null) {
            key = getIntent().getExtras().getInt("MODE");
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, MineNeedsFragment.newInstance(key, ""));
        fragmentTransaction.commit();
    }
}
