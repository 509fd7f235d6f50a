/*
 * Declares an empty interface with no members, which other types can implement as a marker.
 */
package app.orderselector.marker

interface SelectorMarker
