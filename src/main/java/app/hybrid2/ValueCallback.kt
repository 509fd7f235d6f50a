package app.hybrid2

/**
 * Delivers one value of type T, with getTag carrying a business object alongside it.
 */
interface ValueCallback<T> : Tagged {

    /**
     * 内容返回
     * @param value
     */
    fun onReceiveValue(value : T)
}
