package an;

/** A store's change: the action, a code saying what kind of change (1 a result, 2 a bare point), and the data. */
public class StoreEvent extends Event {
    public final int code;
    public final Object data;

    public StoreEvent(String action, int code, Object data) {
        super(action);
        this.code = code;
        this.data = data;
    }
}
