/*
 * Builds a side panel that shows the driver's name and phone row, up to four medals and a vertical
 * list of tools, and sends taps to pages or actions. onCreateContentView inflates the layout, and
 * initViews finds the views and attaches the tool adapter with this fragment as its click
 * listener; the public setters fill those views later, so they only work after the content view
 * exists. onClick serves both the driver rows and the tool items, tells them apart by view id, and
 * reads the view's tag as a URI string or as a Tool. Page show and hide are reported on creation
 * and whenever the fragment's hidden state changes.
 */
package gi;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.api.ActionRouter;
import com.didi.sdk.business.api.AppHolder;
import com.didi.sdk.business.api.BusinessTracker;
import com.didi.sdk.business.api.BusinessPageResolver;
import com.didi.sdk.business.api.RoleManager;
import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.core.home.model.HomeDInfoResponse;
import com.didi.sdk.business.core.home.util.SideBarTracker;
import com.didi.sdk.business.view.base.BaseMvpFragment;
import com.didi.sdk.tools.utils.ClickUtil;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;
import sm.ViewStyleUtil;

import java.util.List;

public class SideBarFragment extends BaseMvpFragment<SideBarPresenter> implements View.OnClickListener {

    /**
     * View fields stay null until initViews runs inside onCreateContentView.
     */
    public View rootView;
    public KfTextView driverNameView;
    public KfTextView driverPhoneNumText;
    public NetImageView driverPhoneIcon;
    public LinearLayout driverPhoneNumView;
    public RecyclerView medalsRecyclerView;
    public FrameLayout driverBgView;
    public SideBarAdapter adapter;
    /**
     * A single tracker per fragment, so show and hide events go through the same object.
     */
    private final SideBarTracker sideBarTracker = new SideBarTracker();
    public static SideBarFragment newInstance() {
        return new SideBarFragment();

    }

