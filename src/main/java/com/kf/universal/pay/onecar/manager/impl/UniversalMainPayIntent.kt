/*
 * Each subclass carries one user action from the checkout views as data, so a receiver can match
 * on the sealed type exhaustively.
 */
package com.kf.universal.pay.onecar.manager.impl

/** What the checkout's views ask of the pay manager. */
sealed class UniversalMainPayIntent {
    data class TimesCardID(val cardId: String?) : UniversalMainPayIntent()
    data class AddChannelID(val channelId: Int) : UniversalMainPayIntent()
    data class RemoveChannelID(val channelId: Int) : UniversalMainPayIntent()
    data class DeductionClick(val url: String) : UniversalMainPayIntent()
    data class CheckBoxClick(val channelId: Int, val selected: Boolean) : UniversalMainPayIntent()
}
