package com.peltelin.driver;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.api.LoginApi;
import com.didi.sdk.business.api.NetHostProvider;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.home.HHHomeListAdapter;
import com.didi.sdk.business.core.home.api.HomeCardData;
import com.didi.sdk.business.core.home.component.widgets.banner.HomePopupWebViewThreeFourthsFragment;
import com.didi.sdk.business.core.home.component.widgets.dialog.HomeTopPushMsgView;
import com.didi.sdk.business.core.home.component.widgets.growth_system.HomeHeaderGrowthSystemView;
import com.didi.sdk.business.core.home.model.HomeCenterDialogModel;
import com.didi.sdk.business.core.home.model.HomePageInfo;
import com.didi.sdk.business.core.home.util.HomeTracker;
import com.didi.sdk.business.core.orderselector.view.OrderSelectorActivity;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.unifylogin.api.ILoginConfigApi;
import com.didi.unifylogin.api.OneLoginFacade;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Arrays;

import gi.SideBarFragment;
import no.LawsUpdater;
import ug.ServingManager;
import android.net.Uri;

/**
 * The launcher page: the driver's home. It shows the home list, whose cards come from the server's
 * home response, the side bar, the top push banner of home messages (posted on EventBus), the button that
 * starts or ends off, and the way to the order selector.
 */
public class HomeActivity extends FragmentActivity {

    public static final String API_HOME = "dHomePage";

    private final HHHomeListAdapter adapter = new HHHomeListAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        RecyclerView list = findViewById(R.id.home_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.home_online).setOnClickListener(v -> {
            OnlineStateBusinessService online = OnlineStateBusinessService.getInstance();
            HomeTracker.INSTANCE.trackHomeOnlineClick(HomeTracker.PAGE_TYPE_HOME, 0);
            if (online.isOnline()) {
                online.endOff(new OnlineStateBusinessServiceProvider.EndOffParams());
            } else {
                online.startOff();
            }
        });
        findViewById(R.id.home_side_bar).setOnClickListener(v -> toggleSideBar());
        findViewById(R.id.home_choose_order).setOnClickListener(v -> {
            HomeTracker.INSTANCE.trackChooseOrderClick();
            startActivity(new Intent(this, OrderSelectorActivity.class));
        });
        if (savedInstanceState == null) showLinkedPopup(getIntent());
        if (savedInstanceState == null && !LoginApi.getInstance().isLogin()) {
            startLogin(this);
        }
    }

    /** A driver who is not logged in gets the login page, with the legal terms at the backend. */
    public static void startLogin(Context context) {
        String host = NetHostProvider.getInstance().getHost().replaceAll("/+$", "");
        LawsUpdater.updateLaws(Arrays.asList(
                new ILoginConfigApi.Law(context.getString(R.string.login_law_service), Color.BLUE, host + context.getString(R.string.login_law_service_path)),
                new ILoginConfigApi.Law(context.getString(R.string.login_law_privacy), Color.BLUE, host + context.getString(R.string.login_law_privacy_path))));
        OneLoginFacade.getAction().startLogin(context);
    }

    /** Opens the side bar over the home list, or hides it when it is open. */
    private void toggleSideBar() {
        Fragment sideBar = getSupportFragmentManager().findFragmentById(R.id.home_side_bar_container);
        if (sideBar == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.home_side_bar_container, SideBarFragment.newInstance()).commitNow();
        } else if (sideBar.isHidden()) {
            getSupportFragmentManager().beginTransaction().show(sideBar).commitNow();
        } else {
            getSupportFragmentManager().beginTransaction().hide(sideBar).commitNow();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** A home message that arrives shows in the top push banner. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeMessage(HomeCenterDialogModel msg) {
        HomeTopPushMsgView banner = findViewById(R.id.home_top_push_msg);
        banner.setVisibility(View.VISIBLE);
        banner.bind(msg);
    }

    /** unidriver://popup?url=<H5 url>, as a server-given link opens it, shows that page in the popup sheet. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showLinkedPopup(intent);
    }

    private void showLinkedPopup(Intent intent) {
        String link = intent.getDataString();
        if (link != null && link.startsWith("unidriver://popup?url=")) {
            showH5Popup(Uri.decode(link.substring(link.indexOf("url=") + 4)));
        }
    }

    /** Opens an H5 page in the popup sheet over the home page. */
    public void showH5Popup(String url) {
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HomePopupWebViewThreeFourthsFragment().newInstance(url)).commit();
    }

    /** A sheet over the home page closed: it is taken away. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(HomeHeaderGrowthSystemView.RefreshEvent event) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePopupWebViewThreeFourthsFragment) {
                getSupportFragmentManager().beginTransaction().remove(f).commit();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // an order in service takes the driver back to the serving page
        if (ServingManager.getInstance().canEnterServing(this)) {
            ServingManager.getInstance().enterServing(this, "home");
        }
        ((TextView) findViewById(R.id.home_online)).setText(OnlineStateBusinessService.getInstance().isOnline()
                ? R.string.home_end_off : R.string.home_start_off);
        loadHome();
    }

    /** Asks the server for the home response and shows its cards. */
    private void loadHome() {
        NetRequestManager.getInstance().request(new NetParam.Builder().api(API_HOME).build(), new NetRequestCallback<HomePageInfo>() {
            @Override
            public void onReceiveResponse(String id, HomePageInfo response) {
                if (response != null && response.errno == 0 && !isFinishing()) {
                    adapter.setData(HomeCardData.from(response));
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
            }
        });
    }
}
