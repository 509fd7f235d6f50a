/*
 * Declares a listener bound to event.Event that adds no members.
 */
package zalmemex

interface ZalmeMexListener : listener.Listener<event.Event> {
}
