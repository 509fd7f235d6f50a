// Stand-in for the remote-config SDK's toggle: on or off, with its experiment params, as the local store holds them now.
package com.didichuxing.apollo.sdk;

public class IToggle {
    private final String name;

    IToggle(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean allow() {
        return Apollo.allows(name);
    }

    /** Null for a toggle that is absent from the store. */
    public IExperiment getExperiment() {
        return Apollo.experiment(name);
    }
}
