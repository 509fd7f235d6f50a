/*
 * Holds the plain data of one face verification: a Request built step by step through its Builder,
 * and a Result handed back through a Callback. None of these types checks its values, so a Builder
 * field left unset reaches the Request as 0 or null.
 */
package com.didi.sdk.business.api;

/** A face verification request and its result. */
public final class FaceVerifyApi {
    private FaceVerifyApi() {
    }

    public static final class Request {
        public final int bizCode;
        public final String faceSession;

        /**
         * Package-private, so code outside the package gets a Request only from Builder.build.
         */
        Request(int bizCode, String faceSession) {
            this.bizCode = bizCode;
            this.faceSession = faceSession;
        }

        public static final class Builder {
            private int bizCode;
            private String faceSession;

            public Builder setBizCode(int bizCode) {
                this.bizCode = bizCode;
                return this;
            }

            public Builder setFaceSession(String faceSession) {
                this.faceSession = faceSession;
                return this;
            }

            /**
             * Each call makes a new Request from the values set so far, so one Builder can build
             * several.
             */
            public Request build() {
                return new Request(bizCode, faceSession);
            }
        }
    }

    public static final class Result {
        private final boolean success;
        private final String message;

        public Result(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }
    }

    public interface Callback {
        void onResult(Result result);
    }
}
