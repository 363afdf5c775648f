package com.garrilix.newfarmer.ui.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.fragment.mine.MineAddressFragment;

/**
 * 收货地址（结算中心选择收货地址）
 */
public class MineAddressActivity extends FragmentActivity {

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_address);
        if (savedInstanceState == null) {
            // "MODE" is a String here ("chooseAddress"); "position" is the store row the chosen
            // address belongs to and comes back in the "chooseAddress" event.
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container, MineAddressFragment.newInstance(getIntent().getStringExtra("MODE"), getIntent().getIntExtra("position", -1)));
            fragmentTransaction.commit();
        }
    }

    /**
     * Opens the new-address form on the back stack; the form returns with onBackPressed and the
     * address list reloads.
     */
    public void startFragment(Fragment fragment) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
        fragmentTransaction.commit();
    }
}
