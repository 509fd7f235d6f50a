/*
 * Voice session operations: start and startAsr take a parameter map, while cancel, stop and
 * release take nothing.
 */
package i6;

import java.util.Map;

public interface VoiceControl {

    void start(Map param);

    void startAsr(Map param);

    void cancel();

    void stop();

    void release();


}
