package com.peltelin.driver;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import ug.ServingManager;

/**
 * The launcher page: the driver's home.
 */
public class HomeActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // an order in service takes the driver back to the serving page
        if (ServingManager.getInstance().canEnterServing(this)) {
            ServingManager.getInstance().enterServing(this, "home");
        }
    }
}
