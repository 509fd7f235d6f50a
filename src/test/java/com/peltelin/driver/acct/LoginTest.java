/*
 * Exercises the login flow between HomeActivity, OneLoginActivity and the login store, using
 * Robolectric's record of started activities to see which page each action opens. Login state is
 * set directly through LoginStore.setUid and saveLoginInfo. tearDown logs out after each test so
 * state does not carry into the next one. LoginApi counts a driver as logged in only when a uid
 * was set along with the saved login info. Business login and set-phone both go to the login page
 * first.
 */
package com.peltelin.driver.acct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.business.api.LoginApi;
import com.didi.unifylogin.api.OneLoginFacade;
import com.didi.unifylogin.entrance.BizAuthorActivity;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.store.LoginStore;
import com.peltelin.driver.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * This is the application through which activity starts are recorded.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        OneLoginFacade.getAction().logout(app);
    }

    /**
     * Pops the next activity started through the application, or returns null if none was started
     * since the last call.
     */
    private Intent nextPage() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void homePageOpensLoginWithTheLegalTermsWhenLoggedOut() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        Intent intent = nextPage();
        assertEquals(OneLoginActivity.class.getName(), intent.getComponent().getClassName());

        OneLoginActivity page = Robolectric.buildActivity(OneLoginActivity.class, intent).setup().get();
        // The login layout is read by position: the second child of the first content child is the
        // agreement link.
        LinearLayout content = (LinearLayout) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        TextView link = (TextView) content.getChildAt(1);
        assertEquals("Driver service agreement", link.getText().toString());
        link.performClick();
        // Clicking the link starts a view whose data is the agreement address.
        assertEquals("http://127.0.0.1:8080/agreement/service", shadowOf(page).getNextStartedActivity().getDataString());
        // opening the page logs nobody in
        assertFalse(OneLoginFacade.getStore().isLoginNow());
        assertFalse(LoginApi.getInstance().isLogin());

        // a logged-in driver goes straight to the home page
        LoginStore.getInstance().setUid("42");
        // With both a uid and login info saved, HomeActivity starts nothing, so nextPage returns
        // null.
        LoginStore.getInstance().saveLoginInfo("ticket-1", null, 0, 1);
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertNull(nextPage());
    }

    @Test
    public void aLoginAnswerWithoutUidIsIgnoredAndTheHomePageOffersLoginAgain() {
        // Login info saved without a uid leaves LoginApi reporting logged out.
        LoginStore.getInstance().saveLoginInfo("ticket-1", null, 0, 1);
        assertFalse(LoginApi.getInstance().isLogin());
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(OneLoginActivity.class.getName(), nextPage().getComponent().getClassName());
    }

    @Test
    public void loginAndLogoutReachTheAppLoginState() {
        LoginStore.getInstance().setUid("42");
        LoginStore.getInstance().saveLoginInfo("ticket-1", "refresh", 0, 1);
        assertTrue(LoginApi.getInstance().isLogin());
        assertEquals("42", LoginApi.getInstance().getUid());

        // A logout clears both the store's flag and LoginApi's view of it.
        OneLoginFacade.getAction().logout(app);
        assertFalse(OneLoginFacade.getStore().isLoginNow());
        assertFalse(LoginApi.getInstance().isLogin());
    }

    @Test
    public void bizLoginOpensLoginWhenLoggedOutAndAuthorizationWhenNotAuthorized() {
        // Biz id 7 is checked in three states. Logged out opens the login page, logged in but not
        // authorized opens BizAuthorActivity, and after authorizeBiz(7) nothing starts.
        OneLoginFacade.getAction().startBizLogin(app, 7);
        assertEquals(OneLoginActivity.class.getName(), nextPage().getComponent().getClassName());

        LoginStore.getInstance().setUid("42");
        LoginStore.getInstance().saveLoginInfo("ticket-1", null, 0, 1);
        OneLoginFacade.getAction().startBizLogin(app, 7);
        assertEquals(BizAuthorActivity.class.getName(), nextPage().getComponent().getClassName());

        LoginStore.getInstance().authorizeBiz(7);
        OneLoginFacade.getAction().startBizLogin(app, 7);
        assertEquals(null, nextPage());
    }

    @Test
    public void setPhoneAsksForLoginFirst() {
        // With nobody logged in, set-phone starts the login page instead.
        OneLoginFacade.getAction().startSetPhone(app, null);
        assertEquals(OneLoginActivity.class.getName(), nextPage().getComponent().getClassName());
    }
}
