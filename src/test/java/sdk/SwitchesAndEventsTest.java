/*
 * Checks switches that are read from Apollo toggles and one report that reaches Omega. The
 * HookConfig IO-thread hook is on only for whitelisted models, and ApolloSwitch params fall back
 * to defaults. tearDown clears the toggles so each test starts with none set.
 */
package sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import app.report.ReportFacade;

import com.didi.tools.performance.hook.utils.HookConfig;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SwitchesAndEventsTest {

    @After
    public void tearDown() {
        Apollo.clear();
    }

    @Test
    public void hookSwitchFollowsToggleAndModelWhitelist() throws Exception {
        assertFalse(HookConfig.isHookIoThreadCountEnabled());
        // The list holds a space before Build.MODEL and empty entries, yet it still matches, so
        // entries must be trimmed before comparing.
        Apollo.setToggle("hook_io_thread_count", true, new JSONObject().put("white_models", "x1, " + Build.MODEL + ",,"));
        assertTrue(HookConfig.isHookIoThreadCountEnabled());
        // The toggle stays on, but a whitelist that omits this model turns the hook off.
        Apollo.setToggle("hook_io_thread_count", true, new JSONObject().put("white_models", "x1,x2"));
        assertFalse(HookConfig.isHookIoThreadCountEnabled());
    }

    @Test
    public void apolloSwitchParamsFallBackToTheDefault() throws Exception {
        // With no toggle set, getParam returns the default 5.
        assertEquals(5, (int) ApolloSwitch.INSTANCE.getParam("sw", "n", 5));
        Apollo.setToggle("sw", true, new JSONObject().put("n", 9));
        assertTrue(ApolloSwitch.INSTANCE.isEnabled("sw"));
        assertEquals(9, (int) ApolloSwitch.INSTANCE.getParam("sw", "n", 5));
    }

    @Test
    public void reportsReachAnalyticsWithTheirParams() {
        ReportFacade.reportTechKickoff(3, "p");
        List<Event> events = Omega.getEvents();
        // The kickoff report is expected to be the newest event in Omega's list.
        Event last = events.get(events.size() - 1);
        assertEquals("tech_kickoff_report", last.getName());
        assertEquals(3, last.getParams().get("scene"));
        assertEquals("p", last.getParams().get("params"));
    }
}
