// Stand-in for the remote-config SDK's log record: a set of entries.
package com.didichuxing.apollo.sdk.log;

import java.util.Map;

public class ApolloLog {
    private final Map<String, Object> entries;

    public ApolloLog(Map<String, Object> entries) {
        this.entries = entries;
    }

    public Map<String, Object> getEntries() {
        return entries;
    }
}
