/*
 * Lets a page component receive its CameraView and flag changes.
 */
package we;

import ue.PageComponent;

public interface ViewAttachable extends PageComponent {

    void attachView(CameraView view);

    void onFlagChanged(boolean z);
}
