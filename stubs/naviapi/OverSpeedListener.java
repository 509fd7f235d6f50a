// Stand-in for the navigation engine's OverSpeedListener (a renamed package); the stand-in engine reports through naviinfo.NaviListener.
package naviapi;

public interface OverSpeedListener {
}
