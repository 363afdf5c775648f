/*
 * Places a RankingFragment, created with two empty string arguments, into the R.id.container view
 * of the ranking layout.
 */
package com.garrilix.newfarmer.ui.homepage;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.fragment.homepage.RankingFragment;

/**
 * 销量排行
 */
public class RankingActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because the transaction below needs R.id.container to
        // exist.
        setContentView(R.layout.activity_ranking);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container before adding this one.
        fragmentTransaction.replace(R.id.container, RankingFragment.newInstance("", ""));
        fragmentTransaction.commit();
    }
}
