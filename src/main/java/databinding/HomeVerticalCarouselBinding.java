/*
 * Holds typed references to the views of home_vertical_carousel, whose root must be a FrameLayout.
 * The static inflate builds the layout, optionally adds it to parent, and hands the root to the
 * private constructor. The constructor looks each view up once by id, so callers read fields
 * instead of calling findViewById.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.NetImageView;

/**
 * The view binding of home_vertical_carousel.xml.
 */
public final class HomeVerticalCarouselBinding {
    private final FrameLayout root;
    public final View hhHomeVerticalCarousel;
    public final View hhHomeVerticalCarouselBg;
    public final NetImageView hhHomeVerticalCarouselImg;
    public final NetImageView hhHomeVerticalCarouselRightImg;
    public final ImageView hhTitleLeftImg;
    public final TextView hhHomeVerticalCarouselTitle;
    public final TextView hhHomeVerticalCarouselContent;
    public final ImageView hhHomeVerticalCarouselArrow;
    public final View view;

    /**
     * findViewById returns null for an id the layout lacks, and the matching field then stays
     * null.
     */
    private HomeVerticalCarouselBinding(FrameLayout root) {
        this.root = root;
        hhHomeVerticalCarousel = root.findViewById(R.id.hh_home_vertical_carousel);
        hhHomeVerticalCarouselBg = root.findViewById(R.id.hh_home_vertical_carousel_bg);
        hhHomeVerticalCarouselImg = root.findViewById(R.id.hh_home_vertical_carousel_img);
        hhHomeVerticalCarouselRightImg = root.findViewById(R.id.hh_home_vertical_carousel_right_img);
        hhTitleLeftImg = root.findViewById(R.id.hh_title_left_img);
        hhHomeVerticalCarouselTitle = root.findViewById(R.id.hh_home_vertical_carousel_title);
        hhHomeVerticalCarouselContent = root.findViewById(R.id.hh_home_vertical_carousel_content);
        hhHomeVerticalCarouselArrow = root.findViewById(R.id.hh_home_vertical_carousel_arrow);
        view = root.findViewById(R.id.view);
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static HomeVerticalCarouselBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching still uses parent for the layout params. The view is added
        // by hand only when attachToParent is true, and parent must be non-null then.
        View v = inflater.inflate(R.layout.home_vertical_carousel, parent, false);
        if (attachToParent) parent.addView(v);
        // The cast throws ClassCastException if the layout's root is not a FrameLayout.
        return new HomeVerticalCarouselBinding((FrameLayout) v);
    }
}
