/*
 * Shows a two-item list dialog for a saved address and reports the tapped item to a listener. The
 * Builder writes the two string resource ids and the listener straight into the new fragment's
 * fields, and onCreateDialog reads them back when it builds the list. Both texts must therefore be
 * set before the dialog is shown.
 */
package addressmenu

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/** The menu of a saved address: revise it or delete it. */
class ReviseAddressDialog : DialogFragment() {

    interface OnMenuClickListener {
        fun onReviseClick(dialog: DialogFragment)
        fun onDeleteClick(dialog: DialogFragment)
    }

    private var reviseText = 0
    private var deleteText = 0
    private var listener: OnMenuClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog that the system recreates has lost what it was built with, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Item order decides the meaning of which: index 0 is revise and every other index is
        // delete, so reordering the items means changing the click handler too.
        val items = arrayOf(getString(reviseText), getString(deleteText))
        return AlertDialog.Builder(requireContext())
            .setItems(items) { _, which ->
                if (which == 0) listener?.onReviseClick(this) else listener?.onDeleteClick(this)
            }
            .create()
    }

    class Builder {
        private val dialog = ReviseAddressDialog()

        fun setReviseText(resId: Int) = apply { dialog.reviseText = resId }

        fun setDeleteText(resId: Int) = apply { dialog.deleteText = resId }

        fun setListener(listener: OnMenuClickListener) = apply { dialog.listener = listener }

        fun build() = dialog
    }
}
