/*
 * Builds its view in code from the model set by newInstance: a title, a subtitle and one clickable
 * text per route. A tap asks SfcTravelApi to change the trip's route using that route's chType;
 * success closes the dialog, and a failure shows the server's message as a toast. show sets the
 * showing flag; view teardown clears it and tells the dismiss listener.
 */
package dl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.didi.sdk.business.api.ToastService
import com.didi.sdk.business.core.sfc.pre.model.SFCChangeRouteResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCRouteDialogModel
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import sfc.SfcTravelApi

/** The suggested-route dialog of a trip: its title and one row per route; a tap changes the trip's route. */
class TravelRouteDialogFragment : DialogFragment() {
    interface OnDismissListener {
        fun onDismiss()
    }

    /**
     * travelId and model live only in these fields, not in fragment arguments, so a fragment the
     * system recreates has both null and shows empty texts with no route rows.
     */
    private var travelId: String? = null
    private var model: SFCRouteDialogModel? = null
    private var dismissListener: OnDismissListener? = null

    fun setOnDismissListener(listener: OnDismissListener) {
        dismissListener = listener
    }

    private var showing = false

    fun isShowing(): Boolean = showing

    /**
     * The flag turns true before the fragment transaction runs, so isShowing already answers true
     * while the dialog is still being added.
     */
    fun show(fragmentManager: FragmentManager) {
        showing = true
        show(fragmentManager, TAG)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(TextView(context).apply { text = model?.title })
        root.addView(TextView(context).apply { text = model?.subTitle })
        model?.routes.orEmpty().forEach { route ->
            root.addView(TextView(context).apply {
                text = route.text
                setOnClickListener { changeRoute(route.chType) }
            })
        }
        return root
    }

    private fun changeRoute(chType: String?) {
        SfcTravelApi().changeRoute(travelId, null, chType, object : NetRequestCallback<SFCChangeRouteResponse> {
            override fun onReceiveResponse(s: String?, response: SFCChangeRouteResponse?) {
                // Only errno 0 counts as success; a null response yields a null errno and takes
                // the toast branch with a null errmsg.
                if (response?.errno == 0) dismissAllowingStateLoss() else ToastService.getInstance().showToast(response?.errmsg)
            }

            override fun onReceiveError(s: String?, response: BaseNetResponse?) {
                ToastService.getInstance().showToast(response?.errmsg)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Fires on every view teardown, so the listener also hears about it when the view is
        // destroyed for a configuration change, not only on a dismiss.
        showing = false
        dismissListener?.onDismiss()
    }

    companion object {
        private const val TAG = "TravelRouteDialogFragment"

        fun newInstance(travelId: String, dialogModel: SFCRouteDialogModel): TravelRouteDialogFragment =
            TravelRouteDialogFragment().apply {
                this.travelId = travelId
                this.model = dialogModel
            }
    }
}
