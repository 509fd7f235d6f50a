/*
 * Shows the tools first and the banners after them in one list: positions below the tool count map
 * to tools, and the rest map to banners after subtracting that count. Each setter replaces its own
 * list, treats null as empty and refreshes the whole list. Tool rows share one click listener and
 * carry their Tool as the view tag; banner rows open their URL through BusinessPageResolver.
 */
package gi;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.api.BusinessPageResolver;
import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.core.home.model.HomeDInfoResponse;
import com.didi.sdk.tools.widgets.NetImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The side bar's rows: the tools, each tagged with its Tool for the click listener, then the
 * banners, which open their page.
 */
public class SideBarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_TOOL = 0;
    private static final int TYPE_BANNER = 1;

    private final List<HomeDInfoResponse.Tool> tools = new ArrayList<>();
    private final List<HomeDInfoResponse.Banner> banners = new ArrayList<>();
    private View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void setTools(List<HomeDInfoResponse.Tool> list) {
        tools.clear();
        if (list != null) tools.addAll(list);
        notifyDataSetChanged();
    }

    public void setBanners(List<HomeDInfoResponse.Banner> list, Activity activity) {
        banners.clear();
        if (list != null) banners.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 3 tools and 2 banners give 5 rows, and position 4 is banner 4 - 3 = 1.
        return tools.size() + banners.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Splits at the same point as onBindViewHolder, so a tool is never bound into a banner
        // layout; the tool layout's root must be a TextView and the banner's a NetImageView, or
        // the casts throw.
        return position < tools.size() ? TYPE_TOOL : TYPE_BANNER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_TOOL ? R.layout.hh_home_side_bar_tool : R.layout.hh_home_side_bar_banner;
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < tools.size()) {
            HomeDInfoResponse.Tool tool = tools.get(position);
            ((TextView) holder.itemView).setText(tool.mToolName);
            // The tag is set on every bind because a recycled view keeps its old tag, and the
            // shared listener tells tools apart only by this tag.
            holder.itemView.setTag(tool);
            holder.itemView.setOnClickListener(clickListener);
        } else {
            HomeDInfoResponse.Banner banner = banners.get(position - tools.size());
            ((NetImageView) holder.itemView).loadUrl(banner.getImage(), null);
            // The lambda captures this bind's banner, so a recycled view opens the banner it shows
            // now.
            holder.itemView.setOnClickListener(v -> BusinessPageResolver.getInstance().openPage(v.getContext(), banner.getUrl()));
        }
    }
}
