package addresshost

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.sdk.address.commute.container.BaseContainer

/** What the address page Activity offers to the containers it hosts. */
interface HostContract {
    interface HostActivity {
        fun getSupportFragmentManager(): FragmentManager
        fun getActivity(): Activity
        fun setLoading(container: BaseContainer, success: Boolean)
        fun showProgress(cancelable: Boolean)
        fun hideProgress()
        fun onHomeClick()
    }
}
