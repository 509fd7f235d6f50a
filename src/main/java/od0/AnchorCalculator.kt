/*
 * Computes where a view of size curWidth by curHeight is anchored relative to a main view, given a
 * fractional anchor point on that main view. Each of the four companion functions first checks the
 * anchor, then keeps one coordinate from the main anchor and derives the other from pixel sizes
 * divided by the current view's size.
 */
package od0

class AnchorCalculator {
    companion object {

        /**
         * Added to the vertical offset in topAnchor, so the view sits 4 units further up.
         */
        private const val TOP_PADDING = 4f
        private const val BOTTOM_PADDING = 0f
        private const val LEFT_PADDING = 0f
        private const val RIGHT_PADDING = 0f

        /**
         * Calculating position for anchor on top of current
         */
        fun topAnchor(
            mainAnchor: Anchor,
            mainWidth: Int,
            mainHeight: Int,
            curWidth: Int,
            curHeight: Int
        ): Anchor {
            var anchor = Anchor()
            // Both coordinates must lie within 0..1; otherwise a default Anchor is returned
            // without any calculation.
            if ((mainAnchor.x > 1 || mainAnchor.x < 0) ||
                (mainAnchor.y > 1 || mainAnchor.y < 0)
            ) {
                return anchor
            }
            anchor = Anchor()
            anchor.x = mainAnchor.x
            // Example: mainHeight 100, y 0.5, curHeight 50 gives -(100 - 50 + 4) / 50 = -1.08.
            anchor.y = -(mainHeight - mainHeight * mainAnchor.y + TOP_PADDING) / curHeight
            return anchor
        }

        fun bottomAnchor(
            mainAnchor: Anchor,
            mainWidth: Int,
            mainHeight: Int,
            curWidth: Int,
            curHeight: Int
        ): Anchor {
            var anchor = Anchor()
            if ((mainAnchor.x > 1 || mainAnchor.x < 0) ||
                (mainAnchor.y > 1 || mainAnchor.y < 0)
            ) {
                return anchor
            }

            anchor = Anchor()
            // Example: mainWidth 100, x 0.5, curWidth 25 gives -(100 - 50 + 0) / 25 = -2.
            anchor.x = -(mainWidth - mainAnchor.x * mainWidth + BOTTOM_PADDING) / curWidth
            // Example: y 0.5, mainHeight 100, curHeight 20 gives 0.5 + (50 - 20) / 50 = 1.1. A y
            // of 0 makes the divisor zero.
            anchor.y = mainAnchor.y + (mainAnchor.y * mainHeight - curHeight) / (mainAnchor.y * mainHeight)
            return anchor
        }

        fun rightAnchor(
            mainAnchor: Anchor,
            mainWidth: Int,
            mainHeight: Int,
            curWidth: Int,
            curHeight: Int
        ): Anchor {
            var anchor = Anchor()
            if ((mainAnchor.x > 1 || mainAnchor.x < 0) ||
                (mainAnchor.y > 1 || mainAnchor.y < 0)
            ) {
                return anchor
            }

            anchor = Anchor()
            // Example: mainWidth 100, x 0.5, curWidth 25 gives 1 + 50 / 25 = 3.
            anchor.x = 1 + (mainWidth * mainAnchor.x + 0) / curWidth
            anchor.y = mainAnchor.y + (mainAnchor.y * mainHeight - curHeight) / (mainAnchor.y * mainHeight)
            return anchor
        }

        fun leftAnchor(
            mainAnchor: Anchor,
            mainWidth: Int,
            mainHeight: Int,
            curWidth: Int,
            curHeight: Int
        ): Anchor {
            var anchor = Anchor()
            if ((mainAnchor.x > 1 || mainAnchor.x < 0) ||
                (mainAnchor.y > 1 || mainAnchor.y < 0)
            ) {
                return anchor
            }

            anchor = Anchor()
            anchor.x = mainAnchor.x
            // Example: mainHeight 100, y 0.5, curHeight 50 gives 1 + 50 / 50 = 2.
            anchor.y = 1 + (0 + mainHeight * mainAnchor.y) / curHeight
            return anchor
        }
    }
}
