package od0

/** A bubble's anchor as fractions of its own width (x) and height (y). */
class Anchor {
    var x = 0f
    var y = 0f
}
