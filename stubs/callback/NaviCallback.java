// Stand-in for the shared-route navigation engine's progress callback (a renamed package).
package callback;

public interface NaviCallback {
    /** Metres and seconds left to the destination. */
    void onRemainChanged(int distance, int time);

    void onArriveDestination();
}