    @Override
    @Nullable
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment host.
        rootView = inflater.inflate(R.layout.hh_home_layout_fragment_side_bar, container, false);
        // Views are bound before tracking runs and before any setter can touch them.
        initViews();
        sideBarTracker.trackPageShow();
        SideBarTracker.trackSidebarPageSwitch(SideBarTracker.resolvePageType(this));
        return rootView;
    }

    private void initViews() {
        driverPhoneNumView = rootView.findViewById(R.id.driver_phone_num_view);
        driverPhoneNumText = rootView.findViewById(R.id.driver_phone_num);
        driverNameView = rootView.findViewById(R.id.diver_name);
        driverPhoneIcon = rootView.findViewById(R.id.driver_phone_num_image);
        driverBgView = rootView.findViewById(R.id.driver_bg_color_view);
        medalsRecyclerView = rootView.findViewById(R.id.side_bar_medals_recycler_view);
        // Only the adapter is kept in a field; the tool list itself is reached only through it.
        RecyclerView recyclerView = rootView.findViewById(R.id.side_bar_recycler_view);
        adapter = new SideBarAdapter();
        // Tool item clicks arrive in onClick, where any id other than the driver rows is treated
        // as a tool.
        adapter.setClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Driver role gets a gradient background, white name and phone text and the driver icon; taxi
     * role changes only the icon and the name color; any other role leaves the views as they are.
     */
    public final void updateThemeStyle() {

        if (RoleManager.getInstance().isDriverRole()) {
            ViewStyleUtil.setGradientBackground(driverBgView,
                    R.drawable.hh_home_bg_person_center, false, 0,
                    "#2D3B46", "#1F2330");
            driverPhoneNumText.setTextColor(getResources().getColor(R.color.color_white));
            driverNameView.setTextColor(getResources().getColor(R.color.color_white));
            driverPhoneIcon.setImageRes(R.drawable.hh_danlaile_home_ic_sidebar_driver_num);

        } else if (RoleManager.getInstance().isTaxiRole()) {
            driverPhoneIcon.setImageRes(R.drawable.hh_taxi_home_ic_sidebar_driver_num);
            driverNameView.setTextColor(getResources().getColor(R.color.color_000000));
        }

    }
    public void setDriverInfo(String driverName, String driverUri, String driverPhoneNum) {
        // Visibility is reset first so that a row hidden by an earlier call can show again.
        driverPhoneNumView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(driverPhoneNum) && TextUtils.isEmpty(driverUri)) {
            driverPhoneNumView.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(driverPhoneNum)) {
            driverPhoneNum = AppHolder.getInstance().getAppContext().getResources().getString(R.string.hh_home_driver_info);
        }

        // With no URI the listeners are removed, so onClick never gets a row whose tag has no page
        // to open.
        if (TextUtils.isEmpty(driverUri)) {
            driverPhoneIcon.setVisibility(View.GONE);
            driverNameView.setOnClickListener(null);
            driverPhoneNumView.setOnClickListener(null);
        } else {
            driverPhoneIcon.setVisibility(View.VISIBLE);
            driverNameView.setOnClickListener(this);
            driverPhoneNumView.setOnClickListener(this);
        }

        driverPhoneNumText.setText(driverPhoneNum);
        // The tag carries the URI that onClick reads back to open the page.
        driverPhoneNumView.setTag(driverUri);
        driverNameView.setVisibility(TextUtils.isEmpty(driverName) ? View.GONE : View.VISIBLE);
        driverNameView.setText(driverName);
        driverNameView.setTag(driverUri);
        // The theme is applied only once role data is ready, because it branches on the current
        // role.
        if (RoleManager.getInstance().isDriverInfoReady()) {
            updateThemeStyle();
        }
    }
    public void setDriverTools(List<HomeDInfoResponse.Tool> toolList) {
        adapter.setTools(toolList);
    }

    /**
     * Example: six medals show the first four; a null or empty list hides the strip.
     */
    public void setMedalList(List<String> medalList, String url) {
        if (medalList == null || medalList.size() == 0) {
            medalsRecyclerView.setVisibility(View.GONE);
        } else {
            medalsRecyclerView.setVisibility(View.VISIBLE);
            // Show at most four medals
            List<String> newMedalList = medalList.subList(0, Math.min(4, medalList.size()));
            // Each call builds a new layout manager and adapter that replace the previous ones.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            medalsRecyclerView.setLayoutManager(layoutManager);
            MedalAdapter adapter = new MedalAdapter(getContext(), newMedalList);
            medalsRecyclerView.setAdapter(adapter);
            adapter.setOnMedalClickListener(new MedalAdapter.OnMedalClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The tapped position is ignored; every medal opens the same url, and only
                    // when it is non-blank.
                    if(url !=null&&!TextUtil.isBlank(url)) {
                        BusinessPageResolver.getInstance().openPage(getContext(), url);
                        BusinessTracker.getInstance().trackEvent("hh_sidebar_medal_ck");
                    }
                }
            });
        }
    }

    @Override
    public SideBarPresenter createPresenter() {
        return new SideBarPresenter(getContext(), null);
    }

    /**
     * The null check covers calls made before onCreateContentView has created the adapter.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setBanners(List<HomeDInfoResponse.Banner> malls) {
        if (adapter != null) {
            adapter.setBanners(malls, getActivity());
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that come too soon after the previous one are dropped.
        if (ClickUtil.isFastClick()) {
            return;
        }
        int id = v.getId();
        // Both driver rows carry their URI string as the tag, set in setDriverInfo.
        if (id == R.id.diver_name || id == R.id.driver_phone_num_view) {
            BusinessPageResolver.getInstance().openPage(v.getContext(), (String) v.getTag());
        } else {
            // Any other view is expected to carry a Tool as its tag.
            HomeDInfoResponse.Tool tool = (HomeDInfoResponse.Tool) v.getTag();
            if (tool != null) {
                // type stays -1 when the tool type is missing or not numeric, e.g. "abc" gives -1
                // and "3" gives 3.
                int type = -1;
                try {
                    if (tool.mToolType != null) {
                        type = Integer.parseInt(tool.mToolType);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // A null red-dot flag counts as 0, so a red-dot click is tracked only for flag 1
                // with a non-empty click id.
                Integer showRedDot = tool.utilShowLittleRedDot==null?0:tool.utilShowLittleRedDot;
                if (showRedDot !=null && showRedDot == 1) {
                    String clickid = tool.utilClickLittleRedDot;
                    if(clickid!=null && !clickid.isEmpty()) {
                        sideBarTracker.trackRedDotClick(tool);
                    }
                }
                // Without a URL, navigation is skipped but the item click is still tracked, using
                // an empty name when none is set.
                if (tool.mToolUrl != null) {
                    ActionRouter.getInstance().navigate(tool.mToolUrl, type, tool.mToolH5Name != null ? tool.mToolH5Name : "");
                }
                SideBarTracker.trackSidebarItemClick(tool.mToolName != null ?tool.mToolName:"");
            }
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible repeats the same show and page-switch tracking done on creation.
        if(!hidden){
            sideBarTracker.trackPageShow();
            SideBarTracker.trackSidebarPageSwitch(SideBarTracker.resolvePageType(this));
        }else{
            sideBarTracker.trackPageHide();
        }
    }
}
