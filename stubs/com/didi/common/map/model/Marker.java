// Stand-in for the map SDK's marker: it keeps its position, icon and visibility.
package com.didi.common.map.model;

public class Marker {
    private LatLng position;
    private BitmapDescriptor icon;
    private boolean visible = true;

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
