// Stand-in for the speech engine's account-info request: which account the assistant serves.
package voiceengine;

public class InfoRequest {
    public String requestType;
    public String productId;
    public String accKey;
}
