/*
 * Mutable holder for one synthesized audio piece with index, progress and error fields.
 */
package ax;

public class AudioChunk {
    public String serialNumber;
    public int index;
    public byte[] audioData;
    public int totalLength;
    public String errorMessage;
    public int errorNumber;
    public int progress;
}
