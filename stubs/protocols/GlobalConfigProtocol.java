// Stand-in for the screen watermark SDK's global config: keeps the protocol it was made from.
package protocols;

public class GlobalConfigProtocol {
    public final WatermarkProtocol protocol;

    public GlobalConfigProtocol(WatermarkProtocol protocol) {
        this.protocol = protocol;
    }

    @Override
    public String toString() {
        WatermarkConfig config = protocol.getConfig();
        return "GlobalConfigProtocol{apolloKey=" + (config == null ? null : config.apolloKey) + "}";
    }
}
