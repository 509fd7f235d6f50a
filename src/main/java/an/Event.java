package an;

/** Something a store posts: an action name its receivers filter on. */
public class Event {
    public final String action;

    public Event(String action) {
        this.action = action;
    }
}
