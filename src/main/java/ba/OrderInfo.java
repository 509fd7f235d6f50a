/*
 * Holds an order id, business type and scene, set together by the only constructor but publicly
 * mutable afterwards.
 */
package ba;

public class OrderInfo {

    public String orderId;
    public String bizType;
    public int scene;

    public OrderInfo(String orderId, String bizType, int scene) {
        this.orderId = orderId;
        this.bizType = bizType;
        this.scene = scene;
    }
}
