/*
 * Unchecked exception whose message joins the quoted library name and the given reason.
 */
package com.didi.tools.ultron.loader

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY)
class LibraryLoadException(library: String, message: String) :
    RuntimeException("Could not load '$library', $message")
