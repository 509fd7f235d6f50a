/*
 * Pull interface for buffered audio chunks: test hasNextChunk, take nextChunk, and manage
 * completion, resetting and stopping.
 */
package ax;

public abstract interface AudioQueue {
    public abstract boolean hasNextChunk();

    public abstract AudioChunk nextChunk();

    public abstract void stop();

    public abstract void reset();

    public abstract void setComplete(boolean complete);

    public abstract boolean isFinished();

    public abstract void feed(byte[] data);
}
