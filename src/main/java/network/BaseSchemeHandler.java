/*
 * Gives SchemeHandler implementations case-insensitive scheme matching. The constructor lowercases
 * whatever getSupportedSchemes returns and stores the result in a fixed set. A null array yields
 * an empty set.
 */
package network;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class BaseSchemeHandler implements SchemeHandler {

    private final Set<String> mSupportedSchemes;

    public BaseSchemeHandler() {
        Set<String> supportedSchemes = new HashSet<>();
        // This runs inside the base constructor, before subclass fields are initialized, so
        // implementations must not depend on instance state.
        String[] schemes = getSupportedSchemes();
        if (schemes != null) {
            for (String scheme : schemes) {
                supportedSchemes.add(scheme.toLowerCase());
            }
        }
        mSupportedSchemes = Collections.unmodifiableSet(supportedSchemes);
    }

    @Override
    public boolean isSchemeSupported(String scheme) {
        // A null scheme throws NullPointerException from toLowerCase.
        return mSupportedSchemes.contains(scheme.toLowerCase());
    }
}
