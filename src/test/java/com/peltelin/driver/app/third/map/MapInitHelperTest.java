/*
 * Checks that the app start has already configured the map service and that the driver info the
 * map hands out follows the login state. The config is read without any setup in the test, so the
 * application start must have done it. The test then logs in and logs out, and compares the map's
 * driver info with the login values after each step.
 */
package com.peltelin.driver.app.third.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.didi.map.sug.business.data.SugDriverInfo;
import com.didi.sdk.business.api.LoginApi;
import com.didi.sdk.business.api.MapService;
import com.didi.sdk.foundation.protobuf.SourceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapInitHelperTest {

    @Test
    public void theStartSetsUpTheMapWithTheDriverOfTheMoment() {
        assertSame(RuntimeEnvironment.getApplication(), MapService.getInstance().getConfig().getApplication());
        assertEquals(SourceType.SourceTypeHonghu, MapService.getInstance().getConfig().getSourceType());

        LoginApi.getInstance().login("1001", "13800000000", "tk-1", "260");
        SugDriverInfo info = (SugDriverInfo) MapService.getInstance().getDriverInfo();
        assertEquals(LoginApi.getInstance().getId(), info.driverId);
        assertEquals("13800000000", info.driverPhoneNum);
        assertEquals("tk-1", info.ticket);
        assertEquals(598, info.productId);

        // After logout the ticket is compared with whatever LoginApi now reports, not with a fixed
        // value, so the driver info has to reflect the current login state each time it is read.
        LoginApi.getInstance().logout();
        assertEquals(LoginApi.getInstance().getTicket(), ((SugDriverInfo) MapService.getInstance().getDriverInfo()).ticket);
    }
}
