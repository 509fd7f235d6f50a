/*
 * Keeps a list of receivers and delivers each posted event to them one by one, synchronously, on
 * the posting thread.
 */
package st;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import an.Event;

/** A named data store that posts its changes to the receivers registered with it. */
public class BaseStore {
    public interface Receiver {
        void onEvent(Event event);
    }

    public final String name;
    /**
     * Copy-on-write, so receivers may register or unregister during postEvent without a
     * ConcurrentModificationException; a running loop sees the list as it was when it started.
     */
    private final List<Receiver> receivers = new CopyOnWriteArrayList<>();

    public BaseStore(String name) {
        this.name = name;
    }

    public void registerReceiver(Receiver receiver) {
        // Duplicates are kept, so a receiver added twice gets each event twice.
        receivers.add(receiver);
    }

    public void unregisterReceiver(Receiver receiver) {
        receivers.remove(receiver);
    }

    public void postEvent(Event event) {
        for (Receiver r : receivers) {
            // An exception from a receiver ends the loop, and later receivers miss the event.
            r.onEvent(event);
        }
    }
}
