package com.peltelin.driver.order_serving;

import android.os.Bundle;

import java.lang.ref.WeakReference;

import androidx.fragment.app.FragmentActivity;

import com.didi.map.sdk.assistant.orange.IOrangePresenter;
import com.peltelin.driver.R;

/**
 * The serving page: hosts the serving view of the current order.
 */
public class ServingActivity extends FragmentActivity {

    private static WeakReference<ServingActivity> sShown = new WeakReference<>(null);

    final ServingOrangePresenter voice = new ServingOrangePresenter(this);

    /** The serving page that is open, or null. */
    static ServingActivity shown() {
        ServingActivity a = sShown.get();
        return a == null || a.isFinishing() ? null : a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sShown = new WeakReference<>(this);
        setContentView(R.layout.serving_activity);
        voice.onCreate(new IOrangePresenter.CreateParams(null, null, findViewById(android.R.id.content)));
        if (savedInstanceState == null) {
            ServingFragment fragment = new ServingFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.serving_container, fragment).commitNow();
        }
    }

    /** The voice assistant listens for its wake-up word while the serving page is in front. */
    @Override
    protected void onResume() {
        super.onResume();
        voice.onResume();
    }

    @Override
    protected void onPause() {
        voice.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        voice.onDestroy();
        if (sShown.get() == this) sShown.clear();
        super.onDestroy();
    }
}
