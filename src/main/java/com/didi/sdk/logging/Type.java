package com.didi.sdk.logging;

/** A kind of log; each type rolls its own files. */
public class Type {
    public final String name;

    public Type(String name) {
        this.name = name;
    }
}
