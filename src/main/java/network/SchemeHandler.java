/*
 * Declares the schemes a handler accepts and tests a single scheme.
 */
package network;

public interface SchemeHandler {

    String[] getSupportedSchemes();

    boolean isSchemeSupported(String scheme);
}
