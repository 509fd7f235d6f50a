package model

import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo

/** The rows of the trip confirm dialog: a car or a seat count, either selected or not. */
sealed class ConfirmSelectItem(var isSelected: Boolean) {
    class CarSelectItem(val carItem: ConfirmInfo.CarItem, isSelected: Boolean) : ConfirmSelectItem(isSelected)

    class SeatSelectItem(val seatCount: Int, isSelected: Boolean) : ConfirmSelectItem(isSelected)
}
