// Stand-in for the navigation engine's TtsListener (a renamed package); the stand-in engine reports through naviinfo.NaviListener.
package naviapi;

public interface TtsListener {
}
