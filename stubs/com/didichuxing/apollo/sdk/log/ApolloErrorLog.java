// Stand-in for the remote-config SDK's error record: the module it came from and its message.
package com.didichuxing.apollo.sdk.log;

public class ApolloErrorLog {
    private final String moduleName;
    private final String message;

    public ApolloErrorLog(String moduleName, String message) {
        this.moduleName = moduleName;
        this.message = message;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getMessage() {
        return message;
    }
}
