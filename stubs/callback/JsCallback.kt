// Stand-in for the hybrid container's callback to a page's JS function: the values to hand back.
package callback

fun interface JsCallback {
    fun onCallBack(args: Array<Any?>?)
}
