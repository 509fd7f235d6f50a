/*
 * Declares the contracts of a PCM audio pipeline: a feed source that takes PCM chunks and lets
 * listeners register, plus an error handler and a setter that installs it.
 */
package uf0;

public interface PcmPipeline {
    int mDataSize = 320;

    interface PcmFeedListener {
        void onPcmFeed(byte[] pcm, int length);
    }

    interface ErrorHandler {
        void onError(int code, String message);
    }

    interface ErrorSetter {
        void setErrorHandler(uf0.PcmPipeline.ErrorHandler errorHandler);
    }

    interface PcmFeedSource {

        /**
         * As interface fields these arrays are static and shared by every implementation; the
         * references are final, but any user can overwrite the 320 bytes inside.
         */
        byte[] mRefBuffer = new byte[mDataSize];
        byte[] mAlgBuffer = new byte[mDataSize];

        void addPcmFeedListener(uf0.PcmPipeline.PcmFeedListener pcmFeedListener);

        void removePcmFeedListener(uf0.PcmPipeline.PcmFeedListener pcmFeedListener);

        void feed(byte[] data, int size);
    }
}
