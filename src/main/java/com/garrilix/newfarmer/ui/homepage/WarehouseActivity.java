/*
 * Shows the activity_warehouse layout as a plain screen with no further setup or behavior.
 */
package com.garrilix.newfarmer.ui.homepage;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.garrilix.newfarmer.R;

public class WarehouseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouse);
    }
}
