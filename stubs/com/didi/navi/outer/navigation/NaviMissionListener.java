// Stand-in for the navigation SDK's mission listener (dialogs shown during navigation).
package com.didi.navi.outer.navigation;

public interface NaviMissionListener {
    void onMissionDialogShown(long routeId);
}
