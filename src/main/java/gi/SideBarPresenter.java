/*
 * When the side bar fragment's view is created, shows the cached driver info at once if there is
 * any, then requests fresh info under API_DRIVER_INFO and shows it when it arrives. show fills the
 * fragment in a fixed order, name with info URL and phone, tools, medals, banners, and does
 * nothing when the data is null.
 */
package gi;

import android.content.Context;

import com.didi.sdk.business.core.home.model.HomeDInfoResponse;
import com.didi.sdk.business.view.base.BaseMvpFragment;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;

/**
 * Loads the driver's info from the server into the side bar; a cached info, when given, shows
 * first.
 */
public class SideBarPresenter implements BaseMvpFragment.Presenter {

    public static final String API_DRIVER_INFO = "dGetDriverInfo";

    private final Context context;
    private final HomeDInfoResponse cached;

    public SideBarPresenter(Context context, HomeDInfoResponse cached) {
        this.context = context;
        this.cached = cached;
    }

    @Override
    public void onViewCreated(BaseMvpFragment<?> fragment) {
        // This cast ties the presenter to SideBarFragment; any other fragment throws
        // ClassCastException.
        SideBarFragment view = (SideBarFragment) fragment;
        if (cached != null) show(view, cached);
        NetRequestManager.getInstance().request(new NetParam.Builder().api(API_DRIVER_INFO).build(),
                new NetRequestCallback<HomeDInfoResponse>() {
                    @Override
                    public void onReceiveResponse(String id, HomeDInfoResponse response) {
                        // A fresh reply replaces what is shown only when errno is 0 and the
                        // fragment is still added, so a late reply never touches a detached view;
                        // errors are ignored, leaving the cached info in place.
                        if (response != null && response.errno == 0 && view.isAdded()) show(view, response);
                    }

                    @Override
                    public void onReceiveError(String id, BaseNetResponse response) {
                    }
                });
    }

    private static void show(SideBarFragment view, HomeDInfoResponse response) {
        HomeDInfoResponse.Data data = response.getData();
        if (data == null) return;
        view.setDriverInfo(data.getName(), data.getInfoUrl(), data.getPhone());
        view.setDriverTools(data.getTools());
        view.setMedalList(data.getMedals(), data.getMedalUrl());
        view.setBanners(data.getBanners());
    }
}
