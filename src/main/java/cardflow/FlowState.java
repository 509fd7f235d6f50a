package cardflow;

/** Whether a card's input flow is ready; dismissing it ends the flow. */
public class FlowState {
    private boolean ready;

    public FlowState(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }

    public void dismiss() {
        ready = false;
    }
}
