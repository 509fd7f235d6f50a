package sh

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData

/** A dispatch notice: its title and content, closed by its button. */
class PopDialog(private val context: Context, private val popInfo: DispatchDmcData.PopInfo?) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(popInfo?.title)
            .setMessage(popInfo?.content())
            .setPositiveButton(android.R.string.ok, null)
            .create()
}
