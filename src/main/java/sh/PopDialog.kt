package sh

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData

/** A dispatch notice: its title and content, closed by its button. */
class PopDialog(private val context: Context? = null, private val popInfo: DispatchDmcData.PopInfo? = null) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog that the system recreates has lost what it was built with, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(popInfo?.title)
            .setMessage(popInfo?.content())
            .setPositiveButton(android.R.string.ok, null)
            .create()
}
