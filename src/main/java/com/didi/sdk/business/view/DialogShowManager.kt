package com.didi.sdk.business.view

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shows dialog fragments on a page's fragment manager; without a manager nothing shows. */
class DialogShowManager private constructor() {
    fun showDialog(fragmentManager: FragmentManager?, dialog: DialogFragment, priority: Int) {
        if (fragmentManager == null || fragmentManager.isStateSaved) return
        dialog.show(fragmentManager, dialog.javaClass.simpleName)
    }

    companion object {
        private val INSTANCE = DialogShowManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
