package bx;

/**
 * New data callback.
 */
public interface OnNewDataListener {

    /**
     * Callback for newly synthesized data.
     *
     * @param data synthesized data
     * @param dataLen data length
     */
    int onNewData(byte[] data, int dataLen);
}
