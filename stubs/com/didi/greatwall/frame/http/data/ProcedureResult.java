// Stand-in for the verification flow framework's result of one step, as the server gives it.
package com.didi.greatwall.frame.http.data;

public class ProcedureResult {
    public int code;
    public String message;
}
