/*
 * The main tabbed screen, which swaps a fragment into its container frame as the bottom radio tabs
 * change. ButterKnife binds the views and routes tab checks to mOnCheckedChanged. For the first
 * three tabs it replaces the fragment directly; for shop cart and mine it first asks UserUtils
 * whether a user is logged in. A refused tab is undone by re-checking the last accepted tab,
 * stored in currentChoosenTab. From onCreate to onDestroy, other code can switch tabs by posting
 * an int id under the changeTab EventBus tag.
 */
package com.garrilix.newfarmer.ui.index;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.fragment.index.GoodsFragment;
import com.garrilix.newfarmer.fragment.index.HomePageFragment;
import com.garrilix.newfarmer.fragment.index.MineFragment;
import com.garrilix.newfarmer.fragment.index.NeedsFragment;
import com.garrilix.newfarmer.fragment.index.ShopCartFragment;
import com.garrilix.newfarmer.fragment.usr.ForgetPasswordActivityFragment;
import com.garrilix.newfarmer.utils.AppUtils;
import com.garrilix.newfarmer.utils.UserUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ContainerActivity extends FragmentActivity {

    @Bind(R.id.container)
    FrameLayout container;
    @Bind(R.id.ibHomePage)
    RadioButton ibHomePage;
    @Bind(R.id.ibGoods)
    RadioButton ibGoods;
    @Bind(R.id.ibNeeds)
    RadioButton ibNeeds;
    @Bind(R.id.ibShopCart)
    RadioButton ibShopCart;
    @Bind(R.id.ibMine)
    RadioButton ibMine;
    @Bind(R.id.rg_menu)
    RadioGroup rg_menu;
    // 整个窗口宽度
    public static int windowWidth = 0;
    /**
     * Id of the last tab whose fragment was shown. It starts on the home tab to match the fragment
     * that onCreate shows.
     */
    private int currentChoosenTab = R.id.ibHomePage;
    public FrameLayout getContainer() {
        return container;
    }

    public RadioButton getIbHomePage() {
        return ibHomePage;
    }

    public RadioButton getIbGoods() {
        return ibGoods;
    }

    public RadioButton getIbNeeds() {
        return ibNeeds;
    }

    public RadioButton getIbShopCart() {
        return ibShopCart;
    }

    public RadioButton getIbMine() {
        return ibMine;
    }

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    private ForgetPasswordActivityFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        // Views are bound before registering with EventBus, so rg_menu is set by the time a
        // changeTab event can run.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        showFragment(HomePageFragment.newInstance("", ""));
        // Kept in a public static field so other classes can read the width without holding a
        // reference to this activity.
        windowWidth = AppUtils.getWindowsWidth(this);
    }

    public void showFragment(Fragment fragment) {
        fragmentManager = this.getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment);
        // Allowing state loss lets a switch go through even after the state is saved. The cost is
        // that such a switch can be forgotten if the activity is recreated.
        fragmentTransaction.commitAllowingStateLoss();
    }
    @OnCheckedChanged({R.id.ibHomePage, R.id.ibGoods, R.id.ibNeeds, R.id.ibShopCart, R.id.ibMine})
    public void mOnCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking the previous button also fires this callback, so only the newly checked
        // button is handled.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.ibHomePage:
                    currentChoosenTab = R.id.ibHomePage;
                    showFragment(HomePageFragment.newInstance("", ""));
                    break;
                case R.id.ibGoods:
                    currentChoosenTab = R.id.ibGoods;
                    showFragment(GoodsFragment.newInstance("", ""));
                    break;
                case R.id.ibNeeds:
                    currentChoosenTab = R.id.ibNeeds;
                    showFragment(NeedsFragment.newInstance("", ""));
                    break;
                case R.id.ibShopCart:
                    // The tapped tab stays checked while the login check runs. On refusal the
                    // previous tab is re-checked after 500 ms. Example: from Goods, tapping shop
                    // cart while logged out leaves currentChoosenTab at ibGoods, so ibGoods is
                    // re-checked and shows a new GoodsFragment.
                    UserUtils.loginValid(new UserUtils.LoginValidListener() {
                        @Override
                        public void checker(boolean isLogin) {
                            if (isLogin) {
                                // currentChoosenTab changes only once access is granted, so a
                                // refused tab never becomes the restore target.
                                currentChoosenTab = R.id.ibShopCart;
                                showFragment(ShopCartFragment.newInstance("", ""));
                            } else {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        rg_menu.check(currentChoosenTab);
                                    }
                                }, 500);

                            }
                        }
                    });
                    break;
                case R.id.ibMine:
                    // The same login gate and 500 ms restore as the shop cart tab.
                    UserUtils.loginValid(new UserUtils.LoginValidListener() {
                        @Override
                        public void checker(boolean isLogin) {
                            if (isLogin) {
                                currentChoosenTab = R.id.ibMine;
                                showFragment(MineFragment.newInstance("", ""));
                            } else {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        rg_menu.check(currentChoosenTab);
                                    }
                                }, 500);
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }

    }

    @Subscriber(tag = "changeTab")
    public void changeTab(final int ibId) {
        // Checking the button fires mOnCheckedChanged just like a tap, so the login gate still
        // applies when ibId is ibShopCart or ibMine.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                rg_menu.check(ibId);
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so changeTab events stop reaching this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
