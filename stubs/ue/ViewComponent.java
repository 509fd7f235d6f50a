// Stand-in for the liveness SDK's view component contract: a view of a detection page.
package ue;

import android.content.res.Configuration;

public interface ViewComponent {
    int getDisplayMode();

    void onConfigurationChanged(Configuration configuration);
}
