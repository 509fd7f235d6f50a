/*
 * Shows one medal image per URL in the given list, each row inflated from hh_home_side_bar_medal,
 * whose root must be a NetImageView for the bind cast to work. A tap hands the row's current
 * adapter position to the listener, which can be set or replaced at any time.
 */
package gi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.NetImageView;

import java.util.List;

/**
 * The driver's medal images in a row.
 */
public class MedalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnMedalClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    /**
     * Holds the caller's list itself, so changes the caller makes show only after they call a
     * notify method on this adapter.
     */
    private final List<String> medals;
    private OnMedalClickListener listener;

    public MedalAdapter(Context context, List<String> medals) {
        this.context = context;
        this.medals = medals;
    }

    public void setOnMedalClickListener(OnMedalClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return medals.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.hh_home_side_bar_medal, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((NetImageView) holder.itemView).loadUrl(medals.get(position), null);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, so it stays right after rows move; it is
            // NO_POSITION, -1, when the row has been removed or a layout is pending.
            if (listener != null) listener.onItemClick(holder.getBindingAdapterPosition());
        });
    }
}
