/*
 * Tests of the record of charging orders and of the terminate report sent for them after the
 * process dies. @Before turns on two remote toggles and @After clears the toggles and the order
 * cache, so that no state leaks from one test into the next. The charging tests put orders into
 * OrderCache, call updateCacheByIntoCharge and read back the comma-joined order ids and the travel
 * id from RecoverReportStorage. The report tests read the recorded events.
 */
package com.peltelin.driver.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;
import com.didichuxing.apollo.sdk.Apollo;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.other.recoverreport.RecoverReportManager;
import com.peltelin.driver.other.recoverreport.RecoverReportStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecoverReportTest {

    @Before
    public void switchesOn() {
        // Both toggles are on for every test; the switch-off test clears them to show that
        // reporting depends on them.
        Apollo.setToggle("hh_driver_recover_report", true, null);
        Apollo.setToggle("hhdriver_recover_report_toggle", true, null);
    }

    @After
    public void clear() {
        Apollo.clear();
        OrderCache.getInstance().clear();
    }

    @Test
    public void reportsTheOrdersOfTheKilledProcess() {
        // Storage is preloaded as a previous process would have left it, with orders o1 and o2 and
        // a kill timestamp of 100.
        RecoverReportStorage.INSTANCE.setOids("o1,o2");
        RecoverReportStorage.INSTANCE.setLastKillTimestamp(100L);
        // the app's start reports them
        RuntimeEnvironment.getApplication().onCreate();
        Event last = lastEvent("hh_driver_terminate_app_bt");
        // The oid parameter is the stored comma-joined string as it is, and the timestamp is
        // passed as a long.
        assertEquals("o1,o2", last.getParams().get("oid"));
        assertEquals(100L, last.getParams().get("lastkill_timestamp"));
    }

    @Test
    public void chargingKeepsTheOrdersOfTheSameTravelAndReplacesAnother() {
        OrderCache.getInstance().putOrder(order("a", "t1"));
        RecoverReportManager.updateCacheByIntoCharge();
        assertEquals("a", RecoverReportStorage.INSTANCE.getOids());
        assertEquals("t1", RecoverReportStorage.INSTANCE.getTravelId());

        // A second order of the same travel t1 is appended after the first one, in call order,
        // which gives "a,b".
        OrderCache.getInstance().putOrder(order("b", "t1"));
        RecoverReportManager.updateCacheByIntoCharge();
        assertEquals("a,b", RecoverReportStorage.INSTANCE.getOids());

        OrderCache.getInstance().clear();
        // After the cache is cleared, an order of another travel replaces the whole list instead
        // of being appended.
        OrderCache.getInstance().putOrder(order("c", "t2"));
        RecoverReportManager.updateCacheByIntoCharge();
        assertEquals("c", RecoverReportStorage.INSTANCE.getOids());
        // By this point a kill timestamp above zero has also been stored.
        assertTrue(RecoverReportStorage.INSTANCE.getLastKillTimestamp() > 0);
    }

    @Test
    public void chargingStoresAnOrderWhoseIdIsContainedInACachedId() {
        OrderCache.getInstance().putOrder(order("o12", "t1"));
        RecoverReportManager.updateCacheByIntoCharge();
        // "o1" is a substring of the stored "o12", yet it is still appended, so the duplicate
        // check compares whole ids and not substrings.
        OrderCache.getInstance().putOrder(order("o1", "t1"));
        RecoverReportManager.updateCacheByIntoCharge();
        assertEquals("o12,o1", RecoverReportStorage.INSTANCE.getOids());
    }

    @Test
    public void nothingIsReportedWhenTheRemoteSwitchIsOff() {
        // Clearing here drops both toggles that @Before turned on.
        Apollo.clear();
        RecoverReportStorage.INSTANCE.setOids("o1");
        // Comparing the total count before and after shows that no event of any name is added.
        int before = Omega.getEvents().size();
        RecoverReportManager.reportAppTerminate();
        assertEquals(before, Omega.getEvents().size());
    }

    /**
     * Returns the last matching event in recording order and fails the test if there is none.
     */
    private static Event lastEvent(String name) {
        Event found = null;
        for (Event e : Omega.getEvents()) if (name.equals(e.getName())) found = e;
        assertTrue(found != null);
        return found;
    }

    /**
     * Every order built here has charge status and carries the given order id and travel id.
     */
    private static NOrderInfo order(String oid, String travelId) {
        NOrderInfo o = new NOrderInfo();
        o.mOrderId = oid;
        o.travelId = travelId;
        o.status = NOrderInfo.STATUS_CHARGE;
        return o;
    }
}
