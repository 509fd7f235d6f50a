package com.didi.sdk.business.api;

/** A runtime permission and what is told of the request's outcome. */
public final class PermissionRequest {
    private PermissionRequest() {
    }

    public static final class Permission {
        public final String name;

        public Permission(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public interface Callback {
        void onPermissionGranted(Permission permission);

        void onPermissionDenied(Permission permission);
    }
}
