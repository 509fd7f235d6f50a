/*
 * Shows a dialog where the user picks a car type and a seat count, then reports the pick to a
 * listener. The companion functions build an instance from the given info and preselections,
 * attach the listener and pass it to DialogShowManager with the top activity's fragment manager.
 * When the view is created, the code first sets up the lists and their click binders, then wires
 * the confirm button, then fills carItems and seatItems. Selection lives only in the items'
 * isSelected flags. Confirming validates those flags, sends the choice and a display string to the
 * listener, and dismisses the dialog.
 */
package com.didi.sdk.business.core.sfc.home.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import binder.CarItemViewBinder
import binder.SeatItemViewBinder
import com.didi.sdk.business.api.AppHolder
import com.didi.sdk.business.api.ToastService
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo
import com.didi.sdk.business.view.DialogShowManager
import com.didi.sdk.foundation.tools.dimenToPx
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.AppContext
import com.didi.sdk.tools.utils.ktx.StringResUtil
import databinding.TravelConfirmDialogBinding
import decoration.GridSpaceItemDecoration
import decoration.LinearSpaceItemDecoration
import dialog.SimpleBaseDialogFragment
import me.drakeet.multitype.MultiTypeAdapter
import model.ConfirmSelectItem
import kotlin.math.min

class SFCTravelConfirmDialog(
    private val confirmInfo: ConfirmInfo? = null,
    private val selectCarItem: ConfirmInfo.CarItem? = null,
    private val selectSeatCount: Int? = null,
    private val disableSeatCount: Int? = null
) : SimpleBaseDialogFragment() {

    interface SelectConfirmChangedListener {
        /**
         * 选择确认信息改变的回调
         * @param carItem 选中车型
         * @param seatItem 选中座位数
         * @param display 展示文案
         */
        fun onSelectConfirmChanged(
            carItem: ConfirmSelectItem.CarSelectItem?,
            seatItem: ConfirmSelectItem.SeatSelectItem,
            display: String
        )
    }

    private var selectConfirmChangedListener: SelectConfirmChangedListener? = null
    /**
     * Inflated once when the object is built, using the application context rather than the
     * inflater given to onCreateView; onCreateView returns this same root.
     */
    private val binding = TravelConfirmDialogBinding.inflate(LayoutInflater.from(AppContext.getContext()))
    private val carListAdapter = MultiTypeAdapter()
    private val seatListAdapter = MultiTypeAdapter()
    /**
     * Backing lists shared by the adapters, the row click handlers and onConfirmClick; bindData
     * appends to them.
     */
    private val carItems = ArrayList<ConfirmSelectItem.CarSelectItem>()
    private val seatItems = ArrayList<ConfirmSelectItem.SeatSelectItem>()

    private fun bindData() {
        // An empty or missing server title falls back to the string resource; the seat title below
        // does the same.
        binding.layoutTitle.tvTitle.text = if (TextUtil.isEmpty(confirmInfo?.title)) {
            StringResUtil.getString(R.string.hh_sfc_travel_confirm_info_title)
        } else {
            confirmInfo?.title
        }
        binding.tvSeatTitle.text = if (TextUtil.isEmpty(confirmInfo?.seatInfo?.title)) {
            StringResUtil.getString(R.string.hh_sfc_travel_confirm_info_seat_title)
        } else {
            confirmInfo?.seatInfo?.title
        }
        binding.layoutBottom.tvConfirm.text = StringResUtil.getString(R.string.hh_sfc_btn_confirm)
        // 车型选项
        var isSame = false
        // Marks each car whose carId equals the preselected car's carId; with no preselected car,
        // none match and the fallback below selects the first car.
        confirmInfo?.carList?.forEach {
            val isSelected = TextUtil.isEqual(
                it.carId,
                selectCarItem?.carId
            )
            if (isSelected) isSame = true
            carItems.add(ConfirmSelectItem.CarSelectItem(it, isSelected))
        }
        // 没有匹配的车型时默认选中第一个
        if (!isSame) carItems.firstOrNull()?.isSelected = true
        carListAdapter.setItems(carItems)
        carListAdapter.notifyDataSetChanged()
        binding.rvCarList.visibility = if (carItems.isEmpty()) View.GONE else View.VISIBLE
        // 座位数选项
        val seatMaxCount = getMaxSeatCount()
        // Zero-based index of the preselected seat. With a maximum of 4: a request of 2 gives
        // index 1 (seat 2), 6 is clamped by min to index 3 (seat 4), and null or 0 gives index 3,
        // the maximum.
        val selected = selectSeatCount?.takeIf { it >= 1 }?.let { min(seatMaxCount - 1, it - 1)} ?: (seatMaxCount - 1)
        (0 until seatMaxCount).forEach {
            // Seat counts run from 1 to the maximum, so item at index i has seatCount i + 1.
            seatItems.add(ConfirmSelectItem.SeatSelectItem(it + 1, it == selected))
        }
        seatListAdapter.setItems(seatItems)
        seatListAdapter.notifyDataSetChanged()
    }

    private fun setConfirmClickListener() {
        binding.layoutBottom.tvConfirm.setOnClickListener(::onConfirmClick)
    }

    private fun onConfirmClick(view: View) {
        // A car is required only when there are car options; with an empty list, carItem stays
        // null and is passed to the listener as null.
        val carItem = carItems.firstOrNull { it.isSelected }
        if (carItems.isNotEmpty() && carItem == null) {
            ToastService.getInstance().showToast(R.string.hh_sfc_travel_confirm_info_please_select_car_tip)
            return
        }
        val seatItem = seatItems.firstOrNull { it.isSelected }
        if (seatItem == null) {
            ToastService.getInstance().showToast(R.string.hh_sfc_travel_confirm_info_please_select_seat_tip)
            return
        }
        // Display text is the car name plus "·" and the formatted seat text; a car named A gives
        // "A·" followed by the seat text, and an empty or missing name gives the seat text alone.
        val seatInfo = StringResUtil.formatString(R.string.hh_sfc_travel_confirm_info_seat_template, seatItem.seatCount)
        var carInfo = carItem?.carItem?.carName
        carInfo = if(TextUtil.isEmpty(carInfo)) {
            ""
        } else {
            "$carInfo·"
        }
        // Without a listener set, confirming only dismisses the dialog.
        selectConfirmChangedListener?.onSelectConfirmChanged(carItem, seatItem, "$carInfo$seatInfo")
        dismiss()
    }

    private fun initView() {
        setDialogConfig(SimpleBaseDialogFragment.DialogConfig.Builder().apply {
            setCancelable(true)
            // Back press can cancel the dialog, but a tap outside does not.
            setCanceledOnTouchOutside(false)
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        }.build())
        binding.layoutTitle.ivClose.visibility = View.GONE
        binding.rvCarList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvCarList.addItemDecoration(LinearSpaceItemDecoration(0, R.dimen._11_dp.dimenToPx()))
        binding.rvCarList.adapter = carListAdapter
        // Clicking a car row clears every other flag by comparing carId, so one car stays
        // selected, then redraws the whole list.
        carListAdapter.register(ConfirmSelectItem.CarSelectItem::class.java, CarItemViewBinder { selectItem ->
            carItems.forEach {
                it.isSelected = it.carItem.carId == selectItem.carItem.carId
            }
            carListAdapter.notifyDataSetChanged()
        })
        // Seats are laid out in a grid of 4 columns, matching the decoration's span count.
        binding.rvSeatList.layoutManager = GridLayoutManager(context, 4)
        binding.rvSeatList.addItemDecoration(GridSpaceItemDecoration(4, R.dimen._11_dp.dimenToPx(), R.dimen._11_dp.dimenToPx()))
        binding.rvSeatList.adapter = seatListAdapter

        val maxSeatCount = getMaxSeatCount()
        // The disable count is capped at the maximum seat count; for example, 6 with a maximum of
        // 4 becomes 4, and null becomes 0.
        val disableCount = min(disableSeatCount ?: 0, maxSeatCount)
        seatListAdapter.register(ConfirmSelectItem.SeatSelectItem::class.java, SeatItemViewBinder(disableCount) { selectItem ->
            seatItems.forEach {
                // Same single-selection rule as the car list, keyed on seatCount.
                it.isSelected = it.seatCount == selectItem.seatCount
            }
            seatListAdapter.notifyDataSetChanged()
        })
    }

    fun getMaxSeatCount(): Int {
        // Falls back to 4 when seat info is missing or its maximum is below 1.
        val seatCount = confirmInfo?.seatInfo?.maxSeatCount ?: 4
        return if (seatCount < 1) 4 else seatCount
    }

    fun setSelectConfirmChangedListener(listener: SelectConfirmChangedListener) {
        this.selectConfirmChangedListener = listener
    }

    companion object {
        
        @JvmStatic
        fun show(
            confirmInfo: ConfirmInfo?,
            selectCarItem: ConfirmInfo.CarItem?,
            listener: SelectConfirmChangedListener
        ) {
            // Passes no seat preselection and no disable count, so the largest seat count starts
            // selected.
            showWithSeatCounts(confirmInfo, selectCarItem, null, null, listener)
        }
        
        @JvmStatic
        fun showWithSeatCounts(
            confirmInfo: ConfirmInfo?,
            selectCarItem: ConfirmInfo.CarItem?,
            selectSeatCount: Int? = null,
            disableSeatCount: Int? = null,
            listener: SelectConfirmChangedListener
        ) {
            // The safe cast yields null when the top activity is not a FragmentActivity, and that
            // null manager is passed on to showDialog.
            val activity = AppHolder.getInstance().getTopActivity() as? FragmentActivity
            val travelConfirmDialog = SFCTravelConfirmDialog(confirmInfo, selectCarItem, selectSeatCount, disableSeatCount).apply {
                setSelectConfirmChangedListener(listener)
            }
            DialogShowManager
                .getInstance().showDialog(activity?.supportFragmentManager, travelConfirmDialog, 0)
        }

        @JvmStatic
        fun showWithSelectSeatCount(
            confirmInfo: ConfirmInfo?,
            selectCarItem: ConfirmInfo.CarItem?,
            selectSeatCount: Int?,
            listener: SelectConfirmChangedListener
        ) {
            // Like show, but with a seat preselection and still no disable count.
            showWithSeatCounts(confirmInfo, selectCarItem, selectSeatCount, null, listener)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Layout managers and item binders are registered before bindData fills the lists, so the
        // adapters know each item type when rows bind.
        initView()
        setConfirmClickListener()
        bindData()
        return binding.root
    }
}
