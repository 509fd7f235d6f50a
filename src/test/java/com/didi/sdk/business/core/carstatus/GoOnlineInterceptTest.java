/*
 * Robolectric tests for going online and ending off against a local MockWebServer, checking how
 * intercept data in the server's reply becomes a dialog, an opened page or a changed online state.
 * Each test queues its JSON replies before calling the service. Because the requests run off the
 * main thread, the test then polls the main looper until the expected dialog or state appears.
 * setUp points the network host at the server and takes off the one request made while
 * HomeActivity starts, so each later takeRequest in a test returns that test's own requests.
 * tearDown stops the server and clears EndOffInterveneDialog's static shown flag, which would
 * otherwise leak into the next test.
 */
package com.didi.sdk.business.core.carstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.didi.sdk.business.api.NetHostProvider;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel;
import com.didi.sdk.business.core.carstatus.api.model.InterceptParam;
import com.didi.sdk.business.core.carstatus.common.CommonInterceptProcessor;
import com.didi.sdk.business.view.dialog.InterceptDialog;
import com.peltelin.driver.HomeActivity;
import com.peltelin.driver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class GoOnlineInterceptTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Every test drives this same instance through startOff or endOff.
     */
    private final OnlineStateBusinessService online = OnlineStateBusinessService.getInstance();
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        server.start();
        NetHostProvider.getInstance().setHost(server.url("/").toString());
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        server.takeRequest();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        EndOffInterveneDialog.setDialogShown(false);
    }

    @Test
    public void theServersInterceptOfGoingOnlineIsShownAndItsButtonOpensThePage() throws Exception {
        // A style 2 intercept whose confirm button carries a url. The test expects an
        // InterceptDialog to be shown, not a switch to online.
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"interceptData\":{\"style\":2,\"title\":\"Check\","
                + "\"confirmButton\":{\"text\":\"Read\",\"url\":\"https://h5.example/rules\"},\"cancelButton\":{\"text\":\"Later\"}}}"));
        online.startOff();
        InterceptDialog dialog = (InterceptDialog) awaitDialog();
        // The regex keeps only the digit after online_status= in the form body. For example,
        // "a=b&online_status=1&c=d" becomes "1", so going online posts state 1.
        assertEquals("1", server.takeRequest().getBody().readUtf8().replaceAll(".*online_status=(\\d).*", "$1"));

        // Confirming closes the dialog and starts an activity whose data is the button's url. The
        // service stays offline because the intercept stopped the switch.
        dialog.findViewById(R.id.kf_dialog_confirm).performClick();
        assertFalse(dialog.isShowing());
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals("https://h5.example/rules", opened.getDataString());
        assertFalse(online.isOnline());
    }

    @Test
    public void goingOnlineWithoutInterceptSetsTheState() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        online.startOff();
        // Polls at most 250 times with idle's 20 ms sleep, about five seconds. The assert after it
        // then turns a timeout into a failure rather than a hang.
        for (int i = 0; i < 250 && !online.isOnline(); i++) idle();
        assertTrue(online.isOnline());
    }

    @Test
    public void confirmingTheEndOffInterventionEndsOffWithoutAnother() throws Exception {
        // A type 1 intercept is expected to show EndOffInterveneDialog as an AlertDialog. The
        // second queued reply answers the end-off request sent again after confirming.
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"interceptData\":{\"type\":1,\"title\":\"Stay?\","
                + "\"confirmButton\":{\"text\":\"End\"},\"cancelButton\":{\"text\":\"Stay\"}}}"));
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        online.endOff(new OnlineStateBusinessServiceProvider.EndOffParams());
        for (int i = 0; i < 250 && !EndOffInterveneDialog.isDialogShown(); i++) idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(EndOffInterveneDialog.isDialogShown());
        // The first request is the original end-off. The second must carry intervene=0 so that the
        // server does not intervene a second time.
        server.takeRequest();
        assertTrue(server.takeRequest().getBody().readUtf8().contains("intervene=0"));
    }

    @Test
    public void aPageInterceptOpensItsPageAndAnEmptyOneRunsNothing() {
        InterceptModel model = new InterceptModel();
        model.setType(4);
        // A type 4 model without other data and a null param both return false, meaning nothing
        // was handled.
        assertFalse(CommonInterceptProcessor.intercept(new InterceptParam(model)));
        assertFalse(CommonInterceptProcessor.intercept(null));

        model.setOtherData(new InterceptModel.OtherData());
        model.getOtherData().setInterruptUrl("https://h5.example/notice");
        // With an interrupt url set, the processor returns true and opens that url on the activity
        // built in setUp.
        assertTrue(CommonInterceptProcessor.intercept(new InterceptParam(model)));
        assertEquals("https://h5.example/notice", shadowOf(home).getNextStartedActivity().getDataString());
    }

    private Dialog awaitDialog() throws InterruptedException {
        // Waits up to about five seconds for the latest dialog to be an InterceptDialog. On a
        // timeout it still returns whatever dialog is latest, so the caller's cast fails.
        for (int i = 0; i < 250 && !(ShadowDialog.getLatestDialog() instanceof InterceptDialog); i++) idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The sleep gives the network threads time to deliver. Idling then runs every task they posted
     * to the main looper.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
