/*
 * Checks that Robolectric's application is HHDriverApplication's instance, that it set the default
 * host at start, and that HomeActivity can be created and reach RESUMED.
 */
package com.peltelin.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.lifecycle.Lifecycle;

import com.didi.sdk.business.api.NetHostProvider;
import com.peltelin.driver.app.HHDriverApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsAndHomePageResumes() {
        assertSame(RuntimeEnvironment.getApplication(), HHDriverApplication.getInstance());
        // Default host set by the application; other tests replace it with a mock server URL.
        assertEquals("http://127.0.0.1:8080", NetHostProvider.getInstance().getHost());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(Lifecycle.State.RESUMED, home.getLifecycle().getCurrentState());
    }
}
