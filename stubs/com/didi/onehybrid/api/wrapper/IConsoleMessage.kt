// Stand-in for the hybrid container's console message of a page.
package com.didi.onehybrid.api.wrapper

interface IConsoleMessage {
    fun message(): String?
}
