package gi

import androidx.fragment.app.Fragment

/**
 * A page that opens beside the home page, such as the side bar.
 */
open class HomeSidePageFragment : Fragment()
