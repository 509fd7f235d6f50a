// Stand-in for the screen watermark SDK's config: the remote switch that enables it and the text it shows.
package protocols;

public class WatermarkConfig {
    public final String apolloKey;
    public final String text;

    public WatermarkConfig(String apolloKey, String text) {
        this.apolloKey = apolloKey;
        this.text = text;
    }
}
