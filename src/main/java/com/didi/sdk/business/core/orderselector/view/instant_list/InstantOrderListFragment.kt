/*
 * Shows the instant orders held by a view model scoped to the activity, and sends each grab tap
 * back to that view model. The fragment only observes: a new order list rebinds the adapter, the
 * grabbing flag shows or hides one loading dialog, and each grab failure opens a fail dialog.
 * Because the view model belongs to the activity, the list and the grab state outlive a recreated
 * view.
 */
package com.didi.sdk.business.core.orderselector.view.instant_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.orderselector.marker.SelectorMarker
import com.peltelin.driver.R
import dialog.OrderGrabFailDialog
import loading.LoadingDialogService

/**
 * The list of instant orders, each with its grab button; loading shows while a grab is asked.
 */
class InstantOrderListFragment : Fragment(), SelectorMarker {

    /**
     * Lazy because requireActivity throws until the fragment is attached.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity()).get(InstantOrderListViewModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.instant_order_list_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.instant_order_list)!!
        list.layoutManager = LinearLayoutManager(context)
        val adapter = Adapter()
        list.adapter = adapter
        viewModel.orders.observe(viewLifecycleOwner) { adapter.items = it; adapter.notifyDataSetChanged() }
        // One loading dialog per view, dismissed when the view is destroyed so that a grab still
        // waiting cannot leave it showing.
        val loading = LoadingDialogService.create(requireContext(), null, false, true, null)
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) loading.dismiss()
        })
        // grabbing starts false, so the first call only dismisses.
        viewModel.grabbing.observe(viewLifecycleOwner) { if (it) loading.show() else loading.dismiss() }
        viewModel.grabFail.observe(viewLifecycleOwner) { OrderGrabFailDialog(it).show(childFragmentManager, "grab_fail") }
    }

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<InstantOrderListViewModel.Order> = emptyList()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.instant_order_item, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val order = items[position]
            // A missing end shows as empty text, so a row with neither end reads just the arrow.
            holder.itemView.findViewById<TextView>(R.id.instant_order_route)!!.text = "${order.from.orEmpty()} → ${order.to.orEmpty()}"
            // The listener holds the bound order, and rebinding the holder replaces it.
            holder.itemView.findViewById<View>(R.id.instant_order_grab)!!.setOnClickListener { viewModel.grab(order) }
        }
    }
}
