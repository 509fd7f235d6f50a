package cardflow;

/** A map card's input flow: its card type, its mode and its state. */
public class FlowInputConfig {
    private final String type;
    private final int mode;
    private final FlowState state;

    public FlowInputConfig(String type, int mode, FlowState state) {
        this.type = type;
        this.mode = mode;
        this.state = state;
    }

    public String getType() {
        return type;
    }

    public int getMode() {
        return mode;
    }

    public FlowState getState() {
        return state;
    }
}
