// Stand-in for the remote-config SDK's toggle: on or off, with its experiment params.
package com.didichuxing.apollo.sdk;

public class IToggle {
    private final String name;
    private final boolean allow;
    private final IExperiment experiment;

    IToggle(String name, boolean allow, IExperiment experiment) {
        this.name = name;
        this.allow = allow;
        this.experiment = experiment;
    }

    public String getName() {
        return name;
    }

    public boolean allow() {
        return allow;
    }

    public boolean hundredfortycywren() {
        return allow();
    }

    /** Null for a toggle that is absent from the store. */
    public IExperiment getExperiment() {
        return experiment;
    }

    public IExperiment hundredfortygdgxo() {
        return getExperiment();
    }
}
