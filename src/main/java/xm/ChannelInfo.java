/*
 * Describes a distribution channel by its identifier and display name.
 */
package xm;

public interface ChannelInfo {
    String getChannelId();
    String getChannelName();
}
