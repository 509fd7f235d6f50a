package accountevent;

/** Posted on the EventBus when the driver's account changes (login or logout). */
public class AccountEvent {
}
