/*
 * Identifies the terminal by its identifier and type, both as strings.
 */
package xm;

public interface TerminalInfo {
    String getTerminalId();
    String getTerminalType();
}
