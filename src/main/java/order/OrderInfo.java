package order;

import java.util.HashMap;
import java.util.Map;

/**
 * An order as the serving module keeps it: its id, the travel (trip) it belongs to, its status
 * and the extra values the server sent with it.
 */
public class OrderInfo {
    /** status: 1 pickup, 2 waiting for the passenger, 4 in service, 5 ended, 6 cancelled */
    public static final int STATUS_PICKUP = 1;
    public static final int STATUS_WAIT = 2;
    public static final int STATUS_CHARGE = 4;
    public static final int STATUS_END = 5;
    public static final int STATUS_CANCEL = 6;

    public String mOrderId = "";
    public String travelId;
    public int status;
    public final Map<String, String> extra = new HashMap<>();

    public int getStatus() {
        return status;
    }

    public boolean isServing() {
        return status == STATUS_PICKUP || status == STATUS_WAIT || status == STATUS_CHARGE;
    }
}
