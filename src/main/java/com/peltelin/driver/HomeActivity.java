package com.peltelin.driver;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * The launcher page: the driver's home.
 */
public class HomeActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }
}
