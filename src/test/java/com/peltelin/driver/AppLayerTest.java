package com.peltelin.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.didi.sdk.business.api.AppHolder;
import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.AppListener;
import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.BusinessPageResolver;
import com.didi.sdk.business.api.BusinessTracker;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.FeatureManager;
import com.didi.sdk.business.api.ListenerRegistry;
import com.didi.sdk.business.api.LoginApi;
import com.didi.sdk.business.api.PageRouter;
import com.didi.sdk.business.api.PermissionRequest;
import com.didi.sdk.business.api.PermissionRequester;
import com.didi.sdk.business.api.ToggleService;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The app layer as HHDriverApplication sets it up. */
@RunWith(RobolectricTestRunner.class)
public class AppLayerTest {

    @After
    public void tearDown() {
        LoginApi.getInstance().logout();
    }

    @Test
    public void startTracksPagesAndKnowsTheLauncher() {
        assertSame(RuntimeEnvironment.getApplication(), AppHolder.getInstance().getApp());
        assertEquals(HomeActivity.class, PageRouter.getInstance().getLauncherPageClz());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), AppInfo.getInstance().getPackageName());
        assertNull(AppHolder.getInstance().getTopActivity());

        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        assertSame(home.get(), AppHolder.getInstance().getCurrentActivity());
        ActivityController<HomeActivity> second = Robolectric.buildActivity(HomeActivity.class).setup();
        assertSame(second.get(), PageRouter.getInstance().getTopActivity());

        second.pause().stop().destroy();
        assertSame(home.get(), AppHolder.getInstance().getTopActivity());
        home.pause();
        // no page resumed: the current page falls back to the top one
        assertSame(home.get(), AppHolder.getInstance().getCurrentActivity());
        home.stop().destroy();
        assertNull(AppHolder.getInstance().getCurrentActivity());
    }

    @Test
    public void appStateListenersHearForegroundAndBackground() {
        List<Boolean> states = new ArrayList<>();
        AppListener.Listener listener = states::add;
        ListenerRegistry.getInstance().register(listener);
        ListenerRegistry.getInstance().register(listener);
        try {
            ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
            ActivityController<HomeActivity> second = Robolectric.buildActivity(HomeActivity.class).setup();
            home.pause().stop();
            second.pause().stop();
            assertEquals(List.of(true, false), states);
        } finally {
            ListenerRegistry.getInstance().unregister(listener);
        }
    }

    @Test
    public void dialogButtonsReachTheCallback() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        DialogServiceProvider.DialogInfo info = new DialogServiceProvider.DialogInfo.Builder()
                .setTitle("t").setContent("c")
                .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder().setType(2).setText("no").build())
                .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder().setType(1).setText("yes").build())
                .build();
        DialogServiceProvider.DialogCallback<Object> callback = new DialogServiceProvider.DialogCallback<Object>() {
            @Override
            public void onConfirm(String oid, Object response, String key) {
                calls.add("confirm");
            }

            @Override
            public void onCancel(String oid, Object response, String key) {
                calls.add("cancel");
            }
        };

        BusinessApi.getInstance().showDialog(home, info, callback);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BusinessApi.getInstance().showDialog(home, info, callback);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("confirm", "cancel"), calls);
    }

    @Test
    public void loadingShowsOnTheTopPageUntilHidden() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        BusinessApi.loadingHelper().showLoading();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BusinessApi.getLoadingView().isShowing());
        BusinessApi.getInstance().hideLoading();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(BusinessApi.getLoadingView().isShowing());
    }

    @Test
    public void permissionIsDeniedWithNoPageToAskFrom() {
        List<String> outcome = new ArrayList<>();
        PermissionRequester requester = PermissionRequester.getInstance();
        requester.requestPermission(requester.getPermissionHost().getNotificationPermission(), new PermissionRequest.Callback() {
            @Override
            public void onPermissionGranted(PermissionRequest.Permission permission) {
                outcome.add("granted");
            }

            @Override
            public void onPermissionDenied(PermissionRequest.Permission permission) {
                outcome.add("denied");
            }
        });
        assertEquals(List.of("denied"), outcome);
    }

    @Test
    public void noDialogWithoutALivePage() {
        // the app context is no page, and no page is open
        assertNull(BusinessApi.getDialogService().showDialog(RuntimeEnvironment.getApplication(),
                new DialogServiceProvider.DialogInfo.Builder().setTitle("t").build()));
    }

    @Test
    public void featuresFollowTheirSwitchesAndAbsentOnesAreOff() {
        assertFalse(FeatureManager.getInstance().getFeature("hh_feature_x").isEnabled());
        assertNull(FeatureManager.getInstance().getFeature(""));
        assertEquals(60, ToggleService.getInstance().getToggle("hh_feature_x").getConfig().getInt("interval", 60));
        Apollo.setToggle("hh_feature_x", true, new JSONObject(Collections.singletonMap("interval", "30")));
        try {
            assertTrue(FeatureManager.getInstance().getFeature("hh_feature_x").isEnabled());
            ToggleService.Toggle t = ToggleService.getInstance().getToggle("hh_feature_x");
            assertEquals(30, t.getConfig().getInt("interval", 60));
            assertEquals(60, t.getConfig().getInt("missing", 60));
            assertFalse(ToggleService.getInstance().getToggle("absent", true).allow());
        } finally {
            Apollo.clear();
        }
    }

    @Test
    public void storesKeepValuesAcrossLookups() {
        FeatureManager.getInstance().getPrefs("ServingRecoverStorage").putString("oids", "1,2");
        assertEquals("1,2", FeatureManager.getInstance().getStorage("ServingRecoverStorage").getString("oids", ""));
        assertEquals(0L, FeatureManager.getInstance().getStorage("other").getLong("oids", 0L));
    }

    @Test
    public void loginTellsListenersAndNeedsATicket() {
        List<Boolean> states = new ArrayList<>();
        LoginApi.LoginStateListener listener = states::add;
        LoginApi.getInstance().addLoginStateListener(listener);
        try {
            try {
                LoginApi.getInstance().login("42", "13800000000", "", "1");
            } catch (IllegalArgumentException expected) {
                // no ticket, no login
            }
            assertFalse(LoginApi.getInstance().isLogin());
            LoginApi.getInstance().login("42", "13800000000", "ticket", "1");
            assertEquals("42", LoginApi.getInstance().getUid());
            LoginApi.getInstance().logout();
            LoginApi.getInstance().logout();
            assertEquals(List.of(true, false), states);
        } finally {
            LoginApi.getInstance().removeLoginStateListener(listener);
        }
    }

    @Test
    public void pagesOpenByUrlAndEmptyOnesDoNot() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertFalse(BusinessPageResolver.getInstance().openUrl(home, ""));
        assertTrue(BusinessPageResolver.getInstance().openPage(home, "https://example.org/a",
                Collections.singletonMap("oid", "7")));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals("https://example.org/a?oid=7", started.getDataString());
    }

    @Test
    public void trackerSendsNamedEventsWithTheirParams() {
        int before = Omega.getEvents().size();
        BusinessTracker.getTracker().trackEvent("", Collections.singletonMap("a", 1));
        BusinessTracker.getInstance().trackEvent("apollo_error", "", Collections.singletonMap("mod", "msg"));
        List<Event> events = Omega.getEvents();
        assertEquals(before + 1, events.size());
        assertEquals("apollo_error", events.get(before).getName());
        assertEquals(Collections.singletonMap("mod", "msg"), events.get(before).getParams());
    }
}
