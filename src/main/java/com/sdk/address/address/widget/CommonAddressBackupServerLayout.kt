/*
 * Wraps the backup_server_switch row. Taps anywhere on the row go to the listener, while the
 * switch's checked state changes only through setBackupServerSwitch. It therefore always shows
 * what the caller last set.
 */
package com.sdk.address.address.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.LinearLayout
import com.sdk.address.R

/** The backup-server sync switch. A click only asks; the switch moves when it is set. */
class CommonAddressBackupServerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val switchView: CompoundButton

    init {
        LayoutInflater.from(context).inflate(R.layout.common_address_backup_server, this)
        switchView = findViewById(R.id.backup_server_switch)
        // With the switch not clickable, a tap on it falls through to the row's click listener
        // instead of toggling it.
        switchView.isClickable = false
    }

    fun setOnSwitchClickListener(listener: () -> Unit) {
        // Replaces any earlier click listener on the row.
        setOnClickListener { listener() }
    }

    fun isSwitchOn(): Boolean = switchView.isChecked

    fun setBackupServerSwitch(on: Boolean) {
        switchView.isChecked = on
    }
}
