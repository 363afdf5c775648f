/*
 * Hosts SearchFragment in the container and passes it the intent's "param1" and "param2" extras.
 * The fragment is added on every onCreate without checking savedInstanceState, so after a
 * recreation the restored fragment is replaced by a new one.
 */
package com.garrilix.newfarmer.ui.homepage;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.fragment.homepage.SearchFragment;

/**
 * 搜索
 */
public class SearchActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Both params default to "" (never null): SearchFragment shows the hot goods when param1
        // is "" and searches with conditions[param1] = param2 otherwise.
        String param1 = "";
        String param2 = "";
        if (getIntent().getExtras() != null) {
            param1 = getIntent().getExtras().getString("param1", "");
            param2 = getIntent().getExtras().getString("param2", "");
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace, not add, so any fragment already in the container is removed first.
        fragmentTransaction.replace(R.id.container, SearchFragment.newInstance(param1, param2));
        fragmentTransaction.commit();
    }
}
