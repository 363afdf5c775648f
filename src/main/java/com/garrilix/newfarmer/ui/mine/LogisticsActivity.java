/*
 * Picks one fragment for the user's logistics status and places it in R.id.container. onCreate
 * reads the int extra "MODE", and controller maps it. -1 shows the application form. 0 and 3 show
 * the review-state page with different labels. 1 shows the order list. 2 or any other value
 * finishes the activity.
 */
package com.garrilix.newfarmer.ui.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.fragment.mine.logistics.GrabOrderListFragment;
import com.garrilix.newfarmer.fragment.mine.seller.ApplySellerFragment;
import com.garrilix.newfarmer.fragment.mine.seller.WaitToReviewFragment;

/**
 * 物流相关状态入口
 */
public class LogisticsActivity extends FragmentActivity {

    /**
     * Values of the MODE extra. CLOSED and unknown values close the screen.
     */
    public static final int NEED_APPLY = -1;//未申请
    public static final int WAIT = 0;//待审核
    public static final int CLOSED = 2;//已关闭
    public static final int APPLY_SUCCESS = 1;//申请成功
    public static final int REFUSED = 3;//已拒绝


    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);
        if (getIntent().getExtras() != null) {
            // getInt returns 0 when the bundle lacks MODE, so extras without it land on WAIT.
            controller(getIntent().getExtras().getInt("MODE"));
        } else {
            finish();
        }
    }

    private void controller(int mode) {
        switch (mode) {
            case NEED_APPLY:
                showFragment(ApplySellerFragment.newInstance(ApplySellerFragment.APPLY_LOGISTCS, false));
                break;
            case WAIT:
                // WAIT and REFUSED share this fragment type. Only the label text and the final
                // boolean differ: false here, true for REFUSED.
                showFragment(WaitToReviewFragment.newInstance(2, "审核中", false));
                break;
            case APPLY_SUCCESS:
                showFragment(GrabOrderListFragment.newInstance("",""));
                break;
            case REFUSED:
                showFragment(WaitToReviewFragment.newInstance(2, "已拒绝", true));
                break;
            case CLOSED:
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    public void showFragment(Fragment fragment) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Same as showFragment(Fragment), but it can push the transaction onto the back stack under
     * the fragment's simple class name. Back then undoes the replace instead of leaving the
     * activity.
     */
    public void showFragment(Fragment fragment, boolean isAddToStack) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        if (isAddToStack) {
            fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.commit();
    }
}
