/*
 * Names a frame, where FRAME_NAME is a shared constant that implementers may return.
 */
package xm;

public interface FrameInfo {
    String FRAME_NAME = "AppFrameEnd";

    String getFrameName();
}
