package com.peltelin.driver.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.api.NetHostProvider;
import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.core.home.model.HomeCenterDialogModel;
import com.didi.sdk.foundation.hybrid.view.HybridWebActivity;
import com.didi.sdk.foundation.hybrid.view.HybridWebViewFragment;
import com.peltelin.driver.HomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The pages and dialogs that the home page reaches through the app's own routes. */
@RunWith(RobolectricTestRunner.class)
public class HomeJoinsTest {

    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> replies = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        java.lang.reflect.Field last = com.didi.sdk.tools.utils.ClickUtil.class.getDeclaredField("last");
        last.setAccessible(true);
        last.setLong(null, 0L);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = replies.get(request.getRequestUrl().encodedPath());
                return new MockResponse().setBody(body == null ? "{\"errno\":0}" : body);
            }
        });
        server.start();
        NetHostProvider.getInstance().setHost(server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Opens the side bar with one tool that links to the given URL, taps the tool and returns what it started. */
    private Intent tapSideBarTool(String url) throws Exception {
        replies.put("/dGetDriverInfo", "{\"errno\":0,\"data\":{\"name\":\"Li\",\"tools\":[{\"name\":\"T\",\"type\":\"1\",\"url\":\"" + url + "\"}]}}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(com.peltelin.driver.R.id.home_side_bar).performClick();
        Fragment sideBar = home.getSupportFragmentManager().findFragmentById(com.peltelin.driver.R.id.home_side_bar_container);
        RecyclerView tools = sideBar.getView().findViewById(R.id.side_bar_recycler_view);
        await(() -> layout(tools).getChildCount() == 1);
        tools.getChildAt(0).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theAppWebRouteOpensItsUrlInTheWebPage() throws Exception {
        Intent open = tapSideBarTool("unidriver://web?url=https://h5.example/wallet?a=1&b=2");
        assertEquals(HybridWebActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0).activityInfo.name);
        HybridWebActivity page = Robolectric.buildActivity(HybridWebActivity.class, open).setup().get();
        HybridWebViewFragment web = (HybridWebViewFragment) page.getSupportFragmentManager().getFragments().get(0);
        assertEquals("https://h5.example/wallet?a=1&b=2", shadowOf(web.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void aHomeMessageIconLoadsThroughGlideWrapper() throws Exception {
        File png = File.createTempFile("icon", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeCenterDialogModel msg = new HomeCenterDialogModel();
        msg.setTitle("Icon");
        msg.setIconUrl(png.getPath());
        EventBus.getDefault().post(msg);
        ImageView icon = home.findViewById(R.id.iv_invite_icon);
        await(() -> icon.getDrawable() != null && icon.getDrawable().getIntrinsicWidth() == 3);
    }

    static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
