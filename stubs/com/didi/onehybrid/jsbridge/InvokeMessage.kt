// Stand-in for the hybrid container's JS bridge call: the module, the function and its arguments.
package com.didi.onehybrid.jsbridge

class InvokeMessage(val module: String, val function: String, val args: String?)
