/*
 * Exercises the PermissionOverlay singleton on a Robolectric activity. showPermission places an
 * explanation view in the window's decor, found through the permission_name id, and hide takes it
 * away again.
 */
package overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.didi.sdk.keyreport.R;
import com.didi.sdk.keyreport.permission.Permisssion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionOverlayTest {

    @Test
    public void explainsThePermissionOverThePageUntilHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        PermissionOverlay.INSTANCE.showPermission(activity, Permisssion.CAMERA);
        // The title shown must equal the string resource for the requested permission, here the
        // camera title.
        assertEquals(activity.getString(R.string.map_permission_camera_title),
                ((TextView) decor.findViewById(R.id.permission_name)).getText().toString());

        // hide takes no activity, so the singleton has to keep track of the overlay it showed.
        PermissionOverlay.INSTANCE.hide();
        assertNull(decor.findViewById(R.id.permission_name));

        // with no description nothing is shown
        PermissionOverlay.INSTANCE.showOverlay(activity, "Camera", "");
        assertNull(decor.findViewById(R.id.permission_name));
    }

    @Test
    public void hidingAfterTwoExplanationsLeavesNoneOnThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        PermissionOverlay.INSTANCE.showPermission(activity, Permisssion.CAMERA);
        // A second explanation is shown while the first is still up. A single hide afterwards must
        // still leave no permission_name view in the decor.
        PermissionOverlay.INSTANCE.showPermission(activity, Permisssion.RECORD_AUDIO);
        PermissionOverlay.INSTANCE.hide();
        assertNull(decor.findViewById(R.id.permission_name));
    }
}
