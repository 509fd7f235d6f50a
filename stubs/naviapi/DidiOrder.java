// Stand-in for the navigation engine's order (a renamed package).
package naviapi;

public class DidiOrder {
    public String orderId;
    public int orderStage;
}
