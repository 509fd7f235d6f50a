/*
 * Callback contract that receives a new title bar height as an integer.
 */
package xh

interface TitleBarHeightListener {
    fun onTitleBarHeightChanged(height: Int)
}
