// Stand-in for the JVMTI library's failure: the runtime could not be made ready for an agent.
package com.didi.tools.jvmti.exception;

public class JvmTiEnvFailException extends RuntimeException {
    public JvmTiEnvFailException(String message, String cause, String detail, String extra) {
        super(message + " cause=" + cause + " detail=" + detail + " extra=" + extra);
    }
}
