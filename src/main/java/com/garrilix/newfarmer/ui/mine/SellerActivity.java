/*
 * Turns a seller's shop status, passed as the MODE extra, into one fragment in the container: the
 * seller application form, a review page for waiting or refused, or the shop page. A closed
 * status, an unknown value or missing extras end the activity at once.
 */
package com.garrilix.newfarmer.ui.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.fragment.mine.seller.ApplySellerFragment;
import com.garrilix.newfarmer.fragment.mine.seller.MyShopFragment;
import com.garrilix.newfarmer.fragment.mine.seller.WaitToReviewFragment;

public class SellerActivity extends FragmentActivity {

    /**
     * These status codes are compared with the MODE extra in controller; of the five, only
     * APPLY_SUCCESS is public.
     */
    private static final int CLOSED = 2;

    private static final int WAIT = 0;

    public static final int APPLY_SUCCESS = 1;

    private static final int REFUSED = 3;

    private static final int NEED_APPLY = -1;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller);
        // If extras exist but contain no MODE, getInt returns 0, which equals WAIT, so the pending
        // review page is shown.
        if (getIntent().getExtras() != null)
            controller(getIntent().getExtras().getInt("MODE"));
        else
            finish();
    }

    private void controller(int mode) {
        switch (mode) {
            case NEED_APPLY:
                showFragment(ApplySellerFragment.newInstance(ApplySellerFragment.APPLY_SHOPER, false));
                break;
            case WAIT:
                // Waiting and refused use the same fragment with a different status label; the
                // final flag is true only for REFUSED.
                showFragment(WaitToReviewFragment.newInstance(1, "待审核", false));
                break;
            case APPLY_SUCCESS:
                showFragment(MyShopFragment.newInstance("", ""));
                break;
            case CLOSED:
                finish();
                break;
            case REFUSED:
                showFragment(WaitToReviewFragment.newInstance(1, "已拒绝", true));
                break;
            default:
                finish();
                break;
        }
    }

    public void showFragment(Fragment nowFragment) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, nowFragment);
        fragmentTransaction.commit();
    }

    /**
     * Calling addToBackStack before replace is fine: it marks the whole transaction, which is
     * recorded when it is committed.
     */
    public void showFragment(Fragment nowFragment, boolean isNeedAddToBackStack) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        if (isNeedAddToBackStack) {
            fragmentTransaction.addToBackStack(nowFragment.getClass().getSimpleName());
        }
        fragmentTransaction.replace(R.id.container, nowFragment);
        fragmentTransaction.commit();
    }

}
