/*
 * Shows DeviceEntry rows in a RecyclerView. Each submitted list is diffed with DeviceDiffCallback.
 * Each row is inflated from RowItemBinding and, through data binding, gets its entry and the one
 * DeviceClickListener shared by every row.
 */
package com.sydario.gsmwiegand.ui.device

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.sydario.gsmwiegand.database.DeviceEntry
import com.sydario.gsmwiegand.databinding.RowItemBinding

class DeviceAdapter(val clickListener: DeviceClickListener) : ListAdapter<DeviceEntry, DeviceAdapter.ViewHolder>(
    DeviceDiffCallback
) {
    companion object DeviceDiffCallback : DiffUtil.ItemCallback<DeviceEntry>() {
        /**
         * Two rows count as the same item when their ids match. Their contents are then compared
         * with DeviceEntry's ==, and a difference causes the row to be rebound.
         */
        override fun areItemsTheSame(oldItem: DeviceEntry, newItem: DeviceEntry): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: DeviceEntry, newItem: DeviceEntry): Boolean {
            return oldItem == newItem
        }

    }
    class ViewHolder(val binding: RowItemBinding):RecyclerView.ViewHolder(binding.root){

        fun bind(
            deviceEntry: DeviceEntry,
            clickListener: DeviceClickListener){
            binding.deviceEntry = deviceEntry
            binding.clickListener = clickListener
            // Applies the new variables at once, so a recycled row shows its new entry before it
            // is laid out rather than on a later frame.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowItemBinding.inflate(
            LayoutInflater.from(parent.context),parent, false)
        return ViewHolder(binding)
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, clickListener)
    }
}
